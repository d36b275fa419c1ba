/*
 * Reads audio entries from the device's external MediaStore and turns them into the app's music
 * types. getMp3Infos queries every external audio row, sorted by title key, and keeps only rows
 * flagged as music. getMusicMaps and getMusicList then reshape that list into string maps or
 * MusicMineBean entries. Both pass durations through formatTime, which turns milliseconds into an
 * "mm:ss" string.
 */
package com.calnelia.dcw.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.calnelia.dcw.bean.music.Mp3Info;
import com.calnelia.dcw.bean.music.MusicMineBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class MediaUtil {

    public static List<Mp3Info> getMp3Infos(Context context){
        // A null projection fetches every column. Sorting by TITLE_KEY gives the list in title-key
        // order.
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,null,null,
                null,MediaStore.Audio.Media.TITLE_KEY);
        List<Mp3Info> mp3Infos = new ArrayList<>();
        // The loop uses the row count together with moveToNext, which starts before the first row,
        // so each row is visited exactly once.
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToNext();
            Mp3Info mp3Info = new Mp3Info();
            long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID));   //音乐id
            String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));//音乐标题
            String artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));//艺术家
            long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));//时长
            long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE));  //文件大小
            String url = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));              //文件路径
            int isMusic = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.IS_MUSIC));//是否为音乐
            // Rows with IS_MUSIC equal to 0 are skipped, so the result can be shorter than the
            // cursor.
            if (isMusic != 0) {     //只把音乐添加到集合当中
                mp3Info.setId(id);
                mp3Info.setTitle(title);
                mp3Info.setArtist(artist);
                mp3Info.setDuration(duration);
                mp3Info.setSize(size);
                mp3Info.setUrl(url);
                mp3Infos.add(mp3Info);
            }
        }
        cursor.close();
        return mp3Infos;
    }

    public static List<HashMap<String, String>> getMusicMaps(List<Mp3Info> mp3Infos)
    {
        List<HashMap<String, String>> mp3list = new ArrayList<HashMap<String, String>>();
        int i = 0;
        for (Iterator<Mp3Info> iterator = mp3Infos.iterator(); iterator.hasNext();)
        {
            i++;
            Mp3Info mp3Info = iterator.next();
            HashMap<String, String> map = new HashMap<String, String>();
            // Numbering starts at 1 and follows list order.
            map.put("number",i+"");
            map.put("id", String.valueOf(mp3Info.getId()));
            map.put("title", mp3Info.getTitle());
            // The artist key is the only capitalised one ("Artist"), so readers must use exactly
            // that spelling.
            map.put("Artist", mp3Info.getArtist());
            map.put("duration", formatTime(mp3Info.getDuration()));
            map.put("size", String.valueOf(mp3Info.getSize()));
            map.put("url", mp3Info.getUrl());
            mp3list.add(map);
        }
        return mp3list;
    }

    public static List<MusicMineBean.ListEntity> getMusicList(List<Mp3Info> mp3Infos){
        List<MusicMineBean.ListEntity> musicList = new ArrayList<>();
        for (Mp3Info mi : mp3Infos
             ) {
            MusicMineBean.ListEntity bean = new MusicMineBean.ListEntity();
            bean.id = String.valueOf(mi.getId());
            bean.singer = mi.getArtist();
            bean.musicName = mi.getTitle();
            bean.musicTimeLength = formatTime(mi.getDuration());
            bean.musicUrl = mi.getUrl();
            musicList.add(bean);
        }
        return musicList;
    }

    /**
     * 歌曲时间转换
     * @param time
     * @return
     */
    public static String formatTime(long time){
        // Minutes are whole minutes of the millisecond value. The seconds part is kept in
        // milliseconds (0 to 59999) for the padding below.
        String min = time / (1000 * 60) + "";
        String sec = time % (1000 * 60) + "";

        if(min.length()<2){
            min = "0" + time / (1000 * 60) + "";
        }else{
            min = time / (1000 * 60) + "";
        }
        // Pads the millisecond remainder to five digits, so its first two digits are whole
        // seconds. For example, 125000 ms gives min "02" and remainder 5000, padded to "05000", so
        // the result is "02:05". A remainder of 59999 needs no padding and gives "59".
        if(sec.length() == 4){
            sec = "0" + (time % (1000 * 60)) + "";
        }else if(sec.length() == 3){
            sec = "00" + (time % (1000 * 60)) + "";
        }else if(sec.length() == 2){
            sec = "000" + (time % (1000 * 60)) + "";
        }else if(sec.length() == 1){
            sec = "0000" + (time % (1000 * 60)) + "";
        }
        return min + ":" + sec.trim().substring(0,2);
    }
}

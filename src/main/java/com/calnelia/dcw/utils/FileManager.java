/*
 * Reads the device media library through a ContentResolver taken from the application context, and
 * adds static helpers for checking that a file exists and for size text. One shared instance is
 * created on the first getInstance call, and later calls ignore their context. The image query
 * yields the distinct parent folders of images, newest first, and getImgListByDir then lists a
 * folder's image files straight from disk. The video and music queries turn each MediaStore row
 * into a bean, and each cursor is closed in a finally block.
 */
package com.calnelia.dcw.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.calnelia.dcw.bean.main.VideoBgMusicBean;
import com.calnelia.dcw.bean.video.ImgFolderBean;
import com.calnelia.dcw.bean.video.VideoBean;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 本机媒体文件查询（图片目录、视频、音乐，经MediaStore）及文件大小/存在性等小工具
 */
public class FileManager {
    private static FileManager instance;
    private final ContentResolver contentResolver;

    private FileManager(Context context) {
        // Uses the application context so the long-lived instance does not keep an activity alive.
        contentResolver = context.getApplicationContext().getContentResolver();
    }

    /**
     * Synchronized so two threads cannot both create the instance.
     */
    public static synchronized FileManager getInstance(Context context) {
        if (instance == null) {
            instance = new FileManager(context);
        }
        return instance;
    }

    public static boolean isExists(String path) {
        // A null path returns false instead of throwing.
        return path != null && new File(path).exists();
    }

    /**
     * 字节数转为易读的大小，如 1536 -> "1.50 KB"
     */
    public static String getHumanReadableSize(long size) {
        // Values below 1 KB print as whole bytes, e.g. 512 -> "512 B". Negative sizes also take
        // this branch.
        if (size < 1024) {
            return size + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        // Divides by 1024 until the value is below 1024 or the unit reaches TB. For example, 1536
        // -> 1.5 with unit 0 (KB), and 3 * 1024^3 -> 3.00 GB. Larger values stay in TB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // The default locale may print a comma as the decimal separator.
        return String.format(Locale.getDefault(), "%.2f %s", value, units[unit]);
    }

    /**
     * 含有图片的目录（按最近添加排序，去重）
     */
    public List<ImgFolderBean> getImageFolders() {
        List<ImgFolderBean> folders = new ArrayList<>();
        // The LinkedHashSet drops repeated folders but keeps first-seen order. With the DATE_ADDED
        // DESC sort, this puts the folder of the newest image first.
        Set<String> dirs = new LinkedHashSet<>();
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // query can return null, e.g. when the provider is unavailable; the result is then an
        // empty list.
        if (cursor == null) {
            return folders;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows with a null DATA path, or with no parent folder, are skipped.
                File parent = path == null ? null : new File(path).getParentFile();
                if (parent != null) {
                    dirs.add(parent.getAbsolutePath());
                }
            }
        } finally {
            cursor.close();
        }
        for (String dir : dirs) {
            ImgFolderBean bean = new ImgFolderBean();
            bean.dir = dir;
            folders.add(bean);
        }
        return folders;
    }

    /**
     * 目录下的图片文件（jpg/jpeg/png）路径
     */
    public List<String> getImgListByDir(String dir) {
        List<String> images = new ArrayList<>();
        // listFiles returns null when the path is not a readable directory. Only direct children
        // are listed, not subfolders, in whatever order the file system returns.
        File[] files = dir == null ? null : new File(dir).listFiles();
        if (files == null) {
            return images;
        }
        for (File file : files) {
            // Lower-cased with Locale.ROOT so that names like "PHOTO.JPG" match regardless of
            // device language.
            String name = file.getName().toLowerCase(Locale.ROOT);
            if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                images.add(file.getAbsolutePath());
            }
        }
        return images;
    }

    /**
     * 本机视频（按最近添加排序）
     */
    public List<VideoBean> getVideos() {
        List<VideoBean> videos = new ArrayList<>();
        Cursor cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA}, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return videos;
        }
        try {
            while (cursor.moveToNext()) {
                VideoBean bean = new VideoBean();
                bean.id = cursor.getLong(0);
                // DATA can be null, so the path can be null.
                bean.path = cursor.getString(1);
                videos.add(bean);
            }
        } finally {
            cursor.close();
        }
        return videos;
    }

    public Bitmap getVideoThumbnail(long id) {
        // Asks MediaStore for the MINI_KIND thumbnail of the video with that _ID. The result can
        // be null when none can be produced.
        return MediaStore.Video.Thumbnails.getThumbnail(contentResolver, id, MediaStore.Video.Thumbnails.MINI_KIND, null);
    }

    /**
     * 本机音乐
     */
    public List<VideoBgMusicBean.MusicBean> getMusics() {
        List<VideoBgMusicBean.MusicBean> musics = new ArrayList<>();
        Cursor cursor = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
                        MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.DATA,
                        MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.SIZE},
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE);
        if (cursor == null) {
            return musics;
        }
        try {
            while (cursor.moveToNext()) {
                VideoBgMusicBean.MusicBean bean = new VideoBgMusicBean.MusicBean();
                // The numeric _ID is kept as a string.
                bean.id = String.valueOf(cursor.getLong(0));
                bean.musicName = cursor.getString(1);
                bean.artist = cursor.getString(2);
                // singer holds the same value as artist.
                bean.singer = bean.artist;
                bean.album = cursor.getString(3);
                bean.albumId = cursor.getLong(4);
                bean.path = cursor.getString(5);
                // MediaStore DURATION is in milliseconds.
                bean.duration = cursor.getInt(6);
                bean.size = cursor.getLong(7);
                musics.add(bean);
            }
        } finally {
            cursor.close();
        }
        return musics;
    }
}

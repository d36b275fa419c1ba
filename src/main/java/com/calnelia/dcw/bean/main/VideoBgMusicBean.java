/*
 * Holds a page count and a list of music entries, each Serializable; an entry keeps its length
 * twice, musicTimeLength as a String and duration as an int, and nothing here keeps them in step.
 */
package com.calnelia.dcw.bean.main;

import java.io.Serializable;
import java.util.List;

public class VideoBgMusicBean {
    public int pages;
    public List<MusicBean> list;

    public static class MusicBean implements Serializable {
        public String id;
        public String musicName;
        public String singer;
        public String musicUrl;
        public String musicImg;
        public String musicTimeLength;
        public String path;
        public String outPath;
        public int duration;
        public String album;
        public String artist;
        public long albumId;
        public long size;
    }
}

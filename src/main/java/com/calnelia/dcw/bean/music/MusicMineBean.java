/*
 * Holds a list of music entries; isCollection is a String while isChecked is a boolean that starts
 * false and can be toggled directly.
 */
package com.calnelia.dcw.bean.music;

import java.util.List;

public class MusicMineBean {
    public List<ListEntity> list;

    public static class ListEntity {
        public String id;
        public String musicName;
        public String musicRealName;
        public String singer;
        public String musicUrl;
        public String musicImg;
        public String musicTimeLength;
        public String isCollection;
        public boolean isChecked;
    }
}

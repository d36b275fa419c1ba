/*
 * Gathers the data for a group-buy main screen: zones of SpellGroupBean goods, navigation bars,
 * banners and a user-role list.
 */
package com.calnelia.dcw.bean.spell;

import com.calnelia.dcw.bean.banner.Banner;

import java.util.List;

public class SpellGroupMainBean {


    public List<ZonesEntity> zones;
    public List<BarsEntity> bars;
    public List<Banner> banners;

    public List<String> userRoleList;

    /**
     * A zone carries display text (a title and two slogans), an image, type, style and indexNo,
     * its goods list and a more flag.
     */
    public static class ZonesEntity {

        public String img;
        public String type;
        public int indexNo;
        public String title;
        public String style;
        public String slogan1;
        public String slogan2;
        public List<SpellGroupBean> contents;
        public boolean more;

    }

    public static class BarsEntity {

        public String icon;
        public int index;
        public String name;
        public String h5Link;
        public String type;
    }

}

/*
 * Holds a list of short video entries and one activity entry with a title and url. The video list
 * is a public field with a getter. The activity is private and read-only, so it stays null unless
 * filled reflectively.
 */
package com.calnelia.dcw.bean.video;

import java.util.List;

public class VideoListBean {
    public List<ShortVideoDTOEntity> shortVideoDTO;
    private ActivityDTOBean activityDTO;

    public List<ShortVideoDTOEntity> getShortVideoDTO() {
        return shortVideoDTO;
    }

    public ActivityDTOBean getActivityDTO() {
        return activityDTO;
    }

    public static class ActivityDTOBean {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}

/*
 * Serializable request for publishing a short video: media URLs, a local source path, shop and
 * location strings, a title and description, plus lists of mentioned users, tag ids and chosen
 * music.
 */
package com.calnelia.dcw.bean.main;

import java.io.Serializable;
import java.util.List;

public class PublishVideoRequestDto implements Serializable {

    public String addressUrl;
    public String headImgUrl;
    public String originVideoLocalPath;
    public String busId;
    public String location;
    /**
     * Longitude and latitude are Strings, so numbers must be converted before they are set.
     */
    public String longitude;
    public String latitude;
    public String isShop;
    public String shopUrl;
    public String title;
    /**
     * 项目描述
     */
    public String description;
    public List<AlertUserVo> alertUserVoList;
    public List<VideoTypeVo> videoType;
    public List<UserMusicVo> userVideoMusicVoList;

    /**
     * The three nested classes hold only ids and a music name, and each is Serializable so the
     * whole request can be serialized.
     */
    public static class AlertUserVo implements Serializable {
        public String userId;
    }

    public static class VideoTypeVo implements Serializable {
        /**
         * id : 标签id
         */

        public String id;
    }

    public static class UserMusicVo implements Serializable {
        /**
         * musicId : 歌曲id
         * musicName : 歌曲名
         */

        public String musicId;
        public String musicName;
    }
}

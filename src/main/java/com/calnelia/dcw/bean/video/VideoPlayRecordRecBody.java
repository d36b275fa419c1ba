/*
 * Play-record request made only of string fields: user, video url, type, id, tag, remark, time,
 * platform and source, plus an identity mark, a watch time and a sharing user's id.
 */
package com.calnelia.dcw.bean.video;

public class VideoPlayRecordRecBody {

    /**
     * userName :
     * vidoUrl :
     * videoType :
     * videoId :
     * videoTag :
     * videoRemark :
     * videoTime :
     * playPlatform :
     * uploadSource :
     */

    public String userName;
    public String vidoUrl;
    public String videoType;
    public String videoId;
    public String videoTag;
    public String videoRemark;
    public String videoTime;
    public String playPlatform;
    public String uploadSource;
    public String identityMarkId;
    public String seeTime;
    public String shareUserId;
}

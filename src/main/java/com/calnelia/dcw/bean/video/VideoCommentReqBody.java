/*
 * Comment request with the target business id and type, the comment text and a parent id.
 */
package com.calnelia.dcw.bean.video;

public class VideoCommentReqBody {

    /**
     * busId :
     * commentContent :
     */

    public String busId;
    public String commentContent;

    public String busType;
    public String parentId;
}

package com.calnelia.dcw.bean.music;

public class MusicUploadInfo {

    /**
     * musicName : 12341
     * musicRealName : asdfa
     * musicImg : 23412
     * musicUrl : asfa
     * musicTimeLength : 长度
     */

    public String musicName;
    public String musicRealName;
    public String musicImg;
    public String musicUrl;
    public String musicTimeLength;
    /**
     * singer is not in the sample; if it is never set, the String field stays null.
     */
    public String singer;
}

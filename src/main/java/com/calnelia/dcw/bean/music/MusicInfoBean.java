/*
 * Holds one track's id, name, URL, singer and length, the last as text such as 00:05.
 */
package com.calnelia.dcw.bean.music;

public class MusicInfoBean {

    /**
     * id : MA20061518552832210
     * musicTimeLength : 00:05
     */

    public String id;
    public String musicName;
    public String musicTimeLength;
    public String musicUrl;
    public String singer;
}

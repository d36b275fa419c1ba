package com.calnelia.dcw.bean.music;

public class MusicDetailBean {

    /**
     * id : MA20062016341936968
     * version : 0
     * musicTimeLength : 00:02
     * musicTypeIds :
     * source : mER20042912041257011
     * status : MTS01
     * useNum : 0
     * sort : 1
     * isCollection : n
     */

    public String id;
    public int version;
    public String musicName;
    /**
     * Duration arrives as text such as "00:02", so parse it before any arithmetic.
     */
    public String musicTimeLength;
    public String musicImg;
    public String musicTypeIds;
    public String source;
    public String musicUrl;
    public String status;
    public int useNum;
    public String sort;
    public String singer;
    /**
     * A "y"/"n" text flag ("n" in the sample), compared as a string.
     */
    public String isCollection;
}

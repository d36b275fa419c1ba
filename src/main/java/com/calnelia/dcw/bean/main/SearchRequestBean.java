package com.calnelia.dcw.bean.main;

public class SearchRequestBean {

    /**
     * userVideoType : 视频标签类型
     * content : 您搜索的内容
     * pageNum : 1
     * numPerPage : 10
     */

    public String userVideoType;
    public String content;
    /**
     * Both ints default to 0 unless set, so set page and size explicitly.
     */
    public int pageNum;
    public int numPerPage;
}

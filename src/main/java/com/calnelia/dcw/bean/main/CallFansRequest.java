package com.calnelia.dcw.bean.main;

/**
 * Paging starts at 1 in the sample below, not at 0.
 */
public class CallFansRequest {

    /**
     * pageNum : 1
     * numPerPage : 10
     * attentionNickName: 搜索的条件
     */

    public int pageNum;
    public int numPerPage;
    public String attentionNickName;
}

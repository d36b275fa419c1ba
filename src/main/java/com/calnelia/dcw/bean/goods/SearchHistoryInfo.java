/*
 * Stores one search entry: the searched text and a long creation time.
 */
package com.calnelia.dcw.bean.goods;

public class SearchHistoryInfo {
    public String searchContent;
    public long createTime;
}

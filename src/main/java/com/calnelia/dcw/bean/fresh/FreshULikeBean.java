/*
 * Holds one page of results: the current page number, a total count, both 0 by default, and the
 * records, returned as the stored list itself.
 */
package com.calnelia.dcw.bean.fresh;

import java.util.List;

public class FreshULikeBean {
    private int currentPage;
    private int totalCount;
    private List<FreshGuessLikeBean> recordList;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<FreshGuessLikeBean> getRecordList() {
        return recordList;
    }
}

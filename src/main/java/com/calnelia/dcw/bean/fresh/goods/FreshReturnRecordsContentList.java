/*
 * Holds a paged list of FreshReturnRecordsContentBean entries, with the paging counters stored as
 * given and defaulting to 0.
 */
package com.calnelia.dcw.bean.fresh.goods;

import java.util.List;

public class FreshReturnRecordsContentList {

    public int totalCount;
    public int pageCount;
    public int beginPageIndex;
    public int endPageIndex;
    public int currentPage;
    public int numPerPage;
    public Object countResultMap;
    public List<FreshReturnRecordsContentBean> recordList;
}

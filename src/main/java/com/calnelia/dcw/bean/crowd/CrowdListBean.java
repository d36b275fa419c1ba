/*
 * One page of CrowdHomeItemBean records with paging counters. The int fields read 0 when absent.
 */
package com.calnelia.dcw.bean.crowd;

import java.util.List;

public class CrowdListBean {

    public int totalCount;
    public int pageCount;
    public int currentPage;
    public int beginPageIndex;
    public int endPageIndex;
    public int numPerPage;
    public Object countResultMap;
    public List<CrowdHomeItemBean> recordList;
}

/*
 * Holds one page of FreshOpenGroupDTOListEntity records together with paging counters, which are
 * only stored and never computed or checked.
 */
package com.calnelia.dcw.bean.fresh.goods;

import java.util.List;

public class FreshMoreJoinGroupListBean {

    public List<FreshOpenGroupDTOListEntity> recordList;
    public int totalCount;
    public int pageCount;
    public int beginPageIndex;
    public int endPageIndex;
    public int currentPage;
    public int numPerPage;
    public Object countResultMap;
}

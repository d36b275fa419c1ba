/*
 * Paged list of CloudProRecruitInfo records with the same counters as the other page beans. Absent
 * int fields read 0.
 */
package com.calnelia.dcw.bean.crowd;

import java.util.List;

public class RecruitInfo {

    public int totalCount;
    public int pageCount;
    public int currentPage;
    public int beginPageIndex;
    public int endPageIndex;
    public int numPerPage;
    public Object countResultMap;
    public List<CloudProRecruitInfo> recordList;
}

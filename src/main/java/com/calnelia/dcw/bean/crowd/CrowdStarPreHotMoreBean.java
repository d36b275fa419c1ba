/*
 * Uses the same paging layout as CrowdListBean and RecruitInfo, holding CrowdHomeItemBean records.
 * Absent int fields read 0, and countResultMap is untyped.
 */
package com.calnelia.dcw.bean.crowd;

import java.util.List;

/**
 * 这是明星项目 或者预上线 或者热卖的bean类
 */

public class CrowdStarPreHotMoreBean {

    public int totalCount;
    public int pageCount;
    public int currentPage;
    public int beginPageIndex;
    public int endPageIndex;
    public int numPerPage;
    public Object countResultMap;
    public List<CrowdHomeItemBean> recordList;

}

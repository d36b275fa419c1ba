/*
 * Search results are split into two lists of different element types. projectList holds
 * ProjectListEntity entries, and cloudBuyProjectList reuses CrowdHomeItemBean.
 */
package com.calnelia.dcw.bean.crowd;

import java.util.List;

/**
 * 众筹搜索的数据bean
 */

public class CrowdSearchBean {
    public List<ProjectListEntity> projectList;
    public List<CrowdHomeItemBean> cloudBuyProjectList;

    /**
     * Unlike the home-list records, the numbers and times here are primitives. A missing value
     * reads as 0, and startTime and endTime are long values that can be compared directly.
     */
    public static class ProjectListEntity {
        public double annualRate;
        public int borrowAmount;
        public String borrowStatus;
        public String cityName;
        public int deadline;
        public String docId;
        public long endTime;
        /**
         * fullTime is Object, so its runtime type depends on how the data was parsed. Check it
         * before casting.
         */
        public Object fullTime;
        public String imgPath;
        public int nowAmount;
        public int nowNum;
        public int nowPeople;
        public String pcDetailImg;
        public String pcImg;
        public String projectAbstract;
        public String projectId;
        public String projectName;
        public String provinceName;
        public String smallestFlowUnit;
        public long startTime;
        public int totalSum;
    }
}

/*
 * Models one page of crowd project listings: paging ints and a list of RecordListBean entries.
 * Both the page and its entries are Serializable, but the list field is declared as the List
 * interface, so serialization succeeds only when the assigned list is serializable.
 */
package com.calnelia.dcw.bean.crowd;

import java.io.Serializable;
import java.util.List;

public class CrowdCommodity implements Serializable{

    public Object countResultMap;
    public int beginPageIndex;
    public int numPerPage;
    public int totalCount;
    public int endPageIndex;
    public int pageCount;
    public int currentPage;
    public List<RecordListBean> recordList;

    public static class RecordListBean implements Serializable {

        public String transferUnit;
        public int deadline;
        public String areaOfLand;
        public String borrowStatus;
        public String imgPath;
        /**
         * projectId is an int here, whereas CloudProDetail and CrowdHistory type it as String.
         */
        public int projectId;
        public long startTime;
        /**
         * borrowAmount and annualRate are float while nowAmount is int, so mixed arithmetic is
         * promoted to float.
         */
        public float borrowAmount;
        public int nowAmount;
        public float annualRate;
        public String isLandTurnAround;
        public int smallestFlowUnit;
        public String projectName;
        public long endTime;
        public int nowPeople;
        public String projectAbstract;
        public String nowTime;
        public String time;

        public String pcDetailImg;
        public String pcImg;
        public String cityName;
        public String provinceName;
        public String fullTime;

        /**
         * countTime is a primitive long and reads 0 until assigned.
         */
        public long countTime;

        public int  nowNum;
        public int totalSum;


    }

}

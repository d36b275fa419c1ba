/*
 * One page of gift records: paging counters plus a list of records, each of which carries its own
 * list of logistics entries. Every class here implements Serializable, because Java serialization
 * needs each nested type in the graph to do so as well.
 */
package com.calnelia.dcw.bean.crowd.selfsale;

import java.io.Serializable;
import java.util.List;

public class GiftsListBean implements Serializable{


    /**
     * beginPageIndex : 1
     * skipCount : false
     * pageCount : 1
     * countResultMap : null
     * numPerPage : 6
     * endPageIndex : 1
     * currentPage : 1
     * totalCount : 5
     */

    public int beginPageIndex;
    public boolean skipCount;
    public int pageCount;
    /**
     * Declared as Object because the sample shows null; serializing the page fails if it holds a
     * value that is not serializable.
     */
    public Object countResultMap;
    public int numPerPage;
    public int endPageIndex;
    public int currentPage;
    public int totalCount;
    public List<RecordListEntity> recordList;

    public static class RecordListEntity implements Serializable {

        public String actualReceiveMoney;
        public String status;
        public String invalidTime;
        public String giftName;
        public String giftImage;
        public String projectId;
        public String entityStatus;
        public String giftSpec;
        public Integer entityNum;
        public String cashStatus;
        public Integer cashNum;
        public String projectName;
        public String receiveType;
        public String recordId;
        public Double exchangeMoney;
        public Integer giftNum;
        public List<GiftLogisticsListEntity> giftLogisticsList;
        //实物物流信息列表

        public static class GiftLogisticsListEntity implements Serializable {
            /**
             * entityCount : 2
             * logisticsCompany : STO
             * logisticsCompanyName : 申通快递
             * logisticsId : 888
             */

            public Integer entityCount;
            public String logisticsCompany;
            public String logisticsCompanyName;
            public String logisticsId;
        }
    }
}

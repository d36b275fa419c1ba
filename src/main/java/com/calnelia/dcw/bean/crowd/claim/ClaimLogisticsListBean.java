/*
 * Holds a project's summary and its list of logistics relations, each naming a carrier, a tracking
 * id and an entity count. Both classes are Serializable, so the whole tree can pass through Java
 * serialization.
 */
package com.calnelia.dcw.bean.crowd.claim;

import java.io.Serializable;
import java.util.List;

/**
 * 约认领
 */
public class ClaimLogisticsListBean implements Serializable {

    /**
     * projectId : 0f0c2bbfac3a443c8a5fad44731c25b4
     * projectName : 父母基金42
     * coverImage : 封面图片
     * preSaleSpec : 预售规格
     * totalEntityNum : 100
     * cloudBuyEntityLogisticsRelationList : [{"id":123456789,"version":0,"createTime":1504238339765,"updateTime":1504855644320,"logisticsCompany":"SF","logisticsCompanyName":"顺丰速递","logisticsId":"10000","entityCount":2,"entityRecordId":"8f2da0ad6db148f4a5d715052c599192"}]
     */

    public String projectId;
    public String projectName;
    public String coverImage;
    public String preSaleSpec;
    public Integer totalEntityNum;
    /**
     * Serialization also writes this list and its elements, so the list object put here must
     * itself be serializable.
     */
    public List<CloudBuyEntityLogisticsRelationListBean> cloudBuyEntityLogisticsRelationList;

    /**
     * Must stay Serializable: the outer class serializes these elements, and a non-serializable
     * element throws NotSerializableException.
     */
    public static class CloudBuyEntityLogisticsRelationListBean implements Serializable {
        /**
         * id : 123456789
         * version : 0
         * createTime : 1504238339765
         * updateTime : 1504855644320
         * logisticsCompany : SF
         * logisticsCompanyName : 顺丰速递
         * logisticsId : 10000
         * entityCount : 2
         * entityRecordId : 8f2da0ad6db148f4a5d715052c599192
         */

        public String id;
        public Integer version;
        public String createTime;
        public String updateTime;
        public String logisticsCompany;
        public String logisticsCompanyName;
        public String logisticsId;
        public Integer entityCount;
        public String entityRecordId;
    }
}

/*
 * Detail of one pick-up: the receive record and a list of logistics entries, both Serializable
 * along with the outer class.
 */
package com.calnelia.dcw.bean.crowd.shopsell;

import java.io.Serializable;
import java.util.List;

/**
 * Description: <小地网商提货记录详情><br>
 */
public class SmallLandPickUpRecordDetailBean implements Serializable {

    public CloudEntityReceiveDTOEntity cloudEntityReceiveDTO;
    /*小地网商提货记录详情*/

    public List<LogisticsRelationDTOListEntity> logisticsRelationDTOList;
    /*实物物流信息列表*/


    public static class CloudEntityReceiveDTOEntity implements Serializable {
        /**
         * All fields are Strings, including receiveTime and entityNum.
         */
        public String receiveTime;
        public String address;
        public String orderNo;
        public String receiveName;
        public String busId;
        public String entityNum;
        public String projectName;
        public String receivePhone;
        public String coverImage;
        public String status;
        public String busType;
    }

    /**
     * entityCount is a String here, unlike the Integer entityCount in the gift list's logistics
     * entries.
     */
    public static class LogisticsRelationDTOListEntity implements Serializable {
        public String logisticsId;
        public String logisticsCompany;
        public String logisticsCompanyName;
        public String entityCount;
    }
}

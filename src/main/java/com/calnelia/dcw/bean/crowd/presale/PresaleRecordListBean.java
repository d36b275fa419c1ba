/*
 * Wraps one presale record that holds a refund record, an entity receive record, or both, each as
 * a nested object that may be null. All three classes are Serializable so the record can pass
 * through Java serialization; numeric values such as refundTime, refundNum and entityNum are kept
 * as strings and must be parsed before arithmetic or date formatting.
 */
package com.calnelia.dcw.bean.crowd.presale;

import java.io.Serializable;

public class PresaleRecordListBean implements Serializable{

    /**
     * cloudBuyRefundRecordDTO : {"goodsPrice":"0.01","refundStatus":"WAIT_AUDIT","refundTime":1507805571383,"refundDescription":"不想要了","refundId":"396c2a9600454db2b11f21e1dc53e140","refundReason":"不想要","refundNum":1,"goodsSpecName":"普通分享请大使|定制版：普通准入请大使","coverImage":"xxxxxxxxx","shopBuyMainId":"5a79662dd504461f8fef47622e0a7d48","goodsName":"xxxx"}
     * cloudEntityReceiveDTO : {"entityNum":10,"orderNo":"40f0ca9fa0574832b5af022506a75b6a","status":"SHIPPED","deliveryType":"SF","busType":"预认领","receiveTime":1506419167293,"busId":"34f21c80ca8147ba81c6349a295bef8b","projectName":"三花虾2"}
     */

    public CloudBuyRefundRecordDTOBean cloudBuyRefundRecordDTO;
    public CloudEntityReceiveDTOBean cloudEntityReceiveDTO;

    /**
     * Refund detail; refundAmount and auditRemark are not in the sample, so they may be null.
     */
    public static class CloudBuyRefundRecordDTOBean implements Serializable{
        /**
         * goodsPrice : 0.01
         * refundStatus : WAIT_AUDIT
         * refundTime : 1507805571383
         * refundDescription : 不想要了
         * refundId : 396c2a9600454db2b11f21e1dc53e140
         * refundReason : 不想要
         * refundNum : 1
         * goodsSpecName : 普通分享请大使|定制版：普通准入请大使
         * coverImage : xxxxxxxxx
         * shopBuyMainId : 5a79662dd504461f8fef47622e0a7d48
         * goodsName : xxxx
         */

        public String goodsPrice;
        public String refundStatus;
        /**
         * A string, although the sample shows a number, so a Long has to be parsed from it before
         * it can be formatted as a time.
         */
        public String refundTime;
        public String refundDescription;
        public String refundId;
        public String refundReason;
        public String refundNum;
        public String goodsSpecName;
        public String coverImage;
        public String shopBuyMainId;
        public String goodsName;
        public String refundAmount;
        public String auditRemark;
    }

    /**
     * Receive detail; coverImage, receivePhone, address and receiveName are not in the sample, so
     * they may be null.
     */
    public static class CloudEntityReceiveDTOBean implements Serializable {
        /**
         * entityNum : 10
         * orderNo : 40f0ca9fa0574832b5af022506a75b6a
         * status : SHIPPED
         * deliveryType : SF
         * busType : 预认领
         * receiveTime : 1506419167293
         * busId : 34f21c80ca8147ba81c6349a295bef8b
         * projectName : 三花虾2
         */

        public String coverImage;
        public String entityNum;
        public String orderNo;
        public String receivePhone;
        public String address;
        public String status;
        public String deliveryType;
        public String receiveName;
        public String busType;
        public String receiveTime;
        public String busId;
        public String projectName;
    }
}

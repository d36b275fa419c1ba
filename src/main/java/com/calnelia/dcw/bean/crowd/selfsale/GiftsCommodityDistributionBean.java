package com.calnelia.dcw.bean.crowd.selfsale;

/**
 * GiftsCommodityDistributionBean
 *内容：人群送礼详情的bean类
 */

public class GiftsCommodityDistributionBean {


    /**
     * createTime : 1524486538000
     * entityNum : 3.00
     * entityPayNoId : a5f7e2f2643c4a17ac937b1eafa8c16a
     * planMoveUpTime : 1524758340000
     * preSalePrice : 1.00
     * preSaleSpec : 大号
     * projectId : 7010e711fe7578cd492b78c6a3c90b88
     * projectName : 蹼泳竞技众筹
     * status : RECEIVE
     * whetherGiftRecord : false
     */

    public String coverImage;
    /**
     * These times are text holding millisecond values, unlike the Long times in
     * CloudBuyProInvestDTO.
     */
    public String createTime;
    /**
     * Text holding a decimal in the sample ("3.00"), so parse it as a decimal, not as an integer.
     */
    public String entityNum;
    public String entityPayNoId;
    public String planMoveUpTime;
    public String preSalePrice;
    public String preSaleSpec;
    public String projectId;
    public String projectName;
    public String status;
    /**
     * Primitive boolean, so a missing key reads as false.
     */
    public boolean whetherGiftRecord;
    /**
     * Two address shapes sit side by side, and either may be null when the response leaves it out.
     */
    public UserAddressEntity userAddress;
    public UserReceiveAddressEntity userReceiveAddress;
    public String giftRecordId;

    public static class UserAddressEntity {
        /**
         * addressType : 草
         * area : 520625
         * areaName : 印江
         * city : 520600
         * cityName : 铜仁市
         * createTime : 1524562083000
         * flag : male
         * id : 2dc0a4ac3b6211e8902e1863024acefb
         * postcode : 444000
         * province : 520000
         * provinceName : 贵州省
         * updateTime : 1524562083000
         * version : 1.0
         */

        public String address;
        public String addressType;
        public String area;
        public String areaName;
        public String city;
        public String cityName;
        public String createTime;
        public String flag;
        public String id;
        public String phone;
        /**
         * Kept as text, so a postcode with leading zeros survives.
         */
        public String postcode;
        public String province;
        public String provinceName;
        public String updateTime;
        public String userId;
        public String userName;
        public String version;
    }

    /**
     * Same layout as the receive address in CloudBuyProInvestDTO, except that createTime and
     * updateTime are text here.
     */
    public static class UserReceiveAddressEntity {
        /**
         * area : 440305
         * areaName : 南山区
         * city : 440300
         * cityName : 深圳市
         * createTime : 1523625110000
         * id : c9efd0c8642f4b989d0c543aa4cc2f11
         * province : 440000
         * provinceName : 广东省
         * type : BUS
         * updateTime : 1523625110000
         * userSex : MALE
         * version : 1.0
         * village
         */

        public String address;
        public String area;
        public String areaName;
        public String city;
        public String cityName;
        public String createTime;
        public String id;
        public String province;
        public String provinceName;
        public String receiveName;
        public String receivePhone;
        public String remark;
        public String type;
        public String updateTime;
        public String userId;
        public String userSex;
        public String version;
        public String village;
        public String villageName;
    }
}

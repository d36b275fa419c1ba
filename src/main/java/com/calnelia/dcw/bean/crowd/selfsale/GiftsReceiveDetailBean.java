/*
 * Detail of one gift waiting to be received, with an optional address block; plain public fields
 * and no logic.
 */
package com.calnelia.dcw.bean.crowd.selfsale;

public class GiftsReceiveDetailBean {

    /**
     * busId : 415eba4b01b25e7e195af13e7df3ba8c
     * exchangeMoney : 28.29
     * giftCount : 1
     * giftName : 现金津贴
     * giftSpec : 实物
     * receiveType : {"receiveType":"QBA","receiveTypeDesc":"领取至钱包"}
     * status : {"status":"NOT_RECEIVE","statusDesc":"待领取"}
     */

    public AppCloudBuyGiftRecordAddressDTOEntity appCloudBuyGiftRecordAddressDTO;
    /**
     * exchangeMoney and giftCount are Strings, "28.29" and "1" in the sample, so parse them before
     * computing.
     */
    public String busId;
    public String exchangeMoney;
    public String giftCount;
    public String giftImage;
    public String giftName;
    public String giftSpec;
    public String receiveType;
    public String status;

    /**
     * Primitive flags, false unless something sets them.
     */
    public boolean isEditAddress;
    public boolean isGroupReceive;


    /**
     * Address block that keeps phone and receivePhone, and address and receiveAddress, as separate
     * fields; none of these four appear in the sample.
     */
    public static class AppCloudBuyGiftRecordAddressDTOEntity {
        /**
         * addressId : dab5c71893d94d4db12b50342b3cba23
         * area : 440305
         * areaName : 南山区
         * city : 440300
         * cityName : 深圳市
         * province : 440000
         * provinceName : 广东省
         */

        public String address;
        public String addressId;
        public String area;
        public String areaName;
        public String city;
        public String cityName;
        public String phone;
        public String province;
        public String provinceName;
        public String receiveAddress;
        public String receiveName;
        public String receivePhone;
        public String userName;
    }
}

/*
 * Plain data holder with public fields and no logic: a top-level result flag, contact and image
 * strings, a day count and three nested objects holding order counters, one address and a card
 * status. Unset object fields stay null and numbers stay 0, so readers must check them before use.
 */
package com.calnelia.dcw.bean.fresh.mine;

public class FreshMineBean {

    public boolean result;
    public String phoneNo;
    public int day;
    public String headImg;
    public FreshUserOrderCountDTOBean freshUserOrderCountDTO;
    public String freshSwitch;
    public FreshUserAddressBean freshUserAddress;
    public RetMapBean retMap;

    public static class FreshUserOrderCountDTOBean {

        public int waitPayCounts;
        public int waitMentionCounts;
        public int waitReceiptCounts;
        public int returnOrderCounts;
    }

    public static class FreshUserAddressBean {

        public String id;
        public String userId;
        public String sex;
        public String userName;
        public String phone;
        /**
         * postcode, isHistory and isDelete are typed Object, so any kind of value can land here
         * and readers must check the runtime type before casting.
         */
        public Object postcode;
        public String province;
        public String provinceName;
        public String city;
        public String cityName;
        public String area;
        public String areaName;
        public String address;
        public String flag;
        public Object isHistory;
        public long createTime;
        public long updateTime;
        public Object isDelete;
        public int version;
        public int villageId;
        public String villageName;
    }

    public static class RetMapBean {

        /**
         * This result flag is separate from the outer result field, and no code here keeps the two
         * in step.
         */
        public boolean result;
        public long endTime;
        public String cardType;
        public String message;
        public String status;
        public int cardId;
        public boolean bought;
    }
}

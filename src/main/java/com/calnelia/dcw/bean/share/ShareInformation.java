/*
 * Serializable bundle of share content: ids, texts, links, times and counters, plus a nested
 * wxBindingConfig and goods, price and user fields. The class has no logic; every value must be
 * set from outside.
 */
package com.calnelia.dcw.bean.share;

import java.io.Serializable;
import java.math.BigDecimal;

public class ShareInformation implements Serializable {

    public String busId;
    /**
     * Several fields have a String twin whose name ends in X, such as busId and busIdX or
     * createTime and createTimeX. The class does not link or convert between them.
     */
    public String busIdX;
    public int id;
    public String idX;
    public String shortUrl;
    public String tag;
    public String title;
    public String content;
    public long inviteCouponUsedNum;
    public String pic;
    public String midUrl;
    public long freeOrderNum;
    public String businessType;
    public String usable;
    public String isLoginRequired;
    public String url;
    public long createTime;
    public String createTimeX;
    public int version;
    public String versionX;
    public long updateTime;
    public String updateTimeX;
    public String type;
    public boolean logged;

    public String scanningInfo;

    /**
     * Null unless it is set; shares many field names with the outer class but is a separate
     * object.
     */
    public WxBindingConfigBean wxBindingConfig;

    /**
     * Must be Serializable itself. Otherwise, serializing a ShareInformation with this field set
     * would throw NotSerializableException.
     */
    public static class WxBindingConfigBean implements Serializable {
        public String busId;
        public int id;
        public String shortUrl;
        public String tag;
        public String title;
        public String content;
        public String pic;
        public String midUrl;
        public String usable;
        public String isLoginRequired;
        public String url;
        public long createTime;
        public int version;
        public long updateTime;
        public String type;
        public boolean logged;
    }

    public int totalPeople;
    public String price;
    public String specName;
    /**
     * BigDecimal keeps exact decimal money values and is Serializable. saveMoney uses the same
     * type, while price is a String.
     */
    public BigDecimal groupPrice;
    public int groupPeople;
    public String mainTitle;
    public String subtitle;
    public String commodityName;
    public int remindPeople;
    public BigDecimal saveMoney;
    /**
     * startTime and endTime are Strings, unlike createTime and updateTime, which are longs.
     */
    public String startTime;
    public String endTime;
    public String commodityImg;
    public long joinPeopleNum;
    public String uuid;
    public String userName;
    public String shareUserHeadImg;
    public String userHeadImg;
    public String qrCode;
    public String slogan;
    public String description;
    public String shareUserId;
    public String shopImg;
    public boolean follow;
}

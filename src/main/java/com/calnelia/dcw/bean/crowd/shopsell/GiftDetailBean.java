/*
 * Four plain fields for one gift item; giftCount may be null.
 */
package com.calnelia.dcw.bean.crowd.shopsell;

/**
 * Description: <礼包详情item><br>
 */
public class GiftDetailBean {
    public Integer giftCount;

    public String giftImage;

    public String giftSpec;

    public String giftName;
}

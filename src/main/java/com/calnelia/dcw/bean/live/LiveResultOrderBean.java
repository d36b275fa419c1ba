/*
 * One goods line of live sales: image, name, price, sales and total amount, all strings.
 */
package com.calnelia.dcw.bean.live;

/**
 * 直播营销订单信息
 */
public class LiveResultOrderBean {
    public String goodsImg;
    public String goodsName;
    public String price;
    public String sales;
    public String totalSaleAmount;
}

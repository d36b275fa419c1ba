/*
 * Holds one after-sale record with its amount, count, time and the original goods; its
 * DetailOrderBean is a distinct type from the same-named class in AfterSaleList.
 */
package com.calnelia.dcw.bean.order;

public class AfterSaleDetail {
    public String returnOrderNo;
    public String returnOrderStatus;
    public String returnType;
    public String returnReason;
    public double returnAmount;
    public int returnNum;
    public long createTime;
    public String remarks;
    public DetailOrderBean detailOrder;

    public static class DetailOrderBean {
        public String goodsImg;
        public String goodsName;
        public String specName;
        public double price;
    }
}

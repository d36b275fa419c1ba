/*
 * Holds a refund's order and item details, the return money and count, and a list of reason
 * entries.
 */
package com.calnelia.dcw.bean.fresh;

import java.util.List;

public class RefundBean {

    /**
     * mainOrderId : 3700
     * detailOrderId : 3866
     * goodsName : 红庄园苹果
     * goodsImg : https://ws4.sinaimg.cn/large/006tNbRwly1fwtst7feojj30p00zkqc3.jpg
     * specName : 盒
     * goodsPrice : 0.02
     */

    public String mainOrderId;
    public String detailOrderId;
    public String goodsName;
    public String goodsImg;
    public String specName;
    public double goodsPrice;
    public String oldOrderStatus;
    public double returnMoney;
    public int returnNum;
    /**
     * The entries are RefundReasonBean, whose index is text; the sample holds "4".
     */
    public List<RefundReasonBean> returnReasonList;

}

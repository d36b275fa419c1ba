package com.calnelia.dcw.bean.crowd.presale;

/**
 * commodityPrice is a Double, unlike the string amounts elsewhere, so it carries binary rounding.
 */
public class PresaleRefundInfo {

    /**
     * commodityPrice : 9249.60
     * deliveryType : DIRECT
     * specName : 定制版：普通准入请大使
     * coverImage : xxxxxxxxx
     * entityNum : 10
     */

    public Double commodityPrice;
    public String deliveryType;
    public String specName;
    public String coverImage;
    public Integer entityNum;
    public String projectName;
}

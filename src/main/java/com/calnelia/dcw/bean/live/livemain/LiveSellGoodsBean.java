/*
 * Serializable goods item on sale in a live broadcast, listed in
 * NoticeLiveListBean.liveSellGoodsDTOList.
 */
package com.calnelia.dcw.bean.live.livemain;

import java.io.Serializable;

/**
 * Prices are Strings, so comparing or adding them needs parsing first.
 */
public class LiveSellGoodsBean implements Serializable {

    /**
     * 	商品主表ID
     */
    public Long buyMainId;
    /**
     * 	商品名称
     */
    public String commodityName;
    /**
     * 	商品图片
     */
    public String commodityImg;
    /**
     * 	最低价格
     */
    public String minPrice;
    /**
     * 	最高价格
     */
    public String maxPrice;
    /**
     * 	总库存
     */
    public Integer sumStock;
    public Integer specNum;


    /**
     * Primitive boolean, so it reads false when unset.
     */
    public boolean push;
}

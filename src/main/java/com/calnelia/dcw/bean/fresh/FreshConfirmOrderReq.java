/*
 * Carries an order-confirmation request: the goods list; the buyer's id, name and phone; a receive
 * type; and optional group-buy, store and coupon fields. It is Serializable, so it can be passed
 * whole.
 */
package com.calnelia.dcw.bean.fresh;

import com.calnelia.dcw.view.me.sign.params.AddressConstants;

import java.io.Serializable;
import java.util.List;

/**
 * Two fields get defaults at construction: freshVersion is AddressConstants.DEFAULT_RATIO joined
 * with an empty string, and ableAppWeixinMini is "1". Every other field starts null.
 */
public class FreshConfirmOrderReq implements Serializable {
    /**
     * 要提交的商品列表
     * <p>
     * 注意 参数必须为这种格式：参数two[0].orderTwoId形式（其中two是参数名称，[0]为角标，orderTwoId是这个实体类的属性）
     * <p>
     * 必须goods
     */
    public List<FreshConfirmOrder> goods;

    //userReceiveAddress接口获取用户默认地址(用户信息）id为空则为第一次下单
    public String freshUserAddressId;
    //必须
    public String userId;

    //必须
    public String userName;
    //必须
    public String userPhone;

    //必须
    public String model;

    //必须 用于计算套餐商品是否符合使用条件
    public String freshVersion = AddressConstants.DEFAULT_RATIO + "";
    /**
     * 物流方式，若为线下自提，则将freshUserAddressId空着不传
     */
    //必须
    public String receiveType;

    public String calneliaUU;
    //可选 入参清空字符串，支持小程序参与拼团
    public String ableAppWeixinMini = "1";
    //可选  支持团购
    public String saleType;
    //可选  支持门店问题，需要
    public String storeId;
    //可选 拼团ID 传时间戳id
    public String freshBuyGroupId;
    //可选 加入拼团id，与freshBuyGroupId互斥，支持加入拼团团id
    public String joinGroupId;
    //生鲜面额券
    public String freshDenomination;

    public static final String FRESH_NORMAL = "NORMAL";
    public static final String FRESH_GROUP = "GROUP";

    /**
     * Every field here is text, including counts, so a count of 2 is carried as "2".
     */
    public static class FreshConfirmOrder implements Serializable {
        /**
         * 商品ID
         */
        public String freshBuyId;
        public String freshBuySpecId;
        /**
         * 购买数量 2
         */
        public String counts;
        /**
         * 购物车id,1412
         */
        public String shoppingCarId;
    }
}

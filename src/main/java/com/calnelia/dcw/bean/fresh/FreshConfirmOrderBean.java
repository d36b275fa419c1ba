/*
 * Lists goods to confirm, each with a cart id, a count and an item id; the ids are boxed Long and
 * default to null.
 */
package com.calnelia.dcw.bean.fresh;

import java.util.List;

public class FreshConfirmOrderBean {

    public List<FreshConfirmOrder> goods;

    public static class FreshConfirmOrder {
        /**
         * 购物车id
         */
        public Long shoppingCarId;
        public int counts;
        public Long freshBuyId;
    }
}

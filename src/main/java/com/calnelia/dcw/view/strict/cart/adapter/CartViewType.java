/*
 * Integer view-type ids for the cart; CartUserGoodsAdapter returns VIEW_TYPE_USER_GOODS.
 */
package com.calnelia.dcw.view.strict.cart.adapter;

public class CartViewType {
    public static final int VIEW_TYPE_HEADER = 1001;
    public static final int VIEW_TYPE_USER_GOODS = 1002;
    public static final int VIEW_TYPE_FOOTER = 1003;
}

/*
 * Defines the cart screen's two sides. The presenter takes user actions, each with the
 * FragmentActivity that hosts its loading subscriber. The view receives results through callbacks
 * such as showCart with the loaded items or navigateToStrictOrder after a pre-order.
 */
package com.calnelia.dcw.view.strict.cart;

import android.support.v4.app.FragmentActivity;

import com.calnelia.dcw.bean.goods.AppOrderDTO;
import com.calnelia.dcw.bean.goods.AppShoppingCartDTO;
import com.calnelia.dcw.bean.strict.PreOrderVo;
import com.calnelia.dcw.bean.strict.StrictConfirmOrderBean;

import java.util.LinkedList;
import java.util.List;

/**
 * 购物车页面契约
 */
public interface ShoppingCartContract {

    interface ShoppingCartView {
        void showCart(LinkedList<AppShoppingCartDTO> carts);

        void showEmptyState();

        void onGoodsDeleted();

        void navigateToOrder(AppOrderDTO appOrderDTO);

        void onCartCleared();

        void navigateToStrictOrder(StrictConfirmOrderBean confirmOrderBean);
    }

    interface ShoppingCartPresenter {
        void loadShoppingCart(FragmentActivity activity);

        /**
         * Both delete methods take a list of ids. In ShoppingCartPresenterImpl, deleteGoods sends
         * only the first id, while batchDeleteGoods sends every id in one JSON body.
         */
        void deleteGoods(FragmentActivity activity, List<Integer> shoppingCartIds);

        void batchDeleteGoods(FragmentActivity activity, List<Integer> shoppingCartIds);

        void preOrder(FragmentActivity activity, String orderNo, PreOrderVo preOrderVo);
    }
}

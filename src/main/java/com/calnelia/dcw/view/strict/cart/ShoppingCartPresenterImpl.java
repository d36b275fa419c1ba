/*
 * Carries out the cart screen's network actions through ShopApiLoader and reports each outcome to
 * the view. Every method subscribes an API observable through RxHelper with a LoadingSubscriber
 * bound to the given activity. The anonymous subscriber turns success, error codes and network
 * failures into view callbacks. Loading maps code "103" to onCartCleared and other failures to
 * showEmptyState, deletions report onGoodsDeleted, and preOrder passes the confirmed order to
 * navigateToStrictOrder.
 */
package com.calnelia.dcw.view.strict.cart;

import android.support.v4.app.FragmentActivity;

import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.bean.goods.AppShoppingCartDTO;
import com.calnelia.dcw.bean.goods.CartDeleteDto;
import com.calnelia.dcw.bean.strict.PreOrderVo;
import com.calnelia.dcw.bean.strict.StrictConfirmOrderBean;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 购物车: 加载、删除、批量删除、去结算
 */
public class ShoppingCartPresenterImpl implements ShoppingCartContract.ShoppingCartPresenter {
    /**
     * Set once in the constructor. Every callback below calls into it, so it must be non-null.
     */
    private ShoppingCartContract.ShoppingCartView view;
    private ShopApiLoader loader = new ShopApiLoader();

    public ShoppingCartPresenterImpl(ShoppingCartContract.ShoppingCartView view) {
        this.view = view;
    }

    @Override
    public void loadShoppingCart(FragmentActivity activity) {
        RxHelper.toSubscribe(loader.loadCart(), new LoadingSubscriber(activity) {
            @Override
            protected void _onNext(Object o) {
                // The response is cast to a list of cart items and copied into a new LinkedList,
                // the type showCart takes.
                view.showCart(new LinkedList<AppShoppingCartDTO>((List<AppShoppingCartDTO>) o));
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                // 103: 购物车为空
                if ("103".equals(messageCode)) {
                    // The empty-cart code skips the default error handling in super and goes
                    // straight to the view.
                    view.onCartCleared();
                } else {
                    // Other codes keep the default error handling, after which the view falls back
                    // to its empty state.
                    super._onError(message, messageCode, isShow);
                    view.showEmptyState();
                }
            }

            @Override
            protected void onNetError(String message) {
                // Network failures also end in the empty state after the default handling.
                super.onNetError(message);
                view.showEmptyState();
            }
        }, true);
    }

    @Override
    public void deleteGoods(FragmentActivity activity, List<Integer> shoppingCartIds) {
        // Only the first id is sent, so the list must be non-empty or get(0) throws
        // IndexOutOfBoundsException.
        RxHelper.toSubscribe(loader.deleteCartItem(String.valueOf(shoppingCartIds.get(0))), new LoadingSubscriber(activity) {
            @Override
            protected void _onNext(Object o) {
                view.onGoodsDeleted();
            }
        }, true);
    }

    @Override
    public void batchDeleteGoods(FragmentActivity activity, List<Integer> shoppingCartIds) {
        // For ids [5, 9] this builds two IdsBean entries with id "5" and "9", and Gson serializes
        // the whole dto as the request body. An empty list gives an empty ids list.
        CartDeleteDto dto = new CartDeleteDto();
        ArrayList<CartDeleteDto.IdsBean> ids = new ArrayList<>();
        for (Integer id : shoppingCartIds) {
            CartDeleteDto.IdsBean bean = new CartDeleteDto.IdsBean();
            bean.id = String.valueOf(id);
            ids.add(bean);
        }
        dto.ids = ids;
        RxHelper.toSubscribe(loader.deleteCartItems(new Gson().toJson(dto)), new LoadingSubscriber(activity) {
            @Override
            protected void _onNext(Object o) {
                view.onGoodsDeleted();
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                // A "200" code reaching the error path still counts as a successful deletion, so
                // the view refreshes just as in _onNext.
                if ("200".equals(messageCode)) {
                    view.onGoodsDeleted();
                } else {
                    super._onError(message, messageCode, isShow);
                }
            }
        }, true);
    }

    @Override
    public void preOrder(FragmentActivity activity, String orderNo, PreOrderVo preOrderVo) {
        // preOrderVo is serialized to JSON and sent with orderNo. On success the result is cast to
        // StrictConfirmOrderBean and handed to the view.
        RxHelper.toSubscribe(loader.confirmOrder(orderNo, new Gson().toJson(preOrderVo)), new LoadingSubscriber(activity) {
            @Override
            protected void _onNext(Object o) {
                view.navigateToStrictOrder((StrictConfirmOrderBean) o);
            }
        }, true);
    }
}

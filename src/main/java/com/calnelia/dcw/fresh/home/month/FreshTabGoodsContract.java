/*
 * Declares the view, presenter and model roles for a paged goods list tied to a card id, plus
 * adding an item to the cart. The model reports through its nested observer, and the observer's
 * three callbacks map one to one onto the view's three display methods.
 */
package com.calnelia.dcw.fresh.home.month;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.base.BaseView;
import com.calnelia.dcw.bean.fresh.FreshTabGoodsBean;

public interface FreshTabGoodsContract {

    interface TabGoodsView extends BaseView {

        void showGoods(FreshTabGoodsBean goodsBean);

        void showLoadFailed();

        void showAddCartSuccess();
    }

    interface TabGoodsPresenter {

        void requestGoods(int pageNo, int pageSize, String cardId);

        void addCart(String itemId, int quantity);
    }

    interface TabGoodsModel extends BaseModel {

        void loadGoods(Context context, int pageNo, int pageSize, String cardId);

        void addCart(Context context, String itemId, int quantity);

        interface TabGoodsObserver extends BaseObserver {

            void onGoodsLoaded(FreshTabGoodsBean goodsBean);

            void onLoadFailed();

            void onAddCartSuccess();
        }
    }
}

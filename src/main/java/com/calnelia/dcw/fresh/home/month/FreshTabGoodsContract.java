package com.calnelia.dcw.fresh.home.month;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.base.BaseView;
import com.calnelia.dcw.bean.fresh.FreshTabGoodsBean;

public interface FreshTabGoodsContract {

    interface TabGoodsView extends BaseView {

        void showGoods(FreshTabGoodsBean goodsBean);

        void showLoadFinished();

        void showLoadFailed();
    }

    interface TabGoodsPresenter {

        /**
         * These arguments differ from loadGoods, which takes a sort field, a sort direction and a
         * page index as String, so an implementation must map between them.
         */
        void requestGoods(int pageSize, int currPage, String sTag);

        void requestGoodsByCategory(String cateId, int upOrDown);
    }

    interface TabGoodsModel extends BaseModel {

        void loadGoods(Context context, int sortField, int sortDirection, String pageIndex);

        void loadGoodsByCategory(Context context, String cateId, int upDown);

        /**
         * Each view method above has a matching observer callback here.
         */
        interface TabGoodsObserver extends BaseObserver {

            void onGoodsLoaded(FreshTabGoodsBean goodsBean);

            void onLoadFinished();

            void onLoadFailed();
        }
    }
}

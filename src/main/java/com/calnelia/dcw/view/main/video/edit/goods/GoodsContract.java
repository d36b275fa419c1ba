/*
 * Defines the goods picker's three roles. The model loads one page of goods and reports through
 * its callback. The presenter turns a page request into a model call. The view shows the goods or
 * the failure.
 */
package com.calnelia.dcw.view.main.video.edit.goods;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.base.BaseView;
import com.calnelia.dcw.bean.main.PublishGoodsBean;

public interface GoodsContract {

    interface Model extends BaseModel {

        void loadGoods(Context context, int page, int pageSize);

        interface ModelCallback extends BaseObserver {

            void onLoadError();

            void onGoodsLoaded(PublishGoodsBean goodsBean);
        }
    }

    interface View2 extends BaseView {

        void showGoods(PublishGoodsBean goodsBean);

        void onLoadFailed();
    }

    interface Presenter {

        void fetchGoods(int page, int pageSize);
    }
}

/*
 * Declares the three roles of a paged list screen: a model that fetches one page and reports back
 * through its nested callback, a presenter that starts a load, and a view that shows either the
 * page or an error.
 */
package com.calnelia.dcw.view.strict.group.goods.page;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.base.BaseView;
import com.calnelia.dcw.bean.spell.SpellGroupPageInfo;

public interface SpellGoodsContract {
    interface SpellGroupModel extends BaseModel {

        /**
         * Results come back asynchronously through SpellGroupModelCallback instead of a return
         * value.
         */
        void loadSpellGroupPage(Context context,
                                String groupType, String businessType, int pageIndex, int pageSize);


        interface SpellGroupModelCallback extends BaseObserver {

            void onLoadSuccess(SpellGroupPageInfo pageInfo);

            void onLoadError();

        }

    }

    interface SpellGoodsView extends BaseView {
        void showSpellGroupPage(SpellGroupPageInfo pageInfo);

        void showLoadError();
    }

    interface SpellGoodsPresenter {
        void loadPage(String groupType, String businessType, int pageIndex, int pageSize);
    }
}

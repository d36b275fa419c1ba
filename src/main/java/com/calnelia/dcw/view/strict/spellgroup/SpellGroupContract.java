/*
 * Declares the contract for the spell-group screen. The Model loads a goods page or a page's info
 * and reports the outcome through ModelCallback, whose error, empty, page-info and raw-result
 * methods mirror the ContractView's show methods. The Presenter exposes fetching and searching.
 */
package com.calnelia.dcw.view.strict.spellgroup;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.base.BaseView;
import com.calnelia.dcw.bean.spell.SpellGroupPageInfo;

public interface SpellGroupContract {
    interface Model extends BaseModel {
        /**
         * Shares its parameter list with Presenter.fetchGoods, so the four values can be passed
         * straight through.
         */
        void loadPage(Context context, String key, String key1, int offset, int i);

        void loadPageInfo(Context context, String buyMainId);

        interface ModelCallback extends BaseObserver{
            void onError(int code);

            void onEmpty();

            void onSuccess(SpellGroupPageInfo spellGroupPageInfo);
            void onResult(Object result);
        }
    }

    interface ContractView extends BaseView {
        void showPageInfo(SpellGroupPageInfo spellGroupPageInfo);

        void showError(int code);

        void showEmpty();

        void showResult(Object result);
    }

    interface Presenter {
        void fetchGoods(String key, String key1, int offset, int i);

        void search(String key);
    }
}

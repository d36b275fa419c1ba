/*
 * Sits between a SearchView and a SearchHistoryModel that it creates with itself as the callback.
 * History requests go down to the model, and results come back through onHistoryLoaded or
 * onHistoryCleared to the view. search opens a result screen through ARouter without touching the
 * model.
 */
package com.calnelia.dcw.view.strict.search;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.bean.goods.SearchHistoryInfo;
import com.calnelia.dcw.view.strict.home_update.StrictSearchGoodsFragment;
import com.calnelia.framework.utils.ToastUtils;

import java.util.List;

public class SearchPresenter implements SearchContract.SearchModel.SearchModelCallback, SearchContract.SearchPresenter {

    private SearchContract.SearchView view;

    private SearchContract.SearchModel model;

    public SearchPresenter(SearchContract.SearchView view) {
        this.view = view;
        this.model = new SearchHistoryModel(this);
    }

    @Override
    public void loadHistory(Context context,String spellOrCrowd) {
        if (model != null) {
            model.loadHistory(context,spellOrCrowd);
        }
    }

    @Override
    public void saveHistory(Context context,SearchHistoryInfo entity, String searchContent,String spellOrCrowd) {
        if (model != null) {
            model.saveHistory(context,entity, searchContent,spellOrCrowd);
        }
    }

    @Override
    public void search(String from, String condition) {
        // Any from other than CROWD, including null, opens the strict goods search fragment.
        String fragmentName = "/view/strict/home_update/StrictSearchGoodsFragment";
        if (!TextUtils.isEmpty(from) && from.equals("CROWD")) {
            fragmentName = "/view/crowd/CrowdSearchFragment";
        }
        // The from tag is forwarded under StrictSearchGoodsFragment.CLASS_NAME, and greenChannel
        // makes ARouter skip its interceptors for this jump.
        ARouter.getInstance().build("/core/SingleFragmentActivity").withString("condition", condition)
                .withString("FRAGMENT_NAME", fragmentName)
                .withString(StrictSearchGoodsFragment.CLASS_NAME, from).
                greenChannel().navigation();
    }

    @Override
    public void onHistoryLoaded(List<SearchHistoryInfo> list) {
        // view may be null, and then a finished load is dropped.
        if (view != null) {
            view.showHistory(list);
        }
    }

    @Override
    public void onHistoryCleared() {
        if (view != null) {
            view.onHistoryCleared();
        }
    }

    @Override
    public void showInputError(Context context,String message) {
        ToastUtils.showNormalShort(context, message);
    }
}

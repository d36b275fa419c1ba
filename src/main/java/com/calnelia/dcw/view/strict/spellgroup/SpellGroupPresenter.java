/*
 * Links the fragment view to SpellGroupDataSource: search and fetchGoods pass the fragment's
 * activity as context to the data source, and the data source calls back here so results, page
 * info and page errors reach the fragment.
 */
package com.calnelia.dcw.view.strict.spellgroup;

import com.calnelia.dcw.bean.spell.SpellGroupPageInfo;

public class SpellGroupPresenter implements SpellGroupContract.Presenter, SpellGroupContract.Model.ModelCallback {

    private SpellGroupContract.ContractView fragment;
    private SpellGroupContract.Model dataSource;

    public SpellGroupPresenter(SpellGroupContract.ContractView fragment) {
        this.fragment = fragment;
        dataSource = new SpellGroupDataSource(this);
    }

    @Override
    public void search(String index) {
        dataSource.loadPageInfo(fragment.getActivity(), index);
    }

    @Override
    public void fetchGoods(String index, String filterTag, int curPage, int pageSize) {
        dataSource.loadPage(fragment.getActivity(), index, filterTag, curPage, pageSize);
    }

    @Override
    public void onResult(Object result) {
        fragment.showResult(result);
    }

    /**
     * Empty results are not passed on to the fragment.
     */
    @Override
    public void onEmpty() {
    }

    @Override
    public void onSuccess(SpellGroupPageInfo info) {
        // Page info is dropped when no fragment is held.
        if (fragment != null) {
            fragment.showPageInfo(info);
        }
    }

    @Override
    public void onError(int curPage) {
        fragment.showError(curPage);
    }
}

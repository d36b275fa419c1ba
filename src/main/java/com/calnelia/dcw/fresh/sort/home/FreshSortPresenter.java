/*
 * Links the fragment to FreshSortModel: each request call goes straight to the model, and the
 * model's callbacks come back here to be passed to the view. The constructor creates the model and
 * registers itself as its observer, so results can only arrive after construction.
 */
package com.calnelia.dcw.fresh.sort.home;

import android.content.Context;

import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.bean.fresh.sort.FreshSortMain;

import java.util.List;

public class FreshSortPresenter implements FreshSortContract.Model.ModelObserver, FreshSortContract.Presenter {
    private FreshSortContract.Model model;
    private FreshSortContract.View2 view;

    public FreshSortPresenter(FreshSortContract.View2 view) {
        this.view = view;
        model = new FreshSortModel();
        model.setDataObserver(this);
    }

    @Override
    public void requestFreshSort(Context context) {
        model.loadFreshSort(context);
    }

    @Override
    public void requestBanners(Context context) {
        model.loadBanners(context);
    }

    @Override
    public void onSortLoaded(FreshSortMain model) {
        // The null check keeps a callback from failing when no view is set; view is assigned only
        // in the constructor.
        if(view!=null){
            view.showCategories(model);
        }
    }

    @Override
    public void onBannersLoaded(List<Banner> models) {
        if(view!=null){
            view.showBanners(models);
        }
    }

    @Override
    public void onDataError() {
        if(view!=null){
            view.onDataError();
        }
    }
}

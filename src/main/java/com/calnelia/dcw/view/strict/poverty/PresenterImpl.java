/*
 * Sits between PovertyZoneFragment's view interface and ModelImpl. Load calls pass straight to the
 * model, and as the model's callback it relays each result to the view. It also opens the detail
 * screen through ARouter.
 */
package com.calnelia.dcw.view.strict.poverty;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.bean.goods.AppDiscountDTO;

import java.util.List;

public class PresenterImpl implements
        PovertyContract.Model.ModelCallback,
        PovertyContract.Presenter {
    private PovertyContract.View2 view;
    private PovertyContract.Model model;

    public PresenterImpl(PovertyContract.View2 view) {
        this.view = view;
        // Passing this makes the presenter the model's result receiver.
        this.model = new ModelImpl(this);
    }

    @Override
    public void loadRecords(Context mActivity, int pageNum,
                            int pageSize) {
        model.loadRecords(mActivity, pageNum, pageSize);
    }

    @Override
    public void loadBanners(Context mActivity) {
        model.loadBanners(mActivity);
    }

    @Override
    public void openDetail(int buyMainId) {
        // Opens the shared container activity, naming the detail fragment's route and putting
        // buyMainId as an int, the type PovertyDetailFragment reads.
        ARouter.getInstance()
                .build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/strict/poverty/PovertyDetailFragment")
                .withInt("buyMainId", buyMainId)
                .greenChannel()
                .navigation();


    }

    @Override
    public void onRecordsLoaded(AppDiscountDTO discountDTO) {
        if (view != null)
            view.onRecordsLoaded(discountDTO);
    }

    @Override
    public void onFailed() {
        // A model failure reaches the view as onLoadFailed.
        if (view != null)
            view.onLoadFailed();
    }

    @Override
    public void onBannersLoaded(List<Banner> list) {
        if (view != null)
            view.onBannersLoaded(list);
    }
}

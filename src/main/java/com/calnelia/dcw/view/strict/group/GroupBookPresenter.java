/*
 * Connects the group-booking view to its model and opens related screens through ARouter. Load
 * requests go straight to the model. The model calls back into this presenter, which forwards
 * banners, record pages and failures to the view when the view is not null. Two methods start
 * navigation instead of loading data: one opens the user's group list and one opens a group's
 * detail page.
 */
package com.calnelia.dcw.view.strict.group;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.bean.goods.AppGroupBookDTO;

import java.util.List;

/**
 * des:预约团Presenter
 */
public class GroupBookPresenter implements GroupBookContract.Model.ModelCallback, GroupBookContract.Presenter {

    /**
     * Each callback checks this for null before forwarding a result.
     */
    private GroupBookContract.View2 view;

    private GroupBookContract.Model model;

    public GroupBookPresenter(GroupBookContract.View2 view) {
        this.view = view;
        // The model is given this presenter as its callback, so its results return through
        // onBannersLoaded, onRecordsLoaded and onLoadFailed.
        this.model = new GroupBookModel(this);
    }


    @Override
    public void openMySpellGroups() {
        // Opens the group list route with the extra isNew set to "1".
        ARouter.getInstance()
                .build("/view/strict/group/MySpellGroupAct")
                .withString("isNew","1")
                .navigation();
    }

    @Override
    public void loadBanners(Context activity) {
        model.requestBanners(activity);
    }

    @Override
    public void loadRecords(Context activity, int pageIndex, int pageSize) {
        model.requestRecords(activity,pageIndex,pageSize);
    }

    @Override
    public void onBannersLoaded(List<Banner> response) {
        if (view != null) {
            view.onLoadBannerSuccess(response);
        }
    }

    /**
     * Passes the whole page to the view, which decides from its own page index whether to replace
     * or append.
     */
    @Override
    public void onRecordsLoaded(AppGroupBookDTO response) {
        if (view != null) {
            view.onLoadDataSuccess(response);
        }
    }


    @Override
    public void openGroupDetail(String buyMainId) {
        // greenChannel skips ARouter's interceptors for this navigation, and buyMainId is passed
        // as a string extra.
        ARouter.getInstance()
                .build("/strict/group/detail/SpellGroupDetailFragment")
                .withString("buyMainId", buyMainId)
                .greenChannel()
                .navigation();
    }


    /**
     * Reached only from record-page failures, because the banner request does not report errors.
     */
    @Override
    public void onLoadFailed() {
        if (view != null) {
            view.onLoadDataFailure();
        }
    }
}

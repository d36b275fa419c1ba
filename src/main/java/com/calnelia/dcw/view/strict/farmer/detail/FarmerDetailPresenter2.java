/*
 * Sits between a farmer-detail view and its data model. Requests from the view pass through the
 * router methods to the model, and the observer methods hand results back to the view. The
 * constructor builds a FarmerDetailPresenter as the model and passes it this object, which
 * implements the observer interface. Each forwarding call is skipped when its target is null.
 */
package com.calnelia.dcw.view.strict.farmer.detail;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.bean.goods.AppFarmerCommodityDTO;
import com.calnelia.dcw.bean.goods.AppFarmerDetailDTO;
import com.calnelia.framework.utils.ToastUtils;

public class FarmerDetailPresenter2 implements FarmerDetailContract.FarmerDetailModel.FarmerDetailObserver, FarmerDetailContract.FarmerDetailRouter {

    private FarmerDetailContract.FarmerDetailView view;
    private FarmerDetailContract.FarmerDetailModel model;

    public FarmerDetailPresenter2(FarmerDetailContract.FarmerDetailView view) {
        this.view = view;
        model = new FarmerDetailPresenter(this);
    }

    @Override
    public void requestDetail(Context activity, String buyMainId) {
        if (model != null) {
            model.requestDetail(activity, buyMainId);
        }
    }

    @Override
    public void showToast(Context activity, String msg) {
        // TextUtils.isEmpty is true for both null and "", so no toast is shown for either of them,
        // nor when there is no context.
        if (activity != null && !TextUtils.isEmpty(msg)) {
            ToastUtils.showNormalShort(activity, msg);
        }
    }

    @Override
    public void requestCommodities(Context activity, String commodityId, int pageIndex, int searchNum, String
            blockId) {
        if (model != null) {
            model.requestCommodities(activity, commodityId, pageIndex, searchNum, blockId);
        }
    }

    @Override
    public void openCommodityDetail(int buyMainId) {
        // The int id is sent as a String extra named buyMainId, and greenChannel makes ARouter
        // skip its interceptors for this jump.
        ARouter.getInstance().build("/strict/commodity/detail/CommodityDetailFragment").withString
                ("buyMainId",String.valueOf(buyMainId)).greenChannel().navigation();
    }


    @Override
    public void showDetail(AppFarmerDetailDTO detailDTO) {
        if (view != null) {
            view.showDetail(detailDTO);
        }
    }

    @Override
    public void showEmpty() {
        if (view != null) {
            view.showEmpty();
        }
    }

    @Override
    public void showCommodity(AppFarmerCommodityDTO farmerCommodityDTO) {
        if (view != null) {
            view.showCommodity(farmerCommodityDTO);
        }
    }
}

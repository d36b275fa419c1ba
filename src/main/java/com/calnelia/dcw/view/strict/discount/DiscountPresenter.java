/*
 * Sits between the discount view and DiscountModel, forwarding load calls to the model and the
 * model's callbacks to the view. Opening a record routes by ARouter path to the commodity detail
 * screen with the id as a string extra.
 */
package com.calnelia.dcw.view.strict.discount;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.bean.goods.AppDiscountDTO;

import java.util.List;

/**
 * @package: com.calnelia.dcw.view.strict.discount
 * @describe: 折扣区域 表现
 */
public class DiscountPresenter implements DiscountContract.Model.DataObserver, DiscountContract.Presenter{

    private DiscountContract.View2 view;
    private DiscountContract.Model model;

    public DiscountPresenter(DiscountContract.View2 view) {
        this.view = view;
        model = new DiscountModel();
        // Registering itself as observer here is what lets onDiscountLoaded, onLoadFailed and
        // onBannersLoaded reach this presenter.
        model.setDataObserver(this);
    }

    //加载折扣列表
    @Override
    public void loadDiscountList(Context context, int page, int pageSize) {
        model.fetchDiscountList(context, page, pageSize);
    }

    @Override
    public void loadBanners(Context context) {
        model.fetchBanners(context);
    }

    @Override
    public void openDetail(int buyMainId) {
        // greenChannel skips ARouter interceptors for this navigation; the id travels as a String,
        // so the receiving screen must read a string extra.
        ARouter.getInstance().build("/strict/commodity/detail/CommodityDetailFragment")
                .withString("buyMainId", String.valueOf(buyMainId))
                .greenChannel().navigation();
    }

    @Override
    public void onDiscountLoaded(AppDiscountDTO appDiscountDTO) {
        if (view != null) {
            view.showDiscountList(appDiscountDTO);
        }
    }

    @Override
    public void onLoadFailed() {
        if (view != null) {
            view.showError();
        }
    }

    @Override
    public void onBannersLoaded(List<Banner> banners) {
        if (view != null) {
            view.showBanners(banners);
        }
    }
}

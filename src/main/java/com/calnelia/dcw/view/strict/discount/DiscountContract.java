/*
 * Declares the three roles of the discount screen: a view that shows a discount page, banners or
 * an error, a presenter the view calls to load data or open a record, and a model that fetches
 * data and reports results to an observer registered through BaseModel.
 */
package com.calnelia.dcw.view.strict.discount;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.base.BaseView;
import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.bean.goods.AppDiscountDTO;

import java.util.List;

/**
 * @package: com.calnelia.dcw.view.strict.discount
 * @describe: 折扣区域 【规范】
 */
public class DiscountContract {

    interface View2 extends BaseView {
        //显示折扣列表
        void showDiscountList(AppDiscountDTO appDiscountDTO);

        //加载失败
        void showError();

        //显示广告
        void showBanners(List<Banner> banners);
    }

    interface Presenter {
        //加载折扣列表
        void loadDiscountList(Context context, int page, int pageSize);

        //加载广告
        void loadBanners(Context context);

        void openDetail(int buyMainId);//打开折扣商品详情
    }

    interface Model extends BaseModel {
        //加载折扣列表
        void fetchDiscountList(Context context, int page, int pageSize);

        //加载广告
        void fetchBanners(Context context);

        /**
         * Callback side of the model, implemented by the presenter, so fetch results flow from
         * model to presenter to view.
         */
        interface DataObserver extends BaseObserver {
            //加载折扣列表
            void onDiscountLoaded(AppDiscountDTO appDiscountDTO);

            //加载失败
            void onLoadFailed();

            //广告
            void onBannersLoaded(List<Banner> banners);
        }
    }
}

/*
 * Groups the interfaces of a view/loader/model split for a commodity screen. The view receives
 * banners, a commodity-type DTO and shop types, plus calls to start and stop a loading indicator.
 * The loader and the model expose the same three load calls, each taking a Context, and one of
 * them also takes a type name. The model's nested observer interface is the callback shape for
 * results coming back.
 */
package com.calnelia.dcw.view.strict.commodity;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.base.BaseView;
import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.bean.goods.AppCommodityTypeDTO;
import com.calnelia.dcw.bean.sort.ShopCommodityType;

import java.util.List;

public interface CommodityContract {

    interface CommodityView extends BaseView {

        void showBanners(List<Banner> list);

        void showLoading();

        void hideLoading();

        void showTypes(AppCommodityTypeDTO appCommodityTypeDTO);

        void showShopTypes(ShopCommodityType shopCommodityType);
    }

    interface CommodityLoader {
        void loadBanners(Context context);

        void loadTypes(Context context);

        void loadTypesByName(Context context, String typeName);
    }

    interface CommodityModel extends BaseModel {
        void loadBanners(Context context);

        void loadTypes(Context context);

        void loadTypesByName(Context context, String typeName);

        /**
         * Each loaded callback takes the same payload type as the matching show method on
         * CommodityView. onLoading and onComplete carry no data.
         */
        interface CommodityObserver extends BaseObserver {
            void onLoading();

            void onBannersLoaded(List<Banner> list);

            void onComplete();

            void onTypeLoaded(AppCommodityTypeDTO appCommodityTypeDTO);

            void onShopTypeLoaded(ShopCommodityType shopCommodityType);
        }
    }
}

/*
 * Declares the parts of an address lookup. The view has four display states, and the request
 * interface takes a keyword and coordinates as strings. The model runs lookups with an Android
 * Context and reports back through its nested listener, whose four callbacks match the view's four
 * states.
 */
package com.calnelia.dcw.view.main.video.edit.address;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.base.BaseView;

public interface AddressContract {

    interface AddressView extends BaseView {

        void showLoading();

        void hideLoading();

        void showLoadError();

        void showLoadSuccess();
    }

    interface AddressRequests {

        /** 查询某个地点的周边信息 */
        void requestNearbyPoi(String keyword, String latitude, String longitude);

        /** 根据地理坐标获取地址信息(逆地理编码) */
        void requestReverseGeocode(String latitude, String longitude);
    }

    interface AddressModel extends BaseModel {

        /**
         * The model's caller implements this to hear when a lookup starts, stops, fails or
         * succeeds.
         */
        interface AddressModelListener extends BaseObserver {
            void startLoading();

            void stopLoading();

            void loadFailed();

            void loadSucceeded();
        }

        void searchNearbyPoi(Context context, String keyword, String latitude, String longitude);

        void reverseGeocode(Context context, String latitude, String longitude);
    }
}

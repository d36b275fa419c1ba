/*
 * Declares the MVP contract for one order's detail screen. The presenter loads user info, loads
 * the order detail and confirms receipt through Model, passing a Context each time. The model
 * answers through Model.Listener, whose callbacks match the View2 show methods one to one, with
 * onError matching showLoadError.
 */
package com.calnelia.dcw.fresh.mine.order.detail;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.base.BaseView;
import com.calnelia.dcw.bean.fresh.FreshOrderDetailBean;
import com.calnelia.dcw.bean.fresh.FreshUserInfoBean;

public interface DetailContract {
    interface Presenter {
        void loadUserInfo();
        void loadOrderDetail(String orderId);
        void confirmReceive(String orderId);
    }
    interface View2 extends BaseView{
        void showDetail(FreshOrderDetailBean bean);
        void showLoadError();
        void showReceiveConfirmed();
        void showReceiveRejected();
        void showUserInfo(FreshUserInfoBean bean);
    }
    interface Model extends BaseModel{
        void loadUserInfo(Context context);
        void loadOrderDetail(Context context,String orderId);
        void confirmReceive(Context context,String orderId);

        /**
         * Callbacks run on whatever thread the model's subscriber delivers on, and a presenter
         * forwards each one directly to its view.
         */
        interface Listener extends BaseObserver{
            void onDetailLoaded(FreshOrderDetailBean bean);
            void onUserInfoLoaded(FreshUserInfoBean bean);
            /**
             * onError belongs to the detail load, which calls onError after the default error
             * handling; user info and receipt confirmation do not call it.
             */
            void onError();
            /**
             * Confirming receipt has two outcomes: onReceiveConfirmed on success, and
             * onReceiveRejected for one server error code.
             */
            void onReceiveConfirmed();
            void onReceiveRejected();
        }
    }
}

/*
 * Declares the MVP contract for refund requests. Through it a presenter can upload an image,
 * submit a quantity-based refund, or submit a refund with a price, memo and two image URLs. Model
 * runs each request with a Context and reports the outcome through Model.Listener. Each listener
 * callback matches one View2 show method.
 */
package com.calnelia.dcw.fresh.mine.order.refund;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.base.BaseView;
import com.calnelia.dcw.bean.fresh.RefundBean;

public interface RefundContract {
    interface Presenter {
        void uploadImage(String filePath);
        void submitRefund(String orderId, String quantity, String reason);

        /**
         * url1 and url2 are passed on as given. They are strings such as the ones a view receives
         * through showImageUploaded.
         */
        void submitRefundWithImages(String orderId, String reason, String price,String memo,String url1,String url2);

    }
    interface View2 extends BaseView{
        void showSuccess();
        void showRefundSubmitted(RefundBean bean);

        void showImageUploaded(String imageUrl);
        void showError();
    }
    interface Model extends BaseModel{
        void uploadImage(Context context, String filePath);
        void submitRefund(Context context,String orderId,String quantity,String reason);
        void submitRefundWithImages(Context context,String orderId,String reason,String price,String memo,String url1,String url2);

        interface Listener extends BaseObserver{
            /**
             * onSuccess belongs to submitRefundWithImages, and onRefundSubmitted belongs to
             * submitRefund.
             */
            void onSuccess();
            void onRefundSubmitted(RefundBean bean);
            /**
             * onError is raised only by a failed submitRefund.
             */
            void onError();
            void onImageUploaded(String imageUrl);
        }
    }
}

/*
 * Declares the claim payment screen's view, presenter and model roles, plus the observer the model
 * reports through. There are two flows. requestPay takes a payment channel, and its ClaimPayBean
 * comes back through onPayBeanReceived. requestDcPay takes a password and an account category, and
 * its ClaimDcPayBean comes back through onDcPayBeanReceived. Amounts are passed as Long values.
 */
package com.calnelia.dcw.view.strict.claimpay;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.base.BaseView;
import com.calnelia.dcw.bean.crowd.claim.ClaimDcPayBean;
import com.calnelia.dcw.bean.crowd.claim.ClaimPayBean;

public class ClaimPayContract {

    public interface ClaimPayView extends BaseView{
        void showLoading();
        void showDcPayResult(ClaimDcPayBean bean);
        void showPayResult(ClaimPayBean payBean);
    }

    public interface ClaimPayPresenter{
        void requestPay(String claimOrderNo
                , Integer payTypeEnum
                , String payChannel
                , Long wxRealPriceFen);

        void requestDcPay(String claimOrderNo, Integer payTypeEnum, Long payPriceFen, String dcPassword, String dcAccountCategory);
    }

    /**
     * Each model call receives the Context directly, not through a soft reference as in the
     * sign-in model.
     */
    public interface ClaimPayModel extends BaseModel{

        void requestPay(Context context
                , String claimOrderNo, Integer payTypeEnum
                , String payChannel, Long wxRealPriceFen);
        void requestDcPay(Context context
                , String claimOrderNo, Integer payTypeEnum
                , Long payPriceFen, String dcPassword, String dcAccountCategory);

        interface ClaimPayModelObserver extends BaseObserver{
            void onLoadStart();
            void onDcPayBeanReceived(ClaimDcPayBean claimDcPayBean);
            void onPayBeanReceived(ClaimPayBean claimPayBean);
        }
    }

}

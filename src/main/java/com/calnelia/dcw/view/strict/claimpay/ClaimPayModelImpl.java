/*
 * Sends the two claim payment requests through ClaimPayLoader and passes each non-null response to
 * the observer given at construction. Each request goes through RxHelper.toSubscribe with a
 * LoadingSubscriber built on the supplied Context, and true as the last argument. Neither
 * subscription is registered on an activity, unlike the sign-in model's addHttpVisit.
 */
package com.calnelia.dcw.view.strict.claimpay;

import android.content.Context;

import com.calnelia.dcw.api.ClaimPayLoader;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.crowd.claim.ClaimDcPayBean;
import com.calnelia.dcw.bean.crowd.claim.ClaimPayBean;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

public class ClaimPayModelImpl implements ClaimPayContract.ClaimPayModel{

    ClaimPayLoader api;

    /**
     * Set only in the constructor; setDataObserver below leaves it unchanged.
     */
    ClaimPayContract.ClaimPayModel.ClaimPayModelObserver observer;

    public ClaimPayModelImpl(ClaimPayContract.ClaimPayModel.ClaimPayModelObserver observer){
        this.observer = observer;
        this.api = new ClaimPayLoader();
    }

    @Override
    public void setDataObserver(BaseObserver observer) {

    }

    /**
     * payPriceFen receives the value the contract names wxRealPriceFen.
     */
    @Override
    public void requestPay(Context context, String claimOrderNo
            , Integer payTypeEnum, String payChannel, Long payPriceFen) {
        RxHelper.toSubscribe(api.getClaimPay(claimOrderNo,payTypeEnum,payChannel,payPriceFen),
                new LoadingSubscriber(context){
                    @Override
                    protected void _onNext(Object o) {
                        // Only a non-null response is forwarded, cast to ClaimPayBean.
                        if(o!=null){
                            observer.onPayBeanReceived((ClaimPayBean) o);
                        }
                    }

                    @Override
                    protected void _onError(String message, String code, boolean isShow) {
                        super._onError(message, code, isShow);
                    }
                },true);
    }

    @Override
    public void requestDcPay(Context context, String claimOrderNo
            , Integer payTypeEnum, Long payPriceFen, String dcPassword, String dcAccountCategory) {
        RxHelper.toSubscribe(api.getClaimDcPay(claimOrderNo,payTypeEnum,payPriceFen,dcPassword,dcAccountCategory),
                new LoadingSubscriber(context){
                    @Override
                    protected void _onNext(Object o) {
                        // Only a non-null response is forwarded, cast to ClaimDcPayBean.
                        if(o!=null){
                            observer.onDcPayBeanReceived((ClaimDcPayBean) o);
                        }
                    }

                    @Override
                    protected void _onError(String message, String code, boolean isShow) {
                        super._onError(message, code, isShow);
                    }
                },true);
    }
}

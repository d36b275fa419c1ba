/*
 * Connects the claim payment view to ClaimPayModelImpl and acts on the results. It builds the
 * model with itself as observer, and every request passes view.getActivity() as the Context. A
 * ClaimPayBean is handed to invokeAlipay, which starts a payment only for the ALIPAY type. A
 * ClaimDcPayBean goes straight to the view. Unlike the sign-in presenter, view is used without
 * null checks, so it must stay non-null for the presenter's whole life.
 */
package com.calnelia.dcw.view.strict.claimpay;

import android.app.Activity;

import com.calnelia.dcw.bean.crowd.claim.ClaimDcPayBean;
import com.calnelia.dcw.bean.crowd.claim.ClaimPayBean;
import com.calnelia.framework.pay.alipay.TradePayHelper;

public class ClaimPayPresenterImpl implements ClaimPayContract.ClaimPayModel.ClaimPayModelObserver,ClaimPayContract.ClaimPayPresenter{

    ClaimPayContract.ClaimPayView view;
    ClaimPayContract.ClaimPayModel model;

    public ClaimPayPresenterImpl(ClaimPayContract.ClaimPayView view){
        this.view = view;
        this.model = new ClaimPayModelImpl(this);
    }

    @Override
    public void requestPay(String claimOrderNo, Integer payTypeEnum, String payChannel, Long payPriceFen) {
        model.requestPay(view.getActivity(),claimOrderNo,payTypeEnum,payChannel,payPriceFen);
    }

    @Override
    public void requestDcPay(String claimOrderNo, Integer payTypeEnum, Long payPriceFen, String dcPassword, String dcAccountCategory) {
        model.requestDcPay(view.getActivity(),claimOrderNo,payTypeEnum,payPriceFen,dcPassword,dcAccountCategory);
    }

    @Override
    public void onLoadStart() {
        view.showLoading();
    }

    @Override
    public void onPayBeanReceived(ClaimPayBean claimPayBean) {
        //支付宝
        invokeAlipay(claimPayBean, view.getActivity());
    }

    @Override
    public void onDcPayBeanReceived(ClaimDcPayBean claimDcPayBean) {
        view.showDcPayResult(claimDcPayBean);
    }

    /**
     * Branches on payTypeCodeEnum, matched against PayTypeConstants by String equality. Only
     * ALIPAY acts: it passes tradeNo to TradePayHelper with null as the first argument. The other
     * listed types and any unknown code do nothing.
     */
    private void invokeAlipay(ClaimPayBean claimPayBean, Activity activity) {
        // A null bean or a null type is ignored; the check is needed because a switch on a null
        // String throws NullPointerException.
        if(claimPayBean!=null && claimPayBean.payTypeCodeEnum!=null) {
            try {
                switch (claimPayBean.payTypeCodeEnum) {
                    case PayTypeConstants.ALIPAY:
                        TradePayHelper.getInstance(activity).pay(null, claimPayBean.tradeNo);
                        break;
                    case PayTypeConstants.CALNELIA_PAY:
                        break;
                    case PayTypeConstants.QF_PC:
                        break;
                    case PayTypeConstants.WEIXIN:
                        break;
                    case PayTypeConstants.WEIXIN_H5:
                        break;
                    case PayTypeConstants.BAOFU:
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}

/*
 * Connects the checkout screen to CartOrderModel and turns model outcomes into view calls. The
 * constructor creates the model with this object as its callback, so every request the presenter
 * starts comes back through its ModelCallback methods. submitOrder chooses, by pay type, whether
 * order creation needs a trade-password check first. The model's order result then reaches
 * dispatchPayment, which starts the matching payment route. The fields orderVo and payTradeNo keep
 * the last submitted order and last trade result between those calls.
 */
package com.calnelia.dcw.fresh.cart.order;

import com.calnelia.dcw.bean.fresh.DeliveryInfoBean;
import com.calnelia.dcw.bean.fresh.FreshDeliveryGateBean;
import com.calnelia.dcw.bean.fresh.FreshTotalPriceBean;
import com.calnelia.dcw.bean.order.CreateOrderVo;
import com.calnelia.dcw.bean.order.PayTradeNo;
import com.calnelia.dcw.utils.JumpUtils;
import com.calnelia.dcw.utils.PayTool;
import com.calnelia.framework.pay.alipay.TradePayHelper;
import com.calnelia.framework.utils.StringUtils;

public class CartOrderPresenter implements CartOrderContract.OrderModel.ModelCallback,CartOrderContract.Presenter {

    private CartOrderContract.View2 view;
    private CartOrderContract.OrderModel model;
    /**
     * Holds the most recent order result, set in onTradeNo before the view is told.
     */
    PayTradeNo payTradeNo;
    /**
     * Set by submitOrder even when the value is null or has no pay type. dispatchPayment reads it
     * later for the weixinMini route.
     */
    CreateOrderVo orderVo;
    public CartOrderPresenter(CartOrderContract.View2 view) {
        this.view = view;
        this.model = new CartOrderModel(this);
    }


    @Override
    public void loadDeliveryGate(String type) {
        if (model != null) {
            model.loadDeliveryGate(view.getActivity(),type);
        }
    }

    @Override
    public void requestPayment(String type,String couponId,String extends1, String extends2,String extends3) {
        if (model != null) {
            model.requestPayment(view.getActivity(),type,couponId,extends1,extends2,extends3);
        }
    }

    @Override
    public void loadTotalPrice(Double longitude, Double latitude,Double distance) {
        if (model != null) {
            model.loadTotalPrice(view.getActivity(),longitude,latitude,distance);
        }
    }

    @Override
    public void loadDeliveryInfo() {
        if (model != null) {
            model.loadDeliveryInfo(view.getActivity());
        }
    }

    @Override
    public void onDeliveryGate(FreshDeliveryGateBean deliveryGate) {
        if (view != null) {
            view.loadSuccess(deliveryGate);
        }
    }

    @Override
    public void onLoadFailure() {
        if (view != null) {
            view.loadFailure();
        }
    }

    @Override
    public void dispatchPayment(String tradeNo, String type) {
        // Matches type exactly and case-sensitively. A type with no case, such as an unknown
        // string, does nothing.
        switch (type) {

            case "weixin":

                break;
            case "alipay":
                // For alipay, tradeNo here carries the payJson chosen by the model, not busId.
                TradePayHelper.getInstance(view.getActivity()).pay(null, tradeNo);
                break;
            case "baofu":
                PayTool.toSelfPay(view.getActivity(), tradeNo, "baofuPay");
                break;

            // These three in-app payment types only report PaySuccess to the view with the busId.
            // No payment request is made at this point.
            case "calneLiaPay":
            case "foodStamps":
                view.PaySuccess(tradeNo, type);
                break;
            case "memberPay":
                view.PaySuccess(tradeNo, type);
                break;
            // Uses the orderId from the last submitted order, not the tradeNo argument. The route
            // is skipped when no order has been submitted.
            case "weixinMini":
                if (orderVo != null) {
                    JumpUtils.jumpApplet(view.getActivity(), orderVo.orderId, "fresh");
                }
                break;
        }

    }

    @Override
    public void onConfirmFailure() {
        if (view != null) {
            view.confirmOrderFailure();
        }
    }

    @Override
    public void onShowDealDialog() {
        if (view != null) {
            view.showDealDialog();
        }
    }

    @Override
    public void onPayComplete() {
        if (view != null) {
            view.payComplete();
        }
    }

    @Override
    public void onTotalPrice(FreshTotalPriceBean totalPrice) {
            if (view != null) {
                view.getCartTotalPriceSuccess(totalPrice);
            }
    }

    @Override
    public void onDeliveryInfo(DeliveryInfoBean deliveryInfo) {
        if (view != null) {
            view.getDeliveryInfoSuccess(deliveryInfo);
        }
    }

    @Override
    public void onBindPhone() {
        if (view != null) {
            view.bindPhone();
        }
    }

    @Override
    public void onTradeNo(PayTradeNo cremateTradeNo) {
        payTradeNo=cremateTradeNo;
        if (view != null) {
            view.dispatchTradeInfo(cremateTradeNo);
        }
    }

    /**
     * For example, payType "memberPay" runs the trade-password check. If the check returns 1, the
     * order is created, onTradeNo stores the result and dispatchPayment calls view.PaySuccess. A
     * payType of "alipay" skips the password check. Types outside the five listed, and a null or
     * empty payType, start no request.
     */
    public void submitOrder(CreateOrderVo vo) {
        orderVo = vo;
        if (vo != null && !StringUtils.isEmpty(vo.payType)) {
            switch (vo.payType) {
                case "alipay":
                case "weixinMini":
                    createOrder(vo);
                    break;
                case "calneLiaPay":
                case "foodStamps":
                case "memberPay":
                    checkPasswordThenCreateOrder(vo);
                    break;
            }
        }
    }

    private void createOrder(CreateOrderVo vo) {
        if (model != null) {
            model.createOrder(view.getActivity(),vo);
        }
    }

    private void checkPasswordThenCreateOrder(CreateOrderVo vo) {
        if (model != null) {
            model.checkPasswordThenCreateOrder(view.getActivity(),vo);
        }
    }

    public void payByMember(String tradeNo, String amount) {
        if (model != null) {
            model.payByMember(view.getActivity(),tradeNo, amount);
        }
    }

    public void payByFoodStamps(String nno, String amount) {
        if (model != null) {
            model.payByFoodStamps(view.getActivity(),nno, amount);
        }
    }

    @Override
    public void payByBalance(String nno, String amount) {
        if (model != null) {
            model.payByBalance(view.getActivity(),nno, amount);
        }
    }

    @Override
    public void checkPasswordThenPay(String orderId, String payType, String couponId, String extends1,String extends2) {
        if (model != null) {
            model.checkPasswordThenPay(view.getActivity(),orderId,payType,couponId,extends1,extends2);
        }
    }

}

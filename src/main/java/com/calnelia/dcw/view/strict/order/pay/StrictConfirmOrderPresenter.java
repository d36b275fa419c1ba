/*
 * Drives the order confirmation and payment screen by passing view requests to a PayModelImpl and
 * turning that model's callbacks into view updates. submitWithFlag picks the model call for each
 * payType string. onConfirmOrderLoaded caches the order and pushes farmers and pay options to the
 * view, but skips lists that are unchanged. onTradeNoWithType chooses the payment channel; for
 * trade numbers carrying a payUrl it opens a browser and records payBrowserOpened and mainOrderId,
 * which the openPayStatus methods read later to show the status screen. requestPayment builds a
 * CommonPayPresenter request.
 */
package com.calnelia.dcw.view.strict.order.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.application.DcLog;
import com.calnelia.dcw.bean.goods.SpellGroupShareInfoBean;
import com.calnelia.dcw.bean.order.CreateOrderVo;
import com.calnelia.dcw.bean.order.OrderPayZeroBean;
import com.calnelia.dcw.bean.order.PayTradeNo;
import com.calnelia.dcw.bean.strict.StrictConfirmOrderBean;
import com.calnelia.dcw.pay.CommonPayPresenter;
import com.calnelia.dcw.utils.JumpUtils;
import com.calnelia.dcw.utils.PayTool;
import com.calnelia.dcw.view.strict.order.pay.PayContract.PayModel;
import com.calnelia.dcw.view.strict.order.pay.PayContract.PayModel.PayModelObserver;
import com.calnelia.dcw.view.strict.order.pay.PayContract.PayPresenter;
import com.calnelia.dcw.view.strict.order.pay.PayContract.PayView;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.pay.alipay.TradePayHelper;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StrictConfirmOrderPresenter implements PayModelObserver, PayPresenter {

    private PayView view;
    private PayModel payWorker;
    private StrictConfirmOrderBean confirmOrder;
    /**
     * paysJson and farmersJson hold the Gson JSON of the lists last sent to the view, and
     * realAmount holds the bean.real sent with paysJson; applyOrderData compares against them to
     * skip repeat updates.
     */
    private double realAmount;
    private String paysJson, farmersJson;
    /**
     * Set by onTradeNoWithType when a browser payment page opens, then read and cleared by the two
     * openPayStatus methods.
     */
    private String mainOrderId;
    public boolean payBrowserOpened = false;

    public StrictConfirmOrderPresenter(PayView view) {
        this.view = view;
        this.payWorker = new PayModelImpl(this);
    }


    @Override
    public void refresh() {
        // Does nothing until a loaded order with a non-null coupon list is cached; an empty list
        // only shows a toast.
        if (confirmOrder != null && confirmOrder.coupons != null) {
            if (confirmOrder.coupons.size() > 0) {
                // The Serializable cast throws ClassCastException if the coupon list's runtime
                // type does not implement Serializable.
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/strict/cart/ChooseCouponFragment")
                        .withSerializable("coupons", (Serializable) confirmOrder.coupons).navigation();
            } else
                ToastUtils.showNormalShort(view.getActivity(), "无可用优惠券");
        }
    }

    @Override
    public void submit(CreateOrderVo vo) {
        payWorker.checkTradePassword(view.getActivity(), vo);
    }

    @Override
    public void checkPassword(CreateOrderVo vo) {
        payWorker.createOrder(view.getActivity(), vo);
    }

    /**
     * Each pay* method hands its arguments to a fixed model method, and the names differ: for
     * example, payByAlipay calls payWithCard and payByBalance calls queryConfirmOrder.
     */
    @Override
    public void payByCard(String code, String message) {
        payWorker.payWithBalance(view.getActivity(), code, message);
    }

    @Override
    public void payByUnion(String code, String message) {
        payWorker.payWithThirdParty(view.getActivity(), code, message);
    }

    @Override
    public void payByAlipay(String code, String message) {
        payWorker.payWithCard(view.getActivity(), code, message);
    }

    @Override
    public void payByWeixin(String code, String message) {
        payWorker.payWithAccount(view.getActivity(), code, message);
    }

    @Override
    public void payByBalance(String code, String message) {
        payWorker.queryConfirmOrder(view.getActivity(), code, message);
    }

    @Override
    public void submitWithFlag(CreateOrderVo orderVo, boolean isAllOff) {
        String payType = orderVo.payType;
        // A null or empty payType returns without any model call or view callback.
        if (StringUtils.isEmpty(payType)) return;
        // enterpriseGroupPay and calneLiaPay submit directly when isAllOff is true and otherwise
        // create the order through checkPassword. foodStamps always creates the order, memberPay
        // checks the trade password first, the other listed types submit through payBySms, and any
        // unknown type shows a toast.
        switch (payType) {
            case "enterpriseGroupPay":
            case "calneLiaPay":
                if (isAllOff) {
                    payWorker.submitPayOrder(view.getActivity(), orderVo);
                } else {
                    checkPassword(orderVo);
                }
                break;
            case "foodStamps":
                checkPassword(orderVo);
                break;
            case "memberPay":
                submit(orderVo);
                break;
            case "alipay":
            case "calneLiaPay_alipay":
            case "calneLiaPay_weixinMini":
            case "enterpriseGroupPay_alipay":
                payBySms(orderVo);
                break;
            case "weixinMini":
            case "weixinPayFor":
                payBySms(orderVo);
                break;
            case "weixin":
                payBySms(orderVo);
                break;
            case "receivedPay":
                payBySms(orderVo);
                break;
            case "smsPay":
                payBySms(orderVo);
                break;
            case "baofu":
                payBySms(orderVo);
                break;
            default:
                if (view != null)
                    Toast.makeText(view.getActivity(), "该支付方式暂未开通", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void payZero(OrderPayZeroBean bean) {
        payWorker.payZeroOrder(view.getActivity(), bean);
    }

    /**
     * Only calls submitPayOrder with the view's activity, the same call the isAllOff branch makes.
     */
    private void payBySms(CreateOrderVo orderVo) {
        payWorker.submitPayOrder(view.getActivity(), orderVo);
    }

    @Override
    public void onConfirmOrderLoaded(StrictConfirmOrderBean bean) {
        // A null bean leaves the previously cached order in place.
        if (bean == null) return;
        confirmOrder = bean;
        applyOrderData(bean);
    }

    private void applyOrderData(StrictConfirmOrderBean bean) {
        // Any exception is caught and logged, so a failure partway through can leave the farmers
        // updated but not the pays.
        try {
            List<StrictConfirmOrderBean.FarmersEntity> pairs = bean.farmers;
            if (pairs != null) {
                String json = new Gson().toJson(pairs);
                // Farmers go to the view only when their JSON differs from the last pushed value,
                // while dispatch below runs on every call.
                if (StringUtils.isEmpty(farmersJson) || !farmersJson.equals(json)) {
                    farmersJson = json;
                    view.assignGoods(pairs);
                }
            }
            view.dispatch(bean);
            List<StrictConfirmOrderBean.PaysEntity> pays = bean.pays;
            if (pays != null && pays.size() > 0) {
                String json = new Gson().toJson(pays);
                // The update is skipped only when both the JSON and the real amount match the last
                // applied values; a change in either one reapplies the pays.
                if (!StringUtils.isEmpty(paysJson) && paysJson.equals(json) && this.realAmount == bean.real)
                    return;
                paysJson = json;
                this.realAmount = bean.real;
                // When usableAmount is null or above real, for example 50 against 30, the first
                // calneLiaPay_alipay or calneLiaPay_weixinMini entry is removed from bean.pays
                // itself. The break ends the loop right after the removal, and paysJson keeps the
                // list as it was before the removal.
                if (bean.usableAmount == null || bean.usableAmount > bean.real) {
                    for (StrictConfirmOrderBean.PaysEntity pe : pays) {
                        if ("calneLiaPay_alipay".equals(pe.payType) || "calneLiaPay_weixinMini".equals(pe.payType)) {
                            pays.remove(pe);
                            break;
                        }
                    }
                }
                // If real is zero or below, the first non-null calneLiaPay entry is marked checked
                // and sent as the only option; for example, real 0 with [alipay, calneLiaPay]
                // shows only calneLiaPay. If there is no such entry, or real is positive, the full
                // list is sent.
                for (int i = 0; i < pays.size(); i++) {
                    if (bean.real <= 0) {
                        if (pays.get(i) != null && "calneLiaPay".equals(pays.get(i).payType)) {
                            List<StrictConfirmOrderBean.PaysEntity> payEntities = new ArrayList<>();
                            StrictConfirmOrderBean.PaysEntity payEntity = pays.get(i);
                            payEntity.isCheck = true;
                            payEntities.add(payEntity);
                            view.assignPay(payEntities);
                            return;
                        }
                    }
                }
                view.assignPay(pays);
            }
        } catch (Exception e) {
            DcLog.logInfo("StrictConfirmOrderPresenter", "applyOrderData failed: " + e);
        }
    }

    @Override
    public void onPayDone() {
        view.showIsCard();
    }

    @Override
    public void onPasswordRequired() {
        view.showDealDialog();
    }

    @Override
    public void onBalanceDone() {
        if(view!=null)view.payComplete();
    }

    @Override
    public void onTradeNo(PayTradeNo bean) {
        if (view != null)
            view.weixinPayForSuccess(bean);
    }

    @Override
    public void onReceived() {
        if (view != null)
            view.enterpriseGroupPaySuccess();
    }

    @Override
    public void onTradeNoWithType(PayTradeNo bean, String payType) {
        view.prePay(bean);
        bean.payType = payType;
        // A trade number with an openGroupId posts a PayTradeNoEvent carrying that id on
        // EventBus2.
        if (bean != null && (!TextUtils.isEmpty(bean.openGroupId)))
            EventBus2.post(new EventMessages.PayTradeNoEvent(bean.openGroupId));

        // The browser state is reset for each trade number, so an earlier payment's flag cannot
        // open the status screen.
        payBrowserOpened = false;
        mainOrderId = "";
        if (null != bean) {
            mainOrderId = bean.mainOrderId;
            // allinPay orders are paid in the browser
            if (!TextUtils.isEmpty(bean.tradeNo) && bean.tradeNo.contains("allinPay") && bean.tradeNo.contains("payUrl")) {
                // splintString parses tradeNo into a key/value map. The browser opens only if both
                // the payType and payUrl keys are present, and payBrowserOpened records what
                // openBrowser returned.
                HashMap<String, String> payUrlMap = SysUtils.splintString(bean.tradeNo);
                if (payUrlMap.containsKey("payType") && payUrlMap.containsKey("payUrl")) {
                    mainOrderId = bean.mainOrderId;
                    payBrowserOpened = SysUtils.openBrowser(view.getActivity(), payUrlMap.get("payUrl"));
                }
                // Any tradeNo containing both markers returns here even if the keys were missing,
                // so the channel dispatch below does not run.
                return;
            }
        }

        // Alipay variants start TradePayHelper with tradeNo, and the balance-style types report
        // paySuccess straight away. The weixinMini variants jump to the applet with mainOrderId,
        // baofu goes to PayTool, weixin does nothing here, and any other type goes to commonPay.
        switch (payType) {
            case "calneLiaPay_alipay":
            case "enterpriseGroupPay_alipay":
            case "alipay":
                if (bean != null && !StringUtils.isEmpty(bean.tradeNo))
                    TradePayHelper.getInstance(view.getActivity()).pay(null, bean.tradeNo);
                break;
            case "calneLiaPay":
            case "enterpriseGroupPay":
            case "foodStamps":
            case "memberPay":
            case "smsPay":
                view.paySuccess(bean, payType);
                break;
            case "weixinMini":
            case "calneLiaPay_weixinMini":
                JumpUtils.jumpApplet(view.getActivity(), bean.mainOrderId, "eshop");
                break;
            case "baofu":
                if (bean != null && !StringUtils.isEmpty(bean.tradeNo))
                    PayTool.toSelfPay(view.getActivity(), bean.tradeNo, "baofuPay");
                break;
            case "weixin":
                break;
            default:
                view.commonPay(bean);
                break;
        }
    }

    @Override
    public void onOrderId(String mainOrderId) {
        // Without a loaded confirmation, the id is neither stored nor passed to the view.
        if (confirmOrder != null) {
            confirmOrder.mainOrderId = mainOrderId;
            if (view != null)
                view.tranMainOrderId(mainOrderId);
        }
    }

    @Override
    public void onOrderNotFound() {
        if (view != null)
            view.go2Card();
    }

    @Override
    public void onOrderClosed() {
        if (view != null)
            view.upData();
    }

    @Override
    public void onZeroPaid() {
        if (view != null) {
            view.payZeroByYuESuccess();
        }
    }

    @Override
    public void onZeroPayFailed() {
        if (view != null)
            view.payZeroByYuEDefeat();
    }

    @Override
    public void onFail(String message, String code) {
        if (view != null)
            view._onError(message, code);
    }

    @Override
    public void onStatusLoaded() {
        if (view != null) {
            view.receivedPaySuccess();
        }
    }

    public void openPayStatusAfterAllin(Activity mContext, boolean isGroup) {
        // Opens the status screen with request code 8888 only if a browser payment was opened and
        // an order id exists. The flag is then cleared so the screen does not open a second time.
        if (payBrowserOpened && !TextUtils.isEmpty(mainOrderId)) {
            ARouter.getInstance()
                    .build("/crowd/selfsale/SelftSalePayStatusActivity")
                    .withString("mainOrderId", mainOrderId)
                    .withString("isNew", "1")
                    .withBoolean("isGroup", isGroup)
                    .withString("payType", "allinPay")
                    .navigation(mContext, 8888);
            payBrowserOpened = false;
            DcLog.logInfo(" alinpay stuta ", " StrictConfirmOrderPresenter 1 ");
        }
    }

    public void openPayStatusWithShare(Activity mContext, boolean isGroup, String openGroupId,
                                       String orderDetailId, String isNew, boolean isNewUser, SpellGroupShareInfoBean shareInfo) {
        // Unlike openPayStatusAfterAllin, this checks only the flag, so mainOrderId may be empty;
        // it also forwards the group, new-user and share details.
        if (payBrowserOpened) {
            ARouter.getInstance()
                    .build("/crowd/selfsale/SelftSalePayStatusActivity")
                    .withString("mainOrderId", mainOrderId)
                    .withString("isNew", isNew)
                    .withBoolean("isGroup", isGroup)
                    .withString("openGroupId", openGroupId)
                    .withString("orderDetailId", orderDetailId)
                    .withBoolean("isNewUser", isNewUser)
                    .withString("payType", "allinPay")
                    .withSerializable("shareInfo", shareInfo)
                    .navigation(mContext, 8888);
            payBrowserOpened = false;
            DcLog.logInfo(" alinpay stuta ", " StrictConfirmOrderPresenter 2 ");
        }
    }

    public void requestPayment(Context context, PayTradeNo bean, String payType) {
        if (bean == null) return;
        // Uses topOrderNo as the order code when mainOrderId is empty.
        String orderCode = !TextUtils.isEmpty(bean.mainOrderId) ? bean.mainOrderId : bean.topOrderNo;
        // The overrides are applied in order, and shopTop wins: an enterpriseGroupPay bean with
        // only a topOrderNo sends shopTop, not enterpriseGroup.
        if (!TextUtils.isEmpty(bean.payType) && bean.payType.equals("enterpriseGroupPay"))
            payType = "enterpriseGroup";
        if (TextUtils.isEmpty(bean.mainOrderId)) payType = "shopTop";
        String appver = SysUtils.getVersionName(context);

        String tokenId = null;
        String privateKey = null;
        String pwd = null;
        // Credentials are filled only when bean.pwd is set, and pwd is the MD5 of tokenId,
        // privateKey and bean.pwd joined as strings from the stored user data. Without bean.pwd,
        // tokenId, privateKey and pwd all stay null.
        if (!TextUtils.isEmpty(bean.pwd)) {
            UserBean userBean = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
            tokenId = (String) Hawk.get("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key");
            privateKey = userBean.privateKey;
            pwd = SysUtils.getMD5(tokenId + privateKey + bean.pwd);
        }

        // bean.payType is sent separately from the payType that may have been overridden above,
        // together with ANDROID as the platform and the app's version name.
        CommonPayPresenter.getInstance().submitCommonPay(context, orderCode
                , payType, "ANDROID", bean.payType, appver, privateKey, pwd, bean.smsCode);
    }
}

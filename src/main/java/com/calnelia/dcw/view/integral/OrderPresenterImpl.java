/*
 * Drives the points-gift order page. initData reads the quantity and gift type from the launching
 * intent, changeNum asks the model for order details, and onIntegralOrderLoaded fills the view and
 * stores the total price. pay submits the order, and for account payment it does so only after the
 * server reports a trade password. onOrderSubmitted then sends the returned order string to the
 * view method for that pay type, checking the stored total against the user's balance for account
 * payment. submitSignedOrder sends the signed payment request, and a successful payment finishes
 * the page.
 */
package com.calnelia.dcw.view.integral;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.dcw.bean.integral.IntegralOrder;
import com.calnelia.dcw.model.integral.IntegralOrderModel;
import com.calnelia.dcw.model.integral.IntegralOrderModelImpl;
import com.calnelia.dcw.utils.JumpUtils;
import com.calnelia.dcw.utils.MD5Util;
import com.calnelia.dcw.widget.dialog.ConfirmDialogHelper;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.SysUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

public class OrderPresenterImpl implements
        IntegralOrderModel.IntegralOrderObserver,OrderContract.OrderPresenter {

    private OrderContract.OrderView view;
    private IntegralOrderModel model;
    /**
     * Read once from Hawk at construction and not reloaded, so the address, private key and
     * usableSum used below come from the stored value at page creation.
     */
    private UserBean user;
    private ApiRepository tradePwdApi;

    /**
     * Starts at 0 and is set only by initData; changeNum passes its own argument to the model
     * without updating this field, so totals are computed with the intent quantity.
     */
    private int num;
    private String gifType;
    /**
     * Set in onIntegralOrderLoaded and read by the account balance check in onOrderSubmitted, so
     * an order must be loaded before an account payment is routed.
     */
    private float totalPrice;


    public OrderPresenterImpl(OrderContract.OrderView view) {
        this.view = view;
        this.model = new IntegralOrderModelImpl();
        model.setDataObserver(this);
        this.num = 0;
        user = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
        tradePwdApi = new ApiRepository();
    }

    @Override
    public void pay(int id, String addressId, int num, String payType) {
        if (payType.equals("account")) {
            checkTradePwdAndPay(id, addressId, num, payType);
        } else {
            if (TextUtils.isEmpty(payType)) {
                model.submitIntegralOrder(view.getActivity(), id, addressId, num, payType);
            } else {
                model.submitIntegralOrder(view.getActivity(), id, addressId, num, payType);
            }
        }
    }

    public void checkTradePwdAndPay(int id, String addressId, int num, String payType) {
        // Checks TRADE_PWD through a loading subscriber tied to the activity; any reply other than
        // 1 opens the set-password prompt instead of submitting.
        RxHelper.toSubscribe(tradePwdApi.isPwdTypeCheckable("TRADE_PWD"),
                new LoadingSubscriber<Integer>(view.getActivity()) {
                    @Override
                    protected void _onNext(Integer integer) {
                        // 1 means a trade password has already been set
                        if (integer == 1) {
                            model.submitIntegralOrder(view.getActivity(), id, addressId, num, payType);
                        } else {
                            showSetTradePwdDialog();
                        }
                    }
                }, true);
    }

    private void showSetTradePwdDialog(){
        view.showToast("");
        // Confirming opens SMSVerifyFragment inside SingleFragmentActivity with type
        // DEAL_FORGET_PWD; cancelling only dismisses the dialog.
        ConfirmDialogHelper dialog = new ConfirmDialogHelper(view.getActivity());
        dialog.show("设置交易密码","未设置交易密码，是否要去设置","去设置","取消");
        dialog.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {
            @Override
            public void onCloseClick() {
                dialog.dismiss();
            }

            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/me/safe/SMSVerifyFragment")
                        .withString("type", "DEAL_FORGET_PWD")
                        .navigation();
            }
        });
    }

    @Override
    public void changeNum(int num) {
        model.loadIntegralOrder(view.getActivity(), num);
    }

    @Override
    public void initData() {
        // A missing "num" extra gives 0. A gift type of "1" locks the quantity field, and any
        // other value, including null, leaves it editable.
        this.num = view.getActivity().getIntent().getIntExtra("num", 0);
        this.gifType = view.getActivity().getIntent().getStringExtra("gifType");
        view.setNum(SysUtils.goToString(num));
        view.setNumEditable(!TextUtils.equals(gifType, "1"));
    }

    @Override
    public void submitSignedOrder(String orderStr, String payType) {
        // The signature is the MD5 of the stored token id, the user's private key and the pay type
        // joined in that order. String.valueOf turns a missing token into the text "null" inside
        // the hash, while the last argument passes it on as null.
        model.payIntegralOrder(view.getActivity(), orderStr, user.privateKey,
                MD5Util.toMD5(String.valueOf((Object) Hawk.get("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key"))
                        + user.privateKey + payType), (String)Hawk.get("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key"));
    }

    @Override
    public void onIntegralOrderLoaded(IntegralOrder integralOrder) {
        // Address details come from the cached user, not from the loaded order, and showCount
        // receives the address id.
        if (user.userInfoDTO.appUserAddressDTO!=null){
            view.setAddressEmpty(false);
            view.setUserName(user.userInfoDTO.appUserAddressDTO.userName);
            view.setPhone(user.userInfoDTO.appUserAddressDTO.phone);
            view.setAddress(user.userInfoDTO.appUserAddressDTO.provinceName
                    + user.userInfoDTO.appUserAddressDTO.cityName
                    + user.userInfoDTO.appUserAddressDTO.areaName
                    + user.userInfoDTO.appUserAddressDTO.address);
            view.showCount(user.userInfoDTO.appUserAddressDTO.addressId);
        } else {
            view.setAddressEmpty(true);
        }
        view.setGiftName(integralOrder.giftName);
        view.setGiftImage(integralOrder.imgPath);
        view.setIntegral(SysUtils.goToString(integralOrder.integral));
        view.setPrice(SysUtils.calculateProfit(integralOrder.price));
        view.setUsableIntegral(SysUtils.goToString(integralOrder.usableIntegral));
        // A price of zero or less shows an empty pay-type list, so the order offers no channel to
        // choose.
        if (integralOrder.price <= 0) {
            ArrayList<IntegralOrder.PayTypeListBean> payTypeList = new ArrayList<>();
            view.showPayTypes(payTypeList);
        } else {
            view.showPayTypes(integralOrder.payTypeList);
        }
        // For example, price 12.5 and num 2 give totalPrice 25.0, and integral 300 gives 600
        // points, each formatted by SysUtils for display.
        totalPrice = integralOrder.price * num;
        view.showIntegralAndPrice(SysUtils.goToString(Integer.valueOf(integralOrder.integral * num)),
                SysUtils.getTwoPoint(totalPrice));
    }

    @Override
    public void onMessage(String message) {
        view.showToast(message);
    }

    @Override
    public void onOrderSubmitted(String orderStr, String payType) {
        // "weixinMini" hands the order string to JumpUtils.jumpApplet with the tag jifen instead
        // of calling a view method, and any unlisted type only dismisses the loading indicator.
        switch (payType) {
            case "zhifubao":
                view.payByZhifubao( "" + orderStr);
                break;
            case "weixin":
                view.payByWeixin("" + orderStr);
                break;
            case "account":
                // Only a total strictly above the balance is refused: totalPrice 25.0 with
                // usableSum 20 shows the toast and stops, while usableSum 25 proceeds to
                // payByAccount.
                if (totalPrice>user.userInfoDTO.usableSum){
                    view.showToast("余额不足");
                } else {
                    view.payByAccount("" + orderStr);
                }
                break;
            case "baofu":
                view.payByBaofu("" + orderStr);
                break;
            case "weixinMini":
                JumpUtils.jumpApplet(view.getActivity(),orderStr,"jifen");
                break;
            default:
                view.dismissLoading();
        }
    }

    @Override
    public void onFailure(String failureMessage) {
        // Failures and other messages both appear as pay errors, while onMessage only shows a
        // toast.
        view.showPayError(failureMessage);
    }

    @Override
    public void onPaySuccess() {
        view.finishPage();
    }

    @Override
    public void onOtherMessage(String message) {
        view.showPayError(message);
    }

    @Override
    public void onDestroy() {

    }
}

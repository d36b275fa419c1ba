/*
 * Declares the points-gift order screen. The view has setters for the address, gift, price and
 * count fields, the pay-type list, one launcher per pay channel and result display. The presenter
 * loads data, changes the quantity, submits a payment and submits a signed order.
 */
package com.calnelia.dcw.view.integral;

import com.calnelia.dcw.base.BaseView;
import com.calnelia.dcw.bean.integral.IntegralOrder;

import java.util.List;

public interface OrderContract {

    interface OrderView extends BaseView {

        void setUserName(String name);

        void setPhone(String phone);

        void setAddressEmpty(boolean isEmpty);

        void setAddress(String address);

        void setGiftName(String name);

        void setGiftImage(String url);

        void setIntegral(String integral);

        void setPrice(String price);

        void setUsableIntegral(String usableIntegral);

        void setTradeNum(String trade);

        void showRemainingCount(int remaining);

        void showCount(int num);

        void setNumEditable(boolean editable);

        void setNum(String num);

        void showPayTypes(List<IntegralOrder.PayTypeListBean> payTypes);

        void showIntegralAndPrice(String integral, String price);

        void showToast(String message);

        /**
         * Each payBy method receives the order string from onOrderSubmitted and is chosen by the
         * pay type the order was submitted with.
         */
        void payByZhifubao(String orderStr);

        void payByAccount(String orderNo);

        void payByWeixin(String orderStr);

        void payByBaofu(String orderStr);

        void showPaySuccess(String msg);

        void showPayError(String msg);

        void finishPage();

        void dismissLoading();
    }

    interface OrderPresenter {

        void initData();

        void changeNum(int num);

        /**
         * payType selects the flow: "account" first checks for a trade password, and any other
         * value submits the order directly.
         */
        void pay(int id, String addressId, int num, String payType);

        void submitSignedOrder(String orderNo, String payType);

        void onDestroy();
    }
}

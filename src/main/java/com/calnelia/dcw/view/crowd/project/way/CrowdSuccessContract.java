/*
 * Defines the two sides of the order confirmation screen: the presenter reads the order from its
 * host and pushes formatted strings and counts into the View2 setters, then reports a created
 * order back through showSuccess.
 */
package com.calnelia.dcw.view.crowd.project.way;

import android.content.Context;

import com.calnelia.dcw.base.BaseView;
import com.calnelia.dcw.bean.crowd.CrowdSuccess;

public interface CrowdSuccessContract {
    interface View2 extends BaseView {
        void setAreaText(String text);

        void setPriceText(String text);

        void setShareCount(String text);

        void setDeadline(String text);

        void setReturnNames(String text);

        void setUnitPrice(String text);

        void setRemainingShares(String text);

        void setTotalAmount(String text);

        void showToast(String message);

        void setProjectName(String text);

        void setUsableBalance(String text);

        void setMoneyNum(String text);

        /**
         * The four return setters receive a positive count of units chosen for that kind of
         * return.
         */
        void setEquityReturn(int amount);

        void setPhysicalReturn(int amount);

        void setCombinedReturn(int amount);

        void setPresaleReturn(int amount);

        void setNeedAddress(boolean isShow);

        void goToPay();
        /**
         * 成功
         *
         * @param orderNo
         */
        void showSuccess(String orderNo,CrowdSuccess crowd);
    }

    interface Presenter {
        void submitOrder();

        /**
         * 初始化数据
         *
         * @param context
         */
        void initData(Context context);

        /**
         * 提交订单  （带上备注）
         *
         * @param remark 备注
         */
        void submitWithRemark(String remark, int addressId);

        /**
         * Checks that a user is cached and, when the order needs delivery, that addressId is not
         * the -1 placeholder before calling goToPay.
         */
        void checkAndSubmit(int addressId);
    }
}

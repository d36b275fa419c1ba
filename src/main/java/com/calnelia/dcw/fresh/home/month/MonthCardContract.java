/*
 * Splits the card screen into view, presenter and model roles. The presenter asks the model for
 * card info, an experience card, card goods or a card order, and the model answers through
 * MonthCardObserver. Each observer callback has a matching view method, so the presenter can relay
 * results straight to the screen. toLogin and the address callback let a request end by sending
 * the user to login or to address entry instead of reporting a failure.
 */
package com.calnelia.dcw.fresh.home.month;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.base.BaseView;
import com.calnelia.dcw.bean.fresh.FreshMonthCardSpecBean;
import com.calnelia.dcw.bean.fresh.FreshMonthPayBean;

/**
 * <pre>
 *     desc   : 会员卡的契约类
 * </pre>
 */

public interface MonthCardContract {

    interface FreshMonthCardView extends BaseView {

        void queryInfoFailure();

        void queryInfoSuccess(FreshMonthCardSpecBean data);

        void getExpCardSuccess();

        void getExpCardFailure();

        void createCardOrderSuccess(FreshMonthPayBean data);

        void toLogin();

        void toFreshAddress();
    }

    interface MonthCardPresenter {

        void requestCardInfo();

        void requestExpCard(String cardNo);

        void requestCardGoods(int pageNo, int pageSize, String cardId);

        /**
         * cardId is an int and couponNo a long here, and the presenter passes both to the model's
         * createCardOrder without change.
         */
        void requestCreateCardOrder(int cardId, int payType, String addressId, long couponNo);
    }

    interface MonthCardModel extends BaseModel {

        void queryInfo(Context context);

        void getExpCard(Context context, String cardNo);

        /**
         * The presenter passes pageNo, pageSize and cardId here, in this order.
         */
        void loadCardGoods(Context context, int pageNo, int pageSize, String cardId);

        void createCardOrder(Context context, int cardId, int payType, String addressId, long couponNo);

        /**
         * getExpCard can end in any one of onExpCardSuccess, onExpCardFailed, toLogin or
         * onFreshAddressRequired.
         */
        interface MonthCardObserver extends BaseObserver {

            void onQueryInfoFailed();

            void onCardSpecLoaded(FreshMonthCardSpecBean data);

            void onExpCardSuccess();

            void onExpCardFailed();

            void onCardOrderCreated(FreshMonthPayBean data);

            void toLogin();

            void onFreshAddressRequired();
        }
    }
}

/*
 * Declares the two sides of the investment-detail screen. The View takes one ready-formatted
 * string per setter. The Presenter reads the launch extras, requests the record and opens the
 * related project.
 */
package com.calnelia.dcw.view.me.crowd;

import com.calnelia.dcw.base.BaseView;

public interface CrowdDetailContract {

    interface View extends BaseView {

        void setError(String error);

        void setImage(String image);

        void setName(String name);

        void setStatus(String status);

        void setTime(String time);

        void setMoneyReturn(String moneyReturn);

        void setGoods(String goods);

        void setUnit(String unit);

        void setMonth(String month);

        void setReturnP(String returnP);

        void setAllNum(String allNum);

        void setAllMoney(String allMoney);

        void setReserveTime(String time);

        void setReturnTime(String time);

        void setUrl(String url);

        void setContractType(String contractType);

        void setGoodsToMoney(String goodsToMoney);

        void setLandlord(String landlord);
    }


    /**
     * Callers run readIntent before requestDetail, because requestDetail sends the id that
     * readIntent stores.
     */
    interface Presenter {

        void readIntent();

        void requestDetail();

        void openDetail();

    }
}

/*
 * Declares loading of points banners, paged income and expense histories, and the points rule
 * text. Each result is delivered through its own IntegralObserver callback.
 */
package com.calnelia.dcw.model.integral;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.bean.integral.Integral;

import java.util.List;

public interface IntegralModel extends BaseModel {

    void loadBanners();

    /**
     * pageOrder and page are passed unchanged to the loader.
     */
    void loadIntegralIncome(int pageOrder, int page);

    void loadIntegralExpense(int pageOrder, int page);

    void loadIntegralRule();

    interface IntegralObserver extends BaseObserver {

        void onMessage(String message);

        void onFailure(String message);

        void onDataError(String message);

        void onOtherError(String message);

        void onBannersLoaded(List<Banner> banner);

        void onIntegralIncome(Integral integral);

        void onIntegralExpense(Integral integral);

        void onIntegralRule(String integralRule);
    }
}

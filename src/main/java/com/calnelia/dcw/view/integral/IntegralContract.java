/*
 * Declares the two sides of the points-record screen: a view that shows banners, record lists and
 * several error, empty and message states, and a presenter that the view calls to start each kind
 * of load.
 */
package com.calnelia.dcw.view.integral;

import com.calnelia.dcw.base.BaseView;
import com.calnelia.dcw.bean.integral.Integral;

import java.util.List;

public interface IntegralContract {

    interface IntegralView extends BaseView {

        void showBanners(List<String> banners);

        void showRecords(List<Integral.RecordListBean> records);

        void showRefreshError(String errorMessage);

        void appendRecords(List<Integral.RecordListBean> integral);

        void showLoadMoreError(String errorMessage);

        void showNoMore(String dataErrorMessage);

        void showMessage(String otherMessage);

        void showEmpty();

        void showError(String message);
    }

    interface IntegralPresenter {

        void refreshRecords();

        void loadMoreRecords();

        /**
         * Both query methods take an offset and a page; the presenter sends one to the income load
         * and the other to the expense load.
         */
        void queryRecords(int offset, int page);

        void queryRecordsPage(int offset, int page);
    }
}

/*
 * Connects the points view to IntegralModelImpl. Each presenter call starts one model load, and
 * the model answers through the observer callbacks, each of which passes its result or message to
 * one view method. Banner results are reduced to image URLs before display. Income results replace
 * the shown list, while expense results are appended to it.
 */
package com.calnelia.dcw.view.integral;

import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.bean.integral.Integral;
import com.calnelia.dcw.model.integral.IntegralModel;
import com.calnelia.dcw.model.integral.IntegralModelImpl;

import java.util.ArrayList;
import java.util.List;

public class IntegralPresenterImpl implements IntegralModel.IntegralObserver
        ,IntegralContract.IntegralPresenter {

    private IntegralContract.IntegralView view;
    private IntegralModel model;

    /**
     * Reused across banner loads and cleared each time, so only the latest result's images appear;
     * the same list instance is passed to the view.
     */
    private List<String> bannerUrls = new ArrayList<>();

    public IntegralPresenterImpl(IntegralContract.IntegralView view) {
        this.view = view;
        this.model = new IntegralModelImpl(view.getActivity());
        // Registering here makes every model callback below reach this presenter from construction
        // on.
        model.setDataObserver(this);
    }

    @Override
    public void refreshRecords() {
        // Starts only the banner load; records come from queryRecords and queryRecordsPage.
        model.loadBanners();
    }

    @Override
    public void queryRecords(int offset, int page) {
        model.loadIntegralIncome(offset,page);
    }

    @Override
    public void queryRecordsPage(int offset, int page) {
        model.loadIntegralExpense(offset, page);
    }

    @Override
    public void loadMoreRecords() {
        // Loads the points rule; its result comes back through onIntegralRule, which the view
        // shows with showRefreshError.
        model.loadIntegralRule();
    }



    @Override
    public void onIntegralIncome(Integral integral) {
        // A null result or a null list is ignored without any view call, unlike the expense path.
        if (integral!=null&&integral.recordList!=null){
            view.showRecords(integral.recordList);
        }
    }

    @Override
    public void onMessage(String message) {
        view.showError(message);

    }

    @Override
    public void onIntegralExpense(Integral integral) {
        // A null result or a result whose list is null shows the empty state.
        if(integral!=null && integral.recordList != null) {
            view.appendRecords(integral.recordList);
        } else {
            view.showEmpty();
        }
    }

    @Override
    public void onFailure(String failureMessage) {
        view.showLoadMoreError(failureMessage);
    }

    @Override
    public void onIntegralRule(String message) {
        view.showRefreshError(message);
    }

    @Override
    public void onDataError(String dataErrorMessage) {
        view.showNoMore(dataErrorMessage);
    }

    @Override
    public void onOtherError(String otherMessage) {
        view.showMessage(otherMessage);
    }

    @Override
    public void onBannersLoaded(List<Banner> banners) {
        bannerUrls.clear();
        for(Banner banner : banners){
            // Only banners whose onPage is the string "1" are kept: onPage values "1", "0", "1"
            // give two URLs. onPage must be non-null for equals to be called.
            if (banner.onPage.equals("1")) {
                bannerUrls.add(banner.img);
            }
        }
        view.showBanners(bannerUrls);
    }
}

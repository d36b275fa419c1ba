/*
 * Shows the month-card spec summary. The fragment takes a spec bean from its arguments, labels the
 * first card's price, and opens the add-spec screen with that bean when tv_spec is tapped.
 * initView reads the arguments, widens tv_spec's touch area and creates the presenter. initData
 * then asks that presenter for card info, and queryInfoSuccess replaces the stored bean with the
 * result. The other view callbacks do nothing here.
 */
package com.calnelia.dcw.fresh.home.month;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.annotation.ApiMethodMarker;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.bean.fresh.FreshMonthCardSpecBean;
import com.calnelia.dcw.bean.fresh.FreshMonthPayBean;
import com.calnelia.framework.utils.SysUtils;

/**
 * Description:选择规格
 */
public class FreshMonthCardFragment extends BaseLazyFragment implements MonthCardContract.FreshMonthCardView {

    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_spec)
    TextView tvSpec;

    private MonthCardContract.MonthCardPresenter presenter;
    /**
     * Spec data shared by the price label, the tv_spec click and the presenter callback; it is
     * null until the arguments or queryInfoSuccess supply one.
     */
    FreshMonthCardSpecBean specBean;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_fresh_month_card;
    }

    @Override
    protected void initView() {
        super.initView();
        readSpecArguments();
        expandSpecTouchArea();
        initPresenter();
    }

    private void readSpecArguments() {
        Bundle arguments = getArguments();
        if (arguments.containsKey("data")) {
            specBean = (FreshMonthCardSpecBean) arguments.getSerializable("data");
        }

        // With no bean or an empty card list there is no price to show, so the label keeps its
        // layout text.
        if (specBean == null || specBean.freshCardList == null || specBean.freshCardList.size() == 0) {
            return;
        }

        // Only the first card is used; for example, a price of 39 gives the label "39元起".
        FreshMonthCardSpecBean.FreshCardListBean cardListBean = specBean.freshCardList.get(0);
        tvPrice.setText(cardListBean.price + "元起");
    }

    private void expandSpecTouchArea() {
        // 5 dp is converted to pixels for this screen and added on every side of tv_spec's hit
        // area.
        int valueInPixels = SysUtils.dip2px(getActivity(), 5f);
        SysUtils.expandViewTouchDelegate(tvSpec, valueInPixels, valueInPixels, valueInPixels, valueInPixels);
    }

    @Override
    protected void initData() {
        super.initData();
        // presenter is created in initView, so this call relies on initView having run first.
        presenter.requestCardInfo();
    }

    @ApiMethodMarker
    @OnClick(R.id.tv_spec)
    public void onViewClicked() {
        // Without a bean there is nothing to hand to the next screen, so the tap is ignored.
        if (specBean == null) {
            return;
        }
        ARouter.getInstance().build("/fresh/home/month/FreshAddSpecActivity")
                .withSerializable("data", specBean)
                .navigation();
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    public void queryInfoSuccess(FreshMonthCardSpecBean cardPresenter) {
        // Later tv_spec taps pass this bean on; the price label is not updated here.
        this.specBean = cardPresenter;
    }

    @Override
    public void queryInfoFailure() {

    }


    private void initPresenter() {
        if (presenter == null) {
            presenter = new MonthCardPresenterImpl(this);
        }
    }


    @Override
    public void createCardOrderSuccess(FreshMonthPayBean bean) {

    }

    @Override
    public void getExpCardSuccess() {

    }

    @Override
    public void getExpCardFailure() {

    }

    @Override
    public void toFreshAddress() {

    }

    @Override
    public void toLogin() {

    }

}

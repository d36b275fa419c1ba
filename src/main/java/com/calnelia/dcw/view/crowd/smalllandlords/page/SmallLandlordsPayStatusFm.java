/*
 * Shows a payment-result page with a fixed two-line tip and a submit button that has a rounded,
 * theme-coloured background under a light toolbar with dark status-bar text. setLayoutId supplies
 * the layout. initView needs mTvTip and mTvSubmit to be bound already. initData adds nothing
 * beyond the base class.
 */
package com.calnelia.dcw.view.crowd.smalllandlords.page;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.utils.ImageUtil;
import com.calnelia.framework.utils.SysUtils;

@Route(path = "/dcw/SmallLandlordsPayStatusFm")
public class SmallLandlordsPayStatusFm extends BaseNoLazyFragment {

    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;

    /**
     * The embedded newline splits the tip across two lines in mTvTip.
     */
    private String tipMessage = "项目进入售卖期后即可进行\n开团销售和提货，请保持关注！";

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.color_f9f9f9));
        mToolbarTitle.setText("支付结果");
        mToolbarTitle.setTextColor(getResources().getColor(R.color.text_color_3));
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        // The background is built from 3 dp, converted to pixels for the screen density, together
        // with the app theme colour.
        mTvSubmit.setBackground(ImageUtil.getGradientDrawable(SysUtils.dip2px(getContext(), 3.0f), getResources().getColor(R.color.app_theme_color)));

        mTvTip.setText(tipMessage);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_smalllandlords_paystatus;
    }

    @OnClick(R.id.tv_submit)
    public void onClick() {
    }
}

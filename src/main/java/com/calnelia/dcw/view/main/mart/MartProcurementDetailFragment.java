/*
 * Shows a procurement detail page. It has a banner scaled to the screen size, a white toolbar
 * titled "品类" with a back arrow, and a sell button that only shows a toast. The text views are
 * bound from the layout, but no code here sets their text.
 */
package com.calnelia.dcw.view.main.mart;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.framework.utils.SysUtils;

/**
 * 采购信息页
 */
@Route(path = "/main/mart/MartProcurementDetailFragment")
public class MartProcurementDetailFragment extends BaseNoLazyFragment {


    /**
     * 物品标题
     */
    @BindView(R.id.tv_goods_title)
    TextView mTvGoodsTitle;
    /**
     * 需求量：
     */
    @BindView(R.id.tv_demand_num)
    TextView mTvDemandNum;
    /**
     * 期望原产地：
     */
    @BindView(R.id.tv_expected_origin)
    TextView mTvExpectedOrigin;
    /**
     * 需求说明：
     */
    @BindView(R.id.tv_requirement_descreption)
    TextView mTvRequirementDescreption;
    /**
     * 公司简介
     */
    @BindView(R.id.tv_company_introduction)
    TextView mTvCompanyIntroduction;
    @BindView(R.id.btn_sell)
    Button mBtnSell;
    @BindView(R.id.iv_banner)
    ImageView mIvBanner;
    Unbinder unbinder;

    @Override
    protected void initView() {
        super.initView();
        // 初始化Banner图
        int bannerHeight = 144 * SysUtils.getScreenSize(getActivity())[0] / 375;
        // Same 144:375 banner ratio as the mart screen: 720 gives 720 * 144 / 375 = 276.
        // LinearLayout.LayoutParams assumes the banner's parent is a LinearLayout.
        LinearLayout.LayoutParams bannerLayoutParams = new LinearLayout.LayoutParams(SysUtils.getScreenSize(getActivity())[0], bannerHeight);
        mIvBanner.setLayoutParams(bannerLayoutParams);
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbarTitle.setText("品类");
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow goes through the host activity's back handling.
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_mart_procurement_detail;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }


    /**
     * ButterKnife routes btn_sell clicks here through the generated binding's debouncing listener.
     */
    @OnClick({R.id.btn_sell})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sell:
                // Shows a toast only; no selling flow starts.
                toast("点击了我要卖按钮");
                break;
            default:
                break;
        }
    }


}

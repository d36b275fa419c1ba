/*
 * Detail screen for a supply entry, opened through the router path on the class. setLayoutId names
 * fm_mart_supply_detail for the base fragment, and each hook calls super before changing anything.
 * initView sizes the banner from the screen width. initToolBar restyles the inherited toolbar as a
 * white bar with a black title and a back arrow. initImmersionBar places that toolbar under the
 * status bar and asks for dark status icons.
 */
package com.calnelia.dcw.view.main.mart;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.framework.utils.SysUtils;

/**
 * MartSupplyFragment passes this same path as FRAGMENT_NAME when a list row is tapped.
 */
@Route(path = "/main/mart/MartSupplyFragment")
public class MartSupplyDetailFragment extends BaseNoLazyFragment {
    @BindView(R.id.iv_banner)
    ImageView mIvBanner;

    @BindView(R.id.tv_goods_title)
    TextView mTvGoodsTitle;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_market_date)
    TextView mTvMarketDate;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.btn_contact)
    Button mBtnContact;

    @BindView(R.id.ic_annual_fee_member)
    ImageView mIcAnnualFeeMember;

    @BindView(R.id.tv_product_introduce)
    TextView mTvProductIntroduce;
    @BindView(R.id.iv_product_pic1)
    ImageView mIvProductPic1;
    @BindView(R.id.iv_product_pic2)
    ImageView mIvProductPic2;

    @Override
    protected void initView() {
        super.initView();
        // banner 高度按屏幕宽度 375:144 的比例计算
        int imageheight = SysUtils.getScreenSize(getActivity())[0] * 144 / 375;
        // Multiplying before dividing keeps precision: a 1080-pixel width gives 1080 * 144 / 375 =
        // 414 pixels. These params replace whatever size the layout file gave the banner.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(SysUtils.getScreenSize(getActivity())[0], imageheight);
        mIvBanner.setLayoutParams(layoutParams);
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbarTitle.setText("[供应]品类");
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        // Back navigation is handed to the host activity, so it pops or finishes exactly as the
        // system back key would.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        mToolbarImage.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_mart_supply_detail;
    }

}

/*
 * Shows a farmer's shop page: a header with avatar, names, rating, intro and an optional coupon
 * strip, with two tabs below it. initView takes the farmer id from the host activity's intent and
 * creates the presenter, and initData requests the detail. The presenter answers through
 * showDetail or showEmpty. showDetail fills the header and then builds the tab pages, and
 * showEmpty leaves the screen. The toolbar's share button and the call-seller text both act on the
 * same farmerId.
 */
package com.calnelia.dcw.view.strict.farmer.detail;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.minovik.module_compliance.ComplianceHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.goods.AppFarmerCommodityDTO;
import com.calnelia.dcw.bean.goods.AppFarmerDetailDTO;
import com.calnelia.dcw.utils.ChatHelper;
import com.calnelia.dcw.utils.ShareUtil;
import com.calnelia.dcw.widget.TabFragmentAdapter3;
import com.calnelia.framework.utils.GlideHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FarmerDetailFragment extends BaseNoLazyFragment implements FarmerDetailContract.FarmerDetailView {

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_farmer_name)
    TextView tvFarmerName;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.tv_call_seller)
    TextView tvCallSeller;
    @BindView(R.id.tv_shop_intro)
    TextView tvShopIntro;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.new_coupon)
    RelativeLayout mNewCoupon;
    @BindView(R.id.tv_free_amount)
    TextView tvFreeAmount;
    private TabFragmentAdapter3 pagerAdapter;
    /**
     * The title order must match the order in which setupTabs adds fragments: the commodity list
     * first, the intro second.
     */
    private String[] tabTitles = new String[]{"全部商品", "农场主百科"};
    private List<Fragment> fragments = new ArrayList<>();
    private FarmerDetailContract.FarmerDetailRouter presenter;
    private String farmerId;
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText("农场主");
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        mToolbarImage.setVisibility(View.VISIBLE);
        mToolbarImage.setImageResource(R.mipmap.ic_share_white);
        mToolbarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(farmerId)) {
                    // Sharing needs an id, so with an empty farmerId the tap does nothing.
                    // Otherwise ShareUtil receives the "share_farmerShop" key, farmerId and the
                    // compliance helper's default share keys.
                    ShareUtil.getInstance().getInformation(getActivity(), "share_farmerShop", farmerId, ComplianceHelper.getInstance().getDefaultShareKeys());
                }
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_farmer_detail;
    }


    @Override
    protected void initView() {
        super.initView();
        readIntentId();
        initPresenter();
    }

    private void readIntentId() {
        // The id comes from the activity intent's "id" extra. Without one the screen backs out,
        // though initPresenter still runs afterward.
        farmerId = getActivity().getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(farmerId)) {
            getActivity().onBackPressed();
        }
    }

    private void initPresenter() {
        if (presenter == null) {
            presenter = new FarmerDetailPresenter2(this);
        }
    }


    @Override
    protected void initData() {
        super.initData();
        // Relies on the presenter that initPresenter set.
        presenter.requestDetail(getActivity(), farmerId);
    }

    @Override
    public void showDetail(AppFarmerDetailDTO dto) {
        if (dto == null) {
            return;
        }
        GlideHelper.getInstance().loadRoundImage(this, dto.shopHeadImg, ivHead, 6, R.mipmap.default_avt);
        // The name line joins the shop name and farmer name with a full-width colon, for example
        // "ShopA：FarmerB".
        tvFarmerName.setText(dto.shopName + "：" + dto.farmerName);
        tvShopIntro.setText(dto.shopIntroduction);
        // A null or empty shopScore leaves the rating unset. Other non-numeric text makes parseFloat
        // throw, and the rest of the binding below doesn't run.
        if (!TextUtils.isEmpty(dto.shopScore)) {
            ratingBar.setRating(Float.parseFloat(dto.shopScore));
        }
        // The coupon strip's visibility follows isShowFreeAmount, but freeAmount is written to its
        // text either way.
        mNewCoupon.setVisibility(dto.isShowFreeAmount ?View.VISIBLE:View.GONE);
        tvFreeAmount.setText(dto.freeAmount);
        setupTabs(dto);
    }

    private void setupTabs(AppFarmerDetailDTO dto) {
        Bundle bundle = new Bundle();
        // Both tab fragments are given this same bundle, so each can read farmerId.
        bundle.putString("farmerId", farmerId);

        FarmerCommodityFragment commodityFragment = new FarmerCommodityFragment();
        commodityFragment.setArguments(bundle);
        fragments.add(commodityFragment);

        FarmerIntroFragment introFragment = new FarmerIntroFragment();
        introFragment.setArguments(bundle);
        // The shop detail text goes under the "intro" key of the shared bundle.
        bundle.putString("intro", dto.shopDetail);
        fragments.add(introFragment);

        pagerAdapter = new TabFragmentAdapter3(getChildFragmentManager(),
                fragments, Arrays.asList(tabTitles));
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Keeps both pages alive. The limit equals the fragment count, here 2, so switching tabs
        // does not rebuild the commodity list.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    public void showEmpty() {
        // With no detail there is nothing to show, so the screen closes through back navigation.
        getActivity().onBackPressed();
    }


    @Override
    public void showCommodity(AppFarmerCommodityDTO dto) {

    }

    @OnClick(R.id.tv_call_seller)
    public void onViewClicked() {
        // Chat opens only when farmerId is known. The id is passed to ChatHelper.chooseJump.
        if (!TextUtils.isEmpty(farmerId)) {
            ChatHelper.getInstance().chooseJump(getActivity(), farmerId);
        }
    }
}

/*
 * Shows a farmer's shop page: a header with avatar, name and rating, and four product tabs in a
 * pager whose pages are FarmerCommodityFragment instances. Each page gets the farmer id from the
 * launching intent and one sort condition. Setup in initView reads the id, creates the presenter,
 * then builds the pager, and initData asks the presenter for the detail. The detail that reaches
 * showDetail is kept in farmerDetail and passed on when the name is tapped, opening the
 * encyclopedia page. The toolbar image shares the shop, and the seller button opens chat after an
 * optional login.
 */
package com.calnelia.dcw.view.strict.farmer.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.minovik.module_compliance.ComplianceHelper;
import com.minovik.module_compliance.ConfirmCallback;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.goods.AppFarmerCommodityDTO;
import com.calnelia.dcw.bean.goods.AppFarmerDetailDTO;
import com.calnelia.dcw.hy.HyChatManager;
import com.calnelia.dcw.utils.ChatHelper;
import com.calnelia.dcw.utils.ShareUtil;
import com.calnelia.dcw.fresh.cart.order.NoScrollViewPager;
import com.calnelia.dcw.widget.RatingBar;
import com.calnelia.dcw.widget.TabFragmentAdapter3;
import com.calnelia.dcw.widget.magic_indicator.MagicIndicator;
import com.calnelia.dcw.widget.magic_indicator.ViewPagerHelper;
import com.calnelia.dcw.widget.magic_indicator.buildins.UIUtil;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.CommonNavigator;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.GlideHelper;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/**
 * 农户详情-Fragment  新版
 */
@Route(path = "/strict/farmer/detail/FarmerDetailFragment")
public class FarmerDetailNewFragment extends BaseNoLazyFragment implements FarmerDetailContract.FarmerDetailView {
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_farmer_name)
    TextView tvFarmerName;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.tv_call_seller)
    TextView tvCallSeller;
    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;

    /**
     * Titles and sortConditions are matched by index, so both arrays must keep the same length and
     * order; index 1 is the price tab, the only one that shows an arrow and can flip its order.
     */
    private String[] tabTitles = new String[]{"综合", "价格", "销量", "新品"};
    /**
     * Each entry is passed as the "condition" argument of the page at the same index; the first
     * page gets an empty value.
     */
    private String[] sortConditions = new String[]{"", "orderByPrice", "ordrBySale", "orderByProduct"};   //排序规则
    /**
     * Filled in tab order by setupViewPager, so get(1) is the price page that the tab click
     * handler talks to.
     */
    private List<Fragment> commodityFragments = new ArrayList<>();
    /**
     * Read from the activity intent extra "id" and used by every page, the detail request, sharing
     * and chat.
     */
    private String farmerId;
    private TabFragmentAdapter3 pagerAdapter;

    private FarmerDetailContract.FarmerDetailRouter presenter;
    /**
     * Null until showDetail receives a detail; sent as the "dto" extra when the farmer name is
     * tapped.
     */
    AppFarmerDetailDTO farmerDetail;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_farmer_detail_new;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        // The toolbar image becomes a share button; a tap while farmerId is empty does nothing.
        mToolbarImage.setVisibility(View.VISIBLE);
        mToolbarImage.setImageResource(R.mipmap.ic_share_black);
        mToolbarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!TextUtils.isEmpty(farmerId)){
                    ShareUtil.getInstance().getInformation(getActivity(), "share_farmerShop", farmerId,ComplianceHelper.getInstance().getDefaultShareKeys());
                }
            }
        });

    }

    @Override
    protected void initView() {
        // Order matters: the id must be read before the pager is built, because each page copies
        // farmerId into its arguments when it is created, and the presenter must exist before
        // initData uses it.
        super.initView();
        readFarmerId();
        initPresenter();
        setupViewPager();
    }

    private void setupViewPager() {
        //不可滑动
        mViewPager.setCanScroll(false);

        // Swiping is turned off just above, so pages change only through the tab titles. One page
        // is made per title; for example i = 1 gets condition "orderByPrice" and becomes
        // commodityFragments.get(1).
        for (int i = 0; i < tabTitles.length; i++) {
            FarmerCommodityFragment commodityFragment = new FarmerCommodityFragment();
            Bundle args = new Bundle();
            args.putString("farmerId", farmerId);
            args.putString("condition", sortConditions[i]);
            commodityFragment.setArguments(args);
            commodityFragments.add(commodityFragment);
        }
        if (pagerAdapter == null) {
            pagerAdapter = new TabFragmentAdapter3(getFragmentManager(), commodityFragments);
        }
        mViewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps all four pages alive once built, so switching tabs
        // does not destroy and rebuild them.
        mViewPager.setOffscreenPageLimit(tabTitles.length);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                final CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                commonPagerTitleView.setContentView(R.layout.title_farmer_detail);
                final TextView tvTitle = commonPagerTitleView.findViewById(R.id.tv_title);
                final ImageView arrowView = commonPagerTitleView.findViewById(R.id.iv_arrow);
                // Only the price tab shows the sort arrow.
                if (index == 1) {
                    arrowView.setVisibility(View.VISIBLE);
                } else {
                    arrowView.setVisibility(View.GONE);
                }
                tvTitle.setText(tabTitles[index]);
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap on the price tab while it is already showing toggles the order;
                        // coming to it from another tab only switches pages and keeps the last
                        // order. Example: starting from false, the first repeat tap sets
                        // sortAscending to true, shows ic_farmer_height_low and calls
                        // setPriceSort(true); the next tap sets false and shows
                        // ic_farmer_low_height.
                        if (mViewPager.getCurrentItem() == 1) {
                            if (index == 1) {
                                sortAscending = !sortAscending;
                                if (sortAscending) {
                                    arrowView.setImageResource(R.drawable.ic_farmer_height_low);
                                } else {
                                    arrowView.setImageResource(R.drawable.ic_farmer_low_height);
                                }
                                //处理价格排序
                                if (commodityFragments != null && commodityFragments.size() > 1) {
                                    if (commodityFragments.get(1) instanceof FarmerCommodityFragment) {
                                        ((FarmerCommodityFragment) commodityFragments.get(1)).setPriceSort(sortAscending);
                                    }
                                }
                            }
                        }
                        // Runs for every tab, after any toggle, so the pager always ends on the
                        // tapped tab.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below rather than the title's
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 29.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1.0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.color_commodity_titlebar));
                return indicator;
            }

        });
        mMagicIndicator.setNavigator(commonNavigator);

        // Forwards the pager's scroll and selection events to the indicator so the underline
        // follows page changes.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    /**
     * Current price order, shared by the arrow image and setPriceSort; starts false and changes
     * only on a repeat tap of the price tab.
     */
    boolean sortAscending = false;

    private void readFarmerId() {
        // A missing or empty id triggers a back press, because the pages, the detail request,
        // sharing and chat all depend on it.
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
        presenter.requestDetail(getActivity(), farmerId);
    }

    @Override
    public void showDetail(AppFarmerDetailDTO dto) {
        // A null detail leaves the header as laid out and farmerDetail unchanged.
        if (dto == null) {
            return;
        }
        this.farmerDetail = dto;
        // default_avt is passed as the fallback image for the rounded avatar.
        GlideHelper.getInstance().loadRoundImage(this, dto.shopHeadImg, ivHead, 6, R.mipmap.default_avt);
        tvFarmerName.setText(dto.shopName);
        // shopScore is text and must parse as a float, for example "4.5" puts 4.5 on the rating
        // bar; an empty score leaves the bar as it is.
        if (!TextUtils.isEmpty(dto.shopScore)) {
            ratingBar.setSelectedNumber(Float.valueOf(dto.shopScore));
        }
    }

    @Override
    public void showCommodity(AppFarmerCommodityDTO dto) {

    }

    @Override
    public void showEmpty() {
        // With no detail to show, the screen is left through a back press.
        getActivity().onBackPressed();
    }

    @OnClick({R.id.tv_farmer_name, R.id.tv_call_seller})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_farmer_name:
                // Opens the encyclopedia page in a single-fragment activity by route name, with
                // greenChannel skipping ARouter interceptors. farmerDetail goes as "dto"; if no
                // detail has arrived yet it is null and that page falls back to its bundled avatar
                // and layout texts.
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/view/strict/FarmerEncyclopediaFragment")
                        .withSerializable("dto", farmerDetail)
                        .greenChannel()
                        .navigation();
                break;

            case R.id.tv_call_seller:
                // The chat steps run only when the helper calls onConfirm; onCancel does nothing.
                ChatHelper.getInstance().judgeIsRegisterKeFu(mActivity, new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        try {
                            // Reads the stored user object and, when both chat credentials are
                            // present, logs in through both calls. Any exception here is
                            // swallowed, so chooseJump still runs with farmerId whether or not
                            // login happened.
                            UserBean bean = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
                            if(bean != null && !TextUtils.isEmpty(bean.huanxinUsername) && !TextUtils.isEmpty(bean.huanxinPassword)){
                                HyChatManager.getInstance().login2(bean.huanxinUsername, bean.huanxinPassword);
                                HyChatManager.getInstance().loginChatServer(bean.huanxinUsername, bean.huanxinPassword);
                            }
                        } catch (Exception e) {
                        }
                        ChatHelper.getInstance().chooseJump(getActivity(), farmerId);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
        }
    }
}

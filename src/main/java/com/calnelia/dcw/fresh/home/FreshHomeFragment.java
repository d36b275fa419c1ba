/*
 * Builds a home screen with a toolbar, a banner of two fixed images, a looping scale animation on
 * one icon, and a pager of five tab pages. initView runs setup in a fixed order: tabs, then
 * banner, then animation. All of it works on views that ButterKnife binds from the layout returned
 * by setLayoutId. Tab titles and tab fragments are kept in matching order, so title i labels
 * fragment i. One click handler serves four entries, and only the month card entry opens a new
 * screen.
 */
package com.calnelia.dcw.fresh.home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.utils.BannerGlideImageLoader;
import com.calnelia.dcw.widget.TabFragmentAdapter3;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * ARouter can build this fragment from this path string.
 */
@Route(path = "/fresh/home/FreshHomeFragment")
public class FreshHomeFragment extends BaseNoLazyFragment {

    @BindView(R.id.banner)
    Banner mBanner;

    @BindView(R.id.tv_shop_name)
    TextView tvShopName;

    @BindView(R.id.tv_deliver_time)
    TextView tvDeliverTime;

    @BindView(R.id.tv_deliver_price)
    TextView tvDeliverPrice;

    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    @BindView(R.id.ll_month)
    LinearLayout llMonth;

    @BindView(R.id.iv_month)
    ImageView ivMonth;

    @BindView(R.id.ll_combo)
    LinearLayout llCombo;

    @BindView(R.id.ll_product)
    LinearLayout llProduct;

    @BindView(R.id.tv_loc)
    TextView tvLoc;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.iv_go)
    ImageView ivGo;

    /**
     * The array length sets how many tab pages initTabs creates, and the title at each index
     * labels the fragment at the same index.
     */
    private String[] tabTitles = new String[]{"热卖精品", "新鲜蔬菜", "肉类蛋禽", "时令蔬菜", "水产海鲜"};
    /**
     * initTabs fills this list, and the adapter reads from it in the same order as tabTitles.
     */
    private List<Fragment> tabFragments = new ArrayList<>();

    /**
     * Created lazily the first time initTabs runs; later runs reuse it rather than building a
     * second adapter.
     */
    private TabFragmentAdapter3 pagerAdapter;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // titleBar makes ImmersionBar lay the toolbar out below the status bar, so toolbar content
        // is not drawn under it.
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)    //状态栏字体是深色，不写默认为亮色
                .init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText(R.string.dc_fresh_text);
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white_color));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.text_black));
        // The lambda sends navigation clicks to onBackClicked, which passes them on to the base
        // class's onBackPressed.
        mToolbar.setNavigationOnClickListener(v -> onBackClicked(v));
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_fresh_home;
    }


    @Override
    protected void initView() {
        super.initView();

        // Tabs are set up first so the pager and TabLayout are linked before the banner and
        // animation start.
        initTabs();

        initBanner();

        startGoAnimation();
    }

    /**
     * 初始化Tabs
     */
    private void initTabs() {

        // Clearing first means repeated calls rebuild five pages instead of adding five more each
        // time.
        tabFragments.clear();
        for (int i = 0; i < tabTitles.length; i++) {
            FreshHomeTabFragment tabFragment = new FreshHomeTabFragment();

            // Only the first page gets a "position" flag set to true; the other pages get no
            // arguments bundle at all.
            if (i == 0){
                Bundle bundle = new Bundle();
                bundle.putBoolean("position",true);
                tabFragment.setArguments(bundle);
            }
            tabFragments.add(tabFragment);
        }

        if (pagerAdapter == null) {
            pagerAdapter = new TabFragmentAdapter3(getChildFragmentManager(), tabFragments, Arrays.asList(tabTitles));
        }
        viewPager.setAdapter(pagerAdapter);
        // A limit of 5 with five tabs keeps every page alive once it is created, so switching tabs
        // does not rebuild pages.
        viewPager.setOffscreenPageLimit(5);
        // setupWithViewPager creates one tab for each adapter page, taking each tab label from the
        // titles passed to the adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initBanner() {

        List<String> list = new ArrayList<>();
        list.add("https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=3784055537,1667860144&fm=27&gp=0.jpg");
        list.add("https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=4120077230,2811125634&fm=27&gp=0.jpg");
        mBanner.setImageLoader(new BannerGlideImageLoader());
        mBanner.setImages(list);
        // The delay between slides is 5000 ms, and it is set before start() begins cycling.
        mBanner.setDelayTime(5000);
        mBanner.start();
    }

    private void startGoAnimation() {
        // The cast throws ClassCastException unless the animation resource's root element is a
        // scale animation.
        ScaleAnimation animation = (ScaleAnimation) AnimationUtils.loadAnimation(getActivity(),
                R.anim.fresh_scale_go);
        ivGo.startAnimation(animation);
    }

    @OnClick({R.id.ll_month, R.id.ll_search, R.id.ll_combo, R.id.ll_product})
    public void onViewClicked(View view) {

        // Only the month card case does anything; search, combo and product hit their case and
        // break.
        switch (view.getId()) {
            case R.id.ll_month:
                //月卡
                ARouter.getInstance().build("/fresh/home/month/FreshMonthCardActivity").greenChannel().navigation();
                break;
            case R.id.ll_search:
                //搜索
                break;
            case R.id.ll_combo:
                //套餐
                break;
            case R.id.ll_product:
                //产品
                break;
        }

    }
}

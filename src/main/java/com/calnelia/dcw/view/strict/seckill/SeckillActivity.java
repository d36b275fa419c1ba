/*
 * Shows a flash-sale page made of a banner carousel and three product sections: live today,
 * starting soon and sold out. Each section has its own RecyclerView with nested scrolling off, all
 * inside a pull-to-refresh layout. initView creates the loader, the banner URL list and the
 * adapters, and loadBanner, loadData and addData all depend on these, so initView must run first.
 * Two independent requests fill the page: loadBanner feeds setBanner, and loadData passes the home
 * payload to addData, which shows or hides each section. A pull reruns both requests, but only
 * loadData's callbacks stop the refresh animation, and onDestroy cancels the starting-soon
 * adapter's timers.
 */
package com.calnelia.dcw.view.strict.seckill;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.minovik.module_compliance.ComplianceHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.seckill.SeckillHome;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.utils.BannerClick;
import com.calnelia.dcw.utils.BannerGlideImageLoader;
import com.calnelia.dcw.utils.ShareUtil;
import com.calnelia.dcw.widget.recyler.FullyLinearLayoutManager;
import com.calnelia.framework.http.AppConfig;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/strict/seckill/SeckillActivity")
public class SeckillActivity extends BaseActivity {

    /**
     * These view fields are assigned by SeckillActivity_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ad_view)
    Banner mBanner;
    @BindView(R.id.today_container)
    LinearLayout mTodayContainer;
    @BindView(R.id.start_container)
    LinearLayout mStartContainer;
    @BindView(R.id.out_container)
    LinearLayout mOutContainer;
    @BindView(R.id.today_recyclerView)
    RecyclerView mTodayRecyclerView;
    @BindView(R.id.start_recyclerView)
    RecyclerView mStartRecyclerView;
    @BindView(R.id.out_recyclerView)
    RecyclerView mOutRecyclerView;
    @BindView(R.id.today_more)
    TextView mTodayMore;
    @BindView(R.id.start_more)
    TextView mStartMore;
    @BindView(R.id.out_more)
    TextView mOutMore;
    @BindView(R.id.today_desc)
    TextView mTodayDesc;
    @BindView(R.id.start_desc)
    TextView mStartDesc;
    @BindView(R.id.out_desc)
    TextView mOutDesc;
    @BindView(R.id.today_title)
    TextView mTodayTitle;
    @BindView(R.id.start_title)
    TextView mStartTitle;
    @BindView(R.id.out_title)
    TextView mOutTitle;
    @BindView(R.id.pull_refresh)
    ImageView mRefreshView;

    //秒杀适配器
    private TodayAdapter todayAdapter;
    /**
     * The only adapter whose timers are cancelled in onDestroy.
     */
    private StartAdapter startAdapter;
    private SellOutAdapter sellOutAdapter;

    //广告图列表
    private List<String> imageUrls;
    /**
     * The single source of both the banner request and the flash-sale home request; it is created
     * in initView.
     */
    private ShopApiLoader seckillModel;

    @Override
    protected int setLayoutId() {
        return R.layout.ac_seckkill;
    }

    @Override
    protected void initView() {
        seckillModel = new ShopApiLoader();
        MobclickAgent.onEvent(SeckillActivity.this, "DCW_0024");
        imageUrls = new ArrayList<>();

        todayAdapter = new TodayAdapter(this);
        // The same three-step setup is repeated for each section, and each list has nested
        // scrolling switched off.
        mTodayRecyclerView.setLayoutManager(new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mTodayRecyclerView.setAdapter(todayAdapter);
        mTodayRecyclerView.setNestedScrollingEnabled(false);

        startAdapter = new StartAdapter(this);
        mStartRecyclerView.setLayoutManager(new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mStartRecyclerView.setAdapter(startAdapter);
        mStartRecyclerView.setNestedScrollingEnabled(false);

        sellOutAdapter = new SellOutAdapter(this);
        mOutRecyclerView.setLayoutManager(new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mOutRecyclerView.setAdapter(sellOutAdapter);
        mOutRecyclerView.setNestedScrollingEnabled(false);

        // Only pull-to-refresh is enabled, so a pull is the sole gesture that reloads this page.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull reruns both requests; they do not depend on each other, so their order
                // here does not matter.
                loadData();
                loadBanner();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        loadBanner();
        loadData();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Applies the title-bar offset to the toolbar and switches the status bar to dark icons.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbarTitle.setText("秒杀专区");
        mToolbarTitle.setTextColor(getResources().getColor(R.color.color_text3));

        mToolbarImage.setVisibility(View.VISIBLE);
        mToolbarImage.setImageResource(R.mipmap.ic_share_black);
        mToolbarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts sharing with the "share_secondKillList" key, an empty second argument and
                // the default share keys from ComplianceHelper.
                ShareUtil.getInstance().getInformation(getActivity(), "share_secondKillList",
                        "", ComplianceHelper.getInstance().getDefaultShareKeys());
            }
        });
        mToolbarImage2.setVisibility(View.VISIBLE);
        mToolbarImage2.setImageResource(R.mipmap.ic_seckill_rule);
        mToolbarImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the rules page in WebActivity, using the server base URL joined directly
                // to the rule path; greenChannel skips ARouter interceptors.
                ARouter.getInstance().build("/core/WebActivity")
                        .withString("url", String.format("%s%s", AppConfig.HttpUrlConfig.server_url, AppConfig.HttpUrlConfig.querySeckillRule))
                        .greenChannel().navigation();
            }
        });
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.base_background_white));
        // This overrides the color_text3 set just above, so the title ends up in text_black.
        mToolbarTitle.setTextColor(getResources().getColor(R.color.text_black));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    public void loadBanner() {
        // This request is registered through addHttpVisit under "queryStrictBanner", which
        // loadData's request is not. Its callbacks do not stop the refresh animation.
        addHttpVisit("queryStrictBanner", RxHelper.toSubscribe(seckillModel.loadBanners("SHOP", "SECKILL"), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                // Unchecked cast: the loader's result must be a list of banner beans, and any
                // other type throws ClassCastException here.
                setBanner((List<com.calnelia.dcw.bean.banner.Banner>) o);
            }
        }, true));
    }

    /**
     * 设置轮播图数据
     *
     * @param banners 轮播图数据list
     */
    public void setBanner(final List<com.calnelia.dcw.bean.banner.Banner> banners) {
        // The URL list is cleared first, but on a null or empty response the method returns before
        // touching the carousel, so the carousel is not reset.
        imageUrls.clear();
        if (banners == null) {
            return;
        }
        if (banners.size() == 0) {
            return;
        }
        // shownBanners runs parallel to imageUrls so that a click position maps to the right bean.
        // For example, with onPage values "1", "0" and "1", two URLs are kept and position 1
        // resolves to the third banner.
        final List<com.calnelia.dcw.bean.banner.Banner> shownBanners = new ArrayList<>();
        for (com.calnelia.dcw.bean.banner.Banner banner : banners) {
            // Only banners whose onPage is exactly "1" are displayed.
            if (banner.onPage.equals("1")) {
                imageUrls.add(banner.img);
                shownBanners.add(banner);
            }
        }
        mBanner.setImages(imageUrls);
        mBanner.setImageLoader(new BannerGlideImageLoader());
        // If every banner is filtered out, the carousel is still started, with an empty image
        // list.
        mBanner.start();
        // The listener captures this call's shownBanners, so each reload replaces the click
        // mapping together with the images.
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                BannerClick.getInstance().click(SeckillActivity.this, shownBanners.get(position));
            }
        });
    }

    public void loadData() {
        // The home request is not registered through addHttpVisit, unlike the banner request.
        RxHelper.toSubscribe(seckillModel.loadSeckillHome(), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                // Both finish calls run on success and on both error paths, so the spinner stops
                // whichever way the request ends. A null payload only stops the spinner.
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
                SeckillHome home = (SeckillHome) o;
                if (home != null) {
                    addData(home);
                }
            }

            // Both error overloads are overridden, so whichever one the subscriber invokes, the
            // refresh animation ends.
            @Override
            protected void _onError(String message) {
                super._onError(message);
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
            }
        }, true);
    }

    /**
     * Each section's container is visible only when its list has items. For example, with 3 live
     * items, 0 upcoming and 2 sold out, the today and out sections are shown and the start section
     * is hidden. A hidden section's adapter keeps whatever data it last received.
     */
    public void addData(SeckillHome home) {
        if (home != null) {
            if (home.appSencondKillIngList.size() > 0) {
                mTodayContainer.setVisibility(View.VISIBLE);
                todayAdapter.setNewData(home.appSencondKillIngList);
            } else {
                mTodayContainer.setVisibility(View.GONE);
            }
            if (home.appSencondKillNextList.size() > 0) {
                mStartContainer.setVisibility(View.VISIBLE);
                startAdapter.setNewData(home.appSencondKillNextList);
            } else {
                mStartContainer.setVisibility(View.GONE);
            }
            if (home.appSencondKillSuccessList.size() > 0) {
                mOutContainer.setVisibility(View.VISIBLE);
                sellOutAdapter.setNewData(home.appSencondKillSuccessList);
            } else {
                mOutContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Every "more" link opens SeckillListFragment inside SingleFragmentActivity, passing a type
     * code and a display name; the binding class wires these clicks to this method.
     */
    @OnClick({R.id.today_more, R.id.start_more, R.id.out_more})
    public void click(View view) {
        switch (view.getId()) {
            // Sold out today: type "3".
            case R.id.out_more: {
                //今日售罄
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/strict/seckill/SeckillListFragment").withString("type", "3").withString("name", "今日售罄")
                        .greenChannel().navigation();
                break;
            }
            // Starting soon: type "2".
            case R.id.start_more: {
                //即将开始
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/strict/seckill/SeckillListFragment").withString("type", "2").withString("name", "即将开始")
                        .greenChannel().navigation();
                break;
            }
            // Live today: type "1".
            case R.id.today_more: {
                //今日秒杀
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/strict/seckill/SeckillListFragment").withString("type", "1").withString("name", "今日秒杀")
                        .greenChannel().navigation();
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Timers are cancelled only on startAdapter, and only after the base class's onDestroy has
        // run.
        startAdapter.cancelTimers();
    }
}

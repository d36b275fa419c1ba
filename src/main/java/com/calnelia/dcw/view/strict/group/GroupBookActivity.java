/*
 * Shows a paged list of group-buy offers under an image banner, with pull-to-refresh and pull-up
 * paging. A GroupBookPresenter, held as router, loads records and banners, and the results come
 * back through onLoadDataSuccess, onLoadDataFailure and onLoadBannerSuccess. The request side and
 * these callbacks share page, Records and totalCount. page counts from 1: it is set to 1 on the
 * first load and on refresh, raised before each next-page request, and lowered again if that
 * request fails. Tapping a row opens its group detail, the toolbar menu opens the group records,
 * and the share icon starts sharing.
 */
package com.calnelia.dcw.view.strict.group;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.minovik.module_compliance.ComplianceHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.goods.AppGroupBookDTO;
import com.calnelia.dcw.utils.BannerClick;
import com.calnelia.dcw.utils.BannerGlideImageLoader;
import com.calnelia.dcw.utils.ShareUtil;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 好货拼团
 */
public class GroupBookActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, GroupBookContract.View2 {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refresh_view)
    ImageView mRefreshView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    private GroupBookAdapter adapter;
    /**
     * The field starts at 0, but initData and refresh set it to 1 before they request, so the
     * first request asks for page 1.
     */
    int page = 0; // 第几页
    int pageSize = 10; // 每页条数
    @BindView(R.id.banner)
    Banner mBanner;
    /**
     * Holds the rows the adapter shows. A first-page result replaces this list with the response
     * list, and later pages are appended to it.
     */
    private List<AppGroupBookDTO.RecordListBean> Records = new ArrayList<>();
    /**
     * bannerImages and banners are filled in the same order, so one banner position indexes both.
     * When there are no banners, bannerImages holds one extra empty entry.
     */
    private List<String> bannerImages = new ArrayList<>();
    /**
     * Holds the total row count from the last response and is used to decide whether more pages
     * exist.
     */
    private int totalCount = 0;
    private Loading loading;
    private GroupBookContract.Presenter router;
    List<com.calnelia.dcw.bean.banner.Banner> banners = new ArrayList<>();

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.base_background_white));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.text_black));
        mToolbarTitle.setText("好货拼团");
        mToolbar.setNavigationOnClickListener(view -> onBackClick(view));//返回键
        mToolbarMenu.setText("拼团记录");
        mToolbarMenu.setVisibility(View.VISIBLE);
        mToolbarMenu.setTextColor(getResources().getColor(R.color.text_black));
        mToolbarMenu.setOnClickListener(view -> onMenuClick(view));
        mToolbarImage.setVisibility(View.VISIBLE);
        mToolbarImage.setImageResource(R.mipmap.ic_share_black);
        mToolbarImage.setOnClickListener(view -> onShareClick(view));
    }

    private void onBackClick(View view) {
        onBackPressed();//后退
    }

    private void onMenuClick(View view) {
        showEmpty();
    }

    private void onShareClick(View view) {
        ShareUtil.getInstance().getInformation(getActivity(),"share_groupList", "",ComplianceHelper.getInstance().getDefaultShareKeys());
    }

    private void showEmpty() {
        //去拼团记录
        router.openMySpellGroups();
    }

    @Override
    protected void initView() {
        super.initView();
        // The presenter must exist before any load starts. initRecycler must run before
        // initLoading, which sets the adapter's empty view.
        initPresenter();
        initRefresh();
        initRecycler();
        initBanner();
        initLoading();
    }

    private void initRefresh() {
        smartRefresh.setEnableLoadMore(true);//启用下拉刷新
        smartRefresh.setEnableRefresh(true);//是否启用上拉加载功能
        GlideHelper.getInstance().loadImage(this, R.mipmap.bg_pull_refresh, mRefreshView);
        smartRefresh.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            onRefresh3(refreshLayout);
        });
        //上拉加载
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // More rows are requested only when the list is non-empty, holds only full pages
                // and is short of the total. With 20 rows, page size 10 and total 35, page 3 is
                // requested; with 25 rows, 25 % 10 = 5, so loading ends.
                if (Records.size() == 0 || Records.size() % pageSize != 0 || totalCount <= Records.size()) {
                    adapter.loadMoreEnd();
                } else {
                    page++;
                    router.loadRecords(GroupBookActivity.this,page,pageSize);
                }
                if (smartRefresh != null) {
                    // Closes the load-more indicator after 1000 ms, whether or not the request has
                    // answered.
                    smartRefresh.finishLoadMore(1000);
                }
            }

        });
    }

    private void onRefresh3(RefreshLayout refreshLayout) {
        // A refresh restarts from page 1 and empties the list at once, then reloads both records
        // and banners.
        page = 1;
        if (Records != null) {
            Records.clear();
            adapter.notifyDataSetChanged();
        }
        router.loadRecords(GroupBookActivity.this,page,pageSize);
        router.loadBanners(this);
        if (smartRefresh != null) {
            smartRefresh.finishRefresh(1000);
        }
    }

    private void initRecycler() {
        if (adapter == null) {
            adapter = new GroupBookAdapter();
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(this);
    }

    private void initBanner() {
        // The banner height keeps a 150:360 ratio to the screen width; a screen 1080 px wide gives
        // 1080 * 150 / 360 = 450 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SysUtils.getScreenSize(getActivity())[0], SysUtils.getScreenSize(getActivity())[0] * 150 / 360);
        mBanner.setLayoutParams(params);
        mBanner.setBannerAnimation(Transformer.Default);
        mBanner.setImageLoader(new BannerGlideImageLoader());//设置图片加载器
        mBanner.setOnBannerListener((com.youth.banner.listener.OnBannerListener) position -> onBannerClick(position));
        mBanner.setDelayTime(3000);//轮播时间
        // The banner starts with the empty list, and onLoadBannerSuccess later refills it and
        // restarts the banner.
        mBanner.setImages(bannerImages);//资源
        mBanner.start();
    }

    private void onBannerClick(int position) {
        // Positions are checked against banners, not bannerImages, so tapping the placeholder
        // slide shown when there are no banners does nothing.
        if (position < 0 || position >= banners.size()) {
            return;
        }
        BannerClick.getInstance().click(this, banners.get(position));
    }

    private void initLoading() {
        loading = new Loading(getActivity());
        loading.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onError() {

            }

            @Override
            public void onLoadSuccess() {

            }

            @Override
            public void onRefresh() {//刷新
            }
        });
        // The loading widget is the adapter's empty view, so it shows whenever the list has no
        // rows. Its listener callbacks do nothing.
        adapter.setEmptyView(loading);
        loading.showLoading();
    }

    private void initPresenter() {
        if (router == null) {
            router = new GroupBookPresenter(this);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        page = 1;
        router.loadRecords(this, page, pageSize);
        router.loadBanners(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.ac_group_books;
    }

    @Override
    public Activity getActivity() {
        return GroupBookActivity.this;
    }

    @Override
    public void onLoadBannerSuccess(List<com.calnelia.dcw.bean.banner.Banner> advertisingList) {
        if (bannerImages != null) {
            bannerImages.clear();
        }
        if (banners != null) {
            banners.clear();
        }
        for (com.calnelia.dcw.bean.banner.Banner banner : advertisingList) {
            bannerImages.add(banner.img);
            banners.add(banner);
        }
        if (bannerImages.size() == 0) {
            // One empty entry keeps the banner from having no images. banners stays empty, so taps
            // on that slide are ignored.
            bannerImages.add("");
        }
        mBanner.setImages(bannerImages);//资源
        mBanner.start();
    }

    @Override
    public void onLoadDataSuccess(AppGroupBookDTO appGroupBookDTO) {
        totalCount = appGroupBookDTO.totalCount;
        if (page == 1) { //刷新数据
            // An empty first page shows the no-data message in the empty view and leaves Records
            // unchanged.
            if (appGroupBookDTO.recordList == null || appGroupBookDTO.recordList.size() == 0) {
                loading.showNoData(R.drawable.error_nothing, "暂无记录");
                adapter.loadMoreFail();
                return;
            }
            Records = appGroupBookDTO.recordList;
            adapter.setNewData(Records);
        } else { //加载更多
            if (appGroupBookDTO.recordList != null) {
                Records.addAll(appGroupBookDTO.recordList);
            }
            adapter.setNewData(Records);
        }
    }

    @Override
    public void onLoadDataFailure() {
        if (page == 1) {
            loading.showDefaultFail();
            adapter.loadMoreFail();
        } else {
            // Only later pages roll back, so the next load-more asks for the failed page again. A
            // failed first page shows the failure state instead.
            page--;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the same paging rule as the pull-up listener in initRefresh.
        if (Records.size() == 0 || Records.size() % pageSize != 0 || totalCount <= Records.size()) {
            adapter.loadMoreEnd();
        } else {
            page++;
            router.loadRecords(this, page, pageSize);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions past the end of Records and null rows are ignored, and the id is sent as a
        // String.
        if(Records==null || Records.size()<=position){
            return;
        }
        AppGroupBookDTO.RecordListBean model = Records.get(position);
        if(model==null){
            return;
        }
        router.openGroupDetail(String.valueOf(model.buyMainId));
    }
}

/*
 * Hosts the discount list screen: a pull-to-refresh list of discount rows under a banner header,
 * paged through the adapter's load-more callback. initView asks the presenter for page one and the
 * banners, then builds the refresh layout, banner, adapter and empty view, and results come back
 * through showDiscountList, showError and showBanners. The page field is shared by load-more,
 * refresh and these callbacks, which read it to decide whether to replace or append rows. Row
 * timers are cancelled on refresh and when the view is destroyed.
 */
package com.calnelia.dcw.view.strict.discount;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.minovik.module_compliance.ComplianceHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.goods.AppDiscountDTO;
import com.calnelia.dcw.utils.BannerClick;
import com.calnelia.dcw.utils.BannerGlideImageLoader;
import com.calnelia.dcw.utils.ShareUtil;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.framework.utils.SysUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

/**
 * @package: com.calnelia.dcw.view.strict.discount
 * @describe: 折扣区域列表
 */
@Route(path = "/strict/discount/DiscountZoneFragment")
public class DiscountZoneFragment extends BaseNoLazyFragment implements BaseQuickAdapter.OnItemChildClickListener,BaseQuickAdapter.RequestLoadMoreListener,
        DiscountContract.View2 {

    private Activity activity;
    private View headerView;
    private Banner banner;
    private Loading loading;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Number of the last requested page, starting at 1; incremented before a load-more and
     * decremented again if that load fails.
     */
    private int page = 1;
    private int pageSize = 12;

    private DiscountZoneAdapter adapter;

    private DiscountContract.Presenter presenter;

    /**
     * List handed to the adapter when it is created; setNewData later gives the adapter a
     * different list.
     */
    private List<AppDiscountDTO.RecordListBean> records = new ArrayList<>();
    private List<String> bannerImages = new ArrayList<>();
    private int bannerIndex = 0;//广告活动索引


    private List<com.calnelia.dcw.bean.banner.Banner> banners = new ArrayList<>();
    /**
     * banners keeps a copy of the last banner list, while bannerList is that list itself and is
     * what banner clicks index into.
     */
    private List<com.calnelia.dcw.bean.banner.Banner> bannerList = new ArrayList<>();


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText(R.string.diacount_zone_text);
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.base_background_white));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.text_black));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mToolbarImage.setVisibility(View.VISIBLE);
        mToolbarImage.setImageResource(R.mipmap.ic_share_black);
        mToolbarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.getInstance().getInformation(getActivity(),"share_discountList","", ComplianceHelper.getInstance().getDefaultShareKeys());
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // Requests start before the views are built; the presenter callbacks use adapter, loading
        // and banner, so they rely on the responses arriving after initView finishes.
        loadData();
        initRefresh();
        initBanner();
        initRecycler();
        initEmptyView();
    }

    private void loadData() {
        // The presenter is created once and reused for refresh and paging.
        if (presenter == null) presenter = new DiscountPresenter(this);
        presenter.loadDiscountList(activity, page, pageSize);
        presenter.loadBanners(activity);
    }

    private void initRefresh() {
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh indicator closes after a fixed 1000 ms, not when the data arrives.
                smartRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        smartRefresh.finishRefresh();
                    }
                }, 1000);
                // Timers of the current rows are stopped before the list is reloaded from page 1.
                adapter.cancelTimers();
                records.clear();
                page = 1;
                //加载折扣列表
                presenter.loadDiscountList(activity, page, pageSize);
                //加载 banner
                presenter.loadBanners(activity);
            }
        });

    }

    private void onBannerClick(int position) {
        //点击跳转
        BannerClick.getInstance().click(mActivity, bannerList.get(position));
    }

    private void initBanner() {
        headerView = View.inflate(activity, R.layout.main_banner, null);
        banner = (Banner) headerView.findViewById(R.id.banner);
        // The banner fills the screen width with a height of two-fifths of it; for example, a 1080
        // px wide screen gives 1080 by 432.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(SysUtils.getScreenSize(getActivity())[0], SysUtils.getScreenSize(getActivity())[0] * 2 / 5);
        banner.setLayoutParams(layoutParams);
        banner.setBannerAnimation(Transformer.Default);
        banner.setImageLoader(new BannerGlideImageLoader());
        banner.setDelayTime(3000);
        // Starts with the empty image list; showBanners fills it and restarts the banner.
        banner.setImages(bannerImages);
        banner.start();
        banner.setOnBannerListener((OnBannerListener) position -> onBannerClick(position));
    }

    private void initRecycler() {
        if (adapter == null) {
            adapter = new DiscountZoneAdapter(records);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The banner is a list header, so it scrolls with the rows.
        adapter.setHeaderView(headerView);
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);
    }


    private void initEmptyView() {
        loading = new Loading(getActivity());
        loading.setOnLoadingListener(new LoadingListener() {

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadSuccess() {

            }

            @Override
            public void onError() {

            }
        });
        // The loading view doubles as the empty view: it shows progress until the first page
        // arrives, then the no-data or failure state.
        adapter.setEmptyView(loading);
        loading.showLoading();
    }

    //显示折扣区域列表
    @Override
    public void showDiscountList(AppDiscountDTO appDiscountDTO) {
        // Page 1 replaces the rows, and an empty result shows the no-data state; later pages
        // append only non-empty results.
        if (page == 1) {
            if (appDiscountDTO == null || appDiscountDTO.getRecordList() == null||appDiscountDTO.getRecordList().size()==0) {//显示无数据
                adapter.setNewData(new ArrayList<AppDiscountDTO.RecordListBean>());
                loading.showNoData(R.drawable.error_nothing,"暂无记录");
                return;
            }
            adapter.setNewData(appDiscountDTO.getRecordList());
        } else if (appDiscountDTO != null && appDiscountDTO.getRecordList() != null && appDiscountDTO.getRecordList().size() > 0) {
            adapter.addData(appDiscountDTO.getRecordList());
        }
        adapter.loadMoreComplete();
        // Paging stops when a page returns fewer than pageSize records; for example, 7 records
        // with pageSize 12 ends load-more.
        if (page != 1 && (appDiscountDTO == null || appDiscountDTO.getRecordList() == null) || appDiscountDTO.getRecordList().size() < pageSize) adapter.loadMoreEnd();
    }

    //加载折扣列表失败
    @Override
    public void showError() {
        // A failed first page shows the failure view; a failed later page rolls page back, so the
        // next load-more requests it again.
        if (page == 1) {
            loading.showDefaultFail();
        }else {
            page--;
            adapter.loadMoreFail();
        }
    }

    //显示banner
    @Override
    public void showBanners(List<com.calnelia.dcw.bean.banner.Banner> banners) {

        // Old images and banner copies are cleared before the null check, so a null result leaves
        // the image list empty.
        if (bannerImages != null) bannerImages.clear();
        if (this.banners != null) this.banners.clear();

        if (banners == null) return;
        this.bannerList = banners;

        for (com.calnelia.dcw.bean.banner.Banner item : banners) {
            bannerImages.add(item.img);
            this.banners.add(item);
        }
        banner.setImages(bannerImages);
        banner.start();
    }

    @Override
    public void onLoadMoreRequested() {
        // page advances before the request, and showError reverses it on failure.
        page++;
        presenter.loadDiscountList(activity, page, pageSize);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // These guards skip clicks whose position lies outside the current data, for example
        // during a reload.
        if (adapter == null) return;
        if (adapter.getData() == null) {
            return;
        }
        if (position >= adapter.getData().size()) {
            return;
        }
        if (adapter.getData().size() <= 0) return;
        AppDiscountDTO.RecordListBean item = (AppDiscountDTO.RecordListBean) adapter.getData().get(position);
        if (item == null) return;
        // Opens the tapped record's detail through the presenter, using its buyMainId.
        presenter.openDetail(item.getBuyMainId());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops row timers so they no longer write into views of the destroyed list.
        if (adapter != null) adapter.cancelTimers();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.smart_refresh_recycler;
    }
}

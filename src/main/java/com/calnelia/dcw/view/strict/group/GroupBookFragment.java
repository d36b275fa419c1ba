/*
 * Shows a paged list of group-booking records under an auto-rotating banner, with pull-to-refresh
 * and load-more. initView builds the presenter, refresh layout, list, banner and loading
 * placeholder in that order. initData then requests page 1 and the banners. Results come back
 * through onLoadDataSuccess, onLoadBannerSuccess and onLoadDataFailure. Those callbacks share
 * pageIndex, records and noMoreData with the refresh and load-more handlers, which move the page
 * forward or reset it. A page shorter than pageSize, or an empty first page, sets noMoreData and
 * stops further loading until the next refresh.
 */
package com.calnelia.dcw.view.strict.group;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.goods.AppGroupBookDTO;
import com.calnelia.dcw.utils.BannerClick;
import com.calnelia.dcw.utils.BannerGlideImageLoader;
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
 * des:预约团页面
 */
public class GroupBookFragment extends BaseNoLazyFragment implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, GroupBookContract.View2 {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_view)
    ImageView mRefreshView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.banner)
    Banner mBanner;
    private GroupBookAdapter adapter;
    /**
     * The page currently requested; initData and reloadData both set it to 1, so the first page is
     * 1, not 0.
     */
    int pageIndex = 0;
    int pageSize = 10;
    /**
     * The list shown by the adapter; page 1 replaces it with the response list and later pages
     * append to it.
     */
    private List<AppGroupBookDTO.RecordListBean> records = new ArrayList<>();

    /**
     * Image URLs for the banner widget, kept index-aligned with banners so a click position maps
     * to the right entry.
     */
    private List<String> bannerImages=new ArrayList<>();
    private Loading loading;

    private GroupBookContract.Presenter presenter;
    private View pageView;
    private int totalCount = 0;
    /**
     * Once true, both load-more paths do nothing until reloadData resets it.
     */
    boolean noMoreData = false;

    List<com.calnelia.dcw.bean.banner.Banner> banners = new ArrayList<>();

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }


    @Override
    protected void initView() {
        super.initView();
        // The presenter is created first because the refresh and load-more handlers call it.
        // initLoading comes last because it attaches the placeholder to the adapter that
        // initRecycler creates.
        initPresenter();
        initRefresh();
        initRecycler();
        initBanner();
        //设置空布局显示
        initLoading();
    }


    private void initRefresh() {
        smartRefresh.setEnableLoadMore(true);//是否启用下拉刷新功能
        smartRefresh.setEnableRefresh(true);//是否启用上拉加载功能
        GlideHelper.getInstance().loadImage(this, R.mipmap.bg_pull_refresh, mRefreshView);

        smartRefresh.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            //刷新数据
            reloadData(refreshLayout);
        });
        //加载更多
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //加载更多数据
                if (!noMoreData){
                    pageIndex++;
                    presenter.loadRecords(mActivity, pageIndex, pageSize);
                    if (smartRefresh!=null){
                        // This ends the load-more animation after one second whether or not the
                        // response has arrived.
                        smartRefresh.finishLoadMore(1000);
                    }
                }
            }
        });
    }

    //刷新 第一页数据
    private void reloadData(RefreshLayout refreshLayout) {
        // Resetting to page 1 makes onLoadDataSuccess take the first-page branch and replace the
        // list.
        pageIndex=1;
        noMoreData=false;
        if (smartRefresh!=null){
            smartRefresh.setNoMoreData(false);
        }
        if (records!=null){
            // Clears the old rows now, but the adapter keeps showing them until the new page 1
            // arrives.
            records.clear();
        }
        presenter.loadRecords(mActivity, pageIndex, pageSize);
        presenter.loadBanners(mActivity);
        if (smartRefresh!=null){
            smartRefresh.finishRefresh(1000);//刷新完成
        }
    }

    private void initRecycler() {
        if (adapter == null) {
            adapter = new GroupBookAdapter();
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
        // Nested scrolling is turned off so the list scrolls with the surrounding layout instead
        // of by itself.
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(this);
    }


    private void initBanner() {
        // Banner height is the screen width times 150/360; a 1080-pixel-wide screen gives 1080 *
        // 150 / 360 = 450 pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SysUtils.getScreenSize(getActivity())[0],
                SysUtils.getScreenSize(getActivity())[0] * 150 / 360);
        mBanner.setLayoutParams(params);

        //设置banner样式
        mBanner.setBannerAnimation(Transformer.Default);
        //设置图片加载器
        mBanner.setImageLoader(new BannerGlideImageLoader());
        mBanner.setOnBannerListener((position) -> {
            onBannerClick(position);
        });
        //设置轮播时间
        mBanner.setDelayTime(3000);
        // The list is still empty here; onLoadBannerSuccess fills it and restarts the banner.
        mBanner.setImages(bannerImages);
        mBanner.start();
    }

    private void onBannerClick(int position) {
        // Ignores positions outside the loaded banners, such as the placeholder slide shown when
        // no banners came back.
        if (position < 0 || position >= banners.size()) {
            return;
        }
        BannerClick.getInstance().click(mActivity,banners.get(position));
    }

    private void initLoading() {
        loading = new Loading(getActivity());
        loading.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onLoadSuccess() {

            }
        });
        // The loading view is shown as the adapter's empty view, so it appears whenever the list
        // has no rows.
        adapter.setEmptyView(loading);
        loading.showLoading();
    }

    private void initPresenter() {
        if (presenter == null) {
            presenter = new GroupBookPresenter(this);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        pageIndex=1;
        // This is the first request, which onLoadDataSuccess handles as the first page.
        presenter.loadRecords(mActivity, pageIndex, pageSize);
        presenter.loadBanners(mActivity);
    }


    @Override
    public void onLoadBannerSuccess(List<com.calnelia.dcw.bean.banner.Banner> list) {
        if (bannerImages!=null){
            bannerImages.clear();
        }
        if (banners!=null){
            banners.clear();
        }
        // Fills both lists in the same order, so banners.get(i) is the entry behind the i-th
        // image.
        for (com.calnelia.dcw.bean.banner.Banner banner : list) {
            bannerImages.add(banner.img);
            banners.add(banner);
        }
        // The image list is never left empty: a single placeholder entry is added, and
        // onBannerClick ignores its position because banners stays empty.
        if (bannerImages.size()==0){
            bannerImages.add("");
        }
        mBanner.setImages(bannerImages);
        mBanner.start();
    }

    @Override
    public void onLoadDataSuccess(AppGroupBookDTO dto) {
        // The first page decides between the empty-state view and a fresh list. Later pages are
        // appended.
        if (pageIndex == 1) {
            // An empty first page shows the no-records state and blocks load-more until the next
            // refresh.
            if (dto.recordList == null || dto.recordList.size() == 0) {
                loading.showNoData(R.drawable.error_nothing, "暂无记录");
                smartRefresh.finishLoadMoreWithNoMoreData();
                noMoreData=true;
                return;
            }
            records=dto.recordList;
            adapter.setNewData(records);
        } else {
            if (dto.recordList != null) {
                records.addAll(dto.recordList);
            }
            // A short page marks the end; with pageSize 10, a page of 7 records sets noMoreData
            // after those 7 are appended.
            if (dto.recordList == null || dto.recordList.size()<pageSize){
                noMoreData=true;
                smartRefresh.finishLoadMoreWithNoMoreData();
            }
            adapter.setNewData(records);
        }
    }

    @Override
    public void onLoadDataFailure() {
        // A first-page failure reaches the view; a later-page failure rolls the page index back.
        if (pageIndex == 1) {
            loading.showDefaultFail();
            adapter.loadMoreFail();
        } else {
            // Page 3 failing takes pageIndex back to 2, so the next load-more asks for page 3
            // again.
            pageIndex--;
        }
    }


    @Override
    public void onLoadMoreRequested() {
        if (!noMoreData){
            pageIndex++;
            presenter.loadRecords(mActivity, pageIndex, pageSize);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Guards against a click position beyond the current list, for example after reloadData
        // has cleared it.
        if (records==null||records.size()<=position){
            return;
        }
        AppGroupBookDTO.RecordListBean recordListBean = records.get(position);
        if (recordListBean==null){
            return;
        }
        // The detail screen is opened with the record's buyMainId as a string.
        presenter.openGroupDetail(String.valueOf(recordListBean.buyMainId));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.ac_group_books;
    }
}

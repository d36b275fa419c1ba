/*
 * Shows the poverty zone: a banner carousel as list header above a paged list of discount records,
 * with pull-to-refresh and load-more. initView builds the banner, the refresh handler, the
 * presenter and the adapter, and starts the first banner and page-1 requests. Results return
 * through the View2 callbacks, which rewrite recordList, totalCount and the banner lists. pageNum
 * is the shared paging state: onLoadMoreRequested raises it, refresh resets it, and a failed later
 * page lowers it.
 */
package com.calnelia.dcw.view.strict.poverty;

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
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 扶贫专区Fragment
 */
@Route(path = "/strict/poverty/PovertyZoneFragment")
public class PovertyZoneFragment extends BaseNoLazyFragment implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        PovertyContract.View2 {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Image URLs shown by the carousel, kept in step with bannerItems.
     */
    private List<String> bannerImages = new ArrayList<>();
    /**
     * 1-based page counter. Page 1 replaces the list; higher pages append to it.
     */
    private int pageNum = 1;
    private int pageSize = 5;
    private List<AppDiscountDTO.RecordListBean> recordList = new
            ArrayList<>();
    /**
     * Server total from the last records response, used to decide whether more pages exist.
     */
    private int totalCount = 0;
    /**
     * Banners read by onBannerClick. Each banners response replaces this with the received list.
     */
    private List<com.calnelia.dcw.bean.banner.Banner> bannerList = new ArrayList<>();
    private View bannerView;
    private Banner banner;
    private List<com.calnelia.dcw.bean.banner.Banner> bannerItems = new ArrayList<>();
    private Loading loading;
    private PovertyContract.Presenter presenter;
    private PovertyZoneAdapter adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.smart_refresh_recycler;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText("扶贫专区");
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getActivity().onBackPressed();
            }
        });

        mToolbarImage.setVisibility(View.VISIBLE);
        mToolbarImage.setImageResource(R.mipmap.ic_share_white);
        mToolbarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareUtil.getInstance().getInformation(getActivity(), "share_helpPoorList",
                        "", ComplianceHelper.getInstance().getDefaultShareKeys());
            }
        });

    }

    @Override
    protected void initView() {
        super.initView();

        // Order matters: the banner view must exist before initRecycler sets it as the header, and
        // the adapter must exist before initLoading sets the empty view.
        initBanner();
        initRefresh();
        loadData();
        initRecycler();
        initLoading();

    }

    private void initBanner() {

        bannerView = View.inflate(getActivity(), R.layout.main_banner, null);
        banner = bannerView.findViewById(R.id.banner);

        // Full screen width at a 5:2 ratio, so a 1080 px wide screen gives a 432 px tall banner.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams
                (SysUtils.getScreenSize(getActivity())[0], SysUtils.getScreenSize(getActivity())[0]
                        * 2 / 5);
        banner.setLayoutParams(linearParams);
        banner.setBannerAnimation(Transformer.Default);
        //设置图片加载器
        banner.setImageLoader(new BannerGlideImageLoader());

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {
                // Looks up the clicked item in bannerItems, which onBannersLoaded fills in the
                // same order as bannerImages.
                BannerClick.getInstance().click(mActivity, bannerItems.get(i));
            }
        });

        banner.setDelayTime(3000);
        banner.setImages(bannerImages);
        banner.start();

        // This listener is set after the one above and reads bannerList, which holds the same
        // banners in the same order.
        banner.setOnBannerListener((OnBannerListener) i -> onBannerClick(i));

    }

    private void onBannerClick(int i) {
        BannerClick.getInstance().click(mActivity, bannerList.get(i));
    }

    private void initRefresh() {
        smartRefresh.setEnableRefresh(true);
        // Load-more comes from the adapter's own listener, not from the refresh layout.
        smartRefresh.setEnableLoadMore(false);

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes the refresh indicator after one second, whatever the requests do.
                smartRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        smartRefresh.finishRefresh();
                    }
                }, 1000);
                // Clearing the list and resetting pageNum before the requests makes the page-1
                // response take the replace branch in onRecordsLoaded.
                recordList.clear();
                adapter.notifyDataSetChanged();
                pageNum = 1;
                presenter.loadBanners(getActivity());
                presenter.loadRecords(getActivity(), pageNum, pageSize);
            }
        });

    }

    private void loadData() {
        // The presenter is created once and kept; PresenterImpl builds its own ModelImpl.
        if (presenter == null)
            presenter = new PresenterImpl(this);

        presenter.loadBanners(getActivity());
        presenter.loadRecords(getActivity(), pageNum, pageSize);
    }

    private void initRecycler() {

        if (adapter == null)
            adapter = new PovertyZoneAdapter(recordList);

        // Registers this fragment as the load-more listener for recyclerView. onLoadMoreRequested
        // decides whether another page is fetched.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setHeaderView(bannerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    private void initLoading() {
        loading = new Loading(getActivity());
        loading.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onError() {

            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadSuccess() {

            }
        });
        adapter.setEmptyView(loading);

        loading.showLoading();
    }

    @Override
    public void onRecordsLoaded(AppDiscountDTO discountDTO) {
        totalCount = discountDTO.getTotalCount();
        adapter.loadMoreComplete();

        // Page 1 replaces the whole list. An empty or null first page empties the adapter data and
        // shows the no-data view.
        if (pageNum == 1) {

            if (recordList != null)
                recordList.clear();
            adapter.notifyDataSetChanged();

            if (discountDTO.getRecordList() == null ||
                    discountDTO.getRecordList().size() == 0) {
                loading.showNoData(R.drawable.error_nothing, "暂无记录");
                return;
            }
            // From here the fragment keeps the response's own list, so later pages are appended to
            // it with addAll.
            recordList = discountDTO.getRecordList();
            adapter.setNewData(recordList);

        } else {
            recordList.addAll(discountDTO.getRecordList());
            // For example, appending a page of 5 to 5 rows leaves 10, which onLoadMoreRequested
            // then checks.
            adapter.setNewData(recordList);
        }
    }

    @Override
    public void onLoadFailed() {
        // Failures on later pages end the load-more state and step back to the failed page.
        if (pageNum == 1) {
            loading.showNoData(R.drawable.error_nothing, "暂无记录");
            adapter.loadMoreFail();

        } else {
            // For example, a failed page 3 sets pageNum back to 2, so the next load-more asks for
            // page 3 again.
            pageNum--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onBannersLoaded(List<com.calnelia.dcw.bean.banner.Banner> list) {
        if (bannerImages != null)
            bannerImages.clear();
        if (bannerItems != null)
            bannerItems.clear();

        // A null list stops here after both lists are emptied, without restarting the carousel.
        if (list == null) return;

        this.bannerList = list;

        for (com.calnelia.dcw.bean.banner.Banner item : list) {
            bannerImages.add(item.img);
            bannerItems.add(item);
        }

        // The carousel gets the refilled list and is restarted so it shows the new images.
        banner.setImages(bannerImages);
        banner.start();

    }

    @Override
    public void onLoadMoreRequested() {
        // More pages are fetched only when the list is non-empty, a whole number of pages long and
        // shorter than totalCount. With pageSize 5, 10 rows and totalCount 23, page 3 loads. With
        // 13 rows, or 10 rows and totalCount 10, loading ends.
        if (recordList.size() == 0 || recordList.size() % pageSize != 0 || !(totalCount > recordList.size())) {
            adapter.loadMoreEnd();
            return;
        }
        pageNum++;
        presenter.loadRecords(getActivity(), pageNum, pageSize);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (recordList == null) return;

        // position is used as an index into recordList, the list last given to the adapter.
        AppDiscountDTO.RecordListBean recordListBean = recordList.get(position);
        if (recordListBean == null) return;

        presenter.openDetail(recordListBean.getBuyMainId());

    }

}

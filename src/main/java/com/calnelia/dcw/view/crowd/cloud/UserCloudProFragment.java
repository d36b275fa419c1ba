/*
 * Lists the user's cloud projects in a RecyclerView inside a SmartRefreshLayout, loading them page
 * by page through CrowdLoader with an optional status filter. The filter starts from the
 * projectStatusEnum argument and can be changed in a drop-down radio popup, which resets to page 1
 * and reloads. Responses go through onProjectsLoaded, which clears records on page 1 and appends
 * otherwise, then hands the whole list to CloudProAdapter. Load more advances pageIndex only while
 * records is a non-empty multiple of pageSize, and a failed request steps pageIndex back. Row and
 * child taps open detail, production, settlement or shop pages chosen by the record's status or by
 * the view tapped.
 */
package com.calnelia.dcw.view.crowd.cloud;

import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.CrowdLoader;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.bean.crowd.CloudProjectInfo;
import com.calnelia.dcw.view.crowd.cloud.adapter.CloudProAdapter;
import com.calnelia.dcw.view.crowd.smalllandlords.page.SmallLandlordsRouter;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.dcw.widget.recyler.decoration.SpaceItemDecoration;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 个人资产中心的云项目列表
 */
public class UserCloudProFragment extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener, OnLoadMoreListener, OnRefreshListener {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Page numbers start at 1. Refresh, reload and the Loading retry reset it to 1, the load-more
     * handlers advance it, and an error steps it back.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    /**
     * Last response, used by the load-more handlers to detect a short final page; it is set to
     * null when a response is null.
     */
    private CloudProjectInfo projectInfo;
    /**
     * Every record shown so far across pages; it is cleared when page 1 arrives or a reload
     * starts.
     */
    private List<CloudProjectInfo.CloudProjectRecordInfo> records = new ArrayList<>();
    private CloudProAdapter adapter;
    private PopupWindow popupWindow;
    private View filterView;
    private RadioGroup radioGroup;
    private RadioButton rbAll;
    private Loading loading;
    private RadioButton rbProducing;
    private RadioButton rbSelling;
    private RadioButton rbFinish;
    /**
     * Status sent with each request. Empty means no filter; otherwise it holds IN_PRODUCE,
     * ON_SALE, SUCCESS or the value passed in the arguments.
     */
    private String statusFilter = "";
    private CrowdLoader crowdLoader;

    @Override
    protected int setLayoutId() {
        return R.layout.smart_refresh_recycler;
    }

    @Override
    public void onBackPressed() {
        // Back opens HomeActivity with position 4 instead of leaving through the normal back
        // handling.
        ARouter.getInstance()
                .build("/core/HomeActivity")
                .withInt("position", 4)
                .greenChannel()
                .navigation();
    }

    private void showFilterPopup(final View title) {
        // The popup view and its radio buttons are inflated anew on each call, replacing the
        // fields set by the previous showing.
        filterView = LayoutInflater.from(getActivity()).inflate(R.layout.item_cloud_filter, null);
        View emptyView = filterView.findViewById(R.id.empty_view);
        radioGroup = (RadioGroup) filterView.findViewById(R.id.radio_group);
        rbAll = (RadioButton) filterView.findViewById(R.id.rb_all);
        rbProducing = (RadioButton) filterView.findViewById(R.id.rb_producing);
        rbSelling = (RadioButton) filterView.findViewById(R.id.rb_selling);
        rbFinish = (RadioButton) filterView.findViewById(R.id.rb_finish);
        View emptyLeftView = filterView.findViewById(R.id.empty_left_view);
        // All is checked first and then overridden by the current filter; an unrecognised filter
        // value leaves All checked.
        rbAll.setChecked(true);
        if (!StringUtils.isEmpty(statusFilter)) {
            switch (statusFilter) {
                case "IN_PRODUCE":
                    rbProducing.setChecked(true);
                    break;
                case "ON_SALE":
                    rbSelling.setChecked(true);
                    break;
                case "SUCCESS":
                    rbFinish.setChecked(true);
                    break;
            }
        }
        emptyLeftView.setOnClickListener(v -> onEmptyLeftClick(v));
        emptyView.setOnClickListener(v -> onEmptyClick(v));
        // The change listener is attached only after the preselection, so opening the popup does
        // not trigger a reload by itself.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> onFilterChecked(group, checkedId));
        popupWindow = new PopupWindow(filterView);
        // An explicit background, together with outside-touchable and focusable, lets a tap
        // outside the popup close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!popupWindow.isShowing()) {
            // Drops 5 dp below the title view, converted to pixels for the current density.
            popupWindow.showAsDropDown(title, 0, SysUtils.dip2px(getActivity(), 5.0F));
        }
        if (popupWindow != null) {
            popupWindow.setOnDismissListener(() -> onFilterDismiss());
        }
    }

    private void onEmptyLeftClick(View v) {
        hideFilterPopup();
    }

    private void onEmptyClick(View v) {
        hideFilterPopup();
    }

    /**
     * Each choice stores its status string and reloads from page 1; RadioGroup reports only
     * changes, so tapping the already checked button does nothing.
     */
    private void onFilterChecked(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_all:
                statusFilter = "";
                reload();
                break;
            case R.id.rb_producing:
                statusFilter = "IN_PRODUCE";
                reload();
                break;
            case R.id.rb_selling:
                statusFilter = "ON_SALE";
                reload();
                break;
            case R.id.rb_finish:
                statusFilter = "SUCCESS";
                reload();
                break;
        }
    }

    private void onFilterDismiss() {
        popupWindow.dismiss();
    }

    /**
     * Clearing records and notifying the adapter empties the list at once, before the page-1
     * response arrives; this request shows the loading indicator.
     */
    private void reload() {
        pageIndex = 1;
        records.clear();
        adapter.notifyDataSetChanged();
        loadProjects(true);
        hideFilterPopup();
    }

    private void hideFilterPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // A projectStatusEnum argument preselects the filter before initData makes the first
        // request.
        if (getArguments() != null) {
            if (getArguments().containsKey("projectStatusEnum")) {
                statusFilter = getArguments().getString("projectStatusEnum");
            }
        }
        setupRecycler();
        setupRefresh();
    }

    private void setupRecycler() {
        adapter = new CloudProAdapter();
        recyclerView.setBackgroundColor(getResources().getColor(R.color.color_494b5b));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // 15 dp spacing between rows, converted to pixels.
        int decSpace = SysUtils.dip2px(mActivity, 15.0F);
        SpaceItemDecoration dec = new SpaceItemDecoration(0, decSpace);
        recyclerView.addItemDecoration(dec);

        recyclerView.setAdapter(adapter);
        DefaultItemAnimator animator = new DefaultItemAnimator();
        animator.setRemoveDuration(500);
        recyclerView.setItemAnimator(animator);
        loading = new Loading(getActivity());
        // Loading becomes the adapter's empty view just below, so it shows while there are no
        // records and offers the retry path.
        loading.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onLoadSuccess() {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onRefresh() {
                // Skips the retry while SmartRefresh is already refreshing, so the same page-1
                // request is not sent twice.
                if (smartRefresh.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.Refreshing)
                    return;
                pageIndex = 1;
                loadProjects(false);
                loading.showLoading();
            }
        });
        loading.showLoading();
        adapter.setEmptyView(loading);
        adapter.setOnItemClickListener((adapter, view, position) -> UserCloudProFragment.onItemClick(adapter, view, position));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                // Ignores taps whose position is outside the adapter data or whose record is null,
                // e.g. position 5 when there are 5 records.
                if (adapter1 == null || adapter1.getData() == null || adapter1.getData().size() < position + 1 || adapter1.getData().get(position) == null) {
                    return;
                }
                CloudProjectInfo.CloudProjectRecordInfo info = (CloudProjectInfo.CloudProjectRecordInfo) adapter1.getData().get(position);
                // address_add_tip opens the distribution screen for the record's entityPayNoId,
                // tv_sale_price opens the group detail by buyMainId, and tv_to_shop opens the shop
                // main page.
                switch (view.getId()) {
                    case R.id.address_add_tip:
                        ARouter.getInstance().build("/core/SingleFragmentActivity")
                                .withString("FRAGMENT_NAME", "/crowd/selfsale/SelfSaleCommodityDistributionFragment")
                                .withString("entityPayNoId", info.entityPayNoId)
                                .greenChannel()
                                .navigation();
                        break;
                    case R.id.tv_sale_price:
                        SmallLandlordsRouter.openSpellGroupDetail(info.buyMainId);
                        break;
                    case R.id.tv_to_shop:
                        SmallLandlordsRouter.openShopSellMain(true);
                        break;
                }
            }
        });
    }

    private static void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == null || adapter.getData() == null || adapter.getData().size() <= 0 || adapter.getData().get(position) == null) {
            return;
        }
        CloudProjectInfo.CloudProjectRecordInfo info = (CloudProjectInfo.CloudProjectRecordInfo) adapter.getData().get(position);
        // investId is kept only for CLOUD_BUY_PRO projects and is cleared to null on the record
        // otherwise, so the routers below receive it only for that type.
        if (!TextUtils.isEmpty(info.cloudBuyProjectType) && "CLOUD_BUY_PRO".equals(info.cloudBuyProjectType)) {
            info.investId = info.investId;
        } else {
            info.investId = null;
        }
        String statusEnum = info.statusEnum;
        if (StringUtils.isEmpty(statusEnum)) {
            return;
        }
        // SUCCESS opens the settled page, and IN_PRODUCE and ON_SALE share the production page
        // with the status passed along. ON_PRE_SALE goes to openSalingPage, and any other status
        // does nothing.
        switch (statusEnum) {
            case "SUCCESS":
                SmallLandlordsRouter.openSettledPage(info.projectId, info.projectName, info.investId);
                break;
            case "IN_PRODUCE":
            case "ON_SALE":
                SmallLandlordsRouter.openProductionPage(info.projectId, info.buyMainId, info.businessType, statusEnum, info.projectName, info.investId);
                break;
            case "ON_PRE_SALE":
                SmallLandlordsRouter.openSalingPage(info.projectId, info.projectName, info.investId);
                break;
            default:
                break;
        }
    }

    private void setupRefresh() {
        // This fragment handles both pull-to-refresh and load-more for the SmartRefreshLayout
        // itself.
        smartRefresh.setOnRefreshListener((OnRefreshListener) this);
        smartRefresh.setOnLoadMoreListener((OnLoadMoreListener) this);
        smartRefresh.finishLoadMore();
    }

    private void loadProjects(boolean showLoading) {
        // Created on first use and reused for every page.
        if (crowdLoader == null) {
            crowdLoader = new CrowdLoader();
        }
        // Reads statusFilter, pageIndex and pageSize at call time, so callers set them before
        // calling.
        RxHelper.toSubscribe(crowdLoader.getCloudProjectInfo(statusFilter, pageIndex, pageSize),
                new LoadingSubscriber(mActivity) {
                    @Override
                    protected void _onNext(Object o) {
                        onProjectsLoaded((CloudProjectInfo) o);
                    }

                    @Override
                    protected void _onError(String message, String messageCode, boolean isShow) {
                        super._onError(message, messageCode, isShow);
                        smartRefresh.finishLoadMore();
                        // Steps back from the page that failed, so the next load more requests it
                        // again. For example, a failing page 3 leaves pageIndex at 2, and with 20
                        // records the next onLoadMore raises it to 3 again.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                    }
                }, showLoading);
    }

    private void onProjectsLoaded(CloudProjectInfo info) {
        smartRefresh.finishLoadMore();
        // Page 1 replaces everything and re-enables load more, which onLoadMore switches off at a
        // short last page.
        if (pageIndex == 1) {
            smartRefresh.setEnableLoadMore(true);
            records.clear();
        }
        projectInfo = info;
        // A null response stops here, before the adapter is updated.
        if (info == null) {
            return;
        }
        if (info.recordList != null && info.recordList.size() > 0) {
            records.addAll(info.recordList);
        }
        // With no records at all, the Loading view switches to its no-data state and the adapter's
        // load more ends.
        if (records == null || records.size() == 0) {
            loading.showNoData(R.drawable.error_nothing, "暂无记录");
            adapter.loadMoreEnd();
            smartRefresh.setEnableLoadMore(true);
        }
        // The adapter receives the full accumulated list, not just this page.
        adapter.setNewData(records);
    }

    @Override
    protected void initData() {
        super.initData();
        loadProjects(false);
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Restarts from page 1 with showLoading false. The refresh header is closed after one
        // second, however long the response takes.
        pageIndex = 1;
        loadProjects(false);
        loading.showLoading();
        smartRefresh.finishRefresh(1000);
    }

    @Override
    public void onLoadMoreRequested() {
        // A last page shorter than pageSize means there is no more data.
        if (projectInfo != null && projectInfo.recordList != null && projectInfo.recordList.size() < pageSize) {
            adapter.loadMoreEnd();
            return;
        }
        // Advances only while every page so far was full: with pageSize 10, 20 records requests
        // page 3, while 25 or 0 records ends load more.
        if (records.size() != 0 && records.size() % pageSize == 0) {
            pageIndex++;
            loadProjects(false);
            // Called as soon as loadProjects returns, not from the response callback.
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Also disables SmartRefresh's load more, which is switched back on when page 1 loads.
        if (projectInfo != null && projectInfo.recordList != null && projectInfo.recordList.size() < pageSize) {
            adapter.loadMoreEnd();
            smartRefresh.finishLoadMore();
            smartRefresh.setEnableLoadMore(false);
            return;
        }
        // Same full-page rule as in onLoadMoreRequested.
        if (records.size() != 0 && records.size() % pageSize == 0) {
            pageIndex++;
            loadProjects(false);
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
            smartRefresh.finishLoadMore();
        }
    }
}

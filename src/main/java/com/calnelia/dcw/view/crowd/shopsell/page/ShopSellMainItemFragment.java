/*
 * Shows one tab of a paged shop-sell list in a RecyclerView inside a pull-to-refresh layout,
 * filtered by category, status and search key. initView reads the arguments that set these
 * filters. Loading can then start from initData, a visibility change, a pull or load-more gesture,
 * or an event-bus message, and every one of these paths ends in requestList. handleResult or the
 * error callbacks turn the response into the list, an empty view or an error view. All paths share
 * the page counter: it is reset to 1 for a fresh list, raised for load-more, and lowered again
 * when a later page brings nothing.
 */
package com.calnelia.dcw.view.crowd.shopsell.page;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.TextView;

import android.support.annotation.RequiresApi;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.minovik.module_compliance.ComplianceHelper;
import com.minovik.module_compliance.ConfirmCallback;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.bean.crowd.shopsell.ShopSellMainBean;
import com.calnelia.dcw.bean.share.ShareInformation;
import com.calnelia.dcw.api.CrowdLoader;
import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.dcw.view.crowd.CrowdErrorAdapter;
import com.calnelia.dcw.view.crowd.shopsell.adapter.ShopSellMainItemAdapter;
import com.calnelia.dcw.view.crowd.shopsell.adapter.EmptyShopSellAdapter;
import com.calnelia.dcw.view.crowd.shopsell.callback.ShopSellActionListener;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingDialog;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment implements the adapters' callback interfaces and both refresh-layout listeners
 * itself. The error adapter, empty adapter, list adapter and refresh layout therefore all call
 * back into this class.
 */
public class ShopSellMainItemFragment extends BaseLazyFragment implements CrowdErrorAdapter.OnRefreshClickListener, ShopSellActionListener, EmptyShopSellAdapter.RefreshListener, OnLoadMoreListener, OnRefreshListener {
    private ShopSellMainItemAdapter adapter;
    private EmptyShopSellAdapter emptyAdapter;
    private CrowdErrorAdapter errorAdapter;
    TextView noMoreDataFooter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;
    private CrowdLoader shopSellApi = null;
    private ApiRepository shareApi = null;
    private LoadingDialog loadingDialog = null;
    /**
     * Set by a search event and consumed by reloadData, which clears it once the request is sent.
     */
    private boolean needReload = false;
    /**
     * True once initData has run. Visibility changes before that point load nothing.
     */
    private boolean isInitData = false;
    private boolean isVisibleToUser = false;
    /**
     * Cleared after the first lazyLoad call, whatever that call decided.
     */
    private boolean isFirstLoad = true;
    /**
     * Becomes true the first time the tab is visible after initData. From then on lazyLoad loads
     * regardless of selectStatusIndex.
     */
    private boolean isUserVisibleSeen = false;
    /**
     * Ensures loadData calls initAdapter only once. initView already calls initAdapter, which
     * returns early when the adapter exists.
     */
    private boolean hasInitAdapter = false;
    /**
     * Set by a refresh event that arrived while the tab was hidden. The next visible hint then
     * restarts the list from page 1.
     */
    private boolean needResetPage = false;
    private VirtualLayoutManager layoutManager = null;
    /**
     * type and status come from the arguments and choose type_str and status_str.
     * selectStatusIndex is the status value allowed to load on the first pass.
     */
    private int type = 0;
    private int status = 0;
    private int selectStatusIndex = 0;
    /**
     * 1-based page sent with each request. pageSize is both the request size and the threshold for
     * a full page.
     */
    private int page = 1;
    private int pageSize = 10;
    private String searchKey = "";
    /**
     * Default category label, replaced in initArgument when type is 0.
     */
    private String type_str = "CLOUD_BUY_ENTITY";
    private String status_str = "";
    boolean isSearch = false;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_shop_sell_tiem;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        initArgument();
        // Load-more starts disabled and is turned on only after a first page comes back full.
        // Pull-to-refresh stays enabled.
        setLoadMoreEnabled(false);
        setRefreshEnabled(true);
        this.mSmartRefresh.setOnRefreshListener((OnRefreshListener) this);
        this.mSmartRefresh.setOnLoadMoreListener((OnLoadMoreListener) this);
        // Adapters are created here, before any data arrives, because requestList and handleResult
        // use the list adapter and footer directly.
        initAdapter();
    }

    @Override
    protected void initData() {
        super.initData();
        // The view is marked ready before lazyLoad, so later visibility hints can also trigger
        // loads.
        this.isInitData = true;
        lazyLoad();
    }

    private void initAdapter() {
        // Runs once, so rows already loaded are not replaced by a fresh adapter. The list is
        // attached only in handleResult, showEmpty or showError, so it stays blank until a request
        // completes.
        if (this.adapter == null) {
            this.layoutManager = new VirtualLayoutManager(getContext());
            this.mRecyclerView.setLayoutManager(this.layoutManager);
            this.errorAdapter = new CrowdErrorAdapter(getActivity(), new SingleLayoutHelper());
            this.errorAdapter.setRefreshClickListener(this);
            this.emptyAdapter = new EmptyShopSellAdapter(getContext(), this);
            this.adapter = new ShopSellMainItemAdapter(getContext(), this, this.type);
            // The footer is inflated without a parent so the list adapter can attach and remove
            // it.
            this.noMoreDataFooter = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_no_more_data, null, false);
        }
    }

    // On the first pass only the tab matching the selected status loads; afterwards any visible tab loads.
    private void lazyLoad() {
        if (this.isUserVisibleSeen) {
            loadData();
        } else if (this.isFirstLoad) {
            // For example, with selectStatusIndex 2, the tab with status 2 loads from initData,
            // while a tab with status 0 waits and loads later through setUserVisibleHint.
            if (this.status == this.selectStatusIndex) {
                loadData();
            }
        } else {
            loadData();
        }
        this.isFirstLoad = false;
    }

    /**
     * getArguments() must be non-null here. Each key is optional, and a missing key keeps the
     * field's default.
     */
    private void initArgument() {
        if (getArguments().containsKey("type")) {
            this.type = getArguments().getInt("type");
            if (this.type == 0) {
                this.type_str = "CLOUD_BUY_GIFT";
            }
        }
        if (getArguments().containsKey("status")) {
            this.status = getArguments().getInt("status");
            // A status value outside 0 to 4 leaves status_str at its empty default.
            switch (this.status) {
                case 0:
                    this.status_str = "";
                    break;
                case 1:
                    this.status_str = "WAIT_SELL";
                    break;
                case 2:
                    this.status_str = "SELLING";
                    break;
                case 3:
                    this.status_str = "4";
                    break;
                case 4:
                    this.status_str = "0";
                    break;
            }
        }
        if (getArguments().containsKey("selectStatusIndex")) {
            this.selectStatusIndex = getArguments().getInt("selectStatusIndex");
        }
        if (getArguments().containsKey("searchKey")) {
            this.searchKey = getArguments().getString("searchKey");
        }
        if (getArguments().containsKey("ISSEARCH_KEY")) {
            this.isSearch = getArguments().getBoolean("ISSEARCH_KEY");
        }
    }

    /**
     * Requests with the loading indicator shown, using the current page. That page is 1 unless a
     * load-more has already run.
     */
    private void loadData() {
        if (!this.hasInitAdapter) {
            initAdapter();
            this.hasInitAdapter = true;
        }
        requestList(true);
    }

    /**
     * Acts only after initData. The checks run in order: first-time load, then a pending search
     * reload, then a pending refresh event, so at most one request goes out per visibility change.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (this.isVisibleToUser && this.isInitData) {
            // Set before lazyLoad so that this call loads even when status differs from
            // selectStatusIndex.
            this.isUserVisibleSeen = true;
            if (!this.hasInitAdapter) {
                lazyLoad();
            } else if (this.needReload) {
                reloadData();
            } else if (this.needResetPage) {
                this.needResetPage = false;
                this.page = 1;
                requestList(true);
            }
        }
    }

    private void setRefreshEnabled(boolean enabled) {
        this.mSmartRefresh.setEnableRefresh(enabled);
    }

    private void setLoadMoreEnabled(boolean enabled) {
        this.mSmartRefresh.setEnableLoadMore(enabled);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // requestList(false) skips the loading indicator. The refresh header is ended later by
        // finishRefresh in the callbacks.
        this.page = 1;
        requestList(false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // page is raised before the request. handleResult or showEmpty lowers it back when that
        // page brings no rows.
        this.page++;
        requestList(false);
    }

    private void requestList(boolean isShowLoading) {
        if (this.shopSellApi == null) {
            this.shopSellApi = new CrowdLoader();
        }
        // A new first page removes the no-more-data footer left over from an earlier last page.
        if (this.page == 1) {
            this.adapter.removeFooterView(this.noMoreDataFooter);
        }
        // Every failure callback ends the refresh animation. A network error shows the retry view
        // and other errors show the empty view, but either one replaces the list only on page 1.
        RxHelper.toSubscribe(this.shopSellApi.getShopSellMain(this.type_str, this.searchKey, "", this.status_str, this.pageSize, this.page), new LoadingSubscriber(getContext()) {
            @Override
            protected void _onNext(Object o) {
                ShopSellMainItemFragment.this.handleResult(o);
            }

            @Override
            protected void _onErrorNew(String msg) {
                ShopSellMainItemFragment.this.finishRefresh();
                ShopSellMainItemFragment.this.showEmpty();
            }

            @Override
            protected void onNetError(String msg) {
                ShopSellMainItemFragment.this.finishRefresh();
                ShopSellMainItemFragment.this.showError();
            }

            @Override
            protected void _onError(String msg, String code) {
                ShopSellMainItemFragment.this.finishRefresh();
                ShopSellMainItemFragment.this.showEmpty();
            }

            @Override
            protected void _onError(String msg, String code, boolean isShow) {
                ShopSellMainItemFragment.this.finishRefresh();
                ShopSellMainItemFragment.this.showEmpty();
            }
        }, isShowLoading);
    }

    /**
     * Example with pageSize 10: a first page of 10 rows sets the list and enables load-more, and 7
     * rows set the list and show the footer. 0 rows or a null list show the empty view. On page 3,
     * 4 rows are appended with the footer, while 0 rows turn page back to 2.
     */
    private void handleResult(Object o) {
        finishRefresh();
        if (o != null && (o instanceof ShopSellMainBean)) {
            ShopSellMainBean result = (ShopSellMainBean) o;
            if (this.page == 1) {
                if (result.recordList != null && result.recordList.size() > 0) {
                    this.adapter.setNewData(result.recordList);
                    // Setting the adapter on each first page replaces any empty or error adapter
                    // attached earlier.
                    this.mRecyclerView.setAdapter(this.adapter);
                    if (result.recordList.size() >= this.pageSize) {
                        setLoadMoreEnabled(true);
                        return;
                    } else {
                        showNoMoreData();
                        return;
                    }
                }
                showEmpty();
            } else if (result.recordList != null && result.recordList.size() > 0) {
                if (result.recordList.size() < this.pageSize) {
                    showNoMoreData();
                }
                this.adapter.addData(result.recordList);
            } else {
                this.page--;
                showNoMoreData();
            }
        } else if (this.page == 1) {
            showEmpty();
        } else {
            this.page--;
            showNoMoreData();
        }
    }

    /**
     * Both animations are ended because every outcome of requestList calls this, whether the
     * request came from a pull, a load-more or code.
     */
    private void finishRefresh() {
        this.mSmartRefresh.finishLoadMore();
        this.mSmartRefresh.finishRefresh();
    }

    /**
     * requestList removes this footer again when it loads page 1.
     */
    private void showNoMoreData() {
        this.mSmartRefresh.setEnableLoadMore(false);
        this.adapter.setFooterView(this.noMoreDataFooter);
    }

    /**
     * Only page 1 replaces the list, passing isSearch and searchKey to the empty adapter. On later
     * pages it steps page back and marks the end of the list.
     */
    private void showEmpty() {
        if (this.page == 1) {
            this.mRecyclerView.removeAllViews();
            this.emptyAdapter.setSearchState(this.isSearch, this.searchKey);
            setLoadMoreEnabled(false);
            this.mRecyclerView.setAdapter(this.emptyAdapter);
        }
        if (this.page > 1) {
            this.page--;
            showNoMoreData();
        }
    }

    /**
     * Unlike showEmpty, a failed later page adds no footer; it only steps page back and disables
     * load-more.
     */
    private void showError() {
        if (this.page == 1) {
            this.mRecyclerView.removeAllViews();
            this.mRecyclerView.setAdapter(this.errorAdapter);
        }
        if (this.page > 1) {
            this.page--;
            this.mSmartRefresh.setEnableLoadMore(false);
        }
    }

    /**
     * Needs all three conditions: a pending reload, initData done, and a view created by the base
     * class. Otherwise needReload stays set until the next visible hint.
     */
    private void reloadData() {
        if (this.needReload && this.isInitData && this.isViewCreated) {
            this.needReload = false;
            this.page = 1;
            requestList(true);
        }
    }

    @Override
    public void onRefresh2() {
        onRefreshClick();
    }

    /**
     * Retries with the current page. After showError on page 1, that page is still 1. onRefresh2
     * from the empty adapter uses the same path.
     */
    @Override
    public void onRefreshClick() {
        requestList(true);
    }

    /**
     * Opens the detail screen through the router, passing the inner fragment route, the id and a
     * source flag. greenChannel skips the router's interceptors.
     */
    @Override
    public void onDetail(String buyMainId) {
        ARouter.getInstance().build("/strict/commodity/detail/CommodityDetailFragment").withString("FRAGMENT_NAME", "/cloud/detail/CloudProDetailFragment").withString("buyMainId", buyMainId).withBoolean("from_shop_sell", true).greenChannel().navigation();
    }

    /**
     * Change-price, self-pickup and cash-exchange each open the single-fragment host with the row
     * bean and its type as arguments.
     */
    @Override
    public void onChangePrice(ShopSellMainBean.RecordListBean shopSellBean, int shopSellType, boolean isGrounding) {
        ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/shopsell/ShopSellChangePriceFragment").withSerializable("shop_sell_bean", shopSellBean).withInt("shop_sell_type", shopSellType).withBoolean("isGrounding", isGrounding).navigation();
    }

    @Override
    @RequiresApi(api = 17)
    public void onShare(String buyMainId) {
        confirmAndShare(buyMainId);
    }

    @Override
    public void onSelfPickup(ShopSellMainBean.RecordListBean shopSellBean, int shopSellType) {
        ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/dcw/SmallLandlordsApplyFm").withSerializable("shop_sell_bean", shopSellBean).withInt("shop_sell_type", shopSellType).navigation();
    }

    @Override
    public void onChangeCash(ShopSellMainBean.RecordListBean shopSellBean, int shopSellType) {
        ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/shopsell/ShopSellExchangeCash").withSerializable("shop_sell_bean", shopSellBean).withInt("shop_sell_type", shopSellType).navigation();
    }

    /**
     * The compliance prompt is shown for the WEIXIN_CIRCLE share target only. Confirm continues to
     * getShareInfo; cancel does nothing.
     */
    @RequiresApi(api = 17)
    private void confirmAndShare(final String buyMainId) {
        ComplianceHelper.getInstance().requestShareMediaBatch(getActivity(), new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN_CIRCLE}, ComplianceHelper.getInstance().getSingleKey("PLATFORM_WEIXIN"), new ConfirmCallback() {
            @Override
            public void onConfirm() {
                ShopSellMainItemFragment.this.getShareInfo(buyMainId);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * The loading dialog is created once and reused, shown again for each later share. It stays up
     * across both requests and is closed by the callbacks overridden here and in getMiniQrCode.
     */
    private void getShareInfo(String buyMainId) {
        if (this.shareApi == null) {
            this.shareApi = new ApiRepository();
        }
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog(getContext(), null, false);
            this.loadingDialog.showDialog();
            if (this.loadingDialog.load != null) {
                this.loadingDialog.load.setCancelable(true);
            }
        } else {
            this.loadingDialog.showDialog();
        }
        // The push registration id is sent along with the share-info request.
        RxHelper.toSubscribe(this.shareApi.getShareInformation("share_goodDetail", buyMainId, JPushInterface.getRegistrationID(getContext())), new LoadingSubscriber(getContext()) {
            @Override
            protected void _onNext(Object o) {
                if (o != null && (o instanceof ShareInformation)) {
                    ShareInformation shareInformation = (ShareInformation) o;
                    ShopSellMainItemFragment.this.getMiniQrCode(shareInformation);
                    return;
                }
                ShopSellMainItemFragment.this.loadingDialog.dismiss();
            }

            @Override
            protected void onNetError(String msg) {
                ShopSellMainItemFragment.this.loadingDialog.dismiss();
            }

            @Override
            protected void _onError(String msg, String code, boolean isShow) {
                ShopSellMainItemFragment.this.loadingDialog.dismiss();
                // A "detail is null" message is dropped silently; any other error is passed on to
                // the base subscriber's handling.
                if (!msg.equals("detail is null")) {
                    super._onError(msg, code, isShow);
                }
            }
        }, false);
    }

    private void getMiniQrCode(final ShareInformation shareInformation) {
        // The page path carries busId from the share info. The object returned is handed to the
        // dialog as its QR URL.
        RxHelper.toSubscribe(this.shareApi.getMiniQrCode("pages/goodsDetail/goodsDetail?isXiaodizhu=1&id=" + shareInformation.busId, "PARTNER", "round"), new LoadingSubscriber(getContext()) {
            @Override
            protected void _onNext(Object o) {
                ShopSellMainItemFragment.this.loadingDialog.dismiss();
                // A null result only closes the loading dialog, so no share dialog appears.
                if (o != null) {
                    ShopSellMainItemFragment.this.showShareDialog(shareInformation, o);
                }
            }

            @Override
            protected void onNetError(String msg) {
                ShopSellMainItemFragment.this.loadingDialog.dismiss();
            }

            @Override
            protected void _onError(String msg, String code, boolean isShow) {
                ShopSellMainItemFragment.this.loadingDialog.dismiss();
                if (!msg.equals("detail is null")) {
                    super._onError(msg, code, isShow);
                }
            }
        }, false);
    }

    /**
     * url is cast to String, so the QR-code response must be a string.
     */
    private void showShareDialog(final ShareInformation shareInformation, Object url) {
        ShopSellShareDialog dialog = new ShopSellShareDialog();
        Bundle args = new Bundle();
        args.putSerializable("share_goodDetail", shareInformation);
        args.putString("qr_url", (String) url);
        dialog.setArguments(args);
        dialog.show(getChildFragmentManager(), "share");
    }

    /**
     * Each tab that receives a search event stores the key. It reloads from page 1 now if it is
     * visible, otherwise on its next visible hint.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShopeSellSearch(EventMessages.SearchEvent event) {
        if (event != null) {
            this.searchKey = event.searchKey;
            this.isSearch = event.isSearch;
            this.needReload = true;
            if (this.isVisibleToUser) {
                reloadData();
            }
        }
    }

    /**
     * Only tabs whose type matches the event react. A hidden tab sets needResetPage instead of
     * sending a request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShopSellItemHandle(EventMessages.SellRefreshEvent event) {
        if (event != null && this.type == event.type) {
            if (this.isVisibleToUser) {
                this.page = 1;
                requestList(true);
            } else {
                this.needResetPage = true;
            }
        }
    }
}

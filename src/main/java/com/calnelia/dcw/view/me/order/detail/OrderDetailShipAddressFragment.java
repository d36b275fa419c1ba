/*
 * Shows shipping packages for one item, drawn from one of three sources: a gift entry passed in
 * the arguments, a claim project's logistics fetched by project id, or an order's logistics
 * fetched by order id. initView injects orderId through ARouter. initData then reads the
 * arguments, picks the list adapter by whether a gift is present, and either renders the gift at
 * once or starts a request. Claim responses are converted into an OrderLogisticsListBean and
 * rendered by the same showLogistics method as order responses. The paging state (page,
 * loadingMore) is only used on the claim path.
 */
package com.calnelia.dcw.view.me.order.detail;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.crowd.claim.ClaimLogisticsListBean;
import com.calnelia.dcw.bean.crowd.selfsale.GiftsListBean;
import com.calnelia.dcw.bean.order.OrderLogisticsListBean;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;

/*查看订单物流*/
@Route(path = "/view/me/order/detail/OrderDetailShipAddressFragment")
public class OrderDetailShipAddressFragment extends BaseNoLazyFragment implements OnLoadMoreListener {
    /**
     * Views are filled by the generated binding class. tvDesc carries the package-count sentence.
     */
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.img)
    ImageView mImg;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.spec)
    TextView mSpec;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.count)
    TextView mCount;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.ll_layout)
    LinearLayout mLlLayout;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_price)
    TextView mTvPrice;

    Unbinder unbinder;
    /**
     * The adapter's runtime type decides which render method fills it, because showGiftInfo and
     * showLogistics each check instanceof and skip a mismatched adapter.
     */
    private BaseQuickAdapter adapter;
    ShopApiLoader api;

    /**
     * Set from the "id" argument by ARouter injection in initView, and sent as the key for the
     * order logistics request.
     */
    @Autowired(name = "id")
    String orderId;
    /*众筹赠品物流列表*/
    GiftsListBean.RecordListEntity gift;
    /*是否是众筹物流进度查看*/
    boolean isClaim;
    /*项目ID*/
    String projectId;
    /**
     * Starts at 1. It advances only in showClaimLogistics, and only while a load-more is in flight
     * and the response has items.
     */
    int page = 1;
    /**
     * Requests up to 100000 entries per claim page, so one request returns any list shorter than
     * that.
     */
    int pageSize = 100000;
    /**
     * Set by onLoadMore and reset when a claim request ends, either way. showClaimLogistics reads
     * it to decide whether to advance page.
     */
    private boolean loadingMore = false;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Dark status-bar content, to stay readable over the white toolbar background set in
        // initToolBar.
        mImmersionBar.reset().titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText("订单详情");
        mToolbar.setNavigationOnClickListener(view -> onBackClick(view));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.base_background_white));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.text_black));
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_order_detail_more_receive;
    }

    @Override
    protected void initView() {
        super.initView();
        // Fills orderId. Without this call the order path would request logistics with a null id.
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Must run before setupRecyclerView, because the adapter class depends on whether
        // readArguments found a gift.
        readArguments();
        setupRecyclerView();
        // The gift path makes no request. Everything shown comes from the serialized argument.
        if (gift!=null){
            showGiftInfo();
        }else{
            loadLogistics(page);
        }
    }

    private void showGiftInfo(){
        // The package count text is replaced only when the list is non-empty. Otherwise the
        // layout's own text stays.
        if (gift.giftLogisticsList != null && gift.giftLogisticsList.size() > 0) {
            tvDesc.setText(String.format("%s个包裹已经发出啦，请您留意快递到货信息哦~", gift.giftLogisticsList.size()));
        }
        GlideHelper.getInstance().loadImage(mActivity, gift.giftImage, mImg, R.drawable.bg_crowd);
        mName.setText(gift.giftName);
        mSpec.setText(gift.giftSpec);
        // Gifts carry no price, so the price view is hidden.
        mPrice.setVisibility(View.GONE);
        mCount.setText("x" + gift.giftNum);
        if (adapter instanceof GiftsLogisticsListAdapter){
            GiftsLogisticsListAdapter adapter2 = (GiftsLogisticsListAdapter) adapter;
            adapter2.setRecord(gift);
            adapter2.setNewData(gift.giftLogisticsList);
        }
    }

    /**
     * The page argument is sent only on the claim branch. The order branch fetches the whole list
     * by orderId every time.
     */
    private void loadLogistics(int page) {
        if (api == null) api = new ShopApiLoader();
        if (isClaim){
            RxHelper.toSubscribe(api.loadClaimLogistics(projectId, Integer.toString(page), Integer.toString(pageSize)),
                    new LoadingSubscriber(getContext()) {
                        @Override
                        protected void _onNext(Object t) {
                            // Every outcome stops the load-more indicator and clears loadingMore,
                            // so a later request does not advance page by mistake.
                            mSmartRefreshLayout.finishLoadMore();
                            if (t != null && t instanceof ClaimLogisticsListBean) {
                                showClaimLogistics((ClaimLogisticsListBean) t);
                            }
                            loadingMore = false;
                        }

                        @Override
                        protected void _onError(String message, String code, boolean isShow) {
                            super._onError(message, code, isShow);
                            mSmartRefreshLayout.finishLoadMore();
                            loadingMore = false;
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            mSmartRefreshLayout.finishLoadMore();
                            loadingMore = false;
                        }
                    }, true);
        }else{
            // No paging here. A single response fills the whole list through showLogistics.
            RxHelper.toSubscribe(api.loadLogisticsList(orderId), new LoadingSubscriber(getActivity()) {
                @Override
                protected void _onNext(Object t) {
                    if (t instanceof OrderLogisticsListBean) {
                        showLogistics((OrderLogisticsListBean) t);
                    }
                }

                @Override
                protected void _onError(String message, String code, boolean isShow) {
                    super._onError(message, code, isShow);
                }

                @Override
                protected void _onError(String msg) {
                    super._onError(msg);
                }
            }, false);
        }
    }

    /**
     * Renders both real order responses and claim responses converted by showClaimLogistics. A
     * null bean leaves the screen unchanged.
     */
    private void showLogistics(OrderLogisticsListBean bean) {
        if (bean == null)
            return;
        if (bean.logisticsDTOList != null && bean.logisticsDTOList.size() > 0) {
            tvDesc.setText(String.format("%s个包裹已经发出啦，请您留意快递到货信息哦~", bean.logisticsDTOList.size()));
        }
        GlideHelper.getInstance().loadImage(mActivity, bean.goodsImg, mImg);
        mName.setText(bean.goodsName);
        mSpec.setText(bean.specName);
        mPrice.setText(bean.price);
        mCount.setText("x" + bean.counts);
        // Status codes map to labels: WAIT_RECEIPT and WAIT_PICKUP both give 待收货. For example,
        // "CLOSE" gives 已关闭, while an unknown, null or empty status blanks the label.
        if (!TextUtils.isEmpty(bean.status)) {
            if (bean.status.equals("WAIT_RECEIPT") || bean.status.equals("WAIT_PICKUP")) {
                mTvStatus.setText("待收货");
            } else if (bean.status.equals("SUCCESS")) {
                mTvStatus.setText("已完成");
            } else if (bean.status.equals("WAIT_PAYMENT")) {
                mTvStatus.setText("待付款");
            } else if (bean.status.equals("CLOSE")) {
                mTvStatus.setText("已关闭");
            } else {
                mTvStatus.setText("");
            }
        } else {
            mTvStatus.setText("");
        }
        // Replaces the whole list with the bean's entries. The bean is also handed to the adapter
        // for its check-logistics navigation.
        if (adapter instanceof OrderShipAddressAdapter) {
            OrderShipAddressAdapter adapter2 = (OrderShipAddressAdapter) adapter;
            adapter2.setLogisticsBean(bean);
            adapter2.setNewData(bean.logisticsDTOList);
        }
    }

    /**
     * Uses the same gift test as initData, so the adapter always matches the render path that will
     * run.
     */
    private void setupRecyclerView() {
        if (gift != null){
            adapter = new GiftsLogisticsListAdapter();
        }else{
            adapter = new OrderShipAddressAdapter();
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
        // The listener is registered, but refresh and load-more are both disabled just below.
        // While disabled, a pull gesture does not reach onLoadMore.
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        mSmartRefreshLayout.finishLoadMore();
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setEnableRefresh(false);
    }

    private void readArguments() {
        if (getArguments() != null) {
            // The cast assumes the bundle holds a GiftsListBean.RecordListEntity under this key.
            // Another type throws ClassCastException.
            if (getArguments().containsKey("GiftsListBean")){
                gift = (GiftsListBean.RecordListEntity) getArguments().getSerializable("GiftsListBean");
            }
            if (getArguments().containsKey("isClaim")) {
                // projectId is read only when the isClaim key exists, so claim mode needs both
                // arguments.
                isClaim = getArguments().getBoolean("isClaim", false);
                if (getArguments().containsKey("projectId")) {
                    projectId = getArguments().getString("projectId");
                }
                // Claim mode hides status, count and price, and the claim count is shown in
                // mTvPrice instead.
                if (isClaim) {
                    mTvStatus.setVisibility(View.GONE);
                    mCount.setVisibility(View.GONE);
                    mPrice.setVisibility(View.GONE);
                    tvDesc.setTextColor(Color.parseColor("#ff8b572a"));
                }
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadingMore = true;
        loadLogistics(page + 1);
    }

    /**
     * Built once, from the first claim response. Because of the null check in showClaimLogistics,
     * later responses are not merged into it.
     */
    private OrderLogisticsListBean orderLogistics;
    private OrderLogisticsListBean.LogisticsDTO logisticsItem;

    /**
     * Maps claim fields onto the order bean's fields. For example, coverImage goes to goodsImg,
     * projectName to goodsName, and each relation entry becomes one LogisticsDTO.
     */
    private void showClaimLogistics(ClaimLogisticsListBean bean) {
        if (bean != null && orderLogistics == null) {
            orderLogistics = new OrderLogisticsListBean();
            if (orderLogistics.logisticsDTOList == null) {
                orderLogistics.logisticsDTOList = new ArrayList<>();
            }
            // A null totalEntityNum leaves counts at its default.
            if (bean.totalEntityNum != null) {
                orderLogistics.counts = bean.totalEntityNum;
            }
            orderLogistics.goodsImg = bean.coverImage;
            orderLogistics.goodsName = bean.projectName;
            orderLogistics.specName = bean.preSaleSpec;
            // With counts 3 this shows "3 份".
            mTvPrice.setText(Integer.toString(orderLogistics.counts) + " 份");

            if (bean.cloudBuyEntityLogisticsRelationList != null && bean.cloudBuyEntityLogisticsRelationList.size() > 0) {
                // Advances page only after a load-more that returned entries. For example, page 1
                // plus a non-empty load-more response gives page 2.
                if (loadingMore) {
                    page++;
                }
                for (ClaimLogisticsListBean.CloudBuyEntityLogisticsRelationListBean item : bean.cloudBuyEntityLogisticsRelationList) {
                    logisticsItem = new OrderLogisticsListBean.LogisticsDTO();
                    logisticsItem.detailOrderId = item.entityRecordId;
                    // A null entityCount leaves goodsCount at its default, so the row shows that
                    // default followed by 份.
                    if (item.entityCount != null) {
                        logisticsItem.goodsCount = item.entityCount ;
                    }
                    logisticsItem.logisticsId = item.logisticsId;
                    logisticsItem.logCompanyName = item.logisticsCompanyName;
                    logisticsItem.logisticsCompany = item.logisticsCompany;
                    orderLogistics.logisticsDTOList.add(logisticsItem);
                }
            }
            // Claim mode loads only when no gift was passed, so the adapter here is an
            // OrderShipAddressAdapter and the list is filled.
            showLogistics(orderLogistics);
        }
    }
}

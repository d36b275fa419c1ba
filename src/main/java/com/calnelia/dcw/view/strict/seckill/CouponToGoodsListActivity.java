/*
 * Shows the goods a coupon can be used on, paged from ShopApiLoader.loadCouponToGoods by the
 * couponId extra, a 1-based pageIndex and an optional keyword from the search box. initView builds
 * the list, then initData loads page 1. Load-more and search-box edits each send a request.
 * showCoupons and showEmpty handle the reply and roll pageIndex back when a later page is empty or
 * fails. Tapping a row's cart button adds one unit through addToShoppingCart and keeps a running
 * price total, which resets when the user opens a goods page or the cart.
 */
package com.calnelia.dcw.view.strict.seckill;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.goods.AppConfirmOrderDTO;
import com.calnelia.dcw.bean.seckill.CouponToGoods;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

@Route(path = "/view/strict/seckill/CouponToGoodsListActivity")
public class CouponToGoodsListActivity extends BaseActivity implements View.OnClickListener
        , BaseQuickAdapter.OnItemChildClickListener
        , BaseQuickAdapter.OnItemClickListener
        , OnLoadMoreListener {
    /**
     * 1-based page to request; load-more raises it first, and empty or failed later pages lower it
     * back.
     */
    int pageIndex = 1;
    /**
     * Page size sent to the server; a reply shorter than this marks the end of the list.
     */
    int pageSize = 10;
    ShopApiLoader couponRepository;
    /**
     * Set from the intent in initData; the screen goes back if the extra is missing.
     */
    String couponId = "";
    CouponToGoodsAdapter goodsAdapter;
    /**
     * Adapter empty view that switches between the loading, success and no-data states.
     */
    Loading emptyView;
    /**
     * totalPrice sums the prices of items added since the last reset. selectedPrice holds the last
     * tapped item's price until its add request starts, which keeps its own copy.
     */
    double totalPrice= 0.0;
    double selectedPrice = 0.0;
    /**
     * Search box text; it stays null until the first edit and is then sent with every page
     * request.
     */
    String keyword;

    @Override
    protected void initToolbar() {
        super.initToolbar();

        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponToGoodsListActivity.this.onBackPressed();
            }
        });
        mToolbarTitle.setText("可用商品");
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black));
        mToolbarImage2.setBackground(getResources().getDrawable(R.drawable.coupon_shopp_cart));
        mToolbarImage2.setVisibility(View.VISIBLE);
        // The second toolbar image opens the cart the same way the pay button does.
        mToolbarImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToCart();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initView() {
        super.initView();

        setupList();
    }

    @Override
    protected void initData() {
        super.initData();

        couponRepository = new ShopApiLoader();
        // Without couponId the screen shows a toast and goes back instead of requesting.
        if (getIntent().getStringExtra("couponId") != null) {
            couponId = getIntent().getStringExtra("couponId");
            // The first load passes true so the loading dialog shows; load-more and search
            // requests pass false.
            requestCoupons(true);
        } else {
            ToastUtils.showNormalShort(this, "该优惠券不存在");
            onBackPressed();
        }
    }

    private void setupList() {
        // Refresh stays off, and load-more stays off until a first page shows there may be more.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.finishLoadMore();
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        goodsAdapter = new CouponToGoodsAdapter(this);
        mCouponRecyclerview.setAdapter(goodsAdapter);
        emptyView = new Loading(this);
        goodsAdapter.setEmptyView(emptyView);
        goodsAdapter.setOnItemChildClickListener(this);
        goodsAdapter.setOnItemClickListener(this);
        // Shows the loading state until the first reply calls showSuccess.
        emptyView.showLoading();
        // The search bar, condition line and bottom bar stay hidden until buildConditionText shows
        // them for a page-1 reply.
        setBottomVisibility(View.GONE);
        bindSearchWatcher();
    }

    private void setBottomVisibility(int view) {
        mSeachLineralyout.setVisibility(view);
        mConponConditionLl.setVisibility(view);
        mBottomRelativielayout.setVisibility(view);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Moves to the next page before the request; showCoupons or showEmpty lower it again if
        // nothing comes back.
        pageIndex++;
        requestCoupons(false);
    }

    private void requestCoupons(boolean showLoading) {
        RxHelper.toSubscribe(
                couponRepository.loadCouponToGoods(pageIndex, pageSize, couponId,keyword),
                new LoadingSubscriber(CouponToGoodsListActivity.this) {
                    @Override
                    protected void _onNext(Object o) {
                        // A null or non-CouponToGoods reply goes through showEmpty, the same as a
                        // failed request.
                        if (o != null && o instanceof CouponToGoods) {
                            showCoupons((CouponToGoods) o);
                        } else {
                            showEmpty();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Both error paths still run the default handling before showEmpty.
                        super.onError(e);
                        showEmpty();
                    }

                    @Override
                    protected void _onError(String message) {
                        super._onError(message);
                        showEmpty();
                    }
                },
                showLoading
        );
    }

    private void showCoupons(CouponToGoods couponToGoods) {
        emptyView.showSuccess();
        // Ends any load-more spinner on every reply.
        mSmartRefreshLayout.finishLoadMore();
        if (pageIndex == 1) {
            // The condition text is set only for page 1, which also reveals the bottom bars.
            goodsAdapter.setSpaceText(buildConditionText(couponToGoods.coupon));

            if (couponToGoods.pageBean!=null && couponToGoods.pageBean.recordList != null && couponToGoods.pageBean.recordList.size() > 0) { // 是否为空
                mSmartRefreshLayout.setEnableLoadMore(true);
                // With pageSize 10, a page of 7 turns load-more off, while a page of 10 leaves it
                // on.
                if (couponToGoods.pageBean.recordList.size() < pageSize) {
                    mSmartRefreshLayout.setEnableLoadMore(false);
                }
                //清空数据
                if (goodsAdapter!=null && goodsAdapter.getData()!=null){
                    clearList();
                }
                goodsAdapter.setNewData(couponToGoods.pageBean.recordList);
            } else {
                clearList();
                // An empty first page clears the old rows and shows the no-goods message.
                emptyView.showNoData(R.drawable.ic_no_coupon, "暂无可用商品~");
            }
        } else if (pageIndex > 1) {
            if (couponToGoods.pageBean!=null && couponToGoods.pageBean.recordList != null && couponToGoods.pageBean.recordList.size() > 0) { // 是否为空
                mSmartRefreshLayout.setEnableLoadMore(true);
                if (couponToGoods.pageBean.recordList.size() < pageSize) {
                    mSmartRefreshLayout.setEnableLoadMore(false);
                }
                // New rows are appended at the current end; position stays 0 only when the list is
                // empty.
                int position = 0;
                if (goodsAdapter.getData().size() != 0) {
                    position = goodsAdapter.getData().size();
                }
                goodsAdapter.addData(position, couponToGoods.pageBean.recordList);
            } else {
                // An empty later page undoes the increment, so pageIndex again names the last
                // loaded page.
                pageIndex--;
                mSmartRefreshLayout.setEnableLoadMore(false);
                ToastUtils.showNormalShort(CouponToGoodsListActivity.this, "无更多数据");
            }
        }
    }

    private void showEmpty() {
        emptyView.showSuccess();

        if (pageIndex == 1) { // 判断是否刷新，如果是刷新则清空，否则不清空
            emptyView.showNoData(R.drawable.ic_no_coupon, "暂无可用商品~");
            clearList();
        } else if (pageIndex > 1) {
            mSmartRefreshLayout.finishLoadMore();
            // A failed later page rolls pageIndex back, so the next load-more asks for the same
            // page again.
            pageIndex--;
        }
    }

    private String buildConditionText(CouponToGoods.CouponBean coupon) {
        // Called only for page-1 results, and shows the bottom bars as a side effect.
        setBottomVisibility(View.VISIBLE);

        String conditionText = "";
        if (coupon != null) {
            // A useCondition that SysUtils.getDouble reads as zero means there is no minimum:
            // denomination 20 gives 直减¥20, while useCondition 100 gives 满¥100减¥20.
            if (SysUtils.getDouble(coupon.useCondition) == 0.0) {
                conditionText = "直减¥" + coupon.denomination;
            } else {
                conditionText = "满¥" + coupon.useCondition + "减¥" + coupon.denomination;
            }
            // The condition is also written in red into the header line through Html.fromHtml; a
            // null coupon leaves that line unchanged.
            mConponCondition.setText(Html.fromHtml(String.format("以下商品可使用<font color='#D0021B'>%s</font>的优惠券", conditionText)));
        }
        return conditionText;
    }

    private void clearList(){
        try{
            // Removes the child views directly and empties the adapter's backing list in place
            // before notifying; any exception is only printed.
            mCouponRecyclerview.removeAllViews();
            //清空adapter的数据
            goodsAdapter.getData().clear();
            //刷新
            goodsAdapter.notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @BindView(R.id.coupon_seach)
    EditText mCouponSeach;
    @BindView(R.id.conpon_condition)
    TextView mConponCondition;
    @BindView(R.id.conpon_condition_ll)
    LinearLayout mConponConditionLl;
    @BindView(R.id.coupon_recyclerview)
    RecyclerView mCouponRecyclerview;
    @BindView(R.id.coupon_smartref)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.coupon_shopp_cart)
    ImageView mCouponShoppCart;
    @BindView(R.id.coupon_price)
    TextView mCouponPrice;
    @BindView(R.id.coupon_pay)
    TextView mCouponPay;
    @BindView(R.id.seach_lineralyout)
    LinearLayout mSeachLineralyout;
    @BindView(R.id.text)
    TextView mText;
    @BindView(R.id.bottom_relativielayout)
    RelativeLayout mBottomRelativielayout;

    private void bindSearchWatcher() {
        mCouponSeach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    keyword = s.toString();
                    // Each edit restarts at page 1 with the new keyword and no loading dialog, so
                    // showCoupons treats the reply as a fresh list.
                    pageIndex = 1;
                    requestCoupons(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // Guards against a position past the current data, for example after the list was
            // cleared.
            if (goodsAdapter != null && goodsAdapter.getData() != null && goodsAdapter.getData().size() > position) {
                switch (goodsAdapter.getData().get(position).specId) {
                    case "4":
                    case "12":
                    case "5":
                    case "13":
                        if (goodsAdapter != null && goodsAdapter.getData() != null && goodsAdapter.getData().size() > position) {
                            // These four specIds open the goods detail fragment without checking
                            // buyMainId for null.
                            ARouter.getInstance().build("/strict/commodity/detail/CommodityDetailFragment")
                                    .withString("buyMainId", goodsAdapter.getData().get(position).buyMainId)
                                    .greenChannel().navigation();
                        }
                        break;
                    case "2":
                        if (goodsAdapter.getData().get(position).buyMainId!=null){
                            // Seckill items pass buyMainId as an int; a non-numeric value throws,
                            // and the catch below only prints it.
                            ARouter.getInstance().build("/strict/seckill/SeckillDetailActivity")
                                    .withInt("buyMainId", Integer.valueOf(goodsAdapter.getData().get(position).buyMainId))
                                    .greenChannel().navigation();
                        }
                        break;
                    default:
                        if (goodsAdapter.getData().get(position).buyMainId!=null){
                            ARouter.getInstance().build("/strict/commodity/detail/CommodityDetailFragment")
                                    .withString("buyMainId", goodsAdapter.getData().get(position).buyMainId)
                                    .greenChannel().navigation();
                        }
                        break;
                }

                // Opening a goods page clears the running cart total.
                resetTotal();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (goodsAdapter != null && goodsAdapter.getData() != null && goodsAdapter.getData().size() > position) {
            // This is set right before the add request starts, which keeps the price with that
            // request.
            selectedPrice = SysUtils.getDouble(goodsAdapter.getData().get(position).price);
            // The record's specId is sent as the cart's buySpecId.
            addShoppCart(goodsAdapter.getData().get(position).specId);
        }
    }
    public void addShoppCart(String buySpecId) {
        AppConfirmOrderDTO.ConfirmOrderDTO confirmOrderDTO = new AppConfirmOrderDTO.ConfirmOrderDTO();
        confirmOrderDTO.buySpecId = buySpecId;
        // Each tap adds one unit.
        confirmOrderDTO.counts = 1;
        final double addedPrice = selectedPrice;

        // Creates the loader if initData has not set it yet.
        if (couponRepository == null) {
            couponRepository = new ShopApiLoader();
        }

        // The trailing true shows the loading dialog while the request runs.
        RxHelper.toSubscribe(couponRepository.addToShoppingCart(new Gson().toJson(confirmOrderDTO)), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                // The total grows by this request's price only on success. For example, 19.9 then
                // 5 shows ¥24.9, though double arithmetic can add trailing digits.
                totalPrice += addedPrice;
                mCouponPrice.setText("¥" + totalPrice);
                ToastUtils.showNormalShort(CouponToGoodsListActivity.this.getActivity(), "加入购物车成功");
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // code carries a result code. "1020" opens login, "1033" opens phone binding, and
                // any other code falls back to the default error handling.
                if (code.equals("1020")) {
                    ARouter.getInstance().build("/login/LoginActivity").greenChannel().navigation();
                } else if (code.equals("1033")) {
                    //去补全信息
                    ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/login/revised./ThirdLoginBindPhoneFragment").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).greenChannel().navigation();
                } else{
                    super._onError(message, code, isShow);
                }

            }
        }, true);
    }

    private void goToCart() {
        // Unlike the other jumps here, this one has no greenChannel, so ARouter interceptors run.
        ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/strict/cart/ShoppingCartFragment").navigation();
        // The shown total restarts from zero once the cart is opened.
        resetTotal();
    }

    private void resetTotal() {
        selectedPrice = 0.0;
        totalPrice = 0.0;
        // mCouponPrice is null before binding and after unbind, and the label is skipped then.
        if (mCouponPrice !=null){
            mCouponPrice.setText("¥0");
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.ac_coupon_goods_list;
    }

    /**
     * The generated binding routes pay-button clicks here; only the pay button id is handled.
     */
    @OnClick(R.id.coupon_pay)
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.coupon_pay:
                goToCart();
                break;
        }
    }

    /**
     * Serves as the context for LoadingSubscriber and the toast in addShoppCart.
     */
    @Override
    public Activity getActivity() {
        return this;
    }
}

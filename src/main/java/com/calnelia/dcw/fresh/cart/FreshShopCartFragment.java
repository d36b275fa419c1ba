/*
 * Shows the fresh-goods shopping basket as one vlayout list: either the cart rows or an
 * empty-state block, followed by a "recommended for you" title and a paged two-column grid. The
 * fragment passes itself to an OrderPresenterImpl, sends it requests (cart refresh, guess-like
 * pages, payable totals, previews, orders, adds and deletes), and fills the views in its
 * CartContract2.CartView callbacks. Selection lives in the cart adapter's checked-items map, keyed
 * by position in cartList, and that map feeds select-all, the bottom bar, settlement previews,
 * order submission and batch delete. The toolbar menu text decides editMode, and editMode decides
 * whether the bottom button checks out or deletes.
 */
package com.calnelia.dcw.fresh.cart;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.fresh.FreshCartBean;
import com.calnelia.dcw.bean.fresh.FreshConfirmOrderBean;
import com.calnelia.dcw.bean.fresh.FreshConfirmOrderDto;
import com.calnelia.dcw.bean.fresh.FreshDeleteBean;
import com.calnelia.dcw.bean.fresh.FreshGuessLikeBean;
import com.calnelia.dcw.bean.fresh.FreshPreOrderBean;
import com.calnelia.dcw.bean.fresh.FreshTotalPriceBean;
import com.calnelia.dcw.bean.fresh.FreshULikeBean;
import com.calnelia.dcw.bean.fresh.FreshUserInfoBean;
import com.calnelia.dcw.fresh.cart.adapter.CartEmptyAdapter;
import com.calnelia.dcw.fresh.cart.adapter.FreshRecommendGoodsAdapter;
import com.calnelia.dcw.fresh.cart.adapter.FreshShoppingCartAdapter;
import com.calnelia.dcw.utils.AMapUtils;
import com.calnelia.dcw.utils.DFUtils;
import com.calnelia.dcw.view.me.sign.params.AddressConstants;
import com.calnelia.dcw.view.strict.cart.CartEditMode;
import com.calnelia.dcw.view.strict.home.StrictULikeHeadAdapter;
import com.calnelia.dcw.widget.AddCartAnimView;
import com.calnelia.dcw.widget.PopupHelper;
import com.calnelia.dcw.widget.TipDialog2;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.utils.ScreenUtils;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Acts as listener for the recommendation grid, the cart rows and the refresh layout, and as the
 * view the presenter is built with.
 */
public class FreshShopCartFragment extends BaseNoLazyFragment implements FreshRecommendGoodsAdapter.ItemActionListener,
        FreshShoppingCartAdapter.CartItemListener,
        CartContract2.CartView,
        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener,
        com.scwang.smartrefresh.layout.listener.OnRefreshListener {


    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no_freight)
    TextView tvNoFreight;
    @BindView(R.id.tv_delivery_price)
    TextView tvDeliveryPrice;
    @BindView(R.id.tv_sum_price)
    TextView tvSumPrice;
    @BindView(R.id.tv_gap_price)
    TextView tvGapPrice;
    @BindView(R.id.price_layout)
    LinearLayout priceLayout;
    @BindView(R.id.cb_all)
    ImageView cbAll;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.bottom_line)
    View bottomLine;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.bottom)
    RelativeLayout bottom;

    //购物车
    private FreshShoppingCartAdapter<FreshCartBean.RecordListBean> cartAdapter;
    /**
     * Created once in initPresenter with this fragment as its view; every data request in this
     * class goes through it.
     */
    private CartContract2.CartPresenter presenter;
    //猜你喜欢
    private StrictULikeHeadAdapter headAdapter;
    private FreshRecommendGoodsAdapter<FreshGuessLikeBean> recommendAdapter;
    private CartEmptyAdapter titleAdapter;

    //刷新页数
    private int page = 1;
    //分页条数
    private int pageSize = 12;
    //猜你喜欢
    private List<FreshGuessLikeBean> guessLikeList = new ArrayList<>();
    /**
     * Kept across view rebuilds because initRecyclerView only creates it when null.
     */
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    /**
     * The adapters currently shown, in display order; showEmptyCart and showCartList replace the
     * whole list and showGuessLike appends to it.
     */
    private LinkedList<DelegateAdapter.Adapter> adapterList;

    //编辑状态
    public CartEditMode editMode = CartEditMode.NormalEdit;
    //购物车列表
    private List<FreshCartBean.RecordListBean> cartList = new ArrayList<>();
    //添加菜篮子动画显示
    private PopupHelper addCartPopup;
    //添加商品到购物车动画
    private AddCartAnimView addCartAnimView;
    /**
     * Parsed from the total-price response in showTotalPrice; stays 0.0 until a parse succeeds, so
     * earlier gap texts are computed against zero.
     */
    private double startingPrice;
    /**
     * Result of DFUtils.reduce over the starting price and the current payable amount; only a
     * positive value shows the "still short" text.
     */
    private double gapPrice;
    /**
     * Home coordinates from AMapUtils, sent with every guess-like and payable request;
     * loadHomeAddress must run before reloadData.
     */
    Double homeLongitude;
    Double homeLatitude;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_fresh_shop_cart;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pins the toolbar under the status bar and switches the status bar to dark icons.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText(R.string.shopping_basket_text);
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black_one_color));
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white_color));
        mToolbar.setNavigationOnClickListener(this::onNavigationClick);
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);

        // The menu text doubles as the edit-mode flag: showCart and toggleEditMode read it back to
        // derive editMode.
        mToolbarMenu.setVisibility(View.VISIBLE);
        mToolbarMenu.setTextColor(getResources().getColor(R.color.black_one_color));
        mToolbarMenu.setText(R.string.edit);
        mToolbarMenu.setOnClickListener(this::onEditClick);
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    private void onEditClick(View view) {
        toggleEditMode();
    }

    @Override
    protected void initView() {
        super.initView();

        initRecyclerView();
        initRefresh();
        initPresenter();
    }

    /**
     * Builds the adapters once and reuses them if the view is built again; at first only the cart
     * adapter is in the list, and the others join through showEmptyCart, showCartList or
     * showGuessLike.
     */
    private void initRecyclerView() {
        if (layoutManager == null) {
            layoutManager = new VirtualLayoutManager(getActivity());
        }

        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        viewPool.setMaxRecycledViews(1024, 20);
        viewPool.setMaxRecycledViews(520, 20);

        delegateAdapter = new DelegateAdapter(layoutManager);
        adapterList = new LinkedList<>();

        //购物车
        if (cartAdapter == null) {
            // Cart rows are stacked vertically with 30dp padding above and below the block and a
            // 30dp divider between rows.
            LinearLayoutHelper singleLayoutHelper = new LinearLayoutHelper();
            int padding = SysUtils.dip2px(getActivity(), 30.0F);
            singleLayoutHelper.setPadding(0, padding, 0, padding);
            singleLayoutHelper.setMargin(0, 0, 0, 0);
            singleLayoutHelper.setDividerHeight(padding);
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            cartAdapter = new FreshShoppingCartAdapter<>(singleLayoutHelper, getActivity());
            cartAdapter.setListener(this);
            adapterList.add(cartAdapter);
        }

        //空状态下
        if (titleAdapter == null) {
            // Shown at the top of the list only when the cart is empty.
            SingleLayoutHelper singleLayoutHelper2 = new SingleLayoutHelper();
            titleAdapter = new CartEmptyAdapter(mActivity, singleLayoutHelper2);
        }

        if (headAdapter == null) {
            SingleLayoutHelper singleLayoutHelper3 = new SingleLayoutHelper();
            singleLayoutHelper3.setItemCount(1);
            headAdapter = new StrictULikeHeadAdapter(getActivity(), new SingleLayoutHelper());
            headAdapter.setTitle("为你推荐");
        }

        //为你推荐
        if (recommendAdapter == null) {
            // Two columns, 50dp vertical gap between rows, 20dp side padding; auto-expand is off
            // so a lone last item keeps single-column width.
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
            int topMargin = SysUtils.dip2px(getActivity(), 50.0F);
            int sideMargin = SysUtils.dip2px(getActivity(), 20.0F);
            int gap = SysUtils.dip2px(getActivity(), 10.0F);
            gridLayoutHelper.setVGap(topMargin);
            gridLayoutHelper.setAutoExpand(false);
            // 设置GridLayoutHelper的边距
            gridLayoutHelper.setPadding(sideMargin, 0, sideMargin, 0);
            recommendAdapter = new FreshRecommendGoodsAdapter<>(gridLayoutHelper, getActivity());
            recommendAdapter.setListener(this);
        }

        delegateAdapter.setAdapters(adapterList);
        recyclerView.setAdapter(delegateAdapter);

        //购物车
        int spacing = SysUtils.dip2px(mActivity, 5.0F);
        // Gives the select-all icon and label a 5dp spacing on each side through
        // SysUtils.expandViewTouchDelegate; both routes lead to toggleSelectAll.
        SysUtils.expandViewTouchDelegate(cbAll, spacing, spacing, spacing, spacing);
        SysUtils.expandViewTouchDelegate(tvAll, spacing, spacing, spacing, spacing);
    }

    private void initRefresh() {
        // The casts choose the SmartRefresh listener interfaces this class implements.
        smartRefresh.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) this);
        smartRefresh.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) this);
    }

    private void initPresenter() {
        if (presenter == null) {
            presenter = new OrderPresenterImpl(this);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Coordinates must be loaded first because reloadData sends them with its requests.
        loadHomeAddress();
        reloadData();

    }

    private void loadHomeAddress() {
        // Index 0 is read as longitude and index 1 as latitude.
        homeLongitude = AMapUtils.getFreshHomeAddress()[0];
        homeLatitude = AMapUtils.getFreshHomeAddress()[1];
    }

    /**
     * Requests the cart, the first guess-like page and the payable amount together; page is reset
     * to 1 so showGuessLike replaces rather than appends.
     */
    public void reloadData() {
        //购物车
        presenter.refresh();
        page = 1;
        presenter.loadGuessLike(page, pageSize, homeLongitude, homeLatitude);
        presenter.calculatePayable(homeLongitude, homeLatitude, AddressConstants.DEFAULT_RATIO);
    }

    /**
     * 更新购物车数据
     */
    @Override
    public void showCart(FreshCartBean cartBean) {
        // Re-derives the mode from the menu text so that a refresh during editing stays in delete
        // mode.
        editMode = mToolbarMenu.getText().toString().equals(getString(R.string.edit)) ? CartEditMode.NormalEdit : CartEditMode.WaitSave;
        cartList = cartBean.getRecordList();
        // With no records the bottom bar and the edit menu are hidden and the empty-state layout
        // is used; a null list counts as empty.
        bottom.setVisibility((cartList == null || cartList.size() == 0) ? View.GONE : View.VISIBLE);

        mToolbarMenu.setEnabled(!(cartList == null || cartList.size() == 0));
        mToolbarMenu.setVisibility((cartList == null || cartList.size() == 0) ? View.GONE : View.VISIBLE);

        if (cartList == null || cartList.size() == 0) {
            showEmptyCart();
        } else {
            cartAdapter.setRecords(cartBean.getRecordList());
            showCartList();
        }
    }

    /**
     * 空状态下
     */
    private void showEmptyCart() {
        // Builds a fresh list in display order (empty-state block, title, grid) and reattaches the
        // delegate adapter so the new layout takes effect.
        LinkedList<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(titleAdapter);
        adapters.add(headAdapter);
        adapters.add(recommendAdapter);
        adapterList.clear();
        adapterList = adapters;
        delegateAdapter.setAdapters(adapterList);
        recyclerView.setAdapter(delegateAdapter);
    }

    /**
     * 购物车有商品
     */
    private void showCartList() {
        // Same as showEmptyCart but with the cart rows on top.
        LinkedList<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(cartAdapter);
        adapters.add(headAdapter);
        adapters.add(recommendAdapter);
        adapterList.clear();
        adapterList = adapters;
        delegateAdapter.setAdapters(adapterList);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    public void showLoading() {
        // Reloads the guess-like page that page currently points to.
        presenter.loadGuessLike(page, pageSize, homeLongitude, homeLatitude);
    }

    /**
     * 显示猜你喜欢
     */
    @Override
    public void showGuessLike(FreshULikeBean guessLikeBean) {
        // Load-more only runs for pages after the first, so only those need finishing; refresh is
        // finished every time.
        if (page != 1) {
            smartRefresh.finishLoadMore();
        }
        smartRefresh.finishRefresh();
        // An empty page leaves both the list and the adapters as they are.
        if (guessLikeBean.getRecordList() == null || guessLikeBean.getRecordList().size() == 0) {
            return;
        }
        // Page 1 replaces the data and makes sure the title and grid adapters are in the list;
        // later pages only append.
        if (guessLikeBean.getCurrentPage() == 1) {
            guessLikeList = guessLikeBean.getRecordList();
            recommendAdapter.replaceItems(guessLikeList);
            if (!adapterList.contains(headAdapter)) {
                adapterList.add(headAdapter);
            }
            if (!adapterList.contains(recommendAdapter)) {
                adapterList.add(recommendAdapter);
            }
            delegateAdapter.setAdapters(adapterList);
            recyclerView.setAdapter(delegateAdapter);
        } else {
            // guessLikeList must stay in the same order as recommendAdapter's items.
            // onAddClicked and onImageClicked index it with adapter positions.
            guessLikeList.addAll(guessLikeBean.getRecordList());
            recommendAdapter.appendItems(guessLikeBean.getRecordList());
        }

    }

    @Override
    public void showEmpty() {
        // Uses the last cartList from showCart, so the menu and bottom bar follow whether the cart
        // had items.
        mToolbarMenu.setClickable((cartList == null || cartList.size() == 0) ? false : true);
        bottom.setVisibility((cartList == null || cartList.size() == 0) ? View.GONE : View.VISIBLE);
        mToolbarMenu.setVisibility((cartList == null || cartList.size() == 0) ? View.GONE : View.VISIBLE);
        smartRefresh.finishRefresh();
    }

    @Override
    public void showImage(ImageView v) {
        //添加商品到购物车
        presenter.refresh();
        if (v != null) {
            startAddCartAnim(v);
        }
        EventMessages.CartChangedEvent event = new EventMessages.CartChangedEvent();
        EventBus2.post(event);
        presenter.calculatePayable(homeLongitude, homeLatitude, AddressConstants.DEFAULT_RATIO);
    }

    /**
     * 添加商品到购物车动画
     */
    public void startAddCartAnim(View v) {
        // The animation view and popup are created once and reused on later adds.
        if (addCartAnimView == null) {
            addCartAnimView = new AddCartAnimView(getActivity());
            addCartAnimView.setImageRes(getActivity(), R.mipmap.ic_fresh_add_cart);
            addCartAnimView.setDuration(500);
            addCartAnimView.resetLayoutParams();
        }
        if (addCartPopup == null) {
            addCartPopup = new PopupHelper
                    .PopupBuilder(getActivity())
                    .setOutsideTouchable(false)
                    .setContentView(addCartAnimView)
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .setFocusable(false)
                    .build().showAtLocation(getActivity().getWindow().getDecorView(), Gravity.TOP | Gravity.LEFT, 0, 0);
        } else {
            addCartPopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.TOP | Gravity.LEFT, 0, 0);
        }
        int[] loc = new int[2];
        // Start point is the view's screen position raised by 60px; the same offset is applied to
        // the image bounds.
        v.getLocationOnScreen(loc);
        int startX = loc[0];
        int startY = loc[1];
        addCartAnimView
                .layoutImage(startX, startY - 60,
                        startX + v.getMeasuredWidth(),
                        startY + v.getMeasuredHeight() - 60);
        // Half the screen width, used both to decide the side and as the target x; e.g. width 1080
        // gives 540 and target x 620.
        int clientWith = ScreenUtils.getScreenWidth(getActivity()) / 2;
        int clientHeight = ScreenUtils.getScreenHeight(getActivity());
        int controlX, controlY;
        // The control point sits 300px toward the centre and 400px above the start; e.g. a view at
        // x=800 with half-width 540 gets controlX 500.
        if (startX > clientWith) {
            controlX = startX - 300;
            controlY = startY - 400;
        } else {
            controlX = startX + 300;
            controlY = startY - 400;
        }
        addCartAnimView.setQuadPath(
                startX,
                startY - 60,
                clientWith + 80,
                clientHeight - 200,
                controlX, controlY);
        addCartAnimView.startAnimation();
        // The toast and popup dismissal run from this end listener.
        addCartAnimView.setOnAnimEndListener(this::showAddCartToast);
    }

    private void showAddCartToast() {
        if (addCartPopup != null) {
            addCartPopup.dismiss();
        }
        ToastUtils.showNormalShort(getActivity(), "添加菜篮子成功");
    }

    @Override
    public void showOrderResult(FreshConfirmOrderDto result) {
        // A null result leaves the user on the cart; otherwise the confirm-order screen opens with
        // the returned main order id.
        if (result == null) {
            return;
        }
        ARouter.getInstance()
                .build("/fresh/cart/order/FreshConfirmOrderActivity")
                .withString("mainOrderId", result.getMainOrderId())
                .navigation();
    }

    @Override
    public void hideLoading() {
        presenter.refresh();
        EventMessages.CartChangedEvent event = new EventMessages.CartChangedEvent();
        EventBus2.post(event);
        presenter.calculatePayable(homeLongitude, homeLatitude, AddressConstants.DEFAULT_RATIO);
    }

    @Override
    public void showError() {
        //无配送地址
        TipDialog2 tipDialog = new TipDialog2(getActivity(), "无配送地址,是否完善配送地址?");
        tipDialog.show();
        tipDialog.setListener(new TipDialog2.TipDialogListener() {
            @Override
            public void clickLeft() {

            }

            @Override
            public void clickRight() {
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/fresh/mine/FreshEditAddressFragment")
                        .navigation();
            }
        });
    }

    /**
     * 实付款计算
     */
    @Override
    public void showPreOrder(FreshPreOrderBean result) {
        if (result == null) {
            return;
        }
        // The payable total is formatted through SysUtils.calculateProfit and prefixed with the
        // yuan sign.
        String sumPrice = String.format("¥%s", SysUtils.calculateProfit(result.getTotalPayMoney()));
        tvSumPrice.setText(sumPrice);
        // Any exception here leaves the previous gap text in place.
        try {
            gapPrice = DFUtils.reduce(startingPrice, result.getTotalPayMoney());
            if (gapPrice > 0) {
                // Only reached when gapPrice is positive, so the inner check always picks the gap
                // value, shown in red.
                Spanned s = Html.fromHtml("目前还差" + "<font color='#FF0000'>" + (gapPrice > 0 ? gapPrice + "" : "0") + "</font>元起送");
                tvGapPrice.setText(s);
            } else {
                tvGapPrice.setText("已达到起送金额");
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void showTotalPrice(FreshTotalPriceBean result) {
        if (result == null) {
            return;
        }
        try {
            // The starting price arrives as a string; a value that does not parse throws, is
            // caught, and keeps the previous startingPrice and label.
            startingPrice = Double.parseDouble(result.getStartingPrice());
            Spanned s = Html.fromHtml("起送金额为¥" + "<font color='#FF0000'>" + startingPrice + "</font>");
            tvDeliveryPrice.setText(s);
        } catch (Exception e) {

        }
    }

    @Override
    public void showCount(int count) {
    }

    @Override
    public void showUserInfo(FreshUserInfoBean info) {

    }

    @Override
    public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        if (guessLikeList != null && guessLikeList.size() % pageSize == 0) {
            page++;
            presenter.loadGuessLike(page, pageSize, homeLongitude, homeLatitude);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @OnClick({R.id.cb_all, R.id.tv_all, R.id.tv_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_all:
            case R.id.tv_all:
                toggleSelectAll();
                break;
            case R.id.tv_account:
                // The same button checks out in normal mode and deletes in edit mode.
                switch (editMode) {
                    case NormalEdit:
                        submitOrder();
                        break;
                    case WaitSave:
                        deleteSelected();
                        break;
                }
                break;
        }
    }

    /**
     * 全选功能
     */
    private void toggleSelectAll() {
        boolean isChecked = cbAll.isSelected();
        if (delegateAdapter != null) {
            // Only keys already in the map change; positions never recorded there are not touched.
            Map<Integer, Boolean> map = cartAdapter.getCheckedItems();
            for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
                map.put(entry.getKey(), !isChecked);
                cartAdapter.notifyItemChanged(entry.getKey());
            }
            // refreshBottomBar already calls updateSettlement, so the call below triggers a second
            // preview request.
            refreshBottomBar();
            cbAll.setSelected(!isChecked);
        }
        //时实计算应付款
        updateSettlement();
    }

    /**
     * 更新结算
     */
    private void updateSettlement() {
        if (cartAdapter == null || cartAdapter.getCheckedItems() == null || cartList.size() == 0) {
            return;
        }
        Map<Integer, Boolean> map = cartAdapter.getCheckedItems();
        FreshConfirmOrderBean orderGoodsVo = new FreshConfirmOrderBean();
        List<FreshConfirmOrderBean.FreshConfirmOrder> goodsList = new LinkedList<>();

        for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
            if (entry.getValue()) {
                // Keys are positions in cartList; any at or past its size are skipped, so stale
                // entries after the cart shrinks are ignored.
                if (entry.getKey() < cartList.size()) {
                    FreshConfirmOrderBean.FreshConfirmOrder vo = new FreshConfirmOrderBean.FreshConfirmOrder();
                    vo.counts = cartList.get(entry.getKey()).getCounts();
                    vo.freshBuyId = cartList.get(entry.getKey()).getFreshBuyMainId();
                    vo.shoppingCarId = cartList.get(entry.getKey()).getShoppingCarId();
                    goodsList.add(vo);
                }
            }
        }
        if (goodsList.size() == 0) {
            // Nothing selected: total shows ¥0.00 and the gap is computed against a payable of 0.
            tvSumPrice.setText("¥0.00");
            try {
                gapPrice = DFUtils.reduce(startingPrice, 0);
                if (gapPrice > 0) {
                    Spanned s = Html.fromHtml("目前还差" + "<font color='#FF0000'>" + (gapPrice > 0 ? gapPrice + "" : "0") + "</font>元起送");
                    tvGapPrice.setText(s);
                } else {
                    tvGapPrice.setText("已达到起送金额");
                }
            } catch (Exception e) {

            }
            return;
        }
        orderGoodsVo.goods = goodsList;
        presenter.previewOrder(orderGoodsVo);
    }

    /**
     * Builds the same goods list as updateSettlement from the checked rows and submits it; the
     * result comes back through showOrderResult.
     */
    private void submitOrder() {
        if (cartAdapter == null || cartAdapter.getCheckedItems() == null || cartList.size() == 0) {
            return;
        }

        Map<Integer, Boolean> map = cartAdapter.getCheckedItems();

        FreshConfirmOrderBean orderGoodsVo = new FreshConfirmOrderBean();
        List<FreshConfirmOrderBean.FreshConfirmOrder> goodsList = new LinkedList<>();

        for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
            if (entry.getValue()) {
                if (entry.getKey() < cartList.size()) {
                    FreshConfirmOrderBean.FreshConfirmOrder vo = new FreshConfirmOrderBean.FreshConfirmOrder();
                    vo.counts = cartList.get(entry.getKey()).getCounts();
                    vo.freshBuyId = cartList.get(entry.getKey()).getFreshBuyMainId();
                    vo.shoppingCarId = cartList.get(entry.getKey()).getShoppingCarId();
                    goodsList.add(vo);
                }
            }
        }
        // Nothing selected, or every checked key out of range, gives a prompt instead of a
        // request.
        if (goodsList.size() == 0) {
            ToastUtils.showNormalShort(getActivity(), "请选择一件商品");
            return;
        }
        orderGoodsVo.goods = goodsList;
        presenter.submitOrder(orderGoodsVo);
    }

    /**
     * 批量删除功能
     */
    private void deleteSelected() {
        if (cartAdapter == null || cartAdapter.getCheckedItems() == null || cartList.size() == 0) {
            return;
        }
        Map<Integer, Boolean> map = cartAdapter.getCheckedItems();
        List<String> ids = new ArrayList<>();
        int count = 0;
        for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
            if (entry.getValue()) {
                if (entry.getKey() < cartList.size()) {
                    ids.add(String.valueOf(cartList.get(entry.getKey()).getShoppingCarId()));
                    count++;
                }
            }
        }
        if (count == 0) {
            ToastUtils.showNormalShort(getActivity(), "请至少选择一件商品删除");
            return;
        }
        String message = "确定删除该商品吗?";
        // One item gets a singular message; more show the count, e.g. "确定删除这3种商品吗?".
        if (count > 1) {
            message = "确定删除这" + count + "种商品吗?";
        }
        TipDialog2 tipDialog = new TipDialog2(getActivity(), message);
        tipDialog.show();
        tipDialog.setListener(new TipDialog2.TipDialogListener() {
            @Override
            public void clickLeft() {
            }

            @Override
            public void clickRight() {
                FreshDeleteBean deleteVo = new FreshDeleteBean();
                deleteVo.ids = ids;
                StringBuffer stringBuffer = new StringBuffer();
                // Joins the ids with commas and no trailing comma, e.g. [11, 12, 13] becomes
                // "11,12,13".
                for (int i = 0; i < ids.size(); i++) {
                    if (i != ids.size() - 1) {
                        String item = ids.get(i) + ",";
                        stringBuffer.append(item);
                    } else {
                        stringBuffer.append(ids.get(i));
                    }
                }
                presenter.deleteFromCart(stringBuffer.toString());
            }
        });
    }


    /**
     * 切换编辑模式
     */
    private void toggleEditMode() {

        if (cartAdapter == null) {
            return;
        }
        String s = mToolbarMenu.getText().toString();

        mToolbarMenu.setText(s.equals(getString(R.string.edit)) ? R.string.finish_text : R.string.edit);

        editMode = mToolbarMenu.getText().toString().equals(getString(R.string.edit)) ? CartEditMode.NormalEdit : CartEditMode.WaitSave;
        cartAdapter.setEditMode(editMode);
        refreshBottomBar();
        // Only the select-all icon is reset; the adapter's checked map keeps its values.
        cbAll.setSelected(false);
    }

    @Override
    public void onItemChecked(View v, int position, boolean checked) {
        // Records the new state by position, then recomputes select-all and the bottom bar.
        cartAdapter.getCheckedItems().put(position, checked);
        //同步全选按钮状态
        syncSelectAllState();
    }

    @Override
    public void showItemChecked(boolean checked, int position, View v) {
    }

    @Override
    public void showContent() {
    }

    @Override
    public void onItemDeleted(View v, int position) {

        if (cartList == null) {
            return;
        }
        List<String> ids = new ArrayList<>();
        ids.add(String.valueOf(cartList.get(position).getShoppingCarId()));
        FreshDeleteBean deleteVo = new FreshDeleteBean();
        deleteVo.ids = ids;
        StringBuffer stringBuffer = new StringBuffer();
        // With a single id the loop writes just that id, so the presenter receives the same
        // comma-joined format as a batch delete.
        for (int i = 0; i < ids.size(); i++) {
            if (i != ids.size() - 1) {
                String item = ids.get(i) + ",";
                stringBuffer.append(item);
            } else {
                stringBuffer.append(ids.get(i));
            }
        }
        presenter.deleteFromCart(stringBuffer.toString());
    }

    @Override
    public void onAddClicked(View v, int position) {
        // Adds one unit of the item's spec id; v must be an ImageView because it is cast for the
        // add animation.
        FreshGuessLikeBean recommendItemTo = guessLikeList.get(position);
        if (recommendItemTo == null) {
            return;
        }
        presenter.addToCart(String.valueOf(recommendItemTo.getFreshBuySpecId()), 1, (ImageView) v);
    }

    @Override
    public void onImageClicked(int position, ImageView v) {
        FreshGuessLikeBean recommendItemTo = guessLikeList.get(position);
        if (recommendItemTo == null) {
            return;
        }
        // From API 16 the detail screen opens with a shared-element transition named "image" and
        // the head image url; older devices open it without either.
        if (android.os.Build.VERSION.SDK_INT >= 16) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), new Pair<View, String>(v, "image"));
            ARouter.getInstance()
                    .build("/core/SingleFragmentActivity")
                    .withString("FRAGMENT_NAME", "/fresh/home/detail/FreshGoodsDetailActivity")
                    .withInt("buyMainId", recommendItemTo.getFreshBuyMainId())
                    .withString("url", recommendItemTo.getHeadImg())
                    .withOptionsCompat(options)
                    .greenChannel()
                    .navigation(getActivity());

        } else {
            ARouter.getInstance()
                    .build("/core/SingleFragmentActivity")
                    .withString("FRAGMENT_NAME", "/fresh/home/detail/FreshGoodsDetailActivity")
                    .withInt("buyMainId", recommendItemTo.getFreshBuyMainId())
                    .greenChannel()
                    .navigation();
        }
    }


    /***
     * 刷新底部栏状态
     */
    private void refreshBottomBar() {
        // Normal mode shows the freight note, total and "去结算(n)", where n is the summed quantity
        // of checked rows; edit mode hides them and labels the button "删除".
        tvNoFreight.setVisibility(editMode.equals(CartEditMode.NormalEdit) ? View.VISIBLE : View.GONE);
        tvSumPrice.setVisibility(editMode.equals(CartEditMode.NormalEdit) ? View.VISIBLE : View.GONE);
        tvAccount.setText(editMode.equals(CartEditMode.NormalEdit) ? "去结算(" + countSelectedItems() + ")" : "删除");
        updateSettlement();
    }


    /**
     * 时实同步CheckAll状态
     */
    private void syncSelectAllState() {
        Map<Integer, Boolean> map = cartAdapter.getCheckedItems();
        boolean isAllChecked = true;
        for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
            if (isAllChecked && map.get(entry.getKey())) {
                continue;
            } else {
                isAllChecked = false;
            }
        }
        cbAll.setSelected(isAllChecked);
        refreshBottomBar();

    }

    /**
     * 计算总件数
     */
    private int countSelectedItems() {
        int totalItemCount = 0;
        if (cartAdapter.quantities == null || cartAdapter.getCheckedItems() == null) {
            return 0;
        }

        for (Map.Entry<Integer, Boolean> entry : cartAdapter.getCheckedItems().entrySet()) {
            if (entry.getValue()) {
                TreeMap<Integer, Integer> quantities = cartAdapter.quantities;
                if (cartAdapter.quantities.containsKey(entry.getKey())) {
                    totalItemCount += quantities.get(entry.getKey());
                }
            }
        }
        return totalItemCount;
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        presenter.refresh();
        if (smartRefresh != null) {
            smartRefresh.finishRefresh(1000);
        }
    }
}

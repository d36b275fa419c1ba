/*
 * A screen that shows a paged product list, either for one category (isSort true, by thirdTypeId)
 * or for a typed keyword, with four sort tabs, add-to-cart with a flying-image animation, and a
 * cart summary bar. initView reads the arguments, injects "content" through ARouter, and wires the
 * adapter, loading view, tabs and item clicks; initData then requests page 1, the delivery config,
 * and the cart count and total. The shared fields page, sortOrder and isLoading drive
 * loadSearchResults: tab changes, refreshes and new searches reset page to 1, load-more advances
 * it, and a failed later page steps it back. The cart bar draws only once config has loaded, and
 * after each successful add it is updated from local cartTotal and cartCount. Each keyword search
 * is also written to a local history table.
 */
package com.calnelia.dcw.fresh.home.search;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.fresh.FreshConfigBean;
import com.calnelia.dcw.bean.fresh.FreshTotalPriceBean;
import com.calnelia.dcw.bean.fresh.search.FreshSearchHistory;
import com.calnelia.dcw.bean.fresh.search.FreshSearchList;
import com.calnelia.dcw.api2.OrderLoader;
import com.calnelia.dcw.data.fresh.like.FreshHomeLoader;
import com.calnelia.dcw.database.DatabaseManager;
import com.calnelia.dcw.fresh.cart.CartContract;
import com.calnelia.dcw.fresh.cart.CartPresenterImpl;
import com.calnelia.dcw.fresh.sort.SortListItemAdapter;
import com.calnelia.dcw.utils.AMapUtils;
import com.calnelia.dcw.utils.CallBack;
import com.calnelia.dcw.utils.PermissionChecker;
import com.calnelia.dcw.utils.PermissionHelper;
import com.calnelia.dcw.view.me.sign.params.AddressConstants;
import com.calnelia.dcw.widget.AddCartAnimView2;
import com.calnelia.dcw.widget.PopupHelper;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.KeyboardUtils;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/**
 * 生鲜分类列表
 */
@Route(path = "/fresh/home/FreshSearchResultFragment")
public class FreshSearchResultFragment extends BaseNoLazyFragment implements CartContract.CartView {
    /**
     * Filled only by ARouter.getInstance().inject(this) in initView, from the "content" argument.
     * search() overwrites it with each typed query, and it is the keyword sent by searchGoods when
     * isSort is false.
     */
    @Autowired(name = "content")
    String searchContent;
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.price_container)
    LinearLayout mPriceContainer;
    @BindView(R.id.query)
    EditText mQuery;
    @BindView(R.id.search_back)
    ImageView mSearchBack;
    @BindView(R.id.synthesis)
    TextView mSynthesis;
    @BindView(R.id.view_synthesis)
    View mViewSynthesis;
    @BindView(R.id.sales)
    TextView mSales;
    @BindView(R.id.view_sales)
    View mViewSales;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.view_price)
    View mViewPrice;
    @BindView(R.id.new_good)
    TextView mNewGood;
    @BindView(R.id.view_new_good)
    View mViewNewGood;
    @BindView(R.id.start_price)
    TextView mStartPrice;
    @BindView(R.id.need_price)
    TextView mNeedPrice;
    @BindView(R.id.cart_price)
    TextView mCartPrice;
    @BindView(R.id.go_card)
    TextView mGoCard;
    @BindView(R.id.iv_cart)
    ImageView mIvCart;
    @BindView(R.id.fl_cart)
    FrameLayout flCart;
    @BindView(R.id.tv_goods_count)
    TextView tvGoodsCount;
    private FreshHomeLoader configModel;
    private OrderLoader cartModel;
    private SortListItemAdapter sortAdapter;
    /**
     * Used as the adapter's empty view, so it can show the spinner, the no-data message or the
     * failure state. Its refresh callback reloads from page 1.
     */
    private Loading loadingView;
    //商品排序方式
    private static final String SORT_SYNTHESIS = "";
    private static final String SORT_SALES = "orderBySales";
    private static final String SORT_PRICE_ASC = "orderByPriceAsc";
    /**
     * No tab carries this tag, because mPrice keeps the ascending tag, so updateTabSelection needs
     * a special case for it.
     */
    private static final String SORT_PRICE_DESC = "orderByPriceDesc";
    private static final String SORT_CREATE_TIME = "orderByCreateTime";
    //相关分页的参数
    private int page = 1;
    /**
     * A page that returns fewer records than this ends load-more; for example, 7 records out of 10
     * calls loadMoreEnd.
     */
    private int pageSize = 10;

    private FreshConfigBean config;//起送价等配置
    private final List<TextView> tabViews = new ArrayList<>(); // 顶部tab按钮列表
    /**
     * Set in loadSearchResults and cleared in every success and error callback; click() returns at
     * once while it is true.
     */
    private boolean isLoading = false;//请求数据过程中，禁用顶部按钮
    private String sortOrder = SORT_SYNTHESIS;//商品排序方式

    protected CartContract.CartPresenter presenter;
    private Double latitude;//纬度
    private Double longitude;//经度
    /**
     * Seeded by getCartTotalPriceSuccess and raised by the record's salePrice after each
     * successful add; updateCartSummary compares it with config.startingPrice.
     */
    private double cartTotal = 0;//购物车总金额
    private AddCartAnimView2 addCartAnimView;
    private PopupHelper addCartPopup;
    /**
     * Overwritten in initView by getBoolean("isSort"), which yields false when the argument is
     * absent, so this initial true does not survive.
     */
    private boolean isSort = true; // true 表示分类 false搜索
    /**
     * Category id sent by searchByCategory; it stays -1 when the argument is missing.
     */
    private int thirdTypeId = -1;
    /**
     * Scratch flag used only inside saveSearchHistory: set when an existing entry was replaced,
     * and cleared before that method returns.
     */
    private boolean historySaved = false;
    /**
     * Seeded by getCartNumSuccess and incremented by one after each successful add.
     */
    private int cartCount = 0;


    @Override
    protected int setLayoutId() {
        return R.layout.fm_fresh_search_result;
    }

    @Override
    protected void initView() {
        super.initView();
        // Index 0 of the stored address array is used as latitude and index 1 as longitude; both
        // are sent with every list and cart request.
        latitude = AMapUtils.getFreshHomeAddress()[0];
        longitude = AMapUtils.getFreshHomeAddress()[1];
        isSort = getArguments().getBoolean("isSort");
        thirdTypeId = getArguments().getInt("thirdTypeId", -1);
        // The presenter must exist before initData calls loadCartNum and loadCartTotalPrice on it.
        initPresenter();
        // This must run before setText below, because it is what fills searchContent from the
        // arguments.
        ARouter.getInstance().inject(this);
        mQuery.setText(searchContent);
        cartModel = new OrderLoader();
        configModel = new FreshHomeLoader();
        sortAdapter = new SortListItemAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        sortAdapter.bindToRecyclerView(mRecyclerView);
        loadingView = new Loading(getActivity());
        loadingView.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onLoadSuccess() {
            }

            @Override
            public void onError() {
            }

            // A retry from the loading view restarts at page 1, and loadSearchResults then clears
            // the current list.
            @Override
            public void onRefresh() {
                page = 1;
                loadSearchResults();
                loadingView.showLoading();
            }
        });
        // Reaching the end of the list calls loadNextPage, which advances page before requesting.
        sortAdapter.setOnLoadMoreListener(() -> loadNextPage(), mRecyclerView);
        loadingView.showLoading();
        // While the adapter holds no items, the loading view is shown in the list's place, so
        // clearing data for page 1 reveals the spinner.
        sortAdapter.setEmptyView(loadingView);
        // Each tab's tag is the sort value that tab selects, and updateTabSelection finds the tab
        // to highlight by comparing these tags with the order.
        mSynthesis.setTag(SORT_SYNTHESIS);
        mSales.setTag(SORT_SALES);
        mPrice.setTag(SORT_PRICE_ASC);
        mNewGood.setTag(SORT_CREATE_TIME);
        tabViews.add(mSynthesis);
        tabViews.add(mSales);
        tabViews.add(mPrice);
        tabViews.add(mNewGood);
        // Starts with the synthesis tab selected.
        updateTabSelection(sortOrder);
        sortAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Items in this adapter are FreshSearchList.RecordListBean, so the tapped position
                // maps directly to its record.
                FreshSearchList.RecordListBean record = (FreshSearchList.RecordListBean) adapter.getData().get(position);
                if (view.getId() == R.id.add_cart) {//加入购物车
                    // A non-null stored user under this Hawk key counts as logged in; otherwise
                    // the login screen opens and nothing is added.
                    if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null) {
                        // Asks to add one unit of the record's freshBuySpecId.
                        RxHelper.toSubscribe(cartModel.addToCart(SysUtils.goToString(record.freshBuySpecId), 1, "", ""), new LoadingSubscriber(getActivity()) {
                            @Override
                            protected void _onNext(Object o) {
                                // The local totals are raised by the record's salePrice and by one
                                // item instead of refetching the cart, and then the summary bar is
                                // redrawn.
                                addToCart(view);
                                cartTotal += record.salePrice;
                                cartCount++;
                                updateCartSummary();
                            }

                            @Override
                            protected void _onError(String message, String code) {
                                // A "200" code that arrives on the error path is handled the same
                                // way as success.
                                if (code.equals("200")) {
                                    addToCart(view);
                                    cartTotal += record.salePrice;
                                    cartCount++;
                                    updateCartSummary();
                                } else if (code.equals("1033")) {//未绑定手机号
                                    if (Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key") && Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null) {
                                        UserBean userBean = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
                                        if (userBean != null && userBean.userInfoDTO != null && StringUtils.isEmpty(userBean.userInfoDTO.phoneNo))
                                            // 去绑定手机号
                                            ARouter.getInstance()
                                                    .build("/core/SingleFragmentActivity")
                                                    .withString("FRAGMENT_NAME", "/login/revised./ThirdLoginBindPhoneFragment")
                                                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                                    .greenChannel().navigation();
                                    }
                                } else {
                                    // Any other code falls back to LoadingSubscriber's default
                                    // error handling.
                                    super._onError(message, code);
                                }
                            }
                        }, true);
                    } else {
                        ARouter.getInstance()
                                .build("/login/LoginActivity")
                                .navigation();
                    }
                } else {//进入商品详情
                    // On Jelly Bean and later, the tapped view becomes a shared element named
                    // "image" and headImg is passed as url. Older versions open the same detail
                    // page without the transition or the image.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        // 开启动画
                        ActivityOptionsCompat options1 = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                                new Pair<View, String>(view, "image"));
                        ARouter.getInstance()
                                .build("/core/SingleFragmentActivity")
                                .withString("FRAGMENT_NAME", "/fresh/home/detail/FreshGoodsDetailActivity")
                                .withInt("buyMainId", record.freshBuyMainId)
                                .withString("url", record.headImg)
                                .withOptionsCompat(options1)
                                .greenChannel()
                                .navigation(getActivity());

                    } else {
                        ARouter.getInstance()
                                .build("/core/SingleFragmentActivity")
                                .withString("FRAGMENT_NAME", "/fresh/home/detail/FreshGoodsDetailActivity")
                                .withInt("buyMainId", record.freshBuyMainId)
                                .greenChannel()
                                .navigation();

                    }
                }
            }
        });
        mQuery.setOnEditorActionListener(this::onEditorAction);
    }

    /**
     * 加载更多商品
     */
    private void loadNextPage() {
        // If this page's request fails, the error callbacks decrement page again, so the next
        // load-more retries the same page.
        page++;
        loadSearchResults();
    }

    /**
     * Only the search action key runs search; returning false for other actions leaves them to the
     * EditText's normal handling.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search(mQuery.getText().toString());
            return true;
        }
        return false;
    }

    /**
     * 初始化Prensenter
     */
    private void initPresenter() {
        // This guard keeps a single presenter even if initView runs again.
        if (presenter == null) {
            presenter = new CartPresenterImpl(this);
        }
    }

    /**
     * 播放加入购物车动画
     */
    public void addToCart(View view) {
        // The animation view and the popup are built on the first add and reused afterwards; later
        // adds only show the existing popup again.
        if (addCartAnimView == null) {
            addCartAnimView = new AddCartAnimView2(getActivity());
            addCartAnimView.setImageRes(getActivity(),R.mipmap.ic_fresh_add_cart);
            addCartAnimView.setDuration(500);
            addCartAnimView.resetLayoutParams();
        }
        if (addCartPopup == null) {
            // The popup fills the screen, takes no focus and ignores outside touches. It is
            // anchored at the top-left of the decor view so that the screen coordinates used below
            // line up with the animation view.
            addCartPopup = new PopupHelper.PopupBuilder(getActivity())
                    .setOutsideTouchable(false).setContentView(addCartAnimView)
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT)
                    .setFocusable(false).build().showAtLocation(
                            getActivity().getWindow().getDecorView(),
                            Gravity.LEFT | Gravity.TOP, 0, 0);
        } else {
            addCartPopup.showAtLocation(getActivity().getWindow().getDecorView(),
                    Gravity.LEFT | Gravity.TOP, 0, 0);
        }
        int[] startLocation = new int[2];
        view.getLocationOnScreen(startLocation);
        int x = startLocation[0];
        // The start point is the tapped view's screen position, lifted by 60 pixels, and the
        // flying image is laid out there at the view's measured size.
        int y = startLocation[1] - 60;
        addCartAnimView.layoutImage(x, y, x + view.getMeasuredWidth(), y
                + view.getMeasuredHeight());
        int[] endLocation = new int[2];
        flCart.getLocationOnScreen(endLocation);
        int endX = endLocation[0];
        int endY = endLocation[1];
        // 底部按钮
        addCartAnimView.setQuadPath(x, y, endX, endY, x - 300, startLocation[1] - 300);
        addCartAnimView.startAnimation();
        // The listener is attached after startAnimation; when the animation ends,
        // onAddCartFinished runs.
        addCartAnimView.setOnAnimEndListener(() -> onAddCartFinished());
    }

    /**
     * 加入购物车成功回调
     */
    private void onAddCartFinished() {
        // The popup is closed before the toast, and EventBus2 subscribers are then told that the
        // cart changed.
        if (addCartPopup != null)
            addCartPopup.dismiss();
        ToastUtils.showNormalShort(getActivity(), "添加菜篮子成功");
        EventBus2.post(new EventMessages.CartChangedEvent());
    }

    /**
     * 更新购物车信息
     */
    public void updateCartSummary() {
        // Nothing is drawn until loadConfig has stored config, and loadConfig calls this method
        // again once the config arrives.
        if (config == null) {
            return;
        }
        // Formats the starting price into fresh_start_price and colors in red the characters from
        // index 5 over the length of the formatted price text.
        String startPriceText = String.format(getResources().getString(R.string.fresh_start_price), SysUtils.calculateProfit(config.startingPrice));
        Spannable spannableString = Spannable.Factory.getInstance().newSpannable(startPriceText);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red)), 5, 5 + SysUtils.calculateProfit(config.startingPrice).length()
                , Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mStartPrice.setText(spannableString);
        // Example: with startingPrice 30 and cartTotal 18, the else branch shows the remaining 12,
        // passed through calculateProfit and colored from index 4; a cartTotal of 30 or more shows
        // the reached text instead.
        if (cartTotal >= config.startingPrice) {
            mNeedPrice.setText("已达到起送价格");
        } else {
            String needPrice = String.format(getResources().getString(R.string.fresh_need_price), SysUtils.calculateProfit(config.startingPrice - cartTotal));
            Spannable spannableStringNeedPrice = Spannable.Factory.getInstance().newSpannable(needPrice);
            spannableStringNeedPrice.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red)), 4, 4 + SysUtils.calculateProfit(config.startingPrice - cartTotal).length()
                    , Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mNeedPrice.setText(spannableStringNeedPrice);
        }
        // The cart total is formatted with getTwoPoint, and the item count comes straight from
        // cartCount.
        mCartPrice.setText(String.format(getResources().getString(R.string.money), SysUtils.getTwoPoint(cartTotal)));
        tvGoodsCount.setText(cartCount + "");
    }

    /**
     * 加载购物车配置
     */
    public void loadConfig() {
        // Only success is overridden, so a failed request leaves config null and updateCartSummary
        // keeps returning early.
        RxHelper.toSubscribe(configModel.getDeliveryInfo(), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                config = (FreshConfigBean) o;
                updateCartSummary();
            }
        }, false);
    }

    public void loadSearchResults() {
        // isLoading blocks tab clicks until one of the callbacks below clears it.
        isLoading = true;
        loadingView.showLoading();
        // Page 1 clears the list so the loading view shows as the empty view; later pages keep the
        // existing items and append to them.
        if (page == 1) {//当前是首页
            sortAdapter.setNewData(null);
        }
        // isSort chooses a category listing by thirdTypeId, otherwise a keyword search with
        // searchContent. Both send the same page, pageSize, sortOrder and location.
        if (isSort) {
            RxHelper.toSubscribe(cartModel.searchByCategory(thirdTypeId, page, pageSize, sortOrder, latitude, longitude), new LoadingSubscriber(getActivity()) {
                @Override
                protected void _onNext(Object o) {
                    isLoading = false;
                    FreshSearchList list = (FreshSearchList) o;
                    if (page == 1) {//当前是首页
                        // An empty first page switches the loading view to a no-data message, and
                        // setNewData with the empty list keeps that view showing.
                        if (list.recordList.size() == 0) {//首页没有数据
                            loadingView.showNoData(R.drawable.error_nothing, "暂无分类商品");
                        }
                        sortAdapter.setNewData(list.recordList);
                    } else {
                        sortAdapter.addData(list.recordList);
                    }
                    // loadMoreComplete always runs; then a short page, such as 7 of 10, marks the
                    // end so that no further load-more fires.
                    sortAdapter.loadMoreComplete();
                    if (list.recordList.size() < pageSize) {
                        sortAdapter.loadMoreEnd();
                    }
                }

                @Override
                protected void _onError(String message) {
                    // Both error overloads do the same work. They clear isLoading and show the
                    // failure view; for page 2 or later they also step page back and mark
                    // load-more as failed so it can be retried.
                    super._onError(message);
                    isLoading = false;
                    loadingView.showDefaultFail();
                    if (page > 1) {
                        page--;
                        sortAdapter.loadMoreFail();
                    }
                }

                @Override
                protected void _onError(String message, String code, boolean isShow) {
                    super._onError(message, code, isShow);
                    isLoading = false;
                    loadingView.showDefaultFail();
                    if (page > 1) {
                        page--;
                        sortAdapter.loadMoreFail();
                    }
                }
            }, false);
        } else {
            // This branch is handled like the category branch; only the request, the extra
            // DEFAULT_RATIO argument and the no-data message differ.
            RxHelper.toSubscribe(cartModel.searchGoods(searchContent, page, pageSize, sortOrder, latitude, longitude, AddressConstants.DEFAULT_RATIO), new LoadingSubscriber(getActivity()) {
                @Override
                protected void _onNext(Object o) {
                    isLoading = false;
                    FreshSearchList list = (FreshSearchList) o;
                    if (page == 1) {//当前是首页
                        if (list.recordList.size() == 0) {//首页没有数据
                            loadingView.showNoData(R.drawable.error_nothing, "暂无搜索结果");
                        }
                        sortAdapter.setNewData(list.recordList);
                    } else {
                        sortAdapter.addData(list.recordList);
                    }
                    sortAdapter.loadMoreComplete();
                    if (list.recordList.size() < pageSize) {
                        sortAdapter.loadMoreEnd();
                    }
                }

                @Override
                protected void _onError(String message) {
                    super._onError(message);
                    isLoading = false;
                    loadingView.showDefaultFail();
                    if (page > 1) {
                        page--;
                        sortAdapter.loadMoreFail();
                    }
                }

                @Override
                protected void _onError(String message, String code, boolean isShow) {
                    super._onError(message, code, isShow);
                    isLoading = false;
                    loadingView.showDefaultFail();
                    if (page > 1) {
                        page--;
                        sortAdapter.loadMoreFail();
                    }
                }
            }, false);
        }


    }

    @Override
    protected void initData() {
        // Starts four requests in order: the first page of the list, the delivery config, and then
        // the cart count and total through the presenter.
        super.initData();
        loadSearchResults();
        loadConfig();
        presenter.loadCartNum(latitude, longitude, AddressConstants.DEFAULT_RATIO);
        presenter.loadCartTotalPrice(latitude, longitude, AddressConstants.DEFAULT_RATIO);
    }

    /**
     * Bound to nine views. Any click, including back and the cart buttons, is ignored while a list
     * request is running.
     */
    @OnClick({R.id.ib_camera, R.id.go_card, R.id.synthesis, R.id.sales, R.id.price, R.id.new_good, R.id.price_container, R.id.iv_cart, R.id.search_back})
    public void click(View v) {
        if (isLoading) {
            return;
        }
        switch (v.getId()) {
            case R.id.price_container:
            case R.id.price:
                // The price tab toggles: ascending goes to descending, and descending goes back to
                // ascending. Coming from any other order, it starts at ascending. Each change
                // resets to page 1 and reloads.
                if (SORT_PRICE_DESC.equals(sortOrder) || SORT_PRICE_ASC.equals(sortOrder)) {
                    if (SORT_PRICE_ASC.equals(sortOrder)) {
                        sortOrder = SORT_PRICE_DESC;
                        // The arrow switches to ic_farmer_height_low for descending. The underline
                        // already sits under price, so updateSortIndicator is not needed in this
                        // branch.
                        mPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_farmer_height_low, 0);
                        updateTabSelection(sortOrder);
                        page = 1;
                        loadSearchResults();
                    } else if (SORT_PRICE_DESC.equals(sortOrder)) {
                        mPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_farmer_low_height, 0);
                        sortOrder = SORT_PRICE_ASC;
                        updateTabSelection(sortOrder);
                        updateSortIndicator();
                        page = 1;
                        loadSearchResults();
                    }
                } else {
                    mPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_farmer_low_height, 0);
                    sortOrder = SORT_PRICE_ASC;
                    updateTabSelection(sortOrder);
                    updateSortIndicator();
                    page = 1;
                    loadSearchResults();
                }
                break;
            case R.id.new_good:
                // Tapping the tab that is already active does nothing. Switching resets the price
                // arrow to ic_farmer_height_low, moves the selection and the underline, and
                // reloads from page 1.
                if (!SORT_CREATE_TIME.equals(sortOrder)) {
                    sortOrder = SORT_CREATE_TIME;
                    mPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_farmer_height_low, 0);
                    updateTabSelection(sortOrder);
                    updateSortIndicator();
                    page = 1;
                    loadSearchResults();
                }
                break;
            case R.id.synthesis:
                // Follows the same pattern as new_good, here for the synthesis order.
                if (!SORT_SYNTHESIS.equals(sortOrder)) {
                    sortOrder = SORT_SYNTHESIS;
                    mPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_farmer_height_low, 0);
                    updateTabSelection(sortOrder);
                    updateSortIndicator();
                    page = 1;
                    loadSearchResults();
                }
                break;
            case R.id.sales:
                // Follows the same pattern as new_good, here for the sales order.
                if (!SORT_SALES.equals(sortOrder)) {
                    sortOrder = SORT_SALES;
                    mPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_farmer_height_low, 0);
                    updateTabSelection(sortOrder);
                    updateSortIndicator();
                    page = 1;
                    loadSearchResults();
                }
                break;
            case R.id.ib_camera:
                openScanner();
                break;
            // go_card and iv_cart both open the same cart fragment with jump_type fresh_cart.
            case R.id.go_card:
                ARouter.getInstance()
                        .build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/strict/cart/ShoppingCartFragment")
                        .withString("jump_type", "fresh_cart")
                        .navigation();
                break;
            case R.id.iv_cart:
                openCart();
                break;
            case R.id.search_back:
                getActivity().onBackPressed();
                break;
        }
    }

    /**
     * 跳转到扫码界面
     */
    private void openScanner() {
        // Requests storage and camera permissions together and opens the scan screen only on
        // success; if the request fails, nothing else happens in this fragment.
        PermissionHelper.requesPermission(mActivity, getFragmentManager(), "permission_type_scan", new CallBack() {
            @Override
            public void onSuccess(Object bean) {
                ARouter.getInstance()
                        .build("/fresh/scan/ScanGoodsFragment")
                        .greenChannel()
                        .navigation();
            }

            @Override
            public void onError(String msg) {
            }
        }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
    }

    private boolean hasCameraPermission() {
        PermissionChecker checker = new PermissionChecker(mActivity);
        // Below Android M there are no runtime permission prompts, so true is returned without
        // asking the checker.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                checker.checkPermission(this)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 打开购物车
     */
    private void openCart() {
        ARouter.getInstance()
                .build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/strict/cart/ShoppingCartFragment")
                .withString("jump_type", "fresh_cart")
                .navigation();
    }


    /**
     * 更新排序指示，下划线
     */
    private void updateSortIndicator() {
        // Shows exactly one underline for the current order, and the two price orders share the
        // price underline.
        switch (sortOrder) {
            case SORT_PRICE_ASC:
            case SORT_PRICE_DESC:
                mViewSynthesis.setVisibility(View.GONE);
                mViewSales.setVisibility(View.GONE);
                mViewPrice.setVisibility(View.VISIBLE);
                mViewNewGood.setVisibility(View.GONE);
                break;
            case SORT_SALES:
                mViewSynthesis.setVisibility(View.GONE);
                mViewSales.setVisibility(View.VISIBLE);
                mViewPrice.setVisibility(View.GONE);
                mViewNewGood.setVisibility(View.GONE);
                break;
            case SORT_SYNTHESIS:
                mViewSynthesis.setVisibility(View.VISIBLE);
                mViewSales.setVisibility(View.GONE);
                mViewPrice.setVisibility(View.GONE);
                mViewNewGood.setVisibility(View.GONE);
                break;
            case SORT_CREATE_TIME:
                mViewSynthesis.setVisibility(View.GONE);
                mViewSales.setVisibility(View.GONE);
                mViewPrice.setVisibility(View.GONE);
                mViewNewGood.setVisibility(View.VISIBLE);
                break;
        }
    }

    //------------------------搜索--------------------------
    public void search(String query) {
        // A new query closes the keyboard, returns to page 1 with the synthesis order, reloads the
        // list, and then records the query in history.
        KeyboardUtils.closeInputMethod(getActivity());
        searchContent = query;
        page = 1;
        sortOrder = SORT_SYNTHESIS;
        updateSortIndicator();
        updateTabSelection(sortOrder);
        loadSearchResults();
        saveSearchHistory(query);
    }

    public void saveSearchHistory(String query) {
        // The new entry is stamped with the current time in milliseconds.
        FreshSearchHistory history = new FreshSearchHistory();
        history.content = query;
        history.time = System.currentTimeMillis();
        // 获取搜索历史的总数
        List<FreshSearchHistory> list = DatabaseManager.getInstance2(getActivity()).findList("FRESH_SEARCH_HISTORY", FreshSearchHistory.class, "", "");
        // A query that is already saved is moved up: every row with that content is deleted and
        // one new row is inserted. With one matching row, the count stays the same.
        for (FreshSearchHistory freshSearchHistory : list) {
            if (freshSearchHistory.content.equals(query)) {
                // 数据中有相同的搜索key，就删除之前的数据
                DatabaseManager.getInstance2(getActivity()).delete("FRESH_SEARCH_HISTORY", "content = ?", new String[]{query});
                // 更新搜索缓存
                DatabaseManager.getInstance2(getActivity()).insert("FRESH_SEARCH_HISTORY", FreshSearchHistory.class, history);
                historySaved = true;
                break;
            }
        }
        if (!historySaved) {
            // With 10 or more entries, the first (oldest) entry returned by findList is deleted
            // before inserting, which keeps the history at about 10 rows.
            if (list.size() > 9) {
                DatabaseManager.getInstance2(getActivity()).delete("FRESH_SEARCH_HISTORY", "content = ?", new String[]{list.get(0).content});
                DatabaseManager.getInstance2(getActivity()).insert("FRESH_SEARCH_HISTORY", FreshSearchHistory.class, history);
            } else {
                DatabaseManager.getInstance2(getActivity()).insert("FRESH_SEARCH_HISTORY", FreshSearchHistory.class, history);
            }

        }
        // Cleared here so that the next call starts from false.
        historySaved = false;
    }


    //----------tab相关-----------

    /**
     * 更新tab按钮
     */
    public void updateTabSelection(String order) {
        // Selects the tab whose tag equals order and clears the others, but the descending check
        // reads the field sortOrder. Because no tab is tagged with the descending order, in that
        // case no tab matches, and every pass keeps tab 2 (price) selected while leaving the other
        // tabs unchanged. Coming from ascending price, those other tabs were already cleared.
        for (int i = 0; i < tabViews.size(); i++) {
            if (tabViews.get(i).getTag().equals(order)) {
                if (!tabViews.get(i).isSelected())
                    tabViews.get(i).setSelected(true);
            } else {
                if (SORT_PRICE_DESC.equals(sortOrder)) {
                    if (!tabViews.get(2).isSelected())
                        tabViews.get(2).setSelected(true);
                } else {
                    if (tabViews.get(i).isSelected()) {
                        tabViews.get(i).setSelected(false);
                    }
                }
            }
        }

    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // With the toolbar turned off, mTopView stands in for the status bar area, which is drawn
        // white with dark icons.
        mImmersionBar
                .statusBarView(mTopView)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .init();
    }

    /**
     * 获取总量 成功
     *
     * @param count
     */
    @Override
    public void getCartNumSuccess(int count) {
        // Replaces the shown count and the local cartCount; later adds increment from this value.
        tvGoodsCount.setText(count + "");
        cartCount = count;
    }

    /**
     * 获取总价成功
     *
     * @param freshTotalPriceBean
     */
    @Override
    public void getCartTotalPriceSuccess(FreshTotalPriceBean freshTotalPriceBean) {
        // The fetched amount is added onto cartTotal, and the sum is then compared with the
        // starting price parsed from the bean's string.
        cartTotal += freshTotalPriceBean.getAmount();
        mCartPrice.setText(String.format(getResources().getString(R.string.money), SysUtils.calculateProfit(cartTotal)));
        // Any exception inside this block, such as a starting price that does not parse, is
        // swallowed, and the need-price text stays as it was.
        try {
            if (cartTotal >= Double.parseDouble(freshTotalPriceBean.getStartingPrice())) {
                mNeedPrice.setText("已达到起送价格");
            } else {
                String needPrice = String.format(getResources().getString(R.string.fresh_need_price), SysUtils.calculateProfit(config.startingPrice - cartTotal));
                Spannable spannableStringNeedPrice = Spannable.Factory.getInstance().newSpannable(needPrice);
                spannableStringNeedPrice.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red)), 4, 4 + SysUtils.calculateProfit(config.startingPrice - cartTotal).length()
                        , Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                mNeedPrice.setText(spannableStringNeedPrice);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 加入购物车成功
     */
    @Override
    public void addCartSuccess(ImageView view) {

    }

    /**
     * 未登录
     */
    @Override
    public void _2Login() {
        // Opens the login screen when the presenter reports that the user is not logged in.
        ARouter.getInstance()
                .build("/login/LoginActivity")
                .greenChannel()
                .navigation();
    }

    /**
     * 未绑定手机号
     */
    @Override
    public void bindPhone() {

    }

    @Override
    public void getDeliveryInfoSuccess() {

    }
}

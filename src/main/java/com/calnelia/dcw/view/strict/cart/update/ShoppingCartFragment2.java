/*
 * Shows a shopping cart on either the fresh tab or the purchase tab, picked by the checked radio
 * button, and lets the user select, edit, delete and settle its goods. Each load flattens the
 * server's shop list in renderCart into cartItems, one header row per shop followed by its goods,
 * and records each row's header in selectedIndexMap. Check boxes, select-all, edit mode and totals
 * read and write the checked and count maps held by userGoodsAdapter, keyed by those row
 * positions, then call refreshTotals. Settling or deleting maps checked positions back to
 * cartItems and sends a request, and a successful delete reloads the cart.
 */
package com.calnelia.dcw.view.strict.cart.update;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.api2.OrderLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.fresh.FreshConfirmOrderDto;
import com.calnelia.dcw.bean.fresh.FreshConfirmOrderReq;
import com.calnelia.dcw.bean.fresh.FreshDeleteBean;
import com.calnelia.dcw.bean.fresh.FreshGuessLikeBean;
import com.calnelia.dcw.bean.fresh.FreshULikeBean;
import com.calnelia.dcw.bean.goods.AppConfirmOrderDTO;
import com.calnelia.dcw.bean.goods.AppShoppingCartDTO;
import com.calnelia.dcw.bean.goods.CartDeleteDto;
import com.calnelia.dcw.bean.goods.ShopBuySpecAndStockVoListBean;
import com.calnelia.dcw.bean.strict.PreOrderGoodVo;
import com.calnelia.dcw.bean.strict.PreOrderVo;
import com.calnelia.dcw.bean.strict.StrictConfirmOrderBean;
import com.calnelia.dcw.data.fresh.like.FreshHomeLoader;
import com.calnelia.dcw.utils.AMapUtils;
import com.calnelia.dcw.utils.DFUtils;
import com.calnelia.dcw.view.crowd.CrowdErrorAdapter;
import com.calnelia.dcw.view.crowd.EmptyDataAdapter;
import com.calnelia.dcw.view.me.sign.params.AddressConstants;
import com.calnelia.dcw.view.strict.cart.CartEditMode;
import com.calnelia.dcw.view.strict.cart.ShoppingCartChooseBuyNumDialog;
import com.calnelia.dcw.view.strict.cart.adapter.CartGoodsInvalidAdapter;
import com.calnelia.dcw.view.strict.cart.adapter.CartRecommendGoodsAdapter;
import com.calnelia.dcw.view.strict.cart.adapter.CartUserGoodsAdapter;
import com.calnelia.dcw.view.strict.cart.adapter.callback.ThrowingTask;
import com.calnelia.dcw.view.strict.cart.adapter.callback.SelectCallback;
import com.calnelia.dcw.view.strict.cart.adapter.callback.RemoveCallback;
import com.calnelia.dcw.widget.TipDialog2;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ARouter under this path; the fragment is passed to userGoodsAdapter as its
 * item-child-click, count-change and delete listener, and to CartGoodsInvalidAdapter as its
 * ThrowingTask.
 */
@Route(path = "/strict/cart/ShoppingCartFragment")
public class ShoppingCartFragment2 extends BaseNoLazyFragment implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, ThrowingTask, SelectCallback, RemoveCallback {
    /**
     * Argument keys and values read by readArguments: JUMP_TYPE holds one of STRICT_CART,
     * FRESH_CART or ENTERPRISE_GROUP, and PRE_ORDER holds a serialized FreshConfirmOrderReq.
     */
    public static final String JUMP_TYPE = "jump_type";
    /**
     * Filled from the "isWebJump" argument by ARouter's inject in initView; when true,
     * onBackPressed finishes the activity with a result instead of the default back handling.
     */
    @Autowired(name = "isWebJump")
    boolean isWebJump = false;
    public static final String STRICT_CART = "strict_cart";
    public static final String FRESH_CART = "fresh_cart";
    public static final String PRE_ORDER = "pre_order";
    public static final String ENTERPRISE_GROUP = "enterprise_group";
    /**
     * Built anew on every purchase settle and sent as JSON; the success callback forwards this
     * same object to the confirm-order screen.
     */
    private PreOrderVo preOrder;

    @BindView(R.id.cb_all)
    ImageView cbAll;
    /**
     * Set in initLocation from AMapUtils.getFreshHomeAddress and passed to the fresh cart,
     * guess-like and clear-invalid requests; the purchase loads do not use them.
     */
    Double latitude;
    Double longitude;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Result of DFUtils.reduce on startingPrice and the selected total in refreshTotals; a
     * positive value puts the remaining amount into the tip text.
     */
    double gapPrice;
    /**
     * True after a fresh-cart load, false after a purchase or enterprise load; renderCart uses it
     * for the adapter's showTip flag and to decide whether the invalid-goods section is shown.
     */
    private boolean isFreshLoad = false;
    /**
     * Paging for the guess-like request; in showGuessLike page 1 replaces the list and later pages
     * append to it.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private List<FreshGuessLikeBean> guessLikeList = new ArrayList<>();

    private VirtualLayoutManager layoutManager;
    /**
     * Ordered sections handed to delegateAdapter; renderCart and showEmptyCart rebuild it, and
     * updateSummary checks it for emptyAdapter to decide whether the sum shown is zero.
     */
    private LinkedList<DelegateAdapter.Adapter> adapters;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_fresh_tip)
    LinearLayout llTip;

    private DelegateAdapter delegateAdapter;

    @BindView(R.id.content_layout)
    LinearLayout mContentlayout;
    @BindView(R.id.error_tip)
    TextView mErrorTip;
    @BindView(R.id.ll_error)
    LinearLayout mLlerror;
    @BindView(R.id.refresh)
    Button mRefresh;

    private CartRecommendGoodsAdapter recommendAdapter;
    private CartUserGoodsAdapter userGoodsAdapter;
    private CartGoodsInvalidAdapter invalidGoodsAdapter;

    @BindView(R.id.price_layout)
    LinearLayout priceLayout;
    private CrowdErrorAdapter errorAdapter;
    private EmptyDataAdapter emptyAdapter;

    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.rb_fresh)
    RadioButton rbFresh;
    @BindView(R.id.rb_purchase)
    RadioButton rbPurchase;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    private OrderLoader freshCartRepository;
    private FreshHomeLoader guessLikeRepository;

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.tv_settle)
    TextView tvAccount;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_card_title)
    TextView tvCardTitle;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_gap_price)
    TextView tvGapPrice;
    @BindView(R.id.tv_starting_price)
    TextView tvStartingPrice;
    @BindView(R.id.tv_sum_price)
    TextView tvSumPrice;
    @BindView(R.id.tv_sum_txt)
    TextView tvSumTxt;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    /**
     * Overwritten by each non-null shop during a render, so it ends as the last one's value; it is
     * shown formatted in tvStartingPrice and feeds the gap calculation, and stays null until a
     * render sees a shop.
     */
    private String startingPrice;
    /**
     * From the JUMP_TYPE argument; ENTERPRISE_GROUP sends the purchase tab to the enterprise cart
     * and hides the tip and the radio group.
     */
    private String jumpType;
    /**
     * Optional request passed in under PRE_ORDER; when present, settleFresh fills and sends this
     * object instead of a new one, so its other fields go out with the order.
     */
    private FreshConfirmOrderReq freshConfirmReq;
    private ShopApiLoader strictCartRepository;
    /**
     * Maps each row position in cartItems to the position of its shop's header row, and each
     * header maps to itself. For shop A with two goods and shop B with one, it holds 0→0, 1→0,
     * 2→0, 3→3, 4→3.
     */
    private Map<Integer, Integer> selectedIndexMap = new LinkedHashMap<>();
    /**
     * Flat rows for userGoodsAdapter: a header row per shop that has goods, then one row per
     * non-null goods item. Positions in this list are the keys of selectedIndexMap and of the
     * adapter's checked and count maps.
     */
    private List<AppShoppingCartDTO.ShoppingCartDto> cartItems = new LinkedList<>();
    /**
     * Unbuyable goods gathered from every shop in the latest render; only the fresh tab shows
     * them.
     */
    private List<AppShoppingCartDTO.NoAbleBuyShoppingCarDTOList> invalidItems = new LinkedList<>();

    /**
     * NormalEdit makes the bottom button settle the selected goods and WaitSave makes it delete
     * them; the value is derived from the tvEdit label.
     */
    public CartEditMode editMode = CartEditMode.NormalEdit;
    private List<AppShoppingCartDTO> shopCarts = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.fm_shopping_cart2;
    }

    @Override
    protected void initView() {
        super.initView();
        // Location, adapters and loaders are all set up here because every load and render uses
        // them; readArguments may check a radio button, which then decides the tab initData loads.
        ARouter.getInstance().inject(this);
        initLocation();
        initRecycler();
        initRepositories();
        readArguments();
    }

    private void initLocation() {
        longitude = AMapUtils.getFreshHomeAddress()[0];
        latitude = AMapUtils.getFreshHomeAddress()[1];
    }

    private void initRecycler() {
        // Each piece is built only when null, so a repeated initView keeps the existing layout
        // manager, adapters and their state.
        if (layoutManager == null) {
            layoutManager = new VirtualLayoutManager(mActivity);
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        // One recycled-view pool is shared by the user-goods, invalid-goods and recommend
        // adapters, with room for ten views of each of three view types.
        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        viewPool.setMaxRecycledViews(1002, 10);
        viewPool.setMaxRecycledViews(1003, 10);
        viewPool.setMaxRecycledViews(1001, 10);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        if (adapters == null) {
            adapters = new LinkedList<>();
        }

        if (delegateAdapter == null) {
            delegateAdapter = new DelegateAdapter(layoutManager, true);
        }
        if (userGoodsAdapter == null) {
            LinearLayoutHelper helper = new LinearLayoutHelper();
            userGoodsAdapter = new CartUserGoodsAdapter(mActivity, helper, viewPool);
            userGoodsAdapter.setItemChildClickListener(this);
            userGoodsAdapter.setOnCountChangeListener(this);
            userGoodsAdapter.setOnDeleteListener(this);
        }
        if (invalidGoodsAdapter == null) {
            LinearLayoutHelper helper = new LinearLayoutHelper();
            invalidGoodsAdapter = new CartGoodsInvalidAdapter(mActivity, helper, viewPool, this);
        }
        if (recommendAdapter == null) {
            SingleLayoutHelper helper = new SingleLayoutHelper();
            recommendAdapter = new CartRecommendGoodsAdapter(mActivity, helper, viewPool);
        }
        if (errorAdapter == null) {
            SingleLayoutHelper helper = new SingleLayoutHelper();
            errorAdapter = new CrowdErrorAdapter(mActivity, helper);
            // The error adapter's refresh click does nothing; reloading after a network error goes
            // through mRefresh, which calls initData.
            errorAdapter.setRefreshClickListener(ShoppingCartFragment2::noop);
        }
        if (emptyAdapter == null) {
            SingleLayoutHelper helper = new SingleLayoutHelper();
            emptyAdapter = new EmptyDataAdapter(mActivity, helper);
            emptyAdapter.setEmptyContent("空空如也~ \n 每天都给自己一个惊喜吧",
                    "去逛逛", R.drawable.ic_fresh_empty);
            // The empty-state button opens HomeActivity at position 2 on the fresh tab or position
            // 1 on the purchase tab; with neither checked it does nothing.
            emptyAdapter.setRefreshListener(new EmptyDataAdapter.RefreshListener() {
                @Override
                public void onRefreshClick() {
                    int checkId = radioGroup.getCheckedRadioButtonId();
                    switch (checkId) {
                        case R.id.rb_fresh:
                            gotoFreshHome();
                            break;
                        case R.id.rb_purchase:
                            gotoStrictHome();
                            break;
                    }
                }
            });
        }
    }

    private void gotoStrictHome() {
        ARouter.getInstance().build("/core/HomeActivity")
                .withInt("position", 1).navigation();
    }

    private void gotoFreshHome() {
        ARouter.getInstance().build("/core/HomeActivity")
                .withInt("position", 2).navigation();
    }

    private void initRepositories() {
        if (strictCartRepository == null) {
            strictCartRepository = new ShopApiLoader();
        }
        if (freshCartRepository == null) {
            freshCartRepository = new OrderLoader();
        }
        if (guessLikeRepository == null) {
            guessLikeRepository = new FreshHomeLoader();
        }
    }

    /**
     * getArguments must be non-null. A jump type other than the three handled cases leaves the
     * view as it is.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle.containsKey(PRE_ORDER)) {
            freshConfirmReq = (FreshConfirmOrderReq) bundle.getSerializable(PRE_ORDER);
        }
        if (bundle.containsKey(JUMP_TYPE)) {
            jumpType = bundle.getString(JUMP_TYPE);
        }
        if (StringUtils.isEmpty(jumpType)) {
            return;
        }
        switch (jumpType) {
            case FRESH_CART://菜场购物车
                rbFresh.setChecked(true);
                break;
            case STRICT_CART:
                rbPurchase.setChecked(true);
                break;
            // Enterprise mode hides the tab switcher and tip and shows a fixed title; the purchase
            // tab then loads the enterprise cart through loadCart.
            case ENTERPRISE_GROUP:
                radioGroup.setVisibility(View.GONE);
                tvCardTitle.setVisibility(View.VISIBLE);
                tvTip.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Rows are cleared first, then only the checked tab is fetched; with no radio button
        // checked nothing loads.
        int checkId = radioGroup.getCheckedRadioButtonId();
        cartItems.clear();
        switch (checkId) {
            case R.id.rb_fresh:
                loadFreshCart();
                break;
            case R.id.rb_purchase:
                loadCart();
                break;
        }
    }

    /**
     * 读取菜场购物车
     */
    private void loadFreshCart() {
        // Set before the request so renderCart, run on success, applies the fresh-only tip flag
        // and invalid-goods section.
        isFreshLoad = true;
        RxHelper.toSubscribe(freshCartRepository.getCartList(longitude, latitude, AddressConstants.DEFAULT_RATIO), new LoadingSubscriber(mActivity) {
            @Override
            protected void _onNext(final Object o) {
                // A successful fetch hides the network-error layout and renders, and only then
                // requests guess-like goods, so the recommend section lands after the cart
                // sections.
                setErrorState(false);
                renderCart((ArrayList<AppShoppingCartDTO>) o);
                loadGuessLike();
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                setErrorState(false);
                // A code of "103" is handled as an empty cart rather than as an error toast.
                // Any other code goes to the default handler.
                if (code.equals("103")) {
                    showEmptyCart();
                } else {
                    super._onError(message, code, isShow);
                }
            }

            @Override
            protected void onNetError(String errorMsg) {
                super.onNetError(errorMsg);
                setErrorState(true);
            }
        }, true);
    }

    /**
     * 猜你喜欢
     */
    private void loadGuessLike() {
        RxHelper.toSubscribe(guessLikeRepository.fetchRecommendGoods(pageIndex, pageSize, longitude, latitude), new LoadingSubscriber(mActivity) {
            @Override
            protected void _onNext(Object o) {
                // A response of any other type is ignored and the recommend section stays as it
                // was.
                if (o instanceof FreshULikeBean) {
                    showGuessLike((FreshULikeBean) o);
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);
            }
        }, false);
    }

    private void showGuessLike(FreshULikeBean guessLike) {
        // A missing or empty record list leaves the current list and sections untouched.
        if (guessLike.getRecordList() == null || guessLike.getRecordList().size() == 0) {
            return;
        }
        // Page 1 replaces the list with the response's own list and later pages append to it;
        // either way the recommend adapter is added once, at the end, and the delegate adapter is
        // rebound so the order takes effect.
        if (guessLike.getCurrentPage() == 1) {
            guessLikeList = guessLike.getRecordList();
            recommendAdapter.setGuessLikeList(guessLikeList);
        } else {
            guessLikeList.addAll(guessLike.getRecordList());
            recommendAdapter.setGuessLikeList(guessLikeList);
        }
        if (!adapters.contains(recommendAdapter)) {
            adapters.add(recommendAdapter);
        }
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);
    }

    private void loadCart() {
        // The purchase tab loads the enterprise cart when opened with ENTERPRISE_GROUP and the
        // normal strict cart otherwise; both render through renderCart and neither requests
        // guess-like goods.
        if (ENTERPRISE_GROUP.equals(jumpType)) {
            loadEnterpriseCart();
        } else {
            loadPurchaseCart();
        }
    }

    private void loadPurchaseCart() {
        // Cleared before the request so renderCart turns off showTip and leaves out the
        // invalid-goods section.
        isFreshLoad = false;
        RxHelper.toSubscribe(strictCartRepository.loadCart(), new LoadingSubscriber(mActivity) {
            @Override
            protected void _onNext(Object o) {
                setErrorState(false);
                renderCart((ArrayList<AppShoppingCartDTO>) o);
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // As in the fresh load, code "103" shows the empty cart; here the error layout is
                // hidden after that handling rather than before.
                if (code.equals("103")) {
                    showEmptyCart();
                } else {
                    super._onError(message, code, isShow);
                }
                setErrorState(false);
            }

            @Override
            protected void onNetError(String errorMsg) {
                super.onNetError(errorMsg);
                setErrorState(true);
            }
        }, true);
    }

    private void loadEnterpriseCart() {
        isFreshLoad = false;
        RxHelper.toSubscribe(strictCartRepository.loadEnterpriseCart(), new LoadingSubscriber(mActivity) {
            @Override
            protected void _onNext(Object o) {
                setErrorState(false);
                renderCart((ArrayList<AppShoppingCartDTO>) o);
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                if (code.equals("103")) {
                    showEmptyCart();
                } else {
                    super._onError(message, code, isShow);
                }
                setErrorState(false);
            }

            @Override
            protected void onNetError(String errorMsg) {
                super.onNetError(errorMsg);
                setErrorState(true);
            }
        }, true);
    }

    /**
     * Switches the list to the single empty-state section and zeroes the visible totals. Both the
     * adapter's list and cartItems are emptied so later sums and settle walks find no rows, and
     * because emptyAdapter is now in adapters, updateSummary shows ¥0.0. A count event of 0 is
     * posted only on the fresh tab.
     */
    private void showEmptyCart() {
        cbAll.setSelected(false);
        tvEdit.setClickable(cartItems != null && cartItems.size() != 0);
        tvEdit.setVisibility(cartItems != null && cartItems.size() != 0 ? View.VISIBLE : View.GONE);
        llBottom.setVisibility(View.GONE);
        tvTip.setVisibility(View.GONE);
        if (userGoodsAdapter != null
                && userGoodsAdapter.getCartItems() != null) {
            userGoodsAdapter.getCartItems().clear();
        }
        cartItems.clear();
        adapters.clear();
        adapters.add(emptyAdapter);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);
        tvTotalNum.setText("总共" + 0 + "件宝贝");
        if (radioGroup.getCheckedRadioButtonId() == R.id.rb_fresh) {
            EventBus2.post(new EventMessages.CartCountEvent(0));
        }
        updateSummary();
    }


    /**
     * Rebuilds row state from a server list: clears rows, invalid goods and the header map, and
     * resets the select-all icon. The edit mode is read back from the tvEdit label, so a reload
     * keeps the mode the user chose. The list must not be null because its size is read in the
     * loop.
     */
    private void renderCart(ArrayList<AppShoppingCartDTO> list) {
        cartItems.clear();
        invalidItems.clear();
        selectedIndexMap.clear();
        cbAll.setSelected(false);
        tvEdit.setClickable(list != null && list.size() != 0);
        tvEdit.setVisibility(View.VISIBLE);
        editMode = tvEdit.getText().toString().equals(getString(R.string.manage)) ? CartEditMode.NormalEdit : CartEditMode.WaitSave;
        tvEdit.setOnClickListener(this);
        shopCarts = list;
        // selectedIndex counts header rows added and offset counts goods rows added, so their sum
        // is always the next free position in cartItems.
        int selectedIndex = 0;
        int offset = 0;
        for (int i = 0; i < shopCarts.size(); i++) {
            AppShoppingCartDTO cart = shopCarts.get(i);
            if (cart != null) {
                startingPrice = cart.startingPrice;
                if (cart.getAppShoppingCarDTOList() != null && cart.getAppShoppingCarDTOList().size() > 0) {
                    // A shop gets a header row only when it has goods, so a shop holding only
                    // unbuyable goods adds no row.
                    AppShoppingCartDTO.ShoppingCartDto item = new AppShoppingCartDTO.ShoppingCartDto(true, cart.getShopName(), cart.mentionPrice, cart.startingPrice);
                    // 店铺内每一行都映射到该店铺标题的位置
                    int headerIndex = offset + selectedIndex;
                    selectedIndexMap.put(headerIndex, headerIndex);
                    selectedIndex++;
                    cartItems.add(item);
                    List<AppShoppingCartDTO.AppShoppingCarDTOListBean> carItems = cart.getAppShoppingCarDTOList();
                    for (int j = 0; j < carItems.size(); j++) {
                        if (carItems.get(j) != null) {
                            // Each goods row maps to its shop's header position. Null entries are
                            // skipped without advancing offset, so positions stay contiguous.
                            // isLast marks the entry at the last index of the shop's server list.
                            selectedIndexMap.put(selectedIndex + offset, headerIndex);
                            offset++;
                            carItems.get(j).isLast = (j == carItems.size() - 1);
                            cartItems.add(new AppShoppingCartDTO.ShoppingCartDto(carItems.get(j)));
                        }
                    }
                }
                // show invalid items
                if (cart.noAbleBuyShoppingCarDTOList != null && cart.noAbleBuyShoppingCarDTOList.size() > 0) {
                    // Unbuyable goods from every shop accumulate in one list, in shop order.
                    invalidItems.addAll(invalidItems.size(), cart.noAbleBuyShoppingCarDTOList);
                }
            }
        }
        updateSummary();

        try {
            // "#.00" always prints two decimals: "39" shows as 39.00 and "0.5" as .50. A null or
            // non-numeric startingPrice throws here and the raw value is shown instead.
            DecimalFormat format = new DecimalFormat("#.00");
            tvStartingPrice.setText(format.format(Double.valueOf(startingPrice)));
        } catch (Exception e) {
            tvStartingPrice.setText(startingPrice);
        }
        llBottom.setVisibility((cartItems != null && cartItems.size() != 0) ? View.VISIBLE : View.GONE);
        adapters.clear();
        // The adapter gets the new rows, the edit mode and the showTip flag before the sections
        // are rebuilt. Rebuilding from an empty list drops any recommend section, and only the
        // fresh load requests it again.
        userGoodsAdapter.showTip = isFreshLoad;
        userGoodsAdapter.setCartItems(cartItems);
        userGoodsAdapter.setEditMode(editMode);
        delegateAdapter.removeAdapters(adapters);
        delegateAdapter.clear();
        delegateAdapter.notifyDataSetChanged();
        if (cartItems != null && cartItems.size() > 0) {
            adapters.add(userGoodsAdapter);
        }
        // The invalid-goods section appears only after a fresh load that found unbuyable goods.
        if (isFreshLoad) {
            if (invalidItems != null && invalidItems.size() > 0) {
                invalidGoodsAdapter.setGoodsList(invalidItems);
                adapters.add(invalidGoodsAdapter);
            }
        }
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);
        // The total count sums getCounts over goods rows and skips headers: rows with counts 2 and
        // 3 give 5.
        int sum = 0;
        for (int i = 0; i < cartItems.size(); i++) {
            if (cartItems.get(i).isHeader) {
                continue;
            } else {
                sum += cartItems.get(i).bean.getCounts();
            }
        }
        tvTotalNum.setText("总共" + sum + "件宝贝");
        llTip.setVisibility(View.GONE);
        // Only the fresh tab publishes its count on EventBus2, and its gap text is cleared.
        if (radioGroup.getCheckedRadioButtonId() == R.id.rb_fresh) {
            EventBus2.post(new EventMessages.CartCountEvent(sum));
            tvGapPrice.setText("");
        }
    }


    @Override
    protected void setListener() {
        super.setListener();
        // Switching tabs loads the cart for the new tab; the rows are replaced when that response
        // renders.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_fresh:
                        rbFresh.setChecked(true);
                        loadFreshCart();
                        break;
                    case R.id.rb_purchase:
                        rbPurchase.setChecked(true);
                        loadCart();
                        break;
                }
            }
        });
        ivBack.setOnClickListener(ShoppingCartFragment2.this::onBackClicked);
        mRefresh.setOnClickListener(ShoppingCartFragment2.this::onRefreshClicked);
        mErrorTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME",
                                "/view/NetQuessionFragment")
                        .greenChannel().navigation();
            }
        });
    }

    private void onBackClicked(View v) {
        mActivity.onBackPressed();
    }

    /**
     * Retries by running the tab-dependent load again from the start.
     */
    private void onRefreshClicked(View v) {
        initData();
    }

    /**
     * In WaitSave the sum label is blanked and the tip hidden; otherwise the fresh tab shows the
     * label, while the purchase tab hides it and lets updateTipVisibility decide the tip. The sum
     * is 0.0 while the empty section is listed and computeSelectedPrice otherwise.
     */
    private void updateSummary() {
        if (editMode.equals(CartEditMode.WaitSave)) {
            tvSumTxt.setVisibility(View.VISIBLE);
            tvSumTxt.setText(null);
            tvTip.setVisibility(View.GONE);
        } else {
            if (radioGroup.getCheckedRadioButtonId() == R.id.rb_fresh) {
                tvSumTxt.setVisibility(View.VISIBLE);
            } else {
                tvSumTxt.setVisibility(View.GONE);
                updateTipVisibility();
            }
            tvSumTxt.setText("合计: ");
        }
        tvSumPrice.setText("¥" + (adapters.contains(emptyAdapter) ? 0.0 : computeSelectedPrice()));
        // The tab's tip text is set after the visibility work above; on the fresh tab the tip ends
        // blank and hidden.
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.rb_fresh:
                tvTip.setText("");
                tvTip.setVisibility(View.GONE);
                break;
            case R.id.rb_purchase:
                tvTip.setText("严选与生鲜订单,记得要分开结算哦~");
                break;
        }
    }

    /**
     * Both the select-all icon and its label toggle selection; the bottom button settles or
     * deletes depending on editMode.
     */
    @OnClick({R.id.cb_all, R.id.tv_all, R.id.tv_settle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_all:
            case R.id.tv_all:
                toggleSelectAll();
                break;
            case R.id.tv_settle:
                onSettleClick();
                break;
        }
    }

    private void onSettleClick() {
        switch (editMode) {
            case NormalEdit:
                settleCart();
                break;
            case WaitSave:
                deleteSelected();
                break;
        }
    }

    /**
     * Any exception while building or sending the order is caught and only logged, so the screen
     * stays as it is.
     */
    private void settleCart() {
        try {
            switch (radioGroup.getCheckedRadioButtonId()) {
                case R.id.rb_fresh:
                    settleFresh();
                    break;
                case R.id.rb_purchase:
                    settlePurchase();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    private void settlePurchase() {
        if (userGoodsAdapter == null) {
            return;
        }
        // Nothing happens without rows or without a checked-state map.
        if (userGoodsAdapter.getCheckedStates() == null || cartItems.size() == 0) {
            return;
        }
        List preOrderGoodVo = new ArrayList<PreOrderGoodVo>();
        preOrder = new PreOrderVo();
        Map<Integer, Boolean> checkedStates = userGoodsAdapter.getCheckedStates();
        AppConfirmOrderDTO confirmGoods = new AppConfirmOrderDTO();
        LinkedList<AppConfirmOrderDTO.ConfirmOrderDTO> goodsList = new LinkedList<>();
        // The bound check keeps any key at or beyond cartItems.size() from indexing the list, and
        // header rows are skipped, so only checked goods rows become order items.
        for (Map.Entry<Integer, Boolean> entry : checkedStates.entrySet()) {
            if (entry.getValue() && entry.getKey() < cartItems.size() && !cartItems.get(entry.getKey()).isHeader) {
                AppConfirmOrderDTO.ConfirmOrderDTO goods = new AppConfirmOrderDTO.ConfirmOrderDTO();
                goods.counts = cartItems.get(entry.getKey()).bean.getCounts();
                goods.buySpecId = String.valueOf(cartItems.get(entry.getKey()).bean.getBuySpecId());
                goods.shoppingCarId = String.valueOf(cartItems.get(entry.getKey()).bean.getShoppingCarId());
                goodsList.add(goods);
                PreOrderGoodVo preOrderGoodVo1 = new PreOrderGoodVo();
                preOrderGoodVo1.counts = cartItems.get(entry.getKey()).bean.getCounts();
                preOrderGoodVo1.buySpecId = String.valueOf(cartItems.get(entry.getKey()).bean.getBuySpecId());
                preOrderGoodVo1.shoppingCarId = String.valueOf(cartItems.get(entry.getKey()).bean.getShoppingCarId());
                preOrderGoodVo.add(preOrderGoodVo1);
            }
        }
        // With nothing selected a toast asks for one item and no request is sent.
        if (goodsList.size() == 0) {
            //没有可以结算的商品
            ToastUtils.showNormalShort(getActivity(), "请选择一件商品");
            return;
        }
        confirmGoods.goods = goodsList;
        preOrder.goods = preOrderGoodVo;
        preOrder.platform = "app";
        //调用确认订单页接口
        RxHelper.toSubscribe(strictCartRepository.confirmOrder(preOrder.calneliaUU, new Gson().toJson(preOrder)), new LoadingSubscriber(mActivity) {
            @Override
            protected void _onNext(Object o) {
                if (o != null && o instanceof StrictConfirmOrderBean) {
                    StrictConfirmOrderBean strictConfirmOrderBean = (StrictConfirmOrderBean) o;
                    if (preOrder != null) {
                        String path = "";
                        // A non-null receiveTyps without "MENTION" opens ConfirmOrderActivity; a
                        // null list or one containing it opens ConfirmOrderActivity2. Both receive
                        // preOrder and the response.
                        if (strictConfirmOrderBean.receiveTyps != null && !strictConfirmOrderBean.receiveTyps.contains("MENTION")) {
                            path = "/strict/order/ConfirmOrderActivity";
                        } else {
                            path = "/strict/order/ConfirmOrderActivity2";
                        }
                        ARouter.getInstance().build(path)
                                .withSerializable("preordervo", preOrder)
                                .withSerializable("order_info", strictConfirmOrderBean)
                                .navigation();
                    }
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                switch (code) {
                    // Code "1020" is dropped with no toast.
                    case "1020":
                        break;
                    //还未完成绑定操作
                    case "1033":
                        ARouter.getInstance().build("/core/SingleFragmentActivity")
                                .withString("FRAGMENT_NAME",
                                        "/login/revised./ThirdLoginBindPhoneFragment").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .greenChannel().navigation();
                        break;
                    default:
                        super._onError(message, code, isShow);
                }
            }
        }, true);
    }


    /**
     * Builds the fresh order from checked goods rows; every id and count is sent as a string.
     */
    private void settleFresh() {
        if (userGoodsAdapter == null) {
            return;
        }
        // A request passed in under PRE_ORDER is reused and changed in place, so later settles
        // send that same object again with new goods.
        FreshConfirmOrderReq freshConfirmOrderReq = new FreshConfirmOrderReq();
        if (freshConfirmReq != null) {
            freshConfirmOrderReq = freshConfirmReq;
        }
        LinkedList<FreshConfirmOrderReq.FreshConfirmOrder> goodsList = new LinkedList<>();
        Map<Integer, Boolean> checkedStates = userGoodsAdapter.getCheckedStates();
        for (Map.Entry<Integer, Boolean> entry : checkedStates.entrySet()) {
            if (entry.getValue() && entry.getKey() < cartItems.size() && !cartItems.get(entry.getKey()).isHeader) {
                FreshConfirmOrderReq.FreshConfirmOrder goods = new FreshConfirmOrderReq.FreshConfirmOrder();
                goods.counts = String.valueOf(cartItems.get(entry.getKey()).bean.getCounts());
                goods.freshBuyId = String.valueOf(cartItems.get(entry.getKey()).bean.getBuyMainId());
                goods.shoppingCarId = String.valueOf(cartItems.get(entry.getKey()).bean.getShoppingCarId());
                goods.freshBuySpecId = String.valueOf(cartItems.get(entry.getKey()).bean.getBuySpecId());
                goodsList.add(goods);
            }
        }
        if (goodsList.size() == 0) {
            //没有可以结算的商品
            ToastUtils.showNormalShort(getActivity(), "请选择一件商品");
            return;
        }
        freshConfirmOrderReq.goods = goodsList;
        freshConfirmOrderReq.model = "android";
        freshConfirmOrderReq.freshVersion = "5.0";
        // Address id and store id come from the Hawk entry "cart_req_dto" when it exists and is
        // non-null, replacing what the request held; otherwise they keep their prior values.
        FreshConfirmOrderReq req1 = new FreshConfirmOrderReq();
        //缓存
        if (Hawk.contains("cart_req_dto")) {
            req1 = (FreshConfirmOrderReq) Hawk.get("cart_req_dto");
            if (req1 != null) {
                freshConfirmOrderReq.freshUserAddressId = req1.freshUserAddressId;
                freshConfirmOrderReq.storeId = req1.storeId;
            }
        }
        RxHelper.toSubscribe(freshCartRepository.createFreshOrder(freshConfirmOrderReq), new LoadingSubscriber(mActivity) {
            @Override
            protected void _onNext(Object o) {
                // The response is cast without a check; openFreshConfirm ignores a null result.
                FreshConfirmOrderDto data = (FreshConfirmOrderDto) o;
                openFreshConfirm(data);
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // Codes "4002" and "102" both lead to the add-address prompt instead of a
                // toast.
                if (code.equals("4002") || code.equals("102")) {
                    showAddressDialog();
                } else {
                    super._onError(message, code, isShow);
                }
            }
        }, true);
    }

    /**
     * Declining does nothing; accepting opens the fresh address editor.
     */
    private void showAddressDialog() {
        TipDialog2 dialog = new TipDialog2(getActivity(), "无配送地址,是否完善配送地址?");
        dialog.show();
        dialog.setListener(new TipDialog2.TipDialogListener() {
            @Override
            public void clickLeft() {

            }

            @Override
            public void clickRight() {
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME",
                                "/fresh/mine/FreshEditAddressFragment").navigation();
            }
        });
    }

    private void openFreshConfirm(FreshConfirmOrderDto data) {
        if (data == null) {
            return;
        }
        ARouter.getInstance().build("/fresh/cart/order/FreshConfirmOrderActivity")
                .withSerializable("dto", data).navigation();

    }

    /**
     * Collects the shoppingCarId of each checked, in-range goods row and asks for confirmation,
     * putting the count in the message when more than one is chosen.
     */
    private void deleteSelected() {
        if (userGoodsAdapter == null) {
            return;
        }
        if (userGoodsAdapter.getCheckedStates() == null || cartItems.size() == 0) {
            return;
        }
        Map<Integer, Boolean> checkedStates = userGoodsAdapter.getCheckedStates();
        ArrayList<Integer> ids = new ArrayList<>();
        int ids_size = 0;
        for (Map.Entry<Integer, Boolean> entry : checkedStates.entrySet()) {
            if (entry.getValue() && entry.getKey() < cartItems.size() && !cartItems.get(entry.getKey()).isHeader) {
                ids.add(cartItems.get(entry.getKey()).bean.getShoppingCarId());
                ids_size++;
            }
        }
        if (ids_size == 0) {
            //没有可删除得商品
            ToastUtils.showNormalShort(getActivity(), "请至少选择一件商品删除");
            return;
        }
        // Copied to a final local so the dialog callback can choose between the single and the
        // batch purchase delete.
        final int selectedCount = ids_size;
        TipDialog2 dialog = new TipDialog2(getActivity(), ids_size > 1 ? "确定删除这" + ids_size + "种商品吗?" : "确定删除该商品吗?");
        dialog.show();
        dialog.setListener(new TipDialog2.TipDialogListener() {
            @Override
            public void clickLeft() {

            }

            @Override
            public void clickRight() {
                // The fresh tab sends all ids in one comma-joined call; the purchase tab uses the
                // batch endpoint for two or more ids and the single-item endpoint for one.
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.rb_fresh:
                        deleteFreshItems(ids);
                        break;
                    case R.id.rb_purchase:
                        if (selectedCount > 1) {
                            deleteCartIds(ids);
                        } else {
                            deletePurchaseItems(ids);
                        }
                        break;
                }
            }
        });
    }

    /**
     * 多个删除
     *
     * @param ids
     */
    private void deleteCartIds(ArrayList<Integer> ids) {
        // Each id becomes an IdsBean holding it as a string, and the DTO is sent as Gson JSON; the
        // cart is fetched again on success, and also when code "200" arrives on the error path.
        CartDeleteDto dto = new CartDeleteDto();

        ArrayList<CartDeleteDto.IdsBean> goods = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            CartDeleteDto.IdsBean ids1 = new CartDeleteDto.IdsBean();
            ids1.id = String.valueOf(ids.get(i));
            goods.add(ids1);
        }
        dto.ids = goods;
        RxHelper.toSubscribe(strictCartRepository.deleteCartItems(new Gson().toJson(dto)), new LoadingSubscriber(mActivity) {
            @Override
            protected void _onNext(Object o) {
                reloadCart();
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // A "200" code arriving on the error path is treated as success and reloads the
                // cart.
                if (code.equals("200")) {
                    reloadCart();
                } else {
                    super._onError(message, code, isShow);
                }
            }
        }, true);
    }

    /**
     * Reads the current select-all state and sets the opposite on every mapped row, headers
     * included, refreshing each, then recomputes totals. Does nothing before userGoodsAdapter
     * exists.
     */
    private void toggleSelectAll() {
        boolean isAllSelected = cbAll.isSelected();
        if(userGoodsAdapter !=null){
            for (Map.Entry<Integer, Integer> entry : selectedIndexMap.entrySet()) {
                userGoodsAdapter.getCheckedStates().put(entry.getKey(), !isAllSelected);
                userGoodsAdapter.refreshItem(entry.getKey());
            }
            refreshTotals();
            cbAll.setSelected(!isAllSelected);
        }

    }

    /**
     * Opens the fresh confirm screen with no order data, unlike openFreshConfirm.
     */
    private void openFreshConfirmPage() {
        ARouter.getInstance().build("/fresh/cart/order/FreshConfirmOrderActivity")
                .navigation();
    }

    /**
     * renderCart registers this as tvEdit's click listener, so a click here toggles the edit mode.
     */
    @Override
    public void onClick(View view) {
        toggleEditMode();
    }

    /**
     * The tvEdit label drives the mode: it swaps between the manage and save strings, and editMode
     * is derived from the new text. The adapter then gets the mode, refreshTotals restyles the
     * bottom button, and the select-all icon is cleared.
     */
    private void toggleEditMode() {
        if (userGoodsAdapter != null) {
            String tag = tvEdit.getText().toString();
            tvEdit.setText(tag.equals(getString(R.string.manage)) ? R.string.save : R.string.manage);
            editMode = tvEdit.getText().toString().equals(getString(R.string.manage)) ? CartEditMode.NormalEdit : CartEditMode.WaitSave;
            if (editMode.equals(CartEditMode.WaitSave)) {
                tvSumTxt.setVisibility(View.VISIBLE);
                tvSumTxt.setText(null);
                tvTip.setVisibility(View.GONE);
            } else {

                if (radioGroup.getCheckedRadioButtonId() == R.id.rb_fresh) {
                    tvSumTxt.setVisibility(View.VISIBLE);
                } else {
                    tvSumTxt.setVisibility(View.GONE);
                }
                tvSumTxt.setText("合计: ");
                updateTipVisibility();
            }
            userGoodsAdapter.setEditMode(editMode);
            refreshTotals();
            cbAll.setSelected(false);
        }
    }


    /**
     * 刷新总计
     */
    public void refreshTotals() {
        // The bottom button reads as settle in NormalEdit and delete in WaitSave, and the selected
        // sum is visible only in NormalEdit; the tip is then rewritten from the gap to
        // startingPrice.
        tvSumPrice.setVisibility(editMode.equals(CartEditMode.NormalEdit) ? View.VISIBLE : View.GONE);
        tvSumPrice.setVisibility(editMode.equals(CartEditMode.NormalEdit) ? View.VISIBLE : View.GONE);
        tvAccount.setText(editMode.equals(CartEditMode.NormalEdit) ? "结算" : "删除");
        tvAccount.setTextColor(editMode.equals(CartEditMode.NormalEdit) ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_red));
        tvAccount.setBackground(editMode.equals(CartEditMode.NormalEdit) ? getResources().getDrawable(R.drawable.shape_shoping_buy) :
                getResources().getDrawable(R.drawable.shape_shoping_delete));
        tvSumPrice.setText("¥" + computeSelectedPrice());
        // Double.valueOf throws for a null or non-numeric startingPrice; the empty catch then
        // skips every tip update below, leaving llTip and tvTip as they were.
        try {
            //计算起送价金额
            gapPrice = DFUtils.reduce(Double.valueOf(startingPrice), computeSelectedPrice());
            //合计大于0
            llTip.setVisibility(View.GONE);
            // With a positive sum, the tip shows the remaining gap in red when gapPrice is above
            // zero, or a reached message otherwise; a zero sum blanks and hides it. In WaitSave
            // the text is still set but its visibility is not changed.
            if (computeSelectedPrice() > 0) {
                if (!editMode.equals(CartEditMode.WaitSave)) {
                    updateTipVisibility();
                }
                if (gapPrice > 0) {
                    Spanned htmlSpanned = Html.fromHtml("目前还差¥"
                            + "<font color='#FF0000'>" + (gapPrice > 0 ? gapPrice : "0") + "</font>"
                            + ",可享免费到家服务");
                    tvTip.setText(htmlSpanned);
                } else {
                    tvTip.setText("已可享免费到家服务");
                }
            } else {
                tvTip.setText("");
                tvTip.setVisibility(View.GONE);
            }

        } catch (Exception e) {
        }


    }

    /**
     * For each checked goods row that has an entry in the adapter's count map, multiplies
     * realPrice by that stored count with DFUtils.multiply and accumulates with DFUtils.add;
     * headers and rows without a count entry are skipped. Returns 0 when the count map is null,
     * the checked map is null or empty, or cartItems is null.
     */
    private double computeSelectedPrice() {
        double totalPrice = 0.0;
        Map<Integer, Integer> nums = userGoodsAdapter.getItemCounts();
        if (nums == null) {
            return 0;
        }
        if (userGoodsAdapter.getCheckedStates() == null || userGoodsAdapter.getCheckedStates().size() == 0) {
            return 0;
        }
        if (cartItems == null) {
            return 0;
        }
        Map<Integer, Boolean> checkMap = userGoodsAdapter.getCheckedStates();
        for (int index = 0; index < cartItems.size(); index++) {
            AppShoppingCartDTO.ShoppingCartDto goods = cartItems.get(index);
            if (goods.isHeader) {
                continue;
            } else {
                double price = goods.bean.getRealPrice();
                if (checkMap.containsKey(index) && checkMap.get(index) && userGoodsAdapter.getItemCounts().containsKey(index)) {
                    totalPrice = DFUtils.add(totalPrice,
                            DFUtils.multiply(price, userGoodsAdapter.getItemCounts().get(index)));
                }
            }
        }
        return totalPrice;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's bean is read up front; only the goods-row branches use it, and title_check
        // works from the position alone.
        List<AppShoppingCartDTO.ShoppingCartDto> datas = adapter.getData();
        final AppShoppingCartDTO.AppShoppingCarDTOListBean bean = datas.get(position).bean;
        switch (view.getId()) {
            case R.id.iv_img:
                goodsDetail(bean);
                break;
            case R.id.title_check:
                boolean isCheckTitle = ((CheckBox) view).isChecked();
                // Checking a shop header sets the same state on the header and on every goods row
                // mapped to it, refreshing each.
                if (selectedIndexMap.containsKey(position)) {
                    userGoodsAdapter.getCheckedStates().put(position, isCheckTitle);
                    int offset = selectedIndexMap.get(position);
                    for (Map.Entry<Integer, Integer> entry : selectedIndexMap.entrySet()) {
                        if (entry.getValue() == offset) {
                            userGoodsAdapter.getCheckedStates().put(entry.getKey(), isCheckTitle);
                            userGoodsAdapter.refreshItem(entry.getKey());
                        }
                    }
                }
                syncSelectAllState();
                refreshTotals();
                break;
            case R.id.item_check:
                boolean isCheckItem = ((CheckBox) view).isChecked();
                // For a goods row, index is its header's position. Checking the row checks the
                // header only if every other row of that shop is already checked, and a row with
                // no entry in the checked map counts as unchecked. Unchecking the row unchecks its
                // header.
                if (selectedIndexMap.containsKey(position)) {
                    int index = selectedIndexMap.get(position);
                    userGoodsAdapter.getCheckedStates().put(position, isCheckItem);
                    userGoodsAdapter.refreshItem(position);
                    //如果勾选了一个  判断该分类下所有商品是否全部勾选
                    if (isCheckItem) {
                        boolean allChecked = true;
                        Map<Integer, Boolean> checkMap = userGoodsAdapter.getCheckedStates();
                        for (Map.Entry<Integer, Integer> entry : selectedIndexMap.entrySet()) {
                            // Skips the header itself so its own state does not count toward the
                            // result.
                            if (entry.getKey() == index) {
                                continue;
                            }
                            if (entry.getValue() == index) {//分类下的item是否被选中
                                if (checkMap.containsKey(entry.getKey())) {
                                    allChecked = allChecked && checkMap.get(entry.getKey());
                                } else {
                                    allChecked = false;
                                    break;
                                }
                            }
                        }
                        if (allChecked) {
                            userGoodsAdapter.getCheckedStates().put(index, allChecked);
                            userGoodsAdapter.refreshItem(index);
                        }
                    } else {
                        userGoodsAdapter.getCheckedStates().put(index, isCheckItem);
                        userGoodsAdapter.refreshItem(index);
                    }
                }
                syncSelectAllState();
                refreshTotals();
                break;
            // The spec choice opens only on the purchase tab, with request code 1111 so
            // onActivityResult can apply the chosen spec to this position.
            case R.id.tv_spec://在线购买规格得选择
                if (radioGroup.getCheckedRadioButtonId() == R.id.rb_purchase) {
                    ARouter.getInstance().build("/strict/commodity/detail/cart/ShoppingCartChooseSpecDialog")
                            .withString("buyMainId", String.valueOf(bean.getBuyMainId()))
                            .withInt("position", position).greenChannel()
                            .navigation(getActivity(), 1111);
                }
                break;
            // The count dialog gets this row's position and current count.
            case R.id.et_count:
                ShoppingCartChooseBuyNumDialog dlg = new ShoppingCartChooseBuyNumDialog();
                Bundle b = new Bundle();
                b.putInt("position", position);
                b.putInt("count", bean.getCounts());
                dlg.setArguments(b);
                dlg.show(getFragmentManager(), ShoppingCartChooseBuyNumDialog.TAG);
                break;
            case R.id.ll_delete:
                ArrayList<Integer> ids = new ArrayList<>();
                ids.add(bean.getShoppingCarId());
                TipDialog2 tipDialog = new TipDialog2(getActivity(), "确定删除该商品吗?");
                tipDialog.show();
                tipDialog.setListener(new TipDialog2.TipDialogListener() {
                    @Override
                    public void clickLeft() {

                    }

                    @Override
                    public void clickRight() {
                    }
                });
                break;
        }
    }

    private void goodsDetail(AppShoppingCartDTO.AppShoppingCarDTOListBean bean) {
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.rb_fresh:
                openFreshDetail(bean);
                break;
            case R.id.rb_purchase:
                openPurchaseDetail(bean);
                break;
        }
    }


    private void openPurchaseDetail(AppShoppingCartDTO.AppShoppingCarDTOListBean bean) {
        ARouter.getInstance().build("/strict/commodity/detail/CommodityDetailFragment").withString("buyMainId",
                bean.getBuyMainId()).greenChannel().navigation();
    }


    /**
     * The fresh detail page takes buyMainId as an int, so a non-numeric id throws
     * NumberFormatException here; the purchase page receives it as a string.
     */
    private void openFreshDetail(AppShoppingCartDTO.AppShoppingCarDTOListBean bean) {
        //生鲜
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME",
                        "/fresh/home/detail/FreshGoodsDetailActivity")
                .withInt("buyMainId", Integer.valueOf(bean.getBuyMainId())).greenChannel()
                .navigation();
    }

    /**
     * Select-all is on only when every header entry, meaning each entry whose key equals its
     * value, is checked; a missing entry counts as unchecked. With no header entries it is set on.
     */
    private void syncSelectAllState() {
        boolean selectedAll = true;
        for (Map.Entry<Integer, Integer> entry : selectedIndexMap.entrySet()) {
            if (entry.getKey().equals(entry.getValue())) {
                selectedAll = selectedAll
                        && userGoodsAdapter.getCheckedStates().containsKey(entry.getKey())
                        && userGoodsAdapter.getCheckedStates().get(entry.getKey());
            }
        }
        cbAll.setSelected(selectedAll);
    }

    /**
     * Updates the count label with the total it receives and recomputes the totals.
     */
    @Override
    public void onRemove(int total) {
        tvTotalNum.setText("总共" + total + "件宝贝");
        refreshTotals();
    }


    /**
     * goodsId is used as a position in userGoodsAdapter's cart items; confirming deletes that
     * row's shoppingCarId through the current tab's endpoint and then reloads.
     */
    @Override
    public void onSelect(int goodsId) {
        //删除提示
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(userGoodsAdapter.getCartItems().get(goodsId).bean.getShoppingCarId());
        TipDialog2 dialog = new TipDialog2(getActivity(),
                "确定删除该商品吗?");
        dialog.show();
        dialog.setListener(new TipDialog2.TipDialogListener() {
            @Override
            public void clickLeft() {

            }

            @Override
            public void clickRight() {
                //根据模式删除并且重新请求
                deleteByMode(ids);
            }
        });
    }

    private void deleteByMode(ArrayList<Integer> ids) {
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.rb_fresh:
                deleteFreshItems(ids);
                break;
            case R.id.rb_purchase:
                deletePurchaseItems(ids);
                break;
        }
    }


    /**
     * Sends only the first id; both callers pass a list holding exactly one.
     */
    private void deletePurchaseItems(ArrayList<Integer> ids) {
        RxHelper.toSubscribe(strictCartRepository.deleteCartItem(String.valueOf(ids.get(0))), new LoadingSubscriber(mActivity) {
            @Override
            protected void _onNext(Object o) {
                //成功,并刷新接口
                reloadCart();

            }
        }, true);
    }


    /**
     * The fresh endpoint takes the ids as one comma-separated string: [5, 9, 12] becomes "5,9,12",
     * with no trailing comma because the last id is appended bare.
     */
    private void deleteFreshItems(ArrayList<Integer> ids) {
        FreshDeleteBean freshDeleteBean = new FreshDeleteBean();
        ArrayList<String> goods = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            goods.add(String.valueOf(ids.get(i)));
        }
        freshDeleteBean.ids = goods;
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < ids.size(); i++) {
            buffer.append(i !=ids.size()-1?String.valueOf(ids.get(i))+",":ids.get(i));
        }
        RxHelper.toSubscribe(freshCartRepository.deleteFromCart(buffer.toString()), new LoadingSubscriber(mActivity) {
            @Override
            protected void _onNext(Object o) {
                reloadCart();
            }
        }, true);
    }

    /**
     * Fetches the cart again for the checked tab; every successful delete ends here.
     */
    private void reloadCart() {
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.rb_fresh:
                loadFreshCart();
                break;
            case R.id.rb_purchase:
                loadCart();
                break;
        }
    }

    //eventbus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateGoodsNum(EventMessages.GoodsNumChangeEvent event) {
        // Runs on the main thread when a count changes: writes the new count into both the row's
        // bean and the adapter's count map, then sets the label to the sum of all stored counts,
        // so counts 2, 1 and 4 show 7. The position must be a valid row in the adapter's list.
        if (delegateAdapter == null) {
            return;
        }
        userGoodsAdapter.getCartItems().get(event.position).bean.setCounts(event.count);
        userGoodsAdapter.getItemCounts().put(event.position, event.count);
        int sumNum = 0;
        for (Map.Entry<Integer, Integer> entry : userGoodsAdapter.getItemCounts().entrySet()) {
            sumNum += entry.getValue();
        }
        tvTotalNum.setText("总共" + sumNum + "件宝贝");
        refreshTotals();
        userGoodsAdapter.refreshItem(event.position);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Applies the result of the spec dialog started with request code 1111, and only for
        // result code 2222. The position defaults to 0 and count arrives as a string parsed with
        // Integer.valueOf; spec id and price change only when non-empty, while the tag name is
        // always overwritten.
        if (requestCode == 1111 && resultCode == 2222) {
            if (userGoodsAdapter != null && userGoodsAdapter.getCartItems() != null
                    && userGoodsAdapter.getCartItems().size() > 0) {
                int position = data.getIntExtra("position", 0);
                AppShoppingCartDTO.AppShoppingCarDTOListBean bean = userGoodsAdapter.getCartItems().get(position).bean;
                bean.setCounts(Integer.valueOf(data.getStringExtra("count")));
                if ((data.getSerializableExtra("bean")) instanceof ShopBuySpecAndStockVoListBean) {
                    ShopBuySpecAndStockVoListBean buySpecAndStockVoListBean = (ShopBuySpecAndStockVoListBean) data.getSerializableExtra("bean");
                    if (buySpecAndStockVoListBean != null) {
                        if (!TextUtils.isEmpty(buySpecAndStockVoListBean.getBuySpecId())) {
                            bean.setBuySpecId(Integer.valueOf(buySpecAndStockVoListBean.getBuySpecId()));
                        }
                        bean.setTagName(buySpecAndStockVoListBean.getSpecName());

                        if (!TextUtils.isEmpty(buySpecAndStockVoListBean.getPrice())) {
                            bean.setRealPrice(Double.valueOf(buySpecAndStockVoListBean.getPrice()));
                        }
                    }
                }
                userGoodsAdapter.refreshItem(position);
            }
            refreshTotals();
        }

    }

    @Override
    public void onBackPressed() {
        // With isWebJump set, the activity finishes with result -1, Activity.RESULT_OK, instead of
        // the normal back handling.
        if (isWebJump) {
            getActivity().setResult(-1);
            getActivity().finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 清空无效商品
     */
    @Override
    public void run() {
        // Clears the fresh cart's unbuyable goods for the stored location; success removes the
        // invalid-goods section without a full reload.
        RxHelper.toSubscribe(freshCartRepository.clearUnusableGoods(longitude, latitude), new LoadingSubscriber(mActivity) {
            @Override
            protected void _onNext(Object o) {
                removeRecommendAdapter();
            }


            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // A "200" code on the error path counts as success. Other errors are dropped
                // silently.
                if ("200".equals(code)) {
                    removeRecommendAdapter();
                }
            }

        }, true);
    }

    /**
     * Drops invalidGoodsAdapter from the sections and rebinds the delegate adapter after clearing
     * the RecyclerView's child views; if no goods rows remain, the empty state is shown. Does
     * nothing while the invalid section is not listed.
     */
    private void removeRecommendAdapter() {
        if (adapters != null && invalidGoodsAdapter != null && adapters.contains(invalidGoodsAdapter)) {
            delegateAdapter.removeAdapters(adapters);
            adapters.remove(invalidGoodsAdapter);
            delegateAdapter.notifyDataSetChanged();
            delegateAdapter.setAdapters(adapters);
            recyclerView.removeAllViews();
            recyclerView.setAdapter(delegateAdapter);
            if(cartItems == null || cartItems.size()<1){
                showEmptyCart();
            }
        }
    }

    /**
     * topView stands where the status bar is, so the top row starts below it.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(topView).statusBarDarkFont(true,0.2f).init();
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    /**
     * Showing the error hides content, tip and bottom bar; hiding it restores only the error and
     * content layouts and leaves the tip and bottom bar to the render or empty-state code.
     */
    private void setErrorState(boolean show) {
        if (show) {
            mLlerror.setVisibility(View.VISIBLE);
            mContentlayout.setVisibility(View.GONE);
            tvTip.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
        } else {
            mLlerror.setVisibility(View.GONE);
            mContentlayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Enterprise-group carts never show the tip; all other carts do.
     */
    private void updateTipVisibility() {
        if (ENTERPRISE_GROUP.equals(jumpType)) {
            tvTip.setVisibility(View.GONE);
        } else {
            tvTip.setVisibility(View.VISIBLE);
        }
    }

    private static void noop() {
    }
}

/*
 * Displays one fresh-goods listing, chosen by the freshBuyMainId intent extra, with a paged
 * two-column list of recommended items, a quantity editor and a cart summary bar. initView wires
 * the views and creates a detail presenter and a cart presenter. initData asks those presenters
 * for the detail, the first recommendation page, the cart count and the cart total, and the
 * results come back through the view callbacks implemented here. The quantity is kept as text in
 * etCount, held within the daily limit by the buttons and a text watcher, and read back when the
 * add button sends it. After an add, the cart count and total are reloaded and a CartChangedEvent
 * is posted; adds from the recommendation list also play a flying-icon animation toward the cart
 * button.
 */
package com.calnelia.dcw.fresh.home.detail;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.hawk.Hawk;
import com.minovik.module_compliance.ComplianceHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.annotation.ApiMethodMarker;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.fresh.FreshGoodsDetailBean;
import com.calnelia.dcw.bean.fresh.FreshGuessLikeBean;
import com.calnelia.dcw.bean.fresh.FreshStoreBean;
import com.calnelia.dcw.bean.fresh.FreshTotalPriceBean;
import com.calnelia.dcw.bean.fresh.FreshULikeBean;
import com.calnelia.dcw.fresh.cart.CartContract;
import com.calnelia.dcw.fresh.cart.CartPresenterImpl;
import com.calnelia.dcw.utils.AMapUtils;
import com.calnelia.dcw.utils.BannerGlideImageLoader;
import com.calnelia.dcw.utils.DFUtils;
import com.calnelia.dcw.utils.ShareUtil;
import com.calnelia.dcw.view.me.sign.params.AddressConstants;
import com.calnelia.dcw.widget.FreshAddCartAnimView;
import com.calnelia.dcw.widget.PopupHelper;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.KeyboardUtils;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view for both presenters and as its own click, child-click and load-more listener,
 * so taps, paging and presenter results all land in methods of this one class.
 */
public class FreshGoodsDetailActivity extends BaseActivity
        implements OnLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener,
        FreshGoodsDetailContract.FreshGoodsDetailView, CartContract.CartView, View.OnClickListener {
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_delivery_price)
    TextView tvDeliveryPrice;
    @BindView(R.id.tv_gap_price)
    TextView tvGapPrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_goods_count)
    TextView tvGoodsCount;
    @BindView(R.id.tv_add_cart)
    TextView tvAddCart;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_reduce)
    TextView tvReduce;
    @BindView(R.id.tv_increase)
    TextView tvIncrease;
    @BindView(R.id.et_count)
    EditText etCount;
    @BindView(R.id.tv_promotion)
    TextView tvPromotion;
    @BindView(R.id.tv_starting_price)
    TextView tvStartingPrice;
    @BindView(R.id.fl_cart)
    FrameLayout flCart;
    @BindView(R.id.tv_flag)
    TextView tvFlag;
    @BindView(R.id.tv_tag_desc)
    TextView tvTagDesc;
    @BindView(R.id.ll_sales)
    LinearLayout llSales;
    @BindView(R.id.ll_banner_desc)
    LinearLayout llBannerDesc;
    @BindView(R.id.tv_cart)
    ImageView tvCart;
    @BindView(R.id.count_edit_layout)
    LinearLayout countEditLayout;
    @BindView(R.id.banner)
    Banner mBanner;
    /**
     * Image URLs for the banner. initBanner hands this list over while it is still empty, and
     * updateBanner fills it from the detail response and hands it over again.
     */
    private List<String> bannerImages = new ArrayList<>();
    /**
     * Built on the first tap of the more icon and reused after that.
     */
    private PopupHelper morePopup;
    private String freshBuyMainId;
    /**
     * One-based index of the last recommendation page requested. onLoadMore raises it before a
     * load and onLoadRecommendFailure lowers it again, so a failed page is asked for again.
     */
    private int pageIndex = 1;
    /**
     * Page size for recommendations; onLoadMore also uses it to judge whether another page can
     * exist.
     */
    private int pageSize = 8;
    /**
     * Mirror of the adapter's recommendation data, replaced on page 1 and appended to after that.
     * onItemChildClick reads items from it by position, and onLoadMore checks its size.
     */
    private List<FreshGuessLikeBean> guessLikeList = new ArrayList<>();
    private FreshGoodsDetailPresenterImpl detailPresenter;
    /**
     * Null until onLoadSuccess receives a non-null response; while it is null the quantity checks
     * apply no daily limit.
     */
    private FreshGoodsDetailBean goodsDetail;
    /**
     * Header for the recommendation grid, inflated once and attached when the first page arrives.
     */
    private View likeHeadView;
    protected CartContract.CartPresenter cartPresenter;
    private FreshAddCartAnimView cartAnimView;
    /**
     * Kept so that a new add can dismiss a popup still showing and onCartAnimEnd can dismiss the
     * current one.
     */
    private PopupHelper cartAnimPopup;
    ImageView placeholderImage;
    private FreshGuessULikeAdapter guessLikeAdapter;
    /**
     * Both values are set and used only inside getCartTotalPriceSuccess, to build the gap text.
     */
    private double startingPrice;
    private double gapPrice;
    /**
     * Quantity parsed from etCount, with 0 standing for empty text; the text watcher writes it and
     * addToCart parses it again just before sending.
     */
    private int inputCount;
    private View popupView;

    /**
     * Read once in initView and passed to every recommendation and cart load.
     */
    Double homeLatitude;
    Double homeLongitude;
    /**
     * Set in onLoadSuccess; refreshCountButtons reads its daily limit.
     */
    private FreshGoodsDetailBean.FreshBuySpecBean buySpec;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbarTitle.setText("商品详情");
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white_color));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.text_black));
        mToolbar.setNavigationOnClickListener(this::onBackClick);
        mToolbarImage2.setVisibility(View.VISIBLE);
        mToolbarImage2.setImageResource(R.mipmap.ic_fresh_share);
        mToolbarImage2.setOnClickListener(this::onShareClick);
        mToolbarImage.setVisibility(View.VISIBLE);
        mToolbarImage.setImageResource(R.mipmap.ic_fresh_more);
        mToolbarImage.setOnClickListener(this::onMoreClick);
        // Grows the more icon's tap area by 5 dp on each side without changing its drawn size.
        int padding = SysUtils.dip2px(this, 5.0F);
        SysUtils.expandViewTouchDelegate(mToolbarImage, padding, padding, padding, padding);
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onShareClick(View v) {
        // Shares under the share_freshDetail key with this listing's id, which is null if the
        // launching intent had no freshBuyMainId extra.
        ShareUtil.getInstance().getInformation(getActivity(), "share_freshDetail",
                freshBuyMainId, ComplianceHelper.getInstance().getDefaultShareKeys());
    }

    private void onMoreClick(View v) {
        showMorePopup();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_fresh_goods_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        // Element 0 is stored as latitude and element 1 as longitude.
        homeLatitude = AMapUtils.getFreshHomeAddress()[0];
        homeLongitude = AMapUtils.getFreshHomeAddress()[1];
        // Order matters here: the id is read before anything uses it, the presenters that initData
        // calls are created here, and initPopupMenu builds popupView, which showMorePopup needs.
        readIntentExtras();
        initHeaderViews();
        initBanner();
        initPresenters();
        bindCountWatcher();
        initRecyclerView();
        initRefreshLayout();
        initPopupMenu();
    }

    private void readIntentExtras() {
        freshBuyMainId = getIntent().getStringExtra("freshBuyMainId");
    }

    private void initPresenters() {
        // Each presenter is created once, so running initView again reuses the existing ones.
        if(detailPresenter == null) {
            detailPresenter = new FreshGoodsDetailPresenterImpl(this);
        }
        if(cartPresenter == null) {
            cartPresenter = new CartPresenterImpl(this);
        }
    }

    @Override
    public void onLoadSuccess(FreshGoodsDetailBean detail) {
        if(detail == null) {
            return;
        }
        this.goodsDetail = detail;
        FreshGoodsDetailBean.FreshBuyMainBean buyMain = detail.getFreshBuyMain();
        if(buyMain == null) {
            return;
        }
        FreshGoodsDetailBean.FreshBuyMainBean.FreshCommodityMainBean commMain = buyMain.getFreshCommodityMain();
        if(commMain == null) {
            return;
        }
        // Replaces the placeholder loaded from the url extra with the commodity's head image.
        GlideHelper.getInstance().loadImage(this, commMain.getHeadImg(), ivHeader);
        updateBanner();
        tvName.setText(commMain.getCommodityName());
        FreshGoodsDetailBean.FreshCommoditySpecBean commSpec = detail.getFreshCommoditySpec();
        if (commSpec != null) {
            // When a commodity spec is present, the name becomes the commodity name, a tab, then
            // the spec name.
            tvName.setText(commMain.getCommodityName() + "\t" + commSpec.getSpecName());
        }
        tvDesc.setText(commMain.getDescribe());
        buySpec = detail.getFreshBuySpec();
        if (buySpec == null) return;
        tvPrice.setText("¥" + SysUtils.calculateProfit(buySpec.getPrice()));
        FreshGoodsDetailBean.FreshBuySpecBean mBuySpec = goodsDetail.getFreshBuySpec();
        llBannerDesc.setVisibility(detail.isFreshCardCommodity ? View.VISIBLE : View.GONE);
        // The special-offer row shows only when the spec's flag is exactly the string "1"; null,
        // empty or any other value hides it.
        llSales.setVisibility(mBuySpec != null && !TextUtils.isEmpty(mBuySpec.getIsSpecialOffer()) && mBuySpec.getIsSpecialOffer().equals("1") ? View.VISIBLE : View.GONE);
        if(goodsDetail.getFreshBuySpec() != null && !TextUtils.isEmpty(goodsDetail.getFreshBuySpec().getCopywriting())) {
            tvPromotion.setText(goodsDetail.getFreshBuySpec().getCopywriting());
            tvPromotion.setVisibility(View.VISIBLE);
        } else {
            tvPromotion.setVisibility(View.GONE);
        }
        tvStartingPrice.setText("满" + detail.getStartingPrice() + "元免邮费");
        // Runs after buySpec is set, so the increase button reflects the limit for the current
        // quantity.
        refreshCountButtons();
    }

    /**
     * Chooses button backgrounds from the current quantity. Reduce uses fresh_cart_reduce_bg at
     * exactly 1. Increase uses fresh_cart_increase_bg2 when a non-zero limit equals the count: a
     * limit of 3 with a count of 3 gives bg2, and a limit of 0 never does. Non-numeric text or a
     * null buySpec throws inside the try and leaves both backgrounds unchanged.
     */
    private void refreshCountButtons() {
        try {
            int etCountInt = Integer.parseInt(etCount.getText().toString());
            tvReduce.setBackgroundDrawable(etCountInt == 1 ? getResources().getDrawable(R.drawable.fresh_cart_reduce_bg) : getResources().getDrawable(R.drawable.fresh_cart_reduce_bg2));
            int limitAmount = buySpec.getLimitedAmount();//每日限购
            //0为不限
            tvIncrease.setBackgroundDrawable(limitAmount != 0 && etCountInt == limitAmount ? getResources().getDrawable(R.drawable.fresh_cart_increase_bg2) : getResources().getDrawable(R.drawable.fresh_cart_increase_bg));
        } catch (Exception e) {
        }
    }

    @Override
    public void onLoadShopInfo(FreshStoreBean info) {
        if(info == null) {
            return;
        }
        List<FreshStoreBean.RecordListBean> infoList = info.getRecordList();
        if(infoList != null && infoList.size() != 0) {
            FreshStoreBean.RecordListBean recordListBean = infoList.get(0);
            if (recordListBean == null) return;
        }
    }

    @Override
    public void onLoadRecommendSuccess(FreshULikeBean recommend) {
        // Load-more is finished before the null check, so the footer stops spinning even when the
        // reply is null.
        refreshLayout.finishLoadMore();
        if(recommend == null) {
            return;
        }
        // The copy keeps the mirror separate from the list given to the adapter, so appending to
        // one on later pages does not also grow the other. Page 1 replaces both lists and attaches
        // the header; later pages append to both, keeping positions aligned.
        if(pageIndex == 1) {
            guessLikeList = new ArrayList<>(recommend.getRecordList());
            guessLikeAdapter.setHeaderView(likeHeadView);
            guessLikeAdapter.setNewData(recommend.getRecordList());
        } else {
            guessLikeList.addAll(recommend.getRecordList());
            guessLikeAdapter.addData(recommend.getRecordList());
        }
    }

    @Override
    public void onLoadRecommendFailure() {
        // Undoes the increment made by onLoadMore so the next load-more asks for the same page
        // again; pageIndex never drops below 1.
        guessLikeAdapter.loadMoreFail();
        refreshLayout.finishLoadMore(false);
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void addHomeCartSuccess() {
        ToastUtils.showNormalShort(getActivity(), "添加菜篮子成功");
        cartPresenter.loadCartNum(homeLatitude, homeLongitude, AddressConstants.DEFAULT_RATIO);
        cartPresenter.loadCartTotalPrice(homeLatitude, homeLongitude, AddressConstants.DEFAULT_RATIO);
        EventBus2.post(new EventMessages.CartChangedEvent());
    }

    @Override
    public void _2Login() {
        // greenChannel makes ARouter skip its interceptors for this login route.
        ARouter.getInstance().build("/login/LoginActivity").greenChannel().navigation();
    }

    @Override
    public void bindPhone() {
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void getDeliveryInfoSuccess() {
    }

    /**
     * Appends every non-empty URL from the detail's image list. If none qualify, the commodity
     * head image is added instead: a list of "", a, b adds a and b, while an empty or null list
     * adds the head image.
     */
    private void updateBanner() {
        if (goodsDetail == null) return;
        List<String> freshImgList = goodsDetail.getFreshImgList();
        if (freshImgList != null) {
            for (String imgUrl : freshImgList) {
                if (!TextUtils.isEmpty(imgUrl)) {
                    bannerImages.add(imgUrl);
                }
            }
        }
        if (bannerImages.size() == 0) {
            if (goodsDetail.getFreshBuyMain() != null) {
                FreshGoodsDetailBean.FreshBuyMainBean freshBuyMain = goodsDetail.getFreshBuyMain();
                if (freshBuyMain != null
                        && freshBuyMain.getFreshCommodityMain() != null) {
                    bannerImages.add(freshBuyMain.getFreshCommodityMain().getHeadImg());
                }
            }
        }
        // Restarts the banner with the filled list; initBanner had started it with an empty one.
        mBanner.setImages(bannerImages);
        mBanner.start();
    }

    @Override
    protected void initData() {
        // Depends on the presenters created in initView. pageIndex is reset to 1 so the first
        // recommendation reply replaces the list and attaches the header.
        super.initData();
        detailPresenter.loadGoodsDetail(freshBuyMainId);
        pageIndex = 1;
        detailPresenter.loadRecommend(pageIndex, pageSize, homeLatitude, homeLongitude);
        cartPresenter.loadCartNum(homeLatitude, homeLongitude, AddressConstants.DEFAULT_RATIO);
        cartPresenter.loadCartTotalPrice(homeLatitude, homeLongitude, AddressConstants.DEFAULT_RATIO);
    }

    @OnClick({R.id.tv_add_cart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_cart:
                addToCart();
                break;
        }
    }

    /**
     * Empty text counts as 0, so both empty and 1 stop with the minimum-quantity toast; 3 becomes
     * 2.
     */
    private void decreaseCount() {
        int countInt = 0;
        if (etCount != null && !TextUtils.isEmpty(etCount.getText().toString())) {
            countInt = Integer.valueOf(etCount.getText().toString());
        }
        if (countInt <= 1) {
            ToastUtils.showNormalShort(getActivity(), "购买数量不能低于1份");
            return;
        }
        countInt -= 1;
        etCount.setText(String.valueOf(countInt));
        refreshCountButtons();
    }

    /**
     * Empty text counts as 0 and becomes 1. The raised value is checked against a non-zero daily
     * limit: with a limit of 5 and text 5, the value 6 exceeds the limit, so the limit toast shows
     * and the text stays 5. Values above 100 are dropped with no message, so 100 is the highest
     * the button reaches.
     */
    private void increaseCount() {
        int countInt = 0;
        if (etCount != null && !TextUtils.isEmpty(etCount.getText().toString())) {
            countInt = Integer.valueOf(etCount.getText().toString());
        }
        countInt += 1;
        //检查限购
        if(goodsDetail != null && goodsDetail.getFreshBuySpec() != null) {
            FreshGoodsDetailBean.FreshBuySpecBean spec = goodsDetail.getFreshBuySpec();
            if (spec.getLimitedAmount() != 0 && spec.getLimitedAmount() < countInt) {
                ToastUtils.showNormalShort(getActivity(), "每天限购" + spec.getLimitedAmount() + "份");
                return;
            }
        }
        if (countInt > 100) {
            return;
        }
        // Setting the text also fires the watcher from bindCountWatcher, which checks the limit
        // again.
        etCount.setText(String.valueOf(countInt));
        refreshCountButtons();
    }


    /**
     * Opens the fresh home screen at position 2 and keeps this screen open, unlike the popup-menu
     * destinations, which finish it.
     */
    private void openHomeActivity() {
        ARouter.getInstance().build("/fresh/FreshHomeActivity")
                .withInt("position", 2)
                .navigation();
    }

    /**
     * A non-null Hawk entry under this fixed key counts as signed in. Otherwise the login route
     * opens as a new task with the login enter and exit animations.
     */
    private void addToCart() {
        if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null) {
            if (TextUtils.isEmpty(etCount.getText().toString())) {
                ToastUtils.showNormalShort(this, "请输入购买数量");
                return;
            }
            // Parsing is inside the try, so text that is not a valid int, such as a number too
            // large for int, sends nothing.
            try {
                if (etCount != null && !TextUtils.isEmpty(etCount.getText().toString())) {
                    inputCount = Integer.valueOf(etCount.getText().toString());
                } else {
                    inputCount = 0;
                }
                // Sends the listing's main id, not a spec id, together with the entered quantity.
                detailPresenter.addToCart(freshBuyMainId, inputCount);
            } catch (Exception e) {
            }
        } else {
            ARouter.getInstance().build("/login/LoginActivity")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .withTransition(R.anim.login_enter, R.anim.login_exit)
                    .greenChannel().navigation();
        }
    }

    /**
     * Clamps typed quantities to the daily limit after every edit. With a limit of 3 and 7 typed,
     * the toast shows and the text is rewritten to 3. That rewrite fires the watcher again; on
     * that pass 3 is not above the limit, so it stops. Empty text is read as 0 and left alone, and
     * parse failures are absorbed by the catch.
     */
    private void bindCountWatcher() {
        etCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (etCount != null && !TextUtils.isEmpty(etCount.getText().toString())) {
                        inputCount = Integer.valueOf(etCount.getText().toString());
                    } else {
                        inputCount = 0;
                    }
                    if (goodsDetail != null && goodsDetail.getFreshBuySpec() != null) {
                        FreshGoodsDetailBean.FreshBuySpecBean buySpec = goodsDetail.getFreshBuySpec();
                        if (buySpec.getLimitedAmount() != 0 && buySpec.getLimitedAmount() < inputCount) {
                            ToastUtils.showNormalShort(FreshGoodsDetailActivity.this, "每天限购" + buySpec.getLimitedAmount() + "份");
                            inputCount = buySpec.getLimitedAmount();
                            etCount.setText("" + inputCount);
                            return;
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Two-column grid. Child clicks, such as an item's add button, come back to onItemChildClick.
     */
    private void initRecyclerView() {
        if (guessLikeAdapter == null) {
            guessLikeAdapter = new FreshGuessULikeAdapter(this);
        }
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setNestedScrollingEnabled(false);
        guessLikeAdapter.bindToRecyclerView(recyclerView);
        recyclerView.setAdapter(guessLikeAdapter);
        guessLikeAdapter.setOnItemChildClickListener(this);
    }

    private void initHeaderViews() {
        // Sizes the header image as a square whose side is the first value from getScreenSize, and
        // shows the url extra until onLoadSuccess loads the head image. The transition name
        // "image" lets a shared-element transition that uses the same name land on this view.
        if (likeHeadView == null) likeHeadView = View.inflate(this, R.layout.item_u_like_head, null);
        tvReduce.setOnClickListener(this);
        tvIncrease.setOnClickListener(this);
        flCart.setOnClickListener(this);
        RelativeLayout.LayoutParams headParams = new RelativeLayout.LayoutParams(SysUtils.getScreenSize(getActivity())[0], SysUtils.getScreenSize(getActivity())[0]);
        ivHeader.setLayoutParams(headParams);
        String headerUrl = getIntent().getStringExtra("url");
        GlideHelper.getInstance().loadImage(this, headerUrl, ivHeader);
        ViewCompat.setTransitionName(ivHeader, "image");
    }

    private void initBanner() {
        // Same square size as the header; the 3000 ms delay is the time between automatic page
        // turns.
        RelativeLayout.LayoutParams headParams = new RelativeLayout.LayoutParams(SysUtils.getScreenSize(getActivity())[0], SysUtils.getScreenSize(getActivity())[0]);
        mBanner.setLayoutParams(headParams);
        mBanner.setBannerAnimation(com.youth.banner.Transformer.Default);
        mBanner.setImageLoader(new BannerGlideImageLoader());
        mBanner.setBannerStyle(2);
        mBanner.setDelayTime(3000);
        mBanner.setImages(bannerImages);
        mBanner.start();
    }

    private void initRefreshLayout() {
        // Pull-to-refresh is off; only load-more is used, and it starts automatically near the
        // bottom.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @ApiMethodMarker
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.add:
                if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") == null) {
                    ARouter.getInstance().build("/login/LoginActivity").navigation();
                } else {
                    FreshGuessLikeBean guessLike = guessLikeList.get(position);
                    if(guessLike == null) {
                        return;
                    }
                    cartPresenter.addCart(String.valueOf(guessLike.getFreshBuySpecId()), 1, (ImageView) view);
                }
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (guessLikeList.size() != 0 && guessLikeList.size() % pageSize == 0) {
            pageIndex++;
            detailPresenter.loadRecommend(pageIndex, pageSize, homeLatitude, homeLongitude);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reduce:
                decreaseCount();
                break;
            case R.id.tv_increase:
                increaseCount();
                break;
            case R.id.fl_cart:
                openHomeActivity();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The keyboard is closed after the base back handling has run.
        KeyboardUtils.closeInputMethod(this);
    }

    @Override
    public void getCartNumSuccess(int cartCount) {
        tvGoodsCount.setText("" + cartCount);
    }

    @Override
    public void getCartTotalPriceSuccess(FreshTotalPriceBean priceBean) {
        if (priceBean == null) return;
        if (tvDeliveryPrice == null) return;
        Spanned spanned = Html.fromHtml("起送金额为" + "¥" + "<font color='#FF0000'>" + priceBean.getStartingPrice() + "</font>");
        tvDeliveryPrice.setText(spanned);
        tvTotalPrice.setText("¥" + priceBean.getAmount());
        try {
            startingPrice = Double.valueOf(priceBean.getStartingPrice());
            // amount still missing before the minimum delivery amount is reached
            gapPrice = DFUtils.reduce(startingPrice, Double.valueOf(String.valueOf(priceBean.getAmount())));
            // A positive gap shows how much more is needed; zero or negative shows the reached
            // message.
            if (gapPrice > 0) {
                String gapPriceStr = gapPrice > 0 ? gapPrice + "" : 0 + "";
                Spanned gapSpanned = Html.fromHtml("目前还差" + "<font color='#FF0000'>" + gapPriceStr + "</font>" + "元起送");
                tvGapPrice.setText(gapSpanned);
            } else {
                tvGapPrice.setText("已达到起送金额");
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void addCartSuccess(ImageView cartView) {
        cartPresenter.loadCartTotalPrice(homeLatitude, homeLongitude, AddressConstants.DEFAULT_RATIO);
        cartPresenter.loadCartNum(homeLatitude, homeLongitude, AddressConstants.DEFAULT_RATIO);
        startCartAnim(cartView);
        EventBus2.post(new EventMessages.CartChangedEvent());
    }

    /**
     * Creates a new animation view on every add and moves it from the given view's on-screen
     * bounds toward flCart's top-left corner.
     */
    public void startCartAnim(ImageView cartView) {
        cartAnimView = new FreshAddCartAnimView(this);
        cartAnimView.setImageResource(R.mipmap.ic_fresh_add_cart);
        // The animation view lives in a popup that is anchored at the window's top-left and is
        // neither focusable nor touchable outside. The screen coordinates read below are passed
        // straight into it. A popup still shown from an earlier add is dismissed first.
        if (cartAnimPopup != null) {
            cartAnimPopup.dismiss();
        }
        cartAnimPopup = new PopupHelper.PopupBuilder(this).setFocusable(false).setContentView(cartAnimView).setSize(-1, -1).setOutsideTouchable(false).build().showAtLocation(getWindow().getDecorView(), Gravity.LEFT | Gravity.TOP, 0, 0);
        int[] location = new int[2];// 宿主View
        cartView.getLocationOnScreen(location);
        int indent = location[0];
        int indentY = location[1];
        int[] location2 = new int[2];// 目标View
        flCart.getLocationOnScreen(location2);
        int endX = location2[0];
        int endY = location2[1];
        cartAnimView.setStartBounds(indent, indentY, indent + cartView.getMeasuredWidth(), indentY + cartView.getMeasuredHeight());
        // The last two arguments are a point 50 px right of and 50 px above the start corner; a
        // start at (200, 800) gives (250, 750).
        cartAnimView.setAnimPath(indent, indentY, endX, endY, indent+50, indentY-50);
        cartAnimView.startAnim();
        cartAnimView.setOnAnimEndListener(this::onCartAnimEnd);
    }

    /**
     * Dismisses the animation popup and shows the same success toast used for main-item adds.
     */
    private void onCartAnimEnd() {
        if (cartAnimPopup != null) {
            cartAnimPopup.dismiss();
        }
        ToastUtils.showNormalShort(this, "添加菜篮子成功");
    }

    private void initPopupMenu() {
        // Inflated once and reused by showMorePopup. Its four entries open the fresh home screen
        // at positions 0 to 3 and finish this activity.
        popupView = LayoutInflater.from(getActivity()).inflate(R.layout.item_fresh_home_popup, null);
        popupView.findViewById(R.id.ll_home).setOnClickListener(this::goToHome);
        popupView.findViewById(R.id.ll_sort).setOnClickListener(this::goToSort);
        popupView.findViewById(R.id.ll_cart).setOnClickListener(this::goToCart);
        popupView.findViewById(R.id.ll_mine).setOnClickListener(this::goToMine);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupView.setLayoutParams(layoutParams);
    }

    private void goToHome(View v) {
        ARouter.getInstance().build("/fresh/FreshHomeActivity")
                .withInt("position", 0)
                .navigation();
        finish();
    }

    private void goToSort(View v) {
        ARouter.getInstance().build("/fresh/FreshHomeActivity")
                .withInt("position", 1)
                .navigation();
        finish();
    }

    private void goToCart(View v) {
        ARouter.getInstance().build("/fresh/FreshHomeActivity")
                .withInt("position", 2)
                .navigation();
        finish();
    }

    private void goToMine(View v) {
        ARouter.getInstance().build("/fresh/FreshHomeActivity")
                .withInt("position", 3)
                .navigation();
        finish();
    }


    private void showMorePopup() {
        // The popup is built on first use and reused after that. If dip2px returns 20, the x
        // offset is (int)(20 * -12.5) = -250 px.
        int offset = SysUtils.dip2px(getActivity(), 10.0F);
        if (morePopup == null) {
            PopupHelper.PopupBuilder builder = new PopupHelper.PopupBuilder(getActivity());
            PopupHelper popup = builder.setFocusable(false).setContentView(popupView).build();
            morePopup = popup.showAsDropDown(mToolbarImage, (int) (offset * -12.5), 0);
        } else {
            morePopup.showAsDropDown(mToolbarImage, (int) (offset * -12.5), 0);
        }
    }

    @Override
    protected void onDestroy() {
        // Both presenters are unsubscribed before the base teardown runs; each is null-checked
        // because initView may not have created it.
        if (detailPresenter != null) detailPresenter.unsubscribe();
        if (cartPresenter != null) cartPresenter.unsubscribe();
        super.onDestroy();
    }
}

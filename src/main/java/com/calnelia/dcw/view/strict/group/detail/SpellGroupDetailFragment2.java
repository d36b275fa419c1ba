/*
 * Shows the detail page for one group-buy offer, identified by the buyMainId intent extra. It also
 * wires every action on the page. initView reads that id, creates the presenters and builds the
 * header and footer views of one RecyclerView. initData adds any stored location and asks the
 * presenter for the shop detail. onResponseSuccess then fills prices, countdown, banner, web
 * description and the list of open groups. The response is kept in shared fields such as
 * shopDetail, shareInfo, businessType, isGroupNewUser, groupDto and selectedSpec. The click
 * handlers and ARouter navigations read those fields, so a click before the first response sees
 * their empty defaults.
 */
package com.calnelia.dcw.view.strict.group.detail;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.minovik.module_compliance.ComplianceHelper;
import com.minovik.module_compliance.ConfirmCallback;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.spell.api.SpellLoader;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.goods.AppCommodityDetailDTO;
import com.calnelia.dcw.bean.goods.AppOrderDTO;
import com.calnelia.dcw.bean.goods.AppShopDetailDTO;
import com.calnelia.dcw.bean.goods.CouponBean;
import com.calnelia.dcw.bean.goods.ShopBuySpecAndStockVoListBean;
import com.calnelia.dcw.bean.goods.SpellGroupShareInfoBean;
import com.calnelia.dcw.bean.order.OrderStoreBean;
import com.calnelia.dcw.bean.share.LocBean;
import com.calnelia.dcw.bean.strict.StrictConfirmOrderBean;
import com.calnelia.dcw.hy.HyChatManager;
import com.calnelia.dcw.utils.BannerGlideImageLoader;
import com.calnelia.dcw.utils.ChatHelper;
import com.calnelia.dcw.utils.ShareUtil;
import com.calnelia.dcw.view.NewbornZone.NewbornZoneRequest;
import com.calnelia.dcw.view.strict.commodity.detail.CommodityDetailContract;
import com.calnelia.dcw.view.strict.commodity.detail.CommodityDetailPresenter;
import com.calnelia.dcw.view.strict.commodity.detail.GetCouponDialog;
import com.calnelia.dcw.view.strict.commodity.detail.cart.AddCartContract;
import com.calnelia.dcw.view.strict.group.goods.CenteredImageSpan;
import com.calnelia.dcw.view.strict.group.goods.GroupGoodsMoreSpellDialog;
import com.calnelia.dcw.view.strict.group.goods.SpellGroupRulesAdapter;
import com.calnelia.dcw.view.strict.group.goods.SpellGroupSuperServiceAdapter;
import com.calnelia.dcw.view.strict.group.goods.dialog.GroupGoodsSpellRulesDialog;
import com.calnelia.dcw.widget.dialog.ConfirmDialogHelper;
import com.calnelia.dcw.widget.loading.LoadingSpellNew;
import com.calnelia.dcw.widget.recyler.ScrollSpeedLinearLayoutManger;
import com.calnelia.framework.dialogfragment.base.SimpleRecyclerAdapter;
import com.calnelia.framework.dialogfragment.CommonDialogFragment;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.AppConfig;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.NetworkUtils;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.log.ErrorLogger;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;
import com.orhanobut.hawk.Hawk;
import com.youth.banner.Banner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reachable through ARouter under this route path. Callers must put a buyMainId string extra on
 * the intent, because both the coupon request and the detail request are keyed by it.
 */
@Route(path = "/strict/group/detail/SpellGroupDetailFragment")
public class SpellGroupDetailFragment2 extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, AddCartContract.View2, CommodityDetailContract.CommodityDetailView, SpellGroupConfigNewAdapter.ItemChildClickListener, ShopStoreContract.ShopStoreView {

    /**
     * Receives the commodity name once a response with a commodity arrives.
     */
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.ll_start_spell)
    RelativeLayout llStartSpell;
    /**
     * Made visible and started in initIntentData, then hidden by both onResponseSuccess and
     * onResponseFailure, whatever the outcome.
     */
    @BindView(R.id.loading)
    LoadingSpellNew mLoadingSpell;
    /**
     * Hosts configListAdapter; nearly the whole page lives in that adapter's header and footer
     * views rather than in its rows.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.rl_single_buy)
    RelativeLayout rlSignleBuy;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.rl_spell_spread)
    RelativeLayout rlSpellSpread;
    /**
     * Bottom-bar price. It is only visible in the new-group-user branch, where it shows the price
     * after the newcomer reduction.
     */
    @BindView(R.id.tv_current_price)
    TextView tvCurrentPrice;
    /**
     * Shows the formatted normal-buy price and is hidden when groupDTO reports a normalBuyMainId
     * of 0.
     */
    @BindView(R.id.tv_single_buy)
    TextView tvSingleBuy;
    /**
     * Disabled on click and re-enabled on every outcome of createSpreadGroup, so one click sends
     * at most one open-group request.
     */
    @BindView(R.id.tv_spell_spread)
    TextView tvSpellSpread;

    /**
     * Sized in initHeaderViews to the full screen width with a 0.563 height ratio.
     */
    Banner banner;
    TextView coupon1Text, coupon2Text;
    LinearLayout couponLayout, commissionLayout, enjoyDiscountsLayout;
    TextView priceUnitText;
    TextView newcomerReduceText, newcomerPriceText, newcomerPreferentialText, commissionPriceText;
    ImageView playButton;

    /**
     * Replaced by the server's commodity image list whenever a response carries one.
     */
    private List<String> bannerImages = new ArrayList<>();
    /**
     * Filled with one discount per group entry on each response; only its maximum feeds the
     * displayed price.
     */
    List<Double> discountList = new ArrayList<>();

    TextView goodsNameText;
    TextView toSpellNumText;
    TextView goodsPriceText, groupNumText, recommendNumText, makeMoneyText;
    TextView storeNameText;
    TextView storeAddressText;
    RecyclerView bottomRecycler;
    LinearLayout farmerLayout;
    ImageView farmerHeaderImage;
    TextView farmerNameText;
    TextView lookMoreText;
    RecyclerView rulesRecycler;
    RecyclerView superServiceRecycler;
    TextView marketPriceText;
    TextView endTimeText;
    LinearLayout certifyLayout, companyStoreLayout;
    ImageView certifyImage;
    TextView certifyText;
    View certifyDivider, enjoyDiscountsDivider, couponDivider;
    TextView labelText;
    ImageView iconImage;
    RelativeLayout shareLayout;

    /**
     * Outer list adapter created once in initListAdapter; the top and bottom layouts are added to
     * it as header and footer.
     */
    SpellGroupConfigAdapter configListAdapter;
    /**
     * Adapter of bottomRecycler showing the open groups. It is created on the first response only,
     * in initConfigAdapter.
     */
    SpellGroupConfigNewAdapter configAdapter;
    /**
     * The running countdown, replaced in startCountdown and cancelled in onDestroy.
     */
    GroupCountDownTimer countdownTimer;
    TextView rulesText;
    OrderStoreBean storeBean;
    LinearLayout storeContainer;
    RatingBar ratingBar;
    RelativeLayout moreLayout;
    TextView checkMoreText;

    /**
     * Set in initHeaderViews and used to inflate the header and footer layouts without a parent.
     */
    LayoutInflater inflater;

    /***
     * 滚动参数
     ***/
    Handler autoScrollHandler;
    /**
     * What codes the auto-scroll handler understands: START advances the list one step and
     * re-posts itself, and STOP drops any pending START. The handler stays null until
     * setTextStillTime builds it, and startAutoScroll and stopAutoScroll do nothing while it is
     * null.
     */
    private static final int MSG_SCROLL_START = 0;
    private static final int MSG_SCROLL_STOP = 1;

    LinearLayout rulesLayout;
    FrameLayout webContainer;
    WebView webView;

    TextView superGoodsPriceText;
    TextView superMarketPriceText;
    TextView haveGroupedText;
    TextView countdownDaysText, countdownHoursText, countdownMinutesText, countdownSecondsText;

    RelativeLayout superTopLayout;

    LocBean location;

    /**
     * Installed on webView in initWebView.
     */
    SpellWebViewClient webViewClient;
    GetCouponDialog getCouponDialog;
    private SpellGroupRulesAdapter rulesAdapter;
    private SpellGroupSuperServiceAdapter superServiceAdapter;

    /**
     * Rebuilt from scratch on every response. openGroupId is filled in later, by openMySpellGroup
     * or onConfirmOrderSuccess, before the object is passed on.
     */
    SpellGroupShareInfoBean shareInfo;
    SimpleRecyclerAdapter dialogAdapter;
    CommonDialogFragment commonDialog;
    List<CouponBean> couponList;

    /**
     * Built in initPresenters as a GroupDetailViewHolder. It serves the detail load, the follow
     * toggles and the open-group lookups, and reports back through the ShopStoreView callbacks.
     */
    private ShopStoreContract.Presenter presenter;

    /**
     * Taken from the response's groupDTO; it stays at its last value when a later response has no
     * groupDTO.
     */
    private AppShopDetailDTO.GroupDTOEntity groupDto;
    /**
     * The offer id from the intent; it is null when the extra is missing.
     */
    private String buyMainId;
    /**
     * Derived in toggleAttention from shopBuyMainAndCommodityMainVo and sent with the follow and
     * unfollow requests.
     */
    private String shopBuyMainId;
    private String openGroupType;
    /**
     * Holds the remaining milliseconds handed to startCountdown, not an absolute end time.
     */
    private long countdownEndTime;

    private AppShopDetailDTO shopDetail;
    private AppShopDetailDTO.ShopBuyMainAndCommodityMainVoBean shopBuyMain;

    /**
     * Starts as an empty list given to both adapter constructors and is later replaced by the
     * server's list. Replacing the field does not change the list those adapters were built with;
     * configAdapter gets its rows through setGroups.
     */
    private List<AppShopDetailDTO.ShopBuyMainAndCommodityMainVoBean.AppOpenGroupDTOListBean> openGroupList = new ArrayList<>();

    /**
     * First spec of the last response; createSpreadGroup sends its buySpecId.
     */
    private ShopBuySpecAndStockVoListBean selectedSpec;
    /**
     * Mirrors the server's isFollow and the follow callbacks; toggleAttention reads it to choose
     * add or remove.
     */
    private boolean followed = false;
    GroupGoodsMoreSpellDialog moreSpellDialog = null;

    /**
     * Coordinates sent with the detail request, as strings; each is empty when no location is
     * stored or the stored value is null.
     */
    public String latitude = "";
    public String longitude = "";

    /**
     * Passed unchanged on every loadShopDetail call.
     */
    public String isLimitRecord = "Y";

    /**
     * Empty until a response carries business type 13, 4, 5 or 12. The rules dialog and the
     * more-groups dialog do nothing while it is empty.
     */
    String businessType = "";
    /**
     * Link opened when the qualification row is tapped, taken from the first qualification entry.
     */
    String certifyUrl = "";
    /**
     * Merchant slogan; the share button copies it to the clipboard when it is not empty.
     */
    String slogan = "";
    /**
     * Server discount (shown as the preferential rate) and newcomer reduction. discountPrice is
     * only set in the new-group-user branch and is passed on to the add-cart page.
     */
    String discount, discountPrice;

    /**
     * Recomputed from userRoleList on each response; they decide the price layout, the target of
     * the start-group button and which events go to newbornZoneHelper.
     */
    boolean isGroupNewUser = false; //是否参与新客户开团
    boolean isItemNewUser = false;  //商品是否新客户

    /**
     * Lazily created presenter; it loads the coupon list and, for the single-buy button, the
     * normal-buy commodity detail.
     */
    CommodityDetailPresenter singleBuyHelper;
    /**
     * Flipped between Spread and PackUp by toggleSpreadState.
     */
    private ExpandState spreadState = ExpandState.Spread;

    /**
     * Starts at -3 so the first auto-scroll step, which adds 3, lands on position 0; onDestroy
     * resets it.
     */
    int scrollPosition = -3;

    /**
     * Turns off the base class toolbar; mTvTitle in the page layout carries the title instead.
     */
    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    /**
     * Pads the status bar using mTopView and requests dark status-bar icons, passing 0.2f along
     * with that request.
     */
    @Override
    protected void initImmersionBar() {

        super.initImmersionBar();
        mImmersionBar.statusBarView(mTopView).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_spell_group_detail3;
    }

    /**
     * Order matters here. The intent data comes first so buyMainId is set when initPresenters
     * requests coupons, and the header views must exist before any response can fill them.
     */
    @Override
    protected void initView() {

        super.initView();

        initIntentData();

        initPresenters();

        initHeaderViews();
    }

    /**
     * Created on first use in createSpreadGroup.
     */
    SpellLoader spellGroupService;

    ShopApiLoader dataRepository;

    /**
     * Created in initPresenters; it receives event names such as SCAN_GROUP_DETAIL together with
     * NEW_USER, but only for new-group users.
     */
    NewbornZoneRequest newbornZoneHelper;

    /**
     * Inflates the top and bottom layouts, looks up every view the response fills and attaches the
     * layouts to configListAdapter as header and footer. initListAdapter must run first because
     * addHeaderView needs the adapter.
     */
    private void initHeaderViews() {

        initListAdapter();

        inflater = LayoutInflater.from(this);

        View topHeaderLayout = inflater.inflate(R.layout.fm_spell_group_detail_top3, null);

        // top view
        banner = topHeaderLayout.findViewById(R.id.banner);
        // Views found here are only filled later, by onResponseSuccess and loadCouponSuccess.
        coupon1Text = topHeaderLayout.findViewById(R.id.tv_coupon1);
        coupon2Text = topHeaderLayout.findViewById(R.id.tv_coupon2);
        couponLayout = topHeaderLayout.findViewById(R.id.ll_counpon);
        // The coupon row opens the coupon dialog, or the login page, through onClick.
        couponLayout.setOnClickListener(this);
        couponDivider = topHeaderLayout.findViewById(R.id.view_counpon);

        commissionLayout = topHeaderLayout.findViewById(R.id.ll_commission);

        newcomerPriceText = topHeaderLayout.findViewById(R.id.tv_newcomer_price);
        priceUnitText = topHeaderLayout.findViewById(R.id.tv_unit);
        enjoyDiscountsLayout = topHeaderLayout.findViewById(R.id.ll_enjoy_discounts);
        enjoyDiscountsDivider = topHeaderLayout.findViewById(R.id.view_enjoy_discounts);
        newcomerReduceText = topHeaderLayout.findViewById(R.id.tv_newcomer_reduce);
        newcomerPreferentialText = topHeaderLayout.findViewById(R.id.tv_newcomer_preferential);

        commissionPriceText = topHeaderLayout.findViewById(R.id.tv_commission_price);

        superTopLayout = topHeaderLayout.findViewById(R.id.rl_super_top);
        rulesLayout = topHeaderLayout.findViewById(R.id.ll_rules);

        // Banner height follows its width: on a 1080 px screen the height is (int)(1080 × 0.563) =
        // 608 px. The cast to FrameLayout.LayoutParams depends on the banner's parent in the
        // layout being a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) banner.getLayoutParams();
        layoutParams.width = SysUtils.getScreenSize(this)[0];
        layoutParams.height = (int) (layoutParams.width * 0.563);
        banner.setLayoutParams(layoutParams);

        // Configured after sizing; the images arrive later, and banner.start is called again then.
        initBanner();

        playButton = topHeaderLayout.findViewById(R.id.iv_play);
        playButton.setOnClickListener(this);

        moreLayout = topHeaderLayout.findViewById(R.id.rl_more);
        checkMoreText = topHeaderLayout.findViewById(R.id.tv_check_more);

        superGoodsPriceText = topHeaderLayout.findViewById(R.id.tv_super_goods_price);
        superMarketPriceText = topHeaderLayout.findViewById(R.id.tv_super_market_price);
        haveGroupedText = topHeaderLayout.findViewById(R.id.tv_have_grouped);

        countdownDaysText = topHeaderLayout.findViewById(R.id.tv_d);
        countdownHoursText = topHeaderLayout.findViewById(R.id.tv_h);
        countdownMinutesText = topHeaderLayout.findViewById(R.id.tv_m);
        countdownSecondsText = topHeaderLayout.findViewById(R.id.tv_s);

        certifyLayout = topHeaderLayout.findViewById(R.id.ll_certify);
        certifyImage = topHeaderLayout.findViewById(R.id.iv_certify);
        certifyText = topHeaderLayout.findViewById(R.id.tv_certify);
        certifyDivider = topHeaderLayout.findViewById(R.id.view_certify);

        shareLayout = topHeaderLayout.findViewById(R.id.rl_share);

        rulesRecycler = topHeaderLayout.findViewById(R.id.rl_rules);

        superServiceRecycler = topHeaderLayout.findViewById(R.id.rl_super_service);

        // Must follow the findViewById calls above, since both list setups use the recyclers found
        // there.
        initSuperServiceList();

        initRulesList();

        goodsNameText = topHeaderLayout.findViewById(R.id.tv_goods_name);

        toSpellNumText = topHeaderLayout.findViewById(R.id.tv_tospell_num);
        goodsPriceText = topHeaderLayout.findViewById(R.id.tv_goods_price);
        groupNumText = topHeaderLayout.findViewById(R.id.tv_group_num);
        recommendNumText = topHeaderLayout.findViewById(R.id.tv_recommand_num);
        makeMoneyText = topHeaderLayout.findViewById(R.id.tv_make_money);
        marketPriceText = topHeaderLayout.findViewById(R.id.tv_market_price);
        endTimeText = topHeaderLayout.findViewById(R.id.tv_end_time);
        rulesText = topHeaderLayout.findViewById(R.id.tv_rules);
        rulesText.setOnClickListener(this);

        storeNameText = topHeaderLayout.findViewById(R.id.tv_store_name);
        storeAddressText = topHeaderLayout.findViewById(R.id.tv_store_address);
        storeContainer = topHeaderLayout.findViewById(R.id.ll_store_container);
        // Stays hidden until querySoreInfoSuc or a store picked in the store list fills it.
        storeContainer.setVisibility(View.GONE);
        storeContainer.setOnClickListener(this);

        // The whole top section scrolls as the first item of the outer list.
        configListAdapter.addHeaderView(topHeaderLayout);

        View bottomLayout = inflater.inflate(R.layout.fm_spell_group_detail_bottom3, null);

        bottomRecycler = bottomLayout.findViewById(R.id.rl_content);

        farmerLayout = bottomLayout.findViewById(R.id.ll_farmer);
        companyStoreLayout = bottomLayout.findViewById(R.id.ll_company_store);

        farmerHeaderImage = bottomLayout.findViewById(R.id.iv_header);
        farmerNameText = bottomLayout.findViewById(R.id.tv_farmer_name);
        lookMoreText = bottomLayout.findViewById(R.id.tv_look_more);
        lookMoreText.setOnClickListener(this);
        ratingBar = bottomLayout.findViewById(R.id.rating_bar);
        webContainer = bottomLayout.findViewById(R.id.frame_layout);

        // The footer holds the open-group list, the farmer card and the web description container.
        configListAdapter.addFooterView(bottomLayout);

        // The WebView is only created here; each response attaches it to webContainer.
        initWebView();
    }

    /**
     * Builds the WebView for the commodity description with JavaScript, DOM storage, database
     * storage and the application cache turned on. Images load automatically, and mixed content
     * runs in compatibility mode, which allows some HTTP resources on HTTPS pages. The view is not
     * placed in the layout here.
     */
    private void initWebView() {

        webView = new WebView(this);
        android.webkit.WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//支持js脚本
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(false);
        settings.setLoadsImagesAutomatically(true);//允许加载图片
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDomStorageEnabled(true);
        // Cache limit of 1024 × 1024 × 8 = 8,388,608 bytes (8 MB).
        settings.setAppCacheMaxSize(1024 * 1024 * 8);
        settings.setAppCacheEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setAllowFileAccess(true);
        settings.setDatabaseEnabled(true);//启用数据库存储
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The cache path is the application's cache directory, taken from the application context
        // rather than this activity.
        String dir = DcjrApplication.getContext().getCacheDir().getAbsolutePath();//设置缓存路径
        settings.setAppCachePath(dir);//设置application Cache内容缓存目录
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);//启用application cache
        if (SysUtils.isAfter21()) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webViewClient = new SpellWebViewClient();

        webView.setWebViewClient(webViewClient);
    }

    /**
     * Reads any stored location and then requests the shop detail. It depends on presenter and
     * buyMainId from initView; the result arrives in onResponseSuccess or onResponseFailure.
     */
    @Override
    protected void initData() {

        super.initData();

        // Requires both that the key exists and that its value is non-null before casting to
        // LocBean.
        if (Hawk.contains(LocBean.class.getName()) && (Hawk.get(LocBean.class.getName()) != null)) {

            location = (LocBean) Hawk.get(LocBean.class.getName());

            // A null coordinate becomes an empty string; a value such as 30.5 becomes "30.5".
            if (location.latitude == null) {
                latitude = "";
            } else {
                latitude = String.valueOf(location.latitude);
            }

            if (location.longitude == null) {
                longitude = "";
            } else {
                longitude = String.valueOf(location.longitude);
            }
        }

        // Sent even without a stored location, with empty coordinates.
        presenter.loadShopDetail(buyMainId, longitude, latitude, isLimitRecord);
    }

    /**
     * Renders one detail response into the page. The sections run in order: user roles,
     * certification, sales, countdown, title and business type, group data, prices, newcomer
     * pricing, farmer card, open groups and share info. Each section checks its own part of the
     * response for null. Later steps read what earlier ones wrote: the newcomer branch reads the
     * price text set just before it, and updateOpenGroupList needs configAdapter built in the
     * video section.
     */
    @Override
    public void onResponseSuccess(final AppShopDetailDTO response) {

        // The loader is hidden before the null check, so a null response also removes it.
        if (mLoadingSpell != null) {
            mLoadingSpell.hide();
        }

        if (response == null) {
            return;
        }

        // Both flags are reset so that a reload after login or logout recomputes them from the new
        // roles.
        isGroupNewUser = false;
        isItemNewUser = false;

        shopDetail = response;

        discount = response.discount;

        if ((shopDetail.userRoleList != null) && (shopDetail.userRoleList.size() > 0)) {

            for (int i = 0; i < shopDetail.userRoleList.size(); i++) {

                // Any role of GROUP_NEW or Visitor, with a positive discountPrice, sets
                // isGroupNewUser. ITEM_NEW sets isItemNewUser. Visitor matches the first branch,
                // so it never reaches the second. Example: roles [ITEM_NEW] with discountPrice "5"
                // set only isItemNewUser; roles [Visitor] set only isGroupNewUser. An empty
                // discountPrice sets neither.
                if (((shopDetail.userRoleList.get(i).equals("GROUP_NEW")) || (shopDetail.userRoleList.get(i).equals("Visitor")))
                        && (!TextUtils.isEmpty(shopDetail.discountPrice))
                        && (Double.valueOf(shopDetail.discountPrice) > 0)) {

                    isGroupNewUser = true;
                } else if (((shopDetail.userRoleList.get(i).equals("ITEM_NEW")) || (shopDetail.userRoleList.get(i).equals("Visitor")))
                        && (!TextUtils.isEmpty(shopDetail.discountPrice))
                        && (Double.valueOf(shopDetail.discountPrice) > 0)) {

                    isItemNewUser = true;
                }
            }
        }

        // Clears the adapter rows; the header and footer views, which carry the page, stay
        // attached.
        configListAdapter.setNewData(null);

        if ((shopDetail.shopBuyGroupVoList != null) && (shopDetail.shopBuyGroupVoList.size() > 0)) {
            // Group size from the first group entry, e.g. peopleNo 3 reads "3人团". Business type 13
            // overwrites this text further down.
            groupNumText.setText(shopDetail.shopBuyGroupVoList.get(0).peopleNo + "人团");
        }

        // Only the first qualification is shown, and its click listener is attached only in this
        // branch.
        if ((shopDetail.shopBuyQualificationList != null) && (shopDetail.shopBuyQualificationList.size() > 0) && (shopDetail.shopBuyQualificationList.get(0) != null)) {

            AppShopDetailDTO.ShopBuyQualificationListBean bean = shopDetail.shopBuyQualificationList.get(0);

            certifyLayout.setVisibility(View.VISIBLE);
            certifyDivider.setVisibility(View.VISIBLE);

            GlideHelper.getInstance().loadImage(this, bean.icon, certifyImage, R.mipmap.ic_certify);

            if (!TextUtils.isEmpty(bean.title)) {
                certifyText.setText(bean.title);
            }

            certifyUrl = bean.url;
            certifyLayout.setOnClickListener(this);
        } else {

            certifyLayout.setVisibility(View.GONE);
            certifyDivider.setVisibility(View.GONE);
        }

        // The service list is only replaced when the response has entries; otherwise the previous
        // entries stay.
        if ((shopDetail.aboRuleTextList != null) && (shopDetail.aboRuleTextList.size() > 0)) {
            superServiceAdapter.setNewData(shopDetail.aboRuleTextList);
        }

        if ((shopDetail.shopBuySpecAndStockVoList != null) && (shopDetail.shopBuySpecAndStockVoList.size() > 0) && (shopDetail.shopBuySpecAndStockVoList.get(0) != null)) {

            // The "already grouped" count comes from the first spec's sales; with no specs it
            // reads 0.
            haveGroupedText.setText(shopDetail.shopBuySpecAndStockVoList.get(0).getSales() + "件已团");
        } else {
            haveGroupedText.setText("0件已团");
        }

        try {

            // A countdown starts only when the end time is still in the future; once it has passed,
            // the row reads as the timer's finish. Any exception from this step is swallowed, so the
            // rest of the page still renders.
            if ((shopDetail.shopBuyMainAndCommodityMainVo != null) && ((shopDetail.shopBuyMainAndCommodityMainVo.endTime - System.currentTimeMillis()) > 0)) {
                startCountdown(shopDetail.shopBuyMainAndCommodityMainVo.endTime - System.currentTimeMillis());
            } else {
                // This timer is never started; calling onFinish directly just writes "00" into
                // each countdown field.
                new GroupCountDownTimer(0, 1000, countdownDaysText, countdownHoursText, countdownMinutesText, countdownSecondsText).onFinish();
            }
        } catch (Exception ex) {
        }

        // The company store row is always shown and the farmer row always hidden here, whether or
        // not a farmer is present.
        companyStoreLayout.setVisibility(View.VISIBLE);
        farmerLayout.setVisibility(View.GONE);

        // When a business type is present, the title is prefixed with the six characters "[icon]".
        // These are later covered by an image span, so the text is never shown.
        String general = "";

        if ((shopDetail.shopBuyMainAndCommodityMainVo != null) && !TextUtils.isEmpty(shopDetail.shopBuyMainAndCommodityMainVo.businessType)) {

            if ((shopDetail.shopBuyMainAndCommodityMainVo.shopCommodityMainVo != null) && !TextUtils.isEmpty(shopDetail.shopBuyMainAndCommodityMainVo.shopCommodityMainVo.commodityName)) {
                general = "[icon] " + shopDetail.shopBuyMainAndCommodityMainVo.shopCommodityMainVo.commodityName;
            } else {
                general = "[icon] ";
            }

            SpannableString spannableString = new SpannableString(general);

            // Default badge, 45 × 15 dp, which stays in place for any business type not matched
            // below.
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_genneral_group);

            drawable.setBounds(0, 0, SysUtils.dip2px(this, 45), SysUtils.dip2px(this, 15));

            slogan = shopDetail.shopBuyMainAndCommodityMainVo.slogan;

            // Business type decides the badge and the stored businessType. "13" gets the super
            // badge (35 dp wide) and a "no upper limit" group text; "12" gets ic_good_group (35
            // dp); "4" and "5" keep the general badge (45 dp). Any other code leaves businessType
            // at its previous value, which is empty on a first load.
            if (shopDetail.shopBuyMainAndCommodityMainVo.businessType.equals("13")) {

                businessType = "13";

                if ((shopDetail.shopBuyGroupVoList != null) && (shopDetail.shopBuyGroupVoList.size() > 0)) {
                    // e.g. peopleNo 2 reads "2人成团 人数无上限".
                    groupNumText.setText(shopDetail.shopBuyGroupVoList.get(0).peopleNo + "人成团 人数无上限");
                }

                drawable = getResources().getDrawable(R.mipmap.ic_super_group);

                drawable.setBounds(0, 0, SysUtils.dip2px(this, 35), SysUtils.dip2px(this, 15));
            } else if (shopDetail.shopBuyMainAndCommodityMainVo.businessType.equals("4")) {

                businessType = "4";

                drawable = getResources().getDrawable(R.mipmap.ic_genneral_group);

                drawable.setBounds(0, 0, SysUtils.dip2px(this, 45), SysUtils.dip2px(this, 15));
            } else if (shopDetail.shopBuyMainAndCommodityMainVo.businessType.equals("5")) {

                businessType = "5";

                drawable = getResources().getDrawable(R.mipmap.ic_genneral_group);

                drawable.setBounds(0, 0, SysUtils.dip2px(this, 45), SysUtils.dip2px(this, 15));
            } else if (shopDetail.shopBuyMainAndCommodityMainVo.businessType.equals("12")) {

                businessType = "12";

                drawable = getResources().getDrawable(R.mipmap.ic_good_group);

                drawable.setBounds(0, 0, SysUtils.dip2px(this, 35), SysUtils.dip2px(this, 15));
            }

            CenteredImageSpan imageSpan = new CenteredImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);

            // The span covers characters 0 to 6, exactly "[icon]", so the badge replaces that text
            // and the following space separates it from the name.
            spannableString.setSpan(imageSpan, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            goodsNameText.setText(spannableString);
        } else if ((shopDetail.shopBuyMainAndCommodityMainVo != null) && (shopDetail.shopBuyMainAndCommodityMainVo.shopCommodityMainVo != null)) {

            goodsNameText.setText(shopDetail.shopBuyMainAndCommodityMainVo.shopCommodityMainVo.commodityName);
        }

        if (shopDetail.groupDTO != null) {

            groupDto = shopDetail.groupDTO;

            if (tvSingleBuy != null) {
                tvSingleBuy.setText(SysUtils.calculateProfit(groupDto.normalBuyPrice));

                // A normalBuyMainId of 0 hides the single-buy price; the rl_single_buy click
                // checks the same value and shows a toast instead.
                if (shopDetail.groupDTO.normalBuyMainId == 0) {
                    tvSingleBuy.setVisibility(View.GONE);
                }
            }

            // A null invite count shows 0 without highlighting.
            if (shopDetail.groupDTO.inviteJoinNum == null) {
                recommendNumText.setText("被推荐0次");
            } else {

                String recommendNum = String.format("被推荐%s次", shopDetail.groupDTO.inviteJoinNum);

                SpannableString spannableString = new SpannableString(recommendNum);

                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#fd5e63"));

                // Colours the number between "被推荐" and "次". For "被推荐12次" the span covers index 3
                // to 5, which is "12".
                spannableString.setSpan(redSpan, 3, recommendNum.indexOf("次"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                recommendNumText.setText(spannableString);
            }

            // The rules row and its list show only when groupRule has entries.
            if ((shopDetail.groupDTO.groupRule != null) && (shopDetail.groupDTO.groupRule.size() > 0)) {

                rulesAdapter.setNewData(shopDetail.groupDTO.groupRule);

                rulesRecycler.setVisibility(View.VISIBLE);
                rulesLayout.setVisibility(View.VISIBLE);
            } else {
                rulesRecycler.setVisibility(View.GONE);
                rulesLayout.setVisibility(View.GONE);
            }

            // Only a positive join count gets the highlighted text. For 5 the text is "已有5人正在拼单"
            // and the span runs from just after "有" (index 2) up to "人" (index 3), colouring "5".
            if ((shopDetail.groupDTO.joinNum != null) && (shopDetail.groupDTO.joinNum > 0)) {

                String joinNum = String.format("已有%s人正在拼单", shopDetail.groupDTO.joinNum);

                SpannableString spannableString = new SpannableString(joinNum);

                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#fd1a1c"));

                spannableString.setSpan(redSpan, joinNum.indexOf("有") + 1, joinNum.indexOf("人"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                toSpellNumText.setText(spannableString);
            } else {
                toSpellNumText.setText("正在拼团");
            }
        } else {

            // Without groupDTO, the rules list and the rules link are hidden.
            rulesRecycler.setVisibility(View.GONE);
            rulesText.setVisibility(View.GONE);
        }

        // The strike-through flag is OR-ed into the existing paint flags, so other flags survive
        // and repeating it on every response changes nothing.
        marketPriceText.getPaint().setFlags(marketPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The response price string is parsed to a double and formatted, with a "¥" prefix.
        marketPriceText.setText("¥" + SysUtils.calculateProfit(Double.valueOf(shopDetail.price)));

        superMarketPriceText.getPaint().setFlags(superMarketPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        superMarketPriceText.setText("¥" + SysUtils.calculateProfit(Double.valueOf(shopDetail.price)));

        // Only the string "1" counts as followed; null or any other value means not followed.
        if (shopDetail.isFollow != null) {
            followed = shopDetail.isFollow.equals("1");
        } else {
            followed = false;
        }

        // 更新商品视频
        if (shopDetail.shopBuyMainAndCommodityMainVo != null) {
            // shopBuyMain is set before initConfigAdapter, which passes it to the adapter
            // constructor. Only the first response builds that adapter, so later responses do not
            // hand it the new shopBuyMain.
            shopBuyMain = shopDetail.shopBuyMainAndCommodityMainVo;

            initConfigAdapter();

            if (shopDetail.shopBuyMainAndCommodityMainVo.shopCommodityMainVo != null) {

                // Only isOpenVideo "1" shows the play button. INVISIBLE, unlike GONE, keeps the
                // button's space in the layout.
                if (!TextUtils.isEmpty(shopDetail.shopBuyMainAndCommodityMainVo.shopCommodityMainVo.isOpenVideo)) {

                    if (shopDetail.shopBuyMainAndCommodityMainVo.shopCommodityMainVo.isOpenVideo.equals("1")) {
                        playButton.setVisibility(View.VISIBLE);
                    } else {
                        playButton.setVisibility(View.INVISIBLE);
                    }
                } else {
                    playButton.setVisibility(View.INVISIBLE);
                }

                List<String> list = shopDetail.shopBuyMainAndCommodityMainVo.shopCommodityMainVo.commodityImgList;

                // A null image list keeps the previous banner images.
                if (list != null) {
                    bannerImages = list;
                    banner.setImages(bannerImages);
                    banner.start();
                }

                mTvTitle.setText(shopDetail.shopBuyMainAndCommodityMainVo.shopCommodityMainVo.commodityName);
            }

            // Removing the container's children first avoids adding the same WebView twice, since
            // a view that already has a parent cannot be added again.
            if (webContainer != null) {
                webContainer.removeAllViews();
            }

            if (webView != null) {
                // The description page is the H5 commodity-detail base URL with the commodity id
                // appended.
                webView.loadUrl(AppConfig.H5BaseUrl.COMMODITYDETAIL + shopDetail.shopBuyMainAndCommodityMainVo.commodityId);

                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                webView.setLayoutParams(layoutParams);

                webContainer.addView(webView);
            }
        }

        List<Double> priceList = new ArrayList<>();
        List<Double> fprice = new ArrayList<>();

        if ((shopDetail.shopBuySpecAndStockVoList != null) && (shopDetail.shopBuySpecAndStockVoList.size() > 0)) {

            // The first spec becomes the one used for spread-group creation.
            selectedSpec = shopDetail.shopBuySpecAndStockVoList.get(0);

            for (int i = 0; i < shopDetail.shopBuySpecAndStockVoList.size(); i++) {

                priceList.add(Double.valueOf(shopDetail.shopBuySpecAndStockVoList.get(i).getPrice()));
                // fprice gathers each spec's spec price; its minimum drives every displayed group
                // price below.
                fprice.add(Double.valueOf(shopDetail.shopBuySpecAndStockVoList.get(i).getSpecPrice()));

            }
        }

        // 商品折扣集合list
        discountList.clear();
        // One discount per group entry, parsed from its string.
        if ((shopDetail.shopBuyGroupVoList != null) && (shopDetail.shopBuyGroupVoList.size() > 0)) {

            for (int j = 0; j < shopDetail.shopBuyGroupVoList.size(); j++) {

                discountList.add(Double.valueOf(shopDetail.shopBuyGroupVoList.get(j).discount));
            }
        }

        // 商品原价
        if (fprice.size() > 0) {

            // 商品折扣
            if ((discountList != null) && (discountList.size() > 0)) {
                // Price is the cheapest spec price times the largest discount, divided by 10, so
                // discounts are in tenths. Example: spec prices [50, 80] and discounts [8, 9] give
                // 50 × 9 / 10 = 45.
                goodsPriceText.setText(SysUtils.calculateProfit((Collections.min(fprice) * Collections.max(discountList)) / 10));
                superGoodsPriceText.setText(SysUtils.calculateProfit((Collections.min(fprice) * Collections.max(discountList)) / 10));
                tvCurrentPrice.setText(SysUtils.calculateProfit((Collections.min(fprice) * Collections.max(discountList)) / 10));
            } else { // 商品现价
                // With no discounts, the cheapest spec price is shown as is.
                goodsPriceText.setText(SysUtils.calculateProfit(Collections.min(fprice)));
                superGoodsPriceText.setText(SysUtils.calculateProfit(Collections.min(fprice)));
                tvCurrentPrice.setText(SysUtils.calculateProfit(Collections.min(fprice)));
            }
        }


        // This branch needs a new-group user, a positive discountPrice and newbornZoneHelper. It
        // reads superGoodsPriceText, so it must run after the price block above has set that text.
        if (isGroupNewUser && (!TextUtils.isEmpty(shopDetail.discountPrice)) && (Double.valueOf(shopDetail.discountPrice) > 0) && (newbornZoneHelper != null)) {

            // Reports that a new user viewed the group detail.
            newbornZoneHelper.sendRequest(this, "SCAN_GROUP_DETAIL", "NEW_USER");

            // Kept for openAddCart, which passes it to the add-cart page.
            discountPrice = shopDetail.discountPrice;

            newcomerPriceText.setVisibility(View.VISIBLE);  //显示新人价优惠标签

            // Smaller unit and price text (14 and 21 sp) make room for the newcomer labels; the
            // other branch restores 23 and 40 sp.
            priceUnitText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

            superGoodsPriceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);

            enjoyDiscountsLayout.setVisibility(View.VISIBLE);

            newcomerReduceText.setVisibility(View.VISIBLE);
            newcomerReduceText.setText("新人立减" + shopDetail.discountPrice + "元");

            // The reduced price comes from SysUtils.getFinalPrice applied to the shown price text
            // and discountPrice. It replaces both the large price and the bottom-bar price.
            String reducePrice = SysUtils.getFinalPrice(superGoodsPriceText.getText().toString(), shopDetail.discountPrice);


            superGoodsPriceText.setText(reducePrice);

            tvCurrentPrice.setVisibility(View.VISIBLE);
            tvCurrentPrice.setText(reducePrice);

            // Shows the preferential rate only for a positive discount, e.g. "9.5" reads
            // "优享价9.5折".
            if (!TextUtils.isEmpty(discount) && (Double.valueOf(discount) > 0)) {

                newcomerPreferentialText.setVisibility(View.VISIBLE);

                newcomerPreferentialText.setText("优享价" + discount + "折");
            } else {
                newcomerPreferentialText.setVisibility(View.GONE);
            }

        } else {

            // Not a new-group user: the newcomer label, discount row and bottom-bar price are
            // hidden, and the large price sizes are restored.
            newcomerPriceText.setVisibility(View.GONE);

            priceUnitText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);

            superGoodsPriceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);

            enjoyDiscountsLayout.setVisibility(View.GONE);
            // The divider is hidden here but not made visible in the newcomer branch.
            enjoyDiscountsDivider.setVisibility(View.GONE);

            tvCurrentPrice.setVisibility(View.GONE);
        }

        if (shopDetail.appFarmerDTO != null) {
            GlideHelper.getInstance().loadImage(getActivity(), shopDetail.appFarmerDTO.shopHeadImg, farmerHeaderImage);
            farmerNameText.setText(shopDetail.appFarmerDTO.shopName);
            // shopScore is parsed from its string into a float for the rating bar.
            ratingBar.setRating(Float.valueOf(shopDetail.appFarmerDTO.shopScore));
        }

        // Runs after initConfigAdapter above, because it hands rows to configAdapter.
        updateOpenGroupList(shopDetail);

        // A new share object per response, filled with the business type, offer id and the group's
        // reward and share fields.
        shareInfo = new SpellGroupShareInfoBean();

        shareInfo.businessType = businessType;
        shareInfo.buyMainId = buyMainId;

        if (groupDto != null) {
            shareInfo.inveteReward = groupDto.inveteReward;
            shareInfo.leaderReward = groupDto.leaderReward;
            shareInfo.shareType = groupDto.shareType;
            shareInfo.groupEndTime = groupDto.groupEndTime;
            shareInfo.beGroupReward = groupDto.beGroupReward;

            // The commission row appears only for business type 12 or 13 with a beGroupReward
            // above 0. The reward is parsed through its toString form.
            if (!TextUtils.isEmpty(businessType) && (businessType.equals("12") || businessType.equals("13")) && (groupDto.beGroupReward != null) && (Double.valueOf(groupDto.beGroupReward.toString()) > 0)) {

                commissionLayout.setVisibility(View.VISIBLE);

                commissionPriceText.setText("¥ " + groupDto.beGroupReward);
            } else {

                commissionLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the open-groups adapter once, with the custom scroll-speed layout manager. Nested
     * scrolling is turned off so the outer list handles scrolling.
     */
    private void initConfigAdapter() {

        if (configAdapter == null) {

            configAdapter = new SpellGroupConfigNewAdapter(this, shopBuyMain, openGroupList);
            bottomRecycler.setLayoutManager(new ScrollSpeedLinearLayoutManger(getActivity()));

            bottomRecycler.setAdapter(configAdapter);

            configAdapter.setChildClickListener(this);

            bottomRecycler.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Flips spreadState between Spread and PackUp.
     */
    private void toggleSpreadState() {

        spreadState = spreadState.equals(ExpandState.Spread) ? ExpandState.PackUp : ExpandState.Spread;
    }

    /**
     * Queues one START message; while the loop runs, each START schedules the next.
     */
    public void startAutoScroll() {
        if (autoScrollHandler != null) {
            autoScrollHandler.sendEmptyMessage(MSG_SCROLL_START);
        }
    }

    public void stopAutoScroll() {
        if (autoScrollHandler != null) {
            autoScrollHandler.sendEmptyMessage(MSG_SCROLL_STOP);
        }
    }

    /**
     * Creates the auto-scroll handler on the calling thread's looper. Each START moves
     * scrollPosition forward by 3 and smooth-scrolls bottomRecycler there, then re-posts after
     * speed ms. From -3 the positions run 0, 3, 6 and so on. STOP removes pending STARTs, which
     * ends the loop. The rows argument is not read.
     */
    public void setTextStillTime(int rows, final long speed) {

        autoScrollHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    case MSG_SCROLL_START:

                        scrollPosition += 3;

                        bottomRecycler.smoothScrollToPosition(scrollPosition);
                        autoScrollHandler.sendEmptyMessageDelayed(MSG_SCROLL_START, speed);

                        break;

                    case MSG_SCROLL_STOP:
                        // Removing queued STARTs is enough to stop, since only a handled START
                        // schedules the next one.
                        autoScrollHandler.removeMessages(MSG_SCROLL_START);
                        break;
                }
            }
        };
    }

    /**
     * Shows at most three open groups in bottomRecycler. With three or more, the first three are
     * shown and the "check more" row is enabled. With one or two, all are shown, at 60 dp per row.
     * With none, the list is hidden and the join-count text falls back to the plain "joining"
     * text.
     */
    private void updateOpenGroupList(AppShopDetailDTO response) {

        List<AppShopDetailDTO.ShopBuyMainAndCommodityMainVoBean.AppOpenGroupDTOListBean> result = new ArrayList<>();
        List<AppShopDetailDTO.ShopBuyMainAndCommodityMainVoBean.AppOpenGroupDTOListBean> serverList = response.appOpenGroupDTOList;

        if ((serverList != null) && (serverList.size() > 0)) {

            // Row clicks index into openGroupList; the rows shown are its leading entries in the
            // same order, so positions match.
            openGroupList = serverList;

            if (serverList.size() >= 3) {

                moreLayout.setEnabled(true);
                moreLayout.setOnClickListener(this);
                checkMoreText.setVisibility(View.VISIBLE);


                // subList gives a view of the first three entries of the server list rather than a
                // copy.
                configAdapter.setGroups(serverList.subList(0, 3));

            } else {

                moreLayout.setEnabled(false);
                checkMoreText.setVisibility(View.GONE);

                configAdapter.setGroups(serverList);

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bottomRecycler.getLayoutParams();

                if (serverList.size() == 1) {

                    // One row gets 60 dp and two rows 120 dp. With three or more, the height set
                    // in the layout is left alone.
                    layoutParams.height = SysUtils.dip2px(this, 60);
                } else if (serverList.size() == 2) {

                    layoutParams.height = SysUtils.dip2px(this, 120);
                }

                bottomRecycler.setLayoutParams(layoutParams);
            }

        } else { // 无拼团时

            // This overwrites any join-count text set earlier in the same response.
            toSpellNumText.setText("正在拼团");

            moreLayout.setEnabled(false);
            checkMoreText.setVisibility(View.GONE);

            bottomRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * Failure hides the loader and leaves the page through the back action.
     */
    @Override
    public void onResponseFailure() {

        if (mLoadingSpell != null) {
            mLoadingSpell.hide();
        }

        getActivity().onBackPressed();
    }

    @Override
    public void removeAttentionSuccess() {

        followed = false;
    }

    @Override
    public void addAttentionSuccess() {

        followed = true;
    }

    /**
     * Shows the first store of a non-empty list; an empty or null list changes nothing, and the
     * container's visibility is left as is.
     */
    @Override
    public void loadStoreListSuc(List<OrderStoreBean> storeList) {

        if ((storeList == null) || (storeList.size() == 0)) {
            return;
        }

        OrderStoreBean store = storeList.get(0);
        storeBean = store;

        storeNameText.setText(storeBean.name);
        storeAddressText.setText(storeBean.address);
    }

    @Override
    public void loadStoreInfoFailure() {
        storeContainer.setVisibility(View.GONE);
    }

    /**
     * Makes the store row visible and fills it; a null store leaves the row as it was.
     */
    @Override
    public void querySoreInfoSuc(OrderStoreBean storeBean) {

        if (storeBean == null) {
            return;
        }

        this.storeBean = storeBean;
        storeContainer.setVisibility(View.VISIBLE);
        storeNameText.setText(storeBean.name);
        storeAddressText.setText(storeBean.address);
    }

    // 获取优惠券
    private void showCouponDialog() {

        if (getCouponDialog == null) {
            getCouponDialog = new GetCouponDialog();
        }

        Bundle args = new Bundle();
        args.putSerializable("couponList", (Serializable) couponList);
        getCouponDialog.setArguments(args);
        if (getCouponDialog.isAdded()) {
            getCouponDialog.dismiss();
        } else {
            getCouponDialog.show(getSupportFragmentManager(), "getCoupon");
        }
    }

    /**
     * ButterKnife attaches this method to the views whose ids are listed; the switch matches by
     * R.id, so a bound view whose id has no case does nothing.
     */
    @OnClick({2131362758, 2131362948, 2131364001, 2131363401, 2131364045, 2131364047, 2131365236})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            // Share copies any slogan to the clipboard, starts the share flow for this offer and,
            // for new-group users, reports the share click.
            case R.id.iv_share:

                if (!TextUtils.isEmpty(slogan)) { // 商家推广语非空时复制到剪切板

                    ClipboardManager cm = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(slogan);
                    Toast.makeText(DcjrApplication.getContext(), "已经为您自动复制推广文案，快去分享吧!", Toast.LENGTH_SHORT).show();
                }

                // The share request is keyed by "share_groupDetail" and buyMainId, with the
                // default share keys from ComplianceHelper.
                ShareUtil.getInstance().getInformation(getActivity(), "share_groupDetail", buyMainId, ComplianceHelper.getInstance().getDefaultShareKeys());

                if (isGroupNewUser && (newbornZoneHelper != null)) {
                    newbornZoneHelper.sendRequest(this, "CLICK_GROUP_DEDAIL_SHARE", "NEW_USER");
                }

                break;
            case R.id.ll_start_spell: {

                // New-group users go to the add-cart page in "buy" mode with the newcomer price.
                // Everyone else goes to the spread-group fragment, which receives the full detail
                // and the share info.
                if (isGroupNewUser) { // 新客户跳凑单页（订单页）

                    openAddCart("buy");

                    if (newbornZoneHelper != null) {
                        newbornZoneHelper.sendRequest(this, "CLICK_GROUP_DEDAIL_OPEN", "NEW_USER");
                    }

                } else { // 老客户跳拼单页

                    // greenChannel makes ARouter skip its interceptors for this navigation.
                    ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/strict/group/SpellExtensionFragment").withSerializable("dto", shopDetail).withSerializable("shareInfo", shareInfo).greenChannel().navigation();
                }

                break;
            }

            case R.id.tv_spell_spread:
                // Disabled before the request; createSpreadGroup re-enables it on success, on each
                // error callback and when no spec is selected.
                tvSpellSpread.setEnabled(false);
                createSpreadGroup();
                break;
            case R.id.rl_kefu:
                contactService();
                break;
            case R.id.rl_single_buy:

                // Single buy needs a non-zero normalBuyMainId. The commodity detail it loads
                // returns through loadSuccess, which opens the add-cart page in "spec" mode.
                if ((shopDetail != null) && (shopDetail.groupDTO != null) && (shopDetail.groupDTO.normalBuyMainId != 0)) {

                    if (singleBuyHelper == null) {
                        singleBuyHelper = new CommodityDetailPresenter(this);
                    }

                    singleBuyHelper.loadDetail(getActivity(), String.valueOf(shopDetail.groupDTO.normalBuyMainId));

                    // Only users flagged as item-new report this click.
                    if (isItemNewUser && (newbornZoneHelper != null)) {
                        newbornZoneHelper.sendRequest(this, "CLICK_GROUP_DEDAIL_BUY", "NEW_USER");
                    }
                } else {

                    toast("该商品已下架!");
                }

                break;
        }
    }

    /**
     * Asks the server to open a spread group for the selected spec. On success a String result is
     * taken as the new open-group id and the user moves to their group page. Each of the three
     * error overloads re-enables the button, covering whichever one the base subscriber calls.
     */
    private void createSpreadGroup() {

        if (spellGroupService == null) {
            spellGroupService = new SpellLoader();
        }

        if (selectedSpec != null) {

            RxHelper.toSubscribe(spellGroupService.openGeneralizeGroup(selectedSpec.buySpecId), new LoadingSubscriber(this) {
                @Override
                protected void _onNext(Object result) {

                    toast("推广开团成功!");

                    tvSpellSpread.setEnabled(true);

                    // A result that is null or not a String shows the toast and re-enables the
                    // button but navigates nowhere.
                    if ((result != null) && (result instanceof String)) {

                        String openGroupId = (String) result;

                        openMySpellGroup(openGroupId);
                    }
                }

                @Override
                protected void _onError(String message, String code, boolean isShow) {
                    super._onError(message, code, isShow);
                    tvSpellSpread.setEnabled(true);
                }

                @Override
                protected void _onError(String message, String code) {
                    super._onError(message, code);
                    tvSpellSpread.setEnabled(true);
                }

                @Override
                protected void _onError(String message) {
                    super._onError(message);
                    tvSpellSpread.setEnabled(true);
                }
            }, true);
        } else {
            // With no selected spec, no request is sent and the button is re-enabled right away.
            tvSpellSpread.setEnabled(true);
        }
    }

    /**
     * Stores the new open-group id on shareInfo before navigating, so the group page receives it,
     * and marks the page as new with "1".
     */
    private void openMySpellGroup(String openGroupId) {

        if (shareInfo != null) {
            shareInfo.openGroupId = openGroupId;
        }

        ARouter.getInstance().build("/view/strict/group/MySpellGroupAct").withString("isNew", "1").withSerializable("shareInfo", shareInfo).navigation();
    }

    private void openAddCart(String type) {

        // discountPrice is null unless the newcomer branch ran. The "isItemNEW" extra carries
        // isGroupNewUser. Navigation is given the activity so the enter animation can apply.
        ARouter.getInstance().build("/strict/commodity/detail/cart/CommodityAddCartActivity").withSerializable("dto", shopDetail).withString("type", type).withString("discountPrice", discountPrice).withTransition(R.anim.dialog_enter, 0).withSerializable("shareInfo", shareInfo).withBoolean("isItemNEW", isGroupNewUser).navigation(getActivity());
    }

    /**
     * Handles the header and footer views registered with setOnClickListener(this); any other id
     * falls to default and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rules: // 拼单规则
                showRulesDialog();
                break;
            case R.id.tv_look_more:
                openFarmerDetail();
                break;
            case R.id.iv_play:
                playVideo();
                break;
            case R.id.ll_store_container:
                openStoreList();
                break;
            case R.id.ll_certify:

                if (!TextUtils.isEmpty(certifyUrl)) {

                    // Opens the certification link in the web activity without its title bar and
                    // with FLAG_ACTIVITY_NEW_TASK; an empty link does nothing.
                    ARouter.getInstance().build("/core/WebActivity").withString("url", certifyUrl).withBoolean("isShowBar", false).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
                }
                break;
            case R.id.ll_counpon: {

                // Without a stored user under this key the login page opens. A logged-in user with
                // at least one coupon gets the coupon dialog; otherwise nothing happens.
                if (!Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key") || (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") == null)) {
                    ARouter.getInstance().build("/login/LoginActivity").greenChannel().navigation();
                } else if (couponList != null && couponList.size() > 0) {

                    showCouponDialog();
                }

                break;
            }

            case R.id.rl_more: {

                if (TextUtils.isEmpty(businessType)) { // 规格接口未加载时businessType为空,直接返回
                    return;
                }

                // Clicks less than 1000 ms apart are dropped: after a click at 5000 ms, one at
                // 5600 ms is ignored, while one at 6100 ms goes through.
                long currentTime = System.currentTimeMillis();

                if ((currentTime - lastClickTime) < 1000) {
                    return;
                }

                lastClickTime = currentTime;

                if (moreSpellDialog == null) {
                    moreSpellDialog = new GroupGoodsMoreSpellDialog();
                }

                Bundle bundle2 = new Bundle();
                bundle2.putString("buyMainId", buyMainId);
                bundle2.putString("businessType", businessType);

                // A second accepted click while the dialog is showing closes it; arguments are
                // only set just before showing.
                if (moreSpellDialog.isAdded()) {
                    moreSpellDialog.dismiss();
                } else {
                    moreSpellDialog.setArguments(bundle2);
                    moreSpellDialog.show(getSupportFragmentManager(), "moreSpellGroup");
                }

                break;
            }

            default:
                break;
        }
    }

    private void openStoreList() {

        // Request code 1024 ties the chosen store back to onActivityResult.
        ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/strict/order/StoreListFragment").navigation(this, 1024);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request 1024 is handled. A store under the "store" key
        // fills and shows the row; a null store hides it.
        if ((resultCode == RESULT_OK) && (requestCode == 1024)) {

            if (data == null) {
                return;
            }

            Bundle bundle = data.getExtras();

            if (bundle.containsKey("store")) {

                storeBean = (OrderStoreBean) bundle.getSerializable("store");

                storeContainer.setVisibility(storeBean == null ? View.GONE : View.VISIBLE);

                if (storeBean != null) {

                    storeAddressText.setText(storeBean.address);
                    storeNameText.setText(storeBean.name);
                }
            }
        }
    }

    /**
     * Plays the commodity video when a URL exists. On Wi-Fi it opens the video page at once.
     * Otherwise a confirm dialog asks first, and only its confirm button navigates. The captured
     * dto supplies the title and URL in both paths.
     */
    private void playVideo() {

        if ((shopDetail == null) || (shopDetail.shopBuyMainAndCommodityMainVo == null) || (shopDetail.shopBuyMainAndCommodityMainVo.shopCommodityMainVo == null)) {
            return;
        }

        AppShopDetailDTO.ShopBuyMainAndCommodityMainVoBean bean = shopDetail.shopBuyMainAndCommodityMainVo;

        AppShopDetailDTO.ShopBuyMainAndCommodityMainVoBean.ShopCommodityMainVoBean dto = bean.shopCommodityMainVo;

        if (TextUtils.isEmpty(dto.goodsVideo)) {
            return;
        }

        if (NetworkUtils.isWifiActive(getActivity())) {

            ARouter.getInstance().build("/strict/commodity/detail/VideoActivity").withString("title", dto.commodityName).withString("url", dto.goodsVideo).greenChannel().navigation();
        } else {

            final ConfirmDialogHelper confirmDialog = new ConfirmDialogHelper(getActivity());

            confirmDialog.show("检测到您未处于WIFI状态", "", "继续", "取消");

            // Closing only dismisses the dialog; confirming dismisses it and opens the video page,
            // this time without greenChannel, so ARouter interceptors run.
            confirmDialog.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {

                @Override
                public void onCloseClick() {
                    confirmDialog.dismiss();
                }

                @Override
                public void onConfirmClick() {
                    confirmDialog.dismiss();
                    ARouter.getInstance().build("/strict/commodity/detail/VideoActivity").withString("title", dto.commodityName).withString("url", dto.goodsVideo).navigation();
                }
            });
        }
    }

    /**
     * Opens the farmer detail fragment for the response's farmerId; it does nothing before a
     * response arrives or without a farmer.
     */
    private void openFarmerDetail() {

        if (shopDetail == null) {
            return;
        }

        AppShopDetailDTO.ShopBuyMainAndCommodityMainVoBean.AppFarmerDTOBean bean = shopDetail.appFarmerDTO;

        if (bean == null) {
            return;
        }

        ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/strict/farmer/detail/FarmerDetailFragment").withString("id", bean.farmerId).greenChannel().navigation();
    }

    private void openHomeTab() {
        // Opens the home activity with position 1.
        ARouter.getInstance().build("/core/HomeActivity").withInt("position", 1).greenChannel().navigation();
    }

    /**
     * Opens a new rules dialog each time, passing the business type under the key "businesstype";
     * it does nothing while the type is unknown.
     */
    private void showRulesDialog() {

        if (!TextUtils.isEmpty(businessType)) {

            GroupGoodsSpellRulesDialog spellRulesDialog = new GroupGoodsSpellRulesDialog();

            Bundle bundle = new Bundle();
            bundle.putString("businesstype", businessType);

            spellRulesDialog.setArguments(bundle);
            spellRulesDialog.show(getSupportFragmentManager(), "spellRulesDialog");
        }
    }

    /**
     * Follows or unfollows this offer as type "shop", using followed to choose. The presenter's
     * success callbacks then update followed. Without a response it sends nothing.
     */
    private void toggleAttention() {

        openGroupType = "shop";

        if ((shopDetail != null) && (shopDetail.shopBuyMainAndCommodityMainVo != null)) {

            shopBuyMainId = String.valueOf(shopDetail.shopBuyMainAndCommodityMainVo.shopBuyMainId);

            if (followed) {
                presenter.removeAttention(getActivity(), openGroupType, shopBuyMainId);
            } else {
                presenter.addAttention(getActivity(), openGroupType, shopBuyMainId);
            }
        }
    }

    /**
     * Shows up to two coupons. A useCondition of 0 reads as a direct reduction, e.g. "直减¥5". Any
     * other value reads as a threshold, e.g. useCondition 100 and denomination 10 give
     * "满¥100减¥10". An empty or null list hides the row.
     */
    @Override
    public void loadCouponSuccess(List<CouponBean> couponList) {

        if ((couponList == null) || (couponList.size() == 0)) {

            couponLayout.setVisibility(View.GONE);
            couponDivider.setVisibility(View.GONE);

            return;
        }

        this.couponList = couponList;

        couponLayout.setVisibility(View.VISIBLE);
        couponDivider.setVisibility(View.VISIBLE);

        CouponBean first = couponList.get(0);
        CouponBean second = couponList.size() >= 2 ? couponList.get(1) : null;

        // When the first coupon's useCondition is null, its text keeps whatever it showed before.
        if (first.useCondition != null) {

            if (first.useCondition == 0) {
                coupon1Text.setText("直减¥" + first.denomination);
            } else {
                coupon1Text.setText("满¥" + first.useCondition + "减¥" + first.denomination);
            }
        }

        // The second coupon text shows only when a second coupon exists and has a useCondition.
        if (couponList.size() >= 2) {

            if (second.useCondition != null) {

                coupon2Text.setVisibility(View.VISIBLE);

                if (second.useCondition == 0) {
                    coupon2Text.setText("直减¥" + second.denomination);
                } else {
                    coupon2Text.setText("满¥" + second.useCondition + "减¥" + second.denomination);
                }
            } else {
                coupon2Text.setVisibility(View.GONE);
            }
        } else {

            coupon2Text.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadSuccess(AppCommodityDetailDTO dto) {

        // Result of the single-buy detail load: opens the add-cart page for the normal-buy
        // commodity in "spec" mode.
        ARouter.getInstance().build("/strict/commodity/detail/cart/CommodityAddCartActivity").withSerializable("dto", dto).withString("type", "spec").withTransition(R.anim.dialog_enter, 0).greenChannel().navigation(getActivity());
    }

    @Override
    public void loadFailure() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // This requires more than three groups, while updateOpenGroupList enables "check more" at
        // three or more; so with exactly three, the more row is active but nothing auto-scrolls.
        if ((openGroupList != null) && (openGroupList.size() > 3)) {

            // Checking for a pending start message keeps a second loop from being queued, which
            // would double the scroll rate. Auto scroll only runs when there are more than three
            // open groups.
            if ((autoScrollHandler != null) && !autoScrollHandler.hasMessages(MSG_SCROLL_START)) {
                startAutoScroll();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Pauses auto scroll while the page is not visible; onResume restarts it.
        stopAutoScroll();
    }

    @Override
    public void onConfirmOrderSuccess(AppOrderDTO mainOrderDto) {

        // The order's open-group id is copied onto shareInfo before it is forwarded to the
        // confirm-order page.
        if ((shareInfo != null) && (mainOrderDto != null)) {
            shareInfo.openGroupId = mainOrderDto.openGroupId;
        }

        caseConfirmOrderPage(mainOrderDto);
    }

    @Override
    public void onConfirmOrderNewSuccess(StrictConfirmOrderBean response) {

    }

    @Override
    public void onAddCartSuccess() {

    }

    /**
     * Stops the scroll loop and resets its position. It cancels the countdown so no further ticks
     * write to views, and it detaches and destroys the WebView. Clearing webView afterwards makes
     * later code see null instead of a destroyed view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        stopAutoScroll();

        scrollPosition = -3;

        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }

        if (webView != null) {
            if (webContainer != null) {
                webContainer.removeAllViews();
            }
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Time of the last accepted "more groups" click, used for the 1000 ms debounce in onClick.
     */
    private long lastClickTime = 0;
    private long clickInterval = 1500; //定义时间间隔

    /**
     * Row-child clicks from configListAdapter: looks up the open group at that position and asks
     * the presenter for that group. An empty list or a null entry does nothing.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        if ((openGroupList == null) || (openGroupList.size() == 0)) {
            return;
        }

        AppShopDetailDTO.ShopBuyMainAndCommodityMainVoBean.AppOpenGroupDTOListBean dto = openGroupList.get(position);

        if (dto == null) {
            return;
        }

        presenter.openGroupList(dto.openGroupId, String.valueOf(dto.buyMainId));
    }

    /**
     * Child clicks from configAdapter's own listener; only the tv_status view triggers the
     * open-group lookup, the same way as the adapter callback above.
     */
    @Override
    public void onItemChildClick(View v, int position) {

        switch (v.getId()) {

            case R.id.tv_status: {

                if ((openGroupList == null) || (openGroupList.size() == 0)) {
                    return;
                }

                AppShopDetailDTO.ShopBuyMainAndCommodityMainVoBean.AppOpenGroupDTOListBean dto = openGroupList.get(position);

                if (dto == null) {
                    return;
                }

                presenter.openGroupList(dto.openGroupId, String.valueOf(dto.buyMainId));

                break;
            }
        }
    }

    /**
     * Chooses the confirm-order page. A non-null receiveTypeList without "MENTION" leads to
     * ConfirmOrderActivity. A null list, or one containing "MENTION", leads to
     * ConfirmOrderActivity2. Both receive the order id and shareInfo.
     */
    private void caseConfirmOrderPage(AppOrderDTO mainOrderDto) {

        if ((mainOrderDto.receiveTypeList != null) && !mainOrderDto.receiveTypeList.contains("MENTION")) {

            ARouter.getInstance().build("/strict/order/ConfirmOrderActivity").withString("mainOrderId", mainOrderDto.getMainOrderId()).withSerializable("shareInfo", shareInfo).navigation();
        } else {

            ARouter.getInstance().build("/strict/order/ConfirmOrderActivity2").withString("mainOrderId", mainOrderDto.getMainOrderId()).withSerializable("shareInfo", shareInfo).navigation();
        }
    }

    /**
     * Sets up the horizontal service list once; nested scrolling is off so the outer list does the
     * scrolling.
     */
    private void initSuperServiceList() {

        if (superServiceAdapter == null) {

            superServiceAdapter = new SpellGroupSuperServiceAdapter(this);

            superServiceRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

            superServiceRecycler.setAdapter(superServiceAdapter);

            superServiceRecycler.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Sets up the horizontal rules list once, the same way as the service list.
     */
    private void initRulesList() {

        if (rulesAdapter == null) {

            rulesAdapter = new SpellGroupRulesAdapter(this);

            rulesRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

            rulesRecycler.setAdapter(rulesAdapter);

            rulesRecycler.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Shows the loader for the first load and reads the offer id from the launching intent.
     */
    private void initIntentData() {

        if (mLoadingSpell != null) {
            mLoadingSpell.setVisibility(View.VISIBLE);
            mLoadingSpell.show();
        }

        buyMainId = getActivity().getIntent().getStringExtra("buyMainId");
    }

    /**
     * Creates each helper only if missing. The coupon request starts immediately and its result
     * arrives in loadCouponSuccess.
     */
    private void initPresenters() {

        if (presenter == null) {
            presenter = new GroupDetailViewHolder(this);
        }

        if (newbornZoneHelper == null) {
            newbornZoneHelper = new NewbornZoneRequest();
        }

        if (singleBuyHelper == null) {
            singleBuyHelper = new CommodityDetailPresenter(this);
        }

        singleBuyHelper.loadCouponList(getActivity(), buyMainId);
    }

    /**
     * Sets the default transition, Glide-based image loading and a 3000 ms slide interval; start
     * must come last, after all other banner settings.
     */
    private void initBanner() {

        //设置指示器样式
        banner.setBannerAnimation(com.youth.banner.Transformer.Default);
        //设置图片加载器
        banner.setImageLoader(new BannerGlideImageLoader());
        //设置轮播时间
        banner.setDelayTime(3000);
        //banner设置方法全部调用完毕时最后调用  设置轮播
        banner.start();
    }

    /**
     * Created before any response, so shopBuyMain is still null here and openGroupList is the
     * initial empty list.
     */
    private void initListAdapter() {

        if (configListAdapter == null) {

            configListAdapter = new SpellGroupConfigAdapter(shopBuyMain, openGroupList);

            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

            recyclerView.setAdapter(configListAdapter);

            configListAdapter.setOnItemChildClickListener(this);

            recyclerView.setNestedScrollingEnabled(false);
        }
    }

    /**
     * After logout, the detail is reloaded only if the current data marked the user as a new-group
     * user, since the newcomer pricing depends on who is logged in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subInvoke(EventMessages.LogoutEvent msg) {

        if ((presenter != null) && isGroupNewUser) {
            presenter.loadShopDetail(buyMainId, longitude, latitude, isLimitRecord);
        }
    }

    /**
     * Same reload rule as on logout, triggered by a successful login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subInvoke(EventMessages.LoginSuccessEvent event) {

        if ((presenter != null) && isGroupNewUser) {
            presenter.loadShopDetail(buyMainId, longitude, latitude, isLimitRecord);
        }
    }

    /**
     * Opens customer-service chat. The displayed group price is read first, or an empty string
     * when the view or its text is missing. Once registration is confirmed, it tries to log in to
     * chat with the stored user's chat credentials, ignoring any failure. Then, if the response
     * has a farmer id, it jumps to chat with the commodity's name, that price and its image.
     */
    private void contactService() {

        final String price = (goodsPriceText != null && goodsPriceText.getText() != null && goodsPriceText.getText().toString()
                != null) ? goodsPriceText.getText().toString().trim() : "";

        ChatHelper.getInstance().judgeIsRegisterKeFu(SpellGroupDetailFragment2.this, new ConfirmCallback() {
            @Override
            public void onConfirm() {
                try {
                    // The user is read from the same Hawk key that the coupon row uses as its
                    // login check.
                    UserBean loginUserInfo = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
                    if (loginUserInfo != null && !TextUtils.isEmpty(loginUserInfo.huanxinUsername) &&
                            !TextUtils.isEmpty(loginUserInfo.huanxinPassword)) {
                        HyChatManager.getInstance().login2(loginUserInfo.huanxinUsername, loginUserInfo
                                .huanxinPassword);
                        HyChatManager.getInstance().loginChatServer(loginUserInfo.huanxinUsername, loginUserInfo
                                .huanxinPassword);
                    }
                } catch (Exception exception) {

                }
                // Without a response or a farmer id no chat screen opens, although the chat login
                // above may already have run.
                if (shopDetail != null && shopDetail.appFarmerDTO != null && !TextUtils.isEmpty
                        (shopDetail.appFarmerDTO.farmerId)) {
                    AppShopDetailDTO.ShopBuyMainAndCommodityMainVoBean.ShopCommodityMainVoBean commodity = (shopDetail.shopBuyMainAndCommodityMainVo != null) ? shopDetail.shopBuyMainAndCommodityMainVo.shopCommodityMainVo : null;
                    ChatHelper.getInstance().chooseJump(getActivity(), shopDetail
                                    .appFarmerDTO
                            .farmerId, commodity != null ? commodity.commodityName : "",
                            price, commodity != null ? commodity.commodityImg : "",
                            "http://www.baidu.com");
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Replaces the running countdown with a new one for the given remaining time; zero or a
     * negative value starts nothing and leaves any current timer running.
     */
    private void startCountdown(long countdownDifference) {

        this.countdownEndTime = countdownDifference;

        if (countdownDifference > 0) {

            if (countdownTimer != null) {
                countdownTimer.cancel();
            }
            // A new timer is built for each response, with the current remaining time. It
            // ticks every 1000 ms.
            countdownTimer = new GroupCountDownTimer(countdownDifference, 1000, countdownDaysText, countdownHoursText, countdownMinutesText, countdownSecondsText);

            countdownTimer.start();
        }
    }


    @Override
    public Activity getActivity() {
        // Returns this activity for contract code that asks the view for its activity.
        return this;
    }

    @Override
    public void navigateToLogin() {

    }

    /**
     * Opens the group dialog activity in open-group mode with the detail, the chosen store and the
     * share info; nothing happens before a response.
     */
    private void openSpellGroupDialog() {

        if (shopDetail == null) {
            return;
        }

        ARouter.getInstance().build("/strict/group/detail/SpellGroupDialogActivity").withSerializable("dto", shopDetail).withString("openGroup", "1").withSerializable("OrderStoreBean", storeBean).withSerializable("shareInfo", shareInfo).navigation();
    }

    /**
     * Web client for the description page; page start and finish go to the default client, and SSL
     * errors take the default handling and are logged under the tag "spell".
     */
    public class SpellWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // 默认处理会取消加载
            super.onReceivedSslError(webView, sslErrorHandler, sslError);

            Log.e("spell", "onReceivedSslError: ");
        }
    }

    /**
     * Countdown bound to four text views. Each tick splits the remaining milliseconds into day,
     * hour, minute and second strings with SysUtils.getCountTimeDHMS, and the finish sets all four
     * to "00". As an inner class it holds a reference to the activity.
     */
    class GroupCountDownTimer extends CountDownTimer {

        TextView dayText = null;
        TextView hourText = null;
        TextView minuteText = null;
        TextView secondText = null;

        /**
         * Passes the duration and tick interval to CountDownTimer and keeps the four views to
         * update.
         */
        public GroupCountDownTimer(long millisInFuture, long countDownInterval, TextView tvDay, TextView tvHour, TextView tvMinute, TextView tvSecond) {
            super(millisInFuture, countDownInterval);

            try {

                this.dayText = tvDay;
                this.hourText = tvHour;
                this.minuteText = tvMinute;
                this.secondText = tvSecond;
            } catch (Exception e) {

            }
        }

        /**
         * Any exception here, such as from a missing view, is swallowed so the finish cannot crash
         * the page.
         */
        @Override
        public void onFinish() {

            try {

                dayText.setText("00");
                hourText.setText("00");
                minuteText.setText("00");
                secondText.setText("00");
            } catch (Exception ex) {

            }
        }

        @Override
        public void onTick(long millisUntilFinished) {

            if (getActivity() == null) {
                return;
            }

            // A tick is skipped when any of the four views is missing.
            if ((dayText == null) || (hourText == null) || (minuteText == null) || (secondText == null)) {
                return;
            }

            try {

                // The four strings are written in order: days, hours, minutes, seconds.
                String times[] = SysUtils.getCountTimeDHMS(millisUntilFinished);

                dayText.setText(times[0]);
                hourText.setText(times[1]);
                minuteText.setText(times[2]);
                secondText.setText(times[3]);

            } catch (Exception ex) {
                // Formatting or view errors are logged rather than thrown, so one bad tick does
                // not stop the countdown.
                ErrorLogger.logError(this, ex);
            }
        }
    }
}

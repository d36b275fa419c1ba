/*
 * Shows one commodity's detail page: it takes a serialized detail object from the fragment
 * arguments and fills in the banner, prices, sales, store, follow, group-buy and newcomer-discount
 * views, then loads an HTML detail page into a web view. Unless the page was opened from
 * shop-sell, it asks a presenter for the coupon list, and the results come back through the
 * contract callbacks. Clicks open other screens through ARouter and pass fields of the same detail
 * object. initView must call initViews, then parseArguments, then loadDetailData in that order:
 * binding needs the views found, and the coupon request needs fromShopSell, which parseArguments
 * sets. A scroll listener fades the host activity's title bars as the banner scrolls away.
 */
package com.calnelia.dcw.view.strict.commodity.detail;

import android.graphics.Paint;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.minovik.module_compliance.ConfirmCallback;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.goods.AppCommodityDetailDTO;
import com.calnelia.dcw.bean.goods.CouponBean;
import com.calnelia.dcw.bean.goods.ShopBuyMainAndCommodityMainVoBean;
import com.calnelia.dcw.bean.order.OrderStoreBean;
import com.calnelia.dcw.hy.HyChatManager;
import com.calnelia.dcw.utils.BannerGlideImageLoader;
import com.calnelia.dcw.utils.ChatHelper;
import com.calnelia.dcw.view.strict.group.goods.SpellGroupRulesAdapter;
import com.calnelia.dcw.view.strict.group.goods.SpellGroupSuperServiceAdapter;
import com.calnelia.dcw.widget.ScrollWebView;
import com.calnelia.dcw.widget.TabFragmentAdapter3;
import com.calnelia.dcw.widget.dialog.ConfirmDialogHelper;
import com.calnelia.dcw.widget.mcoy.CrowdTopView;
import com.calnelia.dcw.widget.mcoy.GradationScrollView;
import com.calnelia.framework.GlideHelper2;
import com.calnelia.framework.dialogfragment.CommonDialogFragment;
import com.calnelia.framework.dialogfragment.base.SimpleRecyclerAdapter;
import com.calnelia.framework.http.AppConfig;
import com.calnelia.framework.http.NetworkUtils;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;
import com.orhanobut.hawk.Hawk;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 商品详情新版
 **/
public class CommodityDetailNewFragment extends BaseNoLazyFragment implements View.OnClickListener, CommodityDetailContract.CommodityDetailView {

    /**
     * Host activity, set in initViews only when the host is a CommodityDetailActivity and null
     * otherwise. The scroll listener and the non-newcomer branch of bindCommodityData both check
     * it before use.
     */
    CommodityDetailActivity activity;

    public ShopApiLoader secondaryModel;
    private ShopApiLoader shopApiLoader;
    private Banner banner;
    CommonDialogFragment confirmDialog;
    private LinearLayout farmerLayout;
    private LinearLayout officeLayout;
    private TextView storeNameView;
    private PageSnapHelper helper = null;
    private CrowdTopView topView = null;
    private String[] tabTitles = {"商品详情", "买家评价", "热门推荐"};
    @BindView(R.id.ll_counpon)
    LinearLayout mLlCounpon;
    @BindView(R.id.ll_enjoy_discounts)
    LinearLayout mLlEnjoyDiscounts;
    @BindView(R.id.ll_spell_save)
    LinearLayout mLlSpellSave;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    /**
     * Current follow state. onAttentionClick uses it to choose between removeAttention and
     * addAttention. It starts from the detail's isFollow value ("1" means followed) and is flipped
     * only by the success callbacks.
     */
    private boolean isFollowed2 = false;
    private String isFollowed;
    /**
     * Read from the arguments in parseArguments and null when none was passed; most click handlers
     * then return without doing anything.
     */
    private AppCommodityDetailDTO commodityDetail = null;
    private TabFragmentAdapter3 progressHolder;
    @BindView(R.id.kefu)
    TextView mKefu;
    /**
     * Screen width in pixels, set first in initView. The scroll listener uses it as the scroll
     * distance over which the title bar fades in fully.
     */
    int screenWidth = 0;
    /**
     * Discount rate copied as a string from the detail; openCartWithType passes it on under the
     * key "discount".
     */
    public String discountRate;
    private RatingBar shopRatingBar;
    /**
     * Becomes true in bindCommodityData when a matching user role and a positive rate are present;
     * the price block can reset it, and openCartWithType passes it as "isItemNEW".
     */
    public boolean newcomerFlag = false;
    /**
     * Comes from the "buyMainId" argument and falls back to defaultBuyMainId when that key is
     * absent; loadDetailData requests coupons with it.
     */
    String buyMainId;
    List<CouponBean> receivedCoupons = new ArrayList<>();
    List<CouponBean> availableCoupons = new ArrayList<>();
    ScrollWebView detailWebView;
    SpellGroupSuperServiceAdapter superServiceAdapter;
    SpellGroupRulesAdapter rulesAdapter;
    String cachedText;
    /**
     * Copied from the host activity; when true, the live entry stays hidden even if the detail
     * carries a live URL.
     */
    boolean jumpFromLive = false;
    public TextView salePriceView;
    private ImageView selfSupportIcon;
    private ImageView farmerImage;
    private TextView farmerName;
    private RelativeLayout chooseTagLayout;
    private LinearLayout extraLayout;
    private String lastTag;
    /**
     * The last purchase action chosen ("shopCar", "buy" or "spec"), sent to the cart screen as
     * "type".
     */
    private String purchaseType;
    private TextView saleCountView;
    private ImageView playIcon;
    private TextView goodsNameView;
    private String defaultBuyMainId;
    @BindView(R.id.tv_contact_service)
    TextView mTvContactService;
    /**
     * Read after the detail is bound. When true, the spec chooser and coupon row are hidden and
     * loadDetailData skips the coupon request.
     */
    private boolean fromShopSell = false;
    private TextView shopAddr;
    /**
     * Holds the last non-empty coupon list, so the coupon click and the dialog read the same data.
     */
    List<CouponBean> couponList;
    @BindView(R.id.banner_container)
    FrameLayout mBannerContainer;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.tv_shop_car)
    TextView tvShopCar;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.bottom)
    LinearLayout llBottom;
    @BindView(R.id.live_entry)
    ImageView mLiveEntry;
    @BindView(R.id.scroll_text)
    TextView mScrollText;
    @BindView(R.id.tv_goods_desc)
    TextView mTvGoodsDesc;
    @BindView(R.id.tv_old_price)
    TextView mTvOldPrice;
    @BindView(R.id.scrollview)
    GradationScrollView mScrollView;
    @BindView(R.id.tv_newcomer_price)
    TextView mTvNewcomerPrice;
    @BindView(R.id.tv_newcomer_reduce)
    TextView mTvNewComerReduce;
    @BindView(R.id.tv_coupon1)
    TextView mTvCoupon1;
    @BindView(R.id.tv_coupon2)
    TextView mTvCoupon2;
    @BindView(R.id.tv_enter_shop)
    TextView mTvEnterShop;
    @BindView(R.id.tv_spell_save)
    TextView mTvSpellSave;
    @BindView(R.id.tv_oneself_get)
    TextView mTvOneSelfGet;
    SimpleRecyclerAdapter dialogAdapter;
    /**
     * Created on first use and reused after that, so the same dialog instance toggles between
     * shown and dismissed.
     */
    GetCouponDialog getCouponDialog;

    /**
     * Butter Knife routes the listed view ids here. Buy, cart and spec all go to the same cart
     * screen and differ only in the type string.
     */
    @OnClick({R.id.kefu, R.id.tv_contact_service, R.id.live_entry, R.id.ll_counpon, R.id.tv_attention,
            R.id.tv_buy, R.id.tv_shop_car, R.id.ll_spell_save, R.id.tv_home, R.id.tv_enter_shop, R.id.tv_contact_service1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.kefu:
            case R.id.tv_contact_service: //客服
                contactService();
                break;
            case R.id.tv_attention: //收藏
                onAttentionClick();
                break;
            case R.id.tv_shop_car:
                // purchaseType is stored before navigating, so the field always holds the most
                // recent choice.
                purchaseType = "shopCar";
                openCartWithType(purchaseType);
                break;
            case R.id.tv_buy:
                purchaseType = "buy";
                openCartWithType(purchaseType);
                break;
            case R.id.tv_home: // 首页
                goToHome();
                break;
            case R.id.live_entry://直播入口
                // The audience screen opens only when a live URL exists. It gets the record id,
                // the pull URL and the stream id, the last under the key "liveRoodId".
                if (commodityDetail != null && !TextUtils.isEmpty(commodityDetail.liveUrl)) {
                    ARouter.getInstance().build("/live/zhibo/audience/LiveAudienceActivity").
                            withString("liveRecordId", commodityDetail.liveRecordId).
                            withString("livePullUrl", commodityDetail.liveUrl).
                            withString("liveRoodId", commodityDetail.liveStreamId).greenChannel().navigation();
                }
                break;
            case R.id.ll_counpon://点击领取优惠券
                // When either Hawk check fails, the login screen opens instead. With a null or
                // empty couponList the click does nothing.
                if (Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key")
                        && Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null) {
                    if (couponList != null && couponList.size() > 0) {
                        showCouponDialog();
                    }
                } else {//未登录跳转到登录界面
                    ARouter.getInstance().build("/login/LoginActivity").greenChannel().navigation();
                }

                break;
            case R.id.ll_spell_save://查看拼团详情

                // Does nothing until a detail object is present.
                openSpellGroupDetail();

                break;
            case R.id.tv_enter_shop: // 进入店铺
                openFarmerDetail();
                break;
        }
    }

    /**
     * The detail comes from the arguments rather than through this callback, so these two leave
     * the bound views unchanged.
     */
    @Override
    public void loadSuccess(AppCommodityDetailDTO dto) {
    }

    @Override
    public void loadFailure() {

    }

    /**
     * Shows at most two coupon labels. Example: useCondition 0 with denomination 5 gives "直减¥5";
     * useCondition 100 with denomination 10 gives "满¥100减¥10". A null or empty list hides the row
     * and leaves couponList as it was.
     */
    @Override
    public void loadCouponSuccess(List<CouponBean> coupons) {

        if (coupons == null || coupons.size() == 0) {
            mLlCounpon.setVisibility(View.GONE);
            return;
        }
        couponList = coupons;
        mLlCounpon.setVisibility(View.VISIBLE);
        CouponBean bean = coupons.get(0);
        // A first coupon with a null useCondition leaves mTvCoupon1 with its earlier text while
        // the row still shows.
        if (bean.useCondition != null) {
            if (bean.useCondition == 0) {
                mTvCoupon1.setText("直减\u00a5" + bean.denomination);
            } else {
                mTvCoupon1.setText("满\u00a5" + (bean.useCondition) + "减\u00a5" + (bean.denomination));
            }
        }
        // The second label shows only when a second coupon exists and has a condition; otherwise
        // it is hidden, so a shorter list never leaves stale text visible.
        if (coupons.size() >= 2) {
            CouponBean bean1 = coupons.get(1);
            if (bean1.useCondition != null) {
                mTvCoupon2.setVisibility(View.VISIBLE);
                if (bean1.useCondition == 0) {
                    mTvCoupon2.setText("直减\u00a5" + bean1.denomination);
                } else {
                    mTvCoupon2.setText("满\u00a5" + (bean1.useCondition) + "减\u00a5" + (bean1.denomination));
                }
            } else {
                mTvCoupon2.setVisibility(View.GONE);
            }

        } else {
            mTvCoupon2.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the dialog: if it is already added, it is dismissed; otherwise it is shown. The cast
     * to Serializable needs the list to be a serializable List implementation such as ArrayList,
     * or it throws ClassCastException.
     */
    private void showCouponDialog() {
        if (getCouponDialog == null)getCouponDialog = new GetCouponDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("couponList", (Serializable) couponList);
        getCouponDialog.setArguments(bundle);
        if (getCouponDialog.isAdded()){
            getCouponDialog.dismiss();
        } else getCouponDialog.show(getActivity().getSupportFragmentManager(), "getCoupon");
    }

    /**
     * Opens the group-buy detail with the detail's groupBuyMainId converted to a string.
     */
    private void openSpellGroupDetail() {
        if (commodityDetail != null) {
            ARouter.getInstance().build("/strict/group/detail/SpellGroupDetailFragment").
                    withString("buyMainId", String.valueOf(commodityDetail.groupBuyMainId)).greenChannel().navigation();
        }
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
    protected int setLayoutId() {
        return R.layout.fm_commodity_detail_new;
    }

    /**
     * Handles the call_shop and frame_layout views through View.OnClickListener; any other id is
     * ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.call_shop:
                contactService();
                break;
            case R.id.frame_layout:
                openFarmerDetail();
                break;
        }
    }

    /**
     * Sends the whole detail object to the cart screen as a serializable extra. Navigating with
     * the activity as context lets ARouter apply the enter transition.
     */
    private void openCartWithType(String type) {
        ARouter.getInstance().build("/strict/commodity/detail/cart/CommodityAddCartActivity").
                withSerializable("dto", commodityDetail).
                withString("type", type).
                withBoolean("isItemNEW", newcomerFlag).// 是否是新人商品
                        withString("discount", discountRate).// 新人商品折扣比例
                        withTransition(R.anim.dialog_enter, 0).
                greenChannel().navigation(getActivity());
    }

    /**
     * Opens the home screen with position 1 and skips interceptors through greenChannel.
     */
    private void goToHome() {
        ARouter.getInstance().build("/core/HomeActivity").withInt("position", 1).
                greenChannel().navigation();
    }

    /**
     * The order matters: the views must exist before parseArguments binds data, and fromShopSell
     * must be read before loadDetailData decides whether to request coupons.
     */
    @Override
    protected void initView() {
        super.initView();
        screenWidth = SysUtils.getScreenSize(DcjrApplication.getContext())[0];
        initViews();
        // Hidden by default; parseArguments shows it again only when a live URL exists and the
        // page was not opened from live.
        mLiveEntry.setVisibility(View.GONE);
        parseArguments();
        loadDetailData();
    }

    /**
     * Creates the presenter lazily. onAttentionClick does the same, so whichever runs first
     * creates the one instance the other reuses.
     */
    private void loadDetailData() {
        if (!fromShopSell) {
            if (presenter == null) {
                presenter = new CommodityDetailPresenter(this);
            }
            presenter.loadCouponList(getActivity(), buyMainId);
        }
    }

    CommodityDetailPresenter presenter;

    private void parseArguments() {

        // jumpFromLive is read here, before the live-entry check below depends on it.
        if (getActivity() != null && getActivity() instanceof CommodityDetailActivity) {
            jumpFromLive = ((CommodityDetailActivity) getActivity()).isJumpDetailFromLive;
        }

        if (getArguments() != null) {
            commodityDetail = (AppCommodityDetailDTO) getArguments().
                    getSerializable("STRICTCOMMODITYDETAILBEAN");
            buyMainId = getArguments().getString("buyMainId", defaultBuyMainId);
            if (commodityDetail != null) {
                // 开启直播入口
                if (!TextUtils.isEmpty(commodityDetail.liveUrl) && !jumpFromLive) {
                    mLiveEntry.setVisibility(View.VISIBLE);
                    GlideHelper2.withActivity(getActivity()).asGif().load(R.drawable.live_entry).into(mLiveEntry);
                }
                bindCommodityData();
            }
            // Read after bindCommodityData has already run, so a shop-sell page is bound fully and
            // then has parts hidden by hideForShopSell.
            fromShopSell = getArguments().getBoolean("from_shop_sell", false);

            if (fromShopSell) {
                hideForShopSell();
            }
        }
    }

    /**
     * Requires a non-null commodityDetail and the views found by initViews. Several later steps
     * read newcomerFlag, which this method sets first.
     */
    private void bindCommodityData() {
        //处理新人商品的数据
        discountRate = commodityDetail.discountRate;
        // Any one role equal to "ITEM_NEW" or "Visitor", together with a rate above 0, sets the
        // flag. The loop never clears it, and a non-empty rate must be numeric or Double.valueOf
        // throws NumberFormatException.
        if (commodityDetail.userRoleList != null && commodityDetail.userRoleList.size() > 0) {
            for (int i = 0; i < commodityDetail.userRoleList.size(); i++) {
                //是新人或者游客，商品的折扣率大于0的时候才炫耀新客户商品
                //必须同时满足上面三个条件才能看到新人商品
                if ((commodityDetail.userRoleList.get(i).equals("ITEM_NEW") ||
                        commodityDetail.userRoleList.get(i).equals("Visitor")) &&
                        !TextUtils.isEmpty(commodityDetail.discountRate) && Double.valueOf(commodityDetail.discountRate) > 0) {
                    newcomerFlag = true;
                }
            }
        }
        if (newcomerFlag && !TextUtils.isEmpty(commodityDetail.discountRate) && Double.valueOf(commodityDetail.discountRate) > 0) {
            mLlEnjoyDiscounts.setVisibility(View.VISIBLE);
            // The rate is multiplied by 10 and concatenated as a double: rate "0.8" gives 8.0, so
            // the text reads "新人立享8.0折优惠".
            mTvNewComerReduce.setText("新人立享" + Double.valueOf(commodityDetail.discountRate) * 10 + "折优惠");

            // Newcomer items hide the host's add-cart layout. This branch casts the host again
            // into a local variable that shadows the field of the same name.
            if (getActivity() != null && getActivity() instanceof CommodityDetailActivity) {
                CommodityDetailActivity activity = (CommodityDetailActivity) this.getActivity();
                if (activity.mRlAddCart != null) {
                    activity.mRlAddCart.setVisibility(View.GONE);
                }
            }
        } else {
            mLlEnjoyDiscounts.setVisibility(View.GONE);
            // A reload for a user who is no longer new shows the host's add-cart layout again.
            if (activity != null && activity.mRlAddCart != null) {
                activity.mRlAddCart.setVisibility(View.VISIBLE);
            }
        }

        /**
         *拼团开启展示拼团省多少，隐藏销量
         */
        if (commodityDetail.hasGroup) {
            showSpellGroupSave();
        } else {
            mLlSpellSave.setVisibility(View.GONE);
            saleCountView.setVisibility(View.VISIBLE);
        }
        //收藏
        if (!TextUtils.isEmpty(commodityDetail.getIsFollow())) {
            isFollowed2 = commodityDetail.getIsFollow().equals("1");
            tvAttention.setCompoundDrawablesWithIntrinsicBounds(0, isFollowed2 ? R.drawable.ic_attention :
                    R.drawable.ic_no_attention, 0, 0);
        }
        if (commodityDetail.getShopBuyMainAndCommodityMainVo() != null) {
            ShopBuyMainAndCommodityMainVoBean shopBuyMainAndCommodityMainVo = commodityDetail.getShopBuyMainAndCommodityMainVo();
            // 区分是达人还是甄选
            if (!TextUtils.isEmpty(shopBuyMainAndCommodityMainVo.getSaleType()) &&
                    shopBuyMainAndCommodityMainVo.getSaleType().equals("NORMAL") &&
                    shopBuyMainAndCommodityMainVo.getShopCommodityMainVo() != null &&
                    !TextUtils.isEmpty(shopBuyMainAndCommodityMainVo.getShopCommodityMainVo().getSource()) &&
                    shopBuyMainAndCommodityMainVo.getShopCommodityMainVo().getSource().equals("1")) {

                selfSupportIcon.setVisibility(View.VISIBLE);
                farmerLayout.setVisibility(View.GONE);
                officeLayout.setVisibility(View.VISIBLE);
            } else {
                selfSupportIcon.setVisibility(View.GONE);
                farmerLayout.setVisibility(View.VISIBLE);
                officeLayout.setVisibility(View.GONE);

            }
            // 显示是否支持自提，展示自提标志
            if (!TextUtils.isEmpty(commodityDetail.selfPickup) && commodityDetail.selfPickup.equals("1")) {
                mTvOneSelfGet.setVisibility(View.VISIBLE);
            } else {
                mTvOneSelfGet.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(shopBuyMainAndCommodityMainVo.getSlogan())) {
                mTvGoodsDesc.setVisibility(View.VISIBLE);
                mTvGoodsDesc.setText(shopBuyMainAndCommodityMainVo.getSlogan());
            } else {
                mTvGoodsDesc.setVisibility(View.GONE);
            }

            if (shopBuyMainAndCommodityMainVo.getShopCommodityMainVo() != null) {
                ShopBuyMainAndCommodityMainVoBean.ShopCommodityMainVoBean
                        shopCommodityMainVo = shopBuyMainAndCommodityMainVo.getShopCommodityMainVo();
                // The toolbar title and the goods name both show the commodity name. Calling
                // banner.start after setImages replaces the pages created in initViews.
                mToolbarTitle.setText(shopCommodityMainVo.getCommodityName());
                banner.setImages(shopCommodityMainVo.getCommodityImgList());
                banner.start();
                // With an empty isOpenVideo the play icon keeps its layout visibility; "1" shows
                // it, and any other value hides it while keeping its space.
                if (!TextUtils.isEmpty(shopCommodityMainVo.getIsOpenVideo())) {
                    if (shopCommodityMainVo.getIsOpenVideo().equals("1")) {
                        playIcon.setVisibility(View.VISIBLE);
                    } else {
                        playIcon.setVisibility(View.INVISIBLE);
                    }
                }

                goodsNameView.setText(shopCommodityMainVo.getCommodityName());

                // Sales and initial sales are summed across all specs, and each spec's price and
                // market price is parsed into a list so the minimum and maximum can be found.
                int sum = 0;
                int initial = 0;
                List<Double> prices = new ArrayList<>();
                List<Double> marketPrices = new ArrayList<>();

                if (commodityDetail.getShopBuySpecAndStockVoList() != null
                        && commodityDetail.getShopBuySpecAndStockVoList().size() > 0) {

                    for (int i = 0; i < commodityDetail.getShopBuySpecAndStockVoList().size(); i++) {
                        // Each spec has its own try block, so a spec that throws keeps only what
                        // was added before the throw. For example, its sales are counted but its
                        // prices are left out if price parsing fails.
                        try {
                            sum += commodityDetail.getShopBuySpecAndStockVoList().get(i).getSales();
                            initial += commodityDetail.getShopBuySpecAndStockVoList().get(i).getInitialSales();

                            prices.add(commodityDetail.getShopBuySpecAndStockVoList().
                                    get(i) == null ? 0 : Double.valueOf(commodityDetail.
                                    getShopBuySpecAndStockVoList().get(i).getPrice()));
                            marketPrices.add(commodityDetail.getShopBuySpecAndStockVoList().
                                    get(i) == null ? 0 : Double.valueOf(commodityDetail.
                                    getShopBuySpecAndStockVoList().get(i).getMarketPrice()));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Shows actual plus initial sales: specs with sales 3 and 5 and initial sales 10
                // and 0 show "销量 18".
                saleCountView.setText("销量 " + (sum + initial));
                if (newcomerFlag && !TextUtils.isEmpty(commodityDetail.discountRate) && Double.valueOf(commodityDetail.discountRate) > 0) {
                    newcomerFlag = true;
                    mTvNewcomerPrice.setVisibility(View.VISIBLE);
                    mTvOldPrice.setVisibility(View.VISIBLE);
                    // Collections.min and max throw on an empty list, so a price is set only when
                    // at least one spec price parsed (no spec, or none parsed, leaves it blank).
                    // Equal min and max show one price, otherwise a range; prices 10 and 20 at
                    // rate 0.8 give a range built from 8 and 16, then formatted by calculateProfit.
                    if (prices.size() > 0) {
                        if (Collections.min(prices).equals(Collections.max(prices))) {
                            salePriceView.setText(SysUtils.calculateProfit(Collections.min(prices) * Double.valueOf(commodityDetail.discountRate)));
                        } else
                            salePriceView.setText(SysUtils.calculateProfit(Collections.min(prices) * Double.valueOf(commodityDetail.discountRate))
                                    + "-" + SysUtils.calculateProfit(Collections.max(prices) * Double.valueOf(commodityDetail.discountRate)));
                    }
                    // Market prices are shown undiscounted and struck through, as one value or a
                    // min-max range, again only when one parsed.
                    if (marketPrices.size() > 0) {
                        if (Collections.min(marketPrices).equals(Collections.max(marketPrices))) {
                            mTvOldPrice.setText("原价\uffe5" + SysUtils.calculateProfit(Collections.min(marketPrices)));
                            mTvOldPrice.getPaint().setFlags(mTvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        } else {
                            mTvOldPrice.setText(SysUtils.calculateProfit(Collections.min(marketPrices)) + "-" + SysUtils.calculateProfit(Collections.max(marketPrices)));
                            mTvOldPrice.getPaint().setFlags(mTvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        }
                    }
                } else {
                    // Clears the flag when the discount does not apply, so the cart screen gets
                    // false as well.
                    newcomerFlag = false;
                    mTvNewcomerPrice.setVisibility(View.GONE);
                    mTvOldPrice.setVisibility(View.GONE);
                    // Without the newcomer discount only the sale price shows, as one value or a
                    // min-max range (when one parsed), and the newcomer and old-price labels are
                    // hidden.
                    if (prices.size() > 0) {
                        if (Collections.min(prices).equals(Collections.max(prices))) {
                            salePriceView.setText(SysUtils.calculateProfit(Collections.min(prices)));
                        } else {
                            salePriceView.setText(SysUtils.calculateProfit(Collections.min(prices))
                                    + "-" + SysUtils.calculateProfit(Collections.max(prices)));
                        }
                    }
                }


                // Loads the shop avatar with corner radius 6 and a default placeholder, and shows
                // the shop name. The rating is set only for a non-empty score, which must parse as
                // a float.
                if (commodityDetail.getAppFarmerDTO() != null) {
                    GlideHelper.getInstance().loadRoundImage(this, commodityDetail.
                                    getAppFarmerDTO().getShopHeadImg(),
                            farmerImage, 6, R.mipmap.default_avt);
                    farmerName.setText(commodityDetail.getAppFarmerDTO().getShopName());

                    //店铺评分
                    if (!TextUtils.isEmpty(commodityDetail.getAppFarmerDTO().getShopScore())) {
                        shopRatingBar.setRating(Float.valueOf(commodityDetail.getAppFarmerDTO().getShopScore()));
                    }
                }
            }
        }
        // A new listener is set on each bind, replacing any earlier one.
        playIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVideo();
            }
        });
        // loadWebDetail reads getShopBuyMainAndCommodityMainVo without a null check, so the detail
        // must carry it.
        loadWebDetail(commodityDetail);
    }

    /**
     * Shows the group saving as received in the detail, prefixed with the full-width yuan sign,
     * and hides the sales count it replaces.
     */
    private void showSpellGroupSave() {
        mLlSpellSave.setVisibility(View.VISIBLE);
        saleCountView.setVisibility(View.GONE);
        mTvSpellSave.setText("拼团省\uffe5" + commodityDetail.groupSaveMoney);
    }

    /**
     * Must run before any binding: it finds every view that bindCommodityData and the listeners
     * use, relying on mContentView from the base fragment.
     */
    private void initViews() {

        if (getActivity() != null && getActivity() instanceof CommodityDetailActivity) {
            activity = (CommodityDetailActivity) getActivity();
        }

        banner = (Banner) mContentView.findViewById(R.id.banner);
        farmerLayout = (LinearLayout) mContentView.findViewById(R.id.ll_farmer);
        officeLayout = (LinearLayout) mContentView.findViewById(R.id.ll_office);
        storeNameView = (TextView) mContentView.findViewById(R.id.tv_store_name);
        // Sizes the banner as a square as wide as the screen and sets a 3000 ms delay between
        // pages.
        int w = SysUtils.getScreenSize(getActivity())[0];
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w, w);
        banner.setLayoutParams(lp);
        banner.setBannerAnimation(Transformer.Default);
        banner.setImageLoader(new BannerGlideImageLoader());
        banner.setBannerStyle(2);
        banner.setDelayTime(3000);
        banner.start();
        playIcon = (ImageView) mContentView.findViewById(R.id.iv_play);
        goodsNameView = (TextView) mContentView.findViewById(R.id.tv_goods_name);
        selfSupportIcon = (ImageView) mContentView.findViewById(R.id.iv_self_support);
        salePriceView = (TextView) mContentView.findViewById(R.id.tv_sale_price);
        saleCountView = (TextView) mContentView.findViewById(R.id.tv_sale_count);
        farmerImage = (ImageView) mContentView.findViewById(R.id.iv_farmer);
        farmerName = (TextView) mContentView.findViewById(R.id.tv_farmer_name);
        shopRatingBar = (RatingBar) mContentView.findViewById(R.id.rating_bar);
        chooseTagLayout = (RelativeLayout) mContentView.findViewById(R.id.rl_choose_tag);
        detailWebView = (ScrollWebView) mContentView.findViewById(R.id.scroll_web_view);

        chooseTagLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                purchaseType = "spec";
                openCartWithType(purchaseType);
            }
        });
        // Fades between the two host title bars over one screen width of scroll. For example, with
        // screenWidth 1080 and y 540, alpha is 0.5: the black bar and the divider view are at 0.5
        // and the gray bar at 0.5. At y 1080 or more the black bar is fully shown. The resulting
        // alphas are saved on the activity.
        mScrollView.setScrollViewListener(new GradationScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged2(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
                if (activity != null) {
                    if (y <= 0) {
                        activity.mRlTitleBarBlack.setAlpha(0);
                        activity.mRlTitleBarGray.setAlpha(1);
                        activity.mView.setAlpha(0);
                    } else if (y < screenWidth) {
                        float alpha = (float) y / screenWidth;
                        activity.mRlTitleBarBlack.setAlpha(alpha);
                        activity.mRlTitleBarGray.setAlpha(1 - alpha);
                        activity.mView.setAlpha(alpha);
                    } else {
                        activity.mRlTitleBarBlack.setAlpha(1);
                        activity.mRlTitleBarGray.setAlpha(0);
                        activity.mView.setAlpha(1);
                    }
                    activity.initialGrayAlpha = activity.mRlTitleBarGray.getAlpha();
                    activity.initialBlackAlpha = activity.mRlTitleBarBlack.getAlpha();
                }
            }
        });

    }

    /**
     * Returns when the commodity data or its video URL is missing. On Wi-Fi the video opens at
     * once; otherwise a confirm dialog asks first, and that path navigates without greenChannel,
     * so ARouter interceptors run on it.
     */
    private void playVideo() {
        if (commodityDetail == null || commodityDetail.getShopBuyMainAndCommodityMainVo() == null ||
                commodityDetail.getShopBuyMainAndCommodityMainVo().getShopCommodityMainVo() == null) {
            return;
        }
        final ShopBuyMainAndCommodityMainVoBean.ShopCommodityMainVoBean commodity =
                commodityDetail.getShopBuyMainAndCommodityMainVo().getShopCommodityMainVo();
        if (TextUtils.isEmpty(commodity.getGoodsVideo())) return;
        if (NetworkUtils.isWifiActive(getActivity())) {
            ARouter.getInstance().build("/strict/commodity/detail/VideoActivity").
                    withString("title", commodity.getCommodityName()).
                    withString("url", commodity.getGoodsVideo()).greenChannel().navigation();
        } else {
            final ConfirmDialogHelper dialog = new ConfirmDialogHelper(getActivity());
            dialog.show("检测到您未处于WIFI状态", "", "继续", "取消");
            dialog.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {
                @Override
                public void onCloseClick() {
                    dialog.dismiss();
                }

                @Override
                public void onConfirmClick() {
                    dialog.dismiss();
                    ARouter.getInstance().build("/strict/commodity/detail/VideoActivity").
                            withString("title", commodity.getCommodityName()).
                            withString("url", commodity.getGoodsVideo()).
                            navigation();
                }
            });
        }
    }

    /**
     * Builds the page URL from the configured server URL, the shop detail path and the commodity
     * id, then sets up JavaScript, DOM storage, single-column layout and image loading.
     */
    private void loadWebDetail(AppCommodityDetailDTO dto) {
        int commodityId = dto.getShopBuyMainAndCommodityMainVo().getCommodityId();
        detailWebView.loadUrl(AppConfig.HttpUrlConfig.server_url + "page/shop/shopDetail?id=" + commodityId);
        detailWebView.getSettings().setJavaScriptEnabled(true);
        detailWebView.getSettings().setUseWideViewPort(false);
        detailWebView.getSettings().setLoadsImagesAutomatically(true);
        detailWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            detailWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        detailWebView.getSettings().setDomStorageEnabled(true);

        detailWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (detailWebView != null) {
                    detailWebView.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 默认处理会取消加载，不信任无效证书
                super.onReceivedSslError(view, handler, error);

            }
        });


    }


    private void openShoppingCart() {
        ARouter.getInstance().build("/core/SingleFragmentActivity").
                withString("FRAGMENT_NAME", "/strict/cart/ShoppingCartFragment").
                greenChannel().navigation();
    }


    /**
     * Returns when the detail or its farmer data is missing; otherwise it opens the farmer detail
     * page by farmer id.
     */
    private void openFarmerDetail() {
        if (commodityDetail == null) return;
        AppCommodityDetailDTO.AppFarmerDTOBean appFarmerDTO = commodityDetail.getAppFarmerDTO();
        if (appFarmerDTO == null) return;
        ARouter.getInstance().build("/core/SingleFragmentActivity").
                withString("FRAGMENT_NAME", "/strict/farmer/detail/FarmerDetailFragment").
                withString("id", appFarmerDTO.getFarmerId()).
                greenChannel().navigation();
    }

    /**
     * ChatHelper decides whether onConfirm runs. On confirm, it logs into chat with stored
     * credentials when both are present and ignores any exception. It then opens a chat about this
     * commodity, sending the current sale-price text, so the price is whatever bindCommodityData
     * displayed. That call also reads the commodity data chain without null checks.
     */
    private void contactService() {
        ChatHelper.getInstance().judgeIsRegisterKeFu(mActivity, new ConfirmCallback() {
            @Override
            public void onConfirm() {
                try {
                    UserBean account = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
                    if (account != null && !TextUtils.isEmpty(account.huanxinUsername) && !TextUtils.isEmpty(account.huanxinPassword)) {
                        HyChatManager.getInstance().login2(account.huanxinUsername, account.huanxinPassword);
                        HyChatManager.getInstance().loginChatServer(account.huanxinUsername, account.huanxinPassword);
                    }
                } catch (Exception e) {
                }

                if (commodityDetail != null && commodityDetail.getAppFarmerDTO() != null &&
                        !TextUtils.isEmpty(commodityDetail.getAppFarmerDTO().getFarmerId())) {
                    ChatHelper.getInstance().chooseJump(getActivity(), commodityDetail.getAppFarmerDTO().getFarmerId(),
                            commodityDetail.getShopBuyMainAndCommodityMainVo().getShopCommodityMainVo().getCommodityName(),
                            salePriceView.getText().toString().trim(),
                            commodityDetail.getShopBuyMainAndCommodityMainVo().getShopCommodityMainVo().getCommodityImg(),
                            commodityDetail.h5ShopDetailUrl);
                }
            }

            @Override
            public void onCancel() {

            }
        });

    }

    /**
     * Used only for shop-sell pages: it hides the spec chooser and the coupon row.
     */
    private void hideForShopSell() {
        chooseTagLayout.setVisibility(View.GONE);
        mLlCounpon.setVisibility(View.GONE);
    }


    /**
     * Follows or unfollows the shown commodity (type "shop", its buy-main id); the icon flips in
     * the success callbacks.
     */
    private void onAttentionClick() {
        if (commodityDetail == null || commodityDetail.getShopBuyMainAndCommodityMainVo() == null) return;
        String shopBuyMainId = String.valueOf(commodityDetail.getShopBuyMainAndCommodityMainVo().getShopBuyMainId());
        // The presenter is created lazily, the same way as in loadDetailData.
        if (presenter == null) {
            presenter = new CommodityDetailPresenter(this);
        }
        if (isFollowed2) {
            presenter.removeAttention(getActivity(), "shop", shopBuyMainId);
        } else {
            presenter.addAttention(getActivity(), "shop", shopBuyMainId);
        }
    }

    /**
     * The state and icon change only in these success callbacks, so a failed request leaves both
     * as they were.
     */
    @Override
    public void addAttentionSuccess() {
        isFollowed2 = true;
        tvAttention.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_attention, 0, 0);
    }

    @Override
    public void removeAttentionSuccess() {
        isFollowed2 = false;
        tvAttention.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_no_attention, 0, 0);
    }


    /**
     * The store callbacks belong to the contract and do nothing on this page.
     */
    @Override
    public void loadStoreListSuc(List<OrderStoreBean> orderStoreBeanList) {

    }

    @Override
    public void loadStoreInfoFailure() {

    }

    @Override
    public void querySoreInfoSuc(OrderStoreBean orderStoreBean) {

    }
}

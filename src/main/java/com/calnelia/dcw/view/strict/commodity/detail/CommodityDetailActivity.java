/*
 * Shows one purchasable commodity, keyed by the buyMainId read from the intent. initView reads the
 * extras and then asks the presenter to load. loadSuccess stores the DTO, works out the new-user
 * flag, the cart badge and the share fields, and then builds four tab fragments. While swiping off
 * the first tab, two stacked title bars cross-fade with the page offset. The bottom-bar and
 * title-bar taps open the cart, the add-to-cart page, customer service or sharing. Several of
 * these are refused when the screen was opened from the shop-selling page. Login and logout events
 * reload the detail only when the last load marked the user as new.
 */
package com.calnelia.dcw.view.strict.commodity.detail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.minovik.module_compliance.ComplianceHelper;
import com.minovik.module_compliance.ConfirmCallback;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.goods.AppCommodityDetailDTO;
import com.calnelia.dcw.bean.goods.CouponBean;
import com.calnelia.dcw.bean.goods.ShopBuyMainAndCommodityMainVoBean;
import com.calnelia.dcw.bean.goods.ShopBuySpecAndStockVoListBean;
import com.calnelia.dcw.bean.order.OrderStoreBean;
import com.calnelia.dcw.hy.HyChatManager;
import com.calnelia.dcw.share.ShareManager;
import com.calnelia.dcw.utils.ChatHelper;
import com.calnelia.dcw.view.NewbornZone.NewbornZoneRequest;
import com.calnelia.dcw.view.strict.home_update.ColorTransitionTitleView;
import com.calnelia.dcw.fresh.cart.order.NoScrollViewPager;
import com.calnelia.dcw.widget.TabFragmentAdapter3;
import com.calnelia.dcw.widget.magic_indicator.MagicIndicator;
import com.calnelia.dcw.widget.magic_indicator.ViewPagerHelper;
import com.calnelia.dcw.widget.magic_indicator.buildins.UIUtil;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.CommonNavigator;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.user.UserBean;
import com.orhanobut.hawk.Hawk;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品详情
 * */
@Route(path = "/strict/commodity/detail/CommodityDetailFragment")
public class CommodityDetailActivity extends BaseActivity implements CommodityDetailContract.CommodityDetailView {


    /**
     * Presenter for the detail request. It is created once in initPresenter and reused for the
     * reloads on login and logout.
     */
    CommodityDetailPresenter presenter;
    @BindView(R.id.viewpager)
    NoScrollViewPager mViewpager;
    @BindView(R.id.tv_message_num)
    TextView mTvMessageNum;
    //标题栏
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    /**
     * Base alpha for the gray title bar during page-0 swipes. Its alpha is this value minus the
     * offset, so a base of 1 and an offset of 0.3 give 0.7.
     */
    float initialGrayAlpha = 1;
    /**
     * Base alpha for the black title bar and the divider view during page-0 swipes. Their alpha is
     * this value plus the offset, so a base of 0 and an offset of 0.3 give 0.3.
     */
    float initialBlackAlpha = 0;
    /**
     * Last offset seen while scrolling from page 0. It is added back when a drag starts, so the
     * captured base alphas match the resting page-0 look.
     */
    private float lastPageOffset = 0;
    TabFragmentAdapter3 pagerAdapter;
    /**
     * Set by onPageSelected. It decides whether a drag captures new base alphas, which page a
     * reload returns to, and whether the title bars are reset after a load.
     */
    int currentPage;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.rl_titlebar_gray)
    RelativeLayout mRlTitleBarGray;
    @BindView(R.id.rl_titlebar_black)
    LinearLayout mRlTitleBarBlack;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.iv_back_gray)
    ImageView mIvBackGray;
    @BindView(R.id.iv_share_gray)
    ImageView mIvShareGray;
    //采购底部栏
    @BindView(R.id.bottom)
    LinearLayout mBottom;

    CommodityDetailNewFragment detailFragment;
    AppCommodityDetailDTO detailDto;

    /**
     * Last action sent to the add-to-cart page: "shopCar" for adding to the cart, "buy" for buying
     * now.
     */
    String action = "";
    @BindView(R.id.iv_shop_car)
    ImageView mIvShopCar;
    @BindView(R.id.iv_shop_car_gray)
    ImageView mIvShopCarGray;
    @BindView(R.id.tv_shop_car)
    TextView mTvShopCar;
    @BindView(R.id.kefu)
    TextView mKefu;
    @BindView(R.id.rl_add_cart)
    public RelativeLayout mRlAddCart;
    @BindView(R.id.rl_buy)
    RelativeLayout mRlBuy;
    @BindView(R.id.ll_single_buy)
    LinearLayout mLlSingleBuy;


    @BindView(R.id.tv_single_buy)
    TextView mTvSingleBuy;

    @BindView(R.id.tv_spell_buy)
    TextView mTvSpellBuy;

    private String[] tabTitles = new String[]{"商品","详情","评价","推荐"};

    @BindView(R.id.tv_buy)
    TextView mTvBuy;
    /**
     * Key of this detail. It is used for loading, for sharing and in the detail tab's arguments.
     */
    private String buyMainId;

    boolean hasLoaded = false;

    public boolean isItemNew = false;//是否是新人首单
    /**
     * Sends new-user tracking events. Every call site sends only when isItemNew is true.
     */
    NewbornZoneRequest newbornTracker;
    /**
     * Raw discountRate from the last load, passed on to the add-to-cart page as "discount".
     */
    public String mDiscount;
    public boolean isJumpDetailFromLive = false;//是否是从直播跳转

    @BindView(R.id.tv_newcomer)
    public TextView mTvNewComer;
    public ShopApiLoader mStrictLoader;
    private boolean fromShopSell = false;//用于判断是否从店铺销售页面过来的，如果是则不能进行某些操作


    @Override
    protected void initView() {
        super.initView();
        // The intent must carry extras here, since getExtras() returns null when there are none.
        buyMainId = getIntent().getExtras().getString("buyMainId");

        if (getIntent()!=null && getIntent().hasExtra("jumpDetailFromLive")){//判断标志位
            isJumpDetailFromLive = getIntent().getExtras().getBoolean("jumpDetailFromLive");
        }

        if(getIntent()!=null && getIntent().hasExtra("from_shop_sell")){
            fromShopSell = getIntent().getBooleanExtra("from_shop_sell",false);
            if(fromShopSell){
                // Hides the share and cart icons. The tap handlers also check isPreviewMode, so
                // blocked actions still toast if reached.
                hideShareViews();
            }
        }

        // Must come after buyMainId is read, because loadDetail uses it.
        initPresenter();

        if (newbornTracker == null) {
            newbornTracker = new NewbornZoneRequest();
        }

        // Cleared first so that running initView again does not add the three names twice.
        platformNames.clear();
        platformNames.add("PLATFORM_SINA");
        platformNames.add("PLATFORM_WEIXIN");
        platformNames.add("PLATFORM_QQ");
    }

    private void initPresenter() {
        if (presenter == null) {
            // Created once and then reused by the login and logout reloads.
            presenter = new CommodityDetailPresenter(this);
        }
        presenter.loadDetail(getActivity(), buyMainId);
    }

    private String businessType; //从接口得到，17->企业团购

    @Override
    public void loadSuccess(AppCommodityDetailDTO bean) {
        // Reset before the null check, so a null result leaves the flag false and detailDto null.
        // The tabs and badge then keep their previous state.
        isItemNew = false;
        this.detailDto = bean;
        if (bean == null) return;

        mDiscount = bean.discountRate;

        if (bean.userRoleList != null && bean.userRoleList.size() > 0) {
            for (int i = 0; i < bean.userRoleList.size(); i++) {//type:ITEM_NEW
                // The flag is set for an "ITEM_NEW" or "Visitor" role only when the discount rate
                // parses as a number above 0. For example, roles ["Visitor"] with rate "0.8" give
                // true. A rate of "0" keeps scanning the remaining roles and ends false. The rate
                // must be numeric text, or Double.valueOf throws.
                if ((bean.userRoleList.get(i).equals("ITEM_NEW") || bean.userRoleList.get(i).equals("Visitor")) && !TextUtils.isEmpty(bean.discountRate)) {
                    if (Double.valueOf(bean.discountRate) > 0) {
                        isItemNew = true;
                        break;
                    }
                }
            }
        }

        // The badge is shown for a positive cart size and hidden otherwise.
        if (bean != null && bean.shopCarSize > 0) {
            mTvMessageNum.setVisibility(View.VISIBLE);
            mTvMessageNum.setText(bean.shopCarSize + "");
        } else {
            mTvMessageNum.setVisibility(View.GONE);
        }

        // These fields feed the cart route and sharing. They are only overwritten when present, so
        // a load without them keeps the previous values.
        if (bean.getShopBuyMainAndCommodityMainVo() != null) {
            businessType = bean.getShopBuyMainAndCommodityMainVo().getBusinessType();
            if (bean.getShopBuyMainAndCommodityMainVo().getShopCommodityMainVo() != null) {
                ShopBuyMainAndCommodityMainVoBean.ShopCommodityMainVoBean shopCommodityMainVo = bean.getShopBuyMainAndCommodityMainVo().getShopCommodityMainVo();
                commodityImg = shopCommodityMainVo.getCommodityImg();
                commodityName = shopCommodityMainVo.getCommodityName();
            }
        }
        if (bean.getShopBuySpecAndStockVoList() != null && bean.getShopBuySpecAndStockVoList().size() > 0) {
            // Only the first spec supplies the price and spec name used when sharing.
            ShopBuySpecAndStockVoListBean vListBean = bean.getShopBuySpecAndStockVoList().get(0);
            price = vListBean.getPrice();
            specName = vListBean.getSpecName();
        }

        // initTabs reads the main VO and its commodity VO without checks, so both must be present
        // in a successful result.
        initTabs(bean);
        if (isItemNew && newbornTracker != null) {
            newbornTracker.sendRequest(this, "SCAN_ITEM_DETAIL", "NEW_USER");
        }
    }

    @Override
    public void loadFailure() {
        // A failed load closes the screen the same way as the back button.
        onBackPressed();
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    public void loadCouponSuccess(List<CouponBean> list) {
        if (list == null) {
            return;
        }
    }

    @Override
    public void addAttentionSuccess() {

    }

    @Override
    public void removeAttentionSuccess() {

    }

    @Override
    public void loadStoreInfoFailure() {
    }

    @Override
    public void loadStoreListSuc(List<OrderStoreBean> data) {
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @OnClick({
            R.id.iv_back, R.id.iv_back_gray, R.id.iv_share, R.id.iv_share_gray, R.id.iv_shop_car, R.id.iv_shop_car_gray, R
            .id.tv_shop_car, R.id.kefu,R.id.rl_buy,R.id.tv_buy, 2131363391
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.iv_back_gray:
                onBackPressed();
                break;

            case R.id.iv_share:
            case R.id.iv_share_gray:
                share();
                break;
            case R.id.iv_shop_car:
            case R.id.iv_shop_car_gray:
                //打开购物车
                openShoppingCart();
                break;
            case R.id.tv_shop_car: {
                //添加到购物车
                if (!isPreviewMode()) {
                    action = "shopCar";
                    openAddCart(action);
                }
            }
            break;

            case R.id.rl_buy:
            case R.id.tv_buy:
                //立即购买
                if (!isPreviewMode()) {
                    action = "buy";
                    openAddCart(action);
                }
                // This is outside the preview check, so the event is sent even when the purchase
                // itself was blocked.
                if (isItemNew && newbornTracker != null) {
                    newbornTracker.sendRequest(this, "CLICK_ITEM_DEDAIL_BUY", "NEW_USER");
                }
                break;

            case R.id.kefu:
                //客服
                if (!isPreviewMode()) {
                    openKefu();
                }
                break;
        }
    }


    /**
     * 打开加购物车界面
     */
    private void openAddCart(String mAction) {
        // Hands over the last loaded DTO with the action and the new-user state. The transition
        // sets dialog_enter for the incoming page and no animation for this one.
        ARouter.getInstance().build("/strict/commodity/detail/cart/CommodityAddCartActivity")
                .withSerializable("dto", detailDto)
                .withString("type", mAction)
                .withBoolean("isItemNEW", isItemNew)
                .withString("discount", mDiscount)
                .withTransition(R.anim.dialog_enter, 0)
                .navigation(getActivity());
    }

    /**
     * 打开购物车界面
     */
    private void openShoppingCart() {
        String jump_type = "";
        // Business type "17" opens the cart with jump_type "enterprise_group". Any other value,
        // including null, sends an empty jump_type.
        if ("17".equals(businessType)) {
            jump_type = "enterprise_group";//企业团购
        }
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/strict/cart/ShoppingCartFragment")
                .withString("jump_type",jump_type)
                .greenChannel().navigation();
    }

    /**
     * 打开客服页面
     */
    private void openKefu() {

        // The chat login and jump below run only if the helper confirms. A cancel does nothing.
        ChatHelper.getInstance().judgeIsRegisterKeFu(CommodityDetailActivity.this, new ConfirmCallback() {
            @Override
            public void onConfirm() {
                try {
                    // The chat login needs both credentials non-empty. Any exception here is
                    // swallowed, so the jump below is still attempted.
                    UserBean userBean = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
                    if (userBean != null) {
                        if (!TextUtils.isEmpty(userBean.huanxinUsername)
                                && !TextUtils.isEmpty(userBean.huanxinPassword)) {
                            HyChatManager.getInstance().login2(userBean.huanxinUsername, userBean.huanxinPassword);
                            HyChatManager.getInstance().loginChatServer(userBean.huanxinUsername, userBean.huanxinPassword);
                        }
                    }
                } catch (Exception e) {

                }

                // Only the farmer id is checked. The call also reads the main VO, its commodity VO
                // and the detail fragment's salePriceView, so all of them must exist by the time
                // the user taps.
                if (detailDto != null && detailDto.getAppFarmerDTO() != null && !TextUtils.isEmpty(detailDto.getAppFarmerDTO().getFarmerId())) {
                    ChatHelper.getInstance().chooseJump(getActivity(), detailDto.getAppFarmerDTO().getFarmerId(),
                            detailDto.getShopBuyMainAndCommodityMainVo().getShopCommodityMainVo().getCommodityName()
                            , detailFragment.salePriceView.getText().toString().trim(), detailDto.getShopBuyMainAndCommodityMainVo().getShopCommodityMainVo().getCommodityImg(), detailDto.h5ShopDetailUrl);
                }
            }

            @Override
            public void onCancel() {

            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subInvoke(EventMessages.LoginSuccessEvent event) {
        // Reloads only when the last load set isItemNew. That load resets the flag and derives it
        // again from the new roles.
        if (presenter != null && isItemNew) {
            presenter.loadDetail(getActivity(), buyMainId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subInvoke(EventMessages.LogoutEvent event) {
        if (presenter != null && isItemNew) {
            presenter.loadDetail(getActivity(), buyMainId);
        }
    }

    /**
     * 如果是从店铺正在销售页面打开的，则隐藏分享等界面
     */
    private void hideShareViews(){
        // Hides the share icons in both title bars, the black bar's cart icon and the gray bar's
        // cart container, found by id since it has no bound field.
        mIvShareGray.setVisibility(View.GONE);
        mIvShare.setVisibility(View.GONE);
        mIvShopCar.setVisibility(View.GONE);
        findViewById(R.id.rl_shop_car_gray).setVisibility(View.GONE);
    }

    /**
     * 是否处于预览模式
     */
    private boolean isPreviewMode(){
        // Preview mode is simply being opened from the shop-selling page. The toast is a side
        // effect of every true result.
        boolean isPreviewMode = fromShopSell;
        if(isPreviewMode){
            toast("预览状态下，暂不支持该操作！");
        }
        return isPreviewMode;
    }

    private String commodityImg;
    private String price;
    private String commodityName;
    private String specName;
    /**
     * These four arrays are index-aligned, with seven entries each. Entry i of each describes one
     * share target, and the last entry is save-as-image, with no share medium.
     */
    private String[] shareTypes = {"share_type_rul", "share_type_rul", "share_type_rul", "share_type_rul", "share_type_rul", "share_type_rul", "share_type_save_image"};
    private int[] shareIcons = {R.drawable.umeng_socialize_wechat, R.drawable.umeng_socialize_wxcircle, R.drawable.umeng_socialize_fav, R.drawable.umeng_socialize_sina, R.drawable.umeng_socialize_qq, R.drawable.umeng_socialize_qzone, R.drawable.share_save_icon};
    private String[] shareLabels = {"微信", "微信朋友圈", "微信收藏", "新浪", "qq", "qq空间", "保存图片"};
    private SHARE_MEDIA[] myShareTypes = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, null};

    private void share() {
        // The name, price, spec and image come from the last successful load. Before one, they are
        // null.
        ShareManager.getInstance().shareWithComplianceCheck(CommodityDetailActivity.this, shareTypes, null, shareIcons, shareLabels, "share_goodDetail", buyMainId
                , null, commodityName, price, specName, commodityImg, "share_view_poster", myShareTypes, ComplianceHelper.getInstance().getDefaultShareKeys(), null);

        if (isItemNew && newbornTracker != null) {
            newbornTracker.sendRequest(this, "CLICK_ITEM_DEDAIL_SHARE", "NEW_USER");
        }
    }

    private List<String> platformNames = new ArrayList<>();

    @Override
    public void querySoreInfoSuc(OrderStoreBean mOrderStoreBean) {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_commodity_detail;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The frame holding both title bars goes below the status bar.
        mImmersionBar.titleBar((View) mRlTitleBarBlack.getParent()).statusBarDarkFont(true,0.2f).init();
    }

    /**
     * Builds the four tab fragments in the order of tabTitles. They are rebuilt on every call; the
     * first call creates the adapter, and a reload puts the new fragments in place of the last.
     */
    private void initTabs(AppCommodityDetailDTO bean){
        // The fragments must be added in the order of tabTitles, since the indicator and the pager
        // both index by position.
        ArrayList<Fragment> fragments = new ArrayList<>();
        detailFragment = new CommodityDetailNewFragment();
        Bundle detailArgs = new Bundle();
        detailArgs.putSerializable("STRICTCOMMODITYDETAILBEAN", bean);
        detailArgs.putString("buyMainId", buyMainId);
        detailArgs.putBoolean("from_shop_sell",fromShopSell);
        detailFragment.setArguments(detailArgs);
        fragments.add(detailFragment);

        CommodityDetailIntroFragment cdIntroFragment = new CommodityDetailIntroFragment();
        Bundle introArgs = new Bundle();
        introArgs.putInt("commodityId",bean.getShopBuyMainAndCommodityMainVo().getCommodityId());
        introArgs.putBoolean("isSeckill", false);
        cdIntroFragment.setArguments(introArgs);
        fragments.add(cdIntroFragment);

        CommodityDetailEvaluateFragment cdEvaluateFragment = new CommodityDetailEvaluateFragment();
        Bundle evaluateArgs = new Bundle();
        evaluateArgs.putString("commodityName",bean.getShopBuyMainAndCommodityMainVo().getShopCommodityMainVo().getCommodityName());
        // The evaluation tab gets the commodity id under the key "buyMainId", not this screen's
        // buyMainId.
        evaluateArgs.putInt("buyMainId",bean.getShopBuyMainAndCommodityMainVo().getCommodityId());
        introArgs.putBoolean("isSeckill", false);
        cdEvaluateFragment.setArguments(evaluateArgs);
        fragments.add(cdEvaluateFragment);

        CommodityDetailFarmerNewFragment cdCommodityDetailFarmerNewFragment = new CommodityDetailFarmerNewFragment();
        Bundle commodityDetailFarmerNewArgs = new Bundle();
        // The recommendation tab gets "0" as farmerId when the detail has no farmer DTO.
        commodityDetailFarmerNewArgs.putString("farmerId",bean.getAppFarmerDTO()!=null?bean.getAppFarmerDTO().getFarmerId():"0");
        commodityDetailFarmerNewArgs.putBoolean("comeFromCommodity",true);
        cdCommodityDetailFarmerNewFragment.setArguments(commodityDetailFarmerNewArgs);
        fragments.add(cdCommodityDetailFarmerNewFragment);


        if(pagerAdapter == null){
            pagerAdapter = new TabFragmentAdapter3(getSupportFragmentManager(),fragments, Arrays.asList(tabTitles));
            mViewpager.setAdapter(pagerAdapter);
            // A limit of 4 is at least the three pages on either side of any of the four tabs, so
            // all tab fragments stay alive while swiping.
            mViewpager.setOffscreenPageLimit(4);

            CommonNavigator commonNavigator = new CommonNavigator(getActivity());
            commonNavigator.setScrollPivotX(0.65f);
            commonNavigator.setAdjustMode(true);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // Tab titles come from tabTitles, so the indicator and the adapter agree on
                    // four entries.
                    return tabTitles == null ? 0:tabTitles.length;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {

                    SimplePagerTitleView simplePagerTitleView = new ColorTransitionTitleView(context);

                    // Normal and selected colors are the same, so titles never change color; only
                    // the line indicator marks the current tab.
                    simplePagerTitleView.setNormalColor(getResources().getColor(R.color.indicator_commodity_default));
                    simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.indicator_commodity_default));
                    simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);

                    if (tabTitles == null || tabTitles.length== 0){

                    }else {
                        // An out-of-range index leaves that title blank instead of failing.
                        try{
                            simplePagerTitleView.setText(tabTitles[index]);
                        }catch (IndexOutOfBoundsException e){

                        }
                    }


                    simplePagerTitleView.setOnClickListener((v) -> {
                        onTitleClick(index, v);
                    });

                    return simplePagerTitleView;
                }

                private void onTitleClick(int index, View v) {
                    mViewpager.setCurrentItem(index);
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    indicator.setLineHeight(UIUtil.dip2px(context,3));
                    indicator.setLineWidth(UIUtil.dip2px(context,29));
                    indicator.setRoundRadius(UIUtil.dip2px(context,1));
                    indicator.setStartInterpolator(new AccelerateInterpolator());
                    indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                    indicator.setColors(getResources().getColor(R.color.color_commodity_titlebar));
                    return indicator;
                }
            });
            mMagicIndicator.setNavigator(commonNavigator);
            // Links the indicator to the pager, so swipes move the indicator line and title taps
            // move the pager.
            ViewPagerHelper.bind(mMagicIndicator, mViewpager);

            // 在第一页滑动时，两种标题栏按偏移量交替淡入淡出
            mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Position 0 covers the whole swipe between page 0 and page 1. With base
                    // alphas 1 and 0 and an offset of 0.25, the gray bar is at 0.75 and the black
                    // bar and divider are at 0.25.
                    if (position == 0) {
                        lastPageOffset = positionOffset;

                        mRlTitleBarGray.setAlpha(initialGrayAlpha - positionOffset);
                        mRlTitleBarBlack.setAlpha(initialBlackAlpha + positionOffset);

                        mView.setBackgroundColor(getResources().getColor(R.color.white));
                        mView.setAlpha(initialBlackAlpha + positionOffset);
                    } else {
                        // Once the scroll is past page 0, the black bar and divider are fully
                        // shown and the gray bar is hidden.
                        mRlTitleBarGray.setAlpha(0);
                        mRlTitleBarBlack.setAlpha(1);

                        mView.setBackgroundColor(getResources().getColor(R.color.white));
                        mView.setAlpha(1);
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    currentPage = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // The alphas are captured only when a drag starts on page 0.
                    if (state == ViewPager.SCROLL_STATE_DRAGGING && currentPage == 0) {
                        initialGrayAlpha = mRlTitleBarGray.getAlpha() + lastPageOffset;
                        initialBlackAlpha = mRlTitleBarBlack.getAlpha() - lastPageOffset;
                    }
                }
            });
        } else {
            // A reload: the pager lets go of the last load's pages and they leave the fragment
            // manager, where the pager would find them again by their tags. The new pages take
            // their places, on the page shown before.
            mViewpager.setAdapter(null);
            FragmentTransaction lastPages = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                lastPages.remove(pagerAdapter.getItem(i));
            }
            // Commits at once, so the old fragments are gone before setAdapter below. Allowing
            // state loss lets the commit run even after the activity has saved its state.
            lastPages.commitNowAllowingStateLoss();
            pagerAdapter.setFragments(fragments);
            mViewpager.setAdapter(pagerAdapter);
            // false jumps back to the previous tab without a scroll animation.
            mViewpager.setCurrentItem(currentPage, false);
        }

        // After each load on page 0 the title bars go back to the page-0 look. The captured
        // drag-start alphas are left as they are.
        if (currentPage == 0) {
            mRlTitleBarGray.setAlpha(1);
            mRlTitleBarBlack.setAlpha(0);
        }
    }

}

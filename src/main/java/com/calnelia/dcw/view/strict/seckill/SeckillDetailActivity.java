/*
 * Shows one flash-sale item as two snap pages: a top page with banner, price, countdown, sale
 * history and pickup store, and a bottom tab pager of three detail fragments. initView creates the
 * presenter and binds the bottom-bar buttons, and initData needs that presenter to load the detail
 * for the "buyMainId" extra and the default store. The presenter reports back through the view
 * setters, which fill the fields status, isOnSale, isRemind, isAttention, commodityId and
 * farmerId. onClick sends those fields back to the presenter, so its result depends on which
 * setters have already run. Choosing a store goes through a store-list screen and returns in
 * onActivityResult, and both order callbacks pick one of two confirm screens by whether the
 * receive types include "MENTION".
 */
package com.calnelia.dcw.view.strict.seckill;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.minovik.module_compliance.ComplianceHelper;
import com.minovik.module_compliance.ConfirmCallback;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.AMapBaseActivity;
import com.calnelia.dcw.bean.goods.AppOrderDTO;
import com.calnelia.dcw.bean.order.OrderStoreBean;
import com.calnelia.dcw.bean.strict.PreOrderVo;
import com.calnelia.dcw.bean.strict.StrictConfirmOrderBean;
import com.calnelia.dcw.hy.HyChatManager;
import com.calnelia.dcw.utils.ChatHelper;
import com.calnelia.dcw.utils.ShareUtil;
import com.calnelia.dcw.utils.TabFragmentAdapter;
import com.calnelia.dcw.view.strict.commodity.detail.CommodityDetailEvaluateFragment;
import com.calnelia.dcw.view.strict.commodity.detail.CommodityDetailFarmerFragment;
import com.calnelia.dcw.view.strict.commodity.detail.CommodityDetailIntroFragment;
import com.calnelia.dcw.view.strict.commodity.detail.PageSnapHelper;
import com.calnelia.dcw.widget.CustomViewPager;
import com.calnelia.dcw.widget.SeckillImageCycleView;
import com.calnelia.dcw.widget.VerticalTextView;
import com.calnelia.dcw.widget.mcoy.CrowdTopView;
import com.calnelia.dcw.widget.mcoy.McoyScrollView;
import com.calnelia.dcw.widget.mcoy.McoySnapPageLayout;
import com.calnelia.framework.log.ErrorLogger;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.ShopCountDownTimer;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.TvSpannable;
import com.orhanobut.hawk.Hawk;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.youth.banner.transformer.DepthPageTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 秒杀详情
 */
public class SeckillDetailActivity extends AMapBaseActivity implements View.OnClickListener,SeckillContract.SeckillView {

    /**
     * Holds the two snap pages; it gets topView and bottomView in initBottom.
     */
    private McoySnapPageLayout pageLayout = null;
    //广告
    private SeckillImageCycleView adView;
    /**
     * Sized in initTop to the screen width and a height derived from that width.
     */
    private FrameLayout bannerContainer;
    /**
     * Filled by onBannerSuccess and read by the customer-service click for the chat card image; it
     * is null until the banner arrives.
     */
    private List<String> bannerList;
    private TextView homeButton;
    private TextView attentionButton;
    private TextView buyButton;
    private TextView kefuButton;

    private PageSnapHelper bottomView = null;
    /**
     * Wraps the inflated top layout; every top-page view below is looked up through its content
     * view.
     */
    private CrowdTopView topView = null;
    private TabLayout tabLayout;
    private CustomViewPager viewPager;
    /**
     * The order must match the order of the fragments added in setBottom, because the adapter
     * pairs titles and fragments by index.
     */
    private String[] tabTitles = {"商品详情", "用户评价", "热门推荐"};
    private McoyScrollView scrollView;
    private TextView nowPrice;
    private TextView oldPrice;
    private TextView sales;
    private TextView marketPrice;
    private TextView hourText;
    private TextView minuteText;
    private TextView secondText;
    private TextView nameText;
    private TextView lookText;
    private TextView remindText;
    private TextView specificationText;
    private TextView inventoryText;
    private ImageView playButton;
    private TextView timeStatusText;
    /**
     * Created by setTime and cancelled in onDestroy.
     */
    private ShopCountDownTimer countDownTimer;
    /**
     * One of "0" (not started), "1" (running) or "2" (ended) as given to setStatus. It is compared
     * with "x".equals(status), so the null value before setStatus simply matches no case.
     */
    private String status;
    private boolean isAttention = false;
    private boolean isRemind = false;
    /**
     * True while the sale is running. onClick passes it to presenter.setRemindState, which then
     * buys rather than toggling a reminder.
     */
    private boolean isOnSale = false;
    private SeckillContract.SeckillPresenter presenter;
    /**
     * Stays -1 until setId runs; the share button does nothing while it is -1.
     */
    private int commodityId = -1;
    /**
     * Stays empty until setFarmerId; the customer-service jump is skipped while it is empty.
     */
    private String farmerId ="";
    private VerticalTextView seckillHistory;
    private HashMap<String,String> extraParams;
    private LinearLayout storeContainer;//商店容器
    private TextView storeNameText;//商店名称
    private TextView storeAddressText;//商店地址
    /**
     * Hidden together with storeContainer when store info fails to load.
     */
    private View storeView;

    @Override
    protected int setLayoutId() {
        return R.layout.ac_seckill_detail;
    }


    @Override
    protected void initView() {
        presenter = new SeckillDetailPresenter(this);
        pageLayout = (McoySnapPageLayout) findViewById(R.id.flipLayout);
        homeButton = (TextView) findViewById(R.id.home);
        attentionButton = (TextView) findViewById(R.id.attention);
        buyButton = (TextView) findViewById(R.id.buy);
        kefuButton = (TextView) findViewById(R.id.kefu);
        kefuButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        attentionButton.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        // initTop must run before initBottom because initBottom hands topView to pageLayout. It
        // must also run before the seckillHistory setup below, because initTop assigns
        // seckillHistory.
        initTop();
        initBottom();
        seckillHistory.setTextStyle(13,0, getResources().getColor(R.color.text_four));
        // Each entry stays for 3000 ms, and the scroll animation is set to 4000 ms.
        seckillHistory.setTextStillTime(3000);
        seckillHistory.setAnimTime(4000);
        // A single placeholder entry until setSeckillHistory replaces the list.
        ArrayList<String> list = new ArrayList<>();
        list.add("暂无数据");
        seckillHistory.setTextList(list);
    }

    @Override
    protected void initData() {
        super.initData();
        // Uses 0 when the intent has no "buyMainId" extra.
        presenter.loadDetail(getIntent().getIntExtra("buyMainId",0));
        presenter.loadDefaultStore();
    }

    public void initTop() {
        // The top layout is inflated with a null parent, and CrowdTopView owns the resulting view
        // tree.
        topView = new CrowdTopView(this, LayoutInflater.from(this).inflate(R.layout.view_seckill_detail_top, null));
        adView = (SeckillImageCycleView) topView.getContentView().findViewById(R.id.ad_view);
        bannerContainer = (FrameLayout) topView.getContentView().findViewById(R.id.banner_container);
        scrollView = (McoyScrollView) topView.getContentView().findViewById(R.id.top_scrollView);
        nowPrice =  (TextView) topView.getContentView().findViewById(R.id.now_price);
        marketPrice =  (TextView) topView.getContentView().findViewById(R.id.market_price);
        oldPrice =  (TextView) topView.getContentView().findViewById(R.id.old_price);
        sales =  (TextView) topView.getContentView().findViewById(R.id.sales);
        hourText =  (TextView) topView.getContentView().findViewById(R.id.hour);
        minuteText =  (TextView) topView.getContentView().findViewById(R.id.minute);
        secondText =  (TextView) topView.getContentView().findViewById(R.id.second);
        nameText =  (TextView) topView.getContentView().findViewById(R.id.name);
        lookText =  (TextView) topView.getContentView().findViewById(R.id.look);
        remindText =  (TextView) topView.getContentView().findViewById(R.id.remind);
        specificationText =  (TextView) topView.getContentView().findViewById(R.id.specification);
        inventoryText =  (TextView) topView.getContentView().findViewById(R.id.inventory);
        timeStatusText =  (TextView) topView.getContentView().findViewById(R.id.time_status);
        storeView = topView.getContentView().findViewById(R.id.store_view);
        storeNameText = (TextView) topView.getContentView().findViewById(R.id.tv_store_name);
        storeAddressText = (TextView) topView.getContentView().findViewById(R.id.tv_store_address);
        storeContainer = (LinearLayout) topView.getContentView().findViewById(R.id.ll_store_container);
        storeContainer.setOnClickListener(this);
        playButton =  (ImageView) topView.getContentView().findViewById(R.id.play);
        playButton.setOnClickListener(this);
        seckillHistory = (VerticalTextView) topView.getContentView().findViewById(R.id.seckill_history);
        // The banner is a full-width box with height = width * 782 / 750. For a 1080 px wide
        // screen that is 1080 * 782 / 750 = 844560 / 750 = 1126 after integer division.
        // Multiplying first keeps the fraction from being truncated to 1.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SysUtils.getScreenSize(getActivity())[0], SysUtils.getScreenSize(getActivity())[0] * 782 / 750);
        bannerContainer.setLayoutParams(params);
        // The first argument true makes the ViewPager draw pages in reverse order, which the depth
        // transform relies on for its overlap.
        adView.getViewPager().setPageTransformer(true, new DepthPageTransformer());
    }

    public void initBottom() {
        bottomView = new PageSnapHelper(getActivity(), LayoutInflater.from(this).inflate(R.layout.fm_commodity_detail_bottom, null));
        tabLayout = (TabLayout) bottomView.getRootView().findViewById(R.id.tab_layout);
        viewPager = (CustomViewPager) bottomView.getRootView().findViewById(R.id.view_pager);
        // Both pages must exist here; topView is null unless initTop has already run.
        pageLayout.setSnapPages(topView, bottomView);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Fits the immersive status bar to the toolbar.
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        //购物车
        mToolbarImage.setVisibility(View.VISIBLE);
        mToolbarImage.setImageResource(R.mipmap.select_buy_car_white);
        mToolbarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the shopping cart as a fragment hosted in the generic single-fragment
                // activity.
                ARouter.getInstance()
                        .build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME","/strict/cart/ShoppingCartFragment")
                        .navigation();
            }
        });
        //分享
        mToolbarImage2.setVisibility(View.VISIBLE);
        mToolbarImage2.setImageResource(R.mipmap.ic_share_white);
        mToolbarImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing waits until the presenter has supplied the commodity id through setId.
                if (commodityId!=-1){
                    ShareUtil.getInstance().getInformation(getActivity(),
                            "share_secondKillGoodDetail",
                            SysUtils.goToString(commodityId),
                            ComplianceHelper.getInstance().getDefaultShareKeys());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its ticks no longer write into the views of a destroyed activity.
        if (countDownTimer != null){
            countDownTimer.cancel();
        }
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFail(String message) {
        toast(message);
    }

    @Override
    public void onBannerSuccess(List<String> strings) {
        bannerList = new ArrayList<>();
        bannerList = strings;
        adView.setData(strings, new SeckillImageCycleView.BannerListener() {
            @Override
            public void loadImage(String imgUrl, ImageView imageView) {
                ImageLoader.getInstance().displayImage(imgUrl, imageView);
            }
            @Override
            public void onItemClick(String imgUrl, int position, View view) {

            }

        });
    }

    @Override
    public void setId(int id) {
        this.commodityId = id;
    }

    @Override
    public void setFarmerId(String farmerId) {
        this.farmerId = farmerId;
    }

    @Override
    public void setNowPrice(String nowPr, String saledCount, String tag) {
        // Expects a leading currency sign and a decimal point. For "¥12.50", dotIndex = 3, so [0,1) "¥"
        // gets seckill_tab, [1,4) "12." gets seckill_first and [4,6) "50" gets seckill_after.
        TvSpannable tvSpannable = new TvSpannable(nowPr);
        int dotIndex = nowPr.indexOf(".");
        tvSpannable.setText(SeckillDetailActivity.this,R.style.seckill_tab,0,1);
        tvSpannable.setText(SeckillDetailActivity.this,R.style.seckill_first,1,dotIndex+1);
        tvSpannable.setText(SeckillDetailActivity.this,R.style.seckill_after,dotIndex+1,nowPr.length());
        nowPrice.setText(tvSpannable);
        // Lets any clickable spans in the styled price respond to touch.
        nowPrice.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void setOldPrice(String price) {
        marketPrice.setText(price);
        // Strike-through is added to the paint's existing flags.
        marketPrice.getPaint().setFlags(marketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void setDesc(String desc) {
        oldPrice.setText(desc);
    }

    @Override
    public void setSale(long sale) {
        // Formats the count with the sale_count resource, which must take a long-compatible
        // placeholder such as %d.
        sales.setText(String.format(getResources().getString(R.string.sale_count),sale));
    }

    @Override
    public void setTime(long time) {
        // Counts down from the given milliseconds, with a tick every 1000 ms.
        countDownTimer = new ShopCountDownTimer(time,1000);
        countDownTimer.setOnTimeChangeListener(new ShopCountDownTimer.OnTimeChangeListener() {
            @Override
            public void onTimeChange(long millisUntilFinished) {
                try {
                    int hour = DateHelper.getHour(millisUntilFinished);
                    int minute = DateHelper.getMinute(millisUntilFinished);
                    int second = DateHelper.getSecond(millisUntilFinished);
                    // Each unit is zero-padded to two digits: 0 shows "00", 7 shows "07" and 12
                    // shows "12".
                    if (hour==0){
                        hourText.setText("00");
                    }else if (hour<10){
                        hourText.setText("0"+hour);
                    }else {
                        hourText.setText(hour+"");
                    }
                    if (minute==0){
                        minuteText.setText("00");
                    }else if (minute<10){
                        minuteText.setText("0"+minute);
                    }else {
                        minuteText.setText(minute+"");
                    }
                    if (second==0){
                        secondText.setText("00");
                    }else if (second<10){
                        secondText.setText("0"+second);
                    }else {
                        secondText.setText(second+"");
                    }
                } catch (Exception e) {
                    // An exception while splitting or showing a tick is logged, and that tick's
                    // display is left as it was.
                    ErrorLogger.error(this,e);
                }

            }
            // At zero the display is forced to 00:00:00. A running sale becomes ended; otherwise
            // isOnSale is set, so the next tap on buy goes through presenter.buyOrRemind as a purchase.
            @Override
            public void onFinish() {
                hourText.setText("00");
                minuteText.setText("00");
                secondText.setText("00");
                if ("1".equals(status)) {
                    setStatus("2", 0);
                    // Runs after the status has become "2", so the button shows "取消提醒" or "提醒我"
                    // according to the current isRemind instead of "马上抢".
                    setIsRemind(isRemind);
                } else {
                    buyButton.setText("马上抢");
                    isOnSale = true;
                }
            }
        });
        countDownTimer.start();
    }

    @Override
    public void setName(String name) {
        nameText.setText(name);
        // The item name also becomes the toolbar title.
        mToolbarTitle.setText(name);
    }

    @Override
    public void setLookNum(long look) {
        // Same formatting pattern as the other count setters: a string resource with one numeric
        // placeholder filled by the long value.
        lookText.setText(String.format(getResources().getString(R.string.seckill_look),look));
    }

    @Override
    public void setRemindNum(long remind) {
        remindText.setText(String.format(getResources().getString(R.string.seckill_remind),remind));
    }

    @Override
    public void setSpec(String spec) {
        // The spec text is inserted through a %s-style placeholder in the spec resource.
        specificationText.setText(String.format(getResources().getString(R.string.spec),spec));
    }

    @Override
    public void setInventory(long inventory) {
        inventoryText.setText(String.format(getResources().getString(R.string.inventory),inventory));
    }

    @Override
    public void setSeckillHistory(ArrayList<String> history) {
        // Replaces the "暂无数据" placeholder set in initView.
        seckillHistory.setTextList(history);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check covers a resume that happens before initTop has assigned the view.
        if (seckillHistory != null){
            seckillHistory.startScroll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the vertical scrolling while the screen is not visible.
        if (seckillHistory != null){
            seckillHistory.stopScroll();
        }
    }

    @Override
    public void setBottom(int id, String intro, String farmerId) {
        List<Fragment> fragmentList = new ArrayList<>();
        CommodityDetailIntroFragment commodityDetailIntroFragment =new CommodityDetailIntroFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("commodityId",id);
        bundle.putBoolean("isSeckill",true);
        commodityDetailIntroFragment.setArguments(bundle);
        fragmentList.add(commodityDetailIntroFragment);
        CommodityDetailEvaluateFragment commodityDetailEvaluateFragment = new CommodityDetailEvaluateFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("commodityName",intro);
        bundle1.putInt("buyMainId",id);
        bundle1.putBoolean("isSeckill",true);
        commodityDetailEvaluateFragment.setArguments(bundle1);
        fragmentList.add(commodityDetailEvaluateFragment);
        CommodityDetailFarmerFragment commodityDetailFarmerFragment = new CommodityDetailFarmerFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("farmerId",farmerId);
        bundle2.putBoolean("comeFromCommodity",true);
        commodityDetailFarmerFragment.setArguments(bundle2);
        fragmentList.add(commodityDetailFarmerFragment);
        viewPager.setAdapter(new TabFragmentAdapter(fragmentList, tabTitles, getSupportFragmentManager(), getActivity()));
        // With three pages, a limit of 3 keeps every fragment attached instead of recreating it on
        // a swipe.
        viewPager.setOffscreenPageLimit(3);
        // Posted so the tab setup runs on the UI thread after this call returns, once the adapter
        // is in place.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.setupWithViewPager(viewPager);
            }
        });
    }

    @Override
    public void setShowVideo(boolean show) {
        if (show){
            playButton.setVisibility(View.VISIBLE);
        }else {
            playButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void setIsRemind(boolean isRemind) {
        this.isRemind = isRemind;
        if ("1".equals(status)){
            buyButton.setText("马上抢");
        }else {
            if (isRemind){
                buyButton.setText("取消提醒");
            }else {
                buyButton.setText("提醒我");
            }
        }
    }

    @Override
    public void setStatus(String status,long count) {
        this.status = status;
        if ("0".equals(status)){
            isOnSale = false;
            timeStatusText.setText("距开始");
            sales.setVisibility(View.INVISIBLE);
        }else if ("1".equals(status)){
            isOnSale = true;
            timeStatusText.setText("距结束");
        }else if ("2".equals(status)){
            isOnSale = false;
            timeStatusText.setText("已结束");
        }
    }

    @Override
    public void setIsAttention(boolean isAttention) {
        if (isAttention){
            this.isAttention = true;
            attentionButton.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_attention,0,0);
        }else {
            this.isAttention = false;
            attentionButton.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_no_attention,0,0);
        }
    }

    @Override
    public void login() {
        ARouter.getInstance().build("/login/LoginActivity").navigation();
    }

    @Override
    public void onAttentionCancelSuccess() {
        isAttention = false;
        attentionButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_no_attention, 0, 0);
    }

    @Override
    public void onAttentionCancelFail(String msg) {
        toast(msg);
    }

    @Override
    public void onAttentionSuccess(boolean isSuccess) {
        isAttention = true;
        attentionButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_attention, 0, 0);
    }

    @Override
    public void onAttentionFail(String msg) {
        toast(msg);
    }

    @Override
    public void setRemindSuccess(boolean isRemind) {
        this.isRemind = isRemind;
        if (isRemind){
            buyButton.setText("取消提醒");
        }else {
            buyButton.setText("提醒我");
        }
    }

    @Override
    public void createOrderSuccess(AppOrderDTO appOrderDTO) {
        boolean noSelfPickup = false;
        if (appOrderDTO.receiveTypeList !=null){
            noSelfPickup = !appOrderDTO.receiveTypeList.contains("MENTION");
        }
        ARouter.getInstance().build(noSelfPickup ? "/strict/order/ConfirmOrderActivity" : "/strict/order/ConfirmOrderActivity2")
                .withString("mainOrderId",appOrderDTO.getMainOrderId())
                .navigation();
    }

    @Override
    public FragmentActivity getActivity() {
        return this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the home activity with position 1, then closes this screen.
            case R.id.home: {
                ARouter.getInstance()
                        .build("/core/HomeActivity")
                        .withInt("position", 1)
                        .navigation();
                getActivity().finish();
                break;
            }
            case R.id.attention: {
                // The user counts as logged in when user info is stored under this Hawk key;
                // otherwise the login screen opens.
                if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null) {
                    presenter.setAttention(isAttention);
                } else {
                    ARouter.getInstance().build("/login/LoginActivity").navigation();
                }
                break;
            }
            case R.id.buy: {
                if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null) {
                    // The presenter chooses between buying and toggling a reminder based on the
                    // isOnSale and isRemind values last set by the setters.
                    presenter.setRemindState(isOnSale,isRemind);
                } else {
                    ARouter.getInstance().build("/login/LoginActivity").navigation();
                }
                break;
            }
            case R.id.kefu: {
                // Runs only once the helper confirms. Chat register and login use the stored
                // user's credentials, and only when both are non-empty. An exception there is
                // caught, so the jump below still runs.
                ChatHelper.getInstance().judgeIsRegisterKeFu(this, new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        try {
                            UserBean userBean = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
                            if (userBean != null && !TextUtils.isEmpty(userBean.huanxinUsername) && !TextUtils.isEmpty(userBean.huanxinPassword)) {
                                HyChatManager.getInstance().register(userBean.huanxinUsername, userBean.huanxinPassword);
                                HyChatManager.getInstance().login2(userBean.huanxinUsername, userBean.huanxinPassword);
                            }
                        } catch (Exception e) {
                        }
                        if (!TextUtils.isEmpty(farmerId)) {
                            // Uses the first banner URL as the chat card image, or an empty string
                            // when no banner URL has arrived yet. Nothing happens
                            // until setFarmerId has given a non-empty id.
                            String cardImage = (bannerList != null && !bannerList.isEmpty()) ? bannerList.get(0) : "";
                            // The name and price are taken from the text currently shown, so they
                            // reflect the last setName and setNowPrice calls.
                            ChatHelper.getInstance().chooseJump(getActivity(), farmerId, nameText.getText().toString().trim(), nowPrice.getText().toString().trim(), cardImage, "http://www.baidu.com");
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            }
            case R.id.play: {
                // The presenter handles video playback; the play button is shown only when
                // setShowVideo(true) has run.
                presenter.playVideo();
                break;
            }
            case R.id.ll_store_container: {
                openStoreList();
                break;
            }
            default:
                break;
        }
    }

    //打开点调店铺列表页面
    private void openStoreList() {
        // Request code 0x400 (1024) is matched in onActivityResult to pick up the chosen store.
        ARouter.getInstance()
                .build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/strict/order/StoreListFragment")
                .navigation(getActivity(), 0x400);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Only a successful return from the store list is handled; other results and a null intent
        // change nothing.
        if (resultCode == RESULT_OK && requestCode == 0x400) {
            if (data == null)
                return;

            Bundle bundle = data.getExtras();
            if (bundle.containsKey("store")) {
                OrderStoreBean orderStoreBean = (OrderStoreBean) bundle.getSerializable("store");
                // The container is shown when a store came back, and kept in place but INVISIBLE
                // when the extra holds null.
                storeContainer.setVisibility(orderStoreBean != null ? View.VISIBLE : View.INVISIBLE);
                if (orderStoreBean != null) {
                    // This address joins province, city and address with no separators, while the
                    // other two store callbacks put spaces between them.
                    storeAddressText.setText(String.format("%s%s%s", orderStoreBean.provinceName, orderStoreBean.cityName, orderStoreBean.address));
                    storeNameText.setText(String.format("DC严选 (%s)", orderStoreBean.name));
                    //加载该商品在门店中的信息
                    presenter.selectStore(orderStoreBean.id);
                }
            }
        }
    }

    @Override
    public void loadStoreListSuc(List<OrderStoreBean> orderStoreBeanList) {
        // A null or empty list leaves the store texts unchanged; otherwise only the first store is
        // shown.
        if (orderStoreBeanList == null || orderStoreBeanList.size() == 0)
            return;
        OrderStoreBean orderStoreBean = orderStoreBeanList.get(0);
        storeNameText.setText(String.format("DC严选 (%s)", orderStoreBean.name));
        storeAddressText.setText(String.format("%s %s %s", orderStoreBean.provinceName, orderStoreBean.cityName, orderStoreBean.address));
    }

    @Override
    public void loadStoreInfoFailure() {
        storeContainer.setVisibility(View.GONE);
        storeView.setVisibility(View.GONE);
    }

    @Override
    public void querySoreInfoSuc(OrderStoreBean orderStoreBean) {
        // A null store leaves the currently shown store unchanged.
        if (orderStoreBean == null){
            return;
        }
        storeNameText.setText(String.format("DC严选 (%s)", orderStoreBean.name));
        storeAddressText.setText(String.format("%s %s %s", orderStoreBean.provinceName, orderStoreBean.cityName, orderStoreBean.address));
    }

    @Override
    public void setStoreVisibility(int storeVisibility) {
        // Guards against a call before initTop has looked up the container.
        if (storeContainer != null) {
            storeContainer.setVisibility(storeVisibility);
        }
    }

    @Override
    public void loadPreOrderInfoSuc(StrictConfirmOrderBean dataBean, PreOrderVo preOrderVo) {
        boolean noSelfPickup = false;
        if (dataBean.receiveTyps !=null){
            noSelfPickup = !dataBean.receiveTyps.contains("MENTION");
        }
        ARouter.getInstance().build(noSelfPickup ? "/strict/order/ConfirmOrderActivity" : "/strict/order/ConfirmOrderActivity2")
                .withSerializable("preordervo",preOrderVo)
                .withSerializable("order_info",dataBean)
                .navigation();
    }

}

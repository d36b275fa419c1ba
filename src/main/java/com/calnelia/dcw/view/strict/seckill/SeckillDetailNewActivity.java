/*
 * Shows the detail screen of a flash-sale (seckill) product and sends the user's actions to a
 * SeckillContract presenter. initView creates the presenter, wires the click listeners, sizes the
 * banner and seeds the scrolling history text; initData then asks the presenter for the detail
 * (using the "buyMainId" extra) and for the default store. The SeckillView callbacks below take
 * the results and fill the header, countdown, buy button and bottom tabs. Those callbacks also
 * write shared fields (status, isOnSale, isRemind, isAttention, commodityId, farmerId), which the
 * click handlers later read. Store choice goes out through openStoreList and comes back in
 * onActivityResult under request code 1024.
 */
package com.calnelia.dcw.view.strict.seckill;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.hawk.Hawk;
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
import com.minovik.module_compliance.ComplianceHelper;
import com.minovik.module_compliance.ConfirmCallback;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.youth.banner.transformer.DepthPageTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类描述：秒杀详情
 */
@Route(path = "/strict/seckill/SeckillDetailActivity")
public class SeckillDetailNewActivity extends AMapBaseActivity implements View.OnClickListener, SeckillContract.SeckillView {

    /**
     * Play button. setShowVideo shows or hides it, and a tap calls presenter.playVideo.
     */
    @BindView(R.id.play)
    ImageView mPlay;

    //拖拽控制
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;

    //头部
    @BindView(R.id.ad_view)
    SeckillImageCycleView mAdView;
    /**
     * Holds the text passed to setDesc; the struck-through price is shown in mMarketPrice instead.
     */
    @BindView(R.id.old_price)
    TextView mOldPrice;
    @BindView(R.id.now_price)
    TextView mNowPrice;
    @BindView(R.id.sales)
    TextView mSales;
    @BindView(R.id.time_layout)
    LinearLayout mTimeLayout;
    /**
     * Label before the countdown; setStatus sets it to "距开始", "距结束" or "已结束" to match the status
     * code.
     */
    @BindView(R.id.time_status)
    TextView mTimeStatus;
    /**
     * mHour, mMinute and mSecond are written on every tick of the timer built in setTime, each
     * padded to two digits.
     */
    @BindView(R.id.hour)
    TextView mHour;
    @BindView(R.id.minute)
    TextView mMinute;
    @BindView(R.id.second)
    TextView mSecond;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.look)
    TextView mLook;
    @BindView(R.id.remind)
    TextView mRemind;
    @BindView(R.id.market_price)
    TextView mMarketPrice;
    /**
     * Rolling sale history. It shows the placeholder "暂无数据" until setSeckillHistory replaces the
     * list, and it scrolls only between onResume and onPause.
     */
    @BindView(R.id.seckill_history)
    VerticalTextView mSeckillHistory;
    /**
     * Resized in initTop so that its height follows the screen width.
     */
    @BindView(R.id.banner_container)
    FrameLayout mBannerContainer;

    //底部
    @BindView(R.id.bottom)
    LinearLayout mBottom;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.attention)
    TextView mAttention;
    @BindView(R.id.home)
    TextView mHome;
    /**
     * Its text shows the sale or reminder state ("马上抢", "提醒我", "取消提醒"), and a tap goes to
     * presenter.setRemindState.
     */
    @BindView(R.id.buy)
    TextView mBuy;
    @BindView(R.id.kefu)
    TextView mKefu;

    //顶部滚动对象
    @BindView(R.id.top_scrollView)
    McoyScrollView mTopScrollView;

    //存放轮播图
    private List<String> bannerUrls;

    //拼页式panel布局(详情拼页)
    private McoySnapPageLayout snapPageLayout = null;

    //商品详情拼页helper类(详情拼页)
    private PageSnapHelper commodityDetailHelper = null;

    private CrowdTopView topView = null;

    //库存
    @BindView(R.id.inventory)
    TextView mInventory;

    //规格
    @BindView(R.id.specification)
    TextView mSpecification;

    /**
     * Created first thing in initView; initData and every click handler call through it, so
     * initView has to run before them.
     */
    private SeckillContract.SeckillPresenter presenter;

    /**
     * Titles by position; setBottom adds the intro, evaluation and farmer fragments in this same
     * order.
     */
    private String[] tabTitles = {"商品详情", "用户评价", "热门推荐"};
    private boolean isAttention = false;         //是否关注
    private boolean isRemind = false;          //是否提醒
    /**
     * Written by setStatus and by the timer's onFinish, and passed to presenter.setRemindState on
     * a buy tap.
     */
    private boolean isOnSale = false;    //是否正在出售
    /**
     * -1 means no product id has arrived yet; the share button does nothing until setId replaces
     * it.
     */
    private int commodityId = -1;            //商品id
    /**
     * The customer-service jump is skipped while this stays empty.
     */
    private String farmerId = "";            //农户id
    /**
     * Status code from setStatus: "0" not started, "1" ongoing, "2" ended. setIsRemind and the
     * timer's onFinish also read it.
     */
    private String status;
    private HashMap<String, String> paramMap;
    /**
     * The store row and its labels are filled by loadStoreListSuc, querySoreInfoSuc or the store
     * picker result, and hidden by loadStoreInfoFailure.
     */
    @BindView(R.id.ll_store_container)
    LinearLayout mLlStoreContainer;
    @BindView(R.id.tv_store_name)
    TextView mTvStoreName;
    @BindView(R.id.tv_store_address)
    TextView mTvStoreAddress;
    @BindView(R.id.store_view)
    View mStoreView;

    @Override
    protected int setLayoutId() {
        return R.layout.ac_seckill_detail_new;
    }

    /**
     * Only wires views and listeners; all data arrives later through the callbacks once initData
     * has started the loads.
     */
    @Override
    protected void initView() {
        presenter = new SeckillDetailPresenter(this);
        mKefu.setOnClickListener(this);
        mHome.setOnClickListener(this);
        mAttention.setOnClickListener(this);
        mBuy.setOnClickListener(this);
        initTop();
        mSeckillHistory.setTextStyle(14, 10, getResources().getColor(R.color.color_text6));
        mSeckillHistory.setTextStillTime(5000);
        //设置滚动时间
        mSeckillHistory.setAnimTime(6000);
        // Placeholder so the history view has a line to show before the real list arrives.
        ArrayList<String> textList = new ArrayList<>();
        textList.add("暂无数据");
        mSeckillHistory.setTextList(textList);
    }

    @Override
    protected void initData() {
        super.initData();
        // If the intent has no "buyMainId", the id 0 is requested.
        presenter.loadDetail(getIntent().getIntExtra("buyMainId", 0));
        presenter.loadDefaultStore();
    }

    /**
     * 头部初始化操作
     */
    public void initTop() {
        mLlStoreContainer.setOnClickListener(this);
        mPlay.setOnClickListener(this);

        //上方图片占比0.7
        int[] size = SysUtils.getScreenSize(getActivity());
        // Makes the height 0.7 of the first screen size value. For 1080 the container becomes 1080
        // by 756, with the cast cutting off any fraction.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size[0], (int) (size[0] * 0.7));
        mBannerContainer.setLayoutParams(params);
        // The true argument reverses the drawing order of pages, which the depth transform relies
        // on to stack pages correctly.
        mAdView.getViewPager().setPageTransformer(true, new DepthPageTransformer());

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Puts the toolbar below the status bar and uses dark status bar icons for the white
        // toolbar.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbarTitle.setText("秒杀详情");
        mToolbarTitle.setTextColor(getResources().getColor(R.color.color_text3));
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black_strict);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        mToolbarImage.setVisibility(View.VISIBLE);
        mToolbarImage.setImageResource(R.drawable.ic_shop_car_black_strict);
        mToolbarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the shopping cart fragment inside the generic single-fragment host.
                ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/strict/cart/ShoppingCartFragment").navigation();
            }
        });
        mToolbarImage2.setVisibility(View.VISIBLE);
        mToolbarImage2.setImageResource(R.drawable.ic_share_black_strict);
        mToolbarImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs the product id from setId; before that, taps are ignored.
                if (commodityId != -1) {
                    ShareUtil.getInstance().getInformation(getActivity(), "share_secondKillGoodDetail",
                            SysUtils.goToString(commodityId), ComplianceHelper.getInstance().getDefaultShareKeys());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks so that neither onTimeChange nor onFinish writes to views after the
        // screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onFail(String msg) {
        toast(msg);
    }

    @Override
    public void onBannerSuccess(List<String> urls) {
        bannerUrls = new ArrayList<>();
        bannerUrls = urls;
        // The stored URLs are also read by the customer-service jump, which sends the first one.
        mAdView.setData(urls, new SeckillImageCycleView.BannerListener() {

            @Override
            public void loadImage(String url, ImageView imageView) {
                // Each banner page loads its image URL asynchronously through the shared image
                // loader.
                ImageLoader.getInstance().displayImage(url, imageView);
            }

            @Override
            public void onItemClick(String url, int position, View view) {

            }
        });
    }

    @Override
    public void setId(int id) {
        this.commodityId = id;
    }

    @Override
    public void setFarmerId(String id) {
        this.farmerId = id;
    }

    @Override
    public void setNowPrice(String nowPrice, String checkStatus, String status) {
        // Splits the price into three styled spans by the position of the first dot. For "¥12.50"
        // the dot is at 3, so [0,1) "¥", [1,4) "12." and [4,6) "50" each get their own style.
        TvSpannable tvSpannable = new TvSpannable(nowPrice);
        final int dotIndex = nowPrice.indexOf(".");
        tvSpannable.setText(this, R.style.seckill_tab, 0, 1);
        tvSpannable.setText(this, R.style.seckill_first, 1, dotIndex + 1);
        tvSpannable.setText(this, R.style.seckill_after, dotIndex + 1, nowPrice.length());
        mNowPrice.setText(tvSpannable);
        mNowPrice.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void setOldPrice(String oldPrice) {
        mMarketPrice.setText(oldPrice);
        // ORs strike-through into the existing paint flags so that the flags already set on the
        // text are kept.
        mMarketPrice.getPaint().setFlags(mMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void setDesc(String desc) {
        mOldPrice.setText(desc);
    }

    @Override
    public void setSale(long tempSale) {
        // Fills the sale_count format string with the sale count, which is passed as a long.
        mSales.setText(String.format(getResources().getString(R.string.sale_count), tempSale));
    }

    /**
     * Holds the timer from the latest setTime so that onDestroy can cancel it.
     */
    ShopCountDownTimer countDownTimer;

    @Override
    public void setTime(long time) {
        //正常的倒计时
        countDownTimer = new ShopCountDownTimer(time, 1000);
        countDownTimer.setOnTimeChangeListener(new ShopCountDownTimer.OnTimeChangeListener() {
            @Override
            public void onTimeChange(long mss) {
                try {
                    int hour = DateHelper.getHour(mss);
                    int minute = DateHelper.getMinute(mss);
                    int second = DateHelper.getSecond(mss);
                    // Each field is padded to two digits: 0 gives "00", 7 gives "07", 23 stays
                    // "23". Values above 99, such as 120, print as they are.
                    if (hour == 0) {
                        mHour.setText("00");
                    } else if (hour < 10) {
                        mHour.setText("0" + hour);
                    } else {
                        mHour.setText("" + hour);
                    }
                    if (minute == 0) {
                        mMinute.setText("00");
                    } else if (minute < 10) {
                        mMinute.setText("0" + minute);
                    } else {
                        mMinute.setText("" + minute);
                    }
                    if (second == 0) {
                        mSecond.setText("00");
                    } else if (second < 10) {
                        mSecond.setText("0" + second);
                    } else {
                        mSecond.setText("" + second);
                    }

                } catch (Exception e) {
                    // A failing conversion or view update is logged rather than stopping the tick
                    // callback.
                    ErrorLogger.error(this, e);
                }

            }

            @Override
            public void onFinish() {
                // On reaching zero the fields are pinned to "00". An ongoing sale becomes ended;
                // otherwise the button reads "马上抢" and isOnSale becomes true, so the next buy tap
                // is passed to setRemindState as on sale.
                mHour.setText("00");
                mMinute.setText("00");
                mSecond.setText("00");
                // Going from ongoing to ended changes status first, so the following setIsRemind
                // no longer takes the "1" branch and shows "取消提醒" or "提醒我" from the saved
                // isRemind.
                if ("1".equals(status)) {
                    setStatus("2", 0);
                    setIsRemind(isRemind);
                } else {
                    mBuy.setText("马上抢");
                    isOnSale = true;
                }
            }
        });
        countDownTimer.start();
    }

    @Override
    public void setName(String name) {
        mName.setText(name);
    }

    @Override
    public void setLookNum(long num) {
        // mLook and mRemind show counts through format strings that take a long.
        mLook.setText(String.format(getResources().getString(R.string.seckill_look), num));
    }

    @Override
    public void setRemindNum(long num) {
        mRemind.setText(String.format(getResources().getString(R.string.seckill_remind), num));
    }

    @Override
    public void setSpec(String spec) {
        mSpecification.setText(String.format(getResources().getString(R.string.spec), spec));
    }

    @Override
    public void setInventory(long inventory) {
        mInventory.setText(String.format(getResources().getString(R.string.inventory), inventory));
    }

    @Override
    public void setSeckillHistory(ArrayList<String> history) {
        // Replaces the placeholder list set in initView.
        mSeckillHistory.setTextList(history);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Restarts the history rolling when the screen comes back and stops it in onPause, so it
        // only animates while visible.
        if (mSeckillHistory != null) {
            mSeckillHistory.startScroll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSeckillHistory != null) {
            mSeckillHistory.stopScroll();
        }
    }

    /**
     * Builds the three bottom pages in the order of tabTitles. The same id is passed as
     * "commodityId" to the intro page and as "buyMainId" to the evaluation page, and each of these
     * two is flagged with "isSeckill".
     */
    @Override
    public void setBottom(int id, String name, String farmerId) {
        List<Fragment> arr_Frgaments = new ArrayList();
        //商品详情
        CommodityDetailIntroFragment commodityDetailIntroFragment = new CommodityDetailIntroFragment();
        Bundle introBundle = new Bundle();
        introBundle.putInt("commodityId", id);
        introBundle.putBoolean("isSeckill", true);
        commodityDetailIntroFragment.setArguments(introBundle);
        arr_Frgaments.add(commodityDetailIntroFragment);

        CommodityDetailEvaluateFragment commodityDetailEvaluateFragment = new CommodityDetailEvaluateFragment();
        Bundle evaluationBundle = new Bundle();
        evaluationBundle.putString("commodityName", name);
        evaluationBundle.putInt("buyMainId", id);
        evaluationBundle.putBoolean("isSeckill", true);
        commodityDetailEvaluateFragment.setArguments(evaluationBundle);
        arr_Frgaments.add(commodityDetailEvaluateFragment);

        CommodityDetailFarmerFragment commodityDetailFarmerFragment = new CommodityDetailFarmerFragment();
        Bundle farmerBundle = new Bundle();
        farmerBundle.putString("farmerId", farmerId);
        farmerBundle.putBoolean("comeFromCommodity", true);
        commodityDetailFarmerFragment.setArguments(farmerBundle);
        arr_Frgaments.add(commodityDetailFarmerFragment);
        mViewPager.setAdapter(new TabFragmentAdapter(arr_Frgaments, tabTitles, getSupportFragmentManager(), getActivity()));
        // A limit of 3 is more than enough to keep all three pages alive when switching tabs.
        mViewPager.setOffscreenPageLimit(3);
        // Posted, so the tabs are linked to the pager later on the UI thread, after the adapter
        // has been set.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                mTabLayout.setupWithViewPager(mViewPager);
            }
        });
    }

    @Override
    public void setShowVideo(boolean isShowVideo) {
        if (isShowVideo) {
            mPlay.setVisibility(View.VISIBLE);
        } else {
            mPlay.setVisibility(View.GONE);
        }
    }

    /**
     * Always stores the flag. While the sale is ongoing (status "1") the button reads "马上抢"
     * whatever the flag; otherwise the text shows whether a reminder is set.
     */
    @Override
    public void setIsRemind(boolean remind) {
        isRemind = remind;
        if ("1".equals(status)) {
            mBuy.setText("马上抢");
        } else if (remind) {
            mBuy.setText("取消提醒");
        } else {
            mBuy.setText("提醒我");
        }
    }

    @Override
    public void setStatus(String status, long endTime) {
        // endTime is not used here. An unknown code changes only the stored status and leaves
        // isOnSale and the label as they were.
        this.status = status;
        //0 未开始 1进行中 2 秒杀结束
        if ("0".equals(status)) {
            isOnSale = false;
            mTimeStatus.setText("距开始");
            //没开始隐藏销量
            mSales.setVisibility(View.INVISIBLE);
        } else if ("1".equals(status)) {
            isOnSale = true;
            mTimeStatus.setText("距结束");
        } else if ("2".equals(status)) {
            isOnSale = false;
            mTimeStatus.setText("已结束");
        }
    }

    @Override
    public void setIsAttention(boolean isAttention) {
        // Keeps the flag and the heart icon in step; onAttentionSuccess and
        // onAttentionCancelSuccess do the same after a toggle.
        if (isAttention) {
            this.isAttention = true;
            mAttention.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_attention, 0, 0);
        } else {
            this.isAttention = false;
            mAttention.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_no_attention, 0, 0);
        }
    }

    @Override
    public void login() {
        ARouter.getInstance().build("/login/LoginActivity").navigation();
    }

    @Override
    public void onAttentionCancelSuccess() {
        isAttention = false;
        mAttention.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_no_attention, 0, 0);
    }

    @Override
    public void onAttentionCancelFail(String msg) {
        toast(msg);
    }

    /**
     * Sets the followed state whatever value the argument carries.
     */
    @Override
    public void onAttentionSuccess(boolean attention) {
        isAttention = true;
        mAttention.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_attention, 0, 0);
    }

    @Override
    public void onAttentionFail(String msg) {
        toast(msg);
    }

    @Override
    public void setRemindSuccess(boolean remind) {
        // Unlike setIsRemind, this ignores status and always shows the reminder text.
        isRemind = remind;
        if (isRemind) {
            mBuy.setText("取消提醒");
        } else {
            mBuy.setText("提醒我");
        }
    }

    @Override
    public void createOrderSuccess(AppOrderDTO orderDTO) {
        // A null receive-type list or one that contains "MENTION" goes to ConfirmOrderActivity2;
        // any other list goes to ConfirmOrderActivity. Both get the main order id.
        if (orderDTO.receiveTypeList == null || orderDTO.receiveTypeList.contains("MENTION")) {
            //到店自提
            ARouter.getInstance().build("/strict/order/ConfirmOrderActivity2")
                    .withString("mainOrderId", orderDTO.getMainOrderId())
                    .navigation();
        } else {
            ARouter.getInstance().build("/strict/order/ConfirmOrderActivity")
                    .withString("mainOrderId", orderDTO.getMainOrderId())
                    .navigation();
        }

    }

    @Override
    public void loadStoreListSuc(List<OrderStoreBean> data) {
        // Shows only the first store; a null or empty list leaves the current labels unchanged.
        if (data == null || data.size() == 0) return;
        OrderStoreBean orderStoreBean = data.get(0);
        mTvStoreName.setText(String.format("DC严选 (%s)", orderStoreBean.name));
        mTvStoreAddress.setText(String.format("%s %s %s", orderStoreBean.provinceName, orderStoreBean.cityName, orderStoreBean.address));
    }

    @Override
    public void loadStoreInfoFailure() {
        // Hides both the store row and the store view, so the user cannot open the store picker.
        mLlStoreContainer.setVisibility(View.GONE);
        mStoreView.setVisibility(View.GONE);
    }

    @Override
    public void querySoreInfoSuc(OrderStoreBean storeBean) {
        // Same labels as loadStoreListSuc, filled from the single store passed in.
        if (storeBean == null) return;
        mTvStoreName.setText(String.format("DC严选 (%s)", storeBean.name));
        mTvStoreAddress.setText(String.format("%s %s %s", storeBean.provinceName, storeBean.cityName, storeBean.address));
    }

    @Override
    public void setStoreVisibility(int visibility) {
        // Guards against the call arriving before the views are bound or after they are gone.
        if (mLlStoreContainer != null) {
            mLlStoreContainer.setVisibility(visibility);
        }
    }

    @Override
    public void loadPreOrderInfoSuc(StrictConfirmOrderBean orderInfo, PreOrderVo preOrderVo) {
        // Uses the same "MENTION" rule as createOrderSuccess, but passes the pre-order and order
        // info as serializable extras.
        if (orderInfo.receiveTyps == null || orderInfo.receiveTyps.contains("MENTION")) {
            //到店自提
            ARouter.getInstance().build("/strict/order/ConfirmOrderActivity2")
                    .withSerializable("preordervo", preOrderVo)
                    .withSerializable("order_info", orderInfo)
                    .navigation();
        } else {
            //配送
            ARouter.getInstance().build("/strict/order/ConfirmOrderActivity")
                    .withSerializable("preordervo", preOrderVo)
                    .withSerializable("order_info", orderInfo)
                    .navigation();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.play:
                presenter.playVideo();
                break;
            case R.id.attention:
                //加个登录判断
                if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") == null) {
                    ARouter.getInstance().build("/login/LoginActivity").navigation();
                } else {
                    // Passes the current state so the presenter knows whether to follow or
                    // unfollow.
                    presenter.setAttention(isAttention);
                }
                break;
            case R.id.kefu:
                // The callback runs only if the user confirms in the customer-service check.
                ChatHelper.getInstance().judgeIsRegisterKeFu(this, new ConfirmCallback() {

                    @Override
                    public void onConfirm() {
                        // Logs in to chat only when both stored credentials are present. Any
                        // exception is swallowed, so the jump below is still tried.
                        try {
                            UserBean userBean = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
                            if (userBean != null && !TextUtils.isEmpty(userBean.huanxinUsername) && !TextUtils.isEmpty(userBean.huanxinPassword)) {
                                HyChatManager.getInstance().login2(userBean.huanxinUsername, userBean.huanxinPassword);
                                HyChatManager.getInstance().loginChatServer(userBean.huanxinUsername, userBean.huanxinPassword);
                            }
                        } catch (Exception e) {
                        }
                        // The jump needs a non-empty farmerId from setFarmerId. It also uses the
                        // first banner URL, or an empty string when none has been delivered.
                        if (!TextUtils.isEmpty(farmerId))
                            ChatHelper.getInstance().chooseJump(getActivity(), farmerId, mName.getText().toString().trim(), mNowPrice.getText().toString().trim(), bannerUrls != null && !bannerUrls.isEmpty() ? bannerUrls.get(0) : "", "http://www.baidu.com");

                    }

                    @Override
                    public void onCancel() {

                    }
                });

                break;
            // Guests go to login. Otherwise the presenter gets the current isOnSale and isRemind,
            // which setStatus, the countdown and the reminder callbacks keep up to date.
            case R.id.buy:
                //加个登录判断
                if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") == null) {
                    ARouter.getInstance().build("/login/LoginActivity").navigation();
                } else {
                    //isOnSale false不是正在抢(秒杀结束 | 未开始) true:正在抢
                    presenter.setRemindState(isOnSale, isRemind);
                }
                break;
            case R.id.home:
                // Opens the home screen at position 1 and closes this screen.
                ARouter.getInstance().build("/core/HomeActivity").withInt("position", 1).navigation();
                getActivity().finish();
                break;
            case R.id.ll_store_container:
                openStoreList();
                break;
            default:
                break;
        }
    }

    /**
     * Request code 1024 is the one onActivityResult checks for the picked store.
     */
    private void openStoreList() {
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/strict/order/StoreListFragment")
                .navigation(getActivity(), 1024);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        if (1024 == requestCode) {
            if (data == null) return;
            Bundle extras = data.getExtras();
            if (extras.containsKey("store")) {
                OrderStoreBean store = (OrderStoreBean) extras.getSerializable("store");
                // A null store makes the row INVISIBLE. Otherwise the address parts are joined
                // without spaces, and the presenter is told the chosen store id.
                mLlStoreContainer.setVisibility(store != null ? View.VISIBLE : View.INVISIBLE);
                if (store != null) {
                    mTvStoreAddress.setText(String.format("%s%s%s", store.provinceName, store.cityName, store.address));
                    mTvStoreName.setText(String.format("DC严选 (%s)", store.name));
                    presenter.selectStore(store.id);
                }
            }
        }
    }

    @Override
    public void onSuccess() {

    }

    /**
     * Returns this screen, so navigation and helpers that take an Activity receive this instance.
     */
    @Override
    public FragmentActivity getActivity() {
        return this;
    }

}

/*
 * Shows the detail page for one commodity. The buyMainId comes from the host activity's intent,
 * the page is split into a top and a bottom snap page, and a presenter is asked for the detail and
 * the coupon list. The presenter's callbacks fill the views and store the returned DTO in detail.
 * The click handlers for cart, video, chat, the farmer page and sharing all read detail and do
 * nothing while it is still null. initData relies on the presenter that initView creates, so
 * initView has to run first. isFollowed is shared by loadSuccess, the attention button and the two
 * attention callbacks.
 */
package com.calnelia.dcw.view.strict.commodity.detail;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.minovik.module_compliance.ComplianceHelper;
import com.minovik.module_compliance.ConfirmCallback;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.goods.AppCommodityDetailDTO;
import com.calnelia.dcw.bean.goods.CouponBean;
import com.calnelia.dcw.bean.goods.ShopBuyMainAndCommodityMainVoBean;
import com.calnelia.dcw.bean.order.OrderStoreBean;
import com.calnelia.dcw.hy.HyChatManager;
import com.calnelia.dcw.utils.BannerGlideImageLoader;
import com.calnelia.dcw.utils.ChatHelper;
import com.calnelia.dcw.utils.DFUtils;
import com.calnelia.dcw.utils.ShareUtil;
import com.calnelia.dcw.widget.CustomViewPager;
import com.calnelia.dcw.widget.TabFragmentAdapter3;
import com.calnelia.dcw.widget.dialog.ConfirmDialogHelper;
import com.calnelia.dcw.widget.mcoy.CrowdTopView;
import com.calnelia.dcw.widget.mcoy.McoySnapPageLayout;
import com.calnelia.framework.http.NetworkUtils;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;
import com.orhanobut.hawk.Hawk;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 商品详情
 */

public class CommodityDetailFragment extends BaseNoLazyFragment implements View.OnClickListener, CommodityDetailContract.CommodityDetailView {

    /**
     * Handles the bottom bar buttons bound by ButterKnife. Buy and cart open the same add-to-cart
     * screen and differ only in the type string, which is also kept in commandType.
     */
    @OnClick({R.id.kefu, R.id.tv_attention, R.id.tv_buy, R.id.tv_home, R.id.tv_shop_car})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.kefu:
                contactShop();
                break;

            case R.id.tv_attention:
                onAttentionClick();
                break;

            case R.id.tv_buy:
                commandType = "buy";
                navigateToAddCart(commandType);
                break;

            case R.id.tv_home:
                goHome();
                break;

            case R.id.tv_shop_car:
                commandType = "shopCar";
                navigateToAddCart(commandType);
                break;
        }
    }

    /**
     * Passes the whole detail DTO as a serializable extra, plus the type string ("buy", "shopCar"
     * or "spec") unchanged. detail is null until loadSuccess stores it, and it is passed as is.
     * greenChannel makes ARouter skip its interceptors for this navigation.
     */
    private void navigateToAddCart(String type) {
        ARouter.getInstance()
                .build("/strict/commodity/detail/cart/CommodityAddCartActivity")
                .withSerializable("dto", detail)
                .withString("type", type)
                .withTransition(R.anim.dialog_enter, 0)
                .greenChannel()
                .navigation(getActivity());
    }

    /**
     * Opens the home activity with position 1 and skips interceptors through greenChannel.
     */
    private void goHome() {
        ARouter.getInstance().build("/core/HomeActivity")
                .withInt("position", 1)
                .greenChannel()
                .navigation();
    }

    /**
     * Lower snap page holding the tab layout and the pager; setupTopView creates it only once.
     */
    private PageSnapHelper bottomView = null;         //下面页面
    /**
     * Upper snap page holding the banner, the prices and the shop block; setupTopView creates it
     * only once.
     */
    private CrowdTopView topView = null;                //最顶部View控件

    /**
     * Tab i labels the fragment at index i of the list built in setupTabs. The array length also
     * sets the pager's offscreen page limit.
     */
    private String[] tabTitles = {"商品详情", "买家评价", "热门推荐"};

    /**
     * readArguments runs first so buyMainId is set, and the presenter is created last so initData
     * can use it.
     */
    @Override
    protected void initView() {
        super.initView();
        readArguments();
        setupTopView();
        initPresenter();
    }

    private void readArguments() {
        // Reads the activity's intent, not the fragment arguments. getExtras() returns null when
        // the intent has no extras, so the activity must be started with buyMainId.
        buyMainId = getActivity().getIntent().getExtras().getString("buyMainId");
    }

    /**
     * The null checks make each page inflate only once. setViews still rebinds both pages to the
     * snap layout on every call.
     */
    private void setupTopView() {
        //顶部视图
        if (topView == null) {

            topView = new CrowdTopView(getActivity(), LayoutInflater.from(getContext()).inflate(R.layout.fm_commodity_detail_top, null));

            banner = topView.getRootView().findViewById(R.id.banner);
            storeNameView = topView.getRootView().findViewById(R.id.tv_store_name);
            storeNameView = topView.getRootView().findViewById(R.id.tv_store_name);
            storeContainer = topView.getRootView().findViewById(R.id.ll_store_container);

            // The first value from getScreenSize is used for both width and height, so the banner
            // is square. For example, a value of 1080 gives a 1080 by 1080 banner.
            int[] sysSizes = SysUtils.getScreenSize(getActivity());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(sysSizes[0], sysSizes[0]);
            banner.setLayoutParams(layoutParams);

            //简单的使用
            banner.setBannerAnimation(com.youth.banner.Transformer.Default);
            banner.setImageLoader(new BannerGlideImageLoader());  //设置图片加载器
            banner.setDelayTime(3000);
            // The banner starts here with no images; loadSuccess calls start again after
            // setImages.
            banner.start();  //banner设置方法全部调用完毕时最后调用

            playIcon = topView.getRootView().findViewById(R.id.iv_play);
            goodsNameView = topView.getRootView().findViewById(R.id.tv_goods_name);
            selfSupportIcon = topView.getRootView().findViewById(R.id.iv_self_support);
            salePriceView = topView.getRootView().findViewById(R.id.tv_sale_price);
            saleCountView = topView.getRootView().findViewById(R.id.tv_sale_count);
            marketPriceView = topView.getRootView().findViewById(R.id.market_price);
            farmerLayout = topView.getRootView().findViewById(R.id.frame_layout);
            // This fragment's onClick handles both the farmer block and call_shop.
            farmerLayout.setOnClickListener(this);

            farmerAvatar = topView.getRootView().findViewById(R.id.iv_farmer);
            farmerNameView = topView.getRootView().findViewById(R.id.tv_farmer_name);
            ratingBar = topView.getRootView().findViewById(R.id.rating_bar);
            callShopView = topView.getRootView().findViewById(R.id.call_shop);
            callShopView.setOnClickListener(this);
            specTagView = topView.getRootView().findViewById(R.id.choose_tag);
            // The spec tag opens the same add-to-cart screen with the type "spec".
            specTagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    commandType = "spec";
                    navigateToAddCart(commandType);
                }
            });
        }

        //底部视图
        if (bottomView == null) {
            bottomView = new PageSnapHelper(getActivity(), LayoutInflater.from(getContext()).inflate(R.layout.fm_commodity_detail_bottom, null));
            tabLayout = bottomView.getRootView().findViewById(R.id.tab_layout);
            viewPager = bottomView.getRootView().findViewById(R.id.view_pager);
        }

        //设置顶部及底部视图
        snapLayout.setViews(topView, bottomView);

        //设置监听事件
        snapLayout.setPageSnapListener(new McoySnapPageLayout.PageSnapListener() {
            // Page changes are ignored.
            @Override
            public void onPageSnapped(int page) {

            }
        });
    }

    /**
     * Created only once, so repeated initView calls keep the same presenter and its pending
     * requests.
     */
    private void initPresenter() {
        if (presenter == null) {
            presenter = new CommodityDetailPresenter(this);
        }
    }

    /**
     * Both branches resolve the same shop id, and isFollowed only chooses remove or add. The flag
     * is not flipped here. It changes only in addAttentionSuccess or removeAttentionSuccess, so a
     * failed request leaves the icon as it was. Nothing is sent before detail has loaded.
     */
    private void onAttentionClick() {
        if (isFollowed) {
            shopType = "shop";
            if (detail == null) return;

            if (detail.getShopBuyMainAndCommodityMainVo() == null) return;

            //店铺ID
            shopBuyMainId = String.valueOf(detail.getShopBuyMainAndCommodityMainVo().getShopBuyMainId());

            //取消关注
            presenter.removeAttention(getActivity(), shopType, shopBuyMainId);
        } else {
            shopType = "shop";
            if (detail == null) return;

            if (detail.getShopBuyMainAndCommodityMainVo() == null) return;

            //店铺ID
            shopBuyMainId = String.valueOf(detail.getShopBuyMainAndCommodityMainVo().getShopBuyMainId());

            //添加关注
            presenter.addAttention(getActivity(), shopType, shopBuyMainId);
        }
    }

    /**
     * Both requests use the buyMainId read in initView.
     */
    @Override
    protected void initData() {
        super.initData();
        //获取商品详情
        presenter.loadDetail(getActivity(), buyMainId);
        //获取优惠券
        presenter.loadCouponList(getActivity(), buyMainId);
    }

    /**
     * Fills every view from the response. The self-support icon may be set twice: first from the
     * sale and seller type, then from the farmer source.
     */
    @Override
    public void loadSuccess(AppCommodityDetailDTO detailDTO) {
        // A null response keeps the previous detail and leaves the views untouched.
        if (detailDTO == null) return;

        detail = detailDTO;

        // "1" means followed and any other non-empty value means not followed. An empty or null
        // value leaves both the flag and the icon unchanged.
        if (!TextUtils.isEmpty(detail.getIsFollow())) {
            isFollowed = detail.getIsFollow().equals("1");
            tvAttention.setCompoundDrawablesWithIntrinsicBounds(0, isFollowed ? R.drawable.ic_attention : R.drawable.ic_no_attention, 0, 0);
        }

        if (detailDTO.getShopBuyMainAndCommodityMainVo() != null) {
            // 设置数据
            ShopBuyMainAndCommodityMainVoBean bean = detailDTO.getShopBuyMainAndCommodityMainVo();
            if (bean.getShopCommodityMainVo() != null) {
                ShopBuyMainAndCommodityMainVoBean.ShopCommodityMainVoBean v2 = bean.getShopCommodityMainVo();

                //商品名称
                mToolbarTitle.setText(v2.getCommodityName());

                //自营标志
                selfSupportIcon.setVisibility((!TextUtils.isEmpty(bean.getSaleType()) && !TextUtils.isEmpty(bean.sellerType))
                        && (bean.getSaleType().equals("NORMAL") && bean.sellerType.equals("official")) ? View.VISIBLE : View.GONE);

                //商品轮播
                banner.setImages(v2.getCommodityImgList());
                banner.start();

                // An empty flag leaves the play icon at its layout visibility. "1" shows it, and
                // any other value hides it but keeps its space.
                if (!TextUtils.isEmpty(v2.getIsOpenVideo())) {
                    if (v2.getIsOpenVideo().equals("1")) {
                        playIcon.setVisibility(View.VISIBLE);
                    } else {
                        playIcon.setVisibility(View.INVISIBLE);
                    }
                }
                //是否有市场价
                if ("NORMAL".equals(v2.getSaleType()) && "7".equals(bean.getBusinessType())) {
                    marketPriceView.setVisibility(View.GONE);
                }

                //商品名称
                goodsNameView.setText(v2.getCommodityName());

                // Collects one sale price and one market price per spec so a range can be shown.
                List<Double> prices = new ArrayList<>();//存放价格
                List<Double> prices2 = new ArrayList<>();//存放市场价格

                //销量
                int allSales = 0, allInitialSales = 0;
                // The displayed count adds real and base sales over all specs. For example, sales
                // 3 and 5 with base sales 10 and 20 show 38. Prices are parsed with
                // Double.valueOf, which throws NumberFormatException on non-numeric text.
                // Collections.min and max below need at least one spec, or they throw
                // NoSuchElementException.
                for (int i = 0; i < detailDTO.getShopBuySpecAndStockVoList().size(); i++) {
                    //实际销量
                    allSales += detailDTO.getShopBuySpecAndStockVoList().get(i).getSales();
                    //基础销量
                    allInitialSales += detailDTO.getShopBuySpecAndStockVoList().get(i).getInitialSales();

                    prices.add(Double.valueOf(detailDTO.getShopBuySpecAndStockVoList().get(i).getPrice()));

                    prices2.add(Double.valueOf(detailDTO.getShopBuySpecAndStockVoList().get(i).getMarketPrice()));
                }
                //设置销量
                saleCountView.setText("销量" + (allSales + allInitialSales));
                //销售价格区间
                if (Collections.min(prices).equals(Collections.max(prices))) {
                    // The single-price case uses the activity's fromMS extra to pick the prefix;
                    // the extra defaults to false, which gives "¥".
                    salePriceView.setText((getActivity().getIntent().getBooleanExtra("fromMS", false) ? "DC价¥" : "¥") + DFUtils.decimalFormat(Collections.min(prices)));
                } else {
                    salePriceView.setText("¥" + DFUtils.decimalFormat(Collections.min(prices)) + "-" + DFUtils.decimalFormat(Collections.max(prices)));
                }
                //市场价格区间
                if (Collections.min(prices2).equals(Collections.max(prices2))) {
                    marketPriceView.setText("原价¥" + DFUtils.decimalFormat(Collections.min(prices2)));
                } else {
                    marketPriceView.setText("原价¥" + DFUtils.decimalFormat(Collections.min(prices2)) + "-" + DFUtils.decimalFormat(Collections.max(prices2)));
                }
                // OR keeps the existing paint flags while adding the strike-through.
                marketPriceView.getPaint().setFlags(marketPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间添加横线


                //店铺信息
                if (detailDTO.getAppFarmerDTO() != null) {
                    // Loads the shop head image with corner radius 6 and default_avt as the
                    // placeholder.
                    GlideHelper.getInstance().loadRoundImage(this, detailDTO.getAppFarmerDTO().getShopHeadImg(), farmerAvatar, 6, R.mipmap.default_avt);
                    farmerNameView.setText(detailDTO.getAppFarmerDTO().getShopName());
                    if (!TextUtils.isEmpty(detailDTO.getAppFarmerDTO().getShopScore())) {
                        // An empty score keeps the bar's current rating. A non-numeric score makes
                        // Float.valueOf throw.
                        ratingBar.setRating(Float.valueOf(detailDTO.getAppFarmerDTO().getShopScore()));
                    }

                    // With a farmer DTO present, only its source decides the icon: "official"
                    // shows it, and anything else, including empty, hides it.
                    selfSupportIcon.setVisibility(TextUtils.isEmpty(detailDTO.getAppFarmerDTO().getSource()) ? View.GONE :
                            detailDTO.getAppFarmerDTO().getSource().equals("official") ? View.VISIBLE : View.GONE);
                }
            }
        }

        // Set on every successful load and replaces the previous listener. playVideo re-reads
        // detail, so it always uses the latest response.
        playIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                playVideo();
            }
        });

        //设置Tab标签
        setupTabs(detailDTO);
    }

    /**
     * Does nothing without a loaded commodity or a non-empty video URL. On Wi-Fi it opens the
     * player directly; otherwise it asks first.
     */
    private void playVideo() {
        if (detail == null) return;

        if (detail.getShopBuyMainAndCommodityMainVo() == null) return;

        if (detail.getShopBuyMainAndCommodityMainVo().getShopCommodityMainVo() == null) return;

        ShopBuyMainAndCommodityMainVoBean.ShopCommodityMainVoBean v2 = detail.getShopBuyMainAndCommodityMainVo().getShopCommodityMainVo();
        if (TextUtils.isEmpty(v2.getGoodsVideo()))
            return;
        if (NetworkUtils.isWifiActive(getActivity())) {
            //已处于WIFI状态
            ARouter.getInstance().build("/strict/commodity/detail/VideoActivity")
                    .withString("title", v2.getCommodityName())
                    .withString("url", v2.getGoodsVideo())
                    .greenChannel()
                    .navigation();
        } else {
            // On a connection other than Wi-Fi, confirming opens the same player. This navigation
            // has no greenChannel, so ARouter interceptors apply to it.
            ConfirmDialogHelper dialog = new ConfirmDialogHelper(getActivity());
            dialog.show("检测到您未处于WIFI状态", "", "继续", "取消");
            dialog.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {
                @Override
                public void onCloseClick() {
                    dialog.dismiss();
                }

                @Override
                public void onConfirmClick() {
                    dialog.dismiss();

                    ARouter.getInstance().build("/strict/commodity/detail/VideoActivity")
                            .withString("title", v2.getCommodityName())
                            .withString("url", v2.getGoodsVideo())
                            .navigation();
                }
            });
        }
    }

    //设置下面的Fragment标签
    private void setupTabs(AppCommodityDetailDTO detailDTO) {
        // Without the commodity sub-object no tabs are built, and the pager keeps any adapter it
        // already had.
        if (detailDTO.getShopBuyMainAndCommodityMainVo() == null || detailDTO.getShopBuyMainAndCommodityMainVo().getShopCommodityMainVo() == null) return;
        List<Fragment> fragments = new ArrayList<>();
        //商品详情
        CommodityDetailIntroFragment intro = new CommodityDetailIntroFragment();
        Bundle bundle = new Bundle();
        // The intro tab gets only the commodity id.
        bundle.putInt("commodityId", detailDTO.getShopBuyMainAndCommodityMainVo().getCommodityId());
        intro.setArguments(bundle);
        fragments.add(intro);
        //买家评价
        CommodityDetailEvaluateFragment evaluate = new CommodityDetailEvaluateFragment();
        Bundle evaluateBundle = new Bundle();
        evaluateBundle.putString("commodityName", detailDTO.getShopBuyMainAndCommodityMainVo().getShopCommodityMainVo().getCommodityName());
        // The evaluation tab gets the commodity name and stores getCommodityId() under the key
        // "buyMainId".
        evaluateBundle.putInt("buyMainId", detailDTO.getShopBuyMainAndCommodityMainVo().getCommodityId());
        evaluate.setArguments(evaluateBundle);
        fragments.add(evaluate);
        //农户入驻
        CommodityDetailFarmerFragment farmer = new CommodityDetailFarmerFragment();
        Bundle bundle2 = new Bundle();
        // "0" is passed as the farmer id when the response has no farmer DTO.
        bundle2.putString("farmerId", detailDTO.getAppFarmerDTO() != null ? detailDTO.getAppFarmerDTO().getFarmerId() : "0");
        bundle2.putBoolean("comeFromCommodity", true);
        farmer.setArguments(bundle2);
        fragments.add(farmer);

        // The adapter is created on the first successful load only. Fragments built on later loads
        // are not handed to the pager.
        if (pagerAdapter == null) {
            pagerAdapter = new TabFragmentAdapter3(getChildFragmentManager(), fragments, Arrays.asList(tabTitles));
            viewPager.setAdapter(pagerAdapter);
            // An offscreen limit equal to the tab count keeps every tab page alive once created.
            viewPager.setOffscreenPageLimit(tabTitles.length);
            // The posted call binds the tabs again after the view's pending layout pass; the
            // direct call below binds them at once.
            tabLayout.post(new Runnable() {
                @Override
                public void run() {
                    tabLayout.setupWithViewPager(viewPager);
                }
            });
            viewPager.setOffscreenPageLimit(tabTitles.length);
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    /**
     * Any load failure closes the page through the activity's back handling.
     */
    @Override
    public void loadFailure() {
        getActivity().onBackPressed();
    }

    /**
     * Runs only when the presenter reports success, so the icon tracks the server's state rather
     * than the tap.
     */
    @Override
    public void removeAttentionSuccess() {
        isFollowed = false;
        tvAttention.setCompoundDrawablesWithIntrinsicBounds(0, isFollowed ? R.drawable.ic_attention : R.drawable.ic_no_attention, 0, 0);
    }

    /**
     * Runs only when the presenter reports success, so the icon tracks the server's state rather
     * than the tap.
     */
    @Override
    public void addAttentionSuccess() {
        isFollowed = true;
        tvAttention.setCompoundDrawablesWithIntrinsicBounds(0, isFollowed ? R.drawable.ic_attention : R.drawable.ic_no_attention, 0, 0);
    }

    /**
     * The coupon list requested in initData is received here and not shown.
     */
    @Override
    public void loadCouponSuccess(List<CouponBean> beanList) {
    }

    /**
     * Created once in setupTabs and reused after that.
     */
    private TabFragmentAdapter3 pagerAdapter;

    /**
     * Bound from fm_commodity_detail and given the top and bottom pages in setupTopView.
     */
    @BindView(R.id.snap_layout)
    McoySnapPageLayout snapLayout;

    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.tv_shop_car)
    TextView tvShopCar;

    /**
     * 初始化TopView
     */
    private Banner banner;
    /**
     * Filled from the first store in loadStoreListSuc or from querySoreInfoSuc.
     */
    private TextView storeNameView;
    private TextView storeAddressView;
    private ImageView playIcon;
    private TextView goodsNameView;
    private TextView salePriceView;
    private TextView saleCountView;
    private LinearLayout farmerLayout;
    private ImageView farmerAvatar;
    private TextView farmerNameView;
    private RatingBar ratingBar;
    private TextView callShopView;
    /**
     * Hidden by loadStoreInfoFailure.
     */
    private LinearLayout storeContainer;

    /**
     * 初始化Bottom
     */
    //底部按钮布局
    @BindView(R.id.bottom)
    LinearLayout llBottom;

    private TabLayout tabLayout;
    private CustomViewPager viewPager;

    /**
     * Created in initPresenter; initData and onAttentionClick call it.
     */
    private CommodityDetailContract.CommodityDetailPresenterApi presenter;
    private String buyMainId;
    private String shopType;
    private String shopBuyMainId;
    private TextView marketPriceView;
    /**
     * Holds the last type string passed to the add-to-cart screen.
     */
    private String commandType;
    private TextView specTagView;
    private ImageView selfSupportIcon;

    private boolean isFollowed = false;                   //是否已关注
    /**
     * Null until loadSuccess stores a non-null response; each action that needs it checks it
     * first.
     */
    private AppCommodityDetailDTO detail = null;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_commodity_detail;
    }

    /**
     * Handles the two views that setupTopView registers with this fragment as listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.call_shop:

                contactShop();
                break;
            case R.id.frame_layout:
                openFarmerDetail();
                break;
        }
    }

    /**
     * Opens the generic single-fragment activity, naming the farmer detail fragment by its route
     * and passing the farmer id. It needs both the detail and its farmer DTO.
     */
    private void openFarmerDetail() {
        if (detail == null) return;
        AppCommodityDetailDTO.AppFarmerDTOBean farmer = detail.getAppFarmerDTO();

        if (farmer == null) return;

        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/strict/farmer/detail/FarmerDetailFragment")
                .withString("id", farmer.getFarmerId())
                .greenChannel()
                .navigation();
    }

    /**
     * The chat helper's registration check runs first. Its confirm callback tries a chat login
     * with the stored user credentials and swallows any exception, so the chat still opens after a
     * login failure. It then needs a farmer id.
     */
    private void contactShop() {
        ChatHelper.getInstance().judgeIsRegisterKeFu(mActivity, new ConfirmCallback() {
            @Override
            public void onConfirm() {

                try {
                    // Reads the saved user under a fixed Hawk key; null when no user is stored.
                    UserBean bean = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
                    if (bean != null && !TextUtils.isEmpty(bean.huanxinUsername) && !TextUtils.isEmpty(bean.huanxinPassword)) {
                        HyChatManager.getInstance().login2(bean.huanxinUsername, bean.huanxinPassword);
                        HyChatManager.getInstance().loginChatServer(bean.huanxinUsername, bean.huanxinPassword);
                    }
                } catch (Exception e) {
                }

                if (detail == null) {
                    return;
                }
                if (detail.getAppFarmerDTO() == null || TextUtils.isEmpty(detail.getAppFarmerDTO().getFarmerId())) {
                    return;
                }

                // Sends the farmer id, the commodity name and image, the H5 shop URL and the price
                // text as currently displayed, including its "¥" or other prefix.
                ChatHelper.getInstance().chooseJump(
                        getActivity(),
                        detail.getAppFarmerDTO().getFarmerId(),
                        detail.getShopBuyMainAndCommodityMainVo().getShopCommodityMainVo().getCommodityName(),
                        salePriceView.getText().toString().trim(),
                        detail.getShopBuyMainAndCommodityMainVo().getShopCommodityMainVo().getCommodityImg(),
                        detail.h5ShopDetailUrl
                );
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Only the first store is shown; a null or empty list changes nothing.
     */
    @Override
    public void loadStoreListSuc(List<OrderStoreBean> beans) {
        if (beans == null || beans.size() == 0) {
            return;
        }

        OrderStoreBean store = beans.get(0);
        if (storeNameView != null) {
            storeNameView.setText(store.name);
        }
        if (storeAddressView != null) {
            storeAddressView.setText(store.address);
        }
    }

    @Override
    public void loadStoreInfoFailure() {
        storeContainer.setVisibility(View.GONE);
    }

    @Override
    public void querySoreInfoSuc(OrderStoreBean store) {
        if (store == null) {
            return;
        }

        storeNameView.setText(store.name);
        if (storeAddressView != null) {
            storeAddressView.setText(store.address);
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Uses the toolbar as the title bar so the immersion bar pads the area above it.
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();

        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        mToolbarImage.setVisibility(View.VISIBLE);
        mToolbarImage.setImageResource(R.mipmap.select_buy_car_white);
        mToolbarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCart();
            }
        });

        mToolbarImage2.setVisibility(View.VISIBLE);
        mToolbarImage2.setImageResource(R.mipmap.ic_share_white);
        mToolbarImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkCommissionLogin()) {
                    // Shares under the key "share_goodDetail" with the page's buyMainId and the
                    // compliance helper's default share keys.
                    ShareUtil.getInstance().getInformation(getActivity(), "share_goodDetail", buyMainId, ComplianceHelper.getInstance().getDefaultShareKeys());
                }
            }
        });

    }

    /**
     * Returns false only when the loaded commodity has isCommission "1", no user is stored and the
     * login prompt has not been shown today. In that case it shows the prompt and blocks the
     * share. The first share tap on such a day prompts, and a second tap the same day returns true
     * and shares.
     */
    public boolean checkCommissionLogin() {

        if (detail != null) {
            if (!TextUtils.isEmpty(detail.isCommission)) {
                if (TextUtils.equals("1", detail.isCommission)) {
                    if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") == null) {

                        // 每天只提示一次登录
                        String loginDay = Hawk.get("login_day", "2000年1月1日");
                        if (loginDay.equals(DateHelper.getDate())) {
                            return true;
                        }

                        Hawk.put("login_day", DateHelper.getDate());

                        final ConfirmDialogHelper dialog = new ConfirmDialogHelper(getActivity());
                        dialog.show("确认登录？", "建议您先登录，若有奖励产生会发放至您的账户？", "确认", "取消");
                        dialog.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {
                            @Override
                            public void onCloseClick() {
                                dialog.dismiss();
                            }

                            @Override
                            public void onConfirmClick() {
                                dialog.dismiss();
                                ARouter.getInstance().build("/login/LoginActivity").navigation();
                            }
                        });

                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Opens the cart fragment inside the generic single-fragment activity, skipping interceptors.
     */
    private void openCart() {
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/strict/cart/ShoppingCartFragment")
                .greenChannel()
                .navigation();
    }
}

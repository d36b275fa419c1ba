/*
 * Shows a group-buy product page as a RecyclerView: an inflated header holds the image banner,
 * name, end-time countdown, rules link and pickup-store picker; an inflated footer holds seller
 * info and a WebView with the product page; the rows are the open groups a user can join. initView
 * reads buyMainId from the host activity's intent, creates the presenter and attaches header and
 * footer to the adapter, then initData reads a cached location and asks the presenter for the
 * detail and the default store. The presenter answers through the ShopStoreView callbacks, and
 * onResponseSuccess saves the response in dto and fills the views. Click handlers that need
 * product data return early while dto is still null, and onDestroy cancels the countdown.
 */
package com.calnelia.dcw.view.strict.group.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.hawk.Hawk;
import com.minovik.module_compliance.ComplianceHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.goods.AppShopDetailDTO;
import com.calnelia.dcw.bean.goods.ShopBuySpecAndStockVoListBean;
import com.calnelia.dcw.bean.order.OrderStoreBean;
import com.calnelia.dcw.bean.share.LocBean;
import com.calnelia.dcw.utils.BannerGlideImageLoader;
import com.calnelia.dcw.utils.ChatHelper;
import com.calnelia.dcw.utils.ShareUtil;
import com.calnelia.dcw.widget.dialog.ConfirmDialogHelper;
import com.calnelia.framework.http.AppConfig;
import com.calnelia.framework.http.NetworkUtils;
import com.calnelia.framework.log.ErrorLogger;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves three roles: onClick for header and footer views, onItemChildClick for buttons inside
 * group rows, and the presenter's view callbacks.
 */
public class SpellGroupDetailFragment extends BaseNoLazyFragment implements
        View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, ShopStoreContract.ShopStoreView {
    /**
     * Only views in the fragment's own layout are bound by ButterKnife; views inside the inflated
     * header and footer are looked up by hand in initHeaderAndFooter.
     */
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    Banner banner;
    ImageView ivPlay;

    TextView tvGoodsName;
    TextView tvGoodsPrice;
    TextView tvMarketPrice;
    TextView tvEndTime;
    RelativeLayout rlRules;

    TextView tvStoreName;
    TextView tvStoreAddress;
    LinearLayout llStoreContainer;

    TextView tvGroupRecord;

    ImageView ivHeader;
    @BindView(R.id.line) View line;
    @BindView(R.id.ll_start_spell) LinearLayout llStartSpell;
    TextView tvFarmerName;
    TextView tvLookMore;
    RatingBar ratingBar;
    TextView tvCallSeller;
    WebView webDetail;
    ImageView ivShowMore;
    LayoutInflater inflater;
    /**
     * Built once in initAdapter, before any response, so later group data reaches it only through
     * setNewData.
     */
    private SpellGroupConfigAdapter adapter;

    /**
     * 拼团计时功能
     */
    SpellCountDownTimer countDownTimer;
    @BindView(R.id.tv_attention) TextView tvAttention;
    @BindView(R.id.tv_buy) TextView tvBuy;
    @BindView(R.id.tv_current_price) TextView tvCurrentPrice;
    @BindView(R.id.tv_home) TextView tvHome;

    private List<String> imageList = new ArrayList<>();
    /**
     * The group rows currently shown; onItemChildClick indexes it by position, so it is replaced
     * together with each setNewData call.
     */
    private List<AppShopDetailDTO.ShopBuyMainAndCommodityMainVoBean.AppOpenGroupDTOListBean> openGroupList = new ArrayList<>();

    private ShopStoreContract.Presenter presenter;

    /**
     * Mirrors the follow state and picks add or remove in toggleAttention; it changes only in
     * onResponseSuccess and the two attention success callbacks.
     */
    private boolean isFollow = false;
    private String shopType;
    private String shopBuyMainId;
    /**
     * Last non-null detail response; stays null until the first success, which is what the early
     * returns in the click handlers check.
     */
    private AppShopDetailDTO dto;
    //是否为优品拼团
    boolean isGoodGroupBuy = false;

    int pageIndex = 0;
    private String buyMainId;
    private ShopBuySpecAndStockVoListBean firstSpec;


    private long countdownMillis;//距拼团结束的毫秒数

    private AppShopDetailDTO.ShopBuyMainAndCommodityMainVoBean mainVo;
    /**
     * Selected pickup store, set by the store callbacks or by the store list result, and passed to
     * the group dialog.
     */
    OrderStoreBean storeBean;
    /**
     * In refreshGroupList, Spread shows at most the first three groups with a down arrow, and
     * PackUp shows all groups with an up arrow.
     */
    private ExpandState expandState = ExpandState.Spread;//状态:展开

    /**
     * Sent unchanged as the last argument of loadShopDetail.
     */
    public String groupMode = "N";
    LocBean locBean;
    /**
     * Coordinates as strings for loadShopDetail; they stay empty when no location is cached or a
     * coordinate is null.
     */
    public String latitude = "";
    public String longitude = "";
    /**
     * Group discounts from the latest response; the price line in onResponseSuccess takes its
     * maximum.
     */
    List<Double> prices= new ArrayList<>();

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Dark status-bar icons because initToolBar gives the toolbar a white background.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_spell_group_detail;
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.base_background_white));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.text_black));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mToolbarImage.setVisibility(View.VISIBLE);
        mToolbarImage.setImageResource(R.mipmap.ic_share_black);
        mToolbarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shares using buyMainId from the intent, not dto, so sharing works before the
                // detail has loaded.
                ShareUtil.getInstance()
                        .getInformation(getActivity(), "share_groupDetail", buyMainId, ComplianceHelper.getInstance().getDefaultShareKeys());

            }
        });
    }


    @Override
    protected void initView() {
        super.initView();
        // buyMainId must be read before initData passes it to the presenter, and the presenter and
        // header views must exist before its callbacks arrive.
        loadBuyMainId();
        initPresenter();

        initHeaderAndFooter();

    }


    private void initHeaderAndFooter() {
        // The adapter must exist before the header and footer can be attached to it below.
        initAdapter();
        inflater = LayoutInflater.from(mActivity);
        //注册头部轮播图
        View header = inflater.inflate(R.layout.fm_spell_group_detail_top, null);
        banner = header.findViewById(R.id.banner);
        // The banner starts with no images; onResponseSuccess supplies them and starts it again.
        initBanner();

        ivPlay = header.findViewById(R.id.iv_play);
        ivPlay.setOnClickListener(this);
        tvGoodsName = header.findViewById(R.id.tv_goods_name);
        tvGoodsPrice = header.findViewById(R.id.tv_goods_price);
        tvMarketPrice = header.findViewById(R.id.tv_market_price);
        tvEndTime = header.findViewById(R.id.tv_end_time);
        rlRules = header.findViewById(R.id.rl_rules);
        rlRules.setOnClickListener(this);

        tvStoreName = header.findViewById(R.id.tv_store_name);
        tvStoreAddress = header.findViewById(R.id.tv_store_address);
        llStoreContainer = header.findViewById(R.id.ll_store_container);
        llStoreContainer.setOnClickListener(this);
        tvGroupRecord = header.findViewById(R.id.tv_group_record);

        // The header fields found above are usable only from here on; the response callbacks write
        // into them.
        adapter.addHeaderView(header);
        //注册底部相关信息
        View footer = inflater.inflate(R.layout.fm_spell_group_detail_bottom, null);
        ivHeader = footer.findViewById(R.id.iv_header);
        ivShowMore = footer.findViewById(R.id.iv_show_more);
        tvFarmerName = footer.findViewById(R.id.tv_farmer_name);
        tvLookMore = footer.findViewById(R.id.tv_look_more);
        tvLookMore.setOnClickListener(this);

        ratingBar = footer.findViewById(R.id.rating_bar);
        tvCallSeller = footer.findViewById(R.id.tv_call_seller);
        tvCallSeller.setOnClickListener(this);
        webDetail = footer.findViewById(R.id.web_detail);
        adapter.addFooterView(footer);

    }


    /**
     * 加载商品id
     */
    private void loadBuyMainId() {
        // Reads the product id from the host activity's intent; a missing extra leaves null, which
        // is passed as-is to the presenter and share call.
        buyMainId = getActivity().getIntent().getStringExtra("buyMainId");
    }

    private void initPresenter() {
        if (presenter == null) {
            // The presenter gets this fragment as its view and is created only once, even if
            // initPresenter runs again.
            presenter = new GroupDetailViewHolder(this);
        }
    }

    private void initBanner() {
        // Width is the first value from getScreenSize and height is half of it; for example, 1080
        // gives a 1080 by 540 banner.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(SysUtils.getScreenSize(getActivity())[0],
                SysUtils.getScreenSize(getActivity())[0] * 1 / 2);

        banner.setLayoutParams(params);
        banner.setBannerAnimation(com.youth.banner.Transformer.Default);
        banner.setImageLoader(new BannerGlideImageLoader());
        // Slides change every 3000 ms.
        banner.setDelayTime(3000);
        banner.start();
    }

    private void initAdapter() {
        if (adapter == null) {
            // mainVo is still null here because initView runs before any response arrives.
            adapter = new SpellGroupConfigAdapter(mainVo, openGroupList);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
            adapter.setOnItemChildClickListener(this);
            //禁用嵌套滑动
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.getRecycledViewPool().getRecycledViewCount(0);
        }
    }

    @Override
    protected void initData() {
        super.initData();

        // The location is cached under the LocBean class name, and is used only when the key
        // exists and its value is non-null.
        if (Hawk.contains(LocBean.class.getName()) && Hawk.get(LocBean.class.getName()) != null) {
            locBean = (LocBean) Hawk.get(LocBean.class.getName());
            latitude = locBean.latitude == null ? "" : String.valueOf(locBean.latitude);
            longitude = locBean.longitude == null ? "" : String.valueOf(locBean.longitude);
        }

        // Both requests go out together, and their callbacks may arrive in either order.
        presenter.loadShopDetail(buyMainId, longitude, latitude, groupMode);

        presenter.loadDefaultStore();

    }


    @Override
    public void onResponseSuccess(AppShopDetailDTO dto) {
        // A null response is ignored, so the views keep their previous content.
        if (dto == null) return;

        this.dto = dto;
        // Only the string "1" counts as followed; any other value shows the not-followed icon.
        isFollow = dto.isFollow.equals("1");
        tvAttention.setCompoundDrawablesWithIntrinsicBounds(0, isFollow ? R.drawable.ic_attention : R.drawable.ic_no_attention, 0, 0);

        /*********************************************商品**************************************************/
        if (dto.shopBuyMainAndCommodityMainVo != null) {
            mainVo = dto.shopBuyMainAndCommodityMainVo;

            // businessType "12" hides the group record line and sets the flag passed to the group
            // dialog; any other value, or an empty one, shows the line.
            if (mainVo != null && !TextUtils.isEmpty(mainVo.businessType) && mainVo.businessType.equals("12")) {
                tvGroupRecord.setVisibility(View.GONE);
                isGoodGroupBuy = true;
            } else {
                tvGroupRecord.setVisibility(View.VISIBLE);
                isGoodGroupBuy = false;

            }

            //是否开启视频
            if (null != dto.shopBuyMainAndCommodityMainVo.shopCommodityMainVo) {
                // An empty isOpenVideo leaves the play icon as the layout set it; "1" shows it and
                // any other value hides it but keeps its space.
                if (!TextUtils.isEmpty(dto.shopBuyMainAndCommodityMainVo.shopCommodityMainVo.isOpenVideo)) {
                    if (dto.shopBuyMainAndCommodityMainVo.shopCommodityMainVo.isOpenVideo.equals("1")) {
                        ivPlay.setVisibility(View.VISIBLE);
                    } else {
                        ivPlay.setVisibility(View.INVISIBLE);

                    }
                }
            }
            if (dto.shopBuyMainAndCommodityMainVo != null && dto.shopBuyMainAndCommodityMainVo.shopCommodityMainVo != null) {
                List<String> list = dto.shopBuyMainAndCommodityMainVo.shopCommodityMainVo.commodityImgList;
                if (list != null) {
                    // The server list replaces the field list, and the banner restarts to show it;
                    // a null list keeps the previous images.
                    this.imageList = list;
                    banner.setImages(imageList);
                    banner.start();
                }
            }


            // Called only inside this block because startCountdown reads endTime from
            // shopBuyMainAndCommodityMainVo.
            startCountdown();
            if (dto.shopBuyMainAndCommodityMainVo.shopCommodityMainVo != null) {
                tvGoodsName.setText(dto.shopBuyMainAndCommodityMainVo.shopCommodityMainVo.commodityName);
                // The product name goes to both the header and the toolbar title.
                mToolbarTitle.setText(dto.shopBuyMainAndCommodityMainVo.shopCommodityMainVo.commodityName);
            }

            //加载商品详情
            webDetail.getSettings().setJavaScriptEnabled(true);
            //允许加载网络图片
            webDetail.getSettings().setBlockNetworkImage(false);
            // The detail page URL is the H5 base plus the commodityId, with JavaScript and network
            // images enabled first.
            webDetail.loadUrl(AppConfig.H5BaseUrl.COMMODITYDETAIL + dto.shopBuyMainAndCommodityMainVo.commodityId);

        }

        if (dto.shopBuySpecAndStockVoList != null && dto.shopBuySpecAndStockVoList.size() > 0) {
            if (dto.shopBuySpecAndStockVoList != null && dto.shopBuySpecAndStockVoList.size() > 0) {
                firstSpec = dto.shopBuySpecAndStockVoList.get(0);
                // Only the first spec decides the store picker: selfPickup "1" shows it, and
                // anything else hides it.
                if (firstSpec != null && !TextUtils.isEmpty(firstSpec.selfPickup) && firstSpec.selfPickup.equals("1")) {
                    llStoreContainer.setVisibility(View.VISIBLE);
                } else {
                    llStoreContainer.setVisibility(View.GONE);
                }
                //规格限购
                firstSpec.getLimitedAmount();
                List<Double> prices = new ArrayList<>();

                List<Double> list = new ArrayList<>();

                // Each spec's price and spec price are parsed as Doubles; the minimum of the spec
                // prices in list feeds the shown price below.
                for (int i = 0; i < dto.shopBuySpecAndStockVoList.size(); i++) {
                    Double price = Double.valueOf(dto.shopBuySpecAndStockVoList.get(i).getPrice());
                    prices.add(price);

                    /*********************规格价格*******************/
                    list.add(Double.valueOf(dto.shopBuySpecAndStockVoList.get(i).getSpecPrice()));
                }


               // Fills the field list of group discounts that the price line below reads. It is
               // refilled on every successful response.
               this.prices.clear();
               if (dto.shopBuyGroupVoList != null) {
                   for (int i=0;i<dto.shopBuyGroupVoList.size();i++){
                       this.prices.add(Double.valueOf(dto.shopBuyGroupVoList.get(i).discount));
                   }
               }



                // The shown price is the lowest spec price times the highest discount, divided by
                // 10, so discounts are on a 10-point scale. For example, specs at 100 and 120 with
                // discounts 8 and 9 give 100 * 9 / 10 = 90. This uses the field this.prices, which
                // is cleared on each response, not the local prices list.
                if (!this.prices.isEmpty()) {
                    tvCurrentPrice.setText("¥" + SysUtils.calculateProfit(Collections.min(list)*Collections.max(this.prices)/10));
                }

            }

        }


        /*********************************************开团**************************************************/
        if (dto.appFarmerDTO != null) {
            // Seller header image, name and rating; shopScore is parsed with Float.valueOf.
            GlideHelper.getInstance().loadImage(getActivity(), dto.appFarmerDTO.shopHeadImg, ivHeader);
            tvFarmerName.setText(dto.appFarmerDTO.shopName);

            ratingBar.setRating(Float.valueOf(dto.appFarmerDTO.shopScore));
        }

        // With no open groups, the record line shows a placeholder and the expand toggle is
        // hidden, so refreshGroupList is never reached.
        if (dto.appOpenGroupDTOList == null || dto.appOpenGroupDTOList.size() == 0) {
            tvGroupRecord.setText("暂无小伙伴开团，欢迎您抢先开团");
            ivShowMore.setVisibility(View.GONE);
        } else {
            refreshGroupList();
        }

        // The listener is set again on each successful response.
        ivShowMore.setOnClickListener(SpellGroupDetailFragment.this::onShowMoreClick);

    }

    private void onShowMoreClick(View view) {
        // The state flips first, so refreshGroupList draws the new state.
        toggleExpandState();
        refreshGroupList();
    }


    private void toggleExpandState() {
        // Flips between the two states; each click on the arrow swaps collapsed and full views.
        this.expandState = this.expandState.equals(ExpandState.Spread) ? ExpandState.PackUp : ExpandState.Spread;
    }

    private void refreshGroupList() {


        //更新  收起展开图标
        List<AppShopDetailDTO.ShopBuyMainAndCommodityMainVoBean.AppOpenGroupDTOListBean> openGroupList = new ArrayList<>();
        // The toggle appears only when there are more than three groups; for example, 5 groups
        // show it and 3 hide it.
        ivShowMore.setVisibility(dto.appOpenGroupDTOList.size() > 3 ? View.VISIBLE : View.GONE);

        // For example, with 5 groups Spread shows rows 0 to 2 with a down arrow and PackUp shows
        // all 5 with an up arrow; the openGroupList field is replaced each time so click positions
        // match the rows shown.
        if (this.expandState == ExpandState.Spread) {
            if (dto.appOpenGroupDTOList != null) {
                for (int i = 0; i < dto.appOpenGroupDTOList.size(); i++) {
                    if (i < 3)
                        openGroupList.add(dto.appOpenGroupDTOList.get(i));

                }
                //只显示前三条
                this.openGroupList = openGroupList;
                adapter.setNewData(this.openGroupList);
            }
            this.ivShowMore.setImageResource(R.drawable.ic_arrow_bottom_grey);
        } else {
            //显示全部
            this.openGroupList = dto.appOpenGroupDTOList;
            adapter.setNewData(this.openGroupList);
            this.ivShowMore.setImageResource(R.drawable.ic_arrow_top_grey);
        }

    }

    @Override
    public void onResponseFailure() {

        // A failed detail load closes the screen through the activity's back handling.
        getActivity().onBackPressed();
    }

    @Override
    public void removeAttentionSuccess() {
        isFollow = false;
        // The icon is changed only after the presenter confirms, not when the user taps.
        tvAttention.setCompoundDrawablesWithIntrinsicBounds(0, isFollow ? R.drawable.ic_attention : R.drawable.ic_no_attention, 0, 0);

    }

    @Override
    public void addAttentionSuccess() {
        isFollow = true;
        tvAttention.setCompoundDrawablesWithIntrinsicBounds(0, isFollow ? R.drawable.ic_attention : R.drawable.ic_no_attention, 0, 0);
    }

    @Override
    public void loadStoreListSuc(List<OrderStoreBean> list) {
        // An empty or null list keeps the current store; otherwise the first store is shown.
        if(list==null||list.size()==0) return;
        storeBean = list.get(0);

        tvStoreName.setText(storeBean.name);
        tvStoreAddress.setText(storeBean.address);
    }

    @Override
    public void loadStoreInfoFailure() {
        // The picker is hidden when store info can't be loaded.
        llStoreContainer.setVisibility(View.GONE);
    }

    @Override
    public void querySoreInfoSuc(OrderStoreBean store) {
        if(store==null)return;
        storeBean = store;

        tvStoreName.setText(store.name);
        tvStoreAddress.setText(store.address);
    }

    /**
     * 开团
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // Looks up the tapped row in the shown list and sends its group id and buyMainId to the
        // presenter.
        if (openGroupList == null || openGroupList.size() == 0) return;
        AppShopDetailDTO.ShopBuyMainAndCommodityMainVoBean.AppOpenGroupDTOListBean bean = openGroupList.get(position);
        if (bean == null) return;
        presenter.openGroupList(bean.openGroupId, String.valueOf(bean.buyMainId));


    }


    /**
     * Handles views in the fragment's own layout; header and footer views come through onClick
     * instead, because they were registered with setOnClickListener(this).
     */
    @OnClick({R.id.kefu, R.id.tv_attention, R.id.tv_home, R.id.ll_start_spell})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.kefu:
                //联系卖家
                contactSeller();
                break;
            case R.id.tv_attention:
                //关注商家
                toggleAttention();
                break;
            case R.id.tv_home:
                //首页
                goHome();
                break;
            case R.id.ll_start_spell:
                //发起拼团
                openSpellGroupDialog();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_play:
                //播放视频
                playVideo();
                break;
            case R.id.rl_rules:
                //查看玩法规则
                openRules();
                break;
            case R.id.tv_call_seller:
                //联系卖家
                contactSeller();

                break;
            case R.id.tv_look_more:
                //查看更多农户
                openFarmerDetail();
                break;
            case R.id.ll_store_container:
                //选择门店
                navigateToStoreList();
                break;

        }
    }

    /****
     *
     * 选择门店
     *
     */
    private void navigateToStoreList() {
        // Request code 1024 is matched in onActivityResult to receive the chosen store.
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/strict/order/StoreListFragment")
                .navigation(mActivity,1024);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //自提门店点击效果处理
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1024) {
                if (data == null) return;
                Bundle bundle = data.getExtras();

                if (bundle.containsKey("store")) {
                    storeBean = (OrderStoreBean) bundle.getSerializable("store");
                    llStoreContainer.setVisibility(storeBean==null?View.GONE:View.VISIBLE);
                    if(storeBean!=null){
                        tvStoreAddress.setText(storeBean.address);
                        tvStoreName.setText(storeBean.name);
                    }
                }

            }
        }
    }

    private void playVideo() {
        // The chain of checks returns early unless a commodity with a non-empty goodsVideo is
        // loaded.
        if (dto == null) {
            return;
        }
        if (dto.shopBuyMainAndCommodityMainVo == null) {
            return;
        }
        if (dto.shopBuyMainAndCommodityMainVo.shopCommodityMainVo == null) {
            return;
        }
        AppShopDetailDTO.ShopBuyMainAndCommodityMainVoBean.ShopCommodityMainVoBean shopCommodityMainVo = dto.shopBuyMainAndCommodityMainVo.shopCommodityMainVo;
        if (TextUtils.isEmpty(shopCommodityMainVo.goodsVideo)) {
            return;
        }
        // On Wi-Fi the player opens at once with greenChannel, which skips ARouter interceptors;
        // otherwise a dialog asks first, and confirming opens the player without greenChannel.
        if (NetworkUtils.isWifiActive(getActivity())) {
            //WIFI状态下直接进入播放界面
            ARouter.getInstance()
                    .build("/strict/commodity/detail/VideoActivity")
                    .withString("title", shopCommodityMainVo.commodityName)
                    .withString("url", shopCommodityMainVo.goodsVideo)
                    .greenChannel()
                    .navigation();
        } else {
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
                    ARouter.getInstance()
                            .build("/strict/commodity/detail/VideoActivity")
                            .withString("title", shopCommodityMainVo.commodityName)
                            .withString("url", shopCommodityMainVo.goodsVideo)
                            .navigation();
                }
            });
        }
    }


    /**
     * 查看更多农户
     */
    private void openFarmerDetail() {
        // Needs the seller record; its farmerId is passed as the fragment's id.
        if (dto == null) return;
        AppShopDetailDTO.ShopBuyMainAndCommodityMainVoBean.AppFarmerDTOBean bean = dto.appFarmerDTO;
        if (bean == null) return;
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/strict/farmer/detail/FarmerDetailFragment")
                .withString("id", bean.farmerId)
                .greenChannel()
                .navigation();


    }

    /**
     * 首页显示
     */
    private void goHome() {
        // Opens the home activity with position 1.
        ARouter.getInstance().build("/core/HomeActivity").withInt("position", 1).greenChannel().navigation();
    }

    /**
     * 玩法规则
     */
    private void openRules() {
        // The rules page URL is server_url followed by querySpellGroup.
        ARouter.getInstance()
                .build("/core/WebActivity")
                .withString("url", String.format("%s%s",
                        AppConfig.HttpUrlConfig.server_url,
                        AppConfig.HttpUrlConfig.querySpellGroup))
                .navigation();
    }

    /**
     * 关注
     */
    private void toggleAttention() {
        // The target id is the product's shopBuyMainId; isFollow picks remove or add, and the icon
        // changes only in the presenter's success callback.
        shopType = "shop";
        if (dto == null) return;
        if (dto.shopBuyMainAndCommodityMainVo == null) return;
        shopBuyMainId = String.valueOf(dto.shopBuyMainAndCommodityMainVo.shopBuyMainId);
        if (isFollow) {
            presenter.removeAttention(getActivity(), shopType, shopBuyMainId);
        } else {
            presenter.addAttention(getActivity(), shopType, shopBuyMainId);
        }
    }

    /**
     * Needs a non-empty farmerId. With commodity data, the chat gets the name, the trimmed price
     * text and the image; otherwise it gets only the farmer id.
     */
    private void contactSeller() {
        if (dto == null) return;
        if (dto.appFarmerDTO == null) return;
        if (TextUtils.isEmpty(dto.appFarmerDTO.farmerId)) return;
        if (dto.shopBuyMainAndCommodityMainVo != null && dto.shopBuyMainAndCommodityMainVo.shopCommodityMainVo != null) {
            ChatHelper.getInstance().chooseJump(getActivity(),
                    dto.appFarmerDTO.farmerId,
                    dto.shopBuyMainAndCommodityMainVo.shopCommodityMainVo.commodityName,
                    tvGoodsPrice.getText().toString().trim(),
                    dto.shopBuyMainAndCommodityMainVo.shopCommodityMainVo.commodityImg,
                    "http://www.baidu.com");
        } else {
            ChatHelper.getInstance().chooseJump(getActivity(), dto.appFarmerDTO.farmerId);
        }
    }


    private void startCountdown() {

        // Math.max keeps the duration non-negative. For example, an endTime 5000 ms in the future
        // gives a 5000 ms countdown, and one already past gives 0, so the timer finishes at once.
        countdownMillis = Math.max(0, dto.shopBuyMainAndCommodityMainVo.endTime - System.currentTimeMillis());
        // The timer is built only once, with the duration from the first call;
        // CountDownTimer.start restarts it with that same duration on later responses.
        if (countDownTimer == null) countDownTimer = new SpellCountDownTimer(countdownMillis, 1000, tvEndTime);
        countDownTimer.start();
    }


    /**
     * 发起拼团
     */
    private void openSpellGroupDialog() {
        // Opens the group dialog with the full response, openGroup "1", the group flag and the
        // selected store, which may be null.
        if (dto == null) return;
        ARouter.getInstance().build("/strict/group/detail/SpellGroupDialogActivity")
                .withSerializable("dto", dto)
                .withString("openGroup", "1")
                .withBoolean("isGoodGroupBuy", isGoodGroupBuy)
                .withSerializable("OrderStoreBean", storeBean)
                .navigation();

    }

    /**
     * An inner class, so it can reach the fragment's getActivity and getResources.
     */
    class SpellCountDownTimer extends CountDownTimer {
        /*获取倒计时TextView*/
        TextView tvCountdown = null;

        /**
         * @param millisInFuture
         *            The number of millis in the future from the call to {@link #start()}until the countdown is done and {@link #onFinish()}is
         *            called.
         * @param coumtDown
         *            The interval along the way to receive {@link #onTick(long)}callbacks.
         */
        public SpellCountDownTimer(long millisInFuture, long coumtDown, TextView countdownView) {
            // startCountdown passes a 1000 ms interval, so onTick runs about once per second.
            super(millisInFuture, coumtDown);

            try {
                tvCountdown = countdownView;
            } catch (Exception e) {
            }
        }

        @Override
        public void onFinish() {
            try {
                // On finish the label shows the ended text in the selected color.
                tvCountdown.setText("已结束");
                tvCountdown.setTextColor(getResources().getColor(R.color.selected));
                tvCountdown.setClickable(true);

            } catch (Exception e) {
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Ticks after the fragment is detached are skipped, since getResources and the view
            // need an attached activity.
            if (getActivity() == null || tvCountdown == null) {
                return;
            }
            try {
                tvCountdown.setText("距活动结束：" + DateHelper.covertDiffMillisToTimeStr(millisUntilFinished));
                Log.e("countdownTimer", "距离结束：" + DateHelper.covertDiffMillisToTimeStr(millisUntilFinished));

            } catch (Exception e) {
                ErrorLogger.logError(this, e);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks, and clearing the field means the next startCountdown
        // builds a new timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

}

/*
 * Shows a group-buy product detail screen. On view creation it reads the saved home location, the
 * detail id from the hosting activity's intent and a stored store id. It then requests the detail
 * through StoreLoader and, on success, fills the section list with banner, description, rules and
 * spec adapters before asking the presenter for a page of recommendations. The recommendation
 * callbacks are what attach the assembled list to the RecyclerView, so content appears only after
 * that second request answers. Buy, group-buy and spec buttons open dialog activities through
 * ARouter carrying the detail and the selected spec position and count. Results with request code
 * 1111 update the price labels or the cart badge, and the scroll offset cross-fades two title
 * bars.
 */
package com.calnelia.dcw.fresh.renovation;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.minovik.module_compliance.ComplianceHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.address.StoreLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.fresh.FreshGoodsDetailBean;
import com.calnelia.dcw.bean.fresh.FreshStoreBean;
import com.calnelia.dcw.bean.fresh.FreshULikeBean;
import com.calnelia.dcw.bean.fresh.goods.FreshSpellDetailBean;
import com.calnelia.dcw.bean.goods.AppShopDetailDTO;
import com.calnelia.dcw.bean.share.LocBean;
import com.calnelia.dcw.fresh.home.detail.FreshGoodsDetailContract;
import com.calnelia.dcw.fresh.home.detail.FreshGoodsDetailPresenterImpl;
import com.calnelia.dcw.utils.AMapUtils;
import com.calnelia.dcw.utils.ChatHelper;
import com.calnelia.dcw.utils.ShareUtil;
import com.calnelia.dcw.view.crowd.CrowdErrorAdapter;
import com.calnelia.dcw.view.strict.commodity.detail.CommodityDetailPresenter;
import com.calnelia.dcw.view.strict.group.detail.ShopStoreContract;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.SysUtils;
import com.orhanobut.hawk.Hawk;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ARouter under this route path. Implements the presenter's view callbacks, the
 * recommendation batch listener and the description section's buy listener, so those collaborators
 * call back into this fragment.
 */
@Route(path = "/fresh/home/detail/FreshGoodsDetailActivity")
public class FreshSpellDetailFragment extends BaseNoLazyFragment implements FreshGoodsDetailContract.FreshGoodsDetailView,
        FreshGuessLovelyAdapter.BatchListener, SpellDetailDescAdapter.OnBuyClickListener {

    /**
     * Views are bound by ButterKnife from the layout given in setLayoutId. The black and gray
     * title bars and the divider view are faded against each other by the scroll listener in
     * initRecyclerView.
     */
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.iv_shop_car)
    ImageView mIvShopCar;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.tv_message_num)
    TextView mTvMessageNum;
    @BindView(R.id.rl_titlebar_black)
    RelativeLayout mRlTitleBarBlack;
    @BindView(R.id.iv_back_gray)
    ImageView mIvBackGray;
    @BindView(R.id.iv_share_gray)
    ImageView mIvShareGray;
    @BindView(R.id.iv_shop_car_gray)
    ImageView mIvShopCarGray;
    @BindView(R.id.rl_titlebar_gray)
    RelativeLayout mRlTitleBarGray;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_current_price)
    TextView mTvCurrentPrice;
    @BindView(R.id.tv_buy)
    TextView mTvBuy;
    @BindView(R.id.ll_start_spell)
    RelativeLayout mLlStartSpell;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.tv_single_buy)
    TextView mTvSingleBuy;
    @BindView(R.id.rl_single_buy)
    RelativeLayout mRlSingleBuy;
    @BindView(R.id.kefu)
    TextView mKefu;
    @BindView(R.id.rl_kefu)
    RelativeLayout mRlKefu;
    @BindView(R.id.error)
    LinearLayout mError;
    @BindView(R.id.error_refresh)
    Button mErrorRefresh;
    @BindView(R.id.no_data_image)
    ImageView mNoDataImage;
    @BindView(R.id.no_data_desc)
    TextView mNoDataDesc;
    @BindView(R.id.nodata_refresh)
    Button mNodataRefresh;
    @BindView(R.id.no_data)
    LinearLayout mNoData;
    /**
     * Shared container for the error and no-data panels, switched by showEmptyState,
     * showErrorState and showContentState together with the list and bars.
     */
    @BindView(R.id.rl_nodata_error)
    RelativeLayout mRlNodataError;

    /**
     * Built once in initRecyclerView. Its offset to start drives the title bar fade.
     */
    VirtualLayoutManager layoutManager;
    DelegateAdapter delegateAdapter;
    /**
     * Ordered list of section adapters handed to delegateAdapter, where insertion order is display
     * order. The contains checks before each add keep an adapter from appearing twice when the
     * detail is bound again.
     */
    LinkedList cells;

    SpellDetailBannerAdapter bannerAdapter;
    SpellDetailDescAdapter headerAdapter;
    SpellDetailRulesAdapter ruleAdapter;
    FreshSpellGroupAdapter specAdapter;
    FreshGuessLovelyAdapter guessLovelyAdapter;
    CrowdErrorAdapter errorAdapter;

    LocBean locBean;

    StoreLoader spellApi;
    AppShopDetailDTO shopDetail;
    LayoutInflater inflater;
    CommodityDetailPresenter commodityView;
    /**
     * Last loaded detail, assigned first thing in bindData. Every dialog launcher serializes it,
     * and it stays null until a load succeeds.
     */
    FreshSpellDetailBean spellDetail;
    private FreshGoodsDetailPresenterImpl presenter;
    /**
     * Read once in initView and passed to the detail request and to every recommendation request.
     */
    private Double latitude, longitude;

    /**
     * Cleared when a recommendation request fails, so the next batch click requests the same page
     * again instead of advancing pageNo.
     */
    boolean canLoadMore = true;
    /**
     * pageNo counts recommendation batches for the result handlers. The first request in bindData
     * uses pageIndex, which stays 1, so both start on page 1.
     */
    int pageNo = 1, pageSize = 6;
    String groupType = "GROUP";
    public String joinFlag = "Y";
    int defaultBuyMainId = 1102;
    int storeId = 0;
    private ShopStoreContract.Presenter detailPresenter;
    /**
     * Overwritten in initArguments from the intent extra, which defaults to 0 when absent. Used as
     * the id for the detail request, sharing and single buy.
     */
    private int buyMainId1 = 1102;
    String extraText = "";
    private int pageIndex = 1;
    private int pageSizeDefault = 6;
    /**
     * Spec index and quantity returned by a spec dialog, both starting at 0. They are sent into
     * every dialog so the user's selection carries over.
     */
    int position = 0;
    int count = 0;

    /**
     * Location and arguments must be read before initData triggers loadData, because the request
     * uses all of them.
     */
    @Override
    protected void initView() {
        super.initView();
        // getFreshHomeAddress is called once per coordinate: index 0 is taken as latitude and
        // index 1 as longitude.
        latitude = AMapUtils.getFreshHomeAddress()[0];
        longitude = AMapUtils.getFreshHomeAddress()[1];
        initArguments();
        initRecyclerView();
    }


    @Override
    protected void initData() {
        super.initData();
        loadData();

    }

    /**
     * Requests the detail for buyMainId1 and storeId at the current coordinates. The StoreLoader
     * is created lazily, so retries from either refresh button reuse it. Each of the three error
     * overloads runs the base handling first and then switches to the error panel.
     */
    private void loadData() {
        if (spellApi == null) {
            spellApi = new StoreLoader();
        }
        RxHelper.toSubscribe(spellApi.getSpellDetail(buyMainId1, storeId, joinFlag, latitude, longitude), new LoadingSubscriber(mActivity) {
            @Override
            protected void _onNext(Object t) {
                // A null or wrongly typed result returns here without changing which panel is
                // visible.
                if (t == null || !(t instanceof FreshSpellDetailBean)) return;
                FreshSpellDetailBean detail = (FreshSpellDetailBean) t;
                if (detail != null) {
                    showContentState();
                    bindData(detail);
                } else {
                    showEmptyState();
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);
                showErrorState();
            }

            @Override
            protected void _onError(String message, String code) {
                super._onError(message, code);
                showErrorState();
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                showErrorState();
            }
        }, true);
    }

    /**
     * Adds sections to cells in display order: banner only when images exist, then description,
     * then rules only when present, then spec. A second bind, for example after a refresh, updates
     * the banner and description. Rules and spec data, however, are set only when their adapter is
     * first added. Adapters are not attached here; the recommendation callbacks hand cells to
     * delegateAdapter.
     */
    private void bindData(FreshSpellDetailBean detail) {
        spellDetail = detail;
        if (detail.freshImgList != null && detail.freshImgList.size() > 0) {
            bannerAdapter.setImageUrls(detail.freshImgList);
            if (!cells.contains(bannerAdapter)) {
                cells.add(bannerAdapter);
            }
        }
        if (!cells.contains(headerAdapter)) {
            cells.add(headerAdapter);
        }
        // Resets the description to spec position 0 and quantity 1 on every bind, independent of
        // the position and count fields.
        headerAdapter.setDetail(detail, 0, 1);

        if (spellDetail.groupRuleList != null && spellDetail.groupRuleList.size() > 0) {
            if (!cells.contains(ruleAdapter)) {
                cells.add(ruleAdapter);
                ruleAdapter.setRules(spellDetail.groupRuleList);
            }
        }


        if (!cells.contains(specAdapter)) {
            cells.add(specAdapter);
            if (spellDetail.freshBuyMainDTO != null && spellDetail.freshBuyMainDTO.freshBuySpecDTOList != null
                    && spellDetail.freshBuyMainDTO.freshBuySpecDTOList.size() > 0
                    && spellDetail.freshBuyMainDTO.freshBuySpecDTOList.get(0) != null) {
                // The spec section starts on the first spec. Its groupJoinNum text is parsed as
                // the count limit, which stays 0 when empty; Integer.valueOf throws
                // NumberFormatException on non-numeric text.
                FreshSpellDetailBean.FreshBuyMainDTOEntity.FreshBuySpecDTOListEntity entity = spellDetail.freshBuyMainDTO.freshBuySpecDTOList.get(0);
                int countLimit = 0;
                if (!TextUtils.isEmpty(entity.groupJoinNum)) {
                    countLimit = Integer.valueOf(entity.groupJoinNum);
                }
                specAdapter.setSpecData(entity, countLimit);
            }
        }
        // Created on first bind and reused afterwards. onBatchClick calls it directly, and batch
        // clicks can only come after recommendations were loaded through it.
        if (presenter == null) {
            presenter = new FreshGoodsDetailPresenterImpl(this);
        }
        if (spellDetail != null && spellDetail.freshBuyMainDTO != null && spellDetail.freshBuyMainDTO.freshBuySpecDTOList != null && spellDetail.freshBuyMainDTO.freshBuySpecDTOList.size() > 0
                && spellDetail.freshBuyMainDTO.freshBuySpecDTOList.get(0) != null) {
            if (spellDetail.freshBuyMainDTO.freshBuySpecDTOList.get(0).freshBuyGroupList != null && spellDetail.freshBuyMainDTO.freshBuySpecDTOList.get(0).freshBuyGroupList.size() > 0) {
                List<FreshSpellDetailBean.FreshBuyMainDTOEntity.FreshBuySpecDTOListEntity.FreshBuyGroupListEntity> buyList = spellDetail.freshBuyMainDTO.freshBuySpecDTOList.get(0).freshBuyGroupList;
                // The group price label uses the last entry of the first spec's group list. For
                // example, groups priced 10, 8 and 6 show 6, formatted by SysUtils.calculateProfit
                // with a fixed suffix. A null or non-positive price hides the label, as does an
                // empty group list.
                FreshSpellDetailBean.FreshBuyMainDTOEntity.FreshBuySpecDTOListEntity.FreshBuyGroupListEntity groupListEntity = buyList.get(buyList.size() - 1);
                if (groupListEntity.price != null && groupListEntity.price > 0) {
                    mTvCurrentPrice.setVisibility(View.VISIBLE);
                    mTvCurrentPrice.setText(SysUtils.calculateProfit(groupListEntity.price) + "起");
                } else {
                    mTvCurrentPrice.setVisibility(View.GONE);
                }
            } else {
                mTvCurrentPrice.setVisibility(View.GONE);
            }
            FreshSpellDetailBean.FreshBuyMainDTOEntity.FreshBuySpecDTOListEntity entity = spellDetail.freshBuyMainDTO.freshBuySpecDTOList.get(0);
            if (entity.freshBuySpec != null) {
                // The single-buy label shows the first spec's own price whenever that spec has
                // one.
                mTvSingleBuy.setText(SysUtils.calculateProfit(entity.freshBuySpec.price));
            }
        }
        // Cart badge: a null or zero count hides it and sets the text to 0. Above 99 it shows 99+,
        // so 150 becomes 99+ while 42 stays 42. updateMessageCount later increments starting from
        // this text.
        if (detail != null && detail.freshShoppingCarCount != null && detail.freshShoppingCarCount > 0) {
            mTvMessageNum.setVisibility(View.VISIBLE);
            if (detail.freshShoppingCarCount > 99) {
                mTvMessageNum.setText("99+");
            } else {
                mTvMessageNum.setText("" + detail.freshShoppingCarCount);
            }
        } else {
            mTvMessageNum.setText("0");
            mTvMessageNum.setVisibility(View.GONE);
        }
        // Requests the first recommendation page. Its callback is what finally attaches cells to
        // the RecyclerView.
        presenter.loadRecommend(pageIndex, pageSizeDefault, latitude, longitude);
    }

    /**
     * Shows the no-data panel inside the shared container and hides the list, the bottom bar and
     * both title bars.
     */
    private void showEmptyState() {
        mRecyclerView.setVisibility(View.GONE);
        mRlNodataError.setVisibility(View.VISIBLE);
        mError.setVisibility(View.GONE);
        mNoData.setVisibility(View.VISIBLE);
        mLlBottom.setVisibility(View.GONE);
        mRlTitleBarBlack.setVisibility(View.GONE);
        mRlTitleBarGray.setVisibility(View.GONE);
    }

    /**
     * Same view set as the empty state, but with the error panel, whose refresh button calls
     * loadData again.
     */
    private void showErrorState() {
        mRecyclerView.setVisibility(View.GONE);
        mRlNodataError.setVisibility(View.VISIBLE);
        mError.setVisibility(View.VISIBLE);
        mNoData.setVisibility(View.GONE);
        mLlBottom.setVisibility(View.GONE);
        mRlTitleBarBlack.setVisibility(View.GONE);
        mRlTitleBarGray.setVisibility(View.GONE);
    }

    /**
     * Reverses both states above. Title bar visibility is restored here, while their alpha stays
     * whatever the scroll listener last set.
     */
    private void showContentState() {
        mRecyclerView.setVisibility(View.VISIBLE);
        mRlNodataError.setVisibility(View.GONE);
        mError.setVisibility(View.GONE);
        mNoData.setVisibility(View.GONE);
        mLlBottom.setVisibility(View.VISIBLE);
        mRlTitleBarBlack.setVisibility(View.VISIBLE);
        mRlTitleBarGray.setVisibility(View.VISIBLE);
    }


    /**
     * Reads the detail id from the hosting activity's intent and the store id saved in Hawk.
     * storeId keeps 0 when nothing was saved.
     */
    private void initArguments() {
        Intent intent = getActivity().getIntent();
        buyMainId1 = intent.getIntExtra("buyMainId", 0);
        if (Hawk.contains("storeId")) {
            storeId = (int) Hawk.get("storeId");
        }
    }

    /**
     * Setup runs only while layoutManager is null, so the scroll listener, delegateAdapter, cells
     * and all section adapters are created together exactly once. bindData and the recommendation
     * callbacks depend on them existing.
     */
    private void initRecyclerView() {
        // max is 100dp converted to pixels, the scroll distance over which the title bars
        // cross-fade. The bars start with the gray bar opaque and the black bar transparent.
        final int max = SysUtils.dip2px(mActivity, 100);
        inflater = LayoutInflater.from(mActivity);
        mRlTitleBarGray.setAlpha(1);
        mRlTitleBarBlack.setAlpha(0);
        if (layoutManager == null) {
            layoutManager = new VirtualLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    Log.e("scroll=", "" + layoutManager.getOffsetToStart());
                    // The offset from the top selects one of three cases. With max at 300px, an
                    // offset of 150 gives a ratio of 0.5, so the black bar, divider and gray bar
                    // all sit at half opacity. An offset of 0 or less, or of 300 or more, pins
                    // them to the ends.
                    int total = layoutManager.getOffsetToStart();
                    if (total <= 0) {
                        //返回顶部
                        mRlTitleBarBlack.setAlpha(0);
                        mRlTitleBarGray.setAlpha(1);
                        mView.setAlpha(0);
                    } else if (total < max) {
                        //渐变
                        float ratio = (float) total / (float) max;
                        mRlTitleBarBlack.setAlpha(ratio);
                        mRlTitleBarGray.setAlpha(1 - ratio);
                        mView.setAlpha(ratio);
                    } else {
                        //不透明
                        mRlTitleBarBlack.setAlpha(1);
                        mRlTitleBarGray.setAlpha(0);
                        mView.setAlpha(1);
                    }
                }
            });
            RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
            viewPool.setMaxRecycledViews(1, 5);
            viewPool.setMaxRecycledViews(2, 1);
            viewPool.setMaxRecycledViews(3, 1);
            viewPool.setMaxRecycledViews(4, 1);
            viewPool.setMaxRecycledViews(5, 6);
            // Bound to the same layout manager. It receives its adapter list only in
            // onLoadRecommendSuccess or onLoadRecommendFailure.
            delegateAdapter = new DelegateAdapter(layoutManager);
            cells = new LinkedList();
            initAdapters();
        }
    }


    /**
     * Each section is a vlayout adapter created at most once. The description adapter reports buy
     * clicks to onBuyClick, the recommendation adapter reports batch clicks to onBatchClick, and
     * the error adapter's refresh goes through refreshData.
     */
    private void initAdapters() {
        if (bannerAdapter == null) {
            SingleLayoutHelper helper = new SingleLayoutHelper();
            helper.setItemCount(1);
            bannerAdapter = new SpellDetailBannerAdapter(mActivity, helper);
        }
        if (headerAdapter == null) {
            SingleLayoutHelper helper = new SingleLayoutHelper();
            helper.setItemCount(1);
            headerAdapter = new SpellDetailDescAdapter(mActivity, helper);
            headerAdapter.setBuyClickListener(this);
        }
        if (ruleAdapter == null) {
            SingleLayoutHelper helper = new SingleLayoutHelper();
            helper.setItemCount(1);
            ruleAdapter = new SpellDetailRulesAdapter(this, helper);
        }

        if (specAdapter == null) {
            SingleLayoutHelper helper = new SingleLayoutHelper();
            helper.setItemCount(1);
            specAdapter = new FreshSpellGroupAdapter(mActivity, helper);
        }

        if (guessLovelyAdapter == null) {
            SingleLayoutHelper helper = new SingleLayoutHelper();
            helper.setItemCount(1);
            guessLovelyAdapter = new FreshGuessLovelyAdapter(mActivity, helper);
            guessLovelyAdapter.setBatchListener(this);
        }

        if (errorAdapter == null) {
            SingleLayoutHelper helper = new SingleLayoutHelper();
            // Unlike the other sections, this helper gets a white background and no explicit item
            // count.
            helper.setBgColor(getResources().getColor(R.color.white));
            errorAdapter = new CrowdErrorAdapter(getActivity(), helper);
            errorAdapter.setRefreshClickListener(() -> {
                refreshData();
            });
        }
    }

    private void refreshData() {
        onEmptyRefresh();
    }

    @Override
    public void onLoadSuccess(FreshGoodsDetailBean dto) {
    }

    /**
     * An empty first page still attaches cells, so the detail sections appear without a
     * recommendation section. Otherwise it re-enables paging and stops the spinner on later pages.
     * It then appends the recommendation adapter once, reattaching when it does, and passes the
     * data on with a has-more flag.
     */
    @Override
    public void onLoadRecommendSuccess(FreshULikeBean dto) {
        if (pageNo == 1 && (dto == null || dto.getRecordList() == null || dto.getRecordList().size() <= 0)) {
            delegateAdapter.setAdapters(cells);
            mRecyclerView.setAdapter(delegateAdapter);
            return;
        }
        canLoadMore = true;
        if (pageNo != 1 && guessLovelyAdapter != null) {
            guessLovelyAdapter.setBatchSpinning(false);
        }
        if (!cells.contains(guessLovelyAdapter)) {
            cells.add(guessLovelyAdapter);
            delegateAdapter.setAdapters(cells);
            mRecyclerView.setAdapter(delegateAdapter);
        }
        if (dto != null) {
            // More pages remain while the total exceeds 6 items per page loaded so far. For a
            // total of 14, page 2 gives 14 > 12, which is true, and page 3 gives 14 <= 18, which
            // is false.
            boolean hasMore = dto.getTotalCount() <= pageNo * 6 ? false : true;
            guessLovelyAdapter.setData(dto, hasMore);
        }
    }

    /**
     * Blocks pageNo from advancing on the next batch click. On the first page it still attaches
     * cells so the detail shows, and hides the recommendation section. On later pages it only
     * stops the spinner.
     */
    @Override
    public void onLoadRecommendFailure() {
        canLoadMore = false;
        if (pageNo == 1) {
            delegateAdapter.setAdapters(cells);
            mRecyclerView.setAdapter(delegateAdapter);
            guessLovelyAdapter.hideGuessLovely();
        }
        if (pageNo != 1 && guessLovelyAdapter != null) {
            guessLovelyAdapter.setBatchSpinning(false);
        }
    }


    /**
     * pageNo advances only when the last request succeeded. So if page 2 fails, the next click
     * asks for page 2 again. The spinner runs until one of the two callbacks stops it.
     */
    @Override
    public void onBatchClick() {
        if (canLoadMore) {
            pageNo++;
        }
        presenter.loadRecommend(pageNo, pageSizeDefault, latitude, longitude);
        if (guessLovelyAdapter != null) {
            guessLovelyAdapter.setBatchSpinning(true);
        }
    }

    /**
     * When the spec section was added, its scrolling is stopped and its scrollPosition is reset to
     * -3.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (specAdapter != null && cells.contains(specAdapter)) {
            //清除快速滚动
            specAdapter.stopScroll();
            specAdapter.scrollPosition = -3;
        }
    }

    /**
     * Any MainThreadEvent delivered by EventBus opens the group-buy flow with the same checks as
     * the start button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessages.MainThreadEvent event) {
        startGroupBuy();
    }

    private void onEmptyRefresh() {
    }


    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    /**
     * Layout supplying every ButterKnife-bound view above.
     */
    @Override
    protected int setLayoutId() {
        return R.layout.fm_fresh_spell_group_detail;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * Gray and plain versions of back, share and cart share one case each, because either title
     * bar may be the visible one. Both refresh buttons re-run loadData.
     */
    @OnClick({R.id.error_refresh, R.id.iv_back, R.id.iv_share, R.id.iv_shop_car, R.id.iv_back_gray, R.id.iv_share_gray, R.id.iv_shop_car_gray, R.id.nodata_refresh,
            R.id.ll_start_spell, R.id.rl_single_buy, R.id.rl_kefu, R.id.tv_tip})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.error_refresh:
                loadData();
                break;
            case R.id.iv_back_gray:
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_share_gray:
            case R.id.iv_share:
                // Passes the detail id as a string together with the default share keys from
                // ComplianceHelper.
                ShareUtil.getInstance().getInformation(getActivity(), "share_freshDetail",
                        String.valueOf(buyMainId1), ComplianceHelper.getInstance().getDefaultShareKeys());
                break;
            case R.id.iv_shop_car_gray:
            case R.id.iv_shop_car:
                // Opens the cart fragment inside the generic single-fragment host activity through
                // ARouter.
                ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/strict/cart/ShoppingCartFragment")
                        .withString("jump_type", "fresh_cart")
                        .navigation();
                break;
            case R.id.nodata_refresh:
                loadData();
                break;
            case R.id.ll_start_spell:
                startGroupBuy();
                break;
            case R.id.rl_single_buy:
                buySingle();
                break;
            case R.id.rl_kefu:
                ChatHelper.getInstance().handleKefuEvent(mActivity);
                break;
            case R.id.tv_tip:
                ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/view/NetQuessionFragment")
                        .greenChannel()
                        .navigation();
                break;
        }
    }

    /**
     * Counts specs that have a non-empty group list. When there are none, or when no detail or
     * spec list is loaded, it shows a toast and stays on the screen. Otherwise it opens the
     * group-buy dialog with the detail and the current spec position and count. It is public and
     * is also reached from onEvent.
     */
    public void startGroupBuy() {
        if (spellDetail != null && spellDetail.freshBuyMainDTO != null && spellDetail.freshBuyMainDTO.freshBuySpecDTOList != null
                && spellDetail.freshBuyMainDTO.freshBuySpecDTOList.size() > 0) {
            List<FreshSpellDetailBean.FreshBuyMainDTOEntity.FreshBuySpecDTOListEntity> buySpecDTOList = spellDetail.freshBuyMainDTO.freshBuySpecDTOList;
            int num = 0;
            for (int i = 0; i < buySpecDTOList.size(); i++) {
                if (buySpecDTOList.get(i) != null && buySpecDTOList.get(i).freshBuyGroupList != null && buySpecDTOList.get(i).freshBuyGroupList.size() > 0) {
                    num += 1;
                }
            }
            if (num == 0) {
                toast("该商品暂不支持开团购买");
                return;
            }
            // navigation is called without a request code here, so this dialog is not tied to the
            // 1111 check in onActivityResult.
            ARouter.getInstance().build("/fresh/renovation/FreshSpellDialogActivity")
                    .withTransition(R.anim.dialog_enter, 0)
                    .withSerializable("dto", spellDetail)
                    .withInt("position", position)
                    .withInt("count", count)
                    .navigation(getActivity());
        } else {
            toast("该商品暂不支持开团购买");
            return;
        }

    }

    /**
     * Opens the single-buy dialog with the detail, its id and the current selection. Request code
     * 1111 matches the check in onActivityResult.
     */
    public void buySingle() {
        //直接购买
        ARouter.getInstance().build("/fresh/renovation/FreshSingleBuyDialogActivity")
                .withTransition(R.anim.dialog_enter, 0)
                .withSerializable("dto", spellDetail)
                .withInt("id", buyMainId1)
                .withInt("position", position)
                .withInt("count", count)
                .greenChannel()
                .navigation(getActivity(), 1111);
    }

    /**
     * Called by the description section. Opens the spec chooser in spec mode with the same request
     * code 1111 as single buy.
     */
    @Override
    public void onBuyClick() {
        ARouter.getInstance().build("/fresh/renovation/FreshChooseSpecNumDialog")
                .withSerializable("dto", spellDetail)
                .withString("type", "spec")
                .withInt("position", position)
                .withInt("count", count)
                .greenChannel()
                .navigation(getActivity(), 1111);
    }

    @Override
    public void addHomeCartSuccess() {
    }

    @Override
    public void onLoadShopInfo(FreshStoreBean dto) {
    }

    /**
     * For request code 1111, result 2222 carries a new spec selection and result 3333 increments
     * the cart badge. Any other code or result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1111) {
            if (resultCode == 2222) {
                handleSpecResult(data);
            } else if (resultCode == 3333) {
                updateMessageCount();
            }
        }
    }

    /**
     * Increments the badge from its own text instead of reloading. Empty text becomes 1, a number
     * n becomes n+1 shown as 99+ beyond 99 (99 becomes 99+, 5 becomes 6), and text already
     * containing + stays 99+. Because bindData writes 0 for an empty cart, the first add shows 1.
     */
    private void updateMessageCount() {
        //购物车数量累加
        mTvMessageNum.setVisibility(View.VISIBLE);
        if (mTvMessageNum.getText() != null && !TextUtils.isEmpty(mTvMessageNum.getText().toString())) {
            String message = mTvMessageNum.getText().toString();
            if (!message.contains("+")) {
                int next = Integer.valueOf(message) + 1;
                mTvMessageNum.setText(next > 99 ? "99+" : String.valueOf(next));
            } else {
                mTvMessageNum.setText("99+");
            }
        } else {
            mTvMessageNum.setText("1");
        }
    }

    /**
     * Reads the chosen spec index and quantity, where count arrives as a string that
     * Integer.valueOf parses and throws on when null or non-numeric. position must be a valid
     * index, since get(position) runs before any range check. Price labels follow the same
     * last-group rule as bindData, but for the chosen spec.
     */
    private void handleSpecResult(Intent data) {
        position = data.getIntExtra("position", 0);
        count = Integer.valueOf(data.getStringExtra("count"));
        // The description is updated with the chosen index and quantity. Unlike bindData, the spec
        // section below is refreshed on every result, so it follows the selection.
        headerAdapter.setDetail(spellDetail, position, count);
        if (spellDetail != null && spellDetail.freshBuyMainDTO != null &&
                spellDetail.freshBuyMainDTO.freshBuySpecDTOList.size() > 0 &&
                spellDetail.freshBuyMainDTO.freshBuySpecDTOList.get(position) != null) {
            FreshSpellDetailBean.FreshBuyMainDTOEntity.FreshBuySpecDTOListEntity entity = spellDetail.freshBuyMainDTO.freshBuySpecDTOList.get(position);
            int countLimit = 0;
            if (!TextUtils.isEmpty(entity.groupJoinNum)) {
                countLimit = Integer.valueOf(entity.groupJoinNum);
            }
            specAdapter.setSpecData(entity, countLimit);
            if (spellDetail.freshBuyMainDTO.freshBuySpecDTOList.get(position).freshBuyGroupList != null && spellDetail.freshBuyMainDTO.freshBuySpecDTOList.get(position).freshBuyGroupList.size() > 0) {
                List<FreshSpellDetailBean.FreshBuyMainDTOEntity.FreshBuySpecDTOListEntity.FreshBuyGroupListEntity> groupListEntityList = spellDetail.freshBuyMainDTO.freshBuySpecDTOList.get(position).freshBuyGroupList;
                FreshSpellDetailBean.FreshBuyMainDTOEntity.FreshBuySpecDTOListEntity.FreshBuyGroupListEntity groupListEntity = groupListEntityList.get(groupListEntityList.size() - 1);
                if (groupListEntity.price != null && groupListEntity.price > 0) {
                    mTvCurrentPrice.setVisibility(View.VISIBLE);
                    mTvCurrentPrice.setText(SysUtils.calculateProfit(groupListEntity.price) + "起");
                } else {
                    mTvCurrentPrice.setVisibility(View.GONE);
                }
            } else {
                mTvCurrentPrice.setVisibility(View.GONE);
            }
            if (entity.freshBuySpec != null) {
                mTvSingleBuy.setText(SysUtils.calculateProfit(entity.freshBuySpec.price));
            }
        }
    }
}

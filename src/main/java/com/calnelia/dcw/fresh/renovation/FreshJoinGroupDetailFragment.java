/*
 * Shows a join-group detail page as one RecyclerView, with sections stacked by a vlayout
 * DelegateAdapter. initView injects the route arguments, reads the home coordinates, creates the
 * presenters and section adapters, leaves only load-more paging enabled, and may start a share or
 * show a share dialog from the arguments. initData requests the group detail and the first
 * recommendation page. When the detail arrives, the section list is rebuilt from the member's
 * identity and a nearby address for the group's store is looked up. pageIndex is shared by the
 * paging callbacks, so a failed page rolls it back and a reload resets it.
 */
package com.calnelia.dcw.fresh.renovation;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.minovik.module_compliance.ComplianceHelper;
import com.minovik.module_compliance.ConfirmCallback;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.address.StoreLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.fresh.FreshGoodsDetailBean;
import com.calnelia.dcw.bean.fresh.FreshStoreBean;
import com.calnelia.dcw.bean.fresh.FreshULikeBean;
import com.calnelia.dcw.bean.fresh.goods.FreshJoinGroupDetailBean;
import com.calnelia.dcw.bean.fresh.goods.FreshUserAddressDTO;
import com.calnelia.dcw.bean.goods.SpellGroupShareInfoBean;
import com.calnelia.dcw.bean.share.ShareInformation;
import com.calnelia.dcw.fresh.home.detail.FreshGoodsDetailContract;
import com.calnelia.dcw.fresh.home.detail.FreshGoodsDetailPresenterImpl;
import com.calnelia.dcw.utils.AMapUtils;
import com.calnelia.dcw.utils.ChatHelper;
import com.calnelia.dcw.utils.ShareUtil;
import com.calnelia.dcw.view.strict.group.detail.SpellGroupContract;
import com.calnelia.dcw.view.strict.group.goods.share.ShareContract;
import com.calnelia.dcw.view.strict.group.goods.share.SharePresenter;
import com.calnelia.dcw.view.strict.group.goods.dialog.GroupGoodSpellSuccessShareDialog;
import com.calnelia.dcw.view.strict.group.goods.dialog.GroupGoodsChooseShareDialog;
import com.calnelia.dcw.view.strict.group.goods.dialog.GroupGoodsExcellentShareDialog;
import com.calnelia.dcw.view.strict.group.goods.dialog.GroupGoodsJoinSuccessDialog;
import com.calnelia.dcw.view.strict.group.goods.dialog.SpellGroupRedPacketDialogFragment;
import com.calnelia.dcw.view.strict.group.goods.spell_share.SpellErrorAdapter;
import com.calnelia.dcw.widget.loading.LoadingSpellNew;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.LinkedList;
import java.util.List;

/**
 * @desc: 参团详情页面
 *
 */
@Route(path = "/fresh/renovation/FreshJoinGroupDetailFragment")
public class FreshJoinGroupDetailFragment extends BaseNoLazyFragment
        implements FreshGoodsDetailContract.FreshGoodsDetailView,
        ShareContract.ShareView, OnLoadMoreListener {

    private SpellGroupRedPacketDialogFragment redPacketDialog;

    /**
     * Used for the detail request, the member section and the share path; it is filled from the
     * "openGroupId" argument when inject runs.
     */
    @Autowired(name = "openGroupId")
    public String openGroupId;
    /**
     * Filled from the "isShowShare" argument; when it is true, checkShowShare starts a share
     * request during initView.
     */
    @Autowired(name = "isShowShare")
    public boolean showShare;
    /**
     * Only tested for emptiness, in openOrderDetail, to choose which page to open.
     */
    @Autowired(name = "orderDetailId")
    public String orderDetailId;

    @BindView(R.id.ll_qualification_container)
    LinearLayout llQualificationContainer;
    @BindView(R.id.rl_qualification)
    RelativeLayout rlQualification;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    private SpellErrorAdapter errorAdapter;

    private VirtualLayoutManager layoutManager;
    /**
     * Replaced with a new list on every showGroupDetail, so the sections are rebuilt from scratch
     * instead of being appended to the old ones.
     */
    private LinkedList<DelegateAdapter.Adapter> adapterList;
    private DelegateAdapter delegateAdapter;
    private FreshSpellGoodsAdapter goodsAdapter;
    private FreshSpellMemberAdapter memberAdapter;
    private FreshSpellGoodsDetailAdapter goodsDetailAdapter;
    private FreshSpellRecommendGoodsAdapter recommendAdapter;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    LoadingSpellNew mLoadingSpell;

    private SpellGroupContract.Presenter groupDetailPresenter;
    private ShareContract.ShareCallback sharePresenter1;
    /**
     * Holds the most recent detail passed to showGroupDetail.
     */
    private FreshJoinGroupDetailBean groupDetail;

    /**
     * Created lazily in loadGroupDetail; loadAddress reuses it and runs only after a detail has
     * loaded, so it is already set by then.
     */
    StoreLoader groupRepository;

    /**
     * A 1-based page number. onLoadMore advances it, onLoadRecommendSuccess uses it to choose
     * between replacing and appending, failures step it back, and initData and reloadData reset it
     * to 1.
     */
    int pageIndex = 1;
    int pageSize = 9;
    int pageLimit = 9;
    /**
     * Filled in initLocation from elements 0 and 1 of the fresh home address array, and sent with
     * every recommendation request.
     */
    Double homeLongitude;
    Double homeLatitude;

    /**
     * Stays empty until loadAddress receives a non-empty address list, then holds the first
     * address's id.
     */
    public String addressId = "";
    public String freshStoreId = "";
    public String storeId;

    private FreshGoodsDetailPresenterImpl goodsPresenter;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_fresh_join_group_detail;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Lays the toolbar out as the title bar under the status bar and asks for dark status-bar
        // icons, with 0.2f as ImmersionBar's fallback darkening where dark icons are not
        // available.
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initToolBar() {
        // The back arrow passes the click to the activity's back handling, and the toolbar image
        // slot is shown as a customer-service button that goes through openKefu.
        super.initToolBar();
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener(this::onBackClick);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbarImage.setVisibility(View.VISIBLE);
        mToolbarImage.setImageResource(R.mipmap.icon_kefu);
        mToolbarImage.setOnClickListener(this::onKefuClick);
    }

    private void onBackClick(View view) {
        getActivity().onBackPressed();
    }

    private void onKefuClick(View view) {
        openKefu();
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run first: openGroupId and showShare are read by initAdapters
        // (memberAdapter.setJoinGroupId) and by checkShowShare just below.
        ARouter.getInstance().inject(this);
        initLocation();
        initPresenters();
        initAdapters();
        initRefresh();
        checkShowShare();
        handleShareArgs();

    }

    /**
     * Each coordinate is read from a separate call to AMapUtils.getFreshHomeAddress().
     */
    private void initLocation() {
        homeLongitude = AMapUtils.getFreshHomeAddress()[0];
        homeLatitude = AMapUtils.getFreshHomeAddress()[1];
    }

    /**
     * The null guards keep the existing presenters if initView runs again on the same instance.
     */
    private void initPresenters() {
        if (goodsPresenter == null) {
            goodsPresenter = new FreshGoodsDetailPresenterImpl(this);
        }
        if (sharePresenter1 == null) {
            sharePresenter1 = new SharePresenter(this);
        }
    }

    private void initAdapters() {

        // The loading view stays up until the group detail request succeeds or fails, or until
        // shareToGroup hides it.
        if (mLoadingSpell != null) {
            mLoadingSpell.setVisibility(View.VISIBLE);
            mLoadingSpell.show();
        }

        if (layoutManager == null) {
            layoutManager = new VirtualLayoutManager(mActivity);
        }

        // Only the layout manager is attached here; the DelegateAdapter is attached in
        // showGroupDetail, once there is data to show.
        recyclerView.setLayoutManager(layoutManager);

        if (adapterList == null) {
            adapterList = new LinkedList<>();
        }
        if (delegateAdapter == null) {
            delegateAdapter = new DelegateAdapter(layoutManager);
        }
        // Each section gets its own SingleLayoutHelper and is built only once. The member adapter
        // receives openGroupId only at creation, so a later change to that field does not reach
        // it.
        if (goodsAdapter == null) {
            SingleLayoutHelper goodsHelper = new SingleLayoutHelper();
            goodsAdapter = new FreshSpellGoodsAdapter(this, goodsHelper);
        }
        if (memberAdapter == null) {
            SingleLayoutHelper memberHelper = new SingleLayoutHelper();
            memberAdapter = new FreshSpellMemberAdapter(this, memberHelper);
            memberAdapter.setJoinGroupId(openGroupId);
        }
        if (goodsDetailAdapter == null) {
            SingleLayoutHelper goodsDetailHelper = new SingleLayoutHelper();
            goodsDetailAdapter = new FreshSpellGoodsDetailAdapter(mActivity, goodsDetailHelper);
            goodsDetailAdapter.setParentFragment(this);
        }

        if (recommendAdapter == null) {
            SingleLayoutHelper recommendHelper = new SingleLayoutHelper();
            recommendAdapter = new FreshSpellRecommendGoodsAdapter(mActivity, recommendHelper);
        }
        if (errorAdapter == null) {
            SingleLayoutHelper errorHelper = new SingleLayoutHelper();
            errorAdapter = new SpellErrorAdapter(mActivity, errorHelper);
            // Retrying from the error section goes through reloadData, which restarts the
            // recommendations at page 1.
            errorAdapter.setRefreshListener(() -> reloadData());
        }
    }

    /**
     * Does nothing while smartRefresh is unbound. Otherwise it ends any refresh animation after a
     * 1000 ms delay and requests page 1 again, which onLoadRecommendSuccess then treats as a
     * replacement of the list.
     */
    private void reloadData() {
        if (smartRefresh != null) {
            smartRefresh.finishRefresh(1000);
            pageIndex = 1;
            goodsPresenter.loadRecommend(pageIndex, pageSize, homeLongitude, homeLatitude);
        }
    }

    private void initRefresh() {
        // Pull-to-refresh is turned off; only load-more remains, and it drives paging through
        // onLoadMore.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(this);
    }

    private void openKefu() {
        // ChatHelper decides whether customer service may open: confirming jumps to the chat page,
        // and cancelling does nothing.
        ChatHelper.getInstance().judgeIsRegisterKeFu(mActivity, new ConfirmCallback() {
            @Override
            public void onConfirm() {
                ChatHelper.getInstance().jumpToKefuPage(mActivity);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * When orderDetailId is non-empty, opens the order detail for the given mainOrderId; otherwise
     * mainOrderId is ignored and the group record list opens.
     */
    public void openOrderDetail(String mainOrderId) {
        if (!TextUtils.isEmpty(orderDetailId)) {
            ARouter.getInstance().build("/core/SingleFragmentActivity")
                    .withString("FRAGMENT_NAME", "/fresh/mine/order/FreshOrderDetailFragment")
                    .withString("mainOrderId", mainOrderId)
                    .navigation();
        } else {
            ARouter.getInstance().build("/core/SingleFragmentActivity")
                    .withString("FRAGMENT_NAME", "/fresh/group/FreshGroupRecordFragment")
                    .navigation();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The detail request and the first recommendation request run independently.
        // Recommendations can therefore reach recommendAdapter before that adapter is placed in
        // the section list.
        loadGroupDetail();
        pageIndex = 1;
        goodsPresenter.loadRecommend(pageIndex, pageSize, homeLongitude, homeLatitude);
        initPlaceholder();
    }

    private void loadGroupDetail() {
        if (groupRepository == null) {
            groupRepository = new StoreLoader();
        }
        // The subscriber's callbacks all hide the loading view; only a detail object of the
        // expected type reaches showGroupDetail, and any other result is dropped.
        RxHelper.toSubscribe(groupRepository.getJoinGroupDetail(openGroupId), new LoadingSubscriber(mActivity) {
            @Override
            protected void _onNext(Object o) {
                if (mLoadingSpell != null) {
                    mLoadingSpell.hide();
                }
                // instanceof is already false for null, so this test alone filters out both null
                // and unexpected result types.
                if (o != null && o instanceof FreshJoinGroupDetailBean) {
                    FreshJoinGroupDetailBean spellGroupDetailBean = (FreshJoinGroupDetailBean) o;
                    if (spellGroupDetailBean != null) {
                        showGroupDetail(spellGroupDetailBean);
                    }
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);
                if (mLoadingSpell != null) {
                    mLoadingSpell.hide();
                    onBackPressed();
                }
            }

            @Override
            protected void _onError(String errorMsg) {
                super._onError(errorMsg);
                if (mLoadingSpell != null) {
                    mLoadingSpell.hide();
                    onBackPressed();
                }
            }

            @Override
            protected void _onError(String message, String code) {
                super._onError(message, code);
                if (mLoadingSpell != null) {
                    mLoadingSpell.hide();
                    onBackPressed();
                }
            }
        }, false);
    }

    /**
     * Sections are rebuilt in a fixed order: goods, then members, then one section chosen by
     * identity. For example, "visitor" gives goods, members, goods detail; "leader" or "member"
     * gives goods, members, recommendations; an empty or other identity gives only the first two.
     */
    private void showGroupDetail(FreshJoinGroupDetailBean groupDetail) {
        if (mLoadingSpell != null) {
            mLoadingSpell.hide();
        }

        if (groupDetail == null) {
            return;
        }

        this.groupDetail = groupDetail;
        adapterList = new LinkedList<>();

        //绑定标题
        if (!StringUtils.isEmpty(groupDetail.groupName)) {
            // The toolbar title and its colour change only when groupName is non-empty; otherwise
            // the toolbar keeps its earlier title.
            mToolbarTitle.setText(groupDetail.groupName);
            mToolbarTitle.setTextColor(getResources().getColor(R.color.black));
        }

        //绑定资质
        initQualification(groupDetail);
        //绑定加入团商品列表（无论是否成员都要加）
        goodsAdapter.setJoinGroupDetail(groupDetail);
        adapterList.add(goodsAdapter);

        //绑定拼团成员列表信息，无论是否为成员都要加
        memberAdapter.setGroupDetail(groupDetail);
        adapterList.add(memberAdapter);

        if (!StringUtils.isEmpty(groupDetail.identity)) {
            switch (groupDetail.identity) {
                case "leader":
                case "member":
                    //团长或成员的拼团详情，有猜你喜欢的商品
                    adapterList.add(recommendAdapter);
                    break;
                case "visitor":
                    //分享中为访客的拼团详情，有这个适配器
                    goodsDetailAdapter.setGroupDetail(groupDetail);
                    adapterList.add(goodsDetailAdapter);
                    break;
                default:
                    break;
            }
        }

        // The DelegateAdapter is handed the new list and re-attached each time, so a second detail
        // load replaces the sections shown before.
        delegateAdapter.setAdapters(adapterList);
        recyclerView.setAdapter(delegateAdapter);

        // The address lookup runs only when the detail carries a store id.
        if (!TextUtils.isEmpty(groupDetail.freshStoreId)){
            loadAddress(groupDetail.freshStoreId);
        }
    }

    /**
     * Records the store id, then keeps the id of the first address in the returned list; a null or
     * empty result leaves addressId unchanged. The result is cast to a List without a type check.
     */
    private void loadAddress(String storeId) {
        this.freshStoreId = storeId;
        RxHelper.toSubscribe(groupRepository.getStoreNearAddressList(storeId), new LoadingSubscriber(mActivity) {
            @Override
            protected void _onNext(Object o) {
                if (o == null) {
                    return;
                }
                List<FreshUserAddressDTO> freshUserAddressDTOList = (List<FreshUserAddressDTO>) o;
                if (freshUserAddressDTOList != null && freshUserAddressDTOList.size() > 0) {
                    FreshUserAddressDTO dto = freshUserAddressDTOList.get(0);
                    addressId = dto.id;
                }
            }

            // These error overrides only defer to the base subscriber; a failed address lookup
            // leaves addressId and the page as they are.
            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);
            }

            @Override
            protected void _onError(String errorMsg) {
                super._onError(errorMsg);
            }

            @Override
            protected void _onError(String message, String code) {
                super._onError(message, code);
            }
        }, false);
    }

    /**
     * The container is hidden when there is no qualification list or it is empty. Only the first
     * entry is shown; if that entry is null, the method returns and the container's visibility is
     * not changed.
     */
    private void initQualification(FreshJoinGroupDetailBean groupDetail) {
        if (groupDetail == null || groupDetail.shopBuyQualificationList == null || groupDetail.shopBuyQualificationList.size() == 0) {
            llQualificationContainer.setVisibility(View.GONE);
        } else {
            FreshJoinGroupDetailBean.ShopBuyQualificationBean bean = groupDetail.shopBuyQualificationList.get(0);
            if (bean == null) {
                return;
            } else {
                llQualificationContainer.setVisibility(View.VISIBLE);
                rlQualification.setOnClickListener(view -> openQualificationWeb(bean, view));

                tvTitle.setText(bean.title);
            }
        }
    }

    /**
     * Opens the qualification's url in the generic web activity.
     */
    private static void openQualificationWeb(FreshJoinGroupDetailBean.ShopBuyQualificationBean bean, View view) {
        ARouter.getInstance().build("/core/WebActivity")
                .withString("url", bean.url)
                .navigation();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        ++pageIndex;
        goodsPresenter.loadRecommend(pageIndex, pageSize, homeLongitude, homeLatitude);
    }

    @Override
    public void onDestroyView() {
        // Stops the member section's countdown when the view is torn down, so it does not keep
        // running against destroyed views.
        super.onDestroyView();
        if (memberAdapter != null) {
            memberAdapter.cancelCountdown();
        }
    }

    private void checkShowShare() {
        if (showShare) {
            shareToGroup();
        }
    }

    /**
     * A share dialog is shown only when the "isNew" argument equals "1" and a "shareInfo"
     * Serializable is present.
     */
    private void handleShareArgs() {
        //分享页接收新的分享信息
        if (getArguments() != null) {
            String isNew = getArguments().getString("isNew");
            if (!TextUtils.isEmpty(isNew) && isNew.equals("1")) {
                if (getArguments().getSerializable("shareInfo") != null) {
                    SpellGroupShareInfoBean shareInfo =
                            (SpellGroupShareInfoBean) getArguments().getSerializable("shareInfo");
                    if (shareInfo != null) {
                        showShareDialog(shareInfo);
                    }
                }
            }
        }
    }

    /**
     * isJoin takes precedence over businessType; otherwise "12" and "13" each pick their own
     * dialog, and any other value shows nothing. Each dialog gets the share info in its arguments
     * and is shown through the activity's framework FragmentManager.
     */
    private void showShareDialog(SpellGroupShareInfoBean shareInfo) {
        if (shareInfo.isJoin) {
            GroupGoodsJoinSuccessDialog dialogFragment = new GroupGoodsJoinSuccessDialog();
            Bundle arg = new Bundle();
            arg.putSerializable("shareInfo", shareInfo);
            dialogFragment.setArguments(arg);
            dialogFragment.show(mActivity.getFragmentManager(), "joinSuccess");
        } else if (!TextUtils.isEmpty(shareInfo.businessType)) {
            if (shareInfo.businessType.equals("12")) {
                GroupGoodsExcellentShareDialog dialogFragment = new GroupGoodsExcellentShareDialog();
                Bundle arg = new Bundle();
                arg.putSerializable("shareInfo", shareInfo);
                dialogFragment.setArguments(arg);
                dialogFragment.show(mActivity.getFragmentManager(), "excellentShare");
            } else if (shareInfo.businessType.equals("13")) {
                GroupGoodSpellSuccessShareDialog dialogFragment = new GroupGoodSpellSuccessShareDialog();
                Bundle arg = new Bundle();
                arg.putSerializable("shareInfo", shareInfo);
                dialogFragment.setArguments(arg);
                dialogFragment.show(mActivity.getFragmentManager(), "continueShare");
            }
        }
    }

    @Override
    public void showLoadError() {

    }

    @Override
    public void onLoadSuccess(FreshGoodsDetailBean bean) {

    }

    @Override
    public void addHomeCartSuccess() {

    }

    @Override
    public void onLoadRecommendSuccess(FreshULikeBean bean) {
        // Load-more is finished first so the footer stops on every result; page 1 replaces the
        // recommendations and later pages append to them.
        smartRefresh.finishLoadMore();
        if (pageIndex == 1) {
            if (null != bean.getRecordList()) bean.getRecordList().size();
            recommendAdapter.setGuessLikeList(bean.getRecordList());
        } else {
            recommendAdapter.appendGuessLikeList(bean.getRecordList());
        }
    }

    @Override
    public void onLoadRecommendFailure() {
        // Page 1 is never rolled back below 1, so a failed first page leaves pageIndex at 1.
        smartRefresh.finishLoadMore();
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    /**
     * Hides the loading view and does nothing without a group id. Otherwise it sends a share
     * request that uses the group id as the path and the JPush registration ID as the user id; the
     * result returns through showShareInfo.
     */
    public void shareToGroup() {
        if (mLoadingSpell != null) {
            mLoadingSpell.hide();
        }

        if (TextUtils.isEmpty(openGroupId)) {
            return;
        }
        String businessType = ShareUtil.SHARE_FRESH_GROUP_DETAIL_LOGIN;
        String pathId = openGroupId;
        String userId = JPushInterface.getRegistrationID(getActivity());
        sharePresenter1.share(businessType, pathId, userId);
    }


    @Override
    public void showWxBinding(ShareInformation shareInformation, String msg) {

    }

    /*显示分享信息*/
    @Override
    public void showShareInfo(final ShareInformation shareInformation) {
        // The share dialog opens only after the compliance check for WeChat Moments confirms. It
        // receives the share information, the group id and the business type "9"; cancelling does
        // nothing.
        ComplianceHelper.getInstance().requestShareMediaBatch(getActivity(),
                new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN_CIRCLE},
                ComplianceHelper.getInstance().getSingleKey("PLATFORM_WEIXIN"),
                new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        GroupGoodsChooseShareDialog dialogFragment = new GroupGoodsChooseShareDialog();
                        Bundle arg = new Bundle();
                        arg.putSerializable("spell_share_bean", shareInformation);
                        arg.putString("openGroupId", openGroupId);
                        arg.putString("businesstype", "9");
                        dialogFragment.setArguments(arg);
                        dialogFragment.show(mActivity.getFragmentManager(), "chooseShareDialog");
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void initPlaceholder() {

    }

    @Override
    public void onLoadShopInfo(FreshStoreBean bean) {

    }
}

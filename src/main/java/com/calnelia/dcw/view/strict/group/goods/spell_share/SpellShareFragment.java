/*
 * Shows a group-buy detail page. It loads the group through a presenter and stacks goods, members
 * and one identity-dependent section in a single RecyclerView, with paged recommended goods loaded
 * on scroll. initView runs a fixed order: ARouter injection, presenter and adapter setup, an
 * optional share flow, then either an invite request or a direct detail load. The invite request
 * may show an animated red-packet dialog, and it always continues to the detail load. showDetail
 * sets groupCode and resets pageIndex, which every later page request (load-more, retry, login or
 * logout) reuses. Share, WeChat-binding and join-result dialogs are opened from presenter
 * callbacks and fragment arguments.
 */
package com.calnelia.dcw.view.strict.group.goods.spell_share;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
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
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.goods.AppSpellGroupDTO;
import com.calnelia.dcw.bean.goods.SpellGroupShareInfoBean;
import com.calnelia.dcw.bean.share.ShareInformation;
import com.calnelia.dcw.bean.spell.SpellGroupPageInfo;
import com.calnelia.dcw.bean.spell.SpellRedPacketInfo;
import com.calnelia.dcw.bean.strict.GroupShareBean;
import com.calnelia.dcw.utils.ChatHelper;
import com.calnelia.dcw.view.NewbornZone.NewbornZoneRequest;
import com.calnelia.dcw.view.strict.group.detail.SpellGroupContract;
import com.calnelia.dcw.view.strict.group.detail.SpellGroupPresenter;
import com.calnelia.dcw.view.strict.group.goods.share.ShareContract;
import com.calnelia.dcw.view.strict.group.goods.share.SharePresenter;
import com.calnelia.dcw.view.strict.group.goods.dialog.GroupGoodSpellSuccessShareDialog;
import com.calnelia.dcw.view.strict.group.goods.dialog.GroupGoodsChooseShareDialog;
import com.calnelia.dcw.view.strict.group.goods.dialog.GroupGoodsExcellentShareDialog;
import com.calnelia.dcw.view.strict.group.goods.dialog.GroupGoodsJoinSuccessDialog;
import com.calnelia.dcw.view.strict.group.goods.dialog.GroupGoodsSuperJoinSuccessDialog;
import com.calnelia.dcw.view.strict.group.goods.dialog.SpellBindWechatDialogFragment;
import com.calnelia.dcw.view.strict.group.goods.dialog.SpellGroupRedPacketDialogFragment;
import com.calnelia.dcw.widget.loading.LoadingSpellNew;
import com.calnelia.framework.dialogfragment.CommonDialogFragment;
import com.calnelia.framework.dialogfragment.base.DialogViewHolder;
import com.calnelia.framework.dialogfragment.listener.OnBindViewListener;
import com.calnelia.framework.dialogfragment.listener.OnViewClickListener;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/strict/group/spell/Spell2GroupFragment")
public class SpellShareFragment extends BaseNoLazyFragment implements SpellGroupContract.View2, ShareContract.ShareView, OnViewClickListener, OnLoadMoreListener {


    /**
     * Group shown by this page. It is passed to the detail request, the invite request, the member
     * adapter and the share dialogs. When it is empty, loadGroupDetail returns before starting any
     * share.
     */
    @Autowired(name = "openGroupId")
    public String openGroupId;
    /**
     * When true, initView starts the share flow at once through loadGroupDetail, in parallel with
     * the detail request.
     */
    @Autowired(name = "isShowShare")
    public boolean showShare;
    /**
     * When non-empty, openOrderDetail opens that order. Otherwise it falls back to the user's
     * group list.
     */
    @Autowired(name = "orderDetailId")
    public String orderDetailId;
    /**
     * Drives the new-user tracking request in showDetail, and is passed as "isOpenGroup" to the
     * share dialogs opened from showJoinResultDialog.
     */
    @Autowired(name = "isNewUser")
    public boolean newUser;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.ll_red_packet)
    LinearLayout llRedPacket;
    @BindView(R.id.tv_red_packet_rules)
    TextView tvRedPacketRules;
    @BindView(R.id.loading)
    LoadingSpellNew mLoadingSpell;
    @BindView(R.id.ll_qualification_container)
    LinearLayout llQualificationContainer;
    @BindView(R.id.rl_qualification)
    RelativeLayout rlQualification;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    /**
     * Replies come back through showDetail or showDetailFailure for the detail request, and
     * through showPage or onPageFailed for recommend pages.
     */
    private SpellGroupContract.Presenter groupPresenter;
    /**
     * Replies to share requests through showShareInfo, or through showWxBinding when a WeChat
     * binding is needed first.
     */
    private ShareContract.ShareCallback sharePresenter;

    private VirtualLayoutManager layoutManager;
    /**
     * Replaced with a fresh list on every showDetail, so sections are rebuilt rather than appended
     * to a previous detail's list.
     */
    private LinkedList<DelegateAdapter.Adapter> adapters;
    private DelegateAdapter delegateAdapter;
    /**
     * Section adapters are created once in initAdapters and reused across detail loads. The order
     * in which showDetail adds them is their top-to-bottom order on screen.
     */
    private SpellGoodsAdapter goodsAdapter;
    private SpellMemberAdapter memberAdapter;
    private SpellGoodsDetailAdapter goodsDetailAdapter;
    private SpellRecommendGoodsAdapter recommendGoodsAdapter;
    private SpellErrorAdapter errorAdapter;
    @Override
    protected int setLayoutId() {
        return R.layout.fm_spell_share;
    }
    @Override
    protected void initData() {
        super.initData();
    }

    ApiRepository shareRepository;

    /**
     * Created lazily on the first invite request and reused afterwards.
     */
    ShopApiLoader shareModel;

    /**
     * Both the success and error paths end in loadGroupData, so the detail always loads whether or
     * not the invite request works. Any red-packet dialog is handled before the detail request is
     * issued.
     */
    private void loadShareRedPacket() {
        if (shareModel == null){
            shareModel = new ShopApiLoader();
        }

        RxHelper.toSubscribe(shareModel.inviteGroup("", "", openGroupId, calneliaUuid, shareUserId, shareOpenId), new LoadingSubscriber(mActivity) {
            @Override
            protected void _onNext(Object t) {
                // A null result or any other type skips the red packet but still falls through to
                // the detail load.
                if (t != null && (t instanceof GroupShareBean)){
                    GroupShareBean shareBean = (GroupShareBean) t;
                    handleRedPacket(shareBean);
                }

                loadGroupData();
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);
                loadGroupData();
            }
        }, false);
    }

    /**
     * A red packet counts only when both couponAmount and redPacketLogId are non-empty and not the
     * literal text "null". Log ids already shown are kept in Hawk under "redPackageIdList", so
     * each id's dialog appears at most once across launches. For example, with the stored list
     * ["a"], id "b" is not found: the list becomes ["a","b"] and the dialog shows. Id "a" again
     * shows nothing.
     */
    private void handleRedPacket(GroupShareBean shareBean){
        if (!TextUtils.isEmpty(shareBean.couponAmount) && !"null".equals(shareBean.couponAmount)
                && !TextUtils.isEmpty(shareBean.redPacketLogId) && !"null".equals(shareBean.redPacketLogId)){


            redPacketLogId = shareBean.redPacketLogId;
            couponAmount = shareBean.couponAmount;

            //缓存自己领取的红包列表
             if (!Hawk.contains("redPackageIdList") || Hawk.get("redPackageIdList") == null){
                //第一次，添加进缓存
                //获取缓存，并且缓存所有领取到的红包，用于避免相同红包的弹框
                 List<String> redPackageIdList = new ArrayList<>();
                 redPackageIdList.add(shareBean.redPacketLogId);

                 //缓存
                 Hawk.put("redPackageIdList",redPackageIdList);

                showRedPacketDialog(shareBean);
            }else {
                //从缓存中取
                int isfind = 0;//缓存是否存在
                // The stored value is cast unchecked, on the assumption that only this method
                // writes that key, always as a list of strings.
                List<String> redPackageIdList = (List<String>) Hawk.get("redPackageIdList");
                for (int i = 0;i < redPackageIdList.size();i++){
                    if (redPackageIdList.get(i).equals(shareBean.redPacketLogId)){
                        //缓存存在了
                        isfind = 1;
                        break;
                    }
                }
                if (isfind == 0){//不存在,添加进缓存
                    // The whole list is written back with Hawk.put, so the new id persists
                    // together with the earlier ones.
                    List<String> updatedIdList = new ArrayList<>(redPackageIdList);
                    updatedIdList.add(shareBean.redPacketLogId);
                    Hawk.put("redPackageIdList", updatedIdList);
                    showRedPacketDialog(shareBean);
                }

            }


        }
    }
    private void mockRedPacket(GroupShareBean shareBean){
        //模拟数据
        shareBean.redPacketLogId = "111223456";
        shareBean.couponAmount = "20";
        shareBean.couponAmountType = "3";
    }

    private void loadGroupData() {
        // The recommend page is requested in showDetail, once the detail gives its group code.
        groupPresenter.loadGroupDetail(openGroupId);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // 设置共同沉浸式样式
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * The back arrow goes through the overridden onBackPressed, so new-user entries return home.
     * The toolbar image hands off to ChatHelper's handleKefuEvent.
     */
    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener(view -> onBackClick(view));

        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));

        mToolbarImage.setVisibility(View.VISIBLE);
        mToolbarImage.setImageResource(R.mipmap.icon_kefu);
        mToolbarImage.setOnClickListener(view -> onKefuClick(view));
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onKefuClick(View v) {
        openKefu();
    }

    /**
     * Injection must run first, so that openGroupId reaches the member adapter and superJoinGroup
     * is set before the final branch reads it. initArguments runs before any request, so shareInfo
     * is ready when showDetail picks its tracking event.
     */
    @Override
    protected void initView() {
        super.initView();
        ARouter.getInstance().inject(this);

        if (newbornTracker == null) {
            newbornTracker = new NewbornZoneRequest();  //新人引导
        }


        initPresenters();

        initAdapters();

        initRefresh();

        initAutoShare();

        initArguments();

        tvRedPacketRules.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // A super-join entry first asks for invite and red-packet data, which then chains to the
        // detail. Other entries request the detail directly.
        if (superJoinGroup) {
            loadShareRedPacket();
        }else {
            loadGroupData();
        }
    }

    /**
     * The null checks keep existing presenters if the view is created again while the fragment
     * instance survives.
     */
    private void initPresenters() {
        if (groupPresenter == null) {
            groupPresenter = new SpellGroupPresenter(this);
        }

        if (shareRepository == null) {
            shareRepository = new ApiRepository();
        }

        if (sharePresenter == null) {
            sharePresenter = new SharePresenter(this);
        }
    }

    /**
     * Shows the loading view, which is hidden later by showDetail, showDetailFailure or
     * loadGroupDetail. The adapters are not attached here; showDetail decides which ones go into
     * the DelegateAdapter.
     */
    private void initAdapters() {
        if (mLoadingSpell != null) {
            mLoadingSpell.setVisibility(View.VISIBLE);
            mLoadingSpell.show();
        }
        if (layoutManager == null) {
            layoutManager = new VirtualLayoutManager(mActivity);
        }
        recyclerView.setLayoutManager(layoutManager);

        if (adapters == null) {
            adapters = new LinkedList<>();
        }

        if (delegateAdapter == null) {
            delegateAdapter = new DelegateAdapter(layoutManager);
        }

        if (goodsAdapter == null) {
            SingleLayoutHelper goodsList = new SingleLayoutHelper();
            goodsAdapter = new SpellGoodsAdapter(this, goodsList);
        }

        if (memberAdapter == null) {
            SingleLayoutHelper memberList = new SingleLayoutHelper();
            memberAdapter = new SpellMemberAdapter(this, memberList);
            // The group id is copied only when the adapter is first created.
            memberAdapter.setGroupId(openGroupId);
        }

        if (goodsDetailAdapter == null) {
            goodsDetailAdapter = new SpellGoodsDetailAdapter(mActivity, new SingleLayoutHelper());
            goodsDetailAdapter.setFragment(this);
        }

        if (recommendGoodsAdapter == null) {
            recommendGoodsAdapter = new SpellRecommendGoodsAdapter(mActivity, new SingleLayoutHelper());
        }

        if (errorAdapter == null) {
            SingleLayoutHelper errorList = new SingleLayoutHelper();
            errorAdapter = new SpellErrorAdapter(mActivity, errorList);
            // The error section's retry goes to refreshFirstPage.
            errorAdapter.setRefreshListener(() -> refreshFirstPage());
        }
    }

    /**
     * Ends the refresh indicator with a 1000 ms delay and requests page 1 of the recommend list
     * again with the current groupCode. It does nothing when the refresh layout is not bound.
     */
    private void refreshFirstPage(){
        if (smartRefresh != null) {
            smartRefresh.finishRefresh(1000);
            pageIndex = 1;
            groupPresenter.loadGroupPage(groupCode, pageIndex, pageSize);
        }
    }

    /**
     * Pull-to-refresh is off. Only load-more is active, and it calls onLoadMore on this fragment.
     */
    private void initRefresh() {
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(this);
    }

    private void initAutoShare() {
        if (showShare) {
            loadGroupDetail();
        }
    }

    /**
     * Starts the share flow despite its name. It hides the loader, then sends a fixed click
     * action, the group id and the JPush registration id to the share presenter. The presenter
     * answers through showShareInfo or showWxBinding.
     */
    public void loadGroupDetail(){
        if (mLoadingSpell != null) {
            mLoadingSpell.hide();
        }

        if (TextUtils.isEmpty(openGroupId)) return;

        String clickAction = "share_shop_group_detail";
        String groupId = openGroupId;

        String registrationID = JPushInterface.getRegistrationID(getActivity());
        sharePresenter.share(clickAction, groupId, registrationID);
    }

    private void openKefu() {
        ChatHelper.getInstance().handleKefuEvent(mActivity);
    }

    /**
     * Both branches navigate through ARouter routes with no result returned to this fragment.
     */
    public void openOrderDetail() {
        if (!TextUtils.isEmpty(orderDetailId)){
            ARouter.getInstance()
                    .build("/core/SingleFragmentActivity")
                    .withString("FRAGMENT_NAME", "/me/order/OrderDetailFragment")
                    .withString("orderDetailId", orderDetailId)
                    .navigation();
        }else {
            ARouter.getInstance()
                    .build("/view/strict/group/MySpellGroupAct")
                    .navigation();
        }
    }

    @Override
    public void showLoadError() {

    }

    AppSpellGroupDTO groupDto;
    public String groupCode;

    @Override
    public void showDetail(AppSpellGroupDTO group) {
        if (mLoadingSpell != null) {
            mLoadingSpell.hide();
        }

        if (group == null) return;


        // Reset on each detail, so a previous group's discount does not leak into the login and
        // logout reload checks.
        hasDiscount = false;
        if (group.userRoleList != null && group.userRoleList.size() > 0){
            for (int i = 0 ; i < group.userRoleList.size();i++){
                if ((group.userRoleList.get(i).equals("GROUP_NEW") || group.userRoleList.get(i).equals("Visitor")) && (!TextUtils.isEmpty(group.discountPrice) && Double.valueOf(group.discountPrice) > 0)){
                    hasDiscount = true;
                }
            }
        }



        // 新人引导
        if (newUser && newbornTracker != null) {
            // shareInfo is set only by initArguments. Without it, the open-group event is sent.
            if (shareInfo != null && (shareInfo.isJoin || shareInfo.isSuperJoin)) {
                newbornTracker.sendRequest(getActivity(), "SCAN_JOIN_GROUP_DETAIL", "NEW_USER");
            } else {
                newbornTracker.sendRequest(getActivity(), "SCAN_OPEN_GROUP_DETAIL", "NEW_USER");
            }
        }

        groupDto = group;
        // The recommend list holds group goods of this group's business type.
        groupCode = group.businessType;
        // Resetting to 1 makes showPage replace the recommend list instead of appending to it.
        pageIndex = 1;
        groupPresenter.loadGroupPage(groupCode, pageIndex, pageSize);
        adapters = new LinkedList<>();

        if (!StringUtils.isEmpty(group.getGroupName())) {
            String title = group.getGroupName().toString().trim();

            mToolbarTitle.setText(title);
            mToolbarTitle.setTextColor(getResources().getColor(R.color.black));
        }

        bindRedPacketAndQualification(group);

        goodsAdapter.setSpellGroup(group);
        adapters.add(goodsAdapter);

        memberAdapter.setSpellGroup(group);
        adapters.add(memberAdapter);

        // Identity picks the third section: "visitor" gets goods detail, "member" or "leader" gets
        // the recommend list. Any other or empty identity shows only goods and members. Recommend
        // pages are still requested in every case.
        if (!StringUtils.isEmpty(group.identity)) {
            switch (group.identity) {
                case "visitor":
                    goodsDetailAdapter.setSpellGroup(group);
                    adapters.add(goodsDetailAdapter);
                    break;
                case "member":
                case "leader":
                    adapters.add(recommendGoodsAdapter);
                    break;
            }
        }

        // The adapters are set before the DelegateAdapter is attached, so the first layout already
        // includes every section.
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);
    }


    /**
     * Built once on first use and then only shown again. Its bind listener keeps the shareBean
     * captured when it was created.
     */
    CommonDialogFragment redPacketDialog;
    String redPacketLogId = "";//红包记录id
    String couponAmount = "";//红包金额
    boolean hasDiscount = false;//是否有优惠额

    /**
     * The dialog is full width, centred, dimmed to 0.8 and closes on an outside tap. Clicks on the
     * open button and the accept text go to onViewClick. Dismissal cancels whichever animators are
     * still running.
     */
    private void showRedPacketDialog(GroupShareBean shareBean){
        if (redPacketDialog == null){
            redPacketDialog = new CommonDialogFragment.Builder(getActivity().getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_redpackage)
                    .setScreenWidthAspect(getActivity(), 1.0f)
                    .setCancelableOutside(true)
                    .setGravity(Gravity.CENTER)
                    .setDimAmount(0.8f)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(DialogViewHolder viewHolder) {
                            bindRedPacketView(viewHolder,shareBean);
                        }
                    })
                    .addOnClickListener(new int[]{R.id.iv_open, R.id.tv_accept_redpackage})
                    .setOnViewClickListener(this)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (openButtonAnimator != null && openButtonAnimator.isRunning()) {
                                openButtonAnimator.cancel();
                                openButtonAnimator = null;
                            }
                            if (redPacketAnimator != null && redPacketAnimator.isRunning()) {
                                redPacketAnimator.cancel();
                                redPacketAnimator = null;
                            }
                        }
                    })
                    .create();
        }
        redPacketDialog.show();
    }
    /**
     * Fills in the amount texts and picks the title image from couponAmountType "1", "2" or "3".
     * Any other type keeps the layout's default image. Both avatars load the inviter's head image,
     * falling back to the group-share icon.
     */
    private void bindRedPacketView(DialogViewHolder holder, GroupShareBean shareBean){

        holder.setText(R.id.tv_amount, "¥" + shareBean.couponAmount);
        holder.setText(R.id.tv_reduce_tip,"已为你减免" + shareBean.couponAmount + "元哦！");


        if (!TextUtils.isEmpty(shareBean.couponAmountType)){
            switch (shareBean.couponAmountType){
                case "1":
                    //低额
                    holder.setImageResource(R.id.iv_lucky_tip,R.mipmap.ic_redpagekage_title_low);
                    break;
                case "2":
                    //高额
                    holder.setImageResource(R.id.iv_lucky_tip,R.mipmap.ic_redpagekage_title_height);
                    break;
                case "3":
                    //免费
                    holder.setImageResource(R.id.iv_lucky_tip,R.mipmap.ic_redpagekage_title_free);
                    break;
            }
        }

        ImageView ivAvatar = (ImageView)holder.getView(R.id.iv_avatar);
        ImageView shareAvatar = (ImageView)holder.getView(R.id.iv_share_avatar);
        GlideHelper.getInstance().loadImage(mActivity, shareBean.inviterHeadImg, ivAvatar, R.mipmap.ic_group_share);
        GlideHelper.getInstance().loadImage(mActivity, shareBean.inviterHeadImg, shareAvatar, R.mipmap.ic_group_share);

        ImageView ivOpen = (ImageView) holder.getView(R.id.iv_open);
        // Pulses the open button from 1.0 to 1.08 and back every 1500 ms, forever, until
        // cancelled. It is stored in openButtonAnimator so that a click or dismissal can stop it.
        ObjectAnimator scaleXAnimatorBtn = ObjectAnimator.ofFloat(ivOpen, "scaleX", 1.0f, 1.08f,1.0f);
        ObjectAnimator scaleYAnimatorBtn = ObjectAnimator.ofFloat(ivOpen, "scaleY", 1.0f, 1.08f,1.0f);
        scaleXAnimatorBtn.setRepeatCount(ValueAnimator.INFINITE);
        scaleYAnimatorBtn.setRepeatCount(ValueAnimator.INFINITE);
        scaleXAnimatorBtn.setDuration(1500);
        scaleYAnimatorBtn.setDuration(1500);
        openButtonAnimator = new AnimatorSet();
        openButtonAnimator.playTogether(scaleXAnimatorBtn, scaleYAnimatorBtn);
        openButtonAnimator.start();

    }
    /**
     * Shared between binding, clicks and dismissal. Each is set to null once cancelled, so later
     * null checks skip it.
     */
    AnimatorSet redPacketAnimator, openButtonAnimator;
    @Override
    public void onViewClick(DialogViewHolder viewHolder, View view, CommonDialogFragment dialog) {
        switch (view.getId()) {
            case R.id.iv_open:
                if (openButtonAnimator != null && openButtonAnimator.isRunning()) {
                    openButtonAnimator.cancel();
                    openButtonAnimator = null;
                }
                viewHolder.setVisibility(R.id.ll_close_redpackage, View.GONE);
                viewHolder.setVisibility(R.id.rl_open_redpackage,View.VISIBLE);

                RelativeLayout rlContainer = (RelativeLayout) viewHolder.getView(R.id.rl_container);
                animateRedPacketOpen(viewHolder, rlContainer);
                break;
            case R.id.tv_accept_redpackage:
                redPacketDialog.dismiss();
                break;
        }
    }
    /**
     * The top flap slides up 50 dp in 300 ms. After 500 ms, the light spins one full turn every
     * 8000 ms and the accept text pulses every 2000 ms, both forever. All of these run in one set,
     * so a single cancel on dismissal stops every part.
     */
    private void animateRedPacketOpen(DialogViewHolder viewHolder, RelativeLayout rlContainer) {
        ImageView ivRedpackageTop = (ImageView) viewHolder.getView(R.id.iv_redpackage_top);
        ObjectAnimator translateYAnimator = ObjectAnimator.ofFloat(ivRedpackageTop, "translationY", 0, -(0 + SysUtils.dip2px(mActivity, 50)));
        translateYAnimator.setInterpolator(new LinearInterpolator());
        translateYAnimator.setRepeatCount(0);
        translateYAnimator.setDuration(300);

        ImageView ivLightShadow = (ImageView) viewHolder.getView(R.id.iv_light_shadow);
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(ivLightShadow, "rotation", 0.0f, 360.0f);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.setDuration(8000);
        rotationAnimator.setStartDelay(500);

        TextView tvAccept = (TextView) viewHolder.getView(R.id.tv_accept_redpackage);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(tvAccept, "scaleX", 1.0f, 1.08f, 1.0f);
        scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleXAnimator.setDuration(2000);
        scaleXAnimator.setStartDelay(500);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(tvAccept, "scaleY", 1.0f, 1.08f, 1.0f);
        scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleYAnimator.setDuration(2000);
        scaleYAnimator.setStartDelay(500);


        redPacketAnimator = new AnimatorSet();
        redPacketAnimator.playTogether(translateYAnimator,rotationAnimator,scaleXAnimator,scaleYAnimator);
        redPacketAnimator.start();
    }


    /**
     * The red-packet strip and rules link are shown only for businessType "13". Only the first
     * qualification entry is used, and a null or empty list hides the qualification row.
     */
    private void bindRedPacketAndQualification(AppSpellGroupDTO group) {
        if (!StringUtils.isEmpty(group.businessType)) {
            if (group.businessType.equals("13")) {
                llRedPacket.setVisibility(View.VISIBLE);
                tvRedPacketRules.setOnClickListener(view -> showRedPacketRules(view));
            }
        }

        if (group == null ||  group.shopBuyQualificationList == null || group.shopBuyQualificationList.size() == 0) {
            llQualificationContainer.setVisibility(View.GONE);
            return;
        }

        AppSpellGroupDTO.ShopBuyQualificationBean data = group.shopBuyQualificationList.get(0);
        if (data == null) return;

        llQualificationContainer.setVisibility(View.VISIBLE);
        rlQualification.setOnClickListener(v -> openQualificationUrl(data,v));
        tvTitle.setText(data.title);

    }

    /**
     * Created once. Tapping the rules link shows it, and tapping again while it is added dismisses
     * it.
     */
    SpellGroupRedPacketDialogFragment redPacketRulesDialog;
    private void showRedPacketRules(View v) {
        if (redPacketRulesDialog == null) redPacketRulesDialog = new SpellGroupRedPacketDialogFragment();
        if (redPacketRulesDialog.isAdded()) {
            redPacketRulesDialog.dismiss();
        } else {
            redPacketRulesDialog.show(getChildFragmentManager(), SpellGroupRedPacketDialogFragment.TAG);
        }
    }

    /**
     * Opens the entry's url in the web route.
     */
    private static void openQualificationUrl(AppSpellGroupDTO.ShopBuyQualificationBean data, View v) {
        ARouter.getInstance().build("/core/WebActivity")
                .withString("url", data.url)
                .navigation();
    }

    /**
     * A failed detail closes the host activity, so the page never stays open without a group.
     */
    @Override
    public void showDetailFailure() {
        if (mLoadingSpell != null) {
            mLoadingSpell.hide();
        }
        getActivity().finish();

    }

    /**
     * pageIndex is the shared paging cursor. pageSize 9 is sent with every recommend request.
     */
    int pageIndex = 1;
    int defaultPageSize = 10;
    int pageSize = 9;
    @Override
    public void showPage(SpellGroupPageInfo data) {
        smartRefresh.finishLoadMore();

        if(pageIndex==1){
            if (data.recordList != null) {
                data.recordList.size();
            }
            recommendGoodsAdapter.setGoodsList(data.recordList);
        }
        else
            recommendGoodsAdapter.addGoods(data.recordList);
    }
    @Override
    public void onPageFailed() {
        smartRefresh.finishLoadMore();
        if (pageIndex > 1) {
            pageIndex--;
        }
    }
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageIndex++;
        groupPresenter.loadGroupPage(groupCode, pageIndex, pageSize);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (memberAdapter != null) memberAdapter.cancelCountDown();
    }

    /**
     * The next three injected values identify the sharer and are sent with the invite request.
     */
    @Autowired(name = "calneliaUU")
    public String calneliaUuid;
    @Autowired(name = "shareUserId")
    public String shareUserId;
    @Autowired(name = "shareOpenId")
    public String shareOpenId;
    /**
     * Read from the "isNew" argument. The value "1" makes back navigation return to the home
     * screen.
     */
    String newFlag;
    SpellGroupShareInfoBean shareInfo;
    /**
     * When true, initView takes the invite request path before loading the detail.
     */
    @Autowired(name = "isSuperJoinGroup")
    public boolean superJoinGroup = false;

    NewbornZoneRequest newbornTracker; //新人引导

    /**
     * Share presenter callback: opens the choose-share dialog with the share data and the current
     * group id.
     */
    @Override
    public void showShareInfo(ShareInformation info) {
        GroupGoodsChooseShareDialog dialog = new GroupGoodsChooseShareDialog();
        Bundle args = new Bundle();
        args.putSerializable("spell_share_bean", info);
        args.putString("openGroupId", openGroupId);
        dialog.setArguments(args);
        dialog.show(mActivity.getFragmentManager(), "chooseShareDialog");
    }

    @Override
    public void showWxBinding(ShareInformation info, String groupId) {
        SpellBindWechatDialogFragment dialog = new SpellBindWechatDialogFragment();
        Bundle args = new Bundle();
        if (info != null && info.wxBindingConfig != null) {
            args.putSerializable("shareInfo", info);
        }
        if (!StringUtils.isEmpty(groupId)) {
            args.putString("openGroupId", groupId);
        }
        dialog.setArguments(args);
        dialog.show(mActivity.getFragmentManager(), SpellBindWechatDialogFragment.TAG);
    }


    /**
     * Uses plain fragment arguments, not injected ones. The join-result dialog shows only when
     * "isNew" is "1" and a shareInfo object is present.
     */
    private void initArguments() {
        if (getArguments() == null) return;
        if (getArguments().containsKey("isNew")) {
            newFlag = getArguments().getString("isNew");

            if (!TextUtils.isEmpty(newFlag) && newFlag.equals("1")) {
                if (getArguments().getSerializable("shareInfo") != null) {
                    shareInfo = (SpellGroupShareInfoBean) getArguments().getSerializable("shareInfo");
                    if (shareInfo != null) {
                        showJoinResultDialog(shareInfo);
                    }
                }
            }
        }
    }



    /**
     * Joined with super-join shows the super success dialog, and joined alone shows the join
     * success dialog. When not joined, businessType "12" opens the excellent-share dialog and "13"
     * opens the continue-share dialog. Any other type shows nothing.
     */
    private void showJoinResultDialog(SpellGroupShareInfoBean shareInfo) {
        if (shareInfo.isJoin){
            if (shareInfo.isSuperJoin){
                GroupGoodsSuperJoinSuccessDialog dialog = new GroupGoodsSuperJoinSuccessDialog();
                Bundle args = new Bundle();
                args.putSerializable("shareInfo", shareInfo);
                dialog.setArguments(args);
                dialog.show(mActivity.getFragmentManager(), "superJoinSuccess");
            } else {
                GroupGoodsJoinSuccessDialog dialog = new GroupGoodsJoinSuccessDialog();
                Bundle args = new Bundle();
                args.putSerializable("shareInfo", shareInfo);
                dialog.setArguments(args);
                dialog.show(mActivity.getFragmentManager(), "joinSuccess");
            }
        } else {
            if (!TextUtils.isEmpty(shareInfo.businessType)) {
                if (shareInfo.businessType.equals("12")) {
                    GroupGoodsExcellentShareDialog dialog = new GroupGoodsExcellentShareDialog();
                    Bundle args = new Bundle();
                    args.putSerializable("shareInfo", shareInfo);
                    args.putBoolean("isOpenGroup",newUser);
                    dialog.setArguments(args);
                    dialog.show(mActivity.getFragmentManager(), "excellentShare");
                } else if (shareInfo.businessType.equals("13")) {
                    GroupGoodSpellSuccessShareDialog dialog = new GroupGoodSpellSuccessShareDialog();
                    Bundle args = new Bundle();
                    args.putSerializable("shareInfo", shareInfo);
                    args.putBoolean("isOpenGroup",newUser);
                    dialog.setArguments(args);
                    dialog.show(mActivity.getFragmentManager(), "continueShare");
                }
            }
        }
    }

    /**
     * Reloads page 1 after logout only when the shown group had a discount. Before any detail
     * arrives, hasDiscount is false, so nothing is requested.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subInvoke(EventMessages.LogoutEvent event) {
        //退出登录，刷新
        if(groupPresenter!=null && hasDiscount){
            pageIndex = 1;
            groupPresenter.loadGroupPage(groupCode, pageIndex, pageSize);
        }
    }


    /**
     * Same rule as the logout handler: page 1 is reloaded after login only for a discounted group.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subInvoke(EventMessages.LoginSuccessEvent event) {
        //登录，刷新
        if(groupPresenter!=null && hasDiscount){
            pageIndex = 1;
            groupPresenter.loadGroupPage(groupCode, pageIndex, pageSize);
        }
    }


    @Override
    public void onBackPressed() {
        if (!TextUtils.isEmpty(newFlag) && newFlag.equals("1")) {
            ARouter.getInstance().build("/core/HomeActivity")
                    .withInt("position", 0)
                    .greenChannel()
                    .navigation();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public void showRedPackets(List<SpellRedPacketInfo> list) {

    }

    @Override
    public void onRedPacketsFailed() {

    }
}

/*
 * Shows a share prompt after a group-buy step and fills its labels from live shop detail.
 * onCreateView reads a serialized SpellGroupShareInfoBean and an optional isOpenGroup flag from
 * the arguments, binds the views, then asks a GroupDetailViewHolder to load shop detail for the
 * bean's buyMainId. When detail arrives through onResponseSuccess, bindGroupDetail copies reward,
 * end-time and type fields into the bean and renders the share button text and the end-date label.
 * A share tap passes openGroupId and the push registration ID to SharePresenter; the ShareView
 * callbacks then open a choose-share or a WeChat-binding dialog through the attached activity's
 * fragment manager.
 */
package com.calnelia.dcw.view.strict.group.goods.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.calnelia.dcw.R;
import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.bean.goods.AppShopDetailDTO;
import com.calnelia.dcw.bean.goods.SpellGroupShareInfoBean;
import com.calnelia.dcw.bean.order.OrderStoreBean;
import com.calnelia.dcw.bean.share.ShareInformation;
import com.calnelia.dcw.view.NewbornZone.NewbornZoneRequest;
import com.calnelia.dcw.view.strict.group.detail.GroupDetailViewHolder;
import com.calnelia.dcw.view.strict.group.detail.ShopStoreContract;
import com.calnelia.dcw.view.strict.group.goods.share.ShareContract;
import com.calnelia.dcw.view.strict.group.goods.share.SharePresenter;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.StringUtils;

import java.util.List;

/**
 * 鼓励分享成功弹窗
 */
public class GroupGoodsExcellentShareDialog  extends DialogFragment implements ShopStoreContract.ShopStoreView, ShareContract.ShareView {

    @BindView(R.id.tv_share)
    TextView mTvShare;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.iv_cancle)
    ImageView mIvCancle;

    Unbinder unbinder;
    Activity activity;
    SpellGroupShareInfoBean shareInfo;
    /**
     * Group section of the latest shop detail response; bindGroupDetail stores it even when
     * shareInfo is null.
     */
    private AppShopDetailDTO.GroupDTOEntity groupInfo;
    NewbornZoneRequest inviteTracker;
    ApiRepository shareHelper;
    /**
     * Stays false unless the arguments carry isOpenGroup; when true, a share tap also sends the
     * invite tracking request.
     */
    boolean openGroup = false;
    private ShopStoreContract.Presenter detailPresenter;
    ShopApiLoader reportHelper;
    private ShareContract.ShareCallback  presenter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept because the push registration lookup and both follow-up dialogs need the host
        // activity, so onAttach must run before any click or callback.
        this.activity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requested first because a window feature has to be set before the dialog's content view
        // is installed.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_excellent_success, container);
        unbinder = ButterKnife.bind(this, view);
        // Without arguments shareInfo stays null, and loadShareInfo reads shareInfo.buyMainId
        // directly.
        if (getArguments() != null) {
            shareInfo = (SpellGroupShareInfoBean) getArguments().getSerializable("shareInfo");
            if(getArguments().containsKey("isOpenGroup")){
                openGroup = getArguments().getBoolean("isOpenGroup");
            }
        }
        if(inviteTracker  ==  null){
            inviteTracker = new NewbornZoneRequest();
        }
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Outside taps are ignored, so the close icon and the share button in onViewClicked are
        // the in-dialog ways to dismiss it.
        getDialog().setCanceledOnTouchOutside(false);
        applyDialogAnimation();
        // Called after ButterKnife.bind so that any detail response reaching onResponseSuccess
        // finds mTvShare and mTvDate already set.
        loadShareInfo();
        initPresenter();
        return view;
    }


    private void loadShareInfo(){
        //调用店铺详情加载拼团数据
        if(detailPresenter  ==  null){
            detailPresenter  =  new GroupDetailViewHolder(this);
        }
        // An empty buyMainId sends no detail request, and both labels keep whatever text the
        // layout gives them.
        if(!TextUtils.isEmpty(shareInfo.buyMainId)){
            detailPresenter.loadShopDetail(shareInfo.buyMainId,"","","Y");
        }
    }

    private void initPresenter() {
        if(presenter  ==  null){
            presenter  = new SharePresenter(this);
        }
    }

    private void applyDialogAnimation() {
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding sets the bound view fields to null, so a detail response arriving later stops
        // at the mTvDate check in onResponseSuccess.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.iv_cancle, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancle:
                dismiss();
                break;
            case R.id.tv_share:
                // Order is report, then tracking, then dismiss; the follow-up dialogs use the
                // activity's fragment manager, so they do not depend on this dialog still showing.
                reportShare();
                if(openGroup && inviteTracker!= null){
                    inviteTracker.sendRequest(activity,"CLICK_TIP_INVITE","NEW_USER");
                }
                dismiss();
                break;
        }
    }


    /**
     * 上报分享
     */
    private void reportShare() {
        if(shareHelper  ==  null){
            shareHelper  = new ApiRepository();
        }
        // Without an openGroupId no share request is made, and the tap only dismisses the dialog
        // (plus the tracking request if openGroup is set).
        if(shareInfo!= null && !TextUtils.isEmpty(shareInfo.openGroupId)){
            String openGroupId = shareInfo.openGroupId;
            String registrationID = JPushInterface.getRegistrationID(activity);
            presenter.share("share_shop_group_detail",openGroupId,registrationID);
        }
    }

    @Override
    public void addAttentionSuccess() {

    }

    @Override
    public void removeAttentionSuccess() {

    }

    @Override
    public void onResponseSuccess(AppShopDetailDTO data) {
        // Returns quietly on a null response or when the views are no longer bound.
        if(data  ==  null || mTvDate == null){
            return;
        }
        bindGroupDetail(data);
    }

    private void bindGroupDetail(AppShopDetailDTO data){
        groupInfo  = data.groupDTO;
        if(shareInfo  == null){
            return;
        }
        if(groupInfo  ==  null){
            return;
        }
        // These server values overwrite whatever came in through the arguments, so the labels
        // reflect the loaded detail rather than the caller's copy.
        shareInfo.leaderReward  =groupInfo.leaderReward;
        shareInfo.groupEndTime  = groupInfo.groupEndTime;
        shareInfo.beGroupReward  = groupInfo.beGroupReward;
        shareInfo.inveteReward  = groupInfo.inveteReward;
        shareInfo.shareType  = groupInfo.shareType;
        if(data.shopBuyMainAndCommodityMainVo != null){
            shareInfo.businessType = data.shopBuyMainAndCommodityMainVo.businessType;
        }

        try{
            if(shareInfo!= null){
                // Both sides refer to the same reward object after the copy above; for a reward of
                // 5 the button reads 邀好友成团得5元奖励, and a null or zero reward gives just 邀好友成团.
                if(shareInfo.beGroupReward != null && Double.valueOf(groupInfo.beGroupReward.toString()) != 0){
                    mTvShare.setText("邀好友成团得"+shareInfo.beGroupReward+"元奖励");
                }else{
                    mTvShare.setText("邀好友成团");
                }
            }
        }catch (Exception e){
        }

        if(shareInfo!= null && !TextUtils.isEmpty(shareInfo.groupEndTime)){
            mTvDate.setVisibility(View.VISIBLE);
            try{
                // A purely numeric end time is parsed as a long and formatted by DateHelper; any
                // other non-empty text is shown as-is with 结束 appended.
                if(DateHelper.isNumeric2(shareInfo.groupEndTime)){
                    mTvDate.setText(DateHelper.formatRealTimeData(Long.valueOf(shareInfo.groupEndTime))+"结束");
                }else{
                    mTvDate.setText(shareInfo.groupEndTime+"结束");
                }
            }catch (Exception e) {
            }
        }else{
            // An empty or missing end time hides the date label entirely.
            mTvDate.setVisibility(View.GONE);
        }
    }


    @Override
    public void loadStoreInfoFailure() {

    }

    @Override
    public void showLoadError() {

    }

    @Override
    public void querySoreInfoSuc(OrderStoreBean indexStoreBean) {

    }

    @Override
    public void loadStoreListSuc(List<OrderStoreBean> result) {

    }

    @Override
    public void onResponseFailure() {

    }


    @Override
    public void showShareInfo(ShareInformation shareInformation) {
        // The choose-share dialog receives the presenter's ShareInformation plus this dialog's
        // openGroupId under the keys it reads.
        GroupGoodsChooseShareDialog groupGoodsChooseShareDialog = new GroupGoodsChooseShareDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("spell_share_bean",shareInformation);
        bundle.putString("openGroupId", shareInfo.openGroupId);
        groupGoodsChooseShareDialog.setArguments(bundle);
        groupGoodsChooseShareDialog.show(activity.getFragmentManager(), "chooseShareDialog");
    }

    @Override
    public void showWxBinding(ShareInformation shareInformation,String openGroupId) {
        SpellBindWechatDialogFragment dialogFragment = new SpellBindWechatDialogFragment();
        Bundle bundle = new Bundle();
        // shareInfo is added only when a WeChat binding config exists and openGroupId only when
        // non-empty, so the receiving dialog can get either key missing.
        if(shareInformation != null && shareInformation.wxBindingConfig!= null){
            bundle.putSerializable("shareInfo",shareInformation);
        }
        if(!StringUtils.isEmpty(openGroupId)){
            bundle.putString("openGroupId",openGroupId);
        }
        dialogFragment.setArguments(bundle);
        dialogFragment.show(activity.getFragmentManager(),SpellBindWechatDialogFragment.TAG);
    }

    /**
     * 显示对话框
     * 改变 show 方法 使用 commitAllowingStateLoss
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        // DialogFragment.show commits normally, which throws once the activity has saved its
        // state; committing with state loss lets the dialog appear late, at the cost of not being
        // restored, and other exceptions are logged instead of propagated.
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            Log.e("TDialog", e.toString());
        }
    }

}

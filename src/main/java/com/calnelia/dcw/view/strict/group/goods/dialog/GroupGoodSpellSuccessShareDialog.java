/*
 * Shows the open-group success dialog: it reads a SpellGroupShareInfoBean and an isOpenGroup flag
 * from its arguments, asks a GroupDetailViewHolder presenter for shop detail by buyMainId, and
 * when that detail arrives copies the group rewards and end time onto the bean and writes them
 * into the reward and date texts. Tapping share sends the open-group id and the JPush registration
 * id to a SharePresenter, whose callbacks open either the choose-share dialog or the WeChat
 * binding dialog through the host activity's fragment manager. The bean is shared state: the
 * detail response fills it and showShareInfo reads its openGroupId.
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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * <p/>
 * 支持分享的版本-开团成功
 */
public class GroupGoodSpellSuccessShareDialog extends DialogFragment implements ShopStoreContract.ShopStoreView, ShareContract.ShareView {

    @BindView(R.id.tv_share)
    TextView mTvShare;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.tv_invite_num)
    TextView mTvInviteNum;
    @BindView(R.id.tv_invite_reward)
    TextView mTvInviteReward;
    @BindView(R.id.tv_invite_money)
    TextView mTvInviteMoney;
    @BindView(R.id.tv_group_num)
    TextView mTvGroupNum;
    @BindView(R.id.tv_group_reward)
    TextView mTvGroupReward;
    @BindView(R.id.tv_open_obtain)
    TextView tvOpenObtain;
    @BindView(R.id.tv_begroup_reward)
    TextView tvBeGroupReward;
    @BindView(R.id.tv_group_money)
    TextView mTvGroupMoney;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.iv_cancle)
    ImageView mIvCancle;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroy.
     */
    Unbinder unbinder;
    /**
     * Kept from onAttach; the share callbacks and the new-user request use it as context and to
     * reach the fragment manager.
     */
    Activity activity;
    /**
     * Read from the "shareInfo" argument, then filled in by bindGroupDetail once shop detail
     * arrives.
     */
    SpellGroupShareInfoBean shareInfo;
    private AppShopDetailDTO.GroupDTOEntity groupDto;
    ApiRepository repository;
    NewbornZoneRequest request;
    private ShareContract.ShareCallback shareCallback;
    /**
     * Stays false unless the arguments carry "isOpenGroup"; only when true does a share tap also
     * send the CLICK_TIP_INVITE request.
     */
    boolean isOpenGroup = false;

    ShopApiLoader shopApiLoader;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The no-title feature is requested before the layout is inflated and bound.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_super_open_group_success, container);
        unbinder = ButterKnife.bind(this, view);
        // Without arguments, shareInfo stays null and isOpenGroup stays false.
        if (getArguments() != null) {
            shareInfo = (SpellGroupShareInfoBean) getArguments().getSerializable("shareInfo");
            if (getArguments().containsKey("isOpenGroup")) {
                isOpenGroup = getArguments().getBoolean("isOpenGroup");
            }
        }
        // Reused if already set, so a recreated view keeps the same request object.
        if (request == null) {
            request = new NewbornZoneRequest();
        }

        //去掉白色背景
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Outside taps are ignored, so the dialog closes only through the cancel icon or the share
        // button.
        getDialog().setCanceledOnTouchOutside(false);
        setWindowAnimation();
        initPresenter();
        // Starts the shop-detail load; the presenter answers through onResponseSuccess or
        // onResponseFailure, and only success reaches bindGroupDetail.
        saveAttention();
        return view;
    }

    private ShopStoreContract.Presenter presenter;

    //    携带数据创建presenter
    private void saveAttention() {
        // The presenter is created once and reused; when buyMainId is empty no detail request is
        // made and the reward texts keep the layout's values.
        if (presenter == null) {
            presenter = new GroupDetailViewHolder(this);
        }
        if (!TextUtils.isEmpty(shareInfo.buyMainId)) {
            presenter.loadShopDetail(shareInfo.buyMainId, "", "", "Y");
        }
    }

    private void setWindowAnimation() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Sets the dialogAnim style on the window's layout params.
        lp.windowAnimations = R.style.dialogAnim;   //添加动画
    }

    private void initPresenter() {
        // Created only once; SharePresenter answers through showShareInfo or showWxBinding on this
        // view.
        if (shareCallback == null) {
            shareCallback = new SharePresenter(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check covers a dialog destroyed before its view was created.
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
                // The share request goes out first, then the optional new-user event, then this
                // dialog closes; the presenter's replies open their dialogs through activity
                // rather than this fragment.
                shareGroupDetail();
                if (isOpenGroup && request != null) {
                    request.sendRequest(activity, "CLICK_TIP_INVITE", "NEW_USER");
                }
                dismiss();
                break;
        }
    }

    private void shareGroupDetail() {
        if (repository == null) {
            repository = new ApiRepository();
        }
        // Nothing is sent when shareInfo or its openGroupId is missing; this device's JPush
        // registration id travels with the open-group id under the "share_shop_group_detail" type.
        if (null != shareInfo && !TextUtils.isEmpty(shareInfo.openGroupId)) {
            String openGroupId = shareInfo.openGroupId;
            String jpushID = JPushInterface.getRegistrationID(activity);
            shareCallback.share("share_shop_group_detail", openGroupId, jpushID);
        }
    }

    @Override
    public void showShareInfo(ShareInformation shareInformation) {
        // Passes the presenter's ShareInformation and this bean's openGroupId under the keys
        // GroupGoodsChooseShareDialog reads, "spell_share_bean" and "openGroupId".
        GroupGoodsChooseShareDialog dialog = new GroupGoodsChooseShareDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("spell_share_bean", shareInformation);
        bundle.putString("openGroupId", shareInfo.openGroupId);
        dialog.setArguments(bundle);

        dialog.show(activity.getFragmentManager(), "chooseShareDialog");
    }

    @Override
    public void showWxBinding(ShareInformation information, String realShareType) {
        SpellBindWechatDialogFragment shipping = new SpellBindWechatDialogFragment();
        Bundle bundle = new Bundle();
        // The share info is attached only when it carries a WeChat binding config, and
        // realShareType is passed under the "openGroupId" key; empty values are left out of the
        // bundle.
        if (information != null && information.wxBindingConfig != null) {
            bundle.putSerializable("shareInfo", information);
        }
        if (!StringUtils.isEmpty(realShareType)) {
            bundle.putString("openGroupId", realShareType);
        }
        shipping.setArguments(bundle);
        shipping.show(activity.getFragmentManager(), SpellBindWechatDialogFragment.TAG);

    }

    /**
     * This and the store and attention callbacks after it do nothing here; only onResponseSuccess
     * changes what the dialog shows.
     */
    @Override
    public void showLoadError() {

    }

    @Override
    public void loadStoreListSuc(List<OrderStoreBean> list) {

    }

    @Override
    public void querySoreInfoSuc(OrderStoreBean result) {

    }

    @Override
    public void loadStoreInfoFailure() {

    }

    @Override
    public void addAttentionSuccess() {

    }

    @Override
    public void removeAttentionSuccess() {

    }

    @Override
    public void onResponseSuccess(AppShopDetailDTO responseData) {
        // A null response leaves every text as it is.
        if (responseData == null) {
            return;
        }
//        补充详情数据到Share里
        bindGroupDetail(responseData);
    }

    @Override
    public void onResponseFailure() {

    }

    //    多个页面分享信息来源于商品详情
    private void bindGroupDetail(AppShopDetailDTO responseData) {
        // groupDto is stored before the null check, so it is kept even when shareInfo is null.
        groupDto = responseData.groupDTO;

//        如果二者任一为空，则不计算理论收益
        if (shareInfo == null || groupDto == null) {
            return;
        }
        //领导者奖励
        shareInfo.leaderReward = groupDto.leaderReward;

//        结束时间、开团奖励/拼团奖励
        shareInfo.groupEndTime = groupDto.groupEndTime;
        shareInfo.beGroupReward = groupDto.beGroupReward;
        shareInfo.inveteReward = groupDto.inveteReward;
        shareInfo.shareType = groupDto.shareType;

        // businessType is copied only when the response carries shopBuyMainAndCommodityMainVo;
        // otherwise the bean keeps the value it arrived with.
        if (responseData.shopBuyMainAndCommodityMainVo != null) {
            shareInfo.businessType = responseData.shopBuyMainAndCommodityMainVo.businessType;
        }
        try {


            if (null != shareInfo) {
                // The zero check reads groupDto's reward, which was just copied into shareInfo, so
                // both agree: "12.5" shows "您获得12元现金奖励" and "¥12", while "0.0" parses to 0 and
                // takes the else branch. A value whose text is not a number throws, and the catch
                // leaves these texts unchanged.
                if (null != shareInfo.beGroupReward && Double.valueOf(groupDto.beGroupReward.toString()) != 0) {
                    String rewardStr = "" + shareInfo.beGroupReward;
                    String rewardText = "";
                    // The decimal part is cut, not rounded: "9.99" shows as "9".
                    if (rewardStr.contains(".")) {
                        rewardText = rewardStr.substring(0, rewardStr.indexOf("."));
                    } else {
                        rewardText = "" + shareInfo.beGroupReward;
                    }
                    tvOpenObtain.setText("您获得" + rewardText + "元现金奖励");
                    tvBeGroupReward.setText("¥" + rewardText);
                } else {
                    tvOpenObtain.setText("您获得" + "0" + "元现金奖励");
                    tvBeGroupReward.setText("¥" + "0");
                }
            }

            //            拼团奖励
            if (null != shareInfo && null != shareInfo.leaderReward) {
                // leaderReward is shown with its full toString, decimals included, unlike the
                // open-group reward above.
                mTvGroupReward.setText("您额外获得" + shareInfo.leaderReward.toString() + "元现金");
                mTvGroupMoney.setText("¥" + shareInfo.leaderReward.toString());
            } else {
                mTvGroupReward.setText("您额外获得" + "0" + "元现金");
                mTvGroupMoney.setText("¥" + "0");
            }
        } catch (Exception e) {

        }


        //显示结束时间
        if (shareInfo != null && !TextUtils.isEmpty(shareInfo.groupEndTime)) {
            try {
                // A numeric end time is parsed as a long and formatted by
                // DateHelper.formatRealTimeData; any other text is shown as it is. Either way "结束"
                // is appended, and a parse failure leaves the date text unchanged.
                if (DateHelper.isNumeric2(shareInfo.groupEndTime)) {
                    mTvDate.setText(DateHelper.formatRealTimeData(Long.valueOf(shareInfo.groupEndTime)) + "结束");
                } else {
                    mTvDate.setText(shareInfo.groupEndTime + "结束");
                }
            } catch (Exception e) {

            }
        }

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // commitAllowingStateLoss lets the dialog be added even after the activity has saved
            // its state, where a plain commit would throw; any other exception is logged under
            // "TDialog" and the dialog is not shown.
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            Log.e("TDialog", e.toString());
        }
    }

}

/*
 * Dialog shown after a user joins a super group buy, offering to share the group or close. It
 * reads a SpellGroupShareInfoBean from its arguments under "shareInfo"; tapping share passes that
 * bean's openGroupId and the device's JPush registration id to a SharePresenter, then dismisses.
 * As the ShareContract.ShareView, it receives showShareInfo and showWxBinding, which open
 * GroupGoodsChooseShareDialog or SpellBindWechatDialogFragment on the stored activity's fragment
 * manager.
 */
package com.calnelia.dcw.view.strict.group.goods.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.calnelia.dcw.R;
import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.dcw.bean.goods.SpellGroupShareInfoBean;
import com.calnelia.dcw.bean.share.ShareInformation;
import com.calnelia.dcw.view.strict.group.goods.share.ShareContract;
import com.calnelia.dcw.view.strict.group.goods.share.SharePresenter;
import com.calnelia.framework.utils.StringUtils;

/**
 * 超级拼团参团成功
 */

public class GroupGoodsSuperJoinSuccessDialog extends DialogFragment implements ShareContract.ShareView {

    @BindView(R.id.tv_share)
    TextView mTvShare;
    @BindView(R.id.tv_reward)
    TextView mTvReward;
    @BindView(R.id.iv_cancle)
    ImageView mIvCancle;
    /**
     * Set in onCreateView and released in onDestroyView, so the bound views live only between
     * those two calls.
     */
    Unbinder unbinder;
    /**
     * Kept from onAttach for the JPush lookup and for the fragment manager used by the follow-on
     * dialogs, which may run after this dialog is dismissed.
     */
    Activity activity;
    ApiRepository tracker;
    SpellGroupShareInfoBean shareInfo;
    /**
     * Created lazily by initPresenter and kept across view recreation.
     */
    private ShareContract.ShareCallback presenter;

    public GroupGoodsSuperJoinSuccessDialog() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // commitAllowingStateLoss lets the dialog be added even after the host saved its state,
        // where a plain commit would throw; executePendingTransactions then runs the add at once
        // rather than on a later loop pass.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
        manager.executePendingTransactions();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_super_join_success, container);

        // Binding must precede any use of mTvShare and the other fields.
        unbinder = ButterKnife.bind(this, view);

        // With no bundle or no "shareInfo" entry, shareInfo stays null and the share button only
        // dismisses.
        if (getArguments() != null && getArguments().getSerializable("shareInfo") != null) {
            shareInfo = (SpellGroupShareInfoBean) getArguments().getSerializable("shareInfo");
        }

        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().setCanceledOnTouchOutside(true);

        applyDialogStyle();
        initPresenter();

        return view;
    }

    /**
     * 设置分享按钮文字
     */
    private void setShareButtonText() {
        mTvShare.setText("给好友发红包");
    }

    private void applyDialogStyle() {
        WindowManager.LayoutParams attr = getDialog().getWindow().getAttributes();
        attr.windowAnimations = R.style.dialogAnim;
    }

    private void initPresenter() {
        // The null check keeps one presenter even if onCreateView runs again.
        if (presenter == null) {
            presenter = new SharePresenter(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView; the binding throws if unbound twice.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_share, R.id.iv_cancle})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_share:
                // The share request is started before dismiss, while shareInfo and activity are
                // still held by this fragment.
                reportShareClick();
                dismiss();
                break;
            case R.id.iv_cancle:
                dismiss();
                break;
        }
    }

    /**
     * 分享点击
     */
    private void reportShareClick() {
        if (tracker == null) {
            tracker = new ApiRepository();
        }
        // Both a bean and a non-empty openGroupId are required; otherwise no request is made.
        if (shareInfo != null && !TextUtils.isEmpty(shareInfo.openGroupId)) {
            String groupId = shareInfo.openGroupId;
            String registrationId = JPushInterface.getRegistrationID(activity);
            // The first argument is a fixed share-scene key; groupId and the registration id
            // follow.
            presenter.share("share_shop_group_detail", groupId, registrationId);
        }
    }

    @Override
    public void showShareInfo(ShareInformation bean) {
        // Forwards the presenter's result under "spell_share_bean" along with this dialog's
        // openGroupId under "openGroupId".
        GroupGoodsChooseShareDialog dialog = new GroupGoodsChooseShareDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("spell_share_bean", bean);
        bundle.putString("openGroupId", shareInfo.openGroupId);
        dialog.setArguments(bundle);
        dialog.show(activity.getFragmentManager(), "chooseShareDialog");
    }

    @Override
    public void showLoadError() {

    }

    @Override
    public void showWxBinding(ShareInformation shareInformation, String openId) {
        SpellBindWechatDialogFragment dialogFragment = new SpellBindWechatDialogFragment();
        Bundle bundle = new Bundle();
        // Each key is added only when its value is usable, so the receiving fragment may find
        // either entry missing.
        if (shareInformation != null && shareInformation.wxBindingConfig != null) {
            bundle.putSerializable("shareInfo", shareInformation);
        }
        if (!StringUtils.isEmpty(openId)) {
            bundle.putString("openGroupId", openId);
        }
        dialogFragment.setArguments(bundle);
        dialogFragment.show(activity.getFragmentManager(), SpellBindWechatDialogFragment.TAG);
    }

}

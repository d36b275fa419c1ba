/*
 * Shows a prompt after joining a group buy that offers to share it. onCreateView binds the views
 * and takes an optional serialized SpellGroupShareInfoBean from the arguments; unlike the
 * excellent-share dialog it loads no shop detail and renders nothing from it. Tapping share passes
 * the bean's openGroupId and the push registration ID to SharePresenter, and the ShareView
 * callbacks showShareInfo and showWxBinding open the follow-up dialogs through the attached
 * activity's fragment manager.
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
import com.calnelia.dcw.bean.goods.SpellGroupShareInfoBean;
import com.calnelia.dcw.bean.share.ShareInformation;
import com.calnelia.dcw.view.strict.group.goods.share.ShareContract;
import com.calnelia.dcw.view.strict.group.goods.share.SharePresenter;
import com.calnelia.framework.utils.StringUtils;

/**
 * 加入拼团后弹窗
 */
public class GroupGoodsJoinSuccessDialog extends DialogFragment implements ShareContract.ShareView {

    @BindView(R.id.tv_share)
    TextView mTvShare;
    @BindView(R.id.iv_cancle)
    ImageView mIvCancle;

    Unbinder unbinder;
    /**
     * Set in onAttach; the push registration lookup and both follow-up dialogs depend on it.
     */
    Activity activity;
    SpellGroupShareInfoBean shareInfo;
    ApiRepository shareHelper;
    private ShareContract.ShareCallback presenter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_spell_group_join, container);
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null) {
            // shareInfo is assigned only when the argument is present, so it stays null otherwise
            // and a share tap then does nothing but dismiss.
            if (getArguments().getSerializable("shareInfo") != null) {
                shareInfo = (SpellGroupShareInfoBean) getArguments().getSerializable("shareInfo");
            }
        }
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Unlike the excellent-share dialog, a tap outside closes this one, and in that case no
        // share is reported.
        getDialog().setCanceledOnTouchOutside(true);
        applyDialogAnimation();
        initPresenter();
        return view;
    }

    private void initViews() {
    }


    private void applyDialogAnimation() {
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
    }

    private void initPresenter() {
        if(presenter  ==  null){
            presenter  = new SharePresenter(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bindings are released with the view rather than in onDestroy, so the bound fields are
        // null as soon as the view is gone.
        unbinder.unbind();
    }

    @OnClick({R.id.iv_cancle, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancle:
                dismiss();
                break;
            case R.id.tv_share:
                // Reporting runs before dismiss; later callbacks still work because they use the
                // activity's fragment manager.
                reportShare();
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
        // The share request needs a non-empty openGroupId; without one only the dismiss happens.
        if(shareInfo!= null && !TextUtils.isEmpty(shareInfo.openGroupId)){
            String openGroupId = shareInfo.openGroupId;
            String registrationID = JPushInterface.getRegistrationID(activity);
            // The event key and registration ID travel together to the presenter, whose results
            // come back through showShareInfo or showWxBinding.
            presenter.share("share_shop_group_detail",openGroupId,registrationID);
        }
    }

    @Override
    public void showShareInfo(ShareInformation shareInformation) {
        GroupGoodsChooseShareDialog groupGoodsChooseShareDialog = new GroupGoodsChooseShareDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("spell_share_bean",shareInformation);
        // Passes this dialog's openGroupId along with the presenter's share data to the
        // choose-share dialog.
        bundle.putString("openGroupId", shareInfo.openGroupId);
        groupGoodsChooseShareDialog.setArguments(bundle);
        groupGoodsChooseShareDialog.show(activity.getFragmentManager(), "chooseShareDialog");
    }

    @Override
    public void showWxBinding(ShareInformation shareInformation,String openGroupId) {
        SpellBindWechatDialogFragment dialogFragment = new SpellBindWechatDialogFragment();
        Bundle bundle = new Bundle();
        // Each key is added only when its value is usable, so the binding dialog must handle a
        // missing shareInfo or openGroupId.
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
        // Committing with state loss avoids the exception that a normal show raises after the
        // activity saved its state; any other failure is logged and the dialog simply does not
        // appear.
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            Log.e("TDialog", e.toString());
        }
    }

    @Override
    public void showLoadError() {
    }
}

/*
 * Shows a dialog whose share button acts according to the SHARE_TYPE argument. "SHARE_PIC" opens
 * GroupGoodsSuperSharePicNewDialog with the passed ShareInformation. Any other non-empty type
 * copies the bean's slogan to the clipboard and asks ShareUtil to fetch and share content for the
 * group id. When that share reports a result, shareListener shows a fresh instance of this dialog
 * with SHARE_TYPE "SHARE_LINK", so the user can share again. A touch outside closes the dialog.
 */
package com.calnelia.dcw.view.strict.group.goods.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.minovik.module_compliance.ComplianceHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.bean.share.ShareInformation;
import com.calnelia.dcw.utils.ShareUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;

public class GroupGoodContinueShareDialog extends DialogFragment {
    @BindView(R.id.tv_share)
    TextView mTvShare;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    Unbinder unbinder;
    Activity activity;
    String groupId;
    ApiRepository repository;
    String businessType;
    /**
     * The empty defaults keep performShare's checks meaningful when no arguments exist. The
     * arguments can still set shareType to null, which TextUtils.isEmpty also treats as empty.
     */
    String shareType = "";
    String slogan = "";
    /**
     * Optional; the slogan is taken only when this bean is supplied.
     */
    ShareInformation shareInfo;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_spell_group_continue, container);
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null) {
            groupId = getArguments().getString("id");
            businessType = getArguments().getString("businesstype");
            // Key "SHARE_TYPE" selects the branch taken in performShare.
            shareType = getArguments().getString("SHARE_TYPE");
            Serializable shareInfoSerializable = getArguments().getSerializable("spell_share_bean");
            if (shareInfoSerializable != null) {
                shareInfo = (ShareInformation) getArguments().getSerializable("spell_share_bean");
                if (shareInfo != null){
                    slogan = shareInfo.slogan;
                }
            }
        }
        //设置dialog背景透明
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Unlike the success dialog, a touch outside cancels this one.
        getDialog().setCanceledOnTouchOutside(true);
        setWindowAnimation();
        return view;
    }

    /**
     * 窗口动画
     */
    private void setWindowAnimation() {
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_share:
                // performShare runs before dismiss, while getActivity() still returns the host for
                // the picture dialog's fragment manager.
                performShare();
                dismiss();
                break;
        }
    }

    private void performShare() {
        // With no share type, tapping share only dismisses the dialog.
        if (TextUtils.isEmpty(shareType)) {
            return;
        }
        if (shareType.equals("SHARE_PIC")) {
            // The picture share needs the bean. Without it, nothing is shown.
            if (shareInfo == null) {
                return;
            }
            GroupGoodsSuperSharePicNewDialog shareDialog = new GroupGoodsSuperSharePicNewDialog();
            Bundle args = new Bundle();
            args.putString("businesstype", businessType);
            args.putSerializable("spell_share_bean", shareInfo);
            shareDialog.setArguments(args);
            shareDialog.show(getActivity().getFragmentManager(), "sharePicDialog");

        } else {
            // Link branch, taken for every non-empty type other than "SHARE_PIC", including
            // "SHARE_LINK".
            if (!TextUtils.isEmpty(slogan)) {
                // Uses the activity captured in onAttach. Only the slogan text is placed on the
                // clipboard.
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setText(slogan);
                Toast.makeText(DcjrApplication.getContext(), "已经为您自动复制推广文案，快去分享吧!", Toast.LENGTH_SHORT).show();
            }
            // No share request is made without a group id. A businessType of "9" selects
            // ShareUtil.SHARE_FRESH_GROUP_DETAIL, and any other value, null included, selects
            // "share_joinGroupDetail".
            if (!TextUtils.isEmpty(groupId)) {
                if (!TextUtils.isEmpty(businessType) && businessType.equals("9")) {
                    ShareUtil.getInstance().getOldInformation(getActivity(), ShareUtil.SHARE_FRESH_GROUP_DETAIL, groupId, ComplianceHelper.getInstance().getDefaultShareKeys(), shareListener);
                }else {
                    ShareUtil.getInstance().getOldInformation(getActivity(), "share_joinGroupDetail", groupId, ComplianceHelper.getInstance().getDefaultShareKeys(), shareListener);
                }
            }
        }
    }

    /**
     * Only onResult acts. Start, error and cancel events leave the UI unchanged.
     */
    ShareUtil.OnShareListener shareListener = new ShareUtil.OnShareListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // The activity field set in onAttach is used here because this dialog has already been
            // dismissed by the time the share result arrives.
            if (GroupGoodContinueShareDialog.this.activity != null) {
                // The new instance gets the id and the business type but no share bean. On the
                // next tap its slogan is therefore empty, and nothing is copied to the clipboard.
                GroupGoodContinueShareDialog continueShareDialog = new GroupGoodContinueShareDialog();
                Bundle args = new Bundle();
                args.putString("id", groupId);
                args.putString("businesstype", businessType);
                args.putString("SHARE_TYPE", "SHARE_LINK");
                continueShareDialog.setArguments(args);
                if (continueShareDialog.isAdded()) {
                    continueShareDialog.dismiss();
                } else {
                    continueShareDialog.show(activity.getFragmentManager(), "continueShare");
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    /**
     * Same state-loss-tolerant show as in the other dialogs, logging failures under "TDialog".
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            Log.e("TDialog", e.toString());
        }
    }
}

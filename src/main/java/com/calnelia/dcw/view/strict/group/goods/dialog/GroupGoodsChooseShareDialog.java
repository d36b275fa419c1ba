/*
 * Lets the user pick how to share an open group. A link share copies the bean's slogan to the
 * clipboard and hands the open-group id to ShareUtil for five platforms. A picture share opens
 * GroupGoodsSuperSharePicNewDialog with the same bean. The bean, the open-group id and the
 * business type come from the arguments; click handling and shareListener both read them, and
 * shareListener opens GroupGoodContinueShareDialog when a link share reports a result. Every
 * button closes this dialog after starting its action.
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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.minovik.module_compliance.ComplianceHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.bean.share.ShareInformation;
import com.calnelia.dcw.utils.ShareUtil;
import com.calnelia.framework.utils.SysUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * <p/>
 * 点击领导团向外带链接或者图片的分享
 * 从多个地方进入
 */
public class GroupGoodsChooseShareDialog extends DialogFragment {

    @BindView(R.id.tv_share_link)
    TextView mTvShareLink;
    @BindView(R.id.tv_share_pic)
    TextView mTvSharePic;
    @BindView(R.id.iv_cancle)
    ImageView mIvCancle;
    @BindView(R.id.tv_super_reward)
    TextView tvSuperReward;
    Unbinder unbinder;
    Activity activity;
    /**
     * Read from the "openGroupId" argument; without it a link tap only copies the slogan.
     */
    String openGroupId;
    ShareInformation shareInfo;
    /**
     * Starts empty, so no clipboard copy happens unless the bean supplies a slogan.
     */
    String slogan = "";
    /**
     * Read from "businesstype"; "9" selects the fresh-group share type, and the value is forwarded
     * to the picture and continue-share dialogs.
     */
    String businessType;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_choose_share_type, container);
        unbinder = ButterKnife.bind(this, view);
        // Both sizes come from the first value of SysUtils.getScreenSize: with 1080 the root view
        // is 756 by 550, since 1080 × 0.7 = 756 and 1080 × 0.51 = 550.8 truncates to 550.
        int screenWidth = (int) (SysUtils.getScreenSize(getActivity())[0] * 0.7);
        int screenHeight = (int) (SysUtils.getScreenSize(getActivity())[0] * 0.51);
        view.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, screenHeight));
        if (getArguments() != null) {
            shareInfo = (ShareInformation) getArguments().getSerializable("spell_share_bean");
            openGroupId = getArguments().getString("openGroupId");
            businessType = getArguments().getString("businesstype");
        }
        // tvSuperReward is shown only when the bean's businessType is "13" and hidden for any
        // other non-empty value; an empty one keeps the layout's visibility.
        if(shareInfo != null){
            slogan = shareInfo.slogan;
            if(!TextUtils.isEmpty(shareInfo.businessType)){
                if(shareInfo.businessType.equals("13")){
                    tvSuperReward.setVisibility(View.VISIBLE);
                } else {
                    tvSuperReward.setVisibility(View.GONE);
                }
            }
        }

        //去掉白色背景
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Unlike the success dialog, tapping outside closes this one.
        getDialog().setCanceledOnTouchOutside(true);

        setWindowAnimation();
        return view;
    }

    private void setWindowAnimation() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.dialogAnim;   //添加动画
    }

    @OnClick({R.id.tv_share_link, R.id.tv_share_pic,R.id.iv_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_share_link:
                //文案转发
                if(!TextUtils.isEmpty(slogan)){
                    //获取剪贴板管理器：
                    ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将推广文案放到系统剪贴板里。
                    cm.setText(slogan);
                    // The toast uses the application context rather than this dialog, which is
                    // dismissed just after.
                    Toast.makeText(DcjrApplication.getContext(),"已经为您自动复制推广文案，快去分享吧!",Toast.LENGTH_SHORT).show();
                }

                // The same five platforms are offered for both share types below.
                SHARE_MEDIA[] share_Platforms = new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ,
                        SHARE_MEDIA.QZONE};

                if (!TextUtils.isEmpty(openGroupId)) {
                    // Each call gets the compliance helper's default share keys and shareListener,
                    // so a completed link share leads to the continue-share dialog.
                    if (!TextUtils.isEmpty(businessType) && businessType.equals("9")) {
                        ShareUtil.getInstance().getOldInformation(getActivity(), ShareUtil.SHARE_FRESH_GROUP_DETAIL, openGroupId, ComplianceHelper.getInstance().getDefaultShareKeys(), shareListener, share_Platforms);
                    } else {
                        ShareUtil.getInstance().getOldInformation(getActivity(), "share_joinGroupDetail", openGroupId, ComplianceHelper.getInstance().getDefaultShareKeys(), shareListener, share_Platforms);
                    }
                }
                dismiss();
                break;
            case R.id.tv_share_pic:
                // With no bean, the tap only closes this dialog.
                if(shareInfo != null){
                    GroupGoodsSuperSharePicNewDialog dialog = new GroupGoodsSuperSharePicNewDialog();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("spell_share_bean", shareInfo);
                    bundle.putString("businesstype",businessType);
                    dialog.setArguments(bundle);
                    dialog.show(getActivity().getFragmentManager(), "sharePicDialog");
                }
                dismiss();
                break;
            case R.id.iv_cancle:
                dismiss();
                break;
        }
    }

    /**
     * Created with the fragment; it reads openGroupId and businessType as they are when the share
     * result arrives.
     */
    ShareUtil.OnShareListener shareListener = new ShareUtil.OnShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            //分享成功后显示继续分享弹窗
            if (null != activity) {
                // Opened only while activity is set; it carries the group id under "id" and marks
                // the share as SHARE_LINK.
                GroupGoodContinueShareDialog dialog = new GroupGoodContinueShareDialog();
                Bundle bundle = new Bundle();
                bundle.putString("id", openGroupId);
                bundle.putString("businesstype",businessType);
                bundle.putString("SHARE_TYPE","SHARE_LINK");
                dialog.setArguments(bundle);
                if (dialog.isAdded()) {
                    dialog.dismiss();
                } else {
                    dialog.show(activity.getFragmentManager(), "continueShare");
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

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // commitAllowingStateLoss avoids the exception a plain commit throws after state is
            // saved; any other failure is logged under "TDialog" and nothing is shown.
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            Log.e("TDialog", e.toString());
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
}

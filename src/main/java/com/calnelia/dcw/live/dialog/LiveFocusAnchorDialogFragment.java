/*
 * Shows a live anchor's avatar, name and a follow button in a dialog pinned to the bottom of the
 * screen. onViewCreated reads the room info from the arguments and sets the anchor ids, the
 * avatar, the name and the starting follow state. Tapping the button goes to the login route when
 * no user info is stored. Otherwise it asks LiveAudiencePresenter to follow or unfollow the
 * pusher. On success the presenter calls clickFocusSuccess, which shows a toast, flips mIsFocus
 * and tells the host activity when it is a LiveAudienceActivity. It then refreshes the button and
 * dismisses. show and dismiss both allow state loss, so neither throws after the host has saved
 * its state.
 */
package com.calnelia.dcw.live.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.live.AudienceEnterLiveInfo;
import com.calnelia.dcw.live.mvp.constract.LiveAudienceConstract;
import com.calnelia.dcw.live.mvp.presenter.LiveAudiencePresenter;
import com.calnelia.dcw.live.zhibo.audience.LiveAudienceActivity;
import com.calnelia.framework.utils.GlideHelper;
import com.orhanobut.hawk.Hawk;

/**
 * 用于直播间主播
 */

public class LiveFocusAnchorDialogFragment extends DialogFragment implements LiveAudienceConstract.ILiveAudienceView {
    @BindView(R.id.tv_anchor_name)
    TextView mTvAnchorName;
    @BindView(R.id.tv_focus)
    TextView mTvFocus;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    Unbinder unbinder;

    /**
     * Set in onAttach; used for image loading, toasts and the host-activity callback.
     */
    Activity mContext;
    LiveAudiencePresenter mLiveAudiencePresenter;
    AudienceEnterLiveInfo mAudienceEnterLiveInfo;
    /**
     * Taken from the anchor info in the arguments; stays null when that info is missing.
     */
    String mAnchorId;
    /**
     * The user id that clickFocus sends to the presenter.
     */
    String mPusherId;
    /**
     * Starts from the arguments' follow flag; clickFocusSuccess then sets it from the confirmed
     * type.
     */
    boolean mIsFocus;
    /**
     * Sent as the request type; clickFocusSuccess treats any type other than ATTENTION as a
     * cancel.
     */
    public static final String ATTENTION = "attention";
    public static final String CANCEL = "cancel";

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Removes the title bar before the dialog's content view is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialogfragment_live_focus_anchor, container);
        unbinder = ButterKnife.bind(this, view);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().setCanceledOnTouchOutside(true);
        // The presenter is created once per instance and kept across view recreation.
        if (mLiveAudiencePresenter == null) {
            mLiveAudiencePresenter = new LiveAudiencePresenter(this);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments()!=null){
            if (getArguments().containsKey("LiveRoomInfoBean")){
                // Without this key, or when the info is null, the ids stay null and mIsFocus stays
                // false.
                mAudienceEnterLiveInfo = (AudienceEnterLiveInfo) getArguments().getSerializable("LiveRoomInfoBean");
                if (mAudienceEnterLiveInfo!=null){
                    if (mAudienceEnterLiveInfo.anchorDTO!=null){
                        mPusherId = mAudienceEnterLiveInfo.anchorDTO.userId;
                        mAnchorId = mAudienceEnterLiveInfo.anchorDTO.anchorId;
                        GlideHelper.getInstance().loadImageCircle(mContext,mAudienceEnterLiveInfo.anchorDTO.headImg,mIvAvatar);
                        mTvAnchorName.setText(mAudienceEnterLiveInfo.anchorDTO.userName);
                    }
                    // The follow flag is read even when anchorDTO is null.
                    mIsFocus = mAudienceEnterLiveInfo.follow;
                }
            }
        }
        // Runs in every case, so the button always shows a state, which defaults to "关注".
        setIsFocus();
    }

    @OnClick(R.id.tv_focus)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_focus){
            clickFocus();
        }
    }

    private void clickFocus() {
        // Hawk.get returns null when nothing is stored under the key, which sends the user to the
        // login route.
        if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") == null) {
            ARouter.getInstance().build("/login/LoginActivity").navigation();
        }else {
            if (mLiveAudiencePresenter!=null && mAudienceEnterLiveInfo!=null){
                // Already followed sends CANCEL; otherwise ATTENTION. Nothing is sent when the
                // room info was never loaded.
                mLiveAudiencePresenter.clickFocus(mPusherId,mIsFocus ? CANCEL : ATTENTION);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // A fully transparent background, so only the layout's own shapes are visible.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams params = window.getAttributes();
        // Pins the dialog to the bottom at full width, with height fitted to the content.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Commits with state loss allowed, so a show after the host has saved its state does not
        // throw; any error is logged instead.
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this,tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            Log.e("TDialog", e.toString());
        }
    }


    @Override
    public void getLiveInfoFailure() {

    }

    @Override
    public void getLiveInfoSuccess(AudienceEnterLiveInfo mAudienceEnterLiveInfo) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view bindings when the fragment is destroyed.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void clickFocusSuccess(String type) {
        // type must be non-null, since equals is called on it.
        if (type.equals(ATTENTION)) {
            Toast.makeText(mContext, "关注成功!", Toast.LENGTH_SHORT).show();
            mIsFocus = true;
        } else {
            Toast.makeText(mContext, "取消关注成功!", Toast.LENGTH_SHORT).show();
            mIsFocus = false;
        }
        // Passes the confirmed type to the audience activity so it can update its own follow
        // state.
        if (mContext !=null && mContext instanceof LiveAudienceActivity){
            ((LiveAudienceActivity) mContext).clickFocusSuccess(type);
        }
        // After unbind mTvFocus is null, so the button is refreshed only while it is still bound.
        if (mTvFocus != null) {
            setIsFocus();
        }
        dismiss();
    }

    /**
     * Followed shows "已关注" in dark grey on a light background; not followed shows "关注" in white on
     * purple.
     */
    private void setIsFocus() {
        if (mIsFocus){
            mTvFocus.setText("已关注");
            mTvFocus.setTextColor(Color.parseColor("#333333"));
            mTvFocus.setBackgroundResource(R.drawable.shape_btn_f1);
        }else {
            mTvFocus.setText("关注");
            mTvFocus.setTextColor(getResources().getColor(R.color.white));
            mTvFocus.setBackgroundResource(R.drawable.shape_btn_purple);
        }
    }
    @Override
    public void dismiss() {
        // Without a fragment manager the fragment is not added, so there is nothing to dismiss.
        // Otherwise it dismisses allowing state loss, so it does not throw after the state has
        // been saved.
        if (getFragmentManager() == null) {
            return;
        }
        super.dismissAllowingStateLoss();
    }
}

/*
 * Shows an anchor's profile (avatar, name, fan count, live hours) in a bottom-anchored dialog with
 * a follow/unfollow button and a link to the anchor's page. onAttach stores the host before
 * onCreateView binds the views and creates the presenter; onViewCreated then fills the views from
 * one of two serializable argument beans. A follow click goes to the presenter, which reports back
 * through clickFocusSuccess. That callback flips mIsFocus, tells the host screen and restyles the
 * button, so mIsFocus is the single follow state shared by every path.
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
import android.view.Display;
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
import com.alibaba.android.arouter.utils.TextUtils;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.live.AudienceEnterLiveInfo;
import com.calnelia.dcw.bean.live.LivePublishDetail;
import com.calnelia.dcw.live.mvp.constract.LiveAudienceConstract;
import com.calnelia.dcw.live.mvp.presenter.LiveAudiencePresenter;
import com.calnelia.dcw.live.playback.LivePlaybackActivity;
import com.calnelia.dcw.live.zhibo.audience.LiveAudienceActivity;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;
import com.orhanobut.hawk.Hawk;

/**
 * Acts as the presenter's view, so follow results arrive through clickFocusSuccess; the live-info
 * callbacks are left empty.
 */
public class LiveAnchorPersonalInfoDialogFragment extends DialogFragment implements LiveAudienceConstract.ILiveAudienceView {

    @BindView(R.id.tv_anchor_name)
    TextView mTvAnchorName;
    @BindView(R.id.tv_fans_num)
    TextView mTvFansNum;
    @BindView(R.id.tv_live_time)
    TextView mTvLiveTime;
    @BindView(R.id.tv_focus)
    TextView mTvFocus;
    @BindView(R.id.tv_anchor_personal)
    TextView mTvAnchorPersonal;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    Unbinder unbinder;
    LiveAudiencePresenter mLiveAudiencePresenter;
    String mPusherId;       //主播的用户ID
    String mAnchorId;       //艺人ID
    /**
     * Current follow state: it picks the action clickFocus sends and the style setIsFocus draws.
     */
    boolean mIsFocus;
    AudienceEnterLiveInfo mAudienceEnterLiveInfo;
    private LivePublishDetail mLivePublishDetail;
    /**
     * Set in onAttach and used for image loading, toasts and choosing which host to notify after a
     * follow change.
     */
    Activity mContext;
    /**
     * Notified only when the host is neither LiveAudienceActivity nor LivePlaybackActivity.
     */
    private ClickFocuListener mClickFocuListener;
    /**
     * Sent to the presenter as the action and echoed back into clickFocusSuccess, which treats any
     * value other than ATTENTION as an unfollow.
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
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉dialog的标题，需要在setContentView()之前
        View view = inflater.inflate(R.layout.dialogfragment_live_anchor_personal_info, container);

        unbinder = ButterKnife.bind(this, view);

        //添加动画
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        // A transparent window background lets the layout's own shape show at the edges.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().setCanceledOnTouchOutside(true);
        // The presenter is created once and kept if the view is built again.
        if (mLiveAudiencePresenter == null) {
            mLiveAudiencePresenter = new LiveAudiencePresenter(this);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // If both keys are present, only the live-room bean is read.
            if (getArguments().containsKey("LiveRoomInfoBean")) {
                mAudienceEnterLiveInfo = (AudienceEnterLiveInfo) getArguments().getSerializable("LiveRoomInfoBean");
                if (mAudienceEnterLiveInfo != null) {
                    // Anchor and room parts are checked separately, so a missing part leaves those
                    // views as the layout defines them.
                    if (mAudienceEnterLiveInfo.anchorDTO != null) {
                        mPusherId = mAudienceEnterLiveInfo.anchorDTO.userId;
                        mAnchorId = mAudienceEnterLiveInfo.anchorDTO.anchorId;
                        GlideHelper.getInstance()
                                .loadImageCircle(mContext, mAudienceEnterLiveInfo.anchorDTO.headImg, mIvAvatar);
                        mTvAnchorName.setText(mAudienceEnterLiveInfo.anchorDTO.userName);
                    }
                    if (mAudienceEnterLiveInfo.anchorRoomDTO != null) {
                        // Empty or null fansNum shows "0"; otherwise Integer.valueOf needs a plain
                        // decimal integer string.
                        if (!TextUtils.isEmpty(mAudienceEnterLiveInfo.anchorRoomDTO.fansNum)) {
                            mTvFansNum.setText(SysUtils.getCensusOnePoint(Integer.valueOf(mAudienceEnterLiveInfo.anchorRoomDTO.fansNum)));
                        } else {
                            mTvFansNum.setText("0");
                        }
                        mTvLiveTime.setText(mAudienceEnterLiveInfo.anchorRoomDTO.totalLiveTime + "小时");
                    }
                    mIsFocus = mAudienceEnterLiveInfo.follow;
                }
            } else if (getArguments().containsKey("LivePublishDetailBean")) {
                mLivePublishDetail = (LivePublishDetail) getArguments().getSerializable("LivePublishDetailBean");
                // The playback bean supplies a placeholder avatar drawable, which the live-room
                // path does not.
                mPusherId = mLivePublishDetail.anchorUserId;
                mAnchorId = mLivePublishDetail.anchorId;
                GlideHelper.getInstance()
                        .loadImageCircle(getActivity(), mLivePublishDetail.userHeadImg, mIvAvatar,R.drawable.live_user_im);
                mTvAnchorName.setText(mLivePublishDetail.userName);
                if (!TextUtils.isEmpty(mLivePublishDetail.fansNum)) {
                    mTvFansNum.setText(SysUtils.getCensusOnePoint(Integer.valueOf(mLivePublishDetail.fansNum)));
                } else {
                    mTvFansNum.setText("0");
                }
                mTvLiveTime.setText(mLivePublishDetail.totalLiveTime + "小时");
                mIsFocus = mLivePublishDetail.follow;
            }
            setIsFocus();
        }
        // Also runs when no arguments were given, so the button starts in the unfollowed style.
        setIsFocus();
    }

    @OnClick({R.id.tv_focus, R.id.tv_anchor_personal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_anchor_personal:
                // Closes the dialog before opening the anchor page, so the page does not open
                // beneath it.
                dismiss();
                clickAnchorAvatar();
                break;
            case R.id.tv_focus:
                clickFocus();
                break;
        }
    }

    private void clickAnchorAvatar() {
        // Navigation is skipped when the anchor id is null or empty; the user id is passed even if
        // null.
        if (!TextUtils.isEmpty(mAnchorId))
            ARouter.getInstance().build("/core/SingleFragmentActivity")
                    .withBoolean("isMySelf", false)
                    .withString("anchorUserId", mAnchorId)
                    .withString("userId", mPusherId)
                    .withString("FRAGMENT_NAME", "/dcw/live/LiveAuchorIndexFm")
                    .greenChannel()
                    .navigation();
    }

    private void clickFocus() {
        // No stored value under this key counts as logged out, and the user is sent to login
        // instead of following.
        Object isLogin = Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
        if (isLogin == null) {
            ARouter.getInstance().build("/login/LoginActivity").navigation();
        } else {
            // Sends the opposite of the current state: a followed anchor (mIsFocus true) gets
            // CANCEL, an unfollowed one gets ATTENTION.
            if (mLiveAudiencePresenter != null && mPusherId != null) {
                mLiveAudiencePresenter.clickFocus(mPusherId, mIsFocus ? CANCEL : ATTENTION);
            }
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Runs once the dialog window exists, so its layout attributes can be changed here.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        // Pins the dialog to the bottom edge at full screen width, with its height set by the
        // content.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Adding with commitAllowingStateLoss lets the dialog show even after the host has saved
        // its state, at the cost of not being restored; any exception is logged and swallowed
        // rather than crashing the caller.
        try {
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.add(this, tag);
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            Log.e("TDialog", e.toString());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The unbinder is null if the view was never created, and unbinding twice would throw.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void clickFocusSuccess(String attention) {
        // The action string must be non-null; for example ATTENTION sets mIsFocus true, while
        // CANCEL or any other value sets it false.
        if (attention.equals(ATTENTION)) {
            Toast.makeText(mContext, "关注成功!", Toast.LENGTH_SHORT).show();
            mIsFocus = true;
        } else {
            Toast.makeText(mContext, "取消关注成功!", Toast.LENGTH_SHORT).show();
            mIsFocus = false;
        }
        if (mContext != null) {
            // The audience activity receives the raw action string and the playback activity a
            // boolean; the listener is used only for other hosts.
            if (mContext instanceof LiveAudienceActivity) {
                ((LiveAudienceActivity) mContext).clickFocusSuccess(attention);
            } else if (mContext instanceof LivePlaybackActivity) {
                ((LivePlaybackActivity) mContext).setIsFocus(mIsFocus);
            } else if (mClickFocuListener != null) {
                mClickFocuListener.setIsFocus(mIsFocus);
            }
        }
        setIsFocus();
    }

    private void setIsFocus() {
        // Followed shows a grey label on a light button; unfollowed shows white text on a purple
        // button.
        if (mIsFocus) {
            mTvFocus.setText("已关注");
            mTvFocus.setTextColor(Color.parseColor("#333333"));
            mTvFocus.setBackgroundResource(R.drawable.shape_btn_f1);
        } else {
            mTvFocus.setText("关注");
            mTvFocus.setTextColor(getResources().getColor(R.color.white));
            mTvFocus.setBackgroundResource(R.drawable.shape_btn_purple);
        }
    }

    /**
     * Only results that arrive after this call reach the listener.
     */
    public void setClickFocuListener(ClickFocuListener clickFocuListener) {
        mClickFocuListener = clickFocuListener;
    }

    /**
     * No-op: this dialog does not use live-info results.
     */
    @Override
    public void getLiveInfoSuccess(AudienceEnterLiveInfo audienceEnterLiveInfo) {

    }

    @Override
    public void getLiveInfoFailure() {

    }

    /**
     * Lets a host other than the two known activities learn the new follow state.
     */
    public interface ClickFocuListener {
        void setIsFocus(boolean focus);
    }
}

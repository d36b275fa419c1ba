/*
 * Binds the picture-sharing dialog's layout to fields on `LiveSharePicDialog`. The constructor
 * finds each required view under `source` and checks its type. It stores the five tappable views
 * locally and gives each a debouncing listener that forwards to the dialog's one `onViewClicked`
 * method. `unbind()` must follow at most once. It nulls all 27 view fields on the dialog, detaches
 * the five listeners and clears the dialog reference, and a second call throws
 * `IllegalStateException`.
 */
package com.calnelia.dcw.live.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.CircleImageView;
import com.calnelia.dcw.widget.loading.LVCircularRing;

public class LiveSharePicDialog_ViewBinding implements Unbinder {
    /**
     * Dialog receiving the bindings; null once `unbind()` has run, which is how a repeated
     * `unbind()` is detected.
     */
    private LiveSharePicDialog target;

    /**
     * These five fields hold exactly the views that got click listeners, in the order used to
     * detach them in `unbind()`; display-only views are not kept.
     */
    private View view2131365369;
    private View view2131365370;
    private View view2131365002;
    private View view2131364201;
    private View view2131362808;

    /**
     * UI-thread only. `source` must be the root of a layout containing every id below; a missing
     * id or a view of an unexpected class throws `IllegalStateException`, naming the field from
     * the description string.
     */
    @UiThread
    public LiveSharePicDialog_ViewBinding(final LiveSharePicDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'mTvWechat' and method 'onViewClicked'");
        target.mTvWechat = Utils.castView(view, R.id.tv_wechat, "field 'mTvWechat'", TextView.class);
        view2131365369 = view;
        // Every tappable view here calls the same `onViewClicked(View)`, so the dialog tells the
        // buttons apart by the clicked view's id. The debouncing listener drops a second tap that
        // arrives before the first is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wechat_circle, "field 'mTvWechatCircle' and method 'onViewClicked'");
        target.mTvWechatCircle = Utils.castView(view, R.id.tv_wechat_circle, "field 'mTvWechatCircle'", TextView.class);
        view2131365370 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pic, "field 'mTvPic' and method 'onViewClicked'");
        target.mTvPic = Utils.castView(view, R.id.tv_pic, "field 'mTvPic'", TextView.class);
        view2131365002 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Lookup and cast happen in one step because this view needs no listener; it is assigned
        // straight to the dialog field.
        target.mShareLl = Utils.findRequiredViewAsType(source, R.id.share_ll, "field 'mShareLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.share_cancle, "field 'mShareCancle' and method 'onViewClicked'");
        target.mShareCancle = Utils.castView(view, R.id.share_cancle, "field 'mShareCancle'", TextView.class);
        view2131364201 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
        // The views for the three share layouts are plain field bindings, each checked against its
        // declared class. For example, `mIvAvatarNew` must be a `CircleImageView`, not just any
        // `ImageView`.
        target.mTvInviter = Utils.findRequiredViewAsType(source, R.id.tv_inviter, "field 'mTvInviter'", TextView.class);
        target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
        target.mIvQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mIvQrcode'", ImageView.class);
        target.mIvAvatarNew = Utils.findRequiredViewAsType(source, R.id.iv_avatar_new, "field 'mIvAvatarNew'", CircleImageView.class);
        target.mRlLiveShareContainer = Utils.findRequiredViewAsType(source, R.id.rl_live_share_container, "field 'mRlLiveShareContainer'", RelativeLayout.class);
        target.mIvShareWxmini = Utils.findRequiredViewAsType(source, R.id.iv_share_wxmini, "field 'mIvShareWxmini'", ImageView.class);
        target.mTvShareWxminiNum = Utils.findRequiredViewAsType(source, R.id.tv_share_wxmini_num, "field 'mTvShareWxminiNum'", TextView.class);
        target.mTvShareWxminiTitle = Utils.findRequiredViewAsType(source, R.id.tv_share_wxmini_title, "field 'mTvShareWxminiTitle'", TextView.class);
        target.mTvShareWxminiTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_share_wxmini_title2, "field 'mTvShareWxminiTitle2'", TextView.class);
        target.mLlShareWxmini = Utils.findRequiredViewAsType(source, R.id.ll_share_wxmini, "field 'mLlShareWxmini'", LinearLayout.class);
        target.mRlLiveShareWXMINIContainer = Utils.findRequiredViewAsType(source, R.id.rl_live_share_wxmini_container, "field 'mRlLiveShareWXMINIContainer'", RelativeLayout.class);
        target.mRlSharePicContainer = Utils.findRequiredViewAsType(source, R.id.rl_share_pic_container, "field 'mRlSharePicContainer'", RelativeLayout.class);
        target.mIvImageOut = Utils.findRequiredViewAsType(source, R.id.iv_image_out, "field 'mIvImageOut'", ImageView.class);
        target.mClAvatarOut = Utils.findRequiredViewAsType(source, R.id.cl_avatar_out, "field 'mClAvatarOut'", CircleImageView.class);
        // The download view is found in the middle of the display-only lookups, but it follows the
        // same four steps as the other tappable views: find, cast, store locally, attach the
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_download_out, "field 'mIvDownloadOut' and method 'onViewClicked'");
        target.mIvDownloadOut = Utils.castView(view, R.id.iv_download_out, "field 'mIvDownloadOut'", ImageView.class);
        view2131362808 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining lookups only assign fields. If any id is absent, the constructor throws
        // partway, leaving earlier fields and listeners already set on the dialog.
        target.mLookeNumbOut = Utils.findRequiredViewAsType(source, R.id.looke_numb_out, "field 'mLookeNumbOut'", TextView.class);
        target.mLlLookeNumbOut = Utils.findRequiredViewAsType(source, R.id.ll_looke_numb_out, "field 'mLlLookeNumbOut'", LinearLayout.class);
        target.mTvUsernameOut = Utils.findRequiredViewAsType(source, R.id.tv_username_out, "field 'mTvUsernameOut'", TextView.class);
        target.mIvScreenShots = Utils.findRequiredViewAsType(source, R.id.iv_screenshots, "field 'mIvScreenShots'", ImageView.class);
        target.mLVCircularRing = Utils.findRequiredViewAsType(source, R.id.lv_circularring, "field 'mLVCircularRing'", LVCircularRing.class);
        target.mLlInvite = Utils.findRequiredViewAsType(source, R.id.ll_invite, "field 'mLlInvite'", LinearLayout.class);
    }

    /**
     * May be called only once per binding; the null check on `target` turns a second call into
     * `IllegalStateException` rather than a silent no-op.
     */
    @Override
    @CallSuper
    public void unbind() {
        LiveSharePicDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The dialog reference is dropped first, so this binding stops holding the dialog even
        // before the field clearing below.
        this.target = null;

        // Every field assigned in the constructor is nulled here, so dialog code using these views
        // after unbinding reads null.
        target.mTvWechat = null;
        target.mTvWechatCircle = null;
        target.mTvPic = null;
        target.mShareLl = null;
        target.mShareCancle = null;
        target.mLl = null;
        target.mTvInviter = null;
        target.mIvImage = null;
        target.mIvQrcode = null;
        target.mIvAvatarNew = null;
        target.mRlLiveShareContainer = null;
        target.mIvShareWxmini = null;
        target.mTvShareWxminiNum = null;
        target.mTvShareWxminiTitle = null;
        target.mTvShareWxminiTitle2 = null;
        target.mLlShareWxmini = null;
        target.mRlLiveShareWXMINIContainer = null;
        target.mRlSharePicContainer = null;
        target.mIvImageOut = null;
        target.mClAvatarOut = null;
        target.mIvDownloadOut = null;
        target.mLookeNumbOut = null;
        target.mLlLookeNumbOut = null;
        target.mTvUsernameOut = null;
        target.mIvScreenShots = null;
        target.mLVCircularRing = null;
        target.mLlInvite = null;

        // Detaching each stored view's listener removes the last path from these views back to
        // `target` through the anonymous listeners. Clearing the local field then drops this
        // binding's hold on the view.
        view2131365369.setOnClickListener(null);
        view2131365369 = null;
        view2131365370.setOnClickListener(null);
        view2131365370 = null;
        view2131365002.setOnClickListener(null);
        view2131365002 = null;
        view2131364201.setOnClickListener(null);
        view2131364201 = null;
        view2131362808.setOnClickListener(null);
        view2131362808 = null;
    }
}

/*
 * Connects a share dialog to the views in its layout. The constructor looks up each required view
 * under the root view `source`, casts it and assigns it to a field on `LiveShareNoticeDialog`. It
 * attaches a debouncing click listener to the five tappable views, and all five forward to the
 * dialog's single `onViewClicked` method. `unbind()` reverses this. It nulls every view field,
 * detaches the five listeners and drops the dialog reference, so it can run only once per binding.
 */
package com.calnelia.dcw.live.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.loading.LVCircularRing;

public class LiveShareNoticeDialog_ViewBinding implements Unbinder {
    /**
     * Dialog whose fields are filled in; `unbind()` sets it to null, and a null value means the
     * bindings are already cleared.
     */
    private LiveShareNoticeDialog target;

    /**
     * Each of these five fields keeps one view that received a click listener, so `unbind()` can
     * detach it; views bound without a listener are not kept here.
     */
    private View view2131362808;
    private View view2131365369;
    private View view2131365002;
    private View view2131365370;
    private View view2131364201;

    /**
     * Must run on the UI thread after the dialog's layout exists, with `source` as its root view.
     * Any id below that is missing from that layout makes the lookup throw, so the layout must
     * contain every listed id.
     */
    @UiThread
    public LiveShareNoticeDialog_ViewBinding(final LiveShareNoticeDialog target, View source) {
        this.target = target;

        View view;
        // The description string only feeds the exception message when the id is absent or the
        // view has the wrong type; it has no effect on a successful lookup.
        view = Utils.findRequiredView(source, R.id.iv_download_out, "field 'mIvDownloadOut' and method 'onViewClicked'");
        target.mIvDownloadOut = Utils.castView(view, R.id.iv_download_out, "field 'mIvDownloadOut'", ImageView.class);
        view2131362808 = view;
        // All five listeners call the same `onViewClicked(View)`, so the dialog must branch on the
        // clicked view's id. The debouncing listener drops a repeat tap that arrives before the
        // previous click has finished.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'mTvWechat' and method 'onViewClicked'");
        target.mTvWechat = Utils.castView(view, R.id.tv_wechat, "field 'mTvWechat'", TextView.class);
        view2131365369 = view;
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
        // Views without a click handler are found and cast in one call and are not kept in this
        // class, because there is no listener to remove later.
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
        // The rest of the views are display-only bindings. The order of these lookups does not
        // matter, since none of them depends on another.
        target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
        target.mRlSharePicContainer = Utils.findRequiredViewAsType(source, R.id.rl_share_pic_container, "field 'mRlSharePicContainer'", RelativeLayout.class);
        target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", ImageView.class);
        target.mClAvatar = Utils.findRequiredViewAsType(source, R.id.cl_avatar, "field 'mClAvatar'", ImageView.class);
        target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
        target.mTvNoticeTime = Utils.findRequiredViewAsType(source, R.id.tv_notice_time, "field 'mTvNoticeTime'", TextView.class);
        target.mLlNoticeTime = Utils.findRequiredViewAsType(source, R.id.ll_notice_time, "field 'mLlNoticeTime'", LinearLayout.class);
        target.mRlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'mRlContainer'", RelativeLayout.class);
        target.mTvNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'mTvNoticeTitle'", TextView.class);
        target.mIvQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mIvQrcode'", ImageView.class);
        target.mIvShowPic = Utils.findRequiredViewAsType(source, R.id.iv_show_pic, "field 'mIvShowPic'", ImageView.class);
        target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
        target.mCardContainer = Utils.findRequiredViewAsType(source, R.id.card_container, "field 'mCardContainer'", CardView.class);
        target.mLVCircularRing = Utils.findRequiredViewAsType(source, R.id.lv_circularring, "field 'mLVCircularRing'", LVCircularRing.class);
        target.mIvDc = Utils.findRequiredViewAsType(source, R.id.iv_dc, "field 'mIvDc'", ImageView.class);
        target.mTvScanDesc = Utils.findRequiredViewAsType(source, R.id.tv_scan_desc, "field 'mTvScanDesc'", TextView.class);
    }

    /**
     * Calling this a second time throws, because `target` is already null. Callers should unbind
     * once, typically when the dialog's views are torn down.
     */
    @Override
    @CallSuper
    public void unbind() {
        LiveShareNoticeDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so the binding no longer holds the dialog
        // even if a later step fails.
        this.target = null;

        // After this, every bound view field on the dialog reads null, so dialog code touching
        // these views after unbinding gets null instead of a stale view.
        target.mIvDownloadOut = null;
        target.mTvWechat = null;
        target.mTvWechatCircle = null;
        target.mTvPic = null;
        target.mShareLl = null;
        target.mShareCancle = null;
        target.mLl = null;
        target.mRlSharePicContainer = null;
        target.mIvGoods = null;
        target.mClAvatar = null;
        target.mTvUsername = null;
        target.mTvNoticeTime = null;
        target.mLlNoticeTime = null;
        target.mRlContainer = null;
        target.mTvNoticeTitle = null;
        target.mIvQrcode = null;
        target.mIvShowPic = null;
        target.mLlContainer = null;
        target.mCardContainer = null;
        target.mLVCircularRing = null;
        target.mIvDc = null;
        target.mTvScanDesc = null;

        // Removing each listener breaks the link from the view to the anonymous listener, which
        // captured `target`. Without it a view that outlives the binding would keep the dialog
        // reachable and could still call `onViewClicked`.
        view2131362808.setOnClickListener(null);
        view2131362808 = null;
        view2131365369.setOnClickListener(null);
        view2131365369 = null;
        view2131365370.setOnClickListener(null);
        view2131365370 = null;
        view2131365002.setOnClickListener(null);
        view2131365002 = null;
        view2131364201.setOnClickListener(null);
        view2131364201 = null;
    }
}

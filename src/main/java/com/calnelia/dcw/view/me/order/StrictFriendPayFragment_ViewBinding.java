/*
 * Butter Knife binding for StrictFriendPayFragment. The constructor finds every required view in
 * the inflated layout and assigns it to the fragment's fields. On the back, share and download
 * views it installs click listeners that all call onViewClicked, which branches on the view id.
 * Those three views are kept in fields so unbind can detach their listeners. unbind nulls the
 * fragment's fields and those views, and throws if it runs a second time.
 */
package com.calnelia.dcw.view.me.order;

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

public class StrictFriendPayFragment_ViewBinding implements Unbinder {
  private StrictFriendPayFragment target;

  /**
   * Kept only so unbind can remove the click listener; the same applies to the next two fields.
   */
  private View ivBackView;

  private View tvShareWechatView;

  private View tvDownloadLocalView;

  @UiThread
  public StrictFriendPayFragment_ViewBinding(final StrictFriendPayFragment target, View source) {
    this.target = target;

    View view;
    // Found and cast in two steps because the same view also receives a click listener and is kept
    // in ivBackView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each lookup fails with an exception naming the field if the id is missing or of another
    // type, so the layout must contain all of these views.
    target.mRlTopView = Utils.findRequiredViewAsType(source, R.id.rl_top_view, "field 'mRlTopView'", RelativeLayout.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvRestTime = Utils.findRequiredViewAsType(source, R.id.tv_rest_time, "field 'mTvRestTime'", TextView.class);
    target.mIvQrcord = Utils.findRequiredViewAsType(source, R.id.iv_qrcord, "field 'mIvQrcord'", ImageView.class);
    target.mLlQrcode = Utils.findRequiredViewAsType(source, R.id.ll_qrcode, "field 'mLlQrcode'", LinearLayout.class);
    target.mLlBigQrcode = Utils.findRequiredViewAsType(source, R.id.ll_big_qrcode, "field 'mLlBigQrcode'", LinearLayout.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    // Same pattern as the back button: keep the view, then route its clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_share_wechat, "field 'mTvShareWechat' and method 'onViewClicked'");
    target.mTvShareWechat = Utils.castView(view, R.id.tv_share_wechat, "field 'mTvShareWechat'", TextView.class);
    tvShareWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download_local, "field 'mTvDownloadLocal' and method 'onViewClicked'");
    target.mTvDownloadLocal = Utils.castView(view, R.id.tv_download_local, "field 'mTvDownloadLocal'", TextView.class);
    tvDownloadLocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StrictFriendPayFragment target = this.target;
    // target is nulled on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the layout's views.
    target.mIvBack = null;
    target.mRlTopView = null;
    target.mTvMoney = null;
    target.mTvRestTime = null;
    target.mIvQrcord = null;
    target.mLlQrcode = null;
    target.mLlBigQrcode = null;
    target.mLlContainer = null;
    target.mTvShareWechat = null;
    target.mTvDownloadLocal = null;

    // Removing the listeners frees the views from the anonymous listeners that hold the fragment.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvShareWechatView.setOnClickListener(null);
    tvShareWechatView = null;
    tvDownloadLocalView.setOnClickListener(null);
    tvDownloadLocalView = null;
  }
}

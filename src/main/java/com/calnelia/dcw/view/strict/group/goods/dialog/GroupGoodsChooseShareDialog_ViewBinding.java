/*
 * Connects the choose-share dialog's four views to its fields and sends taps on the link, picture
 * and cancel views to its onViewClicked; unbind() clears both the fields and the listeners. Each
 * required lookup fails at bind time if the layout lacks the id or the view has a different type.
 */
package com.calnelia.dcw.view.strict.group.goods.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class GroupGoodsChooseShareDialog_ViewBinding implements Unbinder {
  private GroupGoodsChooseShareDialog target;

  /**
   * One view is stored per click source, so unbind() can detach all three listeners.
   */
  private View shareLinkView;

  private View sharePicView;

  private View cancelView;

  @UiThread
  public GroupGoodsChooseShareDialog_ViewBinding(final GroupGoodsChooseShareDialog target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_share_link, "field 'mTvShareLink' and method 'onViewClicked'");
    target.mTvShareLink = Utils.castView(view, R.id.tv_share_link, "field 'mTvShareLink'", TextView.class);
    shareLinkView = view;
    // Debounced, so a quick double tap on the link option starts one share, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_pic, "field 'mTvSharePic' and method 'onViewClicked'");
    target.mTvSharePic = Utils.castView(view, R.id.tv_share_pic, "field 'mTvSharePic'", TextView.class);
    sharePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvSuperReward has no click handler, so no view reference is kept for it.
    target.tvSuperReward = Utils.findRequiredViewAsType(source, R.id.tv_super_reward, "field 'tvSuperReward'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancle, "field 'mIvCancle' and method 'onViewClicked'");
    target.mIvCancle = Utils.castView(view, R.id.iv_cancle, "field 'mIvCancle'", ImageView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupGoodsChooseShareDialog target = this.target;
    // target is nulled first, so a repeated unbind() throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvShareLink = null;
    target.mTvSharePic = null;
    target.tvSuperReward = null;
    target.mIvCancle = null;

    // Detaching the listeners stops the views from holding the dialog through this binding.
    shareLinkView.setOnClickListener(null);
    shareLinkView = null;
    sharePicView.setOnClickListener(null);
    sharePicView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}

/*
 * Binds six views from VedioCommentListFragment's layout into that fragment's fields, and clears
 * them on unbind. Each lookup goes through ButterKnife's findRequiredViewAsType, which throws
 * IllegalStateException naming the field when an id is absent or the view has a different class.
 */
package com.calnelia.dcw.view.main.point;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

/**
 * 评论列表
 */
public class VedioCommentListFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; once it is null, the bindings count as already cleared.
   */
  private VedioCommentListFragment target;

  @UiThread
  public VedioCommentListFragment_ViewBinding(VedioCommentListFragment target, View source) {
    this.target = target;

    target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'mTvCommentNum'", TextView.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mEdtComment = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'mEdtComment'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VedioCommentListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a repeated unbind fails the check above
    // even though the local copy is still used below.
    this.target = null;

    target.mTvCommentNum = null;
    target.mIvClose = null;
    target.mEdtComment = null;
    target.mRecyclerView = null;
    target.mLlBottom = null;
    target.mRlTop = null;
  }
}

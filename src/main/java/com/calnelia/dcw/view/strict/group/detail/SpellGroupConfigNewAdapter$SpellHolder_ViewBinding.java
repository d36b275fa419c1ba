/*
 * Fills the eleven view fields of a SpellGroupConfigNewAdapter.SpellHolder from a spell-group row
 * and nulls them on unbind. Every lookup happens in the constructor, and unbind may run once; a
 * second call throws.
 */
package com.calnelia.dcw.view.strict.group.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class SpellGroupConfigNewAdapter$SpellHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and that null state is what the guard in unbind tests.
   */
  private SpellGroupConfigNewAdapter.SpellHolder target;

  @UiThread public SpellGroupConfigNewAdapter$SpellHolder_ViewBinding(
      SpellGroupConfigNewAdapter.SpellHolder target, View source) {
    this.target = target;

    // Each typed lookup throws when the id is missing from source or the view has another class,
    // so the inflated row must contain every id with these widget types.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mLlLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'mLlLeft'", LinearLayout.class);
    target.mTvTospellNum = Utils.findRequiredViewAsType(source, R.id.tv_tospell_num, "field 'mTvTospellNum'", TextView.class);
    target.mTvSubNum = Utils.findRequiredViewAsType(source, R.id.tv_sub_num, "field 'mTvSubNum'", TextView.class);
    target.mLlSubNum = Utils.findRequiredViewAsType(source, R.id.ll_sub_num, "field 'mLlSubNum'", LinearLayout.class);
    target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tvSub'", TextView.class);
    target.tvSubStatus = Utils.findRequiredViewAsType(source, R.id.tv_sub_status, "field 'tvSubStatus'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
    // The divider is held as a plain View, so it needs only to be present, with no type check.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
  }

  @Override
  @CallSuper public void unbind() {
    SpellGroupConfigNewAdapter.SpellHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind fail at the guard rather than clear the
    // fields again.
    this.target = null;

    target.mIvAvatar = null;
    target.mTvUserName = null;
    target.mLlLeft = null;
    target.mTvTospellNum = null;
    target.mTvSubNum = null;
    target.mLlSubNum = null;
    target.tvSub = null;
    target.tvSubStatus = null;
    target.mTvStatus = null;
    target.mLlTop = null;
    target.mViewLine = null;
  }
}

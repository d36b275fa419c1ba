/*
 * Fills a SpellHolder's ten view fields from one row view and clears them again. The constructor
 * looks up each view by id and casts it to the field's type, failing if a view is missing. unbind
 * sets every field to null and may run only once; a second call throws IllegalStateException.
 */
package com.calnelia.dcw.fresh.renovation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshSpellingListSubAdapter$SpellHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a non-null value means the bindings are still live.
   */
  private FreshSpellingListSubAdapter.SpellHolder holder;

  @UiThread
  public FreshSpellingListSubAdapter$SpellHolder_ViewBinding(FreshSpellingListSubAdapter.SpellHolder holder,
      View source) {
    this.holder = holder;

    // Lookups search source, the row view passed in, so each id is resolved only within that row.
    holder.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    holder.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    holder.mLlLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'mLlLeft'", LinearLayout.class);
    holder.mTvTospellNum = Utils.findRequiredViewAsType(source, R.id.tv_tospell_num, "field 'mTvTospellNum'", TextView.class);
    holder.mTvSubNum = Utils.findRequiredViewAsType(source, R.id.tv_sub_num, "field 'mTvSubNum'", TextView.class);
    holder.mLlSubNum = Utils.findRequiredViewAsType(source, R.id.ll_sub_num, "field 'mLlSubNum'", LinearLayout.class);
    holder.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tvSub'", TextView.class);
    holder.tvSubStatus = Utils.findRequiredViewAsType(source, R.id.tv_sub_status, "field 'tvSubStatus'", TextView.class);
    holder.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    holder.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshSpellingListSubAdapter.SpellHolder target = this.holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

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
  }
}

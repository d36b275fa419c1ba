/*
 * Fills the five widget fields of a record view holder from its item view and clears them on
 * unbind. Each lookup throws IllegalStateException if the id is missing or has another widget
 * type, so item_spell_group_record must provide all five ids.
 */
package com.calnelia.dcw.view.strict.group.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class SpellGroupRecordAdapter$SpellGroupRecordViewHolder_ViewBinding implements Unbinder {
  private SpellGroupRecordAdapter.SpellGroupRecordViewHolder target;

  @UiThread
  public SpellGroupRecordAdapter$SpellGroupRecordViewHolder_ViewBinding(
      SpellGroupRecordAdapter.SpellGroupRecordViewHolder target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvIsHead = Utils.findRequiredViewAsType(source, R.id.tv_is_head, "field 'tvIsHead'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tvFlag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpellGroupRecordAdapter.SpellGroupRecordViewHolder target = this.target;
    // No listeners are attached, so unbinding only nulls fields; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvUserName = null;
    target.tvIsHead = null;
    target.tvOrderTime = null;
    target.tvFlag = null;
  }
}

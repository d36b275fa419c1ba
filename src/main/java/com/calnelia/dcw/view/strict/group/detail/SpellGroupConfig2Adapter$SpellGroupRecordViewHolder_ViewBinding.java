/*
 * Binds the three views of SpellGroupConfig2Adapter's row holder when the holder's constructor
 * calls ButterKnife.bind. Each lookup is required, so a row layout without tv_people_num,
 * tv_discount or parent_layout throws, naming the field.
 */
package com.calnelia.dcw.view.strict.group.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class SpellGroupConfig2Adapter$SpellGroupRecordViewHolder_ViewBinding implements Unbinder {
  private SpellGroupConfig2Adapter.SpellGroupRecordViewHolder holder;

  @UiThread
  public SpellGroupConfig2Adapter$SpellGroupRecordViewHolder_ViewBinding(SpellGroupConfig2Adapter.SpellGroupRecordViewHolder holder,
      View source) {
    this.holder = holder;

    holder.tvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'tvPeopleNum'", TextView.class);
    holder.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    holder.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpellGroupConfig2Adapter.SpellGroupRecordViewHolder target = this.holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is cleared first, so a second unbind throws instead of repeating.
    this.holder = null;

    target.tvPeopleNum = null;
    target.tvDiscount = null;
    target.parentLayout = null;
  }
}

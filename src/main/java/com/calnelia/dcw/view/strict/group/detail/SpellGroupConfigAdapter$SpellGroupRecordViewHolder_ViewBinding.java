/*
 * Looks up the eight views of a spell-group record row and stores them into the matching fields of
 * a SpellGroupConfigAdapter.SpellGroupRecordViewHolder, then clears them again on unbind. The
 * constructor does every lookup at once, and unbind may run only once per instance.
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

public class SpellGroupConfigAdapter$SpellGroupRecordViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private SpellGroupConfigAdapter.SpellGroupRecordViewHolder target;

  @UiThread public SpellGroupConfigAdapter$SpellGroupRecordViewHolder_ViewBinding(
      SpellGroupConfigAdapter.SpellGroupRecordViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class, so
    // the row must contain all eight ids with these widget types.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'tvPeopleNum'", TextView.class);
    target.tvPeopleRemark = Utils.findRequiredViewAsType(source, R.id.tv_people_remark, "field 'tvPeopleRemark'", TextView.class);
    target.discountGone = Utils.findRequiredViewAsType(source, R.id.discount_gone, "field 'discountGone'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvDiscountRemark = Utils.findRequiredViewAsType(source, R.id.tv_discount_remark, "field 'tvDiscountRemark'", TextView.class);
    target.tvToSpell = Utils.findRequiredViewAsType(source, R.id.tv_to_spell, "field 'tvToSpell'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    SpellGroupConfigAdapter.SpellGroupRecordViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call hits the check above and throws instead of
    // clearing twice.
    this.target = null;

    target.ivImg = null;
    target.tvName = null;
    target.tvPeopleNum = null;
    target.tvPeopleRemark = null;
    target.discountGone = null;
    target.tvDiscount = null;
    target.tvDiscountRemark = null;
    target.tvToSpell = null;
  }
}

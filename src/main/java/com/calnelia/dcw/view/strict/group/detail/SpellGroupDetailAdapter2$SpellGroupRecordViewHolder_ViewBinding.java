/*
 * Looks up the eight child views of one group-record row by resource id and stores them in the
 * SpellGroupDetailAdapter2.SpellGroupRecordViewHolder fields, then clears them on unbind. The
 * constructor fills every field from the root view. unbind nulls each field and forgets the
 * holder, so a second call fails.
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

public class SpellGroupDetailAdapter2$SpellGroupRecordViewHolder_ViewBinding implements Unbinder {
  private SpellGroupDetailAdapter2.SpellGroupRecordViewHolder target;

  @UiThread
  public SpellGroupDetailAdapter2$SpellGroupRecordViewHolder_ViewBinding(
      SpellGroupDetailAdapter2.SpellGroupRecordViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another class;
    // the quoted text names the field in that error.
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
  @CallSuper
  public void unbind() {
    SpellGroupDetailAdapter2.SpellGroupRecordViewHolder target = this.target;
    // Reached on a repeated unbind, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is cleared first, so the binding counts as released even if a later
    // step fails.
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

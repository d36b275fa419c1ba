package com.calnelia.dcw.view.strict.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

/**
 * Looks up the seven views of one GroupBookViewHolder row by id and clears them on unbind.
 */
public class GroupBookAdapter$GroupBookViewHolder_ViewBinding implements Unbinder {
  private GroupBookAdapter.GroupBookViewHolder target;

  @UiThread
  public GroupBookAdapter$GroupBookViewHolder_ViewBinding(GroupBookAdapter.GroupBookViewHolder target,
      View source) {
    this.target = target;

    // findOptionalViewAsType leaves a field null when its id is absent from the row layout, which
    // matches the @Nullable fields of the holder.
    target.ivImg = Utils.findOptionalViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvPeopleNo = Utils.findOptionalViewAsType(source, R.id.tv_peopleNo, "field 'tvPeopleNo'", TextView.class);
    target.tvDiscount = Utils.findOptionalViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvName = Utils.findOptionalViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNowPrice = Utils.findOptionalViewAsType(source, R.id.tv_now_price, "field 'tvNowPrice'", TextView.class);
    target.tvOldPrice = Utils.findOptionalViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvStartGroup = Utils.findOptionalViewAsType(source, R.id.tv_start_group, "field 'tvStartGroup'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupBookAdapter.GroupBookViewHolder target = this.target;
    // Only the first unbind succeeds, and later calls throw because target is set to null here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the holder's references to the row views.
    target.ivImg = null;
    target.tvPeopleNo = null;
    target.tvDiscount = null;
    target.tvName = null;
    target.tvNowPrice = null;
    target.tvOldPrice = null;
    target.tvStartGroup = null;
  }
}

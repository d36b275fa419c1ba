/*
 * Assigns the eight views DynamicFragment declares from the fragment's root view: the update list,
 * publisher icon, name, location, phone, card, introduction and empty-state label. Every lookup is
 * required, so the layout must contain all eight ids with matching types or binding throws. unbind
 * nulls the same fields and throws if called twice.
 */
package com.calnelia.dcw.view.crowd.project.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class DynamicFragment_ViewBinding implements Unbinder {
  /**
   * target is the only state; nulling it in unbind is what marks the binding as cleared.
   */
  private DynamicFragment target;

  @UiThread
  public DynamicFragment_ViewBinding(DynamicFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.location, "field 'mLocation'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'mPhone'", TextView.class);
    target.mCard = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCard'", TextView.class);
    target.mDetail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'mDetail'", TextView.class);
    target.mNone = Utils.findRequiredViewAsType(source, R.id.none, "field 'mNone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mIcon = null;
    target.mName = null;
    target.mLocation = null;
    target.mPhone = null;
    target.mCard = null;
    target.mDetail = null;
    target.mNone = null;
  }
}

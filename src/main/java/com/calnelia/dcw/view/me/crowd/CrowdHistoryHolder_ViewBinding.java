/*
 * Looks up each row view by id and stores it in the matching CrowdHistoryHolder field, then clears
 * the fields again on unbind. The ten optional lookups leave a field null when its id is absent.
 * The three caption lookups for tv_unit, tv_month and tv_return_p fail when the id is missing. The
 * text passed with each lookup names the field for that failure's message.
 */
package com.calnelia.dcw.view.me.crowd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class CrowdHistoryHolder_ViewBinding implements Unbinder {
  private CrowdHistoryHolder target;

  @UiThread
  public CrowdHistoryHolder_ViewBinding(CrowdHistoryHolder target, View source) {
    this.target = target;

    target.time = Utils.findOptionalViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.status = Utils.findOptionalViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.name = Utils.findOptionalViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.unit = Utils.findOptionalViewAsType(source, R.id.unit, "field 'unit'", TextView.class);
    target.month = Utils.findOptionalViewAsType(source, R.id.month, "field 'month'", TextView.class);
    target.return_p = Utils.findOptionalViewAsType(source, R.id.return_p, "field 'return_p'", TextView.class);
    target.planTime = Utils.findOptionalViewAsType(source, R.id.paln_time, "field 'planTime'", TextView.class);
    target.num = Utils.findOptionalViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.money = Utils.findOptionalViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.image = Utils.findOptionalViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvMonth'", TextView.class);
    target.mTvReturnP = Utils.findRequiredViewAsType(source, R.id.tv_return_p, "field 'mTvReturnP'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrowdHistoryHolder target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields marks this binding as spent.
    this.target = null;

    target.time = null;
    target.status = null;
    target.name = null;
    target.unit = null;
    target.month = null;
    target.return_p = null;
    target.planTime = null;
    target.num = null;
    target.money = null;
    target.image = null;
    target.mTvUnit = null;
    target.mTvMonth = null;
    target.mTvReturnP = null;
  }
}

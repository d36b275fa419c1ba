/*
 * Connects an ExchangeHistoryAdapter.IntegralHistoryHolder to the views inside its item layout and
 * later detaches them. The constructor looks up five views by id and stores them on the holder,
 * and unbind clears both the stored target and those fields. ButterKnife.bind in the holder's
 * constructor finds this class by the holder's name.
 */
package com.calnelia.dcw.view.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class ExchangeHistoryAdapter$IntegralHistoryHolder_ViewBinding implements Unbinder {
  private ExchangeHistoryAdapter.IntegralHistoryHolder target;

  @UiThread
  public ExchangeHistoryAdapter$IntegralHistoryHolder_ViewBinding(
      ExchangeHistoryAdapter.IntegralHistoryHolder target, View source) {
    this.target = target;

    // These are optional lookups: a view missing from the layout leaves its field null instead of
    // throwing, which matches the @Nullable fields on the holder.
    target.image = Utils.findOptionalViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.name = Utils.findOptionalViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findOptionalViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.num = Utils.findOptionalViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.money = Utils.findOptionalViewAsType(source, R.id.money, "field 'money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeHistoryAdapter.IntegralHistoryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
    target.time = null;
    target.num = null;
    target.money = null;
  }
}

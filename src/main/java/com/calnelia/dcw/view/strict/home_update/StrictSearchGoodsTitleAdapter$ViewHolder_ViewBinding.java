/*
 * Fills the title holder's text view and its top spacer view from the inflated row, and nulls both
 * on unbind. unbind may run only once; a second call throws IllegalStateException.
 */
package com.calnelia.dcw.view.strict.home_update;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class StrictSearchGoodsTitleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StrictSearchGoodsTitleAdapter.ViewHolder target;

  @UiThread
  public StrictSearchGoodsTitleAdapter$ViewHolder_ViewBinding(StrictSearchGoodsTitleAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // top_view is bound as a plain View, so any view type in the layout is accepted.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    StrictSearchGoodsTitleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.topView = null;
  }
}

/*
 * Looks up the title and content TextViews in a source view and stores them in a
 * SpellRulesAdapter's fields. Both fields are cleared on unbind, which may run only once.
 */
package com.calnelia.dcw.view.strict.group.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class SpellRulesAdapter_ViewBinding implements Unbinder {
  private SpellRulesAdapter target;

  @UiThread
  public SpellRulesAdapter_ViewBinding(SpellRulesAdapter target, View source) {
    this.target = target;

    // Each lookup throws if the source view lacks a TextView with that id.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpellRulesAdapter target = this.target;
    // target is cleared first, so a repeated unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
  }
}

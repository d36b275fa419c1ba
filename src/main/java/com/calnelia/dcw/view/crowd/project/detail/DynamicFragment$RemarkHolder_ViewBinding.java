/*
 * Binds the content TextView of one update row into its RemarkHolder. The lookup is optional, so a
 * row layout without that id leaves content null instead of throwing. unbind clears the field and
 * rejects a second call.
 */
package com.calnelia.dcw.view.crowd.project.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class DynamicFragment$RemarkHolder_ViewBinding implements Unbinder {
  private DynamicFragment.RemarkHolder target;

  @UiThread
  public DynamicFragment$RemarkHolder_ViewBinding(DynamicFragment.RemarkHolder target, View source) {
    this.target = target;

    target.content = Utils.findOptionalViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicFragment.RemarkHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
  }
}

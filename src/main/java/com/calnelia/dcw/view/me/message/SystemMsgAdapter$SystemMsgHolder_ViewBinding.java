/*
 * Butter Knife binding that fills a system message row holder's name, desc and time text views
 * from the row view and nulls them again on unbind.
 */
package com.calnelia.dcw.view.me.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class SystemMsgAdapter$SystemMsgHolder_ViewBinding implements Unbinder {
  private SystemMsgAdapter.SystemMsgHolder target;

  @UiThread
  public SystemMsgAdapter$SystemMsgHolder_ViewBinding(SystemMsgAdapter.SystemMsgHolder target,
      View source) {
    this.target = target;

    // Optional lookup: if the layout lacks the id, the field stays null instead of throwing, which
    // matches the holder's @Nullable fields.
    target.name = Utils.findOptionalViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.desc = Utils.findOptionalViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.time = Utils.findOptionalViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMsgAdapter.SystemMsgHolder target = this.target;
    // A second unbind call throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.desc = null;
    target.time = null;
  }
}

/*
 * Binds a header holder's fields to views found by id under a source view, and later clears them.
 * The constructor fills fifteen fields using optional lookups, and unbind sets each of them back
 * to null along with the stored holder. Calls must come in this order: construct once, then unbind
 * once. A second unbind throws.
 */
package com.calnelia.dcw.view.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class MeFragment$HeaderHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind. A null here marks the bindings as already
   * cleared.
   */
  private MeFragment.HeaderHolder holder;

  @UiThread
  public MeFragment$HeaderHolder_ViewBinding(MeFragment.HeaderHolder target, View source) {
    this.holder = target;

    // Optional lookup: if the source tree has no view with this id, the field is left null instead
    // of failing. Code using the holder must therefore null-check every field bound this way. A
    // view that exists but has another class still fails the type check.
    target.name = Utils.findOptionalViewAsType(source, R.id.user_name, "field 'name'", TextView.class);
    target.member = Utils.findOptionalViewAsType(source, R.id.member, "field 'member'", TextView.class);
    target.money = Utils.findOptionalViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.usableMoney = Utils.findOptionalViewAsType(source, R.id.usableMoney, "field 'usableMoney'", TextView.class);
    target.withdraw = Utils.findOptionalViewAsType(source, R.id.withdraw, "field 'withdraw'", TextView.class);
    target.recharge = Utils.findOptionalViewAsType(source, R.id.recharge, "field 'recharge'", TextView.class);
    target.memberIcon = Utils.findOptionalViewAsType(source, R.id.member_icon, "field 'memberIcon'", ImageView.class);
    target.setting = Utils.findOptionalViewAsType(source, R.id.setting, "field 'setting'", ImageView.class);
    target.message = Utils.findOptionalViewAsType(source, R.id.message, "field 'message'", ImageView.class);
    target.eye = Utils.findOptionalViewAsType(source, R.id.eye, "field 'eye'", ImageView.class);
    target.more = Utils.findOptionalViewAsType(source, R.id.more, "field 'more'", ImageView.class);
    target.icon = Utils.findOptionalViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.useMoney = Utils.findOptionalViewAsType(source, R.id.use_money, "field 'useMoney'", RelativeLayout.class);
    // Binds the unread_msg_number id to the mUnreadPoint field.
    target.mUnreadPoint = Utils.findOptionalViewAsType(source, R.id.unread_msg_number, "field 'mUnreadPoint'", TextView.class);
    target.nameContainer = Utils.findOptionalViewAsType(source, R.id.name_container, "field 'nameContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment.HeaderHolder target = this.holder;
    // Guards against a double unbind, which would otherwise silently clear an already detached
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so that even if a later line failed, the binding would still
    // count as used.
    this.holder = null;

    target.name = null;
    target.member = null;
    target.money = null;
    target.usableMoney = null;
    target.withdraw = null;
    target.recharge = null;
    target.memberIcon = null;
    target.setting = null;
    target.message = null;
    target.eye = null;
    target.more = null;
    target.icon = null;
    target.useMoney = null;
    target.mUnreadPoint = null;
    target.nameContainer = null;
  }
}

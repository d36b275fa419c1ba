/*
 * Binds the fields of BankCartMySelfFragment to views found by id in a root view, and clears them
 * again on unbind. Unlike the form binding it installs no listeners, because that fragment wires
 * its own clicks in code.
 */
package com.calnelia.dcw.view.me.safe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class BankCartMySelfFragment_ViewBinding implements Unbinder {
  private BankCartMySelfFragment target;

  /**
   * Any id missing from source, or a view of another type, makes findRequiredViewAsType throw
   * IllegalStateException carrying the quoted field description.
   */
  @UiThread
  public BankCartMySelfFragment_ViewBinding(BankCartMySelfFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mAddBankCart = Utils.findRequiredViewAsType(source, R.id.add_bank, "field 'mAddBankCart'", LinearLayout.class);
    target.mBankIcon = Utils.findRequiredViewAsType(source, R.id.bang_icon, "field 'mBankIcon'", ImageView.class);
    target.mCartName = Utils.findRequiredViewAsType(source, R.id.bank, "field 'mCartName'", TextView.class);
    target.mBankAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mBankAddress'", TextView.class);
    target.mBankContainer = Utils.findRequiredViewAsType(source, R.id.bank_container, "field 'mBankContainer'", LinearLayout.class);
    target.mUpdateBank = Utils.findRequiredViewAsType(source, R.id.update, "field 'mUpdateBank'", TextView.class);
  }

  /**
   * A second call throws because target is nulled on the first. After this every bound field on
   * the fragment is null, so no view may be touched.
   */
  @Override
  @CallSuper
  public void unbind() {
    BankCartMySelfFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mAddBankCart = null;
    target.mBankIcon = null;
    target.mCartName = null;
    target.mBankAddress = null;
    target.mBankContainer = null;
    target.mUpdateBank = null;
  }
}

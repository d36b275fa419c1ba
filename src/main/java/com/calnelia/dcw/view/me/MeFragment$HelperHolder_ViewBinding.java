/*
 * Binds a helper holder's fields to views found by id under a source view, and clears them again
 * in unbind. Unlike optional binding, every lookup here is required, so a layout missing any id
 * makes the constructor throw IllegalStateException. The fields assigned before that point stay
 * set. Three divider fields are bound as plain View, with no cast. unbind may run only once after
 * construction.
 */
package com.calnelia.dcw.view.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class MeFragment$HelperHolder_ViewBinding implements Unbinder {
  private MeFragment.HelperHolder holder;

  @UiThread
  public MeFragment$HelperHolder_ViewBinding(MeFragment.HelperHolder target, View source) {
    this.holder = target;

    // A required lookup throws when the id is absent and uses the quoted field description in the
    // message. Lookups run top to bottom, so an earlier failure leaves every later field
    // unassigned.
    target.mQRCode = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'mQRCode'", LinearLayout.class);
    target.cart = Utils.findRequiredViewAsType(source, R.id.cart, "field 'cart'", LinearLayout.class);
    target.popularize = Utils.findRequiredViewAsType(source, R.id.popularize, "field 'popularize'", LinearLayout.class);
    target.commission = Utils.findRequiredViewAsType(source, R.id.commission, "field 'commission'", LinearLayout.class);
    target.safe = Utils.findRequiredViewAsType(source, R.id.safe, "field 'safe'", LinearLayout.class);
    target.ticket = Utils.findRequiredViewAsType(source, R.id.ticket, "field 'ticket'", LinearLayout.class);
    target.help = Utils.findRequiredViewAsType(source, R.id.help, "field 'help'", LinearLayout.class);
    target.find = Utils.findRequiredViewAsType(source, R.id.find, "field 'find'", LinearLayout.class);
    target.landlord = Utils.findRequiredViewAsType(source, R.id.landlord, "field 'landlord'", LinearLayout.class);
    target.ticketContainer = Utils.findRequiredViewAsType(source, R.id.ticket_container, "field 'ticketContainer'", LinearLayout.class);
    target.foodStatus = Utils.findRequiredViewAsType(source, R.id.food_status, "field 'foodStatus'", TextView.class);
    target.kefu = Utils.findRequiredViewAsType(source, R.id.kefu, "field 'kefu'", LinearLayout.class);
    // findRequiredView returns a plain View with no class check, so any view type under food_line
    // is accepted.
    target.foodLine = Utils.findRequiredView(source, R.id.food_line, "field 'foodLine'");
    target.qrLine = Utils.findRequiredView(source, R.id.qr_line, "field 'qrLine'");
    target.commLine = Utils.findRequiredView(source, R.id.commission_line, "field 'commLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the holder into a local and nulling the field makes a second call hit the exception
    // below.
    MeFragment.HelperHolder target = this.holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    target.mQRCode = null;
    target.cart = null;
    target.popularize = null;
    target.commission = null;
    target.safe = null;
    target.ticket = null;
    target.help = null;
    target.find = null;
    target.landlord = null;
    target.ticketContainer = null;
    target.foodStatus = null;
    target.kefu = null;
    target.foodLine = null;
    target.qrLine = null;
    target.commLine = null;
  }
}

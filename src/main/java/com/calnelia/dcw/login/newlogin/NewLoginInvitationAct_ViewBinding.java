/*
 * Connects NewLoginInvitationAct's bound fields and click handler to the views in its layout. The
 * constructor looks up each view by id, failing when it is missing or of the wrong type, and
 * stores it in the activity's field. Clicks on confirm, skip and the contact icon are routed
 * through debouncing listeners to onViewClicked. unbind clears the fields and listeners and may
 * run only once.
 */
package com.calnelia.dcw.login.newlogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class NewLoginInvitationAct_ViewBinding implements Unbinder {
  private NewLoginInvitationAct target;

  /**
   * View references kept so unbind can detach their listeners.
   */
  private View viewConfirm;

  private View viewSkip;

  private View viewContact;

  @UiThread
  public NewLoginInvitationAct_ViewBinding(NewLoginInvitationAct target) {
    // An activity is bound using its window's decor view as the root for view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewLoginInvitationAct_ViewBinding(final NewLoginInvitationAct target, View source) {
    this.target = target;

    View view;
    target.etInvitePhone = Utils.findRequiredViewAsType(source, R.id.et_invite_phone, "field 'etInvitePhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewConfirm = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one tap sends a single call to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
    target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    viewSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_contact, "field 'mIvContact' and method 'onViewClicked'");
    target.mIvContact = Utils.castView(view, R.id.iv_contact, "field 'mIvContact'", ImageView.class);
    viewContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewLoginInvitationAct target = this.target;
    // A second unbind throws because `target` was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInvitePhone = null;
    target.tvConfirm = null;
    target.tvSkip = null;
    target.mIvContact = null;

    // Detaching the listeners means the views no longer reach the activity through them.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewSkip.setOnClickListener(null);
    viewSkip = null;
    viewContact.setOnClickListener(null);
    viewContact = null;
  }
}

/*
 * Binds IdentitySwitchFragment's image, identity texts, switch button and back button from a
 * layout, and sends clicks on the two buttons to onViewClicked(). unbind() clears these bindings.
 * A missing view makes the constructor throw an IllegalStateException naming the field.
 */
package com.calnelia.dcw.view.me.identity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class IdentitySwitchFragment_ViewBinding implements Unbinder {
  private IdentitySwitchFragment target;

  /**
   * The two clickable views are held so unbind() can remove their listeners.
   */
  private View tvBackView;

  private View tvSwitchView;

  @UiThread
  public IdentitySwitchFragment_ViewBinding(final IdentitySwitchFragment target, View source) {
    this.target = target;

    View view;
    // ivImg, tvIdentity and tvIdentityDesc are only bound as fields; updateIdentityView() writes
    // to them.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tvIdentity'", TextView.class);
    // One lookup serves both the field and the listener; onViewClicked() switches on the view id.
    view = Utils.findRequiredView(source, R.id.tv_switch, "field 'tvSwitch' and method 'onViewClicked'");
    target.tvSwitch = Utils.castView(view, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
    tvSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvIdentityDesc = Utils.findRequiredViewAsType(source, R.id.tv_identity_desc, "field 'tvIdentityDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentitySwitchFragment target = this.target;
    // A second unbind() throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvIdentity = null;
    target.tvSwitch = null;
    target.tvBack = null;
    target.tvIdentityDesc = null;

    // Detaching the listeners stops later clicks from reaching a fragment whose views have been
    // nulled.
    tvSwitchView.setOnClickListener(null);
    tvSwitchView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}

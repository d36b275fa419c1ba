/*
 * Binds UserGroupRecordAct's seven view fields from a source view and sends clicks on the back and
 * return-record views to its onViewClicked, then undoes all of it in unbind. The one-argument
 * constructor binds against the window's decor view. Each required lookup throws an exception
 * naming the field when the id is missing or the view has the wrong type. unbind works once: a
 * second call throws IllegalStateException because target has already been cleared.
 */
package com.calnelia.dcw.fresh.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class UserGroupRecordAct_ViewBinding implements Unbinder {
  private UserGroupRecordAct target;

  /**
   * The two clickable views are kept here so that unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View ivBackView;

  private View tvReturnRecordView;

  @UiThread
  public UserGroupRecordAct_ViewBinding(UserGroupRecordAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserGroupRecordAct_ViewBinding(final UserGroupRecordAct target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.rbPurchase = Utils.findRequiredViewAsType(source, R.id.rb_purchase, "field 'rbPurchase'", RadioButton.class);
    target.rbFresh = Utils.findRequiredViewAsType(source, R.id.rb_fresh, "field 'rbFresh'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_return_record, "field 'tvReturnRecord' and method 'onViewClicked'");
    target.tvReturnRecord = Utils.castView(view, R.id.tv_return_record, "field 'tvReturnRecord'", TextView.class);
    tvReturnRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserGroupRecordAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call fails fast at the null check.
    this.target = null;

    target.topView = null;
    target.rbPurchase = null;
    target.rbFresh = null;
    target.radioGroup = null;
    target.flContainer = null;
    target.ivBack = null;
    target.tvReturnRecord = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvReturnRecordView.setOnClickListener(null);
    tvReturnRecordView = null;
  }
}

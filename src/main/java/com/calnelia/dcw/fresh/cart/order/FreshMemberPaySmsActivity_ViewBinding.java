/*
 * Binds the four view fields of FreshMemberPaySmsActivity and sends clicks on get_code and next to
 * onViewClicked. The listeners are Butterknife debouncing listeners, which drop a click that
 * arrives before the previous click's re-enable has run on the main thread. A quick double tap
 * therefore calls onViewClicked once. unbind clears the fields and both listeners, and it throws
 * if called twice.
 */
package com.calnelia.dcw.fresh.cart.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshMemberPaySmsActivity_ViewBinding implements Unbinder {
  private FreshMemberPaySmsActivity target;

  /**
   * Kept so that unbind can remove the listener it set on this view.
   */
  private View getCodeView;

  private View nextView;

  @UiThread
  public FreshMemberPaySmsActivity_ViewBinding(FreshMemberPaySmsActivity activity) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public FreshMemberPaySmsActivity_ViewBinding(final FreshMemberPaySmsActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'tvPhoneNum'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'etCode'", EditText.class);
    // findRequiredView followed by castView lets one view instance become the field and also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.get_code, "field 'tvGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.next, "field 'tvNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshMemberPaySmsActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhoneNum = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.tvNext = null;

    // Removing the listeners cuts the views' references back to the activity through the anonymous
    // listener classes.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}

/*
 * Binds the remind screen's close icon, title and text views to the activity's fields. The close
 * icon also gets a debouncing listener that calls the activity's onViewClicked. unbind clears the
 * three fields and detaches that listener.
 */
package com.calnelia.dcw.fresh.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshHomeRemindActivity_ViewBinding implements Unbinder {
  private FreshHomeRemindActivity target;

  private View closeExplainView;

  /**
   * With an activity, lookups search the whole window from its decor view.
   */
  @UiThread
  public FreshHomeRemindActivity_ViewBinding(FreshHomeRemindActivity target) {
    // The window must already hold the content layout, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreshHomeRemindActivity_ViewBinding(final FreshHomeRemindActivity target, View source) {
    // Stored so unbind can reach the activity's fields and detect a repeat call.
    this.target = target;

    View view;
    // Found once and used for both the field and the listener, so both refer to the same view.
    view = Utils.findRequiredView(source, R.id.iv_close_explain, "field 'iv_close_explain' and method 'onViewClicked'");
    target.iv_close_explain = Utils.castView(view, R.id.iv_close_explain, "field 'iv_close_explain'", ImageView.class);
    closeExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshHomeRemindActivity target = this.target;
    // A second call throws, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_close_explain = null;
    target.tv = null;
    target.mTitle = null;

    // The listener is removed before the view reference is dropped, so the icon no longer holds
    // the activity.
    closeExplainView.setOnClickListener(null);
    closeExplainView = null;
  }
}

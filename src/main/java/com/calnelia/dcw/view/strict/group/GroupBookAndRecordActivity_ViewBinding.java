/*
 * Wires the group-booking activity's layout to its fields and click handling. The constructor
 * looks up six views in a source view and stores them on the target. It gives the back and share
 * views debouncing listeners that both call the target's click method. The one-argument
 * constructor uses the activity's window decor view as the source. unbind must be called once, to
 * clear the target's fields and detach both listeners; a second call throws.
 */
package com.calnelia.dcw.view.strict.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

/**
 * 预约拼团
 */
public class GroupBookAndRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; this field doubles as the "already unbound" flag checked on a repeated
   * call.
   */
  private GroupBookAndRecordActivity target;

  /**
   * Kept only so unbind can remove the click listener from the same view it was attached to.
   */
  private View backView;

  private View shareView;

  @UiThread
  public GroupBookAndRecordActivity_ViewBinding(GroupBookAndRecordActivity target) {
    // Binding against the decor view lets every id be found anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupBookAndRecordActivity_ViewBinding(final GroupBookAndRecordActivity target, View source) {
    this.target = target;

    View view;
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    // The plain view is looked up first because it is needed both for the cast into mBack and for
    // the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBack' and method 'click'");
    target.mBack = Utils.castView(view, R.id.iv_back, "field 'mBack'", ImageView.class);
    backView = view;
    // The debouncing listener drops rapid repeat taps, so one tap gives at most one click call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "field 'mShare' and method 'click'");
    target.mShare = Utils.castView(view, R.id.share, "field 'mShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupBookAndRecordActivity target = this.target;
    // Guards against unbinding twice, which would otherwise fail on the already-nulled listener
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlContainer = null;
    target.mRadioGroup = null;
    target.mBack = null;
    target.mShare = null;
    target.mTopView = null;
    target.llTop = null;

    // Detaching the listeners drops their reference to the target, so the view tree no longer
    // reaches the activity.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}

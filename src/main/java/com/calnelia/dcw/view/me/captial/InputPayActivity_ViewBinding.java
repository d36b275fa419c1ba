/*
 * Wires InputPayActivity's views from a root view, by default the window's decor view. Clicks on
 * thirteen views (ten digit keys, delete, forgotten password and close) are routed to the
 * activity's click method, which dispatches by view id. unbind reverses this by nulling the bound
 * fields and detaching the listeners, and it can run only once per binding.
 */
package com.calnelia.dcw.view.me.captial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class InputPayActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private InputPayActivity target;

  /**
   * Clickable views kept only so unbind can detach their listeners.
   */
  private View numOneView;
  private View numTwoView;
  private View numThreeView;
  private View numFourView;
  private View numFiveView;
  private View numSixView;
  private View numSevenView;
  private View numEightView;
  private View numNineView;
  private View numZeroView;
  private View numDeleteView;
  private View forgetPwdView;
  private View closeView;

  @UiThread
  public InputPayActivity_ViewBinding(InputPayActivity target) {
    // Uses the decor view as the root, so the ids are searched in the whole window's view tree.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs on the UI thread and must finish before the activity touches any bound field, since all
   * of them start unset.
   */
  @UiThread
  public InputPayActivity_ViewBinding(final InputPayActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when an id is missing from the layout or has the wrong view
    // type, so the layout must contain every id used here.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.password, "field 'mContainer'", LinearLayout.class);
    // Each clickable key is found once, cast to its field type, stored for unbind and given a
    // listener that passes the clicked view to target.click.
    view = Utils.findRequiredView(source, R.id.num_one, "field 'mNumOne' and method 'click'");
    target.mNumOne = Utils.castView(view, R.id.num_one, "field 'mNumOne'", TextView.class);
    numOneView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a burst of taps reaches click at most once per frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The remaining digit keys follow the same steps, each with its own id, field and stored view.
    view = Utils.findRequiredView(source, R.id.num_two, "field 'mNumTwo' and method 'click'");
    target.mNumTwo = Utils.castView(view, R.id.num_two, "field 'mNumTwo'", TextView.class);
    numTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.num_three, "field 'mNumThree' and method 'click'");
    target.mNumThree = Utils.castView(view, R.id.num_three, "field 'mNumThree'", TextView.class);
    numThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.num_four, "field 'mNumFour' and method 'click'");
    target.mNumFour = Utils.castView(view, R.id.num_four, "field 'mNumFour'", TextView.class);
    numFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.num_five, "field 'mNumFive' and method 'click'");
    target.mNumFive = Utils.castView(view, R.id.num_five, "field 'mNumFive'", TextView.class);
    numFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.num_six, "field 'mNumSix' and method 'click'");
    target.mNumSix = Utils.castView(view, R.id.num_six, "field 'mNumSix'", TextView.class);
    numSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.num_seven, "field 'mNumSeven' and method 'click'");
    target.mNumSeven = Utils.castView(view, R.id.num_seven, "field 'mNumSeven'", TextView.class);
    numSevenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.num_eight, "field 'mNumEight' and method 'click'");
    target.mNumEight = Utils.castView(view, R.id.num_eight, "field 'mNumEight'", TextView.class);
    numEightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.num_nine, "field 'mNumNine' and method 'click'");
    target.mNumNine = Utils.castView(view, R.id.num_nine, "field 'mNumNine'", TextView.class);
    numNineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.num_zero, "field 'mNumZero' and method 'click'");
    target.mNumZero = Utils.castView(view, R.id.num_zero, "field 'mNumZero'", TextView.class);
    numZeroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Delete is bound like the digits; click removes the last typed digit when there is one.
    view = Utils.findRequiredView(source, R.id.num_delete, "field 'mNumDelete' and method 'click'");
    target.mNumDelete = Utils.castView(view, R.id.num_delete, "field 'mNumDelete'", ImageView.class);
    numDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The six dots are display-only, so they get fields but no listeners or stored views.
    target.mOne = Utils.findRequiredViewAsType(source, R.id.one, "field 'mOne'", ImageView.class);
    target.mTwo = Utils.findRequiredViewAsType(source, R.id.two, "field 'mTwo'", ImageView.class);
    target.mThree = Utils.findRequiredViewAsType(source, R.id.three, "field 'mThree'", ImageView.class);
    target.mFour = Utils.findRequiredViewAsType(source, R.id.four, "field 'mFour'", ImageView.class);
    target.mFive = Utils.findRequiredViewAsType(source, R.id.five, "field 'mFive'", ImageView.class);
    target.mSix = Utils.findRequiredViewAsType(source, R.id.six, "field 'mSix'", ImageView.class);
    // The forgotten-password link is both a field and a click source, like the digit keys.
    view = Utils.findRequiredView(source, R.id.forget_deal_pwd, "field 'mForgetPwd' and method 'click'");
    target.mForgetPwd = Utils.castView(view, R.id.forget_deal_pwd, "field 'mForgetPwd'", TextView.class);
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The close key has only a listener and no field, so unbind reaches it through closeView
    // alone.
    view = Utils.findRequiredView(source, R.id.pwd_close, "method 'click'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputPayActivity target = this.target;
    // A second call finds target already null and throws instead of touching views that were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below so that even a partial unbind marks the binding as used.
    this.target = null;

    // Nulls each bound field so the activity no longer holds these views.
    target.mContainer = null;
    target.mNumOne = null;
    target.mNumTwo = null;
    target.mNumThree = null;
    target.mNumFour = null;
    target.mNumFive = null;
    target.mNumSix = null;
    target.mNumSeven = null;
    target.mNumEight = null;
    target.mNumNine = null;
    target.mNumZero = null;
    target.mNumDelete = null;
    target.mOne = null;
    target.mTwo = null;
    target.mThree = null;
    target.mFour = null;
    target.mFive = null;
    target.mSix = null;
    target.mForgetPwd = null;

    // Removing each listener drops its reference to the activity, since every listener captured
    // target.
    numOneView.setOnClickListener(null);
    numOneView = null;
    numTwoView.setOnClickListener(null);
    numTwoView = null;
    numThreeView.setOnClickListener(null);
    numThreeView = null;
    numFourView.setOnClickListener(null);
    numFourView = null;
    numFiveView.setOnClickListener(null);
    numFiveView = null;
    numSixView.setOnClickListener(null);
    numSixView = null;
    numSevenView.setOnClickListener(null);
    numSevenView = null;
    numEightView.setOnClickListener(null);
    numEightView = null;
    numNineView.setOnClickListener(null);
    numNineView = null;
    numZeroView.setOnClickListener(null);
    numZeroView = null;
    numDeleteView.setOnClickListener(null);
    numDeleteView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}

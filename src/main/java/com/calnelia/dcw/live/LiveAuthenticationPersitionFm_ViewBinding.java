/*
 * Looks up the fragment's views in the inflated layout, stores them in its fields, and sends every
 * click to the single onViewClicked handler; unbind later undoes all of it. The constructor needs
 * every listed id to be present in source, and unbind may be called only once. The name and card
 * inputs are stored as fields only. The check box, agreement row and submit button are stored and
 * also get click listeners. The real_name and live_agreement views only get click listeners.
 */
package com.calnelia.dcw.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class LiveAuthenticationPersitionFm_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes it the sign that the bindings are already cleared.
   */
  private LiveAuthenticationPersitionFm target;

  /**
   * Each clickable view is kept so unbind can remove its listener; for real_name and
   * live_agreement these fields are the only references, since the fragment has no field for them.
   */
  private View checkBClickView;

  private View layoutAgreenClickView;

  private View sumbtClickView;

  private View realNameClickView;

  private View liveAgreementClickView;

  @UiThread
  public LiveAuthenticationPersitionFm_ViewBinding(final LiveAuthenticationPersitionFm target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view is not an EditText, and the
    // quoted text names the field in that error.
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mEditName'", EditText.class);
    target.mEditCard = Utils.findRequiredViewAsType(source, R.id.edit_card, "field 'mEditCard'", EditText.class);
    // The lookup and the cast are split so one view can be both stored in mCheckB and given a
    // listener; the description covers both uses.
    view = Utils.findRequiredView(source, R.id.checkB, "field 'mCheckB' and method 'onViewClicked'");
    target.mCheckB = Utils.castView(view, R.id.checkB, "field 'mCheckB'", CheckBox.class);
    checkBClickView = view;
    // DebouncingOnClickListener drops repeat taps that arrive in quick succession, so
    // onViewClicked does not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_agreen, "field 'mLayoutAgreen' and method 'onViewClicked'");
    target.mLayoutAgreen = Utils.castView(view, R.id.layout_agreen, "field 'mLayoutAgreen'", LinearLayout.class);
    layoutAgreenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sumbt, "field 'mSumbt' and method 'onViewClicked'");
    target.mSumbt = Utils.castView(view, R.id.sumbt, "field 'mSumbt'", TextView.class);
    sumbtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view is bound for clicks only, so nothing on the fragment points to it.
    view = Utils.findRequiredView(source, R.id.real_name, "method 'onViewClicked'");
    realNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_agreement, "method 'onViewClicked'");
    liveAgreementClickView = view;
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
    LiveAuthenticationPersitionFm target = this.target;
    // A second unbind fails here instead of reaching the click views below, which would already be
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditName = null;
    target.mEditCard = null;
    target.mCheckB = null;
    target.mLayoutAgreen = null;
    target.mSumbt = null;

    // Removing each listener stops these views, which can outlive this binding, from calling into
    // the fragment after unbind.
    checkBClickView.setOnClickListener(null);
    checkBClickView = null;
    layoutAgreenClickView.setOnClickListener(null);
    layoutAgreenClickView = null;
    sumbtClickView.setOnClickListener(null);
    sumbtClickView = null;
    realNameClickView.setOnClickListener(null);
    realNameClickView = null;
    liveAgreementClickView.setOnClickListener(null);
    liveAgreementClickView = null;
  }
}

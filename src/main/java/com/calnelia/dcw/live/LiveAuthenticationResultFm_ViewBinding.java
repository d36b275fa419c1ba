/*
 * Connects the result fragment's three status views and two buttons by id and sends both buttons'
 * clicks to onViewClicked. Every id must be present in source. unbind clears the fields and
 * listeners and may run only once.
 */
package com.calnelia.dcw.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class LiveAuthenticationResultFm_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind throws because of it.
   */
  private LiveAuthenticationResultFm target;

  /**
   * Both click views are kept only so unbind can detach their listeners.
   */
  private View sumbClickView;

  private View giveupClickView;

  @UiThread
  public LiveAuthenticationResultFm_ViewBinding(final LiveAuthenticationResultFm target,
      View source) {
    this.target = target;

    View view;
    target.mStutaImage = Utils.findRequiredViewAsType(source, R.id.stuta_image, "field 'mStutaImage'", ImageView.class);
    target.mTvStuta = Utils.findRequiredViewAsType(source, R.id.tv_stuta, "field 'mTvStuta'", TextView.class);
    target.mTvStutaTip = Utils.findRequiredViewAsType(source, R.id.tv_stuta_tip, "field 'mTvStutaTip'", TextView.class);
    // tv_sumb is looked up once, cast into mTvSumb and given a debouncing listener, so quick
    // repeat taps do not start two permission requests.
    view = Utils.findRequiredView(source, R.id.tv_sumb, "field 'mTvSumb' and method 'onViewClicked'");
    target.mTvSumb = Utils.castView(view, R.id.tv_sumb, "field 'mTvSumb'", TextView.class);
    sumbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_giveup, "field 'mTvGiveup' and method 'onViewClicked'");
    target.mTvGiveup = Utils.castView(view, R.id.tv_giveup, "field 'mTvGiveup'", TextView.class);
    giveupClickView = view;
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
    LiveAuthenticationResultFm target = this.target;
    // This guard makes a repeated unbind fail loudly rather than dereference the cleared click
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStutaImage = null;
    target.mTvStuta = null;
    target.mTvStutaTip = null;
    target.mTvSumb = null;
    target.mTvGiveup = null;

    // Listeners are removed after the fields are cleared, so the views no longer hold the fragment
    // through the anonymous listeners.
    sumbClickView.setOnClickListener(null);
    sumbClickView = null;
    giveupClickView.setOnClickListener(null);
    giveupClickView = null;
  }
}

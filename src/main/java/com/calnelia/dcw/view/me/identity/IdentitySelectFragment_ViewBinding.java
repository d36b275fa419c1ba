/*
 * Binds IdentitySelectFragment's two role cards, two description texts and experience button from
 * a layout. Clicks on the cards and the button go to onViewClicked(), and unbind() clears it all.
 * Each lookup fails with an IllegalStateException naming the field if the view is missing.
 */
package com.calnelia.dcw.view.me.identity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class IdentitySelectFragment_ViewBinding implements Unbinder {
  private IdentitySelectFragment target;

  /**
   * The three clickable views are held here so unbind() can detach their listeners after the
   * fragment's fields are nulled.
   */
  private View rlConsumerView;

  private View rlFarmerView;

  private View tvExperienceView;

  @UiThread
  public IdentitySelectFragment_ViewBinding(final IdentitySelectFragment target, View source) {
    this.target = target;

    View view;
    // The same view fills the field and takes the listener; onViewClicked() tells the sources
    // apart by id.
    view = Utils.findRequiredView(source, R.id.rl_consumer, "field 'rlConsumer' and method 'onViewClicked'");
    target.rlConsumer = Utils.castView(view, R.id.rl_consumer, "field 'rlConsumer'", RelativeLayout.class);
    rlConsumerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_farmer, "field 'rlFarmer' and method 'onViewClicked'");
    target.rlFarmer = Utils.castView(view, R.id.rl_farmer, "field 'rlFarmer'", RelativeLayout.class);
    rlFarmerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The description texts are bound without listeners, so unbind() only nulls them.
    target.tvConsumerDesc = Utils.findRequiredViewAsType(source, R.id.tv_consumer_desc, "field 'tvConsumerDesc'", TextView.class);
    target.tvFarmerDesc = Utils.findRequiredViewAsType(source, R.id.tv_farmer_desc, "field 'tvFarmerDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_experience, "field 'tvExperience' and method 'onViewClicked'");
    target.tvExperience = Utils.castView(view, R.id.tv_experience, "field 'tvExperience'", TextView.class);
    tvExperienceView = view;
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
    IdentitySelectFragment target = this.target;
    // Calling unbind() twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlConsumer = null;
    target.rlFarmer = null;
    target.tvConsumerDesc = null;
    target.tvFarmerDesc = null;
    target.tvExperience = null;

    // Listeners are removed so the views no longer call into the fragment after unbinding.
    rlConsumerView.setOnClickListener(null);
    rlConsumerView = null;
    rlFarmerView.setOnClickListener(null);
    rlFarmerView = null;
    tvExperienceView.setOnClickListener(null);
    tvExperienceView = null;
  }
}

/*
 * Binds the activity's view fields to the views with matching ids under a root view and routes
 * clicks on five of them to onViewClicked. The one-argument constructor uses the window's decor
 * view as that root. unbind may run at most once: it clears every bound field, detaches the five
 * listeners and drops the target, and a second call throws.
 */
package com.calnelia.dcw.fresh.renovation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.MultipleStatusView;

public class MainFreshUpdateAdressActivity_ViewBinding implements Unbinder {
  private MainFreshUpdateAdressActivity target;

  private View viewTvRelocation;

  private View viewRlCurrentLocation;

  private View viewTvAddAddress;

  private View viewIvFreshRelocation;

  private View viewLlRelocation;

  @UiThread
  public MainFreshUpdateAdressActivity_ViewBinding(MainFreshUpdateAdressActivity target) {
    // Binding through the decor view needs the content view set already, otherwise the required
    // lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainFreshUpdateAdressActivity_ViewBinding(final MainFreshUpdateAdressActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, when the id is absent under the root.
    view = Utils.findRequiredView(source, R.id.tv_relocation, "field 'mTvRelocation' and method 'onViewClicked'");
    // castView fails with a message naming the field if the view found is not a TextView.
    target.mTvRelocation = Utils.castView(view, R.id.tv_relocation, "field 'mTvRelocation'", TextView.class);
    // Kept so unbind can detach this listener later.
    viewTvRelocation = view;
    // ButterKnife's debouncing listener forwards the click to onViewClicked, which tells the five
    // clickable views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers are found and cast in one step.
    target.mTvCurrentLocation = Utils.findRequiredViewAsType(source, R.id.tv_current_location, "field 'mTvCurrentLocation'", TextView.class);
    target.mTvIsopenService = Utils.findRequiredViewAsType(source, R.id.tv_isopen_service, "field 'mTvIsopenService'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_current_location, "field 'mRlCurrentLocation' and method 'onViewClicked'");
    target.mRlCurrentLocation = Utils.castView(view, R.id.rl_current_location, "field 'mRlCurrentLocation'", RelativeLayout.class);
    viewRlCurrentLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_address, "field 'mTvAddAddress' and method 'onViewClicked'");
    target.mTvAddAddress = Utils.castView(view, R.id.tv_add_address, "field 'mTvAddAddress'", TextView.class);
    viewTvAddAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvMineAddress = Utils.findRequiredViewAsType(source, R.id.tv_mine_address, "field 'mTvMineAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_fresh_relocation, "field 'mIvFreshRelocation' and method 'onViewClicked'");
    target.mIvFreshRelocation = Utils.castView(view, R.id.iv_fresh_relocation, "field 'mIvFreshRelocation'", ImageView.class);
    viewIvFreshRelocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_relocation, "field 'mLlRelocation' and method 'onViewClicked'");
    target.mLlRelocation = Utils.castView(view, R.id.ll_relocation, "field 'mLlRelocation'", LinearLayout.class);
    viewLlRelocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.multiplestatusview, "field 'mMultiplestatusview'", MultipleStatusView.class);
    target.mLlMineAddress = Utils.findRequiredViewAsType(source, R.id.ll_mine_address, "field 'mLlMineAddress'", LinearLayout.class);
  }

  /**
   * Clears the bound fields first, then the stored click views and their listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainFreshUpdateAdressActivity target = this.target;
    // Once target has been cleared a second call lands here and throws, so each binding must be
    // unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRelocation = null;
    target.mTvCurrentLocation = null;
    target.mTvIsopenService = null;
    target.mRlCurrentLocation = null;
    target.mRecyclerView = null;
    target.mLlContainer = null;
    target.mTvAddAddress = null;
    target.mTvMineAddress = null;
    target.mIvFreshRelocation = null;
    target.mLlRelocation = null;
    target.mMultiplestatusview = null;
    target.mLlMineAddress = null;

    // Removing listeners stops the views from holding listeners that reference the activity after
    // unbinding.
    viewTvRelocation.setOnClickListener(null);
    viewTvRelocation = null;
    viewRlCurrentLocation.setOnClickListener(null);
    viewRlCurrentLocation = null;
    viewTvAddAddress.setOnClickListener(null);
    viewTvAddAddress = null;
    viewIvFreshRelocation.setOnClickListener(null);
    viewIvFreshRelocation = null;
    viewLlRelocation.setOnClickListener(null);
    viewLlRelocation = null;
  }
}

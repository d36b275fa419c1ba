/*
 * Links FreshSortFragment's annotated fields to views in the inflated layout and routes four
 * clickable views to its onViewClicked. The constructor looks up each required view, casts it to
 * the field's type and keeps each clickable view so its listener can be removed later. unbind
 * reverses this by clearing the fields and listeners, and it may run only once per binding.
 */
package com.calnelia.dcw.fresh.sort.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.verticalSort.VerViewpager;
import com.calnelia.dcw.widget.verticalSort.VerticalTabLayout;

public class FreshSortFragment_ViewBinding implements Unbinder {
  private FreshSortFragment target;

  private View searchBackBinding;

  private View searchBinding;

  private View cameraBinding;

  private View searchLayoutBinding;

  @UiThread
  public FreshSortFragment_ViewBinding(FreshSortFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in the message, so a layout mismatch fails at bind time.
    target.verticalTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'verticalTabLayout'", VerticalTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", VerViewpager.class);
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    View view;
    view = Utils.findRequiredView(source, R.id.search_back, "field 'mSearchBack' and method 'onViewClicked'");
    target.mSearchBack = Utils.castView(view, R.id.search_back, "field 'mSearchBack'", ImageView.class);
    // Kept only so unbind can remove this listener later.
    searchBackBinding = view;
    // DebouncingOnClickListener ignores further clicks until it resets, so a quick double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "field 'mSearch' and method 'onViewClicked'");
    target.mSearch = Utils.castView(view, R.id.search, "field 'mSearch'", TextView.class);
    searchBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_camera, "field 'mIbCamera' and method 'onViewClicked'");
    target.mIbCamera = Utils.castView(view, R.id.ib_camera, "field 'mIbCamera'", ImageButton.class);
    cameraBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rl_search has no field, so only its listener is set and its view stored.
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'onViewClicked'");
    searchLayoutBinding = view;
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
    FreshSortFragment target = this.target;
    // A null target means unbind has already run; a second call throws instead of touching views
    // that were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verticalTabLayout = null;
    target.viewPager = null;
    target.mTopView = null;
    target.mSearchBack = null;
    target.mSearch = null;
    target.mIbCamera = null;

    // Removing the listeners drops their references to target, so the views no longer hold the
    // fragment after unbind.
    searchBackBinding.setOnClickListener(null);
    searchBackBinding = null;
    searchBinding.setOnClickListener(null);
    searchBinding = null;
    cameraBinding.setOnClickListener(null);
    cameraBinding = null;
    searchLayoutBinding.setOnClickListener(null);
    searchLayoutBinding = null;
  }
}

/*
 * Connects the layout of the doings main screen to a DoingsMainFragment instance. The constructor
 * finds each required view by id, casts it to the field's type and assigns it. Four views (camera,
 * red point, search icon and record) get a debounced listener that calls the fragment's
 * onViewClicked. A single unbind call then releases the fields and the listeners.
 */
package com.calnelia.dcw.view.main.doings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class DoingsMainFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings were already released.
   */
  private DoingsMainFragment target;

  /**
   * This field and the three view fields below hold the clickable views only so that unbind can
   * remove their listeners.
   */
  private View viewCamera;

  private View viewRecord;

  private View viewSearch;

  private View viewRedPoint;

  @UiThread
  public DoingsMainFragment_ViewBinding(final DoingsMainFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws an IllegalStateException that quotes this
    // description, which names both the field and the click method bound to the view.
    view = Utils.findRequiredView(source, R.id.camera, "field 'camera' and method 'onViewClicked'");
    target.camera = Utils.castView(view, R.id.camera, "field 'camera'", ImageView.class);
    viewCamera = view;
    // Debounced, so a second tap before the next frame is dropped and onViewClicked runs once per
    // burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_red_point, "field 'mRlRedPoint' and method 'onViewClicked'");
    target.mRlRedPoint = Utils.castView(view, R.id.rl_red_point, "field 'mRlRedPoint'", FrameLayout.class);
    viewRedPoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", ImageView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // Kept as a plain View with no cast, so any view type with this id is accepted.
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_record, "field 'ivRecord' and method 'onViewClicked'");
    target.ivRecord = Utils.castView(view, R.id.iv_record, "field 'ivRecord'", ImageView.class);
    viewRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_red_point, "field 'tvMsgNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoingsMainFragment target = this.target;
    // Calling unbind twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.camera = null;
    target.ivAvatar = null;
    target.mRlRedPoint = null;
    target.tabLayout = null;
    target.search = null;
    target.viewPager = null;
    target.mTopView = null;
    target.mContainer = null;
    target.ivRecord = null;
    target.tvMsgNum = null;

    // Each of the four views must be detached here, or its listener keeps a reference to the
    // fragment after unbind.
    viewCamera.setOnClickListener(null);
    viewCamera = null;
    viewRedPoint.setOnClickListener(null);
    viewRedPoint = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewRecord.setOnClickListener(null);
    viewRecord = null;
  }
}

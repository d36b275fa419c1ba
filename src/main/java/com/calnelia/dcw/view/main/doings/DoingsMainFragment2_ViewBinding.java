/*
 * Wires the views of the second doings main screen into a DoingsMainFragment2 instance and sends
 * clicks on the camera, red-point and record views to its onViewClicked method. The constructor
 * finds each required view by id in the source layout, casts it to the field's type and stores it
 * on the target. The three clickable views are also kept in private fields. unbind must run
 * exactly once, and it clears the target's view fields and those three listeners.
 */
package com.calnelia.dcw.view.main.doings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.magic_indicator.MagicIndicator;

public class DoingsMainFragment2_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it to detect bindings that were
   * already cleared.
   */
  private DoingsMainFragment2 target;

  /**
   * Kept only so that unbind can detach the click listener set on this view; viewRecord and
   * viewRedPoint serve the same role.
   */
  private View viewCamera;

  private View viewRecord;

  private View viewRedPoint;

  @UiThread
  public DoingsMainFragment2_ViewBinding(final DoingsMainFragment2 target, View source) {
    this.target = target;

    View view;
    // Both lookup helpers throw an IllegalStateException that quotes this field description when
    // the id is absent from the layout or the view has another type, so a broken layout fails at
    // bind time.
    view = Utils.findRequiredView(source, R.id.camera, "field 'camera' and method 'onViewClicked'");
    target.camera = Utils.castView(view, R.id.camera, "field 'camera'", ImageView.class);
    viewCamera = view;
    // The debouncing listener drops a second tap that arrives before the next frame, so a double
    // tap calls onViewClicked once; all three clickable views share this one handler and pass
    // themselves as v.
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
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // Stored as a plain View with no cast, so no type check is made for this id.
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
    target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
    target.mIvBgSearch = Utils.findRequiredViewAsType(source, R.id.iv_bg_search, "field 'mIvBgSearch'", ImageView.class);
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoingsMainFragment2 target = this.target;
    // A second unbind fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the views be collected once the fragment's view is gone, even
    // while the fragment object itself lives on.
    target.camera = null;
    target.ivAvatar = null;
    target.mRlRedPoint = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.mTopView = null;
    target.mContainer = null;
    target.ivRecord = null;
    target.tvMsgNum = null;
    target.mRlSearch = null;
    target.mIvBgSearch = null;
    target.mIvSearch = null;
    target.mTvSearch = null;
    target.mLlContainer = null;

    // The anonymous listeners capture the target, so each view must lose its listener or it keeps
    // a reference back to the fragment.
    viewCamera.setOnClickListener(null);
    viewCamera = null;
    viewRedPoint.setOnClickListener(null);
    viewRedPoint = null;
    viewRecord.setOnClickListener(null);
    viewRecord = null;
  }
}

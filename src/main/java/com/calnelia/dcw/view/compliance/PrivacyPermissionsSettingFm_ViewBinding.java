/*
 * Connects PrivacyPermissionsSettingFm to its layout: the constructor finds seven views in source
 * and stores them in the fragment's fields, and routes clicks on ll_plat_list to the fragment's
 * onClick through a debouncing listener. unbind clears the fields and that listener, and may run
 * only once.
 */
package com.calnelia.dcw.view.compliance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class PrivacyPermissionsSettingFm_ViewBinding implements Unbinder {
  private PrivacyPermissionsSettingFm target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View viewPlatList;

  @UiThread
  public PrivacyPermissionsSettingFm_ViewBinding(final PrivacyPermissionsSettingFm target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, so a
    // layout lacking any of these views fails at bind time.
    target.mLlPlatContainer = Utils.findRequiredViewAsType(source, R.id.ll_plat_container, "field 'mLlPlatContainer'", LinearLayout.class);
    // Looked up once for both the field and the click handler; the message names both uses.
    view = Utils.findRequiredView(source, R.id.ll_plat_list, "field 'mLlPlatList' and method 'onClick'");
    target.mLlPlatList = Utils.castView(view, R.id.ll_plat_list, "field 'mLlPlatList'", LinearLayout.class);
    viewPlatList = view;
    // DebouncingOnClickListener ignores further clicks until the next frame, so a quick double tap
    // toggles the list once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    target.mLlPrivacyList = Utils.findRequiredViewAsType(source, R.id.ll_privacy_list, "field 'mLlPrivacyList'", LinearLayout.class);
    target.mLlPrivacyContainer = Utils.findRequiredViewAsType(source, R.id.ll_privacy_container, "field 'mLlPrivacyContainer'", LinearLayout.class);
    target.mLlPrivacy = Utils.findRequiredViewAsType(source, R.id.ll_privacy, "field 'mLlPrivacy'", LinearLayout.class);
    target.mLlPlat = Utils.findRequiredViewAsType(source, R.id.ll_plat, "field 'mLlPlat'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyPermissionsSettingFm target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlPlatContainer = null;
    target.mLlPlatList = null;
    target.mIvArrow = null;
    target.mLlPrivacyList = null;
    target.mLlPrivacyContainer = null;
    target.mLlPrivacy = null;
    target.mLlPlat = null;

    // Detaching the listener stops clicks from reaching the fragment after unbind.
    viewPlatList.setOnClickListener(null);
    viewPlatList = null;
  }
}

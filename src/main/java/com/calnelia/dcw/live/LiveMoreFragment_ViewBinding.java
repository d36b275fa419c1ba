/*
 * Assigns the tab strip and pager from a fragment's inflated layout to its fields, failing with an
 * error naming the field if either id is missing or has the wrong type. unbind clears both fields
 * and throws if it is called a second time.
 */
package com.calnelia.dcw.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.magic_indicator.MagicIndicator;

public class LiveMoreFragment_ViewBinding implements Unbinder {
  private LiveMoreFragment target;

  @UiThread
  public LiveMoreFragment_ViewBinding(LiveMoreFragment target, View source) {
    this.target = target;

    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magicindicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveMoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mViewPager = null;
  }
}

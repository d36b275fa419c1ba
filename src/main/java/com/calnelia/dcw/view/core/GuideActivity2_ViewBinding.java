/*
 * Binds GuideActivity2's pager and page indicator by view id and sets them back to null on unbind;
 * ButterKnife.bind(this) in that activity installs this binding.
 */
package com.calnelia.dcw.view.core;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.PageIndicator;

public class GuideActivity2_ViewBinding implements Unbinder {
    private GuideActivity2 target;

    @UiThread
    public GuideActivity2_ViewBinding(GuideActivity2 target) {
        // Uses the activity's whole decor view as the root for the id lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuideActivity2_ViewBinding(GuideActivity2 target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", PageIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideActivity2 target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mIndicator = null;
    }
}

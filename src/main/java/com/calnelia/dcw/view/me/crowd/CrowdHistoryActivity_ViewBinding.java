/*
 * Binds CrowdHistoryActivity's tab bar, pager, history link and container to views under a root,
 * using the window's decor view when no root is given. The history link gets a debounced listener
 * that calls the activity's click(). unbind nulls the four fields, removes that listener, and
 * throws if the bindings were already cleared.
 */
package com.calnelia.dcw.view.me.crowd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class CrowdHistoryActivity_ViewBinding implements Unbinder {
    private CrowdHistoryActivity target;

    /**
     * Kept so unbind can remove the listener from the same history link view.
     */
    private View lookHistoryView;

    @UiThread
    public CrowdHistoryActivity_ViewBinding(CrowdHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CrowdHistoryActivity_ViewBinding(final CrowdHistoryActivity target, View source) {
        this.target = target;

        View view;
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'mViewPager'", ViewPager.class);
        // Looked up as a plain View, so one instance serves as both mLookMore and the click
        // target; a missing id throws with this message.
        view = Utils.findRequiredView(source, R.id.look_history, "field 'mLookMore' and method 'click'");
        target.mLookMore = Utils.castView(view, R.id.look_history, "field 'mLookMore'", LinearLayout.class);
        lookHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click();
            }
        });
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'mContainer'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CrowdHistoryActivity target = this.target;
        // A null target means unbind has already run, so a second call throws instead of clearing
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
        target.mLookMore = null;
        target.mContainer = null;

        lookHistoryView.setOnClickListener(null);
        lookHistoryView = null;
    }
}

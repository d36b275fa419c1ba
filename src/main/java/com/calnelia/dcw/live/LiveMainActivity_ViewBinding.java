/*
 * Butter Knife-style view binding for LiveMainActivity: the constructor finds the view pager in
 * the given view tree and assigns it to the activity, and unbind clears that field and the target
 * reference, so a second unbind fails.
 */
package com.calnelia.dcw.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.short_video.VerticalViewPager;

public class LiveMainActivity_ViewBinding implements Unbinder {
    private LiveMainActivity target;

    @UiThread
    public LiveMainActivity_ViewBinding(LiveMainActivity target) {
        // The decor view is the search root, so the activity's layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveMainActivity_ViewBinding(LiveMainActivity target, View source) {
        this.target = target;

        // Fails with an exception if no view with this id exists or it is not a VerticalViewPager.
        target.mVerticalViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mVerticalViewPager'", VerticalViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveMainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any repeated unbind hit the exception above.
        this.target = null;

        target.mVerticalViewPager = null;
    }
}

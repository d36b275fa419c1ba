/*
 * Connects CrowdHomeFragment2's search text, sign image, tab indicator and view pager fields to
 * views found under a root view. unbind() later sets the same four fields back to null.
 */
package com.calnelia.dcw.view.crowd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.magic_indicator.MagicIndicator;

public class CrowdHomeFragment2_ViewBinding implements Unbinder {
    private CrowdHomeFragment2 target;

    @UiThread
    public CrowdHomeFragment2_ViewBinding(CrowdHomeFragment2 target, View source) {
        this.target = target;

        // Each lookup finds the view by id under source and casts it. If the id is missing or the
        // view has another type, it throws, and the message names the quoted field.
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
        target.ivSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'ivSign'", ImageView.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CrowdHomeFragment2 target = this.target;
        // Bindings can be cleared only once. A second unbind() call throws instead of nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first means any later call hits the check above.
        this.target = null;

        target.tvSearch = null;
        target.ivSign = null;
        target.magicIndicator = null;
        target.mViewpager = null;
    }
}

/*
 * Binds the intro fragment's single text view by id when constructed, and clears it in unbind,
 * which throws if called a second time.
 */
package com.calnelia.dcw.view.strict.farmer.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FarmerIntroFragment_ViewBinding implements Unbinder {
    private FarmerIntroFragment target;

    @UiThread
    public FarmerIntroFragment_ViewBinding(FarmerIntroFragment target, View source) {
        this.target = target;

        // Throws if tv_detail is missing from the layout or is not a TextView.
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FarmerIntroFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDetail = null;
    }
}

/*
 * Binds PreSaleGoodsFm's annotated fields to views in the inflated layout and fails at once if a
 * required id is missing or has the wrong type. The search text also gets a debouncing click
 * listener that calls the fragment's onClick. unbind nulls every bound field and detaches that
 * listener, and a second unbind throws.
 */
package com.calnelia.dcw.view.crowd.smalllandlords.page.presale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.MultipleStatusView;
import com.calnelia.dcw.widget.magic_indicator.MagicIndicator;

public class PreSaleGoodsFm_ViewBinding implements Unbinder {

    private PreSaleGoodsFm target;

    /**
     * Kept so unbind can remove the click listener after the fragment's field has been cleared.
     */
    private View searchClickView;

    @UiThread
    public PreSaleGoodsFm_ViewBinding(final PreSaleGoodsFm target, View view) {
        this.target = target;

        View clickView;
        target.mMagicindicator = Utils.findRequiredViewAsType(view, R.id.magicindicator, "field 'mMagicindicator'", MagicIndicator.class);
        target.mViewpager = Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
        // The view is found first and then cast, so the same reference serves both the field and
        // the listener; the description string appears only in the failure message.
        clickView = Utils.findRequiredView(view, R.id.tv_search, "field 'mTvSearch' and method 'onClick'");
        target.mTvSearch = Utils.castView(clickView, R.id.tv_search, "field 'mTvSearch'", TextView.class);
        searchClickView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.mMultipleStatusView = Utils.findRequiredViewAsType(view, R.id.multiplestatusview, "field 'mMultipleStatusView'", MultipleStatusView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PreSaleGoodsFm target = this.target;
        // A null target means unbind already ran, so a repeat call fails instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMagicindicator = null;
        target.mViewpager = null;
        target.mTvSearch = null;
        target.mMultipleStatusView = null;

        searchClickView.setOnClickListener(null);
        searchClickView = null;
    }
}

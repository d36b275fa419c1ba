/*
 * Attaches the encyclopedia fragment's six view fields to the layout by id and sends clicks on the
 * close icon to its onViewClicked. Each lookup throws if a required view is missing or has another
 * type. unbind clears the fields and the close listener and may run only once; a repeat call
 * throws IllegalStateException.
 */
package com.calnelia.dcw.view.strict.farmer.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.CircleImageView;

public class FarmerEncyclopediaFragment_ViewBinding implements Unbinder {
    private FarmerEncyclopediaFragment target;

    /**
     * Held apart from mIvClose so its listener can still be removed after the fragment's fields
     * are nulled.
     */
    private View viewIvFarmerClose;

    @UiThread
    public FarmerEncyclopediaFragment_ViewBinding(final FarmerEncyclopediaFragment target, View source) {
        this.target = target;

        View view;
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
        target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvTitleDesc = Utils.findRequiredViewAsType(source, R.id.tv_title_desc, "field 'mTvTitleDesc'", TextView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_farmer_close, "field 'mIvClose' and method 'onViewClicked'");
        target.mIvClose = Utils.castView(view, R.id.iv_farmer_close, "field 'mIvClose'", ImageView.class);
        viewIvFarmerClose = view;
        // Debouncing drops repeat clicks that arrive before it re-enables, so a quick double tap
        // leads to one back press.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FarmerEncyclopediaFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so this binding cannot be unbound again.
        this.target = null;

        target.mIvAvatar = null;
        target.mIvBg = null;
        target.mTvTitle = null;
        target.mTvTitleDesc = null;
        target.mTvDesc = null;
        target.mIvClose = null;

        viewIvFarmerClose.setOnClickListener(null);
        viewIvFarmerClose = null;
    }
}

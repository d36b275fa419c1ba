/*
 * Binds GuideAnimFragment's four image views from the fragment's layout and wires the iv_btn click
 * to onViewClicked. unbind sets the fields to null and detaches the listener. There is only one
 * constructor, and the caller passes the root view explicitly.
 */
package com.calnelia.dcw.view.core;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class GuideAnimFragment_ViewBinding implements Unbinder {
    private GuideAnimFragment target;

    /**
     * Kept so unbind can remove the click listener it installed.
     */
    private View clickView;

    @UiThread
    public GuideAnimFragment_ViewBinding(final GuideAnimFragment target, View source) {
        this.target = target;

        target.ivContainerBg = Utils.findRequiredViewAsType(source, R.id.iv_container_bg, "field 'ivContainerBg'", ImageView.class);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);

        View view;
        // iv_btn is looked up once as a plain View and then cast, so the same view serves as both
        // the field and the click source.
        view = Utils.findRequiredView(source, R.id.iv_btn, "field 'ivBtn' and method 'onViewClicked'");
        target.ivBtn = Utils.castView(view, R.id.iv_btn, "field 'ivBtn'", ImageView.class);
        clickView = view;
        // DebouncingOnClickListener drops a click that arrives straight after another, so a fast
        // double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideAnimFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivContainerBg = null;
        target.ivBg = null;
        target.ivContent = null;
        target.ivBtn = null;

        // Detaching the listener stops a late click from reaching a fragment whose views are gone.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}

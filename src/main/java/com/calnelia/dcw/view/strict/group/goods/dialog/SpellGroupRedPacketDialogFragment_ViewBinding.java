/*
 * Fills the red-packet dialog's five view fields from the layout and sends clicks on the finish
 * image to onViewClicked. unbind clears the fields and the listener and throws if it runs twice.
 */
package com.calnelia.dcw.view.strict.group.goods.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class SpellGroupRedPacketDialogFragment_ViewBinding implements Unbinder {
    private SpellGroupRedPacketDialogFragment target;

    /**
     * Held only so unbind can detach its click listener.
     */
    private View ivFinishView;

    @UiThread
    public SpellGroupRedPacketDialogFragment_ViewBinding(final SpellGroupRedPacketDialogFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws when the id is missing or the view has another type.
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
        target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
        target.tvLast = Utils.findRequiredViewAsType(source, R.id.tv_last, "field 'tvLast'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
        target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
        ivFinishView = view;
        // Debounced listener; the target handler takes no view argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SpellGroupRedPacketDialogFragment target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBg = null;
        target.tvFirst = null;
        target.tvMiddle = null;
        target.tvLast = null;
        target.ivFinish = null;

        ivFinishView.setOnClickListener(null);
        ivFinishView = null;
    }
}

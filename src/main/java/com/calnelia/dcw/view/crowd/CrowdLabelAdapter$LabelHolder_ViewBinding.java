/*
 * Assigns the label holder's two text views from an item view and sets them back to null on
 * unbind.
 */
package com.calnelia.dcw.view.crowd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class CrowdLabelAdapter$LabelHolder_ViewBinding implements Unbinder {
    private CrowdLabelAdapter.LabelHolder target;

    @UiThread
    public CrowdLabelAdapter$LabelHolder_ViewBinding(CrowdLabelAdapter.LabelHolder target, View source) {
        this.target = target;

        // Both views are required, so inflating a layout that lacks either id fails right here,
        // naming the field.
        target.mLabel = Utils.findRequiredViewAsType(source, R.id.crowd_label, "field 'mLabel'", TextView.class);
        target.mMore = Utils.findRequiredViewAsType(source, R.id.crowd_more, "field 'mMore'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CrowdLabelAdapter.LabelHolder target = this.target;
        // A second unbind() throws, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLabel = null;
        target.mMore = null;
    }
}

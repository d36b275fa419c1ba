/*
 * Assigns the recyclerView view from the dialog's layout to mRecyclerView. unbind clears the field
 * after nulling target, so a second unbind throws IllegalStateException. A missing id, or a view
 * that is not a RecyclerView, makes the lookup throw.
 */
package com.calnelia.dcw.fresh.renovation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshMoreSpellDialog_ViewBinding implements Unbinder {
    private FreshMoreSpellDialog target;

    @UiThread
    public FreshMoreSpellDialog_ViewBinding(FreshMoreSpellDialog target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FreshMoreSpellDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}

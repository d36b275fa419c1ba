/*
 * Binds the tv_name TextView of a StrictSearchAdapter.SearchViewHolder and clears it again.
 * ButterKnife.bind in the holder's constructor finds this class by the holder's binary class name.
 * unbind may run only once: a second call throws IllegalStateException because target is already
 * null.
 */
package com.calnelia.dcw.view.strict.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class StrictSearchAdapter$SearchViewHolder_ViewBinding implements Unbinder {
    private StrictSearchAdapter.SearchViewHolder target;

    @UiThread
    public StrictSearchAdapter$SearchViewHolder_ViewBinding(StrictSearchAdapter.SearchViewHolder target, View source) {
        this.target = target;
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        StrictSearchAdapter.SearchViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvName = null;
    }
}

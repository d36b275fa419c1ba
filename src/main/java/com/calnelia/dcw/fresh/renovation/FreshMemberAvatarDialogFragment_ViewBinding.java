/*
 * Assigns the dialog's recycler_view to mRecyclerView from the source view and clears it on
 * unbind. The lookup throws if the id is missing or the view is not a RecyclerView. unbind throws
 * IllegalStateException when target has already been nulled.
 */
package com.calnelia.dcw.fresh.renovation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshMemberAvatarDialogFragment_ViewBinding implements Unbinder {
    private FreshMemberAvatarDialogFragment target;

    @UiThread
    public FreshMemberAvatarDialogFragment_ViewBinding(FreshMemberAvatarDialogFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FreshMemberAvatarDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}

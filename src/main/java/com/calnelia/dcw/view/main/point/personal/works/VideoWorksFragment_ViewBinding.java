/*
 * Butter Knife binder for VideoWorksFragment: the constructor looks up the required RecyclerView
 * by R.id.recyclerView in the source view and assigns it to mRecyclerView. unbind clears that
 * field and the target reference, so a second unbind throws IllegalStateException.
 */
package com.calnelia.dcw.view.main.point.personal.works;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class VideoWorksFragment_ViewBinding implements Unbinder {
    private VideoWorksFragment target;

    @UiThread
    public VideoWorksFragment_ViewBinding(VideoWorksFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoWorksFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}

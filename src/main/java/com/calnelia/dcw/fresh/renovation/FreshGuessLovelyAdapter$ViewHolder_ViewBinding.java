/*
 * Fills the six ButterKnife-annotated view fields of FreshGuessLovelyAdapter.ViewHolder from the
 * item view and clears them again on unbind, which may be called only once.
 */
package com.calnelia.dcw.fresh.renovation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshGuessLovelyAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FreshGuessLovelyAdapter.ViewHolder target;

    /**
     * Reached from the ViewHolder constructor through ButterKnife.bind, with the holder's own item
     * view as the source.
     */
    @UiThread
    public FreshGuessLovelyAdapter$ViewHolder_ViewBinding(FreshGuessLovelyAdapter.ViewHolder target,
                                                          View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, naming the field
        // in the error message.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvAnotherBatch = Utils.findRequiredViewAsType(source, R.id.tv_another_batch, "field 'mTvAnotherBatch'", TextView.class);
        target.mIvBatch = Utils.findRequiredViewAsType(source, R.id.iv_batch, "field 'mIvBatch'", ImageView.class);
        target.mLLGuessLovely = Utils.findRequiredViewAsType(source, R.id.ll_guess_lovely, "field 'mLLGuessLovely'", LinearLayout.class);
        target.mLLBatch = Utils.findRequiredViewAsType(source, R.id.ll_batch, "field 'mLLBatch'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FreshGuessLovelyAdapter.ViewHolder target = this.target;
        // The target is nulled before the fields, so a repeated unbind throws here rather than
        // clearing a released holder again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mRecyclerView = null;
        target.mTvAnotherBatch = null;
        target.mIvBatch = null;
        target.mLLGuessLovely = null;
        target.mLLBatch = null;
    }
}

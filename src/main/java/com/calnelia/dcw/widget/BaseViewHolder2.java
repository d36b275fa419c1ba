/*
 * View holder that keeps its item view typed as V and binds the subclass's ButterKnife-annotated
 * fields to that view's children when constructed.
 */
package com.calnelia.dcw.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class BaseViewHolder2<V extends View> extends RecyclerView.ViewHolder {

    protected V view;
    
    public BaseViewHolder2(V view) {
        super(view);
        this.view = view;
        ButterKnife.bind(this, view);
    }

    
}

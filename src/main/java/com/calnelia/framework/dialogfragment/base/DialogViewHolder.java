/*
 * Wraps a dialog or list-item view and caches child lookups by id, so repeated getView calls for
 * one id search the view once. findView, findViewById and the chainable setters all go through
 * getView.
 */
package com.calnelia.framework.dialogfragment.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 描述:弹窗布局和列表项的控件缓存
 */
public class DialogViewHolder extends RecyclerView.ViewHolder {

    /**
     * Keyed by view id. A search that finds nothing stores null, which get reports as a miss, so
     * absent ids are searched again on every call.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public DialogViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public <T extends View> T findView(int viewId) {
        return getView(viewId);
    }

    public <T extends View> T findViewById(int viewId) {
        return getView(viewId);
    }

    public DialogViewHolder setText(int viewId, CharSequence text) {
        // Throws NullPointerException if the id is not in the view, and ClassCastException if the
        // view is not a TextView. The other setters have the same precondition for their own
        // types.
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public DialogViewHolder setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public DialogViewHolder setVisible(int viewId, boolean visible) {
        // false uses GONE, so the view also gives up its layout space.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public DialogViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public DialogViewHolder setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public DialogViewHolder setChecked(int viewId, boolean checked) {
        ((Checkable) getView(viewId)).setChecked(checked);
        return this;
    }
}

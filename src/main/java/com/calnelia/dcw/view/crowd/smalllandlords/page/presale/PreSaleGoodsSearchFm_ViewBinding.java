/*
 * Binds PreSaleGoodsSearchFm's annotated fields to views in the inflated layout. Each lookup fails
 * at once if the id is missing or the view has the wrong type. Four views get debouncing click
 * listeners that all forward the clicked view to the fragment's single onClick, which switches on
 * its id: the search text, cancel, clear, and the clear icon. The other fields are plain view
 * references. unbind first nulls the target, then every bound field, then detaches and drops the
 * four listener views; calling it again throws because the target is already null.
 */
package com.calnelia.dcw.view.crowd.smalllandlords.page.presale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.flowlayout.FreshSearchFlowLayout;

public class PreSaleGoodsSearchFm_ViewBinding implements Unbinder {

    private PreSaleGoodsSearchFm target;

    /**
     * Each clickable view is kept separately, because unbind must remove its listener after the
     * fragment's fields are cleared.
     */
    private View searchClickView;
    private View cancelView;
    private View clearView;
    private View clearIconView;

    @UiThread
    public PreSaleGoodsSearchFm_ViewBinding(final PreSaleGoodsSearchFm target, View view) {
        this.target = target;

        View clickView;
        // Found as a plain View, then cast to EditText for the field. The same reference gets the
        // listener, so the field and the click source stay one object.
        clickView = Utils.findRequiredView(view, R.id.tv_search, "field 'mTvSearch' and method 'onClick'");
        target.mTvSearch = Utils.castView(clickView, R.id.tv_search, "field 'mTvSearch'", EditText.class);
        searchClickView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        clickView = Utils.findRequiredView(view, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
        target.mTvCancel = Utils.castView(clickView, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        cancelView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Layout, flow layout and recycler bindings need no listener, so a type-checked lookup is
        // enough.
        target.mLayoutSearch = Utils.findRequiredViewAsType(view, R.id.layout_search, "field 'mLayoutSearch'", LinearLayout.class);
        clickView = Utils.findRequiredView(view, R.id.tv_clear, "field 'mTvClear' and method 'onClick'");
        target.mTvClear = Utils.castView(clickView, R.id.tv_clear, "field 'mTvClear'", TextView.class);
        clearView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mSearchHistory = Utils.findRequiredViewAsType(view, R.id.search_history, "field 'mSearchHistory'", FreshSearchFlowLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mLayoutSearchHistry = Utils.findRequiredViewAsType(view, R.id.layout_search_histry, "field 'mLayoutSearchHistry'", LinearLayout.class);
        clickView = Utils.findRequiredView(view, R.id.iv_search_clear, "field 'mIvSearchClear' and method 'onClick'");
        target.mIvSearchClear = Utils.castView(clickView, R.id.iv_search_clear, "field 'mIvSearchClear'", ImageView.class);
        clearIconView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mlayoutEdit = Utils.findRequiredViewAsType(view, R.id.layout_edit, "field 'mlayoutEdit'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PreSaleGoodsSearchFm target = this.target;
        // A null target means the bindings were already cleared, so a second call throws instead
        // of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvSearch = null;
        target.mTvCancel = null;
        target.mLayoutSearch = null;
        target.mTvClear = null;
        target.mSearchHistory = null;
        target.mRecyclerView = null;
        target.mLayoutSearchHistry = null;
        target.mIvSearchClear = null;
        target.mlayoutEdit = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into this fragment.
        searchClickView.setOnClickListener(null);
        searchClickView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        clearView.setOnClickListener(null);
        clearView = null;
        clearIconView.setOnClickListener(null);
        clearIconView = null;
    }
}

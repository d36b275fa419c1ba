/*
 * Connects MusicEditFragment's annotated fields to the matching views in an inflated layout and
 * sends clicks on cb_all and tv_delete to its onClick method. The constructor does all the
 * lookups, and each one throws if the id is missing or the view has the wrong type. unbind
 * reverses the work: it clears the fields and click listeners and refuses a second call.
 */
package com.calnelia.dcw.view.main.point.music;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MusicEditFragment_ViewBinding implements Unbinder {
    private MusicEditFragment target;

    /**
     * Kept so that unbind can detach the click listeners it attached.
     */
    private View tvDeleteView;
    private View cbAllView;

    @UiThread
    public MusicEditFragment_ViewBinding(final MusicEditFragment target, View source) {
        this.target = target;

        target.mRvMusic = Utils.findRequiredViewAsType(source, R.id.rv_music, "field 'mRvMusic'", RecyclerView.class);
        target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.cb_all, "field 'mCbAll' and method 'onClick'");
        target.mCbAll = Utils.castView(view, R.id.cb_all, "field 'mCbAll'", CheckBox.class);
        cbAllView = view;
        // The debouncing listener ignores repeated clicks in quick succession before forwarding to
        // onClick, so one tap cannot trigger select-all or delete twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onClick'");
        target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
        tvDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
        target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MusicEditFragment target = this.target;
        // The target is set to null first, so a second unbind is detected and throws instead of
        // acting on null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvMusic = null;
        target.mSmartRefresh = null;
        target.mCbAll = null;
        target.mTvDelete = null;
        target.mRlBottom = null;
        target.mLlBottom = null;

        // Removing the listeners stops the views from keeping a reference to the fragment through
        // the click callbacks.
        cbAllView.setOnClickListener(null);
        cbAllView = null;
        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;
    }
}

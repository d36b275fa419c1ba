/*
 * Binds the views of FreshChooseCommunityFragment. The constructor looks up each required view in
 * the source view, assigns it to the matching target field and routes the back button's clicks to
 * onViewClicked. unbind reverses this by clearing the fields and the click listener, and it may be
 * called only once.
 */
package com.calnelia.dcw.fresh.renovation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.MultipleStatusView;

/**
 * 首页.服务-装修. 小区地址信息- 地图定位
 */
public class FreshChooseCommunityFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. Its being null marks the bindings as already
     * cleared.
     */
    private FreshChooseCommunityFragment target;

    /**
     * Kept so that unbind can remove the listener it attached.
     */
    private View backView;

    @UiThread
    public FreshChooseCommunityFragment_ViewBinding(FreshChooseCommunityFragment target) {
        // Uses the window's decor view as the root, so every bound id must be present in the
        // activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FreshChooseCommunityFragment_ViewBinding(final FreshChooseCommunityFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has the wrong type, naming
        // the field in the message.
        target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", EditText.class);
        target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
        target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRlMap = Utils.findRequiredViewAsType(source, R.id.rl_map, "field 'mRlMap'", RelativeLayout.class);
        target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiplestatusview, "field 'mMultipleStatusView'", MultipleStatusView.class);
        view  = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        // The debouncing listener drops rapid repeated clicks before calling the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FreshChooseCommunityFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a second unbind call fails at the null check above.
        this.target = null;

        target.mEdtSearch = null;
        target.mTopView = null;
        target.mLlContainer = null;
        target.mRecyclerView = null;
        target.mRlMap = null;
        target.mMultipleStatusView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}

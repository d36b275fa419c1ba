/*
 * Finds the activity's views by id under a root view, which is the window's decor view when no
 * root is given, and sends back-button clicks to onViewClicked. unbind clears every bound field
 * and the click listener, and calling it a second time throws IllegalStateException.
 */
package com.calnelia.dcw.fresh.mine.address;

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

public class FreshChooseCommunityFragment_ViewBinding implements Unbinder {

    private FreshChooseCommunityFragment target;

    private View backView;

    @UiThread
    public FreshChooseCommunityFragment_ViewBinding(FreshChooseCommunityFragment target) {
        // Binds against the whole window, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FreshChooseCommunityFragment_ViewBinding(FreshChooseCommunityFragment target, View source) {
        this.target = target;

        // Each findRequired call throws if its id is missing, naming the field in the message.
        target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", EditText.class);
        target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
        target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRlMap = Utils.findRequiredViewAsType(source, R.id.rl_map, "field 'mRlMap'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // Kept so that unbind can detach the listener.
        backView = view;
        // The debouncing listener drops a click that comes right after another, so a double tap
        // leaves only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FreshChooseCommunityFragment target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdtSearch = null;
        target.mTopView = null;
        target.mLlContainer = null;
        target.mRecyclerView = null;
        target.mRlMap = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}

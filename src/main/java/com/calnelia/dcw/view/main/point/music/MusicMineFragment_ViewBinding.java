/*
 * Binds MusicMineFragment's views by id and routes clicks on tv_upload through a debouncing
 * listener to the fragment's click method. The constructor runs on the UI thread after inflation,
 * and each required lookup throws when the id is missing or the view has the wrong type. unbind
 * clears the view fields and the listener, and a second call throws IllegalStateException because
 * target is already null.
 */
package com.calnelia.dcw.view.main.point.music;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MusicMineFragment_ViewBinding  implements Unbinder {
    private MusicMineFragment target;

    /**
     * Kept so that unbind can detach the click listener from the same view it was set on.
     */
    private View viewTvUpload;

    @UiThread
    public MusicMineFragment_ViewBinding(final MusicMineFragment target, View source) {
        this.target = target;

        View view;
        target.mRvMusic = Utils.findRequiredViewAsType(source, R.id.rv_music, "field 'mRvMusic'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_upload, "field 'mTvUpload' and method 'click'");
        target.mTvUpload = Utils.castView(view, R.id.tv_upload, "field 'mTvUpload'", TextView.class);
        viewTvUpload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MusicMineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvMusic = null;
        target.mTvUpload = null;
        target.mSmartRefresh = null;

        viewTvUpload.setOnClickListener(null);
        viewTvUpload = null;
    }
}

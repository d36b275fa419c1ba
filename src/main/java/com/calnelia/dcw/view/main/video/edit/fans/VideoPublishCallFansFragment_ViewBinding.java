/*
 * Butter Knife binding for the fans fragment. The constructor finds the four annotated views by id
 * under the given root and assigns them to the fragment's fields; it throws if any is missing or
 * of another type. unbind sets those fields back to null, and clears the target first, so a second
 * unbind throws IllegalStateException.
 */
package com.calnelia.dcw.view.main.video.edit.fans;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoPublishCallFansFragment_ViewBinding implements Unbinder {
    private VideoPublishCallFansFragment target;

    @UiThread
    public VideoPublishCallFansFragment_ViewBinding(VideoPublishCallFansFragment target, View source) {
        this.target = target;

        // The quoted field description is used in the exception message when a lookup fails.
        target.etInput = Utils.findRequiredViewAsType( source, R.id.et_input, "field 'etInput'", EditText.class );
        target.mRefreshView = Utils.findRequiredViewAsType( source, R.id.refresh_view, "field 'mRefreshView'", ImageView.class );
        target.recyclerView = Utils.findRequiredViewAsType( source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class );
        target.smartRefresh = Utils.findRequiredViewAsType( source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class );
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoPublishCallFansFragment target = this.target;
        if (target == null) throw new IllegalStateException( "Bindings already cleared." );
        // The target is cleared before the fields are, so this binding no longer holds the
        // fragment.
        this.target = null;

        target.etInput = null;
        target.mRefreshView = null;
        target.recyclerView = null;
        target.smartRefresh = null;
    }
}

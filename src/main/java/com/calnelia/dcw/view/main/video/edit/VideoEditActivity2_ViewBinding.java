/*
 * Binds the fl_container FrameLayout into VideoEditActivity2.flContainer, looking it up under the
 * window's decor view unless another root view is passed. unbind clears that field and the target,
 * and it can run only once.
 */
package com.calnelia.dcw.view.main.video.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class VideoEditActivity2_ViewBinding implements Unbinder {
    private VideoEditActivity2 target;

    @UiThread
    public VideoEditActivity2_ViewBinding(VideoEditActivity2 target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoEditActivity2_ViewBinding(VideoEditActivity2 target, View source) {
        this.target = target;

        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoEditActivity2 target = this.target;
        // A second unbind ends here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flContainer = null;
    }
}

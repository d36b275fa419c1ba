/*
 * Binds VideoActivity's views by id. The video and the iv_video_back image both send clicks to
 * click, and a separate back view sends clicks to onViewClicked without being stored in a field.
 * unbind clears the fields and removes all three click listeners.
 */
package com.calnelia.dcw.view.strict.commodity.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class VideoActivity_ViewBinding implements Unbinder {
    private VideoActivity target;

    /**
     * One reference is kept for each view given a click listener, so that unbind can detach each
     * one.
     */
    private View viewIvVideoBack;

    private View viewBack;

    private View viewVideo;

    @UiThread
    public VideoActivity_ViewBinding(VideoActivity target) {
        // The decor view spans the whole window, so it serves as the search root for every id in
        // the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoActivity_ViewBinding(final VideoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when an id is missing and names the field and method in the
        // message. The layout must therefore contain video, iv_video_back, back, title,
        // title_container and activity_main.
        view = Utils.findRequiredView(source, R.id.video, "field 'mVideo' and method 'click'");
        target.mVideo = Utils.castView(view, R.id.video, "field 'mVideo'", VideoView.class);
        viewVideo = view;
        // Debouncing filters out rapid repeat taps before click runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_video_back, "field 'mBack' and method 'click'");
        target.mBack = Utils.castView(view, R.id.iv_video_back, "field 'mBack'", ImageView.class);
        viewIvVideoBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.titleContainer = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'titleContainer'", LinearLayout.class);
        target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", FrameLayout.class);
        // back has only a method binding, so only the view reference is kept for unbinding.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoActivity target = this.target;
        // A second unbind throws because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideo = null;
        target.mBack = null;
        target.mTitle = null;
        target.titleContainer = null;
        target.activityMain = null;

        // The listeners are detached so the views no longer hold references to the activity.
        viewVideo.setOnClickListener(null);
        viewVideo = null;
        viewIvVideoBack.setOnClickListener(null);
        viewIvVideoBack = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}

/*
 * Connects views in a window or view tree to fields of VideoRecordActivity and sends clicks from
 * eighteen of them to the activity's onViewClicked, through ButterKnife's Unbinder contract. The
 * constructor does every lookup, cast and listener hookup in one pass. unbind reverses that work:
 * it clears the activity's view fields and detaches each listener the constructor attached. For
 * each clickable view, the raw View is also kept in a private field of this class, because unbind
 * still needs it after the activity's own field is null. Construct once and unbind once; a second
 * unbind throws.
 */
package com.calnelia.dcw.view.main.video.edit;

import android.opengl.GLSurfaceView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.FocusIndicator;
import com.calnelia.dcw.widget.SectionProgressBar;

public class VideoRecordActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind, where setting it to null also marks this binding as
     * already cleared.
     */
    private VideoRecordActivity target;

    /**
     * Uses the window's decor view as the search root, so ids are looked up across the whole
     * activity window. The content view must already be set, or the first required lookup throws.
     */
    @UiThread
    public VideoRecordActivity_ViewBinding(VideoRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here is required: a missing id or a view of the wrong type throws
     * IllegalStateException, and the quoted description ends up in its message. Fields are
     * assigned in order, so a failure partway through leaves the earlier fields set and the later
     * ones untouched.
     */
    @UiThread
    public VideoRecordActivity_ViewBinding(final VideoRecordActivity target, View source) {
        this.target = target;

        target.mFocusIndicator = Utils.findRequiredViewAsType(source, R.id.focus_indicator, "field 'mFocusIndicator'", FocusIndicator.class);
        target.glSurfaceView = Utils.findRequiredViewAsType(source, R.id.gl_surface_view, "field 'glSurfaceView'", GLSurfaceView.class);
        // One local is reused for each clickable view: it is found untyped, cast into the
        // activity's typed field, kept as a plain View here for unbind, and then given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_fork, "field 'ivFork' and method 'onViewClicked'");
        target.ivFork = Utils.castView(view, R.id.iv_fork, "field 'ivFork'", ImageView.class);
        // Keeps the untyped reference so unbind can detach the listener without depending on the
        // activity's field, which unbind nulls first.
        forkView = view;
        // ButterKnife's debouncing listener drops a further click that comes before its re-enable
        // step runs on the main thread, so a fast double tap reaches onViewClicked only once. The
        // anonymous listener captures the final target and therefore holds on to the activity
        // until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view calls the same handler, so the activity must tell them
                // apart by the passed view, for example by its id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_flash, "field 'ivFlash' and method 'onViewClicked'");
        target.ivFlash = Utils.castView(view, R.id.iv_flash, "field 'ivFlash'", ImageView.class);
        flashView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delay, "field 'ivDelay' and method 'onViewClicked'");
        target.ivDelay = Utils.castView(view, R.id.iv_delay, "field 'ivDelay'", ImageView.class);
        delayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The delay label is only assigned; unlike the delay icon above, it gets no click
        // listener.
        target.tvDelay = Utils.findRequiredViewAsType(source, R.id.tv_delay, "field 'tvDelay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_flip, "field 'ivFlip' and method 'onViewClicked'");
        target.ivFlip = Utils.castView(view, R.id.iv_flip, "field 'ivFlip'", ImageView.class);
        flipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Layouts, the progress bar and the focus indicator are plain typed lookups with no
        // listener, so they need no entry in the private fields at the bottom.
        target.llTopFuc = Utils.findRequiredViewAsType(source, R.id.ll_top_fuc, "field 'llTopFuc'", LinearLayout.class);
        target.secProgressBar = Utils.findRequiredViewAsType(source, R.id.sec_progress_bar, "field 'secProgressBar'", SectionProgressBar.class);
        view = Utils.findRequiredView(source, R.id.iv_beauty, "field 'ivBeauty' and method 'onViewClicked'");
        target.ivBeauty = Utils.castView(view, R.id.iv_beauty, "field 'ivBeauty'", ImageView.class);
        beautyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The beauty, tools and filter text labels are clickable as well as their icons, so a tap
        // on either the icon or the label reaches onViewClicked, each carrying its own view.
        view = Utils.findRequiredView(source, R.id.tv_beauty, "field 'tvBeauty' and method 'onViewClicked'");
        target.tvBeauty = Utils.castView(view, R.id.tv_beauty, "field 'tvBeauty'", TextView.class);
        beautyTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_tools, "field 'ivTools' and method 'onViewClicked'");
        target.ivTools = Utils.castView(view, R.id.iv_tools, "field 'ivTools'", ImageView.class);
        toolsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tools, "field 'tvTools' and method 'onViewClicked'");
        target.tvTools = Utils.castView(view, R.id.tv_tools, "field 'tvTools'", TextView.class);
        toolsTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_filter, "field 'ivFilter' and method 'onViewClicked'");
        target.ivFilter = Utils.castView(view, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
        filterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
        target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
        filterTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_music, "field 'ivMusic' and method 'onViewClicked'");
        target.ivMusic = Utils.castView(view, R.id.iv_music, "field 'ivMusic'", ImageView.class);
        musicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Both the music icon and the music layout get listeners; each passes its own view to
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.ll_music, "field 'llMusic' and method 'onViewClicked'");
        target.llMusic = Utils.castView(view, R.id.ll_music, "field 'llMusic'", LinearLayout.class);
        musicLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_record, "field 'ivRecord' and method 'onViewClicked'");
        target.ivRecord = Utils.castView(view, R.id.iv_record, "field 'ivRecord'", ImageView.class);
        recordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_upload, "field 'llUpload' and method 'onViewClicked'");
        target.llUpload = Utils.castView(view, R.id.ll_upload, "field 'llUpload'", LinearLayout.class);
        uploadLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
        target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
        target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
        finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The stage layout is bound without a listener, while the deep-bottom layout below it is
        // clickable.
        target.llStage = Utils.findRequiredViewAsType(source, R.id.ll_stage, "field 'llStage'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_deep_bottom, "field 'llDeepBottom' and method 'onViewClicked'");
        target.llDeepBottom = Utils.castView(view, R.id.ll_deep_bottom, "field 'llDeepBottom'", RelativeLayout.class);
        deepBottomLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The five speed radio buttons and their group only have their fields filled; this binding
        // attaches no change or click listener to them.
        target.rbLowerSpeed = Utils.findRequiredViewAsType(source, R.id.rb_lower_speed, "field 'rbLowerSpeed'", RadioButton.class);
        target.rbLowSpeed = Utils.findRequiredViewAsType(source, R.id.rb_low_speed, "field 'rbLowSpeed'", RadioButton.class);
        target.rbStandardSpeed = Utils.findRequiredViewAsType(source, R.id.rb_standard_speed, "field 'rbStandardSpeed'", RadioButton.class);
        target.rbFastSpeed = Utils.findRequiredViewAsType(source, R.id.rb_fast_speed, "field 'rbFastSpeed'", RadioButton.class);
        target.rbFasterSpeed = Utils.findRequiredViewAsType(source, R.id.rb_faster_speed, "field 'rbFasterSpeed'", RadioButton.class);
        target.rgSpeed = Utils.findRequiredViewAsType(source, R.id.rg_speed, "field 'rgSpeed'", RadioGroup.class);
        target.llRightFunc = Utils.findRequiredViewAsType(source, R.id.ll_right_func, "field 'llRightFunc'", LinearLayout.class);
        target.tvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
        // The upload icon is bound without a listener; upload clicks come from the llUpload layout
        // bound earlier.
        target.ivUpload = Utils.findRequiredViewAsType(source, R.id.iv_upload, "field 'ivUpload'", ImageView.class);
        target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraint_container, "field 'constraintLayout'", ConstraintLayout.class);
        // The select-music layout is the last of the eighteen clickable views and gets the same
        // debouncing listener as the others.
        view = Utils.findRequiredView(source, R.id.ll_select_music, "field 'llSelectMusic' and method 'onViewClicked'");
        target.llSelectMusic = Utils.castView(view, R.id.ll_select_music, "field 'llSelectMusic'", LinearLayout.class);
        selectMusicLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The music cover and name views are display-only fields with no listener.
        target.ivMusicCover = Utils.findRequiredViewAsType(source, R.id.iv_music_cover, "field 'ivMusicCover'", ImageView.class);
        target.tvMusicName = Utils.findRequiredViewAsType(source, R.id.tv_music_name, "field 'tvMusicName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All thirty-six view fields of the activity are set to null, so any later access from the
        // activity sees null rather than a stale view.
        target.mFocusIndicator = null;
        target.glSurfaceView = null;
        target.ivFork = null;
        target.ivFlash = null;
        target.ivDelay = null;
        target.tvDelay = null;
        target.ivFlip = null;
        target.llTopFuc = null;
        target.secProgressBar = null;
        target.ivBeauty = null;
        target.tvBeauty = null;
        target.ivTools = null;
        target.tvTools = null;
        target.ivFilter = null;
        target.tvFilter = null;
        target.ivMusic = null;
        target.llMusic = null;
        target.ivRecord = null;
        target.llUpload = null;
        target.ivDelete = null;
        target.ivFinish = null;
        target.llStage = null;
        target.llDeepBottom = null;
        target.rbLowerSpeed = null;
        target.rbLowSpeed = null;
        target.rbStandardSpeed = null;
        target.rbFastSpeed = null;
        target.rbFasterSpeed = null;
        target.rgSpeed = null;
        target.llRightFunc = null;
        target.tvAction = null;
        target.ivUpload = null;
        target.constraintLayout = null;
        target.llSelectMusic = null;
        target.ivMusicCover = null;
        target.tvMusicName = null;

        // Each of the eighteen kept views has its listener removed, which breaks the link from
        // view to listener to activity, and its reference here is then dropped. These fields are
        // never null at this point because the constructor set all of them before unbind can run.
        forkView.setOnClickListener(null);
        forkView = null;
        flashView.setOnClickListener(null);
        flashView = null;
        delayView.setOnClickListener(null);
        delayView = null;
        flipView.setOnClickListener(null);
        flipView = null;
        beautyView.setOnClickListener(null);
        beautyView = null;
        beautyTextView.setOnClickListener(null);
        beautyTextView = null;
        toolsView.setOnClickListener(null);
        toolsView = null;
        toolsTextView.setOnClickListener(null);
        toolsTextView = null;
        filterView.setOnClickListener(null);
        filterView = null;
        filterTextView.setOnClickListener(null);
        filterTextView = null;
        musicView.setOnClickListener(null);
        musicView = null;
        musicLayout.setOnClickListener(null);
        musicLayout = null;
        recordView.setOnClickListener(null);
        recordView = null;
        uploadLayout.setOnClickListener(null);
        uploadLayout = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        finishView.setOnClickListener(null);
        finishView = null;
        deepBottomLayout.setOnClickListener(null);
        deepBottomLayout = null;
        selectMusicLayout.setOnClickListener(null);
        selectMusicLayout = null;
    }

    /**
     * Untyped copies of the clickable views, set only in the constructor and read and cleared only
     * in unbind.
     */
    private View forkView;
    private View flashView;
    private View delayView;
    private View flipView;
    private View beautyView;
    private View beautyTextView;
    private View toolsView;
    private View toolsTextView;
    private View filterView;
    private View filterTextView;
    private View musicView;
    private View musicLayout;
    private View recordView;
    private View uploadLayout;
    private View deleteView;
    private View finishView;
    private View deepBottomLayout;
    private View selectMusicLayout;
}

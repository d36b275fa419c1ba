/*
 * Connects a VideoEditActivity to the views of its layout. The constructor looks up each id under
 * a root view (the window's decor view by default) and assigns it to the matching activity field.
 * For thirteen clickable views, it also keeps the view in this binding and installs a debounced
 * listener that forwards to onViewClicked. unbind may run once. It nulls every activity field,
 * detaches those listeners and drops the stored views. A second call throws IllegalStateException.
 */
package com.calnelia.dcw.view.main.video.edit;

import android.opengl.GLSurfaceView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class VideoEditActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind clears it, which both stops this binding from referencing the activity and
     * turns any further unbind into an exception.
     */
    private VideoEditActivity target;

    @UiThread
    public VideoEditActivity_ViewBinding(VideoEditActivity target) {
        // Uses the decor view as the lookup root, so every id must exist somewhere in the
        // activity's window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoEditActivity_ViewBinding(VideoEditActivity target, View source) {
        // Target is stored before any lookup. If a required id is missing, a lookup throws and the
        // constructor never finishes.
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view is not of the given
        // class, and the quoted field name appears in that error.
        target.glSurfaceView = Utils.findRequiredViewAsType(source, R.id.gl_surface_view, "field 'glSurfaceView'", GLSurfaceView.class);
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
        target.backFlowGlv = Utils.findRequiredViewAsType(source, R.id.back_flow_glv, "field 'backFlowGlv'", GLSurfaceView.class);
        // This variable is reused for every clickable view. It holds the raw view so that one
        // lookup can fill the activity field, the binding's stored reference and the listener
        // target.
        View view;
        // Clickable views are found untyped first and then checked by castView. The description
        // names both the field and onViewClicked, so a failure reports both.
        view = Utils.findRequiredView(source, R.id.ll_filter, "field 'llFilter' and method 'onViewClicked'");
        target.llFilter = Utils.castView(view, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
        llFilterView = view;
        // The thirteen clickable views share this listener body, so onViewClicked must tell them
        // apart by the clicked view. The debouncing base class drops rapid repeat clicks before
        // they reach the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is passed through unchanged, so its id identifies which control
                // fired.
                target.onViewClicked(clicked);
            }
        });
        // ll_duang follows the same four steps as ll_filter: look up, cast into the field, keep
        // the view, attach the forwarding listener.
        view = Utils.findRequiredView(source, R.id.ll_duang, "field 'llDuang' and method 'onViewClicked'");
        target.llDuang = Utils.castView(view, R.id.ll_duang, "field 'llDuang'", LinearLayout.class);
        llDuangView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // ll_right_func and the other plain typed lookups are only assigned; they get no listener
        // and no stored reference here.
        target.llRightFunc = Utils.findRequiredViewAsType(source, R.id.ll_right_func, "field 'llRightFunc'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_music, "field 'llMusic' and method 'onViewClicked'");
        target.llMusic = Utils.castView(view, R.id.ll_music, "field 'llMusic'", LinearLayout.class);
        llMusicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_crop, "field 'llCrop' and method 'onViewClicked'");
        target.llCrop = Utils.castView(view, R.id.ll_crop, "field 'llCrop'", LinearLayout.class);
        llCropView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_music_sound, "field 'llMusicSound' and method 'onViewClicked'");
        target.llMusicSound = Utils.castView(view, R.id.ll_music_sound, "field 'llMusicSound'", LinearLayout.class);
        llMusicSoundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // tv_next goes through the same listener and the same onViewClicked as the filter, effect,
        // music and crop entries above it.
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        tvNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These typed lookups fail at bind time if the layout holds a different widget class under
        // the id, rather than at first use.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.rbFilter = Utils.findRequiredViewAsType(source, R.id.rb_filter, "field 'rbFilter'", RadioButton.class);
        target.rbDuang = Utils.findRequiredViewAsType(source, R.id.rb_duang, "field 'rbDuang'", RadioButton.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
        target.llBottomEditor = Utils.findRequiredViewAsType(source, R.id.ll_editor, "field 'llBottomEditor'", LinearLayout.class);
        // iv_back also forwards to onViewClicked; the binding has no separate back handler.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llFrameContainer = Utils.findRequiredViewAsType(source, R.id.ll_frame_container, "field 'llFrameContainer'", LinearLayout.class);
        // handler_left and handler_right are bound as plain View, so any widget type under those
        // ids is accepted.
        target.handlerLeft = Utils.findRequiredView(source, R.id.handler_left, "field 'handlerLeft'");
        target.handlerRight = Utils.findRequiredView(source, R.id.handler_right, "field 'handlerRight'");
        // iv_crop_no and iv_crop_yes both reach onViewClicked, which must distinguish them by id.
        view = Utils.findRequiredView(source, R.id.iv_crop_no, "field 'ivCropNo' and method 'onViewClicked'");
        target.ivCropNo = Utils.castView(view, R.id.iv_crop_no, "field 'ivCropNo'", ImageView.class);
        ivCropNoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_crop_yes, "field 'ivCropYes' and method 'onViewClicked'");
        target.ivCropYes = Utils.castView(view, R.id.iv_crop_yes, "field 'ivCropYes'", ImageView.class);
        ivCropYesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llBottomCrop = Utils.findRequiredViewAsType(source, R.id.ll_bottom_crop, "field 'llBottomCrop'", LinearLayout.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        // The field constraintLayout is filled from the id constraint_container; the two names
        // differ, so this line ties them together.
        target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraint_container, "field 'constraintLayout'", ConstraintLayout.class);
        // tv_cancel, tv_save and tv_save_music each follow the clickable pattern and keep their
        // own stored view for unbind.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rlDuangAction = Utils.findRequiredViewAsType(source, R.id.rl_duang_action, "field 'rlDuangAction'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_save_music, "field 'tvSaveMusic' and method 'onViewClicked'");
        target.tvSaveMusic = Utils.castView(view, R.id.tv_save_music, "field 'tvSaveMusic'", TextView.class);
        tvSaveMusicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The views from iv_icon through ll_crop_music are typed lookups only, with no listener
        // attached by this binding.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
        target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
        target.llBgMusic = Utils.findRequiredViewAsType(source, R.id.ll_bg_music, "field 'llBgMusic'", LinearLayout.class);
        target.llCropMusic = Utils.findRequiredViewAsType(source, R.id.ll_crop_music, "field 'llCropMusic'", LinearLayout.class);
        // tv_confirm_crop_music is the last clickable view; its stored reference is cleared at the
        // very end of unbind.
        view = Utils.findRequiredView(source, R.id.tv_confirm_crop_music, "field 'tvConfirmCropMusic' and method 'onViewClicked'");
        target.tvConfirmCropMusic = Utils.castView(view, R.id.tv_confirm_crop_music, "field 'tvConfirmCropMusic'", TextView.class);
        tvConfirmCropMusicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // sb_music_src and sb_music_bg are separate SeekBar fields; this binding attaches no
        // change listener to either.
        target.sbMusicSrc = Utils.findRequiredViewAsType(source, R.id.sb_music_src, "field 'sbMusicSrc'", SeekBar.class);
        target.sbMusicBg = Utils.findRequiredViewAsType(source, R.id.sb_music_bg, "field 'sbMusicBg'", SeekBar.class);
        target.tvMusicBegin = Utils.findRequiredViewAsType(source, R.id.tv_music_begin, "field 'tvMusicBegin'", TextView.class);
        target.ivMusicScroll = Utils.findRequiredViewAsType(source, R.id.iv_music_scroll, "field 'ivMusicScroll'", ImageView.class);
        // The field rvCropMusic is filled from the id crop_music_rv, whose word order differs from
        // the field name.
        target.rvCropMusic = Utils.findRequiredViewAsType(source, R.id.crop_music_rv, "field 'rvCropMusic'", RecyclerView.class);
        target.rlMusicContainer = Utils.findRequiredViewAsType(source, R.id.rl_music_container, "field 'rlMusicContainer'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Target is copied to a local so that the field can be nulled at once, which makes any
        // repeated call fail the check below.
        VideoEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled, so after unbind the activity holds no views from this
        // layout and reading those fields yields null.
        target.glSurfaceView = null;
        target.flContainer = null;
        target.backFlowGlv = null;
        target.llFilter = null;
        target.llDuang = null;
        target.llRightFunc = null;
        target.llMusic = null;
        target.llCrop = null;
        target.llMusicSound = null;
        target.tvNext = null;
        target.recyclerView = null;
        target.rbFilter = null;
        target.rbDuang = null;
        target.radioGroup = null;
        target.llBottomEditor = null;
        target.ivBack = null;
        target.llFrameContainer = null;
        target.handlerLeft = null;
        target.handlerRight = null;
        target.ivCropNo = null;
        target.ivCropYes = null;
        target.llBottomCrop = null;
        target.llBottom = null;
        target.ivPlay = null;
        target.constraintLayout = null;
        target.tvCancel = null;
        target.tvSave = null;
        target.rlDuangAction = null;
        target.tvSaveMusic = null;
        target.ivIcon = null;
        target.tvInfo = null;
        target.tvAuthor = null;
        target.tvDuration = null;
        target.seekBar = null;
        target.tvCurrentTime = null;
        target.llBgMusic = null;
        target.llCropMusic = null;
        target.tvConfirmCropMusic = null;
        target.sbMusicSrc = null;
        target.sbMusicBg = null;
        target.tvMusicBegin = null;
        target.ivMusicScroll = null;
        target.rvCropMusic = null;
        target.rlMusicContainer = null;

        // Listeners are detached after the fields are cleared, using the binding's own stored
        // views. Each anonymous listener refers to the activity, so a view left holding one would
        // keep the activity reachable.
        llFilterView.setOnClickListener(null);
        llFilterView = null;
        llDuangView.setOnClickListener(null);
        llDuangView = null;
        llMusicView.setOnClickListener(null);
        llMusicView = null;
        llCropView.setOnClickListener(null);
        llCropView = null;
        llMusicSoundView.setOnClickListener(null);
        llMusicSoundView = null;
        tvNextView.setOnClickListener(null);
        tvNextView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivCropNoView.setOnClickListener(null);
        ivCropNoView = null;
        ivCropYesView.setOnClickListener(null);
        ivCropYesView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
        tvSaveMusicView.setOnClickListener(null);
        tvSaveMusicView = null;
        tvConfirmCropMusicView.setOnClickListener(null);
        tvConfirmCropMusicView = null;
    }

    /**
     * These references exist only for unbind. The activity's fields are already null by the time
     * listeners are removed, so these are what unbind uses to detach them.
     */
    private View llFilterView;
    private View llDuangView;
    private View llMusicView;
    private View llCropView;
    private View llMusicSoundView;
    private View tvNextView;
    private View ivBackView;
    private View ivCropNoView;
    private View ivCropYesView;
    private View tvCancelView;
    private View tvSaveView;
    private View tvSaveMusicView;
    private View tvConfirmCropMusicView;
}

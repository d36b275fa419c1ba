/*
 * Wires a MusicFollowAct's view fields to views found under a source view by resource id, and
 * sends clicks on the back and share images to the activity's click method. The constructor must
 * run before the activity reads any of these fields. unbind reverses it by clearing every field it
 * set and detaching both click listeners, and it may run only once per binding. The two clickable
 * views are also kept in this object's own fields, so unbind can remove their listeners after the
 * activity's references have been nulled.
 */
package com.calnelia.dcw.view.main.point.music;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class MusicFollowAct_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind, then becomes null, which is how a second unbind call
     * is detected.
     */
    private MusicFollowAct target;

    /**
     * Kept here so unbind can remove the listener without reading the activity's field, which it
     * has already cleared by then.
     */
    private View ivBackView;
    private View ivShareView;

    @UiThread
    public MusicFollowAct_ViewBinding(MusicFollowAct target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MusicFollowAct_ViewBinding(final MusicFollowAct target, View source) {
        this.target = target;

        View view;
        target.mBgAvatar = Utils.findRequiredViewAsType(source, R.id.bg_avatar, "field 'mBgAvatar'", ImageView.class);
        target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
        // The view is looked up untyped first so the same instance serves both the typed field and
        // the listener; the description string names what was missing if the id is not found.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'click'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener suppresses rapid repeat taps, so a quick double tap reaches
        // click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Back and share share one handler; the activity tells them apart by the view
                // passed in.
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'click'");
        target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
        ivShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // Each remaining lookup fails if its id is absent under the source or the view is not of
        // the stated class.
        target.mToolbarContainer = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbarContainer'", Toolbar.class);
        target.mCollapsingToolbarlayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbarlayout, "field 'mCollapsingToolbarlayout'", CollapsingToolbarLayout.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mNestedscrollview = Utils.findRequiredViewAsType(source, R.id.nestedscrollview, "field 'mNestedscrollview'", NestedScrollView.class);
        target.mCoordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'mCoordinator'", CoordinatorLayout.class);
        target.mTvMusicName = Utils.findRequiredViewAsType(source, R.id.tv_music_name, "field 'mTvMusicName'", TextView.class);
        target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'mIvCollect'", ImageView.class);
        target.mTvNumUse = Utils.findRequiredViewAsType(source, R.id.tv_num_use, "field 'mTvNumUse'", TextView.class);
        target.mLlCollction = Utils.findRequiredViewAsType(source, R.id.ll_collction, "field 'mLlCollction'", LinearLayout.class);
        target.mRlPlay = Utils.findRequiredViewAsType(source, R.id.rl_play, "field 'mRlPlay'", RelativeLayout.class);
        target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
        target.mIvRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'mIvRecord'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MusicFollowAct target = this.target;
        // Throws instead of returning quietly, so a double unbind shows up as an error.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so any later call hits the check above.
        this.target = null;

        target.mBgAvatar = null;
        target.mIvPic = null;
        target.mIvBack = null;
        target.mIvShare = null;
        target.mToolbarContainer = null;
        target.mCollapsingToolbarlayout = null;
        target.mAppBarLayout = null;
        target.mRecyclerView = null;
        target.mNestedscrollview = null;
        target.mCoordinator = null;
        target.mTvMusicName = null;
        target.mIvCollect = null;
        target.mTvNumUse = null;
        target.mLlCollction = null;
        target.mRlPlay = null;
        target.mIvPlay = null;
        target.mIvRecord = null;

        // Detaching the listeners lets the views drop the anonymous listeners, which hold a
        // reference to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivShareView.setOnClickListener(null);
        ivShareView = null;
    }
}

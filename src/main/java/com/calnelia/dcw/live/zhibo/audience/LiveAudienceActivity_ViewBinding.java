/*
 * Binds the audience live screen's views into fields of a LiveAudienceActivity and sends clicks on
 * four of them to the activity's onViewClicked(View). The binding follows the same steps as the
 * anchor screen's: find each view by id under a root, cast it, and attach a debouncing listener.
 * It also keeps each clickable View so that unbind() can detach its listener. unbind() nulls the
 * activity's fields and listeners and fails if it is called twice.
 */
package com.calnelia.dcw.live.zhibo.audience;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.CircleImageView;
import com.calnelia.dcw.widget.loading.LVCircularRing;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LiveAudienceActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views. It is null after unbind(), and that null is the only guard
   * against a second unbind().
   */
  private LiveAudienceActivity target;

  /**
   * Kept solely so unbind() can remove the close button's listener; the three fields below do the
   * same for their buttons.
   */
  private View imCloseView;

  private View tvExitLiveView;

  private View tvErrorRefreshView;

  private View tvErrorBackmainView;

  @UiThread
  public LiveAudienceActivity_ViewBinding(LiveAudienceActivity target) {
    // Uses the decor view as the search root, so setContentView must have run first or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order and each throws, naming the quoted field, when the id is missing or the
   * type differs. An exception leaves the fields already set in place.
   */
  @UiThread
  public LiveAudienceActivity_ViewBinding(final LiveAudienceActivity target, View source) {
    this.target = target;

    View view;
    target.mTXCloudVideoView = Utils.findRequiredViewAsType(source, R.id.anchor_video_view, "field 'mTXCloudVideoView'", TXCloudVideoView.class);
    target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFragmentContainer'", FrameLayout.class);
    // Clickable views are found untyped first, so the same View can be cast into the field, stored
    // for unbind() and given a listener.
    view = Utils.findRequiredView(source, R.id.im_close, "field 'mImClose' and method 'onViewClicked'");
    target.mImClose = Utils.castView(view, R.id.im_close, "field 'mImClose'", ImageView.class);
    imCloseView = view;
    // Debounced listener: clicks are ignored until the main thread has run the re-enable it posts,
    // and every button here reaches the same onViewClicked, which must switch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvEndTitle = Utils.findRequiredViewAsType(source, R.id.tv_end_title, "field 'mTvEndTitle'", TextView.class);
    target.mAudienceIcon = Utils.findRequiredViewAsType(source, R.id.audience_icon, "field 'mAudienceIcon'", CircleImageView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_exit_live, "field 'mTvExitLive' and method 'onViewClicked'");
    target.mTvExitLive = Utils.castView(view, R.id.tv_exit_live, "field 'mTvExitLive'", TextView.class);
    tvExitLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mConstraintAudienceEnd = Utils.findRequiredViewAsType(source, R.id.constraint_audience_end, "field 'mConstraintAudienceEnd'", ConstraintLayout.class);
    target.mTvErrorTitle = Utils.findRequiredViewAsType(source, R.id.tv_error_title, "field 'mTvErrorTitle'", TextView.class);
    // The refresh and back-to-main buttons sit with the error title, and each goes through the
    // same id-based dispatch in onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_error_refresh, "field 'mTvErrorRefresh' and method 'onViewClicked'");
    target.mTvErrorRefresh = Utils.castView(view, R.id.tv_error_refresh, "field 'mTvErrorRefresh'", TextView.class);
    tvErrorRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_error_backmain, "field 'mTvErrorBackmain' and method 'onViewClicked'");
    target.mTvErrorBackmain = Utils.castView(view, R.id.tv_error_backmain, "field 'mTvErrorBackmain'", TextView.class);
    tvErrorBackmainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining views have no click handling and need no kept reference.
    target.mRlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'mRlError'", RelativeLayout.class);
    target.mBackGround = Utils.findRequiredViewAsType(source, R.id.background, "field 'mBackGround'", ImageView.class);
    target.mLVCircularRing = Utils.findRequiredViewAsType(source, R.id.lv_circularring, "field 'mLVCircularRing'", LVCircularRing.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveAudienceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding drops its link to the activity, while the local copy is used
    // for the field resets.
    this.target = null;

    // Resets exactly the fields the constructor assigned.
    target.mTXCloudVideoView = null;
    target.mFragmentContainer = null;
    target.mImClose = null;
    target.mTvEndTitle = null;
    target.mAudienceIcon = null;
    target.mTvTime = null;
    target.mTvExitLive = null;
    target.mConstraintAudienceEnd = null;
    target.mTvErrorTitle = null;
    target.mTvErrorRefresh = null;
    target.mTvErrorBackmain = null;
    target.mRlError = null;
    target.mBackGround = null;
    target.mLVCircularRing = null;

    // Listeners are detached before the references go, because each anonymous listener captures
    // target and would keep the activity reachable through a view that outlives it.
    imCloseView.setOnClickListener(null);
    imCloseView = null;
    tvExitLiveView.setOnClickListener(null);
    tvExitLiveView = null;
    tvErrorRefreshView.setOnClickListener(null);
    tvErrorRefreshView = null;
    tvErrorBackmainView.setOnClickListener(null);
    tvErrorBackmainView = null;
  }
}

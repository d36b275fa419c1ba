/*
 * Binds the playback activity's views. The constructor looks up each view by id under a root view,
 * casts it to the declared type and stores it in the activity's field. It also attaches a
 * debouncing click listener to seven of those views, and every listener forwards to the activity's
 * single onViewClicked handler. The seven clickable views are kept in this object's own fields so
 * unbind can later detach their listeners. unbind is meant to run once after construction: it
 * clears the activity's view fields and those listeners, then drops the reference to the activity.
 */
package com.calnelia.dcw.live.playback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.live.animator.GiftRelativeLayout;
import com.calnelia.dcw.widget.loading.LVCircularRing;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 说明：视频回放界面视图映射
 */
public class LivePlaybackActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; when it is null, the bindings count as already
   * released.
   */
  private LivePlaybackActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view; the same holds for the six
   * view fields below.
   */
  private View view2131297154;

  private View view2131297177;

  private View view2131296863;

  private View view2131297155;

  private View view2131297137;

  private View view2131297147;

  private View view2131297169;

  /**
   * Uses the window's decor view as the lookup root, so it must run after the activity's content
   * view is set, or the required lookups fail.
   */
  @UiThread
  public LivePlaybackActivity_ViewBinding(LivePlaybackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups whose description string also names a method are for the clickable views. They are
   * fetched untyped first so the same raw view can be cast into its field and also receive a
   * listener.
   */
  @UiThread
  public LivePlaybackActivity_ViewBinding(final LivePlaybackActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the found view while it is cast, saved into a field
    // of this object and wired.
    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the
    // quoted description goes into the message. A layout change therefore fails here rather than
    // leaving a null field to crash later.
    target.mTXCloudVideoView = Utils.findRequiredViewAsType(source, R.id.anchor_video_view, "field 'mTXCloudVideoView'", TXCloudVideoView.class);
    target.mLiveUserIcon = Utils.findRequiredViewAsType(source, R.id.live_user_icon, "field 'mLiveUserIcon'", ImageView.class);
    target.mLiveName = Utils.findRequiredViewAsType(source, R.id.live_name, "field 'mLiveName'", TextView.class);
    target.mBackGround = Utils.findRequiredViewAsType(source, R.id.background, "field 'mBackGround'", ImageView.class);
    target.mLiveAudienceNumb = Utils.findRequiredViewAsType(source, R.id.live_audience_numb, "field 'mLiveAudienceNumb'", TextView.class);
    target.mLayoutName = Utils.findRequiredViewAsType(source, R.id.layout_name, "field 'mLayoutName'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.live_follow, "field 'mLiveFollow' and method 'onViewClicked'");
    target.mLiveFollow = Utils.castView(view, R.id.live_follow, "field 'mLiveFollow'", TextView.class);
    view2131297154 = view;
    // Every listener forwards to the same onViewClicked, so the activity must tell the sources
    // apart by v. The debouncing base class swallows a repeat click that comes right after one was
    // just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_user, "field 'mLayoutUser' and method 'onViewClicked'");
    target.mLayoutUser = Utils.castView(view, R.id.layout_user, "field 'mLayoutUser'", RelativeLayout.class);
    view2131297177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_close, "field 'mImClose' and method 'onViewClicked'");
    target.mImClose = Utils.castView(view, R.id.im_close, "field 'mImClose'", ImageView.class);
    view2131296863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_goods_numb, "field 'mLiveGoodsNumb' and method 'onViewClicked'");
    target.mLiveGoodsNumb = Utils.castView(view, R.id.live_goods_numb, "field 'mLiveGoodsNumb'", TextView.class);
    view2131297155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views bound without a listener, like this one, get no field in this object and are only
    // nulled again in unbind.
    target.mTvSendText = Utils.findRequiredViewAsType(source, R.id.tv_send_text, "field 'mTvSendText'", TextView.class);
    target.mLiveMore = Utils.findRequiredViewAsType(source, R.id.live_more, "field 'mLiveMore'", ImageView.class);
    // The share view is wired before the zan layout and play button, while unbind removes
    // listeners in field order; the two orders need not match because each view is handled on its
    // own.
    view = Utils.findRequiredView(source, R.id.live_share, "field 'mLiveShare' and method 'onViewClicked'");
    target.mLiveShare = Utils.castView(view, R.id.live_share, "field 'mLiveShare'", ImageView.class);
    view2131297169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLiveZan = Utils.findRequiredViewAsType(source, R.id.live_zan, "field 'mLiveZan'", ImageView.class);
    target.mLiveZanNumb = Utils.findRequiredViewAsType(source, R.id.live_zan_numb, "field 'mLiveZanNumb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.live_zan_layout, "field 'mLiveZanLayout' and method 'onViewClicked'");
    target.mLiveZanLayout = Utils.castView(view, R.id.live_zan_layout, "field 'mLiveZanLayout'", FrameLayout.class);
    view2131297147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_btn, "field 'mIvPlayBtn' and method 'onViewClicked'");
    target.mIvPlayBtn = Utils.castView(view, R.id.iv_play_btn, "field 'mIvPlayBtn'", ImageView.class);
    view2131297137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'mTvCurrentTime'", TextView.class);
    target.mSeekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekbar'", SeekBar.class);
    target.mTvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'mTvTotalTime'", TextView.class);
    target.mTvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'mTvBottom'", TextView.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", LinearLayout.class);
    target.mLiveGiftIm = Utils.findRequiredViewAsType(source, R.id.live_gift_im, "field 'mLiveGiftIm'", GiftRelativeLayout.class);
    target.mLiveReward = Utils.findRequiredViewAsType(source, R.id.live_reward, "field 'mLiveReward'", ImageView.class);
    target.mLiveShareFrance = Utils.findRequiredViewAsType(source, R.id.live_share_france, "field 'mLiveShareFrance'", TextView.class);
    target.mLlShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'mLlShare'", LinearLayout.class);
    target.mConstraintShare = Utils.findRequiredViewAsType(source, R.id.constraint_share, "field 'mConstraintShare'", ConstraintLayout.class);
    target.mMenuLayout = Utils.findRequiredViewAsType(source, R.id.menu_layout, "field 'mMenuLayout'", LinearLayout.class);
    target.mLVCircularRing = Utils.findRequiredViewAsType(source, R.id.lv_circularring, "field 'mLVCircularRing'", LVCircularRing.class);
  }

  /**
   * Reads and nulls target before doing anything else, so a second call throws instead of clearing
   * twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    LivePlaybackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases its hold on the views once it no longer needs them.
    target.mTXCloudVideoView = null;
    target.mLiveUserIcon = null;
    target.mLiveName = null;
    target.mBackGround = null;
    target.mLiveAudienceNumb = null;
    target.mLayoutName = null;
    target.mLiveFollow = null;
    target.mLayoutUser = null;
    target.mImClose = null;
    target.mLiveGoodsNumb = null;
    target.mTvSendText = null;
    target.mLiveMore = null;
    target.mLiveShare = null;
    target.mLiveZan = null;
    target.mLiveZanNumb = null;
    target.mLiveZanLayout = null;
    target.mIvPlayBtn = null;
    target.mTvCurrentTime = null;
    target.mSeekbar = null;
    target.mTvTotalTime = null;
    target.mTvBottom = null;
    target.mLayoutBottom = null;
    target.mLiveGiftIm = null;
    target.mLiveReward = null;
    target.mLiveShareFrance = null;
    target.mLlShare = null;
    target.mConstraintShare = null;
    target.mMenuLayout = null;
    target.mLVCircularRing = null;

    // Removing each listener drops the anonymous listener's reference to the activity, which would
    // otherwise live as long as the view does.
    view2131297154.setOnClickListener(null);
    view2131297154 = null;
    view2131297177.setOnClickListener(null);
    view2131297177 = null;
    view2131296863.setOnClickListener(null);
    view2131296863 = null;
    view2131297155.setOnClickListener(null);
    view2131297155 = null;
    view2131297169.setOnClickListener(null);
    view2131297169 = null;
    view2131297147.setOnClickListener(null);
    view2131297147 = null;
    view2131297137.setOnClickListener(null);
    view2131297137 = null;
  }
}

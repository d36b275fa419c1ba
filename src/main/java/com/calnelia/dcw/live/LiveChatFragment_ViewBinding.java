/*
 * Attaches a LiveChatFragment to its inflated layout. The constructor looks up each view by
 * resource id inside source and stores it in the matching fragment field. Twelve of those views
 * also get a debounced click listener that forwards to the fragment's single onViewClicked(View).
 * The clickable views are kept in this object's own fields as well, so unbind can detach their
 * listeners later. The constructor must run before any bound field is read, and unbind may run
 * only once.
 */
package com.calnelia.dcw.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.live.adapter.LiveRecyclerView;
import com.calnelia.dcw.live.animator.GiftRelativeLayout;
import com.calnelia.dcw.widget.RoundImageView;

public class LiveChatFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private LiveChatFragment target;

  /**
   * Each viewX field holds one clickable view separately from the fragment's field. unbind nulls
   * the fragment fields first and still needs these references to clear the listeners.
   */
  private View viewLiveFollow;

  private View viewLayoutUser;

  private View viewLiveGoodsNumb;

  private View viewTvSendText;

  private View viewLiveMore;

  private View viewLiveShare;

  private View viewLiveZan;

  private View viewLiveZanNumb;

  private View viewImClose;

  private View viewFlHotGoods;

  private View viewLiveReward;

  private View viewLiveLukeDraw;

  @UiThread
  public LiveChatFragment_ViewBinding(final LiveChatFragment target, View source) {
    this.target = target;

    // Reused scratch variable. Every clickable view is first found as a plain View and then cast,
    // so the same object can be stored typed in the fragment and untyped in this binding.
    View view;
    // Views without a click handler use findRequiredViewAsType. In ButterKnife this throws
    // IllegalStateException naming the quoted field when the id is absent from source, and it also
    // throws when the view has a different type.
    target.mLiveUserIcon = Utils.findRequiredViewAsType(source, R.id.live_user_icon, "field 'mLiveUserIcon'", ImageView.class);
    target.mLiveName = Utils.findRequiredViewAsType(source, R.id.live_name, "field 'mLiveName'", TextView.class);
    target.mLiveAudienceNumb = Utils.findRequiredViewAsType(source, R.id.live_audience_numb, "field 'mLiveAudienceNumb'", TextView.class);
    target.mLayoutName = Utils.findRequiredViewAsType(source, R.id.layout_name, "field 'mLayoutName'", LinearLayout.class);
    // The description names both the field and the handler, so an error about a missing
    // live_follow view points at both uses.
    view = Utils.findRequiredView(source, R.id.live_follow, "field 'mLiveFollow' and method 'onViewClicked'");
    target.mLiveFollow = Utils.castView(view, R.id.live_follow, "field 'mLiveFollow'", TextView.class);
    viewLiveFollow = view;
    // DebouncingOnClickListener drops clicks that arrive on any debounced view before the main
    // thread has moved past the one just accepted, then calls doClick. Every handler here passes
    // the clicked view, so onViewClicked must tell the sources apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_user, "field 'mLayoutUser' and method 'onViewClicked'");
    target.mLayoutUser = Utils.castView(view, R.id.layout_user, "field 'mLayoutUser'", RelativeLayout.class);
    viewLayoutUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two lookups require the custom RoundImageView and LiveRecyclerView classes. A layout
    // that used plain framework views for these ids would make the lookup throw.
    target.mLiveGoodsIm = Utils.findRequiredViewAsType(source, R.id.live_goods_im, "field 'mLiveGoodsIm'", RoundImageView.class);
    target.mLiveRecyclerview = Utils.findRequiredViewAsType(source, R.id.live_recyclerview, "field 'mLiveRecyclerview'", LiveRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.live_goods_numb, "field 'mLiveGoodsNumb' and method 'onViewClicked'");
    target.mLiveGoodsNumb = Utils.castView(view, R.id.live_goods_numb, "field 'mLiveGoodsNumb'", TextView.class);
    viewLiveGoodsNumb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_text, "field 'mTvSendText' and method 'onViewClicked'");
    target.mTvSendText = Utils.castView(view, R.id.tv_send_text, "field 'mTvSendText'", TextView.class);
    viewTvSendText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_more, "field 'mLiveMore' and method 'onViewClicked'");
    target.mLiveMore = Utils.castView(view, R.id.live_more, "field 'mLiveMore'", ImageView.class);
    viewLiveMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_share, "field 'mLiveShare' and method 'onViewClicked'");
    target.mLiveShare = Utils.castView(view, R.id.live_share, "field 'mLiveShare'", ImageView.class);
    viewLiveShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // This handler forwards the same way as the others; its parameter named view only shadows
        // the local variable inside this method.
        target.onViewClicked(view);
      }
    });
    // The like icon and its count are bound separately, each with its own listener, so a tap on
    // either one reaches onViewClicked with a different id.
    view = Utils.findRequiredView(source, R.id.live_zan, "field 'mLiveZan' and method 'onViewClicked'");
    target.mLiveZan = Utils.castView(view, R.id.live_zan, "field 'mLiveZan'", ImageView.class);
    viewLiveZan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_zan_numb, "field 'mLiveZanNumb' and method 'onViewClicked'");
    target.mLiveZanNumb = Utils.castView(view, R.id.live_zan_numb, "field 'mLiveZanNumb'", TextView.class);
    viewLiveZanNumb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLiveGiftIm = Utils.findRequiredViewAsType(source, R.id.live_gift_im, "field 'mLiveGiftIm'", GiftRelativeLayout.class);
    // mLayoutBottom is bound with findRequiredView and no cast, so any view class in the layout is
    // accepted for it.
    target.mLayoutBottom = Utils.findRequiredView(source, R.id.layout_bottom, "field 'mLayoutBottom'");
    target.mLiveZanLayout = Utils.findRequiredViewAsType(source, R.id.live_zan_layout, "field 'mLiveZanLayout'", FrameLayout.class);
    target.mLiveEnterText = Utils.findRequiredViewAsType(source, R.id.live_enter_text, "field 'mLiveEnterText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.im_close, "field 'mImClose' and method 'onViewClicked'");
    target.mImClose = Utils.castView(view, R.id.im_close, "field 'mImClose'", ImageView.class);
    viewImClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The hot-goods labels get no handler; only the fl_hot_goods frame bound next receives clicks.
    target.mGoodsHot = Utils.findRequiredViewAsType(source, R.id.goods_hot, "field 'mGoodsHot'", TextView.class);
    target.mGoodsHotPrice = Utils.findRequiredViewAsType(source, R.id.goods_hot_price, "field 'mGoodsHotPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_hot_goods, "field 'mFlHotGoods' and method 'onViewClicked'");
    target.mFlHotGoods = Utils.castView(view, R.id.fl_hot_goods, "field 'mFlHotGoods'", FrameLayout.class);
    viewFlHotGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_reward, "field 'mLiveReward' and method 'onViewClicked'");
    target.mLiveReward = Utils.castView(view, R.id.live_reward, "field 'mLiveReward'", ImageView.class);
    viewLiveReward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The share row, its text and both ConstraintLayouts are only looked up and typed; nothing
    // here attaches behaviour to them.
    target.mLlShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'mLlShare'", LinearLayout.class);
    target.mTvLiveShareFrance = Utils.findRequiredViewAsType(source, R.id.live_share_france, "field 'mTvLiveShareFrance'", TextView.class);
    target.mConstraintContainer = Utils.findRequiredViewAsType(source, R.id.constraint_container, "field 'mConstraintContainer'", ConstraintLayout.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.constraint_layout, "field 'mConstraintLayout'", ConstraintLayout.class);
    // This is the last of the twelve click bindings and follows the same find, cast, remember and
    // listen sequence as the rest.
    view = Utils.findRequiredView(source, R.id.live_luke_draw, "field 'mLiveLukeDraw' and method 'onViewClicked'");
    target.mLiveLukeDraw = Utils.castView(view, R.id.live_luke_draw, "field 'mLiveLukeDraw'", ImageView.class);
    viewLiveLukeDraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The fragment is copied into a local before this.target is nulled, so the rest of the method
    // can still write its fields.
    LiveChatFragment target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-eight fields set in the constructor are reset here, including the clickable ones
    // that are also tracked below.
    target.mLiveUserIcon = null;
    target.mLiveName = null;
    target.mLiveAudienceNumb = null;
    target.mLayoutName = null;
    target.mLiveFollow = null;
    target.mLayoutUser = null;
    target.mLiveGoodsIm = null;
    target.mLiveRecyclerview = null;
    target.mLiveGoodsNumb = null;
    target.mTvSendText = null;
    target.mLiveMore = null;
    target.mLiveShare = null;
    target.mLiveZan = null;
    target.mLiveZanNumb = null;
    target.mLiveGiftIm = null;
    target.mLayoutBottom = null;
    target.mLiveZanLayout = null;
    target.mLiveEnterText = null;
    target.mImClose = null;
    target.mGoodsHot = null;
    target.mGoodsHotPrice = null;
    target.mFlHotGoods = null;
    target.mLiveReward = null;
    target.mLlShare = null;
    target.mTvLiveShareFrance = null;
    target.mConstraintContainer = null;
    target.mConstraintLayout = null;
    target.mLiveLukeDraw = null;

    // Listeners are removed through this binding's own references, because the fragment's copies
    // were just nulled.
    viewLiveFollow.setOnClickListener(null);
    viewLiveFollow = null;
    viewLayoutUser.setOnClickListener(null);
    viewLayoutUser = null;
    viewLiveGoodsNumb.setOnClickListener(null);
    viewLiveGoodsNumb = null;
    viewTvSendText.setOnClickListener(null);
    viewTvSendText = null;
    viewLiveMore.setOnClickListener(null);
    viewLiveMore = null;
    viewLiveShare.setOnClickListener(null);
    viewLiveShare = null;
    viewLiveZan.setOnClickListener(null);
    viewLiveZan = null;
    viewLiveZanNumb.setOnClickListener(null);
    viewLiveZanNumb = null;
    viewImClose.setOnClickListener(null);
    viewImClose = null;
    viewFlHotGoods.setOnClickListener(null);
    viewFlHotGoods = null;
    viewLiveReward.setOnClickListener(null);
    viewLiveReward = null;
    viewLiveLukeDraw.setOnClickListener(null);
    viewLiveLukeDraw = null;
  }
}

/*
 * Binds the views of LivePublishDetailFm's layout to its fields and sends clicks on seven of them
 * to its onViewClicked method, and unbind undoes both. The constructor looks up each view in
 * source by id and casts it to the field's type, so a layout that lacks a view or gives it another
 * type fails right there with a message naming the field. Each clickable view is also held in a
 * field of this object, because unbind clears the fragment's fields first and still needs the
 * views to remove their listeners. unbind works once; a second call throws.
 */
package com.calnelia.dcw.live.auchorcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class LivePublishDetailFm_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled here; set back to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private LivePublishDetailFm target;

  /**
   * This and the six View fields below hold the clickable views on this object, separately from
   * the fragment's typed fields, so their listeners can be removed after those fields are nulled.
   */
  private View mIconView;

  private View mFollowView;

  private View mLayoutUserView;

  private View mClosView;

  private View mConstraintShareView;

  private View mTvUpView;

  private View mDownEndView;

  @UiThread
  public LivePublishDetailFm_ViewBinding(LivePublishDetailFm target, View source) {
    this.target = target;

    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    target.mDefult = Utils.findRequiredViewAsType(source, R.id.defult, "field 'mDefult'", TextView.class);
    // One local is reused for each clickable view: it is looked up once, cast into the fragment's
    // field, then kept and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.icon, "field 'mIcon' and method 'onViewClicked'");
    target.mIcon = Utils.castView(view, R.id.icon, "field 'mIcon'", ImageView.class);
    mIconView = view;
    // All seven listeners hand the clicked view to the same onViewClicked method on the fragment,
    // with DebouncingOnClickListener in front to drop rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.follow, "field 'mFollow' and method 'onViewClicked'");
    target.mFollow = Utils.castView(view, R.id.follow, "field 'mFollow'", TextView.class);
    mFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_user, "field 'mLayoutUser' and method 'onViewClicked'");
    target.mLayoutUser = Utils.castView(view, R.id.layout_user, "field 'mLayoutUser'", LinearLayout.class);
    mLayoutUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clos, "field 'mClos' and method 'onViewClicked'");
    target.mClos = Utils.castView(view, R.id.clos, "field 'mClos'", ImageView.class);
    mClosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that are only displayed get a typed lookup and no listener, so unbind has nothing to
    // detach for them.
    target.mGoodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'mGoodsImg'", ImageView.class);
    target.mDay = Utils.findRequiredViewAsType(source, R.id.day, "field 'mDay'", TextView.class);
    target.mHour = Utils.findRequiredViewAsType(source, R.id.hour, "field 'mHour'", TextView.class);
    target.mFen = Utils.findRequiredViewAsType(source, R.id.fen, "field 'mFen'", TextView.class);
    target.mSecond = Utils.findRequiredViewAsType(source, R.id.second, "field 'mSecond'", TextView.class);
    target.mLiveShare = Utils.findRequiredViewAsType(source, R.id.live_share, "field 'mLiveShare'", ImageView.class);
    target.mLiveShareFrance = Utils.findRequiredViewAsType(source, R.id.live_share_france, "field 'mLiveShareFrance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.constraint_share, "field 'mConstraintShare' and method 'onViewClicked'");
    target.mConstraintShare = Utils.castView(view, R.id.constraint_share, "field 'mConstraintShare'", ConstraintLayout.class);
    mConstraintShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_up, "field 'mTvUp' and method 'onViewClicked'");
    target.mTvUp = Utils.castView(view, R.id.tv_up, "field 'mTvUp'", TextView.class);
    mTvUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLayoutDiscountTime = Utils.findRequiredViewAsType(source, R.id.layout_discount_time, "field 'mLayoutDiscountTime'", LinearLayout.class);
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.down_end, "field 'mDownEnd' and method 'onViewClicked'");
    target.mDownEnd = Utils.castView(view, R.id.down_end, "field 'mDownEnd'", TextView.class);
    mDownEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFrameDiscount = Utils.findRequiredViewAsType(source, R.id.frame_discount, "field 'mFrameDiscount'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The fragment is copied to a local before this.target is cleared, so the fields below can
    // still be reached.
    LivePublishDetailFm target = this.target;
    // Guards against a double unbind; without it the second call would fail further down on the
    // already-null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mDefult = null;
    target.mIcon = null;
    target.mName = null;
    target.mFollow = null;
    target.mLayoutUser = null;
    target.mClos = null;
    target.mGoodsImg = null;
    target.mDay = null;
    target.mHour = null;
    target.mFen = null;
    target.mSecond = null;
    target.mLiveShare = null;
    target.mLiveShareFrance = null;
    target.mConstraintShare = null;
    target.mTitle = null;
    target.mContent = null;
    target.mTvUp = null;
    target.mLayoutDiscountTime = null;
    target.mLayoutContent = null;
    target.mDownEnd = null;
    target.mFrameDiscount = null;

    // Listeners are detached so these views stop calling onViewClicked on a fragment whose view
    // fields are now null.
    mIconView.setOnClickListener(null);
    mIconView = null;
    mFollowView.setOnClickListener(null);
    mFollowView = null;
    mLayoutUserView.setOnClickListener(null);
    mLayoutUserView = null;
    mClosView.setOnClickListener(null);
    mClosView = null;
    mConstraintShareView.setOnClickListener(null);
    mConstraintShareView = null;
    mTvUpView.setOnClickListener(null);
    mTvUpView = null;
    mDownEndView.setOnClickListener(null);
    mDownEndView = null;
  }
}

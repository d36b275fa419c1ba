/*
 * Connects LiveAuchorCenterMainFm's fourteen view fields to the inflated layout using ButterKnife.
 * It routes clicks on nine of them to the fragment's single onViewClicked(View) handler.
 * Display-only views (main layout, name, fan count, goods check and status view) are looked up
 * with findRequiredViewAsType. Clickable views are found, cast, given a debouncing listener and
 * kept in fields of their own. unbind runs once: it nulls the fragment's fields, then detaches and
 * drops each stored view's listener, so neither this object nor those views keep pointing at the
 * fragment.
 */
package com.calnelia.dcw.live.auchorcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.MultipleStatusView;

public class LiveAuchorCenterMainFm_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and its null value marks the bindings as released.
   */
  private LiveAuchorCenterMainFm target;

  /**
   * Each stored view lets unbind remove its listener after the fragment's matching field has been
   * nulled. The fragment's fields cannot serve that purpose because unbind clears them first.
   */
  private View viewIcon;

  private View viewGotoLive;

  private View viewBringGoods;

  private View viewLayoutOrder;

  private View viewLayoutGoods;

  private View viewLayoutNotice;

  private View viewLayoutResult;

  private View viewLayoutFollow;

  private View viewLayoutCoupon;

  @UiThread
  public LiveAuchorCenterMainFm_ViewBinding(final LiveAuchorCenterMainFm target, View source) {
    this.target = target;

    View view;
    // Display-only view, found and cast in one call with no listener attached.
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLinearLayout'", LinearLayout.class);
    // Every clickable view follows one pattern: find it, cast it to the field type, store it for
    // unbind, then attach a listener.
    view = Utils.findRequiredView(source, R.id.icon, "field 'mIcon' and method 'onViewClicked'");
    target.mIcon = Utils.castView(view, R.id.icon, "field 'mIcon'", ImageView.class);
    viewIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each clickable view passes itself, so the fragment's switch tells them apart by id.
        target.onViewClicked(v);
      }
    });
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mNumb = Utils.findRequiredViewAsType(source, R.id.numb, "field 'mNumb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goto_live, "field 'mGotoLive' and method 'onViewClicked'");
    target.mGotoLive = Utils.castView(view, R.id.goto_live, "field 'mGotoLive'", TextView.class);
    viewGotoLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bring_goods, "field 'mBringGoods' and method 'onViewClicked'");
    target.mBringGoods = Utils.castView(view, R.id.bring_goods, "field 'mBringGoods'", TextView.class);
    viewBringGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_order, "field 'mLayoutOrder' and method 'onViewClicked'");
    target.mLayoutOrder = Utils.castView(view, R.id.layout_order, "field 'mLayoutOrder'", TextView.class);
    viewLayoutOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_goods, "field 'mLayoutGoods' and method 'onViewClicked'");
    target.mLayoutGoods = Utils.castView(view, R.id.layout_goods, "field 'mLayoutGoods'", LinearLayout.class);
    viewLayoutGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_notice, "field 'mLayoutNotice' and method 'onViewClicked'");
    target.mLayoutNotice = Utils.castView(view, R.id.layout_notice, "field 'mLayoutNotice'", TextView.class);
    viewLayoutNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_result, "field 'mLayoutResult' and method 'onViewClicked'");
    target.mLayoutResult = Utils.castView(view, R.id.layout_result, "field 'mLayoutResult'", TextView.class);
    viewLayoutResult = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_follow, "field 'mLayoutFollow' and method 'onViewClicked'");
    target.mLayoutFollow = Utils.castView(view, R.id.layout_follow, "field 'mLayoutFollow'", TextView.class);
    viewLayoutFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mGoodsCheck = Utils.findRequiredViewAsType(source, R.id.googds_check, "field 'mGoodsCheck'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_coupon, "field 'mLayoutCoupon' and method 'onViewClicked'");
    target.mLayoutCoupon = Utils.castView(view, R.id.layout_coupon, "field 'mLayoutCoupon'", TextView.class);
    viewLayoutCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The status view is bound last. The fragment uses it for the content, error and no-network
    // states and for its retry click.
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiplestatusview, "field 'mMultipleStatusView'", MultipleStatusView.class);
  }

  /**
   * Anything overriding this must call it, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    LiveAuchorCenterMainFm target = this.target;
    // A second call throws instead of dereferencing views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayout = null;
    target.mIcon = null;
    target.mName = null;
    target.mNumb = null;
    target.mGotoLive = null;
    target.mBringGoods = null;
    target.mLayoutOrder = null;
    target.mLayoutGoods = null;
    target.mLayoutNotice = null;
    target.mLayoutResult = null;
    target.mLayoutFollow = null;
    target.mGoodsCheck = null;
    target.mLayoutCoupon = null;
    target.mMultipleStatusView = null;

    // Listeners are removed only after the fields are cleared, using the views kept for that
    // purpose. The anonymous listeners hold the fragment, so removing them drops those references
    // too.
    viewIcon.setOnClickListener(null);
    viewIcon = null;
    viewGotoLive.setOnClickListener(null);
    viewGotoLive = null;
    viewBringGoods.setOnClickListener(null);
    viewBringGoods = null;
    viewLayoutOrder.setOnClickListener(null);
    viewLayoutOrder = null;
    viewLayoutGoods.setOnClickListener(null);
    viewLayoutGoods = null;
    viewLayoutNotice.setOnClickListener(null);
    viewLayoutNotice = null;
    viewLayoutResult.setOnClickListener(null);
    viewLayoutResult = null;
    viewLayoutFollow.setOnClickListener(null);
    viewLayoutFollow = null;
    viewLayoutCoupon.setOnClickListener(null);
    viewLayoutCoupon = null;
  }
}

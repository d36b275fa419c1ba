/*
 * Finds the card's image, title, unit, price and buy views in the card layout and assigns them to
 * the fragment. The buy view also gets a debouncing click listener that calls onViewClicked.
 * unbind clears those fields, detaches the listener and may run only once.
 */
package com.calnelia.dcw.view.main.point.player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class SVRecommendGoodsItemFragment_ViewBinding implements Unbinder {
  private SVRecommendGoodsItemFragment target;

  /**
   * Kept separately so unbind can detach the click listener after the fragment's own tvBuy field
   * has been cleared.
   */
  private View tvBuyView;

  @UiThread
  public SVRecommendGoodsItemFragment_ViewBinding(final SVRecommendGoodsItemFragment target,
      View source) {
    this.target = target;

    View view;
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvYuan = Utils.findRequiredViewAsType(source, R.id.tv_yuan, "field 'tvYuan'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // Fetched as a plain View first, so the same reference serves both the typed field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not open the detail
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SVRecommendGoodsItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoods = null;
    target.tvTitle = null;
    target.tvYuan = null;
    target.tvPrice = null;
    target.tvBuy = null;

    // Detaching the listener drops its reference to the fragment, so the view no longer calls back
    // into it.
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
  }
}

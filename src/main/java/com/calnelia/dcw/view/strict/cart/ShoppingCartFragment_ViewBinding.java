// Generated code from Butter Knife. Do not modify!
package com.calnelia.dcw.view.strict.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calnelia.dcw.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills the fragment's view fields from a root view and routes clicks on four views to the
 * fragment's single onViewClicked handler. unbind undoes every assignment so the fragment no
 * longer references those views.
 */
public class ShoppingCartFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private ShoppingCartFragment target;

  /**
   * Keeps the cb_all view so unbind can remove its click listener. The next three view fields do
   * the same for tv_all, tv_account and iv_back.
   */
  private View view2131756723;

  private View view2131756724;

  private View view2131755440;

  private View view2131755435;

  @UiThread
  public ShoppingCartFragment_ViewBinding(final ShoppingCartFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // cb_all is both a field and a click source, so it is found untyped first and then cast, and
    // that same View is kept for removing its listener later.
    view = Utils.findRequiredView(source, R.id.cb_all, "field 'cbAll' and method 'onViewClicked'");
    target.cbAll = Utils.castView(view, R.id.cb_all, "field 'cbAll'", ImageView.class);
    view2131756723 = view;
    // DebouncingOnClickListener suppresses clicks fired in quick succession, so rapid taps reach
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    target.mTvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'mTvTotalNum'", TextView.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", RelativeLayout.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    view2131756724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSumPrice = Utils.findRequiredViewAsType(source, R.id.tv_sum_price, "field 'tvSumPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_account, "field 'tvAccount' and method 'onViewClicked'");
    target.tvAccount = Utils.castView(view, R.id.tv_account, "field 'tvAccount'", TextView.class);
    view2131755440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back gets only a click handler and no field, so the fragment reaches this view only
    // through the handler's argument.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131755435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartFragment target = this.target;
    // A second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so any repeated call hits the check above.
    this.target = null;

    // Every view field is nulled so the fragment keeps no view references after its layout is torn
    // down.
    target.recyclerView = null;
    target.cbAll = null;
    target.mTvEdit = null;
    target.mTvTotalNum = null;
    target.bottom = null;
    target.priceLayout = null;
    target.tvAll = null;
    target.tvSumPrice = null;
    target.tvAccount = null;

    // Listeners are removed because the anonymous listeners capture target and would otherwise
    // keep the fragment reachable through these views.
    view2131756723.setOnClickListener(null);
    view2131756723 = null;
    view2131756724.setOnClickListener(null);
    view2131756724 = null;
    view2131755440.setOnClickListener(null);
    view2131755440 = null;
    view2131755435.setOnClickListener(null);
    view2131755435 = null;
  }
}

/*
 * Binds a SpellGroupDetailFragment's views from a supplied root view into its fields and routes
 * taps on tv_home, tv_attention, ll_start_spell and kefu to the target's onViewClicked through
 * debouncing listeners. Only the two-argument constructor exists, so the caller must pass the root
 * view. unbind reverses the work once: it nulls the seven view fields, detaches the four
 * listeners, and throws if it is called again.
 */
package com.calnelia.dcw.view.strict.group.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class SpellGroupDetailFragment_ViewBinding implements Unbinder {
  private SpellGroupDetailFragment target;

  /**
   * Held only so that unbind can detach their click listeners; kefu has no field on the target.
   */
  private View tvHomeView;
  private View tvAttentionView;
  private View llStartSpellView;
  private View kefuView;

  @UiThread
  public SpellGroupDetailFragment_ViewBinding(final SpellGroupDetailFragment target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw IllegalStateException, with the quoted field or method
    // named in its message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.tv_home, "field 'tvHome' and method 'onViewClicked'");
    target.tvHome = Utils.castView(view, R.id.tv_home, "field 'tvHome'", TextView.class);
    tvHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onViewClicked'");
    target.tvAttention = Utils.castView(view, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    tvAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    target.tvCurrentPrice = Utils.findRequiredViewAsType(source, R.id.tv_current_price, "field 'tvCurrentPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_start_spell, "field 'llStartSpell' and method 'onViewClicked'");
    // castView throws IllegalStateException unless the view at ll_start_spell is a LinearLayout.
    target.llStartSpell = Utils.castView(view, R.id.ll_start_spell, "field 'llStartSpell'", LinearLayout.class);
    llStartSpellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kefu, "method 'onViewClicked'");
    kefuView = view;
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
    SpellGroupDetailFragment target = this.target;
    // Clearing this.target before any other step makes every later unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.line = null;
    target.tvHome = null;
    target.tvAttention = null;
    target.tvBuy = null;
    target.tvCurrentPrice = null;
    target.llStartSpell = null;

    // Detaching each listener drops the anonymous class that captures target.
    tvHomeView.setOnClickListener(null);
    tvHomeView = null;
    tvAttentionView.setOnClickListener(null);
    tvAttentionView = null;
    llStartSpellView.setOnClickListener(null);
    llStartSpellView = null;
    kefuView.setOnClickListener(null);
    kefuView = null;
  }
}

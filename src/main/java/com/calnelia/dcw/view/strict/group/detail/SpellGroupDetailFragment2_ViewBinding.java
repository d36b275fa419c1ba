/*
 * Looks up a SpellGroupDetailFragment2's views by id under one root view, stores them in the
 * target's fields, and routes taps on seven of them to the target's single onViewClicked. That
 * method must branch on the view id. Every tap goes through a DebouncingOnClickListener. The
 * private View fields keep the seven clickable views so that unbind can detach their listeners
 * later. Binding happens once, in a constructor, and is undone once with unbind; the target's view
 * fields are null after unbinding.
 */
package com.calnelia.dcw.view.strict.group.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.loading.LoadingSpellNew;

public class SpellGroupDetailFragment2_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the binding has already been
   * released.
   */
  private SpellGroupDetailFragment2 target;

  /**
   * Held only so that unbind can remove the click listener. Three of these views have no field on
   * the target at all.
   */
  private View rlSingleBuyView;
  private View tvSpellSpreadView;
  private View llStartSpellView;
  private View rlSpellSpreadView;
  private View ivBackView;
  private View ivShareView;
  private View rlKefuView;

  @UiThread
  public SpellGroupDetailFragment2_ViewBinding(SpellGroupDetailFragment2 target) {
    // Uses the target's window decor view as the root, so every id below is searched for in the
    // whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpellGroupDetailFragment2_ViewBinding(final SpellGroupDetailFragment2 target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException when the id is absent from source. The
    // quoted text names the field or method in that message, so a layout missing any of these ids
    // fails here, at binding time, rather than later with a null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    target.tvSingleBuy = Utils.findRequiredViewAsType(source, R.id.tv_single_buy, "field 'tvSingleBuy'", TextView.class);
    // A view that is both a field and a click target is looked up once, cast for the field, and
    // then kept for its listener.
    view = Utils.findRequiredView(source, R.id.rl_single_buy, "field 'rlSignleBuy' and method 'onViewClicked'");
    target.rlSignleBuy = Utils.castView(view, R.id.rl_single_buy, "field 'rlSignleBuy'", RelativeLayout.class);
    rlSingleBuyView = view;
    // The listener calls back into target, which keeps the target reachable until unbind removes
    // it. A tap on any debounced view is ignored until the runnable posted by the previous tap has
    // run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCurrentPrice = Utils.findRequiredViewAsType(source, R.id.tv_current_price, "field 'tvCurrentPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_spell_spread, "field 'tvSpellSpread' and method 'onViewClicked'");
    target.tvSpellSpread = Utils.castView(view, R.id.tv_spell_spread, "field 'tvSpellSpread'", TextView.class);
    tvSpellSpreadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_start_spell, "field 'llStartSpell' and method 'onViewClicked'");
    // castView throws IllegalStateException if the view found at ll_start_spell is not a
    // RelativeLayout, so the layout and the field's type must agree.
    target.llStartSpell = Utils.castView(view, R.id.ll_start_spell, "field 'llStartSpell'", RelativeLayout.class);
    llStartSpellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_spell_spread, "field 'rlSpellSpread' and method 'onViewClicked'");
    target.rlSpellSpread = Utils.castView(view, R.id.rl_spell_spread, "field 'rlSpellSpread'", RelativeLayout.class);
    rlSpellSpreadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    target.mLoadingSpell = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingSpell'", LoadingSpellNew.class);
    // These three ids are bound for clicks only, and no target field receives them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_kefu, "method 'onViewClicked'");
    rlKefuView = view;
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
    SpellGroupDetailFragment2 target = this.target;
    // A second unbind throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field the constructor filled is reset, so the target holds no views after
    // unbinding.
    target.recyclerView = null;
    target.line = null;
    target.tvBuy = null;
    target.tvSingleBuy = null;
    target.rlSignleBuy = null;
    target.tvCurrentPrice = null;
    target.tvSpellSpread = null;
    target.mTvTitle = null;
    target.llStartSpell = null;
    target.llContainer = null;
    target.rlSpellSpread = null;
    target.mTopView = null;
    target.mLoadingSpell = null;

    // Removing each listener breaks the link from the view back to target. Each stored view is
    // non-null here, because the constructor either set all seven or threw.
    rlSingleBuyView.setOnClickListener(null);
    rlSingleBuyView = null;
    tvSpellSpreadView.setOnClickListener(null);
    tvSpellSpreadView = null;
    llStartSpellView.setOnClickListener(null);
    llStartSpellView = null;
    rlSpellSpreadView.setOnClickListener(null);
    rlSpellSpreadView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    rlKefuView.setOnClickListener(null);
    rlKefuView = null;
  }
}

/*
 * Binds ScanResultDialogFragment's views and click handlers to its inflated layout and releases
 * them again. The constructor looks up each required view by id, stores it on the fragment, and
 * for the three clickable views keeps a reference so unbind can detach their listeners. All three
 * listeners forward to the fragment's onViewClicked, which switches on the view id. unbind clears
 * the fragment's fields and the listeners, and may be called only once.
 */
package com.calnelia.dcw.fresh.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class ScanResultDialogFragment_ViewBinding implements Unbinder {
  private ScanResultDialogFragment target;

  /**
   * Kept only so unbind can remove the click listeners from these views.
   */
  private View ivForkView;
  private View ivSearchView;
  private View tvOtherView;

  @UiThread
  public ScanResultDialogFragment_ViewBinding(final ScanResultDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field and method if the layout lacks
    // the id, rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.iv_fork, "field 'ivFork' and method 'onViewClicked'");
    target.ivFork = Utils.castView(view, R.id.iv_fork, "field 'ivFork'", ImageView.class);
    ivForkView = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are looked up and cast in one step and not kept here.
    target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvSimilarity = Utils.findRequiredViewAsType(source, R.id.tv_similarity, "field 'tvSimilarity'", TextView.class);
    target.llGoodsInfo = Utils.findRequiredViewAsType(source, R.id.ll_goods_info, "field 'llGoodsInfo'", LinearLayout.class);
    target.tvBaike = Utils.findRequiredViewAsType(source, R.id.tv_baike, "field 'tvBaike'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_other, "field 'tvOther' and method 'onViewClicked'");
    target.tvOther = Utils.castView(view, R.id.tv_other, "field 'tvOther'", TextView.class);
    tvOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanResultDialogFragment target = this.target;
    // A second unbind throws, since target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields means any use of them after onDestroyView fails fast instead
    // of touching a detached view.
    target.ivFork = null;
    target.ivSearch = null;
    target.ivGoodsImg = null;
    target.tvGoodsName = null;
    target.tvSimilarity = null;
    target.llGoodsInfo = null;
    target.tvBaike = null;
    target.tvOther = null;
    target.recyclerView = null;

    // Listeners are removed so the views no longer hold the anonymous classes, which reference the
    // fragment.
    ivForkView.setOnClickListener(null);
    ivForkView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    tvOtherView.setOnClickListener(null);
    tvOtherView = null;
  }
}

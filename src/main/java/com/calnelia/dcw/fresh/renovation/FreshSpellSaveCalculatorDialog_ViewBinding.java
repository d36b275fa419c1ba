/*
 * Connects the dialog's fields to the views of its inflated layout and releases them again. The
 * constructor finds each view by id, casts it to the field's type and fails if a required view is
 * missing. The continue text and the view with id view also get debounced click listeners that
 * call onViewClicked. unbind undoes all of this and may run only once.
 */
package com.calnelia.dcw.fresh.renovation;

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

public class FreshSpellSaveCalculatorDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds null and throws.
   */
  private FreshSpellSaveCalculatorDialog target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View tvContinueView;
  private View closeView;

  @UiThread
  public FreshSpellSaveCalculatorDialog_ViewBinding(final FreshSpellSaveCalculatorDialog target,
      View source) {
    this.target = target;

    View view;
    target.mTvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'mTvTop'", TextView.class);
    target.mTvConsumeMoney = Utils.findRequiredViewAsType(source, R.id.tv_consume_money, "field 'mTvConsumeMoney'", TextView.class);
    target.mTvSaveMoney = Utils.findRequiredViewAsType(source, R.id.tv_save_money, "field 'mTvSaveMoney'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_continue, "field 'mTvContinue' and method 'onViewClicked'");
    target.mTvContinue = Utils.castView(view, R.id.tv_continue, "field 'mTvContinue'", TextView.class);
    tvContinueView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlCaculator = Utils.findRequiredViewAsType(source, R.id.ll_caculator, "field 'mLlCaculator'", RelativeLayout.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mLlConsume = Utils.findRequiredViewAsType(source, R.id.ll_consume, "field 'mLlConsume'", LinearLayout.class);
    target.mLlSaveCaculator = Utils.findRequiredViewAsType(source, R.id.ll_save_caculator, "field 'mLlSaveCaculator'", LinearLayout.class);
    target.mTvSaveDesc = Utils.findRequiredViewAsType(source, R.id.tv_save_desc, "field 'mTvSaveDesc'", TextView.class);
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
    // This field is declared as a plain View, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.view, "field 'mView' and method 'onViewClicked'");
    target.mView = view;
    closeView = view;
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
    FreshSpellSaveCalculatorDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the check above.
    this.target = null;

    target.mTvTop = null;
    target.mTvConsumeMoney = null;
    target.mTvSaveMoney = null;
    target.mRecyclerView = null;
    target.mTvContinue = null;
    target.mLlCaculator = null;
    target.mIvAvatar = null;
    target.mLlConsume = null;
    target.mLlSaveCaculator = null;
    target.mTvSaveDesc = null;
    target.mTvBack = null;
    target.mView = null;

    // Removing the listeners stops these views from holding listeners that refer to the dialog.
    tvContinueView.setOnClickListener(null);
    tvContinueView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}

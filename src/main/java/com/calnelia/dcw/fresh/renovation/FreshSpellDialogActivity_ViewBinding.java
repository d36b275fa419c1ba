// Generated code from Butter Knife. Do not modify!
package com.calnelia.dcw.fresh.renovation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calnelia.dcw.R;
import com.calnelia.dcw.view.strict.commodity.detail.cart.TagFlowLayout;
import com.calnelia.dcw.widget.contrarywind.view.WheelView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects FreshSpellDialogActivity's view fields to views found in its layout and routes clicks
 * from nine of them to target.onViewClicked. unbind later reverses both steps.
 */
public class FreshSpellDialogActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the target's fields. It is set to null by unbind, which is how a
   * second unbind is detected.
   */
  private FreshSpellDialogActivity target;

  /**
   * Each view that gets a click listener is also kept in its own field, so unbind can remove that
   * listener later.
   */
  private View view2131755244;

  private View view2131755256;

  private View view2131755249;

  private View view2131755250;

  private View view2131755251;

  private View view2131755258;

  private View view2131755459;

  private View view2131755460;

  private View view2131755466;

  @UiThread
  public FreshSpellDialogActivity_ViewBinding(FreshSpellDialogActivity target) {
    // Uses the window's decor view as the search root. The activity must have set its content view
    // before binding, or the lookups below cannot find their ids and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreshSpellDialogActivity_ViewBinding(final FreshSpellDialogActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, built from the description string, when the
    // id is missing. A broken layout therefore fails here at bind time and not later at first use.
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'mIvFinish' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, naming the field from the
    // description.
    target.mIvFinish = Utils.castView(view, R.id.iv_finish, "field 'mIvFinish'", ImageView.class);
    view2131755244 = view;
    // The debouncing listener drops clicks that arrive while a previous one is still pending, so a
    // quick double tap reaches onViewClicked once. Every clickable view here calls the same method
    // with the clicked view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView' and method 'onViewClicked'");
    // Assigned as a plain View with no cast, so any view type works for this id.
    target.mEmptyView = view;
    view2131755256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does lookup and cast in one step. These views get no listener, so
    // they are not stored for unbind.
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvSinglePrice = Utils.findRequiredViewAsType(source, R.id.tv_single_price, "field 'mTvSinglePrice'", TextView.class);
    target.mTvLimitedAmount = Utils.findRequiredViewAsType(source, R.id.tv_limited_amount, "field 'mTvLimitedAmount'", TextView.class);
    target.mSpec = Utils.findRequiredViewAsType(source, R.id.spec, "field 'mSpec'", TextView.class);
    // TagFlowLayout and WheelView below are project widgets. Their casts fail the same way if the
    // layout uses another type.
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mFlowLayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_reduce, "field 'mTvReduce' and method 'onViewClicked'");
    target.mTvReduce = Utils.castView(view, R.id.tv_reduce, "field 'mTvReduce'", TextView.class);
    view2131755249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The count EditText also routes its clicks to onViewClicked, like the buttons.
    view = Utils.findRequiredView(source, R.id.et_count_num, "field 'mEtCountNum' and method 'onViewClicked'");
    target.mEtCountNum = Utils.castView(view, R.id.et_count_num, "field 'mEtCountNum'", EditText.class);
    view2131755250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_increase, "field 'mTvIncrease' and method 'onViewClicked'");
    target.mTvIncrease = Utils.castView(view, R.id.tv_increase, "field 'mTvIncrease'", TextView.class);
    view2131755251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    view2131755258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_spec_num, "field 'mTvSpecNum' and method 'onViewClicked'");
    target.mTvSpecNum = Utils.castView(view, R.id.tv_spec_num, "field 'mTvSpecNum'", TextView.class);
    view2131755459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_spell_num, "field 'mTvSpellNum' and method 'onViewClicked'");
    target.mTvSpellNum = Utils.castView(view, R.id.tv_spell_num, "field 'mTvSpellNum'", TextView.class);
    view2131755460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlChoose = Utils.findRequiredViewAsType(source, R.id.ll_choose, "field 'mLlChoose'", LinearLayout.class);
    target.mWheelview = Utils.findRequiredViewAsType(source, R.id.wheelview, "field 'mWheelview'", WheelView.class);
    target.mLlChooseSpecnum = Utils.findRequiredViewAsType(source, R.id.ll_choose_specnum, "field 'mLlChooseSpecnum'", LinearLayout.class);
    target.mLlChooseSpellnum = Utils.findRequiredViewAsType(source, R.id.ll_choose_spellnum, "field 'mLlChooseSpellnum'", LinearLayout.class);
    target.tvBuyTip = Utils.findRequiredViewAsType(source, R.id.tv_buy_tip, "field 'tvBuyTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_open_group, "field 'tvOpenGroup' and method 'onViewClicked'");
    target.tvOpenGroup = Utils.castView(view, R.id.tv_open_group, "field 'tvOpenGroup'", TextView.class);
    view2131755466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshSpellDialogActivity target = this.target;
    // A second unbind finds target null and throws, so unbind runs once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the guard above trips on any later call.
    this.target = null;

    // Nulling the target's fields drops the activity's references to these views.
    target.mIvFinish = null;
    target.mEmptyView = null;
    target.mIvImg = null;
    target.mTvPrice = null;
    target.mTvSinglePrice = null;
    target.mTvLimitedAmount = null;
    target.mSpec = null;
    target.mFlowLayout = null;
    target.mTvReduce = null;
    target.mEtCountNum = null;
    target.mTvIncrease = null;
    target.mTvConfirm = null;
    target.mTvSpecNum = null;
    target.mTvSpellNum = null;
    target.mLlChoose = null;
    target.mWheelview = null;
    target.mLlChooseSpecnum = null;
    target.mLlChooseSpellnum = null;
    target.tvBuyTip = null;
    target.tvOpenGroup = null;
    target.tvStart = null;

    // Each anonymous listener captures target. Removing the listeners releases those references,
    // and nulling the stored views releases the views themselves.
    view2131755244.setOnClickListener(null);
    view2131755244 = null;
    view2131755256.setOnClickListener(null);
    view2131755256 = null;
    view2131755249.setOnClickListener(null);
    view2131755249 = null;
    view2131755250.setOnClickListener(null);
    view2131755250 = null;
    view2131755251.setOnClickListener(null);
    view2131755251 = null;
    view2131755258.setOnClickListener(null);
    view2131755258 = null;
    view2131755459.setOnClickListener(null);
    view2131755459 = null;
    view2131755460.setOnClickListener(null);
    view2131755460 = null;
    view2131755466.setOnClickListener(null);
    view2131755466 = null;
  }
}

/*
 * Binds SpellExtensionFragment's views for ButterKnife. The constructor looks up each bound id in
 * the fragment's root view, stores the view in its field, and wires both buttons to onViewClicked;
 * unbind undoes all of it. Every lookup uses the required form, so a missing id or a wrong view
 * type throws when binding, naming the field in the message.
 */
package com.calnelia.dcw.view.strict.group.detail;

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

public class SpellExtensionFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  private SpellExtensionFragment target;

  /**
   * The two button views are kept only so unbind can remove their listeners.
   */
  private View buySpellView;

  private View extensionSpellView;

  @UiThread
  public SpellExtensionFragment_ViewBinding(final SpellExtensionFragment target, View source) {
    this.target = target;

    View view;
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    target.mTvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'mTvProjectName'", TextView.class);
    target.mTvSpellNum = Utils.findRequiredViewAsType(source, R.id.tv_spell_num, "field 'mTvSpellNum'", TextView.class);
    target.mTvSpellPrice = Utils.findRequiredViewAsType(source, R.id.tv_spell_price, "field 'mTvSpellPrice'", TextView.class);
    target.mTvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'mTvOldPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy_spell, "field 'mTvBuySpell' and method 'onViewClicked'");
    target.mTvBuySpell = Utils.castView(view, R.id.tv_buy_spell, "field 'mTvBuySpell'", TextView.class);
    buySpellView = view;
    // The debouncing listener ignores further clicks until the reset it posts to the main thread
    // has run, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_extension_spell, "field 'mTvExtensionSpell' and method 'onViewClicked'");
    target.mTvExtensionSpell = Utils.castView(view, R.id.tv_extension_spell, "field 'mTvExtensionSpell'", TextView.class);
    extensionSpellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.llCommission = Utils.findRequiredViewAsType(source, R.id.ll_commission, "field 'llCommission'", LinearLayout.class);
    target.tvCommissionPrice = Utils.findRequiredViewAsType(source, R.id.tv_commission_price, "field 'tvCommissionPrice'", TextView.class);
    target.mBgPic = Utils.findRequiredViewAsType(source, R.id.bg_pic, "field 'mBgPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpellExtensionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind fails the check above.
    this.target = null;

    target.mIvPic = null;
    target.mTvProjectName = null;
    target.mTvSpellNum = null;
    target.mTvSpellPrice = null;
    target.mTvOldPrice = null;
    target.mTvBuySpell = null;
    target.mTvExtensionSpell = null;
    target.mLlBottom = null;
    target.llCommission = null;
    target.tvCommissionPrice = null;
    target.mBgPic = null;

    // Removing the listeners stops the detached views from calling back into the fragment.
    buySpellView.setOnClickListener(null);
    buySpellView = null;
    extensionSpellView.setOnClickListener(null);
    extensionSpellView = null;
  }
}

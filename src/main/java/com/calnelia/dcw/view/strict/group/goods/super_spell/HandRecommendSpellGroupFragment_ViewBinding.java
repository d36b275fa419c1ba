/*
 * Wires a HandRecommendSpellGroupFragment to its inflated layout in Butter Knife's generated
 * style. The constructor looks up each required view by id and stores it on the fragment. It
 * attaches debounced click listeners to the card and the spell button, both calling onViewClicked.
 * unbind nulls the same fields, removes both listeners and may succeed only once.
 */
package com.calnelia.dcw.view.strict.group.goods.super_spell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class HandRecommendSpellGroupFragment_ViewBinding implements Unbinder {
  private HandRecommendSpellGroupFragment target;

  /**
   * The card and spell button views are kept here so unbind can detach their listeners after the
   * fragment's fields are cleared.
   */
  private View cardContainerView;

  private View tvSpellView;

  @UiThread
  public HandRecommendSpellGroupFragment_ViewBinding(HandRecommendSpellGroupFragment target,
      View source) {
    this.target = target;

    View view;
    // A view that is missing or of another class makes Butter Knife throw at bind time, naming the
    // field in the message.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.card_container, "field 'cardContainer' and method 'onViewClicked'");
    target.cardContainer = Utils.castView(view, R.id.card_container, "field 'cardContainer'", CardView.class);
    cardContainerView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a quick double tap opens the detail screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'tvPeopleNum'", TextView.class);
    target.tvYuan = Utils.findRequiredViewAsType(source, R.id.tv_yuan, "field 'tvYuan'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvRewardPrice = Utils.findRequiredViewAsType(source, R.id.tv_reward_price, "field 'tvRewardPrice'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_spell, "field 'tvSpell' and method 'onViewClicked'");
    target.tvSpell = Utils.castView(view, R.id.tv_spell, "field 'tvSpell'", TextView.class);
    tvSpellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HandRecommendSpellGroupFragment target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.cardContainer = null;
    target.ivTag = null;
    target.tvType = null;
    target.tvDiscount = null;
    target.tvTitle = null;
    target.tvPeopleNum = null;
    target.tvYuan = null;
    target.tvPrice = null;
    target.tvRewardPrice = null;
    target.progressBar = null;
    target.tvProgress = null;
    target.tvSpell = null;

    // Removing the listeners stops their anonymous classes from holding the fragment after unbind.
    cardContainerView.setOnClickListener(null);
    cardContainerView = null;
    tvSpellView.setOnClickListener(null);
    tvSpellView = null;
  }
}

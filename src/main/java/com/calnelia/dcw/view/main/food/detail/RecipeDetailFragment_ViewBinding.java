/*
 * Connects the recipe detail screen's fields to views in its inflated layout and sends taps on
 * four of them to the fragment's onViewClicked. The constructor looks up each view by id, checks
 * its type and stores it on the target. It also keeps the four clickable views here, so unbind can
 * later clear their listeners. unbind may run once: it nulls every field on the fragment and
 * throws if it is called again.
 */
package com.calnelia.dcw.view.main.food.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class RecipeDetailFragment_ViewBinding implements Unbinder {
  private RecipeDetailFragment target;

  /**
   * Clickable views are also held here, not only on the target, because unbind nulls the target's
   * fields before it removes the listeners.
   */
  private View tvAttentionView;

  private View llContactView;

  private View llCommentView;

  private View llPayView;

  /**
   * Must run on the main thread; a missing id or a wrong view type makes the lookup throw, and the
   * quoted string names the field in that error.
   */
  @UiThread
  public RecipeDetailFragment_ViewBinding(final RecipeDetailFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup, so the raw View can be both cast onto the target and saved
    // for unbinding.
    View view;
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivAuthorAvatar = Utils.findRequiredViewAsType(source, R.id.iv_author_avatar, "field 'ivAuthorAvatar'", ImageView.class);
    target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'tvAuthorName'", TextView.class);
    // The lookup is split into find and cast here so that the plain View can be saved and given a
    // listener as well as typed for the field.
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onViewClicked'");
    target.tvAttention = Utils.castView(view, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    tvAttentionView = view;
    // DebouncingOnClickListener ignores repeated taps that arrive before the main thread
    // re-enables clicks after the first one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four clickable views share this one handler, so onViewClicked must tell them apart
        // by the id of v.
        target.onViewClicked(v);
      }
    });
    target.tvBrowse = Utils.findRequiredViewAsType(source, R.id.tv_browse, "field 'tvBrowse'", TextView.class);
    target.tvLongDesc = Utils.findRequiredViewAsType(source, R.id.tv_long_desc, "field 'tvLongDesc'", TextView.class);
    target.ingredientRv = Utils.findRequiredViewAsType(source, R.id.ingredient_rv, "field 'ingredientRv'", RecyclerView.class);
    target.tvIngredientNum = Utils.findRequiredViewAsType(source, R.id.tv_ingredient_num, "field 'tvIngredientNum'", TextView.class);
    target.cookRv = Utils.findRequiredViewAsType(source, R.id.cook_rv, "field 'cookRv'", RecyclerView.class);
    target.commentRv = Utils.findRequiredViewAsType(source, R.id.comment_rv, "field 'commentRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_contact, "field 'llContact' and method 'onViewClicked'");
    target.llContact = Utils.castView(view, R.id.ll_contact, "field 'llContact'", LinearLayout.class);
    llContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onViewClicked'");
    target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    llCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay, "field 'llPay' and method 'onViewClicked'");
    target.llPay = Utils.castView(view, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    llPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCookStep = Utils.findRequiredViewAsType(source, R.id.tv_cook_step, "field 'tvCookStep'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.tvAllRight = Utils.findRequiredViewAsType(source, R.id.tv_all_right, "field 'tvAllRight'", TextView.class);
    target.tvRemain = Utils.findRequiredViewAsType(source, R.id.tv_remain, "field 'tvRemain'", TextView.class);
    target.tvAuthorId = Utils.findRequiredViewAsType(source, R.id.tv_author_id, "field 'tvAuthorId'", TextView.class);
  }

  /**
   * Clears the target reference before anything else, so a second call hits the
   * IllegalStateException instead of touching a detached fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    RecipeDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
    target.scrollView = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.ivAuthorAvatar = null;
    target.tvAuthorName = null;
    target.tvAttention = null;
    target.tvBrowse = null;
    target.tvLongDesc = null;
    target.ingredientRv = null;
    target.tvIngredientNum = null;
    target.cookRv = null;
    target.commentRv = null;
    target.llContact = null;
    target.llComment = null;
    target.llPay = null;
    target.tvCookStep = null;
    target.tvReply = null;
    target.tvAllRight = null;
    target.tvRemain = null;
    target.tvAuthorId = null;

    // Listeners are removed through the saved views after the fields are nulled, so a late tap
    // cannot reach onViewClicked on a fragment whose view fields are now null.
    tvAttentionView.setOnClickListener(null);
    tvAttentionView = null;
    llContactView.setOnClickListener(null);
    llContactView = null;
    llCommentView.setOnClickListener(null);
    llCommentView = null;
    llPayView.setOnClickListener(null);
    llPayView = null;
  }
}

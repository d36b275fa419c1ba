/*
 * Binds the views for Spell2GroupFragment in the Butter Knife style. The constructor looks up each
 * view in the inflated layout by id and assigns it to the fragment's field. It also attaches
 * debounced click listeners to the three clickable views, all routed to onViewClicked. Those three
 * views are kept here so unbind can detach their listeners after it clears every fragment field.
 * unbind may be called only once.
 */
package com.calnelia.dcw.view.strict.group.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class Spell2GroupFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as already cleared.
   */
  private Spell2GroupFragment target;

  /**
   * The clickable views are kept here so unbind can still remove their listeners after it has
   * nulled the fragment's fields.
   */
  private View rlRulesView;

  private View moreSpellGroupView;

  private View toSpellGroupView;

  @UiThread
  public Spell2GroupFragment_ViewBinding(final Spell2GroupFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has the wrong type; the quoted text
    // names the field in that error.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivGroupStatus = Utils.findRequiredViewAsType(source, R.id.iv_group_status, "field 'ivGroupStatus'", ImageView.class);
    target.tvSpellGroupStatus = Utils.findRequiredViewAsType(source, R.id.tv_spell_group_status, "field 'tvSpellGroupStatus'", TextView.class);
    target.tvNowPeople = Utils.findRequiredViewAsType(source, R.id.tv_now_people, "field 'tvNowPeople'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.spellGroupRecord = Utils.findRequiredViewAsType(source, R.id.spell_group_record, "field 'spellGroupRecord'", RecyclerView.class);
    // The same view serves as both the rlRules field and the click source.
    view = Utils.findRequiredView(source, R.id.rl_rules, "field 'rlRules' and method 'onViewClicked'");
    target.rlRules = Utils.castView(view, R.id.rl_rules, "field 'rlRules'", RelativeLayout.class);
    rlRulesView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_spell_group, "field 'tvMoreSpellGroup' and method 'onViewClicked'");
    target.tvMoreSpellGroup = Utils.castView(view, R.id.tv_more_spell_group, "field 'tvMoreSpellGroup'", TextView.class);
    moreSpellGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_spell_group, "field 'tvToSpellGroup' and method 'onViewClicked'");
    target.tvToSpellGroup = Utils.castView(view, R.id.tv_to_spell_group, "field 'tvToSpellGroup'", TextView.class);
    toSpellGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llToSpellGroup = Utils.findRequiredViewAsType(source, R.id.ll_to_spell_group, "field 'llToSpellGroup'", LinearLayout.class);
    target.webDetail = Utils.findRequiredViewAsType(source, R.id.web_detail, "field 'webDetail'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Spell2GroupFragment target = this.target;
    // A second unbind throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvName = null;
    target.tvPrice = null;
    target.recyclerView = null;
    target.ivGroupStatus = null;
    target.tvSpellGroupStatus = null;
    target.tvNowPeople = null;
    target.tvEndTime = null;
    target.spellGroupRecord = null;
    target.rlRules = null;
    target.tvMoreSpellGroup = null;
    target.tvToSpellGroup = null;
    target.llToSpellGroup = null;
    target.webDetail = null;

    // Removing the listeners stops the views from holding the fragment through the click lambdas.
    rlRulesView.setOnClickListener(null);
    rlRulesView = null;
    moreSpellGroupView.setOnClickListener(null);
    moreSpellGroupView = null;
    toSpellGroupView.setOnClickListener(null);
    toSpellGroupView = null;
  }
}

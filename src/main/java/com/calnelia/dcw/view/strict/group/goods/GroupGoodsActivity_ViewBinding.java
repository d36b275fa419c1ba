/*
 * Binds GroupGoodsActivity's annotated view fields by id and wires the back, share and
 * bonus-record views to its onViewClicked. Each lookup is a required one, so a missing id or a
 * view of the wrong type fails during construction, with a message naming the field. unbind clears
 * every field and click listener and may run only once.
 */
package com.calnelia.dcw.view.strict.group.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class GroupGoodsActivity_ViewBinding implements Unbinder {
  private GroupGoodsActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View ivBackView;

  private View ivShareView;

  private View tvBonusRecordView;

  @UiThread
  public GroupGoodsActivity_ViewBinding(GroupGoodsActivity target) {
    // Searches the whole window through its decor view, so the activity's content must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupGoodsActivity_ViewBinding(final GroupGoodsActivity target, View source) {
    this.target = target;

    View view;
    // mTopView is bound as a plain View, with no cast.
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
    // The back view is looked up once and serves both as the ivBack field and as the click source;
    // the message names both uses.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Clicks pass through Butterknife's DebouncingOnClickListener, which drops a click that
    // arrives while a previous one is still pending, then go to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivSpell = Utils.findRequiredViewAsType(source, R.id.iv_spell, "field 'ivSpell'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bonus_record, "field 'tvBonusRecord' and method 'onViewClicked'");
    target.tvBonusRecord = Utils.castView(view, R.id.tv_bonus_record, "field 'tvBonusRecord'", TextView.class);
    tvBonusRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.mLlRecyclerview = Utils.findRequiredViewAsType(source, R.id.ll_recyclerview, "field 'mLlRecyclerview'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupGoodsActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mLlTop = null;
    target.ivBack = null;
    target.ivBg = null;
    target.ivSpell = null;
    target.ivShare = null;
    target.tvBonusRecord = null;
    target.tabLayout = null;
    target.recyclerView = null;
    target.viewPager = null;
    target.mLlRecyclerview = null;

    // Removing the listeners stops the kept views from calling back into the activity after
    // unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    tvBonusRecordView.setOnClickListener(null);
    tvBonusRecordView = null;
  }
}

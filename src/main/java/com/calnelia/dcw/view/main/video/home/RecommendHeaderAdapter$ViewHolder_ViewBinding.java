/*
 * Binds the eight fields of the recommend header's view holder to views found by ID under a source
 * view, and unbind clears them again. Construction must come before unbind, and unbind may be
 * called only once.
 */
package com.calnelia.dcw.view.main.video.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class RecommendHeaderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared on the first unbind. A second call sees null and throws.
   */
  private RecommendHeaderAdapter.ViewHolder target;

  @UiThread
  public RecommendHeaderAdapter$ViewHolder_ViewBinding(RecommendHeaderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView has no class argument here because the field is declared as a plain View.
    // It still throws if the ID is missing.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    // Both radio buttons and their group are bound as typed views. A view of a different class
    // under these IDs makes construction throw.
    target.rbCrowdFunding = Utils.findRequiredViewAsType(source, R.id.rb_crowd_funding, "field 'rbCrowdFunding'", RadioButton.class);
    target.rbPreheating = Utils.findRequiredViewAsType(source, R.id.rb_preheating, "field 'rbPreheating'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendHeaderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.tvName = null;
    target.tvChange = null;
    target.tvMore = null;
    target.ivMore = null;
    target.rbCrowdFunding = null;
    target.rbPreheating = null;
    target.radioGroup = null;
  }
}

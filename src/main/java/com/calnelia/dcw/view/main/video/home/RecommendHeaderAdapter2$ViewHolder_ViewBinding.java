/*
 * Binds the seven header views of an inflated row into a RecommendHeaderAdapter2.ViewHolder, and
 * releases them again. The constructor looks up each view by id. It fails with a message naming
 * the field if a view is missing or has the wrong type. unbind() nulls the same fields and may run
 * only once per binding.
 */
package com.calnelia.dcw.view.main.video.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class RecommendHeaderAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private RecommendHeaderAdapter2.ViewHolder target;

  @UiThread
  public RecommendHeaderAdapter2$ViewHolder_ViewBinding(RecommendHeaderAdapter2.ViewHolder target,
      View source) {
    this.target = target;

    // A plain View lookup with no cast, because the field is declared as View.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    target.rbCrowdFunding = Utils.findRequiredViewAsType(source, R.id.rb_crowd_funding, "field 'rbCrowdFunding'", RadioButton.class);
    target.rbPreheating = Utils.findRequiredViewAsType(source, R.id.rb_preheating, "field 'rbPreheating'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendHeaderAdapter2.ViewHolder target = this.target;
    // A second unbind() finds target already null and throws, so each binding is released once at
    // most.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a failure partway through still leaves the binding
    // marked as released.
    this.target = null;

    target.view = null;
    target.tvName = null;
    target.tvChange = null;
    target.llMore = null;
    target.rbCrowdFunding = null;
    target.rbPreheating = null;
    target.radioGroup = null;
  }
}

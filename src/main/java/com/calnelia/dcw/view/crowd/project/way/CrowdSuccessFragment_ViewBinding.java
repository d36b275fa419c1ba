/*
 * Binds and releases the three view fields the fragment declares with @BindView: the constructor
 * looks each one up in the inflated layout by id and type, and unbind sets them back to null.
 */
package com.calnelia.dcw.view.crowd.project.way;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

/**
 * 此类由注解处理器生成，不要手动改动
 */
public class CrowdSuccessFragment_ViewBinding implements Unbinder {
  private CrowdSuccessFragment target;

  @UiThread
  public CrowdSuccessFragment_ViewBinding(CrowdSuccessFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and names the field in the message.
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mConfirm = Utils.findRequiredViewAsType(source, R.id.look, "field 'mConfirm'", Button.class);
    target.mIvLand = Utils.findRequiredViewAsType(source, R.id.iv_land, "field 'mIvLand'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrowdSuccessFragment target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTime = null;
    target.mConfirm = null;
    target.mIvLand = null;
  }
}

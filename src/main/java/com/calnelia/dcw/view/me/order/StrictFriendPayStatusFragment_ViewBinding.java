/*
 * Binding class that assigns the fragment's seven views by looking up each id in the given root
 * view, and sets them back to null on unbind. findRequiredViewAsType throws if an id is missing or
 * the view has a different type, so the layout must contain every one of these ids with a matching
 * widget type.
 */
package com.calnelia.dcw.view.me.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class StrictFriendPayStatusFragment_ViewBinding implements Unbinder {
  private StrictFriendPayStatusFragment target;

  @UiThread
  public StrictFriendPayStatusFragment_ViewBinding(StrictFriendPayStatusFragment target,
      View source) {
    // Kept so that unbind knows which fragment's fields to clear.
    this.target = target;

    target.mTvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'mTvPayStatus'", TextView.class);
    target.mTvPayDesc = Utils.findRequiredViewAsType(source, R.id.tv_pay_desc, "field 'mTvPayDesc'", TextView.class);
    target.mTvRealMoney = Utils.findRequiredViewAsType(source, R.id.tv_real_money, "field 'mTvRealMoney'", TextView.class);
    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
    target.mTvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'mTvPayWay'", TextView.class);
    target.mIvPayStatus = Utils.findRequiredViewAsType(source, R.id.iv_pay_status, "field 'mIvPayStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StrictFriendPayStatusFragment target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a later unbind hits the check
    // above.
    this.target = null;

    target.mTvPayStatus = null;
    target.mTvPayDesc = null;
    target.mTvRealMoney = null;
    target.mTvOrderNum = null;
    target.mTvCreateTime = null;
    target.mTvPayWay = null;
    target.mIvPayStatus = null;
  }
}

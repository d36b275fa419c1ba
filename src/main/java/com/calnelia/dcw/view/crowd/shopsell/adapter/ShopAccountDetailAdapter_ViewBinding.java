/*
 * Butter Knife binding for ShopAccountDetailAdapter. The constructor finds the picture, name, date
 * and money views in the given view and assigns them to the adapter's fields. unbind sets all four
 * fields back to null and drops its target, so it can run only once.
 */
package com.calnelia.dcw.view.crowd.shopsell.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class ShopAccountDetailAdapter_ViewBinding implements Unbinder {
  private ShopAccountDetailAdapter target;

  @UiThread
  public ShopAccountDetailAdapter_ViewBinding(ShopAccountDetailAdapter target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or has a different view type.
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopAccountDetailAdapter target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPic = null;
    target.mTvName = null;
    target.mTvDate = null;
    target.mTvMoney = null;
  }
}

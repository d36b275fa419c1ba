/*
 * Binds MineRewardGroupedAdapter's six view fields to views found by id in the source view:
 * resource, group time, money, status, right-hand layout and business type. All six are nulled on
 * unbind.
 */
package com.calnelia.dcw.view.strict.group.goods.reward;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class MineRewardGroupedAdapter_ViewBinding implements Unbinder
{
    private MineRewardGroupedAdapter target;

    @UiThread
    public MineRewardGroupedAdapter_ViewBinding(MineRewardGroupedAdapter target, View source)
    {
      this.target = target;

        // Each lookup is required: if any id is missing from the source view or has another view
        // type, binding fails at that line.
        target.mTvResource = Utils.findRequiredViewAsType(source,R.id.tv_resource, "field 'mTvResource'", TextView.class);
        target.mTvGroupTime = Utils.findRequiredViewAsType(source,R.id.tv_group_time, "field 'mTvGroupTime'", TextView.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source,R.id.tv_money, "field 'mTvMoney'", TextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source,R.id.tv_status, "field 'mTvStatus'", TextView.class);
        target.mLlRight = Utils.findRequiredViewAsType(source,R.id.ll_right, "field 'mLlRight'", LinearLayout.class);
        target.mTvBusinessType = Utils.findRequiredViewAsType(source,R.id.tv_business_type, "field 'mTvBusinessType'", TextView.class);
    }

  @Override
  @CallSuper
  public void unbind()
  {
    MineRewardGroupedAdapter target = this.target;
    // The target is cleared before the fields, so a repeated unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
    
    target.mTvResource = null;
    target.mTvGroupTime = null;
    target.mTvMoney = null;
    target.mTvStatus = null;
    target.mLlRight = null;
    target.mTvBusinessType = null;
  }
}

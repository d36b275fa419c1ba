/*
 * Binds seven views of DodingsMainRecommendFragment2 by resource id when it is constructed, and
 * sets them back to null in unbind. Each lookup is required, so the layout must contain every id
 * with the matching view class. The binding holds the fragment until unbind, and a second unbind
 * throws IllegalStateException.
 */
package com.calnelia.dcw.view.main.doings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DodingsMainRecommendFragment2_ViewBinding implements Unbinder {
  private DodingsMainRecommendFragment2 target;

  @UiThread
  public DodingsMainRecommendFragment2_ViewBinding(DodingsMainRecommendFragment2 target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or of another class, and puts the
    // quoted field name into that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    target.mFlReward = Utils.findRequiredViewAsType(source, R.id.fl_reward, "field 'mFlReward'", FrameLayout.class);
    target.mIvMoney = Utils.findRequiredViewAsType(source, R.id.iv_money, "field 'mIvMoney'", ImageView.class);
    target.mLlSearchTop = Utils.findRequiredViewAsType(source, R.id.ll_search_top, "field 'mLlSearchTop'", LinearLayout.class);
    target.mIvReward = Utils.findRequiredViewAsType(source, R.id.iv_reward, "field 'mIvReward'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DodingsMainRecommendFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat call fail at the check above.
    this.target = null;

    target.recyclerView = null;
    target.smartRefresh = null;
    target.mTopView = null;
    target.mFlReward = null;
    target.mIvMoney = null;
    target.mLlSearchTop = null;
    target.mIvReward = null;
  }
}

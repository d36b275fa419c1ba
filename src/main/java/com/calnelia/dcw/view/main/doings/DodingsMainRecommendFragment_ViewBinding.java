// Generated code from Butter Knife. Do not modify!
package com.calnelia.dcw.view.main.doings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.calnelia.dcw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binder for five views. Unlike the variant with the 3 suffix, it never looks up
 * iv_reward. unbind clears the same five fields.
 */
public class DodingsMainRecommendFragment_ViewBinding implements Unbinder {
  private DodingsMainRecommendFragment target;

  @UiThread
  public DodingsMainRecommendFragment_ViewBinding(DodingsMainRecommendFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    // top_view is bound as a plain View with no type check.
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    target.mFlReward = Utils.findRequiredViewAsType(source, R.id.fl_reward, "field 'mFlReward'", FrameLayout.class);
    target.mIvMoney = Utils.findRequiredViewAsType(source, R.id.iv_money, "field 'mIvMoney'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DodingsMainRecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, the binder cannot be reused: a second unbind throws.
    this.target = null;

    target.recyclerView = null;
    target.smartRefresh = null;
    target.mTopView = null;
    target.mFlReward = null;
    target.mIvMoney = null;
  }
}

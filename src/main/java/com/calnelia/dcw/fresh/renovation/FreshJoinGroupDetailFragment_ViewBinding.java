/*
 * Looks up seven views of a FreshJoinGroupDetailFragment by resource id when constructed and
 * assigns them to its annotated fields; unbind later sets all seven fields to null.
 */
package com.calnelia.dcw.fresh.renovation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.loading.LoadingSpellNew;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FreshJoinGroupDetailFragment_ViewBinding implements Unbinder {
  private FreshJoinGroupDetailFragment target;

  @UiThread
  public FreshJoinGroupDetailFragment_ViewBinding(FreshJoinGroupDetailFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is of another
    // class, so a layout without any of these ids fails here rather than later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.llQualificationContainer = Utils.findRequiredViewAsType(source, R.id.ll_qualification_container, "field 'llQualificationContainer'", LinearLayout.class);
    target.rlQualification = Utils.findRequiredViewAsType(source, R.id.rl_qualification, "field 'rlQualification'", RelativeLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mLoadingSpell = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingSpell'", LoadingSpellNew.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshJoinGroupDetailFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call; the fragment's view
    // fields are null afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefresh = null;
    target.llQualificationContainer = null;
    target.rlQualification = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.mLoadingSpell = null;
  }
}

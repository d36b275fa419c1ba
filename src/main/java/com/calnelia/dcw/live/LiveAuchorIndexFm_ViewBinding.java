/*
 * Wires LiveAuchorIndexFm to its layout. The constructor finds each required view under the source
 * root and stores it in the fragment's fields. It also routes clicks on the user icon, follow
 * button and back button to the fragment's onViewClicked through debounced listeners. The three
 * clicked views are kept here as well, so unbind can detach their listeners. The constructor runs
 * before unbind; unbind clears the fragment's fields and this binding's own references, and a
 * second call throws.
 */
package com.calnelia.dcw.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveAuchorIndexFm_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. It is set in the constructor and nulled by unbind, which uses that null
   * to detect a repeat call.
   */
  private LiveAuchorIndexFm target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View viewUserIcon;

  private View viewLiveFollow;

  private View viewTvBack;

  @UiThread
  public LiveAuchorIndexFm_ViewBinding(final LiveAuchorIndexFm target, View source) {
    this.target = target;

    View view;
    target.mLayoutFm = Utils.findRequiredViewAsType(source, R.id.layout_fm, "field 'mLayoutFm'", ImageView.class);
    // The user icon is needed both as a field and as a click source, so it is fetched once as a
    // plain View, cast for the field, and then reused for the listener.
    view = Utils.findRequiredView(source, R.id.user_icon, "field 'mUserIcon' and method 'onViewClicked'");
    target.mUserIcon = Utils.castView(view, R.id.user_icon, "field 'mUserIcon'", ImageView.class);
    viewUserIcon = view;
    // DebouncingOnClickListener passes a click on to doClick only when no other debounced click is
    // pending, so rapid repeated taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvNumb = Utils.findRequiredViewAsType(source, R.id.tv_numb, "field 'mTvNumb'", TextView.class);
    target.mLayoutUser = Utils.findRequiredViewAsType(source, R.id.layout_user, "field 'mLayoutUser'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.live_follow, "field 'mLiveFollow' and method 'onViewClicked'");
    target.mLiveFollow = Utils.castView(view, R.id.live_follow, "field 'mLiveFollow'", TextView.class);
    viewLiveFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvLivetime = Utils.findRequiredViewAsType(source, R.id.tv_livetime, "field 'mTvLivetime'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    // The back view has no field in the fragment. It is looked up only to attach the click
    // handler, which is why the description string names just the method.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveAuchorIndexFm target = this.target;
    // A second call finds target already null and fails, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutFm = null;
    target.mUserIcon = null;
    target.mTvName = null;
    target.mTvNumb = null;
    target.mLayoutUser = null;
    target.mLiveFollow = null;
    target.mTvLivetime = null;
    target.mRecyclerView = null;
    target.mSmartRefresh = null;
    target.mTopView = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous listeners that point back to the fragment.
    viewUserIcon.setOnClickListener(null);
    viewUserIcon = null;
    viewLiveFollow.setOnClickListener(null);
    viewLiveFollow = null;
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
  }
}

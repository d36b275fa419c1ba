/*
 * Connects a FreshSearchAddressActivity to its search field, cancel button, result list and title
 * container, and disconnects it later. Taps on cancel are forwarded to onViewClicked. unbind nulls
 * the four fields and removes that listener, and it may run only once.
 */
package com.calnelia.dcw.fresh.renovation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshSearchAddressActivity_ViewBinding implements Unbinder {
  private FreshSearchAddressActivity target;

  private View clickView;

  @UiThread
  public FreshSearchAddressActivity_ViewBinding(FreshSearchAddressActivity target) {
    // The one-argument form looks up views in the activity window's decor view, so setContentView
    // must have run before it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreshSearchAddressActivity_ViewBinding(final FreshSearchAddressActivity target,
      View source) {
    this.target = target;

    View view;
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", EditText.class);
    // The cancel view is looked up once and serves as both the field and the click target.
    view = Utils.findRequiredView(source, R.id.tv_cacel, "field 'mTvCacel' and method 'onViewClicked'");
    target.mTvCacel = Utils.castView(view, R.id.tv_cacel, "field 'mTvCacel'", TextView.class);
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlTitleContainer = Utils.findRequiredViewAsType(source, R.id.ll_title_container, "field 'mLlTitleContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshSearchAddressActivity target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtSearch = null;
    target.mTvCacel = null;
    target.mRecyclerView = null;
    target.mLlTitleContainer = null;

    // Removing the listener stops cancel taps that arrive after unbind from reaching the activity.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}

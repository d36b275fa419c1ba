/*
 * Binds the six views of LivePublishIntroduceFm's layout to its fields and sends clicks on cancel
 * and confirm to its onViewClicked, which tells them apart by view id. Lookups fail with the
 * field's name if a view is missing or has the wrong type. unbind clears the fields, removes both
 * listeners, and throws if called twice.
 */
package com.calnelia.dcw.live.auchorcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class LivePublishIntroduceFm_ViewBinding implements Unbinder {
  private LivePublishIntroduceFm target;

  /**
   * Cancel and confirm views are held here so their listeners can be removed after the fragment's
   * fields are cleared.
   */
  private View mTvCancelView;

  private View mTvQureView;

  @UiThread
  public LivePublishIntroduceFm_ViewBinding(LivePublishIntroduceFm target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    mTvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qure, "field 'mTvQure' and method 'onViewClicked'");
    target.mTvQure = Utils.castView(view, R.id.tv_qure, "field 'mTvQure'", TextView.class);
    mTvQureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLayoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'mLayoutHead'", LinearLayout.class);
    // The edit view must be an EditText, because the fragment attaches its text watcher to it.
    target.mEdit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'mEdit'", EditText.class);
    target.mTvIntorduceLenght = Utils.findRequiredViewAsType(source, R.id.tv_intorduceLenght, "field 'mTvIntorduceLenght'", TextView.class);
    target.mTvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'mTvLimit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePublishIntroduceFm target = this.target;
    // A second unbind throws here instead of failing on the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCancel = null;
    target.mTvQure = null;
    target.mLayoutHead = null;
    target.mEdit = null;
    target.mTvIntorduceLenght = null;
    target.mTvLimit = null;

    // Removing the listeners stops clicks from reaching a fragment whose fields are now null.
    mTvCancelView.setOnClickListener(null);
    mTvCancelView = null;
    mTvQureView.setOnClickListener(null);
    mTvQureView = null;
  }
}

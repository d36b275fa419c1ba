/*
 * Finds the report fragment's four views (report label, length counter, reason input and upload
 * image) in the given root view and assigns them to its fields. unbind clears every one of them,
 * and it may be called once only.
 */
package com.calnelia.dcw.view.main.point;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class VideoReportFragment_ViewBinding implements Unbinder {
  private VideoReportFragment target;

  @UiThread
  public VideoReportFragment_ViewBinding(VideoReportFragment target, View source) {
    this.target = target;

    // Each lookup throws at bind time if its ID is missing from the layout or the view is of
    // another type, so a layout change fails early rather than on first use.
    target.mTvReport = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'mTvReport'", TextView.class);
    target.mTvNumLimit = Utils.findRequiredViewAsType(source, R.id.tv_num_limit, "field 'mTvNumLimit'", TextView.class);
    target.mEdtReason = Utils.findRequiredViewAsType(source, R.id.edt_reason, "field 'mEdtReason'", EditText.class);
    target.mIvUpload = Utils.findRequiredViewAsType(source, R.id.iv_upload, "field 'mIvUpload'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoReportFragment target = this.target;
    // A second unbind throws IllegalStateException because the first call has already set the
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvReport = null;
    target.mTvNumLimit = null;
    target.mEdtReason = null;
    target.mIvUpload = null;
  }
}

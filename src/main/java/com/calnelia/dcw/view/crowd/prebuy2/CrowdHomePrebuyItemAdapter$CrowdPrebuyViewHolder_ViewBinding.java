/*
 * ButterKnife binder that fills the view fields of a CrowdPrebuyViewHolder from a root view and
 * clears them again. The constructor looks up each id under source with
 * Utils.findRequiredViewAsType, which throws when a view is missing or of the wrong type, and
 * stores each result in the holder's package-visible field. unbind may run only once: it clears
 * its own target reference first and throws IllegalStateException on a second call, then sets
 * every bound field to null. These are the same fields CrowdHomePrebuyItemAdapter reads when it
 * binds rows.
 */
package com.calnelia.dcw.view.crowd.prebuy2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.textview.AutoFitTextView;

public class CrowdHomePrebuyItemAdapter$CrowdPrebuyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it becomes null after unbind, which is how a repeated unbind is detected.
   */
  private CrowdHomePrebuyItemAdapter.CrowdPrebuyViewHolder target;

  @UiThread
  public CrowdHomePrebuyItemAdapter$CrowdPrebuyViewHolder_ViewBinding(CrowdHomePrebuyItemAdapter.CrowdPrebuyViewHolder target, View source) {
    // The string arguments name the field for the error message raised when a required view cannot
    // be found or cast.
    this.target = target;

    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvNumb = Utils.findRequiredViewAsType(source, R.id.tv_numb, "field 'mTvNumb'", TextView.class);
    target.mTvCycleDay = Utils.findRequiredViewAsType(source, R.id.tv_cycle_day, "field 'mTvCycleDay'", TextView.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
    target.mTvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'mTvHour'", TextView.class);
    target.mTvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'mTvSecond'", TextView.class);
    target.mTvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'mTvMinute'", TextView.class);
    target.mLayoutTiem = Utils.findRequiredViewAsType(source, R.id.layout_tiem, "field 'mLayoutTiem'", LinearLayout.class);
    // tv_price is cast to the app's AutoFitTextView, so the view with that id in the layout must
    // be of that class.
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", AutoFitTextView.class);
    target.mTvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mProgressNumb = Utils.findRequiredViewAsType(source, R.id.progress_numb, "field 'mProgressNumb'", TextView.class);
    target.mTvDateTag = Utils.findRequiredViewAsType(source, R.id.tv_date_tag, "field 'mTvDateTag'", TextView.class);
    target.mLayoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'mLayoutProgress'", RelativeLayout.class);
    target.mLlTimeContainer = Utils.findRequiredViewAsType(source, R.id.ll_time_container, "field 'mLlTimeContainer'", LinearLayout.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'mCardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrowdHomePrebuyItemAdapter.CrowdPrebuyViewHolder target = this.target;
    // Reads the target into a local and clears the field before nulling views, so a second unbind
    // always hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, adapter code that dereferences the holder's views, such as
    // mCardView in bindItem, would throw NullPointerException.
    target.mIvImage = null;
    target.mTvTitle = null;
    target.mTvNumb = null;
    target.mTvCycleDay = null;
    target.mTvDay = null;
    target.mTvHour = null;
    target.mTvSecond = null;
    target.mTvMinute = null;
    target.mLayoutTiem = null;
    target.mTvPrice = null;
    target.mTvBuy = null;
    target.mProgress = null;
    target.mProgressNumb = null;
    target.mTvDateTag = null;
    target.mLayoutProgress = null;
    target.mLlTimeContainer = null;
    target.mCardView = null;
  }
}

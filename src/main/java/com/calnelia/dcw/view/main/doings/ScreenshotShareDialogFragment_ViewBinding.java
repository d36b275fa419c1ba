/*
 * Connects the dialog's four share icons to its fields and click handler, and undoes that link on
 * unbind. The constructor finds each icon in the inflated source view and fails if it is absent or
 * not an ImageView. It then stores the icon in the target field, keeps its own reference for later
 * cleanup, and installs a debouncing listener that forwards the tap to onViewClicked. unbind can
 * run only once: it nulls the target, the icon fields and the listeners, and a second call throws
 * IllegalStateException.
 */
package com.calnelia.dcw.view.main.doings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class ScreenshotShareDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null marks the bindings as cleared.
   */
  private ScreenshotShareDialogFragment target;

  /**
   * Own references to the clickable views, so unbind can still remove their listeners after the
   * target's fields are nulled.
   */
  private View circleClickView;
  private View wechatClickView;
  private View sinaClickView;
  private View qqClickView;

  @UiThread
  public ScreenshotShareDialogFragment_ViewBinding(final ScreenshotShareDialogFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_circle, "field 'ivCircle' and method 'onViewClicked'");
    target.ivCircle = Utils.castView(view, R.id.iv_circle, "field 'ivCircle'", ImageView.class);
    circleClickView = view;
    // The debouncing listener ignores a quick second tap, so a double tap does not start two
    // shares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat' and method 'onViewClicked'");
    target.ivWechat = Utils.castView(view, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    wechatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sina, "field 'ivSina' and method 'onViewClicked'");
    target.ivSina = Utils.castView(view, R.id.iv_sina, "field 'ivSina'", ImageView.class);
    sinaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "field 'ivQq' and method 'onViewClicked'");
    target.ivQq = Utils.castView(view, R.id.iv_qq, "field 'ivQq'", ImageView.class);
    qqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreenshotShareDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCircle = null;
    target.ivWechat = null;
    target.ivSina = null;
    target.ivQq = null;

    // Removing the listeners drops the anonymous classes that hold the target, so a view that
    // stays alive no longer reaches the fragment.
    circleClickView.setOnClickListener(null);
    circleClickView = null;
    wechatClickView.setOnClickListener(null);
    wechatClickView = null;
    sinaClickView.setOnClickListener(null);
    sinaClickView = null;
    qqClickView.setOnClickListener(null);
    qqClickView = null;
  }
}

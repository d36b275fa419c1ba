/*
 * Binds the fill-in-address dialog's views to the fragment's fields and sends clicks on the close
 * image, region text, save button and right arrow image to its onViewClicked. iv_right has no
 * field, so it is found only as a click source, without a cast. Each clickable view is also kept
 * privately so unbind can remove its listener after nulling the fragment's fields. A second unbind
 * throws.
 */
package com.calnelia.dcw.view.me.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FillInAddressDialogFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; null after unbind.
   */
  private FillInAddressDialogFragment target;

  private View viewIvClose;

  private View viewEtRemark;

  private View viewBtnSave;

  /**
   * Kept only to detach the listener, since the fragment has no field for this view.
   */
  private View viewIvRight;

  /**
   * The source is the view the fragment inflated. All ids must exist under it or construction
   * fails.
   */
  @UiThread
  public FillInAddressDialogFragment_ViewBinding(final FillInAddressDialogFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // Bound as a TextView and made clickable, so tapping it opens the region chooser instead of
    // editing text.
    view = Utils.findRequiredView(source, R.id.et_remark, "field 'etRemark' and method 'onViewClicked'");
    target.etRemark = Utils.castView(view, R.id.et_remark, "field 'etRemark'", TextView.class);
    viewEtRemark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Looked up without a type because only the click is wanted.
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
    viewIvRight = view;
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
    FillInAddressDialogFragment target = this.target;
    // Guards against unbinding twice, which would otherwise fail on the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.etName = null;
    target.etPhone = null;
    target.etRemark = null;
    target.etAddress = null;
    target.btnSave = null;

    // Listeners are removed through the saved views because the fragment's fields are already
    // null.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewEtRemark.setOnClickListener(null);
    viewEtRemark = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
  }
}

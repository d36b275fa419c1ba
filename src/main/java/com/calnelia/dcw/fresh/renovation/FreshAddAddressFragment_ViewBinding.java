/*
 * Connects the add-address fragment's fields to the views in its layout and sends clicks from the
 * province, location, confirm and choose-store views to the fragment's single click method. The
 * constructor looks up each view by id, casts it to the field's type and keeps the four clickable
 * views in fields of its own. unbind later nulls every fragment field and removes those listeners,
 * and it may run only once.
 */
package com.calnelia.dcw.fresh.renovation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshAddAddressFragment_ViewBinding implements Unbinder {
  private FreshAddAddressFragment target;

  /**
   * These four views are kept only so that unbind can detach the listeners set on them.
   */
  private View provinceClickView;
  private View locationClickView;
  private View confirmClickView;
  private View chooseStoreClickView;

  /**
   * Every lookup here is required, so a layout that lacks any of these ids fails when the binding
   * is built. Without that check, the fragment would hit a null field later.
   */
  @UiThread
  public FreshAddAddressFragment_ViewBinding(final FreshAddAddressFragment target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.man = Utils.findRequiredViewAsType(source, R.id.man, "field 'man'", RadioButton.class);
    target.women = Utils.findRequiredViewAsType(source, R.id.women, "field 'women'", RadioButton.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    // The view is looked up as a plain View first so it can both be cast into the field and
    // receive the click listener below.
    view = Utils.findRequiredView(source, R.id.province, "field 'mllProvince' and method 'click'");
    target.mllProvince = Utils.castView(view, R.id.province, "field 'mllProvince'", LinearLayout.class);
    provinceClickView = view;
    // The listener debounces rapid repeat clicks. All four listeners forward the clicked view to
    // target.click, which has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.location, "field 'location' and method 'click'");
    target.location = Utils.castView(view, R.id.location, "field 'location'", LinearLayout.class);
    locationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'click'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", Button.class);
    confirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    // These text, house-number and checkbox views only receive references and get no listeners.
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mPoiName = Utils.findRequiredViewAsType(source, R.id.poiName, "field 'mPoiName'", TextView.class);
    target.mTvHouseNumber = Utils.findRequiredViewAsType(source, R.id.tv_house_number, "field 'mTvHouseNumber'", EditText.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_store, "field 'mLlChooseStore' and method 'click'");
    target.mLlChooseStore = Utils.castView(view, R.id.ll_choose_store, "field 'mLlChooseStore'", LinearLayout.class);
    chooseStoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  /**
   * The target reference is cleared first, so a second call finds it null and throws. The method
   * then drops every view reference held by the fragment and detaches the four listeners, so those
   * views no longer point back at the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    FreshAddAddressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.man = null;
    target.women = null;
    target.phone = null;
    target.mllProvince = null;
    target.location = null;
    target.mConfirm = null;
    target.mAddress = null;
    target.mPoiName = null;
    target.mTvHouseNumber = null;
    target.mCheckBox = null;
    target.mLlChooseStore = null;

    provinceClickView.setOnClickListener(null);
    provinceClickView = null;
    locationClickView.setOnClickListener(null);
    locationClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
    chooseStoreClickView.setOnClickListener(null);
    chooseStoreClickView = null;
  }
}

/*
 * Connects FreshEditAddressFragment to its layout. The constructor finds each required view by id,
 * stores it in the fragment's bound fields, and routes clicks on the province, location and
 * confirm views to the fragment's click method through debouncing listeners. unbind undoes this:
 * it clears the fields and removes the three listeners, and it can run only once.
 */
package com.calnelia.dcw.fresh.mine.address;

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

public class FreshEditAddressFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null also marks the bindings as
   * cleared.
   */
  private FreshEditAddressFragment target;

  /**
   * The three clickable views are kept so unbind can remove their listeners once the fragment's
   * fields are cleared.
   */
  private View provinceView;

  private View locationView;

  private View confirmView;

  @UiThread
  public FreshEditAddressFragment_ViewBinding(FreshEditAddressFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has a different view
    // type, so the layout must contain every one of these views.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.man = Utils.findRequiredViewAsType(source, R.id.man, "field 'man'", RadioButton.class);
    target.women = Utils.findRequiredViewAsType(source, R.id.women, "field 'women'", RadioButton.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    // Each clickable view is looked up once and then cast, so the same View instance gets both the
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.province, "field 'mllProvince' and method 'click'");
    target.mllProvince = Utils.castView(view, R.id.province, "field 'mllProvince'", LinearLayout.class);
    provinceView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a fast double tap
    // calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.location, "field 'location' and method 'click'");
    target.location = Utils.castView(view, R.id.location, "field 'location'", LinearLayout.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.detailAddress = Utils.findRequiredViewAsType(source, R.id.detail_address, "field 'detailAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'click'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mShop = Utils.findRequiredViewAsType(source, R.id.shop, "field 'mShop'", TextView.class);
    target.mDefaultAddress = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mDefaultAddress'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshEditAddressFragment target = this.target;
    // A second unbind throws instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.man = null;
    target.women = null;
    target.phone = null;
    target.mllProvince = null;
    target.location = null;
    target.detailAddress = null;
    target.mConfirm = null;
    target.mAddress = null;
    target.mShop = null;
    target.mDefaultAddress = null;

    // Removing the listeners means the views no longer reach the fragment through them.
    provinceView.setOnClickListener(null);
    provinceView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}

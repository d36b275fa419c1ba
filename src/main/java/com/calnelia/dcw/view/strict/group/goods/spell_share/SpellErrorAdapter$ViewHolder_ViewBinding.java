/*
 * Generated binding for the error row's view holder. The constructor finds four required views by
 * id and assigns them to the holder's fields, and unbind nulls the same fields. The holder's
 * constructor creates this binding through ButterKnife.bind, so the fields are set as soon as the
 * holder exists.
 */
package com.calnelia.dcw.view.strict.group.goods.spell_share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class SpellErrorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SpellErrorAdapter.ViewHolder target;

  @UiThread
  public SpellErrorAdapter$ViewHolder_ViewBinding(SpellErrorAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the view is absent from the layout or is not of the stated type.
    target.imageBackground = Utils.findRequiredViewAsType(source, R.id.image_background, "field 'imageBackground'", ImageView.class);
    target.errorDesc = Utils.findRequiredViewAsType(source, R.id.error_desc, "field 'errorDesc'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", Button.class);
    target.networkErrorContainer = Utils.findRequiredViewAsType(source, R.id.network_error_container, "field 'networkErrorContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpellErrorAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBackground = null;
    target.errorDesc = null;
    target.refresh = null;
    target.networkErrorContainer = null;
  }
}

/*
 * Connects a StrictPublicizeAdapter.ViewHolder to its item layout with ButterKnife. The
 * constructor looks up the image view and the card view by id and stores them in the holder.
 * unbind clears both fields again and can run only once.
 */
package com.calnelia.dcw.view.strict.home_update;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class StrictPublicizeAdapter$ViewHolder_ViewBinding implements Unbinder {
    private StrictPublicizeAdapter.ViewHolder target;

    @UiThread
    public StrictPublicizeAdapter$ViewHolder_ViewBinding(StrictPublicizeAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if source has no view with that id, or if the view has a different
        // type. The quoted string names the field in that error message.
        target.ivPublicize = Utils.findRequiredViewAsType(source, R.id.iv_publicize, "field 'ivPublicize'", ImageView.class);
        target.cardContainer = Utils.findRequiredViewAsType(source, R.id.card_container, "field 'cardContainer'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StrictPublicizeAdapter.ViewHolder target = this.target;
        // A second unbind finds the target already cleared and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPublicize = null;
        target.cardContainer = null;
    }
}

/*
 * Binds a recommendation list item's image, name, prices and add button to the holder's fields.
 * unbind clears them and may run only once, since a null target marks the bindings as cleared.
 */
package com.calnelia.dcw.fresh.home.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.textview.ElideTextView;

public class FreshGuessULikeAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FreshGuessULikeAdapter.ViewHolder target;

    @UiThread
    public FreshGuessULikeAdapter$ViewHolder_ViewBinding(FreshGuessULikeAdapter.ViewHolder target, View source) {
        this.target = target;

        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        // The old price is bound as an ElideTextView, so the layout must use that view type for
        // this id.
        target.oldPrice = Utils.findRequiredViewAsType(source, R.id.old_price, "field 'oldPrice'", ElideTextView.class);
        target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FreshGuessULikeAdapter.ViewHolder target = this.target;
        // Clearing the target before the fields means a repeated call throws instead of clearing
        // the holder twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.name = null;
        target.price = null;
        target.oldPrice = null;
        target.add = null;
    }
}

/*
 * Reports that the item at the given position should be removed.
 */
package com.calnelia.dcw.view.strict.cart.adapter.callback;

public interface RemoveCallback {
    void onRemove(int position);
}

/*
 * Reports that the item at the given position was selected.
 */
package com.calnelia.dcw.view.strict.cart.adapter.callback;

public interface SelectCallback {
    void onSelect(int position);
}

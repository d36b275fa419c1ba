/*
 * Callback for deleting an entry, by list position or by item.
 */
package com.calnelia.dcw.live.adapter;

public interface LiveOndeleteClickListener<T> {
    void onDelete(int position);
    void onDelete(T params);

}

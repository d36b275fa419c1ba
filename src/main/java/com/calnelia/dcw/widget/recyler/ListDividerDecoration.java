/*
 * Passes the context and orientation unchanged to DividerItemDecoration, so dividers are drawn
 * between items exactly as that support class draws them.
 */
package com.calnelia.dcw.widget.recyler;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * 列表分割线：在item之间画主题的listDivider
 *
 * @param orientation LinearLayoutManager.VERTICAL / HORIZONTAL
 */
public class ListDividerDecoration extends DividerItemDecoration {

    public ListDividerDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}

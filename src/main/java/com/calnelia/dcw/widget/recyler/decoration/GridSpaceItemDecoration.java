/*
 * Sets fixed offsets for items in a horizontal row. Each item gets itemSpace on its right, the
 * first item also gets itemSpace plus edgePadding on its left, the last item gets edgePadding
 * added on its right, and every item gets verticalSpace above and below.
 */
package com.calnelia.dcw.widget.recyler.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 横向排列的间距：item之间及两端留itemSpace，两端再多留edgePadding（分不尽的余数），
 * 上下各留verticalSpace
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int itemSpace;
    private final int edgePadding;
    private final int verticalSpace;

    public GridSpaceItemDecoration(int itemSpace, int edgePadding, int verticalSpace) {
        this.itemSpace = itemSpace;
        this.edgePadding = edgePadding;
        this.verticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Uses the item count from the state, so the last-item check follows the adapter size at
        // this layout pass. E.g. with 3 items, position 0 gets left itemSpace+edgePadding and
        // position 2 gets right itemSpace+edgePadding.
        int count = state.getItemCount();
        outRect.left = position == 0 ? itemSpace + edgePadding : 0;
        outRect.right = position == count - 1 ? itemSpace + edgePadding : itemSpace;
        outRect.top = verticalSpace;
        outRect.bottom = verticalSpace;
    }
}

/*
 * Spaces a horizontal list: the first item gets space on its left, every item gets space on its
 * right, and all items get verticalSpace above and below.
 */
package com.calnelia.dcw.widget.recyler.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 横向列表的间距：第一个item左侧和每个item右侧都留space，上下各留verticalSpace
 * （n个item共n+1个间隔）
 */
public class HorizontalSpaceDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int verticalSpace;

    public HorizontalSpaceDecoration(int space, int verticalSpace) {
        this.space = space;
        this.verticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only position 0 adds a left gap, so neighbours share the one right gap between them.
        // E.g. 4 items give 5 gaps.
        outRect.left = position == 0 ? space : 0;
        outRect.right = space;
        outRect.top = verticalSpace;
        outRect.bottom = verticalSpace;
    }
}

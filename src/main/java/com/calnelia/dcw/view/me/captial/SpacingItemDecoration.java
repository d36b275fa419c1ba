/*
 * Gives each RecyclerView item a top gap of spacing and no bottom gap, plus a right gap for items
 * whose position modulo spanCount is not 3.
 */
package com.calnelia.dcw.view.me.captial;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int spanCount;
    private boolean includeEdge;

    public SpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        outRect.top = spacing;
        outRect.bottom = 0;
        // spanCount must be nonzero because it is the divisor; with spanCount 4, position 7 leaves
        // remainder 3 and gets no right gap, and left is set only inside this branch.
        if (position % spanCount != 3) {
            outRect.right = spacing;
            outRect.left = 0;
        }

    }
}

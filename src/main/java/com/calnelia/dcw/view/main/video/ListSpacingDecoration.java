/*
 * Sets RecyclerView item offsets from each item's adapter position: every item gets left and top
 * space, bottom is always 0, and certain positions also get right space. With hasHeader, position
 * 0 gets no space at all and positions that are multiples of spanCount get right space. Without
 * it, the last position of each row gets right space.
 */
package com.calnelia.dcw.view.main.video;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ListSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int space;
    private boolean hasHeader;

    public ListSpacingDecoration(int spanCount, int space, boolean hasHeader) {
        this.spanCount = spanCount;
        this.space = space;
        this.hasHeader = hasHeader;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        // Example with spanCount 3: positions 3 and 6 get right space.
        if (hasHeader) {
            if (pos == 0) {
                outRect.left = 0;
                outRect.top = 0;
                outRect.right = 0;
                outRect.bottom = 0;
            } else if (pos % spanCount == 0) {
                outRect.right = space;
                outRect.left = space;
                outRect.top = space;
                outRect.bottom = 0;
            } else {
                outRect.left = space;
                outRect.top = space;
                outRect.right = 0;
                outRect.bottom = 0;
            }
        }else{
            // Example with spanCount 3: positions 2, 5 and 8 get right space. spanCount must not
            // be 0, or this modulo throws ArithmeticException.
            if (pos % spanCount == (spanCount-1)) {
                outRect.right = space;
                outRect.left = space;
                outRect.top = space;
                outRect.bottom = 0;
            } else {
                outRect.left = space;
                outRect.top = space;
                outRect.right = 0;
                outRect.bottom = 0;


            }
        }

    }
}

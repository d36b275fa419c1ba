/*
 * Gives every item the same four offsets, fixed at construction.
 */
package com.calnelia.dcw.widget.recyler.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 给每个item四周留出间距（像素）
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    /**
     * 相邻item之间横向、纵向都间隔space
     */
    public SpaceItemDecoration(int space) {
        this(space, space);
    }

    /**
     * 相邻item之间横向间隔leftRight，纵向间隔topBottom（每边各留一半）
     */
    public SpaceItemDecoration(int leftRight, int topBottom) {
        // Splits each gap between two neighbouring items so the two halves add up to the full
        // value. An odd value puts the extra pixel on the right or bottom, e.g. leftRight 5 gives
        // left 2 and right 3.
        this(leftRight / 2, topBottom / 2, leftRight - leftRight / 2, topBottom - topBottom / 2);
    }

    /**
     * 每个item左、上、右、下各自的间距
     */
    public SpaceItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(left, top, right, bottom);
    }
}

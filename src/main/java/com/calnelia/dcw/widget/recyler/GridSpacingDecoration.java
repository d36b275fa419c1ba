/*
 * Reserves a one-dip gap to the right of and below each grid cell and paints those gaps light
 * grey, leaving no right gap on the last column. getItemOffsets and onDraw use the same
 * last-column test from the adapter position and the span count, so the painted lines match the
 * reserved space.
 */
package com.calnelia.dcw.widget.recyler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格分割线：每个格子右侧和下方留1dp，并画成浅灰色的线（最后一列不画右侧）
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int mDividerSize;
    private final Paint mPaint = new Paint();

    public GridSpacingDecoration(Context context) {
        // Rounds the density to whole pixels with a one-pixel minimum, e.g. density 1.5 gives 2
        // and 0.75 gives 1.
        mDividerSize = Math.max(1, (int) (context.getResources().getDisplayMetrics().density + 0.5f));
        mPaint.setColor(Color.parseColor("#E5E5E5"));
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Any layout manager other than GridLayoutManager counts as one column, so every item is
        // then the last column and gets no right gap.
        return layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = getSpanCount(parent);
        // Positions count from 0, so with 3 spans positions 2, 5 and 8 are the last column. A view
        // with no adapter position (-1) also tests as last column.
        boolean lastColumn = (position + 1) % spanCount == 0;
        outRect.set(0, 0, lastColumn ? 0 : mDividerSize, mDividerSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            boolean lastColumn = (parent.getChildAdapterPosition(child) + 1) % getSpanCount(parent) == 0;
            int rightSize = lastColumn ? 0 : mDividerSize;
            // 下方横线和右侧竖线
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + rightSize, child.getBottom() + mDividerSize, mPaint);
            if (!lastColumn) {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + mDividerSize, child.getBottom(), mPaint);
            }
        }
    }
}

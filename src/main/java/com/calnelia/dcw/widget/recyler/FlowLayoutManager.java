/*
 * Lays out RecyclerView items left to right and wraps to a new row when the next item would pass
 * the right padding. It scrolls the rows vertically. onLayoutChildren places every item on each
 * pass and records the total content height. scrollVerticallyBy clamps the shared scroll offset
 * against that height and shifts the attached children, so scrolling has no range until a layout
 * pass has run.
 */
package com.calnelia.dcw.widget.recyler;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：item从左到右排列，一行放不下时换行；内容超出高度时可竖向滚动
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Distance in pixels the content is scrolled up, kept between 0 and mTotalHeight minus the
     * view height.
     */
    private int mVerticalOffset;
    /**
     * Full content height including top and bottom padding, measured by the last layout pass.
     */
    private int mTotalHeight;

    public FlowLayoutManager() {
        setAutoMeasureEnabled(true);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every attached view goes to scrap first, so each pass rebuilds all children from
        // scratch.
        detachAndScrapAttachedViews(recycler);
        if (getItemCount() == 0) {
            mVerticalOffset = 0;
            mTotalHeight = 0;
            return;
        }
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);
            // Wraps only when the row already holds an item (x > left), so an item wider than the
            // row gets a row to itself instead of leaving an empty row. E.g. right 300, x 250,
            // width 80: 330 > 300, so the item moves to the next row.
            if (x + width > right && x > left) {
                // 换行
                x = left;
                y += lineHeight;
                lineHeight = 0;
            }
            // Positions are computed in content coordinates and shifted up by the current offset,
            // so a relayout keeps the scroll position.
            layoutDecoratedWithMargins(child, x, y - mVerticalOffset, x + width, y + height - mVerticalOffset);
            x += width;
            lineHeight = Math.max(lineHeight, height);
        }
        mTotalHeight = y + lineHeight + getPaddingBottom();
        int oldOffset = mVerticalOffset;
        // Re-clamps the offset when the content has shrunk and moves children by the difference.
        // E.g. offset 500, total 900, height 600 gives offset 300 and moves the children down by
        // 200.
        mVerticalOffset = Math.max(0, Math.min(mVerticalOffset, mTotalHeight - getHeight()));
        offsetChildrenVertical(oldOffset - mVerticalOffset);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Clamps the request to the content range and returns only the part used. E.g. offset 250,
        // maxOffset 300, dy 100 gives target 300 and consumed 50.
        int maxOffset = Math.max(0, mTotalHeight - getHeight());
        int target = Math.max(0, Math.min(mVerticalOffset + dy, maxOffset));
        int consumed = target - mVerticalOffset;
        mVerticalOffset = target;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}

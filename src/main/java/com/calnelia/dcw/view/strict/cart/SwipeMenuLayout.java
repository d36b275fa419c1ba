/*
 * Lays its first visible child across the full inner width and places the remaining children in a
 * row to its right, out of view, so horizontal scrolling reveals them as a menu. Touch handling
 * intercepts a horizontal drag once it passes the touch slop. It then scrolls by the finger's
 * movement, clamped to the range 0 to menuWidth, and on release snaps fully open or fully closed.
 * Open state is nothing more than getScrollX() > 0, so close() and SwipeItemLayout's listener act
 * by resetting the scroll.
 */
package com.calnelia.dcw.view.strict.cart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 侧滑删除布局: 第一个子View为内容, 其余子View为右侧菜单, 左滑露出菜单
 */
public class SwipeMenuLayout extends ViewGroup {
    private boolean swipeEnable = true;
    /**
     * Sum of the measured widths of visible children after the first, recomputed on every measure.
     * It is the largest scroll offset allowed.
     */
    private int menuWidth;
    /**
     * Start of the gesture, used only for the touch-slop test.
     */
    private float downX;
    /**
     * x of the previous event, so each move scrolls by the change since the last event.
     */
    private float lastX;
    private boolean dragging;
    private int touchSlop;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        // Disabling also snaps an open row shut, so it cannot stay open while swipes are ignored.
        if (!swipeEnable) {
            close();
        }
    }

    public boolean isSwipeEnable() {
        return swipeEnable;
    }

    public boolean isOpen() {
        return getScrollX() > 0;
    }

    public void close() {
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width comes from the content child alone, so menus never widen the row, and height is
        // the tallest visible child. For example, content 300 with menus 80 and 60 gives width 300
        // plus padding and a menuWidth of 140.
        int width = 0;
        int height = 0;
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // Index 0 is content only while the first child is visible. If it is GONE, no child
            // counts as content and every visible child adds to menuWidth.
            if (i == 0) {
                width = child.getMeasuredWidth();
            } else {
                menuWidth += child.getMeasuredWidth();
            }
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Content is stretched to the layout's inner width whatever its own measured width, so
            // the menus start exactly at the visible right edge.
            int width = i == 0 ? getMeasuredWidth() - getPaddingLeft() - getPaddingRight() : child.getMeasuredWidth();
            child.layout(left, getPaddingTop(), left + width, getPaddingTop() + child.getMeasuredHeight());
            left += width;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Past the slop, the parent is told not to intercept, so a scrolling list stops
                // taking this gesture and later events come to onTouchEvent.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            // When disabled, touches get default ViewGroup handling and the row's scroll is left
            // unchanged.
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving left raises scrollX. For example, scrollX 50, lastX 200 and new x 170
                // give 80, which is then clamped to the range 0 to menuWidth.
                int x = getScrollX() + (int) (lastX - ev.getX());
                scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
                lastX = ev.getX();
                return true;
            // With a menuWidth of 140 the integer threshold is 70, so release at a scroll of 71
            // opens fully to 140 and release at 70 closes to 0.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 超过菜单一半则展开, 否则收起
                scrollTo(getScrollX() > menuWidth / 2 ? menuWidth : 0, 0);
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}

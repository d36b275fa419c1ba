/*
 * An AppBarLayout behavior that limits how far the bar can scroll off screen. Its collapse
 * distance is capped at the part of its total scroll range that exceeds the parent's height.
 * onLayoutChild recomputes that cap, and setTopAndBottomOffset applies it to every offset the base
 * behavior sets. Touch handling passes through handleTouchEvent to the base behavior.
 */
package com.calnelia.dcw.widget;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;

public class AppBarBehavior extends AppBarLayout.Behavior {
    private ViewPager viewPager;
    private RadioGroup radioGroup;
    private int maxScrollOffset = 0;
    private int lastOffset = 0;

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        return handleTouchEvent(parent, child, ev);
    }

    public AppBarBehavior() {
    }

    /**
     * Needed for declaring the behavior in layout XML, where CoordinatorLayout builds it through
     * this constructor.
     */
    public AppBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean setTopAndBottomOffset(int offset) {
        // Only the magnitude is compared. With a range of 1500 and a parent height of 1000, the
        // cap is 500, so -700 becomes -500 while -300 is kept; with a cap of 0 the bar always
        // stays at offset 0.
        offset = maxScrollOffset <= Math.abs(offset) ? -maxScrollOffset : offset;
        return super.setTopAndBottomOffset(offset);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    public boolean handleTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        return super.onTouchEvent(parent, child, ev);
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, AppBarLayout child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        return super.onMeasureChild(parent, child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout abl, int layoutDirection) {
        // Run before super so that offsets set during this layout are clamped against the current
        // sizes.
        updateScrollRange(parent, abl);
        return super.onLayoutChild(parent, abl, layoutDirection);
    }

    private void updateScrollRange(CoordinatorLayout parent, AppBarLayout abl) {
        int heightPix = parent.getMeasuredHeight();
        maxScrollOffset = abl.getTotalScrollRange() - heightPix;
        if (maxScrollOffset < 0) {
            maxScrollOffset = 0;
        }
    }
}

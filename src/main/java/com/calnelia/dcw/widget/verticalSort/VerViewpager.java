/*
 * ViewPager that turns vertical swipes into page moves. Before ViewPager sees each touch, it maps
 * the touch's vertical position onto the horizontal axis, scaled to the view's size. When
 * setSlipping(false) is set, both touch methods decline the event, so swipes neither intercept nor
 * move pages.
 */
package com.calnelia.dcw.widget.verticalSort;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 竖向滑动的ViewPager：把触摸的x、y互换交给ViewPager处理（页面的竖向位移由VerticalPageTransformer完成），
 * setSlipping(false)时不响应滑动
 */
public class VerViewpager extends ViewPager {
    private boolean slipping = true;

    public VerViewpager(Context context) {
        this(context, null);
    }

    public VerViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * 是否可以手势滑动切换页面
     */
    public void setSlipping(boolean slipping) {
        this.slipping = slipping;
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Skipped before layout, when a zero size would give non-finite coordinates.
        if (width > 0 && height > 0) {
            // Swaps the axes in proportion, e.g. in a 400x800 view (100, 400) becomes (200, 200),
            // and swapping that again gives back (100, 400).
            float newX = (ev.getY() / height) * width;
            float newY = (ev.getX() / width) * height;
            ev.setLocation(newX, newY);
        }
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!slipping) {
            return false;
        }
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // 还原坐标，交给子View时仍是原始位置
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!slipping) {
            return false;
        }
        // Unlike in interception, the event is left in swapped coordinates after this call.
        return super.onTouchEvent(swapXY(ev));
    }
}

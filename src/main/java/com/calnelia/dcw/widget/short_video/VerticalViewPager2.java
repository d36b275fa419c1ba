/*
 * Turns the ViewPager's horizontal swipe into a vertical one by swapping the touch axes before the
 * base class reads them, while the fade transformer places the pages vertically.
 */
package com.calnelia.dcw.widget.short_video;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class VerticalViewPager2 extends ViewPager {
    public VerticalViewPager2(Context context) {
        this(context, null);
    }

    public VerticalViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);

        setPageTransformer(false, new FadePageTransformer());
    }

    //swap the X and Y coordinates of your touch event
    private MotionEvent swapAxes(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // The swap is in proportion to size: on a 1080x1920 view, a touch at (540, 480) becomes
        // (270, 960), and applying it again restores (540, 480).
        float swappedX = (ev.getY() / height) * width;
        float swappedY = (ev.getX() / width) * height;
        ev.setLocation(swappedX, swappedY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapAxes(ev));
        swapAxes(ev); // return touch coordinates to original reference frame for any child views

        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // This mutates the event in place and does not swap it back.
        return super.onTouchEvent(swapAxes(ev));
    }
}

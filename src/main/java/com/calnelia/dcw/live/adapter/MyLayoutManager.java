/*
 * LinearLayoutManager that, when built with a positive h, caps the measured height at that value.
 * A wrap-content list then grows with its items until it reaches the cap and scrolls past it. With
 * heightPx 600, items needing 400px measure 400 and items needing 900px measure 600. The other
 * overrides only call the base class.
 */
package com.calnelia.dcw.live.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

public class MyLayoutManager extends LinearLayoutManager {
    private int heightPx =0;
    public MyLayoutManager(Context context) {
        super(context);
    }
    public  MyLayoutManager(Context context, int h) {
        super(context);
        heightPx = h;
    }

    public MyLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public MyLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setMeasuredDimension(Rect childrenBounds, int wSpec, int hSpec) {
        super.setMeasuredDimension(childrenBounds, wSpec, hSpec);
    }

    @Override
    public void setMeasuredDimension(int widthSize, int heightSize) {
        // A heightPx of 0, set by every constructor except the two-argument one, disables the cap.
        if(heightPx > 0&&heightSize > heightPx ) {
            heightSize = heightPx;
        }
        super.setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public boolean canScrollVertically() {
        return super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return super.canScrollHorizontally();
    }
}

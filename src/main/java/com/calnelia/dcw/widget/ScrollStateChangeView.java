/*
 * A ScrollView that passes its vertical scroll offset to one optional listener each time
 * onOverScrolled runs. ScrollView calls onOverScrolled while dragging and flinging, not only past
 * the edges.
 */
package com.calnelia.dcw.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScrollStateChangeView extends ScrollView {


    public ScrollStateChangeView(Context context) {
        super(context);
    }

    public ScrollStateChangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollStateChangeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    OverScrollListener overScrollListener;

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // Only scrollY is passed on; scrollX and the clamp flags are dropped, and nothing is sent
        // while no listener is set.
        if (overScrollListener != null) {
            overScrollListener.onPositionChanged(scrollY);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * Holds a single listener: a new call replaces the previous one, and null turns reporting off.
     */
    public void setOnStateChangeListener(OverScrollListener listener) {
        overScrollListener = listener;
    }

    public interface OverScrollListener {
        void onPositionChanged(int scrollY);
    }
}

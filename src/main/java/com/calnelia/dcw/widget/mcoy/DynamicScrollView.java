/*
 * Reports over-scroll events from a ScrollView to one optional listener and sorts each event by
 * its vertical position. Only one listener is held, so a later registration replaces the earlier
 * one.
 */
package com.calnelia.dcw.widget.mcoy;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ScrollView;

public class DynamicScrollView extends ScrollView {
    private static final String TAG = "DynamicScrollView";
    public DynamicScrollView(Context context) {
        super(context);
    }

    public DynamicScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX,
                                  boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // Only a scrollY of exactly 0 counts as the top. Any other value, for example 350, goes to
        // onPageBottom.
        if (scrollY == 0) {
            if (listener != null) {
                // Logs the view's current scroll position, not the scrollY argument it was passed.
                Log.i(TAG, "onPageTop" + this.getScrollY());
                listener.onPageTop();
            }
        } else {
            if (listener != null) {
                listener.onPageBottom();
            }
        }
    }

    public interface OnScrollChangeListener{
        void onPageTop();
        void onPageBottom();
        void onPageMiddle();
    }

    /**
     * Stays null until a listener is set. While it is null, no callback runs.
     */
    public OnScrollChangeListener listener;
    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.listener = listener;
    }
}

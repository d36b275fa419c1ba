/*
 * NestedScrollView that passes each new vertical scroll position to one optional listener.
 */
package com.calnelia.dcw.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * NestedScrollView (its child measured unbounded, so wrap_content lists lay out every row) that reports its vertical scroll position to one listener.
 */
public class NormalScrollView extends NestedScrollView {
    /**
     * Only one listener is kept; setting another replaces it, and null stops the reports.
     */
    private OnScrollListener onScrollListener;

    public NormalScrollView(Context context) {
        super(context);
    }

    public NormalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NormalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base class runs first, so its own scroll handling is done before the listener sees
        // the value.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // Only the new top offset t is passed on; the horizontal and previous positions are
            // dropped.
            onScrollListener.onScroll(t);
        }
    }

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }
}

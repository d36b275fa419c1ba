/*
 * Vertical LinearLayoutManager whose smoothScrollToPosition uses a smooth scroller with an
 * adjustable speed. Each call builds a new scroller that reads millisecondsPerInch, so setSpeed
 * takes effect on the next smooth scroll.
 */
package com.calnelia.dcw.widget.recyler;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * smoothScrollToPosition滚动得比默认慢的LinearLayoutManager（用于自动轮播的列表）
 */
public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {
    /**
     * 滚过一英寸所用的毫秒数，默认的LinearSmoothScroller为25
     */
    private float millisecondsPerInch = 100f;

    public ScrollSpeedLinearLayoutManger(Context context) {
        // Always vertical and not reversed; no constructor takes an orientation.
        super(context, VERTICAL, false);
    }

    public void setSpeed(float millisecondsPerInch) {
        this.millisecondsPerInch = millisecondsPerInch;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Returns milliseconds per pixel. At 100 ms per inch and 480 dpi each pixel takes
                // about 0.21 ms, so larger values scroll slower.
                return millisecondsPerInch / displayMetrics.densityDpi;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}

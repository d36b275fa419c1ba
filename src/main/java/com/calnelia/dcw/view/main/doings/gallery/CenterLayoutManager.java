/*
 * Makes smooth scrolling in a RecyclerView stop with the target item centred, not just brought
 * into view. smoothScrollToPosition creates a CenterSmoothScroller for the requested position and
 * starts it. The scroller's calculateDtToFit returns the distance from the item's centre to the
 * parent's centre and ignores the snap preference.
 */
package com.calnelia.dcw.view.main.doings.gallery;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;

public class CenterLayoutManager extends LinearLayoutManager {

    public CenterLayoutManager(Context context) {
        super(context);
    }

    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Constructor that takes attributes, used when the layout manager is declared in XML.
     */
    public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        LinearSmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private class CenterSmoothScroller extends LinearSmoothScroller {

        public CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Example: for a box from 0 to 1080 (centre 540) and a view from 100 to 260 (centre
            // 180), calc is 360, which moves the view's centre onto 540. Each half is found by
            // integer division and rounds down.
            int calc = ((boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2));
            Log.e("CenterLayoutManager", "calc:" + calc);
            return calc;
        }
    }
}

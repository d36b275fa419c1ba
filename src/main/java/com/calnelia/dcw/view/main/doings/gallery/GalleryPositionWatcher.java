/*
 * Once attach is called, every time scrolling comes to rest it finds the visible child whose
 * horizontal midpoint is closest to the list's horizontal midpoint. It then passes that child's
 * adapter position to the Kotlin callback. Repeated reports of the same position are suppressed
 * through lastPosition.
 */
package com.calnelia.dcw.view.main.doings.gallery;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 画廊列表停止滚动后, 找出最靠近列表中心的条目, 把它的位置回调出去
 */
public class GalleryPositionWatcher {
    private RecyclerView recyclerView;
    private Function1<Integer, Unit> onPositionSelected;
    /**
     * Starting at NO_POSITION means the first settled position is always reported.
     */
    private int lastPosition = RecyclerView.NO_POSITION;

    public GalleryPositionWatcher(RecyclerView recyclerView, Function1<Integer, Unit> onPositionSelected) {
        this.recyclerView = recyclerView;
        this.onPositionSelected = onPositionSelected;
    }

    public void attach() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int position = findCenterPosition();
                    // Skips a settle that lands on the already reported item, and skips a nearest
                    // child that has no adapter position.
                    if (position != RecyclerView.NO_POSITION && position != lastPosition) {
                        lastPosition = position;
                        onPositionSelected.invoke(position);
                    }
                }
            }
        });
    }

    private int findCenterPosition() {
        // Example: a width of 1080 gives a centre of 540. A child spanning 400 to 700 has its
        // midpoint at 550, a distance of 10.
        float center = recyclerView.getWidth() / 2f;
        int position = RecyclerView.NO_POSITION;
        float minDistance = Float.MAX_VALUE;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            float distance = Math.abs((child.getLeft() + child.getRight()) / 2f - center);
            // Strict less-than keeps the earlier child on a tie. With no children, the result
            // stays NO_POSITION.
            if (distance < minDistance) {
                minDistance = distance;
                position = recyclerView.getChildAdapterPosition(child);
            }
        }
        return position;
    }
}

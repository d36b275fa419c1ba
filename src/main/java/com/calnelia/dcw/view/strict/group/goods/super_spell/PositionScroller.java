/*
 * Drives a RecyclerView toward one adapter position by re-posting itself on each animation frame.
 * While the target is off screen, it smooth-scrolls a fixed step in a direction picked once at
 * construction. Once the target's view is on screen, it scrolls so that view's top sits at the
 * given offset. It repeats until the view's top reads the same on two frames in a row, then hands
 * the view to the callback. The layout manager must be a VirtualLayoutManager, and cancel() stops
 * the loop and drops the callback.
 */
package com.calnelia.dcw.view.strict.group.goods.super_spell;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.vlayout.VirtualLayoutManager;

/**
 * @explain 无缝滚动，为支持任意item的无缝滚动而创建的工具类
 */
public class PositionScroller implements Runnable {
    private static final String TAG = "Flinger";

    private static final float SCROLL_SPEED = 25f;

    private RecyclerView recyclerView;
    private int targetPosition;
    private int offset;
    private ScrollCallback callback;
    /**
     * -1 scrolls up and 1 scrolls down; it is fixed in the constructor from the first visible
     * position, so the stepping phase never reverses.
     */
    private int direction = 1;
    /**
     * A third of the view's measured height, taken once in the constructor; e.g. a height of 1800
     * px gives 600 px per frame.
     */
    private int stepDistance;

    // 保存目标view的上一次y轴位置
    private int lastTop;

    public PositionScroller(RecyclerView recyclerView, int targetPosition, int offset, ScrollCallback callback) {
        this.recyclerView = recyclerView;
        this.targetPosition = targetPosition;
        this.offset = offset;
        this.callback = callback;

        // 判断是向上还是向下
        int firstPos = -1;
        if (this.recyclerView != null) {
            firstPos = ((VirtualLayoutManager) this.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            direction = (firstPos >= targetPosition) ? -1 : 1;//-1表示向上 1表示向下
        }

        // 一次滑动的距离
        stepDistance = (recyclerView.getMeasuredHeight() / 3);
    }

    @Override
    public void run() {
        if (recyclerView == null) return;

        // 第一个可见的item的位置
        int firstPos = ((VirtualLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

        // 最后一个可见的item的位置
        int lastPos = ((VirtualLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

        // 目标view已经在屏幕上了
        if (targetPosition >= firstPos && targetPosition <= lastPos) {
            View targetView = recyclerView.getLayoutManager().findViewByPosition(targetPosition);

            // If the view is not laid out yet, nothing is re-posted and the callback never runs.
            if (targetView != null) {
                int targetTop = targetView.getTop();
                // dy is how far the top still is from the offset; e.g. a top of 400 with an offset
                // of 100 scrolls 300. lastTop starts at 0, so a target whose top is already 0
                // finishes on its first on-screen frame.
                int dy = (targetTop - offset);

                // 滑动到指定位置
                recyclerView.smoothScrollBy(0, dy);

                // 检查是否已经到达目标位置
                if (lastTop == targetTop) {
                    if (callback != null) {
                        callback.onPostExecute(targetView);
                    }
                } else {
                    lastTop = targetTop;
                    postNext();
                }
            }
            return;
        }

        // 每次滑动
        recyclerView.smoothScrollBy(0, stepDistance * direction);
        postNext();
    }

    /**
     * 投递到下一个循环
     */
    public void postNext() {
        if (recyclerView == null) return;
        ViewCompat.postOnAnimation(recyclerView, this);
    }

    /**
     * 取消滚动
     */
    public void cancel() {
        callback = null;
        if (recyclerView == null) return;
        recyclerView.removeCallbacks(this);
    }


    public interface ScrollCallback {
        void onPostExecute(View view);
    }

}

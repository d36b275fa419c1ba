/*
 * A HorizontalScrollView that holds its own horizontal LinearLayout and fills it through
 * setContentViews. It watches touches without consuming them. Once the scroll reaches the right
 * end it records the finger's x there, and if the finger is released still at the end after moving
 * left more than 40dp from that point, it calls the listener. Every event still goes on to the
 * normal scroll handling.
 */
package com.calnelia.dcw.view.strict.spellgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.List;

/**
 * 横向滑动的卡片条: 已滑到最右端时继续向左滑动并松手, 回调 onSlideBottom
 */
public class HorizontalScrollSlideView extends HorizontalScrollView {

    public interface OnSlideBottomListener {
        void onSlideBottom();
    }

    private LinearLayout container;
    private OnSlideBottomListener onSlideBottomListener;
    /**
     * 40dp converted to pixels once from screen density, for example 120px at density 3.
     */
    private float slideThreshold;
    private float downX;
    private boolean downAtEnd;

    public HorizontalScrollSlideView(Context context) {
        this(context, null);
    }

    public HorizontalScrollSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        slideThreshold = 40 * getResources().getDisplayMetrics().density;
    }

    /**
     * Replaces all content. A view that already has another parent makes addView throw.
     */
    public void setContentViews(List<View> views) {
        container.removeAllViews();
        for (View view : views) {
            container.addView(view);
        }
    }

    public void setOnSlideBottomListener(OnSlideBottomListener onSlideBottomListener) {
        this.onSlideBottomListener = onSlideBottomListener;
    }

    /**
     * At the end when the visible right edge reaches the content's right edge. Content narrower
     * than the view counts as at the end from the start.
     */
    private boolean isAtEnd() {
        return getScrollX() + getWidth() >= container.getWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                // If the gesture starts at the end, the leftward distance is measured from the
                // down point itself.
                downAtEnd = isAtEnd();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!downAtEnd && isAtEnd()) {
                    // 刚滑到最右端, 从这里开始计算继续滑动的距离
                    downAtEnd = true;
                    downX = ev.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
                // With downX 500, release at 360 and a threshold of 120, the listener fires.
                // Moving right gives a negative distance and never fires.
                if (downAtEnd && isAtEnd() && downX - ev.getX() > slideThreshold && onSlideBottomListener != null) {
                    onSlideBottomListener.onSlideBottom();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}

/*
 * Draws recording progress as a yellow bar. Its length is the last break point plus, while the
 * state is START, the time since that start divided by the proceeding speed. Break points are
 * times in ms on the same scale as totalTime, and each is drawn as a white mark; the first-point
 * time gets its own white mark. While the state is START, the view keeps requesting frames until
 * the bar is full, so the bar grows without outside calls.
 */
package com.calnelia.dcw.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedList;

/**
 * Segmented recording progress: finished sections up to each break point, the section being
 * recorded growing while the state is START (elapsed time divided by the proceeding speed), a
 * white gap after each break point and a marker at the first-point (minimum length) time.
 */
public class SectionProgressBar extends View {

    public enum SectionState {
        START, PAUSE
    }

    private final LinkedList<Long> breakPointTimes = new LinkedList<>();
    private final Paint progressPaint = new Paint();
    private final Paint breakPaint = new Paint();
    private final Paint firstPointPaint = new Paint();
    private long totalTime;
    private long firstPointTime;
    private double proceedingSpeed = 1;
    private SectionState currentState = SectionState.PAUSE;
    private long startTime;
    /**
     * 2dp in pixels, used as the width of both the break marks and the first-point mark.
     */
    private float breakWidth;

    public SectionProgressBar(Context context) {
        this(context, null);
    }

    public SectionProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressPaint.setColor(Color.parseColor("#FFC510"));
        breakPaint.setColor(Color.WHITE);
        firstPointPaint.setColor(Color.WHITE);
        breakWidth = 2 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * @param totalTime length of the whole bar, in ms
     */
    public void setTotalTime(Context context, long totalTime) {
        this.totalTime = totalTime;
        invalidate();
    }

    public void setFirstPointTime(long firstPointTime) {
        this.firstPointTime = firstPointTime;
        invalidate();
    }

    public void setProceedingSpeed(double proceedingSpeed) {
        // A zero or negative speed is replaced by 1, so the division in onDraw always has a
        // positive divisor.
        this.proceedingSpeed = proceedingSpeed <= 0 ? 1 : proceedingSpeed;
    }

    public void addBreakPointTime(long time) {
        breakPointTimes.add(time);
        invalidate();
    }

    public void removeLastBreakPoint() {
        if (!breakPointTimes.isEmpty()) {
            // Removing from an empty list is skipped; the view still redraws.
            breakPointTimes.removeLast();
        }
        invalidate();
    }

    public void setCurrentState(SectionState state) {
        currentState = state;
        if (state == SectionState.START) {
            // Elapsed time counts from the latest START, so each new section grows from
            // lastBreakPoint and not from the time of earlier sections.
            startTime = SystemClock.uptimeMillis();
        }
        invalidate();
    }

    private long lastBreakPoint() {
        return breakPointTimes.isEmpty() ? 0 : breakPointTimes.getLast();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Also guards the division by totalTime below.
        if (totalTime <= 0) {
            return;
        }
        float perMs = getWidth() / (float) totalTime;
        long progress = lastBreakPoint();
        if (currentState == SectionState.START) {
            // Example: last break 2000 ms, started 1500 ms ago, speed 1.5 gives 2000 + 1500/1.5 =
            // 3000 ms. With width 1000 px and totalTime 10000 ms, the bar ends at 300 px.
            progress += (long) ((SystemClock.uptimeMillis() - startTime) / proceedingSpeed);
        }
        progress = Math.min(progress, totalTime);
        canvas.drawRect(0, 0, progress * perMs, getHeight(), progressPaint);
        for (Long time : breakPointTimes) {
            float x = time * perMs;
            // Each break mark spans breakWidth and ends at the point's x.
            canvas.drawRect(x - breakWidth, 0, x, getHeight(), breakPaint);
        }
        // Drawn only strictly inside the bar; this mark starts at its x and spans breakWidth.
        if (firstPointTime > 0 && firstPointTime < totalTime) {
            float x = firstPointTime * perMs;
            canvas.drawRect(x, 0, x + breakWidth, getHeight(), firstPointPaint);
        }
        if (currentState == SectionState.START && progress < totalTime) {
            // Schedules the next frame. Once progress reaches totalTime, or the state is PAUSE,
            // redraws stop until another call invalidates the view.
            postInvalidateOnAnimation();
        }
    }
}

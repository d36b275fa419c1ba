/*
 * Draws a horizontal track with two round thumbs and a colored segment between them, and lets the
 * user drag whichever thumb is nearer the touch. Values run from 0 to bigValue and map linearly
 * onto the track, which is inset by one thumb radius on each side so both thumbs stay fully inside
 * the view. Every touch down or move clamps the pair so start stays at or below end and end -
 * start stays within the range limit, then redraws and reports the pair to the listener.
 */
package com.calnelia.dcw.view.main.point.music;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 音乐截取的双滑块进度条: 两个滑块选出 [start, end] 区间, 数值范围 0..bigValue,
 * 区间长度不超过 bigRange. 拖动时回调 onRange
 */
public class MusicDoubleSeekBar extends View {

    public interface OnRangeListener {
        void onRange(float start, float end);
    }

    private OnRangeListener onRangeListener;
    private int bigValue;
    private int bigRange;
    private float startValue;
    private float endValue;
    private boolean draggingStart;
    /**
     * 10 dp; it sets the thumb size, the view's wanted height and the track inset at each end.
     */
    private float thumbRadius;
    private Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MusicDoubleSeekBar(Context context) {
        this(context, null);
    }

    public MusicDoubleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(4 * density);
        rangePaint.setColor(Color.parseColor("#FF5A5F"));
        rangePaint.setStrokeWidth(4 * density);
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setShadowLayer(2 * density, 0, 0, Color.GRAY);
    }

    public void setOnRangeListener(OnRangeListener onRangeListener) {
        this.onRangeListener = onRangeListener;
    }

    /**
     * 最大值, 滑块重置为整个区间
     */
    public void setBigValue(int bigValue) {
        this.bigValue = bigValue;
        startValue = 0;
        // Example: bigValue 60000 with bigRange 15000 gives end 15000; with bigRange 0, meaning no
        // limit set, end is 60000.
        endValue = bigRange > 0 ? Math.min(bigValue, bigRange) : bigValue;
        invalidate();
    }

    /**
     * 可选区间的最大长度
     */
    public void setBigRange(int bigRange) {
        this.bigRange = bigRange;
        // Only end is trimmed and start is kept; since setBigValue also reads bigRange, the two
        // setters may be called in either order.
        endValue = Math.min(endValue, startValue + bigRange);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wants the thumb diameter plus vertical padding as height, within what the parent allows.
        int height = resolveSize((int) (thumbRadius * 2 + getPaddingTop() + getPaddingBottom()), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight() - thumbRadius * 2;
    }

    private float valueToX(float value) {
        // A bigValue of 0 draws every value at the track's left end, which also avoids dividing by
        // zero.
        return bigValue <= 0 ? trackLeft() : trackLeft() + trackWidth() * value / bigValue;
    }

    private float xToValue(float x) {
        float ratio = (x - trackLeft()) / trackWidth();
        // Example: trackLeft 30, trackWidth 600, x 330 gives ratio 0.5, so 30000 of 60000; touches
        // past either end clamp to 0 or bigValue.
        return Math.max(0, Math.min(1, ratio)) * bigValue;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        canvas.drawLine(trackLeft(), cy, trackLeft() + trackWidth(), cy, trackPaint);
        float startX = valueToX(startValue);
        float endX = valueToX(endValue);
        canvas.drawLine(startX, cy, endX, cy, rangePaint);
        canvas.drawCircle(startX, cy, thumbRadius, thumbPaint);
        canvas.drawCircle(endX, cy, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no maximum set, touches are not consumed and pass on to other views.
        if (bigValue <= 0) {
            return false;
        }
        float value = xToValue(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is taken; on an exact tie the end thumb moves.
                draggingStart = Math.abs(value - startValue) < Math.abs(value - endValue);
                // Stops scrolling parents from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: 按下处即移动滑块
            case MotionEvent.ACTION_MOVE:
                // With no range limit the whole span is allowed.
                int range = bigRange > 0 ? bigRange : bigValue;
                if (draggingStart) {
                    // Example: end 20000, range 15000, start dragged to 3000 gives end min(20000,
                    // 18000) = 18000, so moving start left pulls end with it.
                    startValue = Math.min(value, endValue);
                    endValue = Math.min(endValue, startValue + range);
                } else {
                    endValue = Math.max(value, startValue);
                    // Mirror of the start case: moving end right past the limit pushes start up
                    // behind it.
                    startValue = Math.max(startValue, endValue - range);
                }
                invalidate();
                if (onRangeListener != null) {
                    onRangeListener.onRange(startValue, endValue);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}

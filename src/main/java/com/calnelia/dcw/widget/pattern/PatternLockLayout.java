/*
 * Draws a 3x3 grid of dots centered in the view's largest square and records the dots the finger
 * passes through, in order and without repeats. onTouchEvent collects hits from the down through
 * each move and reports them to the listener on up or cancel. It then schedules clearTask, and the
 * next down removes that pending task. onDraw renders segments between recorded dots, a live
 * segment to the finger while drawing, and all nine dots.
 */
package com.calnelia.dcw.widget.pattern;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 gesture password pad. Dragging across dots connects them; on release the pattern is
 * reported as the indexes of the connected dots (0..8, row by row) joined into a string, with the
 * number of dots, and the pad clears shortly after.
 */
public class PatternLockLayout extends View {
    private static final int SIZE = 3;
    /**
     * Milliseconds the finished pattern stays visible before clearTask runs.
     */
    private static final long CLEAR_DELAY = 500;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Hit dot indexes in touch order; the contains check keeps each dot at most once.
     */
    private final List<Integer> selected = new ArrayList<>();
    private float touchX;
    private float touchY;
    private boolean drawing;
    private OnPatternStateListener onPatternStateListener;
    /**
     * Posted after release and removed on the next down, so a new pattern is not wiped by the
     * previous gesture's timer.
     */
    private final Runnable clearTask = () -> {
        selected.clear();
        invalidate();
    };

    public PatternLockLayout(Context context) {
        this(context, null);
    }

    public PatternLockLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        dotPaint.setColor(Color.parseColor("#CCCCCC"));
        selectedPaint.setColor(Color.parseColor("#734bd8"));
        linePaint.setColor(Color.parseColor("#734bd8"));
        // A line width of 3dp, in pixels.
        linePaint.setStrokeWidth(3 * density);
    }

    public void setOnPatternStateListener(OnPatternStateListener onPatternStateListener) {
        this.onPatternStateListener = onPatternStateListener;
    }

    /**
     * Cells come from the shorter side so the grid stays square: a 600x900 view gives 200-pixel
     * cells.
     */
    private float cellSize() {
        return Math.min(getWidth(), getHeight()) / (float) SIZE;
    }

    private float centerX(int index) {
        float cell = cellSize();
        // Centers the grid horizontally, with column index % 3; in the 600x900 case, index 5 sits
        // at x 500.
        float left = (getWidth() - cell * SIZE) / 2;
        return left + (index % SIZE) * cell + cell / 2;
    }

    private float centerY(int index) {
        float cell = cellSize();
        // Adds the vertical margin: in that case top is 150 and index 5 sits at y 450.
        float top = (getHeight() - cell * SIZE) / 2;
        return top + (index / SIZE) * cell + cell / 2;
    }

    private int hitDot(float x, float y) {
        // The hit radius is a third of a cell, larger than the drawn dot's eighth, and two hit
        // circles never overlap because two radii span only two thirds of a cell.
        float radius = cellSize() / 3;
        for (int i = 0; i < SIZE * SIZE; i++) {
            float dx = x - centerX(i);
            float dy = y - centerY(i);
            if (dx * dx + dy * dy <= radius * radius) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Cancels any pending clear and starts a fresh pattern, so a quick second try is
                // not erased while being drawn.
                removeCallbacks(clearTask);
                selected.clear();
                drawing = true;
                if (onPatternStateListener != null) {
                    onPatternStateListener.onPatternStart();
                }
                // The down point itself can hit the first dot.
                addHit();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only dots under a sampled touch point are added; dots crossed between samples
                // are not filled in.
                addHit();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                drawing = false;
                // An empty pattern is not reported, but the clear is still scheduled.
                if (!selected.isEmpty() && onPatternStateListener != null) {
                    StringBuilder password = new StringBuilder();
                    for (Integer index : selected) {
                        // Indexes are single digits 0..8, so each dot adds one character: dots 6,
                        // 4, 2 give "642" with size 3.
                        password.append(index);
                    }
                    onPatternStateListener.onPatternComplete(password.toString(), selected.size());
                }
                postDelayed(clearTask, CLEAR_DELAY);
                break;
            default:
                break;
        }
        // Redraws on every event so the live line follows the finger.
        invalidate();
        // Consumes the whole gesture, even touches that hit no dot.
        return true;
    }

    private void addHit() {
        int hit = hitDot(touchX, touchY);
        if (hit >= 0 && !selected.contains(hit)) {
            selected.add(hit);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float dotRadius = cellSize() / 8;
        // Joins consecutive selected dots, starting from the second entry.
        for (int i = 1; i < selected.size(); i++) {
            int from = selected.get(i - 1);
            int to = selected.get(i);
            canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), linePaint);
        }
        // Draws the line from the last dot to the finger only while the gesture is active.
        if (drawing && !selected.isEmpty()) {
            int last = selected.get(selected.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, linePaint);
        }
        for (int i = 0; i < SIZE * SIZE; i++) {
            // Dots are drawn last so they sit over the lines; selected dots use selectedPaint.
            canvas.drawCircle(centerX(i), centerY(i), dotRadius, selected.contains(i) ? selectedPaint : dotPaint);
        }
    }

    public interface OnPatternStateListener {
        void onPatternStart();

        /**
         * @param password     indexes of the connected dots, e.g. "0124"
         * @param passwordSize number of connected dots
         */
        void onPatternComplete(String password, int passwordSize);
    }
}

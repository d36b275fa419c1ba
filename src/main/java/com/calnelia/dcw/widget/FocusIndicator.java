/*
 * Draws a square outline for camera focus feedback and starts out hidden. show sets the colour,
 * makes the view visible, cancels any running animation and resets the scale. Only the start state
 * then grows the outline to 1.2x over 200 ms, while success and failure keep the normal size.
 */
package com.calnelia.dcw.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Camera focus frame: a white square while focusing (showStart), green on success, red on
 * failure; clear hides it.
 */
public class FocusIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FocusIndicator(Context context) {
        this(context, null);
    }

    public FocusIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        // Stays hidden until one of the show methods runs.
        setVisibility(INVISIBLE);
    }

    private void show(int color, float scale) {
        paint.setColor(color);
        setVisibility(VISIBLE);
        // Cancelling and resetting the scale first means a success right after a start snaps back
        // to full size instead of finishing the zoom.
        animate().cancel();
        setScaleX(1f);
        setScaleY(1f);
        if (scale != 1f) {
            animate().scaleX(scale).scaleY(scale).setDuration(200).start();
        }
        invalidate();
    }

    public void showStart() {
        show(Color.WHITE, 1.2f);
    }

    public void showSuccess() {
        show(Color.GREEN, 1f);
    }

    public void showFail() {
        show(Color.RED, 1f);
    }

    public void clear() {
        animate().cancel();
        setVisibility(INVISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by half the stroke so the whole line width stays inside the view bounds.
        float half = paint.getStrokeWidth() / 2;
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, paint);
    }
}

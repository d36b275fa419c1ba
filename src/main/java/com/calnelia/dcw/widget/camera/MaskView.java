/*
 * Overlay that darkens everything outside centerRect and draws a white outline around it; nothing
 * is drawn until a rectangle is set.
 */
package com.calnelia.dcw.widget.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dims the camera preview outside the centre rectangle (where the card is to be placed) and
 * outlines that rectangle.
 */
public class MaskView extends View {
    private final Paint maskPaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * In this view's own pixel coordinates; null means draw nothing.
     */
    private Rect centerRect;

    public MaskView(Context context) {
        this(context, null);
    }

    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(Color.argb(150, 0, 0, 0));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setCenterRect(Rect rect) {
        centerRect = rect;
        // postInvalidate lets this be called from a thread other than the UI thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (centerRect == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        // The top and bottom strips span the full width, while the left and right strips cover
        // only the rectangle's height. The four pieces never overlap, so the dimming stays even.
        canvas.drawRect(0, 0, width, centerRect.top, maskPaint);
        canvas.drawRect(0, centerRect.bottom, width, height, maskPaint);
        canvas.drawRect(0, centerRect.top, centerRect.left, centerRect.bottom, maskPaint);
        canvas.drawRect(centerRect.right, centerRect.top, width, centerRect.bottom, maskPaint);
        // Drawn last so the stroke sits on top of the edges of the dimmed area.
        canvas.drawRect(centerRect, linePaint);
    }
}

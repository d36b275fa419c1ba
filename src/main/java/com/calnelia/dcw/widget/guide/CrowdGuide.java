/*
 * Dims the whole view with translucent black, except one rectangle cut out through an even-odd
 * clip path. Any tap on the view, including inside the cut-out, goes to the listener. The type
 * value is only stored so callers can read it back.
 */
package com.calnelia.dcw.widget.guide;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

/**
 * One-step guide overlay: dims the screen except the highlighted area; a tap anywhere reports
 * onItemClick (the caller then closes the guide).
 *
 * @see #showHighlight(int, int, int, int)
 */
public class CrowdGuide extends FrameLayout {
    /**
     * Which page shows the guide (1 order list, 2 bill)
     */
    private final int type;
    private final RectF highlight = new RectF();
    private final Path maskPath = new Path();
    private OnItemClickListener onItemClickListener;

    public CrowdGuide(Activity activity, int type) {
        super(activity);
        this.type = type;
        // FrameLayout skips onDraw by default, so without this call the mask would never be
        // painted.
        setWillNotDraw(false);
        setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick();
            }
        });
    }

    public int getType() {
        return type;
    }

    public void showHighlight(int left, int top, int right, int bottom) {
        highlight.set(left, top, right, bottom);
        invalidate();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        maskPath.reset();
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        // The highlight starts empty, so until showHighlight is called the whole view is dimmed.
        // Under EVEN_ODD, the area inside both rectangles counts as outside the path and stays
        // clear.
        if (!highlight.isEmpty()) {
            maskPath.addRect(highlight, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(maskPath);
        // Alpha 160 of 255 dims the background while leaving it visible.
        canvas.drawColor(Color.argb(160, 0, 0, 0));
        canvas.restore();
    }

    public interface OnItemClickListener {
        void onItemClick();
    }
}

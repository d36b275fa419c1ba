package com.calnelia.dcw.widget.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

/**
 * Step-by-step guide overlay of the "me" page: dims the screen except the highlight rectangle.
 * Steps start at 0 when the listener is set and each tap moves to the next one; the listener
 * places the highlight for every step (and closes the guide after the last).
 */
public class MeGuide extends FrameLayout {
    private final RectF highlight = new RectF();
    private final Path maskPath = new Path();
    private MeStepListener stepListener;
    private int step;

    public MeGuide(Context context) {
        super(context);
        setWillNotDraw(false);
        setOnClickListener(v -> {
            step++;
            if (stepListener != null) {
                stepListener.onStepChanged(step);
            }
        });
    }

    public void setHighlightRect(int left, int top, int right, int bottom) {
        highlight.set(left, top, right, bottom);
        invalidate();
    }

    public void setOnItemClickListener(MeStepListener stepListener) {
        this.stepListener = stepListener;
        step = 0;
        if (stepListener != null) {
            stepListener.onStepChanged(step);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        maskPath.reset();
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (!highlight.isEmpty()) {
            maskPath.addRect(highlight, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(maskPath);
        canvas.drawColor(Color.argb(160, 0, 0, 0));
        canvas.restore();
    }

    public interface MeStepListener {
        void onStepChanged(int step);
    }
}

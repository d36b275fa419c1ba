/*
 * Draws a dimmed mask with a clear selection frame and lets the user edit the frame by touch. On a
 * press, findTouched picks a corner within touchSize, the interior or nothing. Each move passes
 * its delta to drag, which keeps the frame inside the view and at least minSize on each side.
 * Release or cancel reports a copy of the frame to the listener. Every size change resets the
 * frame to a centered box.
 */
package com.calnelia.dcw.baidu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 裁剪选框: 拖动框内移动选框, 拖动四角调整大小, 松手后回调新的选框
 */
public class FrameOverlayView extends View {

    public interface OnFrameChangeListener {
        void onFrameChanged(RectF rect);
    }

    /**
     * Codes 0 to 3 follow the order of the corners array in findTouched; CORNER_MOVE is 4 so it
     * cannot clash with them.
     */
    private static final int CORNER_NONE = -1;
    private static final int CORNER_MOVE = 4;

    private OnFrameChangeListener onFrameChangeListener;
    private RectF frameRect = new RectF();
    private Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path path = new Path();
    /**
     * Half the side of the square touch area around each corner: 24 dp converted to pixels.
     */
    private float touchSize;
    /**
     * The smallest width and height a corner drag can leave: 60 dp in pixels.
     */
    private float minSize;
    private int dragging = CORNER_NONE;
    private float lastX;
    private float lastY;

    public FrameOverlayView(Context context) {
        this(context, null);
    }

    public FrameOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchSize = 24 * density;
        minSize = 60 * density;
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        // Alpha 153 of 255 dims the outside area to about 60% black.
        maskPaint.setColor(Color.argb(153, 0, 0, 0));
    }

    public void setOnFrameChangeListener(OnFrameChangeListener onFrameChangeListener) {
        this.onFrameChangeListener = onFrameChangeListener;
    }

    public Rect getFrameRect() {
        Rect rect = new Rect();
        frameRect.round(rect);
        return rect;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Any size change resets the frame and discards what the user adjusted.
        super.onSizeChanged(w, h, oldw, oldh);
        // 初始选框: 宽高各为视图的 80%, 居中
        frameRect.set(w * 0.1f, h * 0.1f, w * 0.9f, h * 0.9f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        // EVEN_ODD fills only where exactly one of the two rectangles covers, so the inside of the
        // frame is a hole in the mask.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        path.addRect(frameRect, Path.Direction.CW);
        canvas.drawPath(path, maskPaint);
        canvas.drawRect(frameRect, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = findTouched(x, y);
                lastX = x;
                lastY = y;
                // Returning false for a press outside the frame passes the gesture on, and this
                // view then gets no MOVE or UP for it.
                return dragging != CORNER_NONE;
            case MotionEvent.ACTION_MOVE:
                if (dragging == CORNER_NONE) {
                    return false;
                }
                drag(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != CORNER_NONE && onFrameChangeListener != null) {
                    // The listener gets a copy, so changing it does not move the frame held here.
                    onFrameChangeListener.onFrameChanged(new RectF(frameRect));
                }
                dragging = CORNER_NONE;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * @return 0 左上, 1 右上, 2 右下, 3 左下, CORNER_MOVE 框内, CORNER_NONE 框外
     */
    private int findTouched(float x, float y) {
        float[][] corners = {{frameRect.left, frameRect.top}, {frameRect.right, frameRect.top},
                {frameRect.right, frameRect.bottom}, {frameRect.left, frameRect.bottom}};
        for (int i = 0; i < corners.length; i++) {
            // Corners are tested before the interior, so a press near a corner resizes the frame
            // even when it lands inside the frame.
            if (Math.abs(x - corners[i][0]) < touchSize && Math.abs(y - corners[i][1]) < touchSize) {
                return i;
            }
        }
        return frameRect.contains(x, y) ? CORNER_MOVE : CORNER_NONE;
    }

    private void drag(float dx, float dy) {
        RectF r = frameRect;
        switch (dragging) {
            case 0:
                // The left edge stays between the view's left side and minSize short of the right
                // edge: with right at 300 and minSize 60, left stays within 0..240.
                r.left = clamp(r.left + dx, 0, r.right - minSize);
                r.top = clamp(r.top + dy, 0, r.bottom - minSize);
                break;
            case 1:
                r.right = clamp(r.right + dx, r.left + minSize, getWidth());
                r.top = clamp(r.top + dy, 0, r.bottom - minSize);
                break;
            case 2:
                r.right = clamp(r.right + dx, r.left + minSize, getWidth());
                r.bottom = clamp(r.bottom + dy, r.top + minSize, getHeight());
                break;
            case 3:
                r.left = clamp(r.left + dx, 0, r.right - minSize);
                r.bottom = clamp(r.bottom + dy, r.top + minSize, getHeight());
                break;
            case CORNER_MOVE:
                // The shift is limited so the frame stays in the view: with left at 10, dx -30
                // becomes -10 and the frame stops at the edge.
                r.offset(clamp(dx, -r.left, getWidth() - r.right), clamp(dy, -r.top, getHeight() - r.bottom));
                break;
            default:
                break;
        }
    }

    private static float clamp(float value, float min, float max) {
        // When min exceeds max, min wins, because Math.max is applied last.
        return Math.max(min, Math.min(max, value));
    }
}

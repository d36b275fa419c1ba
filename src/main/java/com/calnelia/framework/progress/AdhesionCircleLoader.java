/*
 * A loading indicator that draws a fixed circle in the centre and a smaller circle sliding left
 * and right along the horizontal centre line, joined to it by a thick line when close.
 * startLoading runs an endless ValueAnimator whose 0 to 360 value drives the cosine of the small
 * circle's x and triggers a redraw each frame. stopLoading and detaching from the window cancel
 * the animator.
 */
package com.calnelia.framework.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 描述:加载动画: 一个小圆在中心大圆两侧来回移动, 靠近时两圆相连
 */
public class AdhesionCircleLoader extends View {

    private static final int DEFAULT_SIZE_DP = 50;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float angle;

    public AdhesionCircleLoader(Context context) {
        this(context, null);
    }

    public AdhesionCircleLoader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdhesionCircleLoader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#FF6C00"));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a 50dp square; resolveSize keeps an exact size from the parent and caps the
        // request at an at-most limit.
        int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // All sizes follow half the shorter side. For example, a 150px view gives radius 75, big
        // 22.5, small 13.5 and orbit 61.5, so at its extremes the small circle's edge just reaches
        // the view's edge.
        float radius = Math.min(cx, cy);
        float bigRadius = radius * 0.3f;
        float smallRadius = radius * 0.18f;
        float orbit = radius - smallRadius;
        double rad = Math.toRadians(angle);
        // The cosine makes one left-right-left swing per 1200ms animator cycle.
        float sx = cx + (float) (orbit * Math.cos(rad));
        float sy = cy;
        canvas.drawCircle(cx, cy, bigRadius, paint);
        canvas.drawCircle(sx, sy, smallRadius, paint);
        // 小圆经过时画出连接的"粘连"部分
        float distance = (float) Math.hypot(sx - cx, sy - cy);
        if (distance < bigRadius + smallRadius * 3) {
            // The stroke width affects only drawLine here, because the circles are filled.
            paint.setStrokeWidth(smallRadius);
            canvas.drawLine(cx, cy, sx, sy, paint);
        }
    }

    public void startLoading() {
        // Calling again while running does nothing, so the animator is not replaced.
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(1200);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopLoading() {
        if (animator != null) {
            animator.cancel();
            // Set to null so the next startLoading builds a fresh animator.
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the infinite animator from invalidating a view that is no longer in a window.
        stopLoading();
        super.onDetachedFromWindow();
    }
}

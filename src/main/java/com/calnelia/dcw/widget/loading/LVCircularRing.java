/*
 * Draws a faint full ring with a 100-degree opaque arc that sweeps once around it per animation
 * cycle. onMeasure takes the smaller measured side as the diameter, so the drawing fills a square
 * at the view's top-left, and onDraw insets both shapes by endpoint. Each frame from the base
 * animator turns progress from 0 to 1 into the arc's start angle and invalidates the view. The
 * animation repeats forever in RESTART mode until reset() stops it.
 */
package com.calnelia.dcw.widget.loading;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/*
加载圆环
绘制一个空心圆环和一段旋转的圆弧
 */
public class LVCircularRing extends LVBase {


    /**
     * Holds the smaller measured side, set in onMeasure; it stays 0 until the first measure.
     */
    private float diameter = 0;
    /**
     * Holds the inset in px, fixed at 5 in onMeasure. This is more than half of the 8 px stroke,
     * so the stroke stays inside the square.
     */
    private float endpoint = 0;
    /**
     * Used as the arc's start angle in degrees, from 0 to 360, and set each frame; the sweep
     * itself is the constant 100.
     */
    private float sweepAngle = 0;
    private Paint arcPaint, circlePaint;

    public LVCircularRing(Context context) {
        super(context);
    }

    public LVCircularRing(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LVCircularRing(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // For example, a 200x120 view gives a diameter of 120.
        if (getMeasuredWidth() > getMeasuredHeight()) {
            diameter = getMeasuredHeight();
        } else {
            diameter = getMeasuredWidth();
        }
        endpoint = 5;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For a diameter of 120, the ring is centered at (60, 60) with radius 55.
        canvas.drawCircle(diameter / 2, diameter / 2, diameter / 2 - endpoint, circlePaint);
        arcRect = new RectF(endpoint, endpoint, diameter - endpoint, diameter - endpoint);
        // useCenter is false, so only the stroked 100-degree arc is drawn, starting at sweepAngle.
        canvas.drawArc(arcRect, sweepAngle, 100, false, arcPaint);
    }

    /*
    初始化画笔
     */
    private void initPaints() {
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(Color.WHITE);
        arcPaint.setStrokeWidth(8);

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.STROKE);
        // An alpha of 100 out of 255 makes the background ring translucent white beneath the
        // opaque arc.
        circlePaint.setColor(Color.argb(100, 255, 255, 255));
        circlePaint.setStrokeWidth(8);
    }

    /**
     * 设置圆环颜色
     */

    public void setViewColor(int color){
        // The paints exist once construction ends, because init() builds them. postInvalidate lets
        // this be called from a thread other than the UI thread.
        circlePaint.setColor(color);
        this.postInvalidate();
    }


    /*
    设置圆弧颜色
     */
    public void setBarColor(int color){
        arcPaint.setColor(color);
        this.postInvalidate();
    }


    @Override
    protected void init() {
        initPaints();
    }

    RectF arcRect = new RectF();



/*
动画更新时按进度旋转圆弧
 */
    @Override
    protected void onAnimationUpdate2(ValueAnimator valueAnimator) {
        // A progress of 0.25 gives 90 degrees. With RESTART the angle wraps from 360 back to 0,
        // which is the same position, so the rotation looks continuous.
        sweepAngle = 360 * (Float) (valueAnimator.getAnimatedValue());
        invalidate();
    }

    @Override
    protected void onAnimationRepeat2(Animator animator) {

    }

    @Override
    protected int getStopMode() {
        return 0;
    }

    @Override
    protected int getRepeatMode() {
        return ValueAnimator.RESTART;
    }

    @Override
    protected int getRepeatCount() {
        // The ring spins until reset() is called; start() in the base class calls reset() first.
        return ValueAnimator.INFINITE;
    }

    @Override
    protected void onStart() {

    }


}

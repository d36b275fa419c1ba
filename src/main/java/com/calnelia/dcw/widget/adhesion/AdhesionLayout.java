/*
 * Draws a filled circle, red by default, behind its first child and lets the user drag that child,
 * linking the fixed circle to the dragged position with a pinched path. onSizeChanged records the
 * size and position once and calls resetLayout, which centers both circles and puts the child back
 * at the top-left. Touch down grows the layout to MATCH_PARENT and offsets all coordinates by the
 * recorded origin. Each move repositions the dragged circle and child, then updateAdherence
 * shrinks the fixed circle and decides whether the link holds. Release either springs back or
 * fires the dismiss listener, and both paths end in resetLayout.
 */
package com.calnelia.dcw.widget.adhesion;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.RelativeLayout;

/**
 * 仿QQ粘性动画布局
 */
public class AdhesionLayout extends RelativeLayout{

    /**
     * Size captured on the first nonzero onSizeChanged; resetLayout shrinks the layout back to it
     * after a drag expands it.
     */
    private int viewWidth;
    private int viewHeight;
    /**
     * Position of this layout in its parent at first sizing, added to local coordinates once the
     * layout expands on touch down.
     */
    private float originX;
    private float originY;

    /**
     * headerCircle stays at the start point and dragCircle follows the finger; only headerCircle
     * is drawn as a circle, while dragCircle just shapes the path.
     */
    private Circle headerCircle = new Circle();
    private Circle dragCircle = new Circle();

    private Paint paint = new Paint();
    private Paint textPaint;
    private Path path = new Path();

    /**
     * Distance in pixels at which the fixed circle's scale reaches zero and, with snapEnable, the
     * link breaks.
     */
    private float maxAdherentLength = 300;
    private float minRadius = 4;
    /**
     * Drawn radius of the fixed circle; headerCircle.radius keeps the full size, so scaling always
     * starts from it.
     */
    private float circleRadius;
    private boolean isAdherent = true;
    /**
     * Cleared on the first nonzero size, so later size changes, such as the MATCH_PARENT expansion
     * on touch, don't recapture size and origin.
     */
    private boolean initialized = true;
    /**
     * Set on release so touches are ignored until resetLayout runs.
     */
    private boolean finished = false;
    private boolean snapEnable = true;

    private int color;
    private View dragTarget;
    private DismissListener dismissListener;

    /**
     * Drag-circle center and touch point captured on touch down; each move is measured from them.
     */
    float anchorX;
    float anchorY;
    float touchDownX;
    float touchDownY;

    public AdhesionLayout(Context context) {
        super(context);
        initPaints();
    }

    public AdhesionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public AdhesionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints(){
        setBackgroundColor(Color.TRANSPARENT);
        color = Color.rgb(236, 51, 35);
        paint.setColor(color); //设置红色
        paint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#ffffffff"));
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(28f); //设置字体大小
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (initialized && w > 0 && h > 0){
            initialized = false;
            dragTarget = getChildAt(0);
            viewWidth = w;
            viewHeight = h;
            originX = this.getX();
            originY = this.getY();
            resetLayout();
        }
    }

    public void resetLayout(){
        setLayoutSize(viewWidth, viewHeight);

        // Integer math: a 40×30 view gives radius 30/2 - 2 = 13 and center (20, 15).
        headerCircle.radius = dragCircle.radius = Math.min(viewWidth, viewHeight) / 2 - 2;
        headerCircle.centerX = dragCircle.centerX = viewWidth / 2;
        headerCircle.centerY = dragCircle.centerY = viewHeight / 2;

        circleRadius = headerCircle.radius;
        if (dragTarget != null){
            dragTarget.setX(0);
            dragTarget.setY(0);
        }
        // Clearing finished lets the next touch start a new drag.
        finished = false;
        isAdherent = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);

        canvas.drawCircle(headerCircle.centerX, headerCircle.centerY, circleRadius, paint); //心
        if (isAdherent) {
            drawAdherentPath(canvas);
        }
    }

    /**
     * 绘制文字
     *
     * @param canvas
     */
    public void drawBadgeText(Canvas canvas, int badgeCount, float mWidth, float mHeight) {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float top = fontMetrics.top;//为基线到字体上边框的距离
        float bottom = fontMetrics.bottom;//为基线到字体下边框的距离
        float baseLineY = mHeight + ((bottom - top) / 2 - bottom);//基线中间点的y轴计算公式
        canvas.drawText("99+", mWidth, baseLineY, textPaint);
    }

    /**
     * 画粘性路径
     * @param canvas
     */
    private void drawAdherentPath(Canvas canvas){
        float adjacent = headerCircle.centerX - dragCircle.centerX;
        float opposite = headerCircle.centerY - dragCircle.centerY;
        // Angle of the line between the centers; a drag straight to the right gives opposite 0 and
        // angle 0.
        double angle = (float) Math.atan(opposite / adjacent);

        // Offsets are perpendicular to that line; with angle 0 they are (0, r), so the path edges
        // start at the top and bottom of each circle.
        float offsetX = circleRadius * (float) Math.sin(angle);
        float offsetY = circleRadius * (float) Math.cos(angle);

        // Edge points on the fixed circle use the shrinking circleRadius, while those on the
        // dragged circle use its full radius.
        float x1 = headerCircle.centerX - offsetX;
        float y1 = headerCircle.centerY + offsetY;
        float x2 = headerCircle.centerX + offsetX;
        float y2 = headerCircle.centerY - offsetY;

        float x3 = dragCircle.centerX - dragCircle.radius * (float) (Math.sin(angle));
        float y3 = dragCircle.centerY + dragCircle.radius * (float) (Math.cos(angle));
        float x4 = dragCircle.centerX + dragCircle.radius * (float) (Math.sin(angle));
        float y4 = dragCircle.centerY - dragCircle.radius * (float) (Math.cos(angle));

        // The midpoint between the centers is the control point for both curves, so the edges bow
        // in toward the center line. These locals shadow the anchorX and anchorY fields, which
        // stay unchanged here.
        float anchorX = (headerCircle.centerX + dragCircle.centerX)/2;
        float anchorY = (headerCircle.centerY + dragCircle.centerY)/2;

        // The shared path must be cleared each frame, or old segments would be drawn again.
        path.reset();
        path.moveTo(x1, y1);
        path.quadTo(anchorX, anchorY, x3, y3);
        path.lineTo(x4, y4);
        path.quadTo(anchorX, anchorY, x2, y2);
        path.lineTo(x1, y1);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event keeps the rest of the gesture coming to this view.
        super.onTouchEvent(event);

        if (finished){
            return true;
        }
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // Growing to fill the parent lets the child be dragged anywhere; from here on
                // coordinates are treated as parent-based, so originX and originY are added to
                // both centers and to the touch point.
                setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                headerCircle.centerX += originX;
                headerCircle.centerY += originY;
                dragCircle.centerX += originX;
                dragCircle.centerY += originY;
                touchDownX = originX + event.getX();
                touchDownY = originY + event.getY();
                anchorX = dragCircle.centerX;
                anchorY = dragCircle.centerY;

                if (dragTarget != null){
                    // Places the child so its center sits on the drag center: viewWidth 40 and
                    // center x 120 give x 100.
                    dragTarget.setX(dragCircle.centerX - viewWidth / 2);
                    dragTarget.setY(dragCircle.centerY - viewHeight / 2);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // The new center is the captured center plus the finger's movement since touch
                // down.
                dragCircle.centerX = anchorX + (event.getX() - touchDownX);
                dragCircle.centerY = anchorY + (event.getY() - touchDownY);
                if (dragTarget != null){
                    dragTarget.setX(dragCircle.centerX - viewWidth / 2);
                    dragTarget.setY(dragCircle.centerY - viewHeight / 2);
                }

                updateAdherence();
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Set before either branch. Both branches end in resetLayout, which clears it.
                finished = true;
                if (isAdherent){
                    springBack();
                } else {
                    // The link is broken: zero the dragged radius, notify, and restore the layout
                    // at once without animation.
                    dragCircle.radius = 0;
                    if (dismissListener != null){
                        dismissListener.onDismiss();
                    }
                    resetLayout();
                }
                break;
        }
        invalidate();
        return true;
    }

    private void updateAdherence(){
        float centerToCenterDistance = (float) Math.sqrt(Math.pow(dragCircle.centerX - headerCircle.centerX, 2)
                + Math.pow(dragCircle.centerY - headerCircle.centerY, 2));

        // Example with limit 300 and full radius 13: distance 150 gives scale 0.5 and radius 6.5,
        // while distance 290 gives about 0.03 and is floored to minRadius 4. Past 300 the scale
        // goes negative and the floor still applies.
        float scale = 1 - (centerToCenterDistance / maxAdherentLength);
        circleRadius = Math.max(headerCircle.radius * scale, minRadius);

        // With snapEnable false the link never breaks, and the fixed circle stays at minRadius
        // however far the drag goes.
        if (centerToCenterDistance > maxAdherentLength && snapEnable){
            isAdherent = false;
            circleRadius = 0;
        } else {
            isAdherent = true;
        }
    }

    private void springBack(){
        // Both targets are the starting center in parent coordinates, the origin plus half the
        // size.
        ValueAnimator xAnimator = ValueAnimator.ofFloat(dragCircle.centerX, originX + viewWidth / 2);
        xAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                dragCircle.centerX = (float)animation.getAnimatedValue();
                invalidate();
            }
        });
        ValueAnimator yAnimator = ValueAnimator.ofFloat(dragCircle.centerY, originY + viewHeight / 2);
        yAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                dragCircle.centerY = (float)animation.getAnimatedValue();
                invalidate();
            }
        });

        ObjectAnimator o = null;
        if (dragTarget != null){
            // The child moves back from its current top-left to the layout's original position;
            // the property names map to setX and setY.
            PropertyValuesHolder p1 = PropertyValuesHolder.ofFloat("X", dragCircle.centerX - viewWidth / 2, originX);
            PropertyValuesHolder p2 = PropertyValuesHolder.ofFloat("Y", dragCircle.centerY - viewHeight / 2, originY);
            o = ObjectAnimator.ofPropertyValuesHolder(dragTarget, p1, p2);
        }

        AnimatorSet set = new AnimatorSet();
        if (dragTarget != null){
            set.play(xAnimator).with(yAnimator).with(o);
        } else {
            set.play(xAnimator).with(yAnimator);
        }
        // The bounce interpolator and the 400 ms duration apply to every animator in the set.
        set.setInterpolator(new BounceInterpolator());
        set.setDuration(400);
        set.start();

        // When the set ends, resetLayout shrinks the layout back and clears finished, which
        // re-enables touch.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                resetLayout();
            }
        });
    }

    /**
     * Assigning the params back requests a new layout at the given size.
     */
    private void setLayoutSize(int w, int h){
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = w;
        params.height = h;
        setLayoutParams(params);
    }

    public interface DismissListener{
        void onDismiss();
    }

    private class Circle{
        public float centerX;
        public float centerY;
        public float radius;
    }

    /**
     *
     * 设置填充颜色
     *
     * @param color
     */
    public void setColor(int color) {
        this.color = color;
        paint.setColor(this.color);
    }

    /**
     * 返回弹性效果
     * @param snapEnable
     */
    public void setSnapEnable(boolean snapEnable) {
        this.snapEnable = snapEnable;
    }

    public void setMaxAdherentLength(int maxAdherentLength) {
        this.maxAdherentLength = maxAdherentLength;
    }

    public void setMinHeaderCircleRadius(int minRadius) {
        this.minRadius = minRadius;
    }

    /**
     * Called on release whenever the link had already broken.
     */
    public void setOnAdherentListener(DismissListener dismissListener){
        this.dismissListener = dismissListener;
    }
}

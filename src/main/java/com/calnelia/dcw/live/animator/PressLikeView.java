/*
 * Plays a like animation. Each show call adds an ImageView and moves it from startPoint to
 * endPoint over 2000 ms while widening it, fading it out in the second half, and then removing it.
 * The vertical position changes linearly, while the horizontal position follows a cubic Bézier
 * curve. Its two control points are drawn at random near the start x by getPointF. Children are
 * placed by hand rather than by the layout pass. startPoint and endPoint must be set through
 * setPoint or show(Point, Point) before any show call starts an animation.
 */
package com.calnelia.dcw.live.animator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calnelia.dcw.R;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PressLikeView extends RelativeLayout {
    /**
     * Icon size in pixels; this class uses it without scaling.
     */
    private int defaultSize = 150;
    private Point startPoint;
    private Point endPoint;
    private Random random;
    private List<Integer> images;
    private List<Interpolator> inters;
    private int screenWidth;
    private int screenHeight;

    /**
     * x 轴漂移
     */
    private float randomX;
    /**
     * The fraction of randomBaseX at which getPointF switches between leftward and rightward
     * drift.
     */
    private float randomScal = 0.45f;
    /**
     * x方向允许的最大范围
     */
    private int randomBaseX;

    /**
     * 基础宽度占全屏宽度比例
     */
    private int baseScalX = 250;

    /**
     * 参考的基础宽度
     */
    private float baseWidth = 1080;

    /**
     * Evaluator for the position animator. y is interpolated linearly between start and end, and x
     * follows the curve through the two control points.
     */
    class BezierValue implements TypeEvaluator<Point> {

        /**
         * False until the first evaluate call on this instance. That first frame takes its x from
         * startPoint, and every later frame uses the curve.
         */
        private boolean isInit;
        private Point pointF1;
        private Point pointF2;
        private int ctrlPX1;
        private int ctrlPX2;
        private int ctrlPY1;
        private int ctrlPY2;
        private Random random = new Random();

        public BezierValue() {

        }


        public BezierValue(Point pointF1, Point pointF2) {
            this.pointF1 = pointF1;
            this.pointF2 = pointF2;
        }


        @Override
        public Point evaluate(float fraction, Point startValue, Point endValue) {

            Point point = new Point();
            // For example, with start y 1600, end y 400 and fraction 0.5, y is 1000.
            point.y = (int) (startValue.y + (endValue.y - startValue.y) * fraction);
            float oneMinusT = 1.0f - fraction;

            if (isInit) {
                // At fraction 0.5 the weights are 0.125, 0.375, 0.375 and 0.125. Start x 540,
                // control x values 500 and 590, and end x 540 give 543.75, truncated to 543.
                point.x = (int) (
                        oneMinusT * oneMinusT * oneMinusT * (startValue.x)
                                + 3 * oneMinusT * oneMinusT * fraction * (pointF1.x)
                                + 3 * oneMinusT * fraction * fraction * (pointF2.x)
                                + fraction * fraction * fraction * (endValue.x)
                );

            } else {
                isInit = true;
                // This reads the enclosing view's current startPoint field, not startValue.
                point.x = startPoint.x;
                Log.e(" start x ", " x  =" + point.x + " == " + startPoint.x);
            }
            Log.e(" gitpoin  ", "x = " + point.x + " y= " + point.y);

            return point;
        }

        private double cubicPointY(float t, int start, int end) {
            return (double) start * Math.pow(1.0f - t, 3.0f) + 3 * ctrlPY1 * t
                    * Math.pow(1 - t, 2.0f) + 3 * ctrlPY2 * Math.pow(t, 2.0f) * (1 - t)
                    + end * Math.pow(t, 3.0f);
        }

        /**
         * 0≤t≤1  至少3个控制点 x(t)=(1-t)^3 x0+(3*t(1-t)^2) x1+(3*t^2 (1-t)) x2+t^3 x3
         * 基本不变 X0+T（X1-X0）B（t） t 控制速率，可得t 与位移的关系
         *
         * @param t 0~1 float 等分百分比
         */
        private double cubicPointX(float t, int start, int end) {

            if (!isInit) {
                ctrlPY1 = (random.nextInt(end / 2 + start));
                ctrlPY2 = (random.nextInt(end / 2 + start) + end / 2 + start);

                if (random.nextBoolean()) {
                    ctrlPX1 = (int) (random.nextInt(start) - start / 4f);
                    ctrlPX2 = (int) (random.nextInt(start) + start * 1.25f);
                } else {
                    ctrlPX1 = (int) (random.nextInt(start) + start * 1.25f);
                    ctrlPX2 = (int) (random.nextInt(start) - start / 4f);
                }
                isInit = true;
            }

            return (double) start * Math.pow(1.0f - t, 3.0f) + 3 * ctrlPX1 * t
                    * Math.pow(1 - t, 2.0f) + 3 * ctrlPX2 * Math.pow(t, 2.0f) * (1 - t)
                    + end * Math.pow(t, 3.0f);
        }
    }

    public PressLikeView(Context context) {
        super(context);
        initData(context);
    }

    public PressLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context);
    }

    public PressLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }

    private void initData(Context context) {

        random = new Random();
        images = new ArrayList<>();
        inters = new ArrayList<>();
        images.add(R.drawable.live_gift_1);
        images.add(R.drawable.live_gift_2);
        images.add(R.drawable.live_gift_3);
        images.add(R.drawable.live_gift_4);

        inters.add(new LinearInterpolator());
        inters.add(new AccelerateInterpolator());
        inters.add(new AccelerateDecelerateInterpolator());
        inters.add(new DecelerateInterpolator());

        screenWidth = SysUtils.getScreenSize(context)[0];
        screenHeight = SysUtils.getScreenSize(context)[1];

        // randomBaseX is 250 px on a 1080-wide screen, scaled by screenWidth / 1080. It bounds how
        // far getPointF lets a control point drift.
        randomBaseX = (int) (screenWidth / baseWidth * baseScalX);


    }


    /**
     * Because this body is empty, the RelativeLayout layout pass never positions children, so each
     * show method sets its ImageView's bounds itself.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    public void show() {

        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(images.get(random.nextInt(images.size())));
        addView(imageView);
        // The bounds form a defaultSize square centred on startPoint. setX and setY then move the
        // view's top-left corner to startPoint, which is the same coordinate pair the position
        // animator writes on each frame.
        imageView.layout(startPoint.x - defaultSize / 2, startPoint.y - defaultSize / 2, startPoint.x + defaultSize / 2, startPoint.y + defaultSize / 2);
        imageView.setX(startPoint.x);
        imageView.setY(startPoint.y);
        startAnim(imageView);

    }

    /**
     * Stores the points for this call and for later show() calls, then shows one icon.
     */
    public void show(Point startPoint, Point endPoint) {
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        show();
    }

    /**
     * Stores the points without showing anything; later show() or show(Drawable) calls use them.
     */
    public void setPoint(Point startPoint, Point endPoint) {
        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }

    /**
     * 自定义drawable
     *
     * @param drawable
     */
    public void show(Drawable drawable) {
        final ImageView imageView = new ImageView(getContext());
        imageView.setImageDrawable(drawable);
        imageView.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(defaultSize, defaultSize));
        addView(imageView);
        // Places the view just left of the horizontal centre, between 1.5 and 0.5 icon sizes above
        // the bottom. In a 1080 x 1920 view that gives left 390, top 1695, right 540 and bottom
        // 1845. The first animation frame then moves the icon to startPoint.
        imageView.layout(getWidth() / 2 - defaultSize, (int) ((double) getHeight() - (double) defaultSize * 1.5), getWidth() / 2, (int) ((double) getHeight() - (double) defaultSize * 0.5));
        startAnim(imageView);
    }

    private void startAnim(final ImageView view) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Widens the icon from half to full width in 200 ms; only scaleX changes.
        ValueAnimator scalAnimator = ValueAnimator.ofFloat(0.5f, 1f);
        scalAnimator.setDuration(200);
        scalAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float scal = (float) animation.getAnimatedValue();
                view.setScaleX(scal);
            }
        });
        // Because of the start delay, the fade from opaque to transparent runs from 1000 to 2000
        // ms.
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(1f, 0f);
        alphaAnimator.setDuration(1000);
        alphaAnimator.setStartDelay(1000);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setAlpha((Float) animation.getAnimatedValue());
            }
        });

        // Each getPointF call draws a new random offset, so the two control points are
        // independent.
        Point point1 = getPointF();
        Point point2 = getPointF();
        ValueAnimator animator = ValueAnimator.ofObject(new BezierValue(point1, point2), startPoint, endPoint);
        animator.setDuration(2000);
        animator.setInterpolator(inters.get(0));

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Point pointF1 = (Point) animation.getAnimatedValue();
                view.setX(pointF1.x);
                view.setY(pointF1.y);
            }
        });
        // All three animators start together, so the set ends when both the 2000 ms move and the
        // delayed fade have finished, and the view is then removed.
        animatorSet.play(scalAnimator).with(animator).with(alphaAnimator);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(view);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Draws r from 0 up to randomBaseX. If r is above randomScal * randomBaseX, the point lands
     * left of the start x, up to 0.55 * randomBaseX away. If r is below that threshold, the point
     * lands at or right of the start x, up to 0.45 * randomBaseX away. With base 250 and start x
     * 540, r = 200 gives x 490 and r = 50 gives x 590. The y is always the end y.
     */
    private Point getPointF() {
        Point point = new Point();


        randomX = (float) (Math.random() * randomBaseX);

        if (randomX > randomBaseX * randomScal) {//左飘
            randomX = startPoint.x - randomBaseX + randomX;
        } else if (randomX < randomBaseX * randomScal) {//右飘
            randomX = startPoint.x + randomX;
        } else {
            randomX = startPoint.x;
        }
        point.x = (int) randomX;
        point.y = endPoint.y;

        return point;
    }
}

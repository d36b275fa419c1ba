/*
 * Flies an image from a start rectangle to a target point along a quadratic Bezier curve. The
 * calls need an order: setStartBounds places and sizes the image, and setAnimPath builds and
 * measures the curve. startAnim then runs an 800 ms accelerating animation over the path length,
 * moves the image's top-left corner to each point, shrinks it, and finally calls the end listener.
 */
package com.calnelia.dcw.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Full-screen overlay for the fresh add-to-cart effect: the image starts over the given bounds and
 * flies along a quadratic curve to the cart, shrinking on the way, then reports the end.
 */
public class FreshAddCartAnimView extends FrameLayout {
    private final ImageView imageView;
    private final Path path = new Path();
    private final PathMeasure pathMeasure = new PathMeasure();
    /**
     * Reused buffer for the x, y point that getPosTan fills on each frame.
     */
    private final float[] position = new float[2];
    private ValueAnimator animator;
    private OnAnimEndListener animEndListener;
    private final int duration = 800;

    public FreshAddCartAnimView(Context context) {
        super(context);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }

    /**
     * Places the image over the given screen bounds before the flight.
     */
    public void setStartBounds(int left, int top, int right, int bottom) {
        // The image takes the size of the start rectangle; left 100, top 50, right 300, bottom 200
        // gives 200 by 150.
        imageView.setLayoutParams(new LayoutParams(right - left, bottom - top));
        imageView.setX(left);
        imageView.setY(top);
    }

    public void setAnimPath(int startX, int startY, int endX, int endY, int controlX, int controlY) {
        path.reset();
        path.moveTo(startX, startY);
        path.quadTo(controlX, controlY, endX, endY);
        // false measures the path as open, so the length runs from start to end only.
        pathMeasure.setPath(path, false);
    }

    public void startAnim() {
        // The length is read here, so setAnimPath must already have run.
        final float length = pathMeasure.getLength();
        animator = ValueAnimator.ofFloat(0, length);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            pathMeasure.getPosTan(value, position, null);
            // These set the image's left and top edges on the curve, not its centre.
            imageView.setX(position[0]);
            imageView.setY(position[1]);
            // The scale falls linearly with distance, never below 0.2; halfway along a 600px path
            // it is 1 - 300/600 = 0.5. A zero-length path keeps the scale at 1.
            float scale = length == 0 ? 1 : Math.max(0.2f, 1.0f - value / length);
            imageView.setScaleX(scale);
            imageView.setScaleY(scale);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener is read when the animation ends, so it can be set after startAnim.
                if (animEndListener != null) {
                    animEndListener.onAnimEnd();
                }
            }
        });
        animator.start();
    }

    public void setOnAnimEndListener(OnAnimEndListener listener) {
        this.animEndListener = listener;
    }

    public interface OnAnimEndListener {
        void onAnimEnd();
    }
}

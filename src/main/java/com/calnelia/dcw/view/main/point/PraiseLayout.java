/*
 * Frame layout that plays a heart animation where the user double taps. onTouchEvent counts
 * ACTION_DOWN events and compares their times. When two land less than 400 ms apart, showHeart
 * adds a new ImageView holding the shared heart drawable at the touch point. That view shrinks
 * from 1.2x to normal size, then fades, doubles in size and rises, and the exit listener removes
 * it when that second animation ends.
 */
package com.calnelia.dcw.view.main.point;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calnelia.dcw.R;

import java.util.Random;

public class PraiseLayout extends FrameLayout {
    /**
     * clickCount is 0 or 1 between events. A second tap either fires a heart and resets it to 0,
     * or becomes the new first tap.
     */
    private int clickCount = 0;
    private long firstClickTime = 0;
    private long secondClickTime = 0;
    private final int doubleTapInterval = 400;
    Drawable heartDrawable;

    public PraiseLayout(@NonNull Context context) {
        super(context);
        heartDrawable = getResources().getDrawable(R.mipmap.ic_heart);
        // Hearts scale to twice their size and rise above the tap point, so children must be
        // allowed to draw outside this layout's bounds.
        setClipChildren(false);
    }

    public PraiseLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        heartDrawable = getResources().getDrawable(R.mipmap.ic_heart);
        setClipChildren(false);
    }

    public PraiseLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        heartDrawable = getResources().getDrawable(R.mipmap.ic_heart);
        setClipChildren(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            clickCount++;
            if (1 == clickCount) {
                firstClickTime = System.currentTimeMillis();
            } else if (2 == clickCount) {
                secondClickTime = System.currentTimeMillis();
                // Taps at 1000 ms and 1300 ms differ by 300, so they show a heart. Taps at 1000
                // and 1500 differ by 500, so the second becomes the first, and a third tap at 1700
                // then counts as a double tap.
                if (secondClickTime - firstClickTime < doubleTapInterval) {
                    //两次点击间隔小于400毫秒，说明是双击
                    showHeart(event.getX(), event.getY());

                    clickCount = 0;
                    firstClickTime = 0;
                } else {
                    // 重置记录
                    firstClickTime = secondClickTime;
                    clickCount = 1;
                }
                secondClickTime = 0;
            }
        }
        // Only ACTION_DOWN is read, so the counting works whether or not the superclass consumes
        // the rest of the gesture.
        return super.onTouchEvent(event);
    }

    private final float getRandomRotate() {
        Random random = new Random();
        // nextInt(20) yields 0 to 19, so the tilt ranges from -10 to 9 degrees.
        return random.nextInt(20) - 10;
    }

    private void showHeart(float x, float y) {
        LayoutParams layoutParams = new LayoutParams(heartDrawable.getIntrinsicWidth(), heartDrawable.getIntrinsicHeight());
        // The heart is centred horizontally on the tap, with its bottom edge at the tap. For
        // example, a 100-pixel heart tapped at (300, 500) gets margins of 250 and 400.
        layoutParams.leftMargin = (int) (x - heartDrawable.getIntrinsicWidth() / 2);
        layoutParams.topMargin = (int) (y - heartDrawable.getIntrinsicHeight());
        final ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        Matrix matrix = new Matrix();
        // No pivot is given, so the rotation turns the image about its top-left corner.
        matrix.postRotate(getRandomRotate());
        imageView.setImageMatrix(matrix);
        imageView.setImageDrawable(heartDrawable);
        imageView.setLayoutParams(layoutParams);
        addView(imageView);
        AnimatorSet enterAnimator = createEnterAnimator(imageView);
        final AnimatorSet exitAnimator = createExitAnimator(imageView);
        enterAnimator.start();
        enterAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(@Nullable Animator animation) {
                super.onAnimationEnd(animation);
                // The exit set starts only when the enter set ends, giving a 100 ms pop followed
                // by a 500 ms fade.
                exitAnimator.start();
            }
        });
        exitAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(@Nullable Animator animation) {
                super.onAnimationEnd(animation);
                // Removing each heart once it has faded stops repeated double taps from piling up
                // children.
                removeView(imageView);
            }
        });
    }

    private AnimatorSet createExitAnimator(ImageView imageView) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(imageView, "alpha", 1f, 0.1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 2f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 2f);
        ObjectAnimator transY = ObjectAnimator.ofFloat(imageView, "translationY", 0, -150);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alpha, scaleX, scaleY, transY);
        animatorSet.setDuration(500);
        return animatorSet;
    }

    private AnimatorSet createEnterAnimator(ImageView imageView) {
        final ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 1.2f, 1f);
        final ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 1.2f, 1f);
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.setDuration(100);
        return animatorSet;
    }


}

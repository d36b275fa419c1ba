/*
 * Shows a view in its own translucent, untouchable panel window and animates it toward a target
 * point before removing it. show adds the view at a given size and position and sets showing.
 * After that, either playBounce (which bobs the window vertically and then hands off to
 * playShrinkAnimation) or playDismissAnimation moves and shrinks it. Both animation paths read
 * their starting size from the shared layoutParams, rewrite it each frame through
 * updateViewLayout, and on end remove the view, clear showing and call the registered
 * AnimationEndListener. playBounce and playDismissAnimation must follow show, since they update
 * floatView.
 */
package com.calnelia.dcw.view.strict.commodity.detail.cart;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Interpolator;

public class CartFloatWindow {

    private View floatView;
    private Context context;
    private WindowManager windowManager;
    /**
     * One LayoutParams instance serves for the whole life of this object; every animation frame
     * mutates it in place and pushes it back with updateViewLayout.
     */
    private WindowManager.LayoutParams layoutParams;

    /**
     * Set by show. Cleared when the shrink animation that playBounce leads into ends, or when
     * the dismiss animation ends.
     */
    private boolean showing ;

    public CartFloatWindow(Context context) {
        this.context = context;
        windowManager = getWindowManager();
        layoutParams = createLayoutParams();
    }

    private WindowManager getWindowManager() {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Builds panel params anchored at the bottom-left. Because gravity includes BOTTOM, the window
     * manager measures y upward from the bottom edge, so a larger y puts the window higher on
     * screen.
     */
    private WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.flags =
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON // 保持屏幕常亮
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS // 窗口不会被当作一个小的限制的窗口
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE // 不获取焦点
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE //触摸不到
                ;
        // TRANSLUCENT format lets the view's transparent pixels show what lies beneath the window.
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        return layoutParams;
    }

    /**
     * 显示
     *
     * @param view   要显示的浮窗
     * @param width  小图宽
     * @param height 小图高
     * @param x      坐标x
     * @param y      坐标y
     */
    public void show(View view, int width, int height, float x, float y) {
        // A second show while the window is up is ignored, so the earlier view and position stay
        // until an animation end clears showing.
        if(showing)return;
        floatView = view;

        // The shrink path sets the view GONE on its last frame, so the view has to be made visible
        // again each time it is shown.
        floatView.setVisibility(View.VISIBLE);
        layoutParams.width = width;
        layoutParams.height = height;
        // Fractional coordinates are truncated toward zero, so 120.9 becomes 120.
        layoutParams.x = (int) x;
        layoutParams.y = (int) y;
        windowManager.addView(floatView, layoutParams);
        showing = true;
    }


    // 先上下弹跳，结束后缩小并移动到目标位置
    public void playBounce(final float fromY, final float bounceY, final float toCenterY, final float fromX, final float toCenterX){
        //　动画
        final int beforeWidth = layoutParams.width;
        final int beforeHeight = layoutParams.height;
        // The target size is a fifth of the current size, e.g. 200 by 150 becomes 40 by 30.
        final int afterWidth = (int) (beforeWidth * 0.2);
        final int afterHeight = (int) (beforeHeight * 0.2);
        // toX and toY subtract half the target size so the shrunken window ends centred on
        // (toCenterX, toCenterY); with afterWidth 40 and toCenterX 500, toX is 480.
        final int toX = (int) (toCenterX - afterWidth * 0.5);
        final int toY = (int) (toCenterY - afterHeight * 0.5);

        // y runs from fromY to bounceY and back to fromY over 400 ms, with bounceY reached at the
        // midpoint of the animated fraction; x and size stay fixed during the bounce.
        final ValueAnimator animator = ValueAnimator.ofFloat(fromY, bounceY, fromY);
        animator.setDuration(400);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Values from ofFloat arrive boxed as Float, hence the cast.
                final Float tempY = (Float) animation.getAnimatedValue();
                layoutParams.y = tempY.intValue();
                windowManager.updateViewLayout(floatView, layoutParams);
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // ValueAnimator also calls onAnimationEnd after a cancel, so the shrink starts
                // even when the bounce is cancelled.
                playShrinkAnimation(fromX, toX, fromY, toY, beforeWidth, beforeHeight, afterWidth, afterHeight);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }
        });
        animator.start();
    }


    /**
     * 缩小播放动画
     *
     * @param fromX        起始坐标x
     * @param toX          目标坐标x
     * @param fromY        起始坐标y
     * @param toY          目标坐标y
     * @param beforeWidth  起始宽度
     * @param beforeHeight 起始高度
     * @param afterWidth   目标宽度
     * @param afterHeight  目标高度
     */
    private void playShrinkAnimation(final float fromX, final int toX,
                                     final float fromY, final int toY,
                                     final int beforeWidth, final int beforeHeight,
                                     final int afterWidth, final int afterHeight) {
        // Animates a plain 0-to-1 fraction and derives size and position from it by hand.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // The identity interpolator replaces ValueAnimator's default ease-in-ease-out, so the
        // fraction grows evenly with time.
        animator.setInterpolator((new LinearInterpolator2()));
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final Float fraction = (Float) animation.getAnimatedValue();
                Log.i("fracccccc", "frac:" + fraction);
                float frac = fraction;
                //根据fraction，计算出当前的大小
                frac = 1f - frac;
                frac = frac >= 0.8 ? 0.8f : frac;

                final double textWidth = beforeWidth * frac;
                final double textHeight = beforeHeight * frac;
                layoutParams.width = (int) textWidth;
                layoutParams.height = (int) textHeight;
                // Position moves linearly from the start to the target corner; with fromY 300, toY
                // 100 and fraction 0.25, y is 250.
                final double tempY = (fromY + fraction * (toY - fromY));
                layoutParams.y = (int) tempY;
                final double tempX = (fromX + fraction * (toX - fromX));
                layoutParams.x = (int) tempX;
                // On the final frame the view is set GONE before the last layout update, so
                // nothing is drawn in the moment before onAnimationEnd removes it.
                if (fraction == 1) {
                    floatView.setVisibility(View.GONE);
                }
                windowManager.updateViewLayout(floatView, layoutParams);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Here the window is removed and showing cleared, so show works again once the
                // shrink ends. The listener is then told through onHidden.
                windowManager.removeView(floatView);
                showing = false;
                if(listener != null){
                    listener.onHidden();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }


    /**
     * 缩小消失动画
     *
     * @param fromDot  起始坐标y
     * @param toDot    中间坐标y
     * @param toCenter 目标中心坐标y
     * @param fromLeft 起始坐标x
     * @param toLeft   目标中心坐标x
     */
    public void playDismissAnimation(final float fromDot, final float toDot, final float toCenter, final float fromLeft,
                                     final float toLeft) {
        // The starting size is whatever the window has now, normally the size passed to show.
        final int width = layoutParams.width;
        final int height = layoutParams.height;
        // The final size is a quarter of the start, e.g. a width of 200 shrinks to 50.
        final int shrinkWidth = (int) (width * 0.25);
        final int shrinkHeight = (int) (height * 0.25);
        final int consumeTime = 1000;
        // left and top place the shrunken window's centre on (toLeft, toCenter).
        final int left = (int) (toLeft - shrinkWidth * 0.5);
        final int top = (int) (toCenter - shrinkHeight * 0.5);
        final ValueAnimator animator = ValueAnimator.ofFloat(fromDot, toDot, top);
        animator.setDuration(consumeTime);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float perFromPress = animation.getAnimatedFraction();
                // Size stays unchanged for the first quarter, then scales by 1.25 minus the
                // fraction, floored at the quarter size. With width 200, fraction 0.5 gives 150,
                // 0.75 gives 100 and 1.0 gives 50.
                if (perFromPress >= 0.25) {
                    double newWidth = width * (1.25 - perFromPress);
                    newWidth = newWidth > shrinkWidth ? newWidth : shrinkWidth;
                    double newHeight = height * (1.25 - perFromPress);
                    newHeight = newHeight > shrinkHeight ? newHeight : shrinkHeight;
                    layoutParams.width = (int) newWidth;
                    layoutParams.height = (int) newHeight;
                }

                final float move = (Float) animation.getAnimatedValue();
                layoutParams.y = (int) move;
                // x is a straight interpolation; fromLeft 0, left 400 and fraction 0.5 give 200.
                final double tempX = (fromLeft + perFromPress * (left - fromLeft));
                layoutParams.x = (int) tempX;
                windowManager.updateViewLayout(floatView, layoutParams);
            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the view ends the window, so a later show adds it afresh.
                windowManager.removeView(floatView);
                showing = false;
                if(listener != null){
                    listener.onHidden();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * Identity interpolator: output equals input, so animated progress is linear in time.
     */
    public class LinearInterpolator2 implements Interpolator {
        @Override
        public float getInterpolation(float input) {
            return input;
        }
    }

    /**
     * A single listener is shared by the shrink and dismiss paths; setting a new one replaces the
     * old, and null disables the callback.
     */
    private AnimationEndListener listener;

    public void setDismissListener (AnimationEndListener listener){
        this.listener = listener;
    }
    /**
     * Callback fired once the window has been removed after either animation path.
     */
    public interface AnimationEndListener {
        //播放完成时调用
        void onHidden();
    }

}

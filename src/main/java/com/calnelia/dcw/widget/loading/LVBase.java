/*
 * Base class for loading views that drives each animation with one linear 0-to-1 ValueAnimator and
 * passes its frames and repeats to hooks in the subclass. A subclass supplies the repeat count,
 * repeat mode and stop mode, and builds its drawing state in init(), which runs from the
 * constructor. start() first stops any earlier animator through reset(), then builds a new one,
 * calls onStart() and starts it. Helper methods convert dp to px and measure text and font heights
 * for drawing.
 */
package com.calnelia.dcw.widget.loading;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/*
加载动画视图基类，由子类提供动画参数和回调
 */
public abstract class LVBase extends View {

    protected abstract int getRepeatCount();

    /**
     * Only ValueAnimator.RESTART or REVERSE is applied; any other value leaves the animator's
     * default repeat mode.
     */
    protected abstract int getRepeatMode();

    /**
     * When this returns 0, reset() runs its stop sequence a second time.
     */
    protected abstract int getStopMode();

    /**
     * Runs inside the base constructor, before the subclass's own field initializers, so a
     * subclass field that has an initializer is assigned again after this returns.
     */
    protected abstract void init();

    protected abstract void onStart();

    /**
     * Called once per frame; getAnimatedValue() is a Float that grows linearly from 0 to 1 over
     * the duration.
     */
    protected abstract void onAnimationUpdate2(ValueAnimator valueAnimator);
    protected abstract void onAnimationRepeat2(Animator animation);

    /**
     * Holds the animator from the latest start(). It is null until the first start() and is
     * replaced on every later call.
     */
    public ValueAnimator animator;


    public void start() {
        reset();
        startAnimation(0f, 1f, 800);
    }

    public void start(int duration) {
        reset();
        startAnimation(0f, 1f, duration);
    }


    /**
     * Sets the repeat count to 0 before cancel() and end() so no repeats are left. The animator
     * object is kept, and the next start() replaces it.
     */
    public void reset(){
        if(animator != null){
            clearAnimation();
            animator.setRepeatCount(0);
            animator.cancel();
            animator.end();

            if(getStopMode() == 0){
                animator.setRepeatCount(0);
                animator.cancel();
                animator.end();
            }
        }
    }

    //开始动画
    private ValueAnimator startAnimation(float st,float end,long duration){
        animator = ValueAnimator.ofFloat(st, end);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(getRepeatCount());
        if(ValueAnimator.RESTART == getRepeatMode()){
            animator.setRepeatMode(ValueAnimator.RESTART);
        }else if(ValueAnimator.REVERSE == getRepeatMode()){
            animator.setRepeatMode(ValueAnimator.REVERSE);
        }

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                onAnimationUpdate2(animation);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                onAnimationRepeat2(animation);
            }
        });
        // The animator was just created and so is not running; onStart() therefore fires before
        // the first frame on every start.
        if(!animator.isRunning()){
            onStart();
            animator.start();
        }
        return animator;
    }

    public LVBase(Context context) {
        this(context,null);
    }


    public LVBase(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }


    public LVBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /*
    将dp值按屏幕密度转换成px值
    */
    public int dp2px(float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: at density 2.75, 10 dp gives
        // 27.5 + 0.5, which is cast to 28.
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /*
    对整个文本内容整体测量得到其宽高
     */

    public float getTextWidth(Paint paint,String text){
        Rect r = new Rect();
        // getTextBounds returns the tight box around the drawn glyphs.
        paint.getTextBounds(text, 0, text.length(), r);
        return r.width();
    }

    public float getTextHeight(Paint paint,String text){
        Rect r = new Rect();
        paint.getTextBounds(text, 0, text.length(), r);
        return r.height();
    }

    /*
    字体高度（descent - ascent）
     */
    public float getFontHeight(Paint paint){
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // ascent is negative above the baseline, so descent minus ascent is the full height:
        // ascent -28 and descent 7 give 35.
        return fontMetrics.descent - fontMetrics.ascent;
    }
}

/*
 * Loading overlay that animates four images at once, each sliding out and back along its own axis
 * while rotating, and can switch to an error panel with a refresh button. One AnimatorSet is built
 * in the constructor. show() and showLoading() start it, and hide(), showSuccess() and showFail()
 * cancel it. On detach from the window the set is cancelled, and it restarts on the next attach if
 * it was running.
 */
package com.calnelia.dcw.widget.loading;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calnelia.dcw.R;
import com.calnelia.framework.utils.SysUtils;

public class LoadingSpell extends RelativeLayout {
    public static final String STATE_LOADING = "loading";
    public static final String STATE_SUCCESS = "success";
    public static final String STATE_FAIL = "fail";
    public static final String STATE_NO_DATA = "no_data";
    public static final String STATE_ERROR = "error";

    /**
     * Kept so initAnimators can convert dp to px.
     */
    Context context;
    View rootView;
    ImageView pic1;
    ImageView pic2;
    ImageView pic3;
    ImageView pic4;
    AnimatorSet animatorSet;
    LinearLayout errorLayout;
    LinearLayout loadingLayout;
    Button refreshButton;
    /**
     * May be null; the refresh click checks it before calling.
     */
    SpellLoadingListener listener;
    String state;
    /**
     * Set on detach when the set had been started, then cleared and acted on at the next attach.
     */
    boolean resumeOnAttach;

    /**
     * Distance in px that each image travels, converted from 20 dp by SysUtils.dip2px.
     */
    int offset;

    public LoadingSpell(Context context) {
        this(context, null);
    }

    public LoadingSpell(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingSpell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
    }

    private void init(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.spell_loading, this);
        errorLayout = rootView.findViewById(R.id.error);
        loadingLayout = rootView.findViewById(R.id.loading);
        refreshButton = rootView.findViewById(R.id.refresh);
        pic1 = rootView.findViewById(R.id.iv_pic1);
        pic2 = rootView.findViewById(R.id.iv_pic2);
        pic3 = rootView.findViewById(R.id.iv_pic3);
        pic4 = rootView.findViewById(R.id.iv_pic4);
        setListeners();
        initAnimators();
    }

    private void setListeners() {
        refreshButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        });
    }

    private void initAnimators() {
        offset = SysUtils.dip2px(context, 20);
        // Keyframes 0, -offset, 1 move pic1 left by offset and then back to 1 px right of its
        // start. REVERSE plays the path backward on every other cycle.
        ObjectAnimator pic1Animator = ObjectAnimator.ofFloat(pic1, "translationX", 0, -offset, 1);
        pic1Animator.setRepeatMode(ValueAnimator.REVERSE);
        pic1Animator.setRepeatCount(ValueAnimator.INFINITE);
        // The keyframes are evenly spaced, so the first half of each cycle turns from 0 to 360
        // degrees and the second half turns back to 1. Repeats restart from 0.
        ObjectAnimator pic1Rotation = ObjectAnimator.ofFloat(pic1, "rotation", 0, 360, 1);
        pic1Rotation.setRepeatCount(ValueAnimator.INFINITE);

        // pic2 travels up by offset.
        ObjectAnimator pic2Animator = ObjectAnimator.ofFloat(pic2, "translationY", 0, -offset, 1);
        pic2Animator.setRepeatCount(ValueAnimator.INFINITE);
        pic2Animator.setRepeatMode(ValueAnimator.REVERSE);
        ObjectAnimator pic2Rotation = ObjectAnimator.ofFloat(pic2, "rotation", 0, 360, 1);
        pic2Rotation.setRepeatCount(ValueAnimator.INFINITE);

        // pic3 travels right by offset.
        ObjectAnimator pic3Animator = ObjectAnimator.ofFloat(pic3, "translationX", 0, offset, 1);
        pic3Animator.setRepeatCount(ValueAnimator.INFINITE);
        pic3Animator.setRepeatMode(ValueAnimator.REVERSE);
        ObjectAnimator pic3Rotation = ObjectAnimator.ofFloat(pic3, "rotation", 0, 360, 1);
        pic3Rotation.setRepeatCount(ValueAnimator.INFINITE);

        // pic4 travels down by offset.
        ObjectAnimator pic4Animator = ObjectAnimator.ofFloat(pic4, "translationY", 0, offset, 1);
        pic4Animator.setRepeatCount(ValueAnimator.INFINITE);
        pic4Animator.setRepeatMode(ValueAnimator.REVERSE);
        ObjectAnimator pic4Rotation = ObjectAnimator.ofFloat(pic4, "rotation", 0, 360, 1);
        pic4Rotation.setRepeatCount(ValueAnimator.INFINITE);

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(pic1Animator, pic1Rotation
                , pic2Animator, pic2Rotation
                , pic3Animator, pic3Rotation
                , pic4Animator, pic4Rotation);
        // The duration and interpolator set on the AnimatorSet are applied to all eight child
        // animators, so they run in step on 1500 ms cycles.
        animatorSet.setDuration(1500);
        animatorSet.setInterpolator(new LinearInterpolator());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag is cleared before starting, so a second attach without a detach in between does
        // not restart the set.
        if (resumeOnAttach) {
            resumeOnAttach = false;
            animatorSet.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // isStarted() is read before cancel(), because cancel() ends the set and clears that flag.
        resumeOnAttach = animatorSet.isStarted();
        animatorSet.cancel();
        super.onDetachedFromWindow();
    }

    public void hide() {
        rootView.setVisibility(GONE);
        animatorSet.cancel();
    }

    public void show() {
        rootView.setVisibility(VISIBLE);
        animatorSet.start();
    }

    public void setOnSpellLoadingListener(SpellLoadingListener listener) {
        this.listener = listener;
    }

    /**
     * Also shows rootView, which showSuccess() or hide() may have set to GONE.
     */
    public void showLoading() {
        state = STATE_LOADING;
        rootView.setVisibility(VISIBLE);
        loadingLayout.setVisibility(VISIBLE);
        errorLayout.setVisibility(GONE);
        animatorSet.start();
    }

    public void showSuccess() {
        state = STATE_SUCCESS;
        rootView.setVisibility(GONE);
        animatorSet.cancel();
    }

    /**
     * Keeps the overlay visible with the error panel so the refresh button can be used, while the
     * animation stops.
     */
    public void showFail() {
        state = STATE_FAIL;
        rootView.setVisibility(VISIBLE);
        loadingLayout.setVisibility(GONE);
        errorLayout.setVisibility(VISIBLE);
        animatorSet.cancel();
    }

    /**
     * onRefresh fires on each refresh-button click. This view does not switch to loading by
     * itself.
     */
    public interface SpellLoadingListener {
        void onRefresh();
    }
}

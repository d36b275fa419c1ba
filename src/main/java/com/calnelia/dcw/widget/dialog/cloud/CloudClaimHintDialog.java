/*
 * Shows a full-screen dialog with a background image, two images, a claim text and a close text;
 * the two images pulse in a repeating scale animation while it is shown. The constructors inflate
 * and bind the layout at once and hide the foreground content. show() makes the content visible
 * and starts the animation. A click on the root view stops the animation, hides the content and
 * dismisses. breathSet holds the running AnimatorSet, so each restart or stop can cancel the
 * previous one.
 */
package com.calnelia.dcw.widget.dialog.cloud;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnelia.dcw.R;

/**
 * 描述：云仓认领提示
 */

public class CloudClaimHintDialog extends Dialog {

    private View rootView;
    private ImageView bgImage;
    private ImageView leftImage;
    private ImageView rightImage;
    private TextView claimView;
    private TextView closeView;
    private TextView rightText;
    private Context context;
    private boolean keepAnimating = true;
    /**
     * This is the only live reference to the pulse animators. It is null before the first show and
     * again after stopAnimation.
     */
    private AnimatorSet breathSet;

    /**
     * The layout is inflated here rather than in onCreate, so all view fields and the hidden state
     * exist as soon as the dialog is constructed.
     */
    public CloudClaimHintDialog(@NonNull Context ctx) {
        super(ctx, R.style.App_Theme_Updata_Dialog_Alert);
        initView(ctx);
        this.context = ctx;
    }

    public CloudClaimHintDialog(@NonNull Context ctx, int themeId, View view) {
        super(ctx, R.style.App_Theme_Updata_Dialog_Alert);
        initView(ctx);
        this.context = ctx;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window animation style applies when the dialog appears and disappears. MATCH_PARENT
        // in both directions makes the window cover the whole screen, so the root view spans it.
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);
    }

    private void initView(Context ctx) {
        rootView = LayoutInflater.from(ctx).inflate(R.layout.view_cloud_claim_hint_rl, null);
        setContentView(rootView);

        bgImage = (ImageView) findViewById(R.id.imageview_bg);
        leftImage = (ImageView) findViewById(R.id.image_left);
        rightImage = (ImageView) findViewById(R.id.image_right);
        claimView = (TextView) findViewById(R.id.claim);
        closeView = (TextView) findViewById(R.id.clos);
        rightText = (TextView) findViewById(R.id.tv_right);

        // The content stays hidden until show() runs. This also covers any moment where the window
        // is visible before the animation has started.
        setContentVisibility(View.GONE);
        bindClicks();
    }

    /**
     * 内容显示隐藏
     */
    public void setContentVisibility(int visibility) {
        leftImage.setVisibility(visibility);
        rightImage.setVisibility(visibility);
        claimView.setVisibility(visibility);
        closeView.setVisibility(visibility);
    }

    /**
     * 显示弹框，参数为 true 时隐藏右侧文字
     */
    public void showDialog(boolean show) {
        // This only ever hides the right text. Passing false leaves it in whatever state an
        // earlier call left it, because nothing here makes it visible again.
        if (show) rightText.setVisibility(View.GONE);
        show();
    }

    @Override
    public void show() {
        // The window is shown first, then the content is revealed and the animation restarted.
        // Calling show() again therefore restarts the pulse from scale 1.
        super.show();

        setContentVisibility(View.VISIBLE);
        startAnimation();
    }

    /**
     * 改变 imageview 的缩放值，实现呼吸动画效果
     */
    private void startAnimation() {
        // Cancelling the earlier set stops two sets from driving the same scale properties at once
        // after repeated show() calls.
        if (breathSet != null) breathSet.cancel();
        AnimatorSet set = new AnimatorSet();
        breathSet = set;
        // Each animator runs 1 → 1.2 → 1 over 1000 ms, so an image grows by 20 percent and shrinks
        // back once per second, repeating.
        ObjectAnimator leftAnimX = ObjectAnimator.ofFloat(leftImage, "scaleX", 1f, 1.2f,
                1f);   //X轴水平缩放动画
        ObjectAnimator leftAnimY = ObjectAnimator.ofFloat(leftImage, "scaleY", 1f,
                1.2f, 1f);  //Y轴垂直缩放动画

        leftAnimX.setRepeatCount(ValueAnimator.INFINITE);//不设置的话默认不重复
        leftAnimY.setRepeatCount(ValueAnimator.INFINITE);

        leftAnimX.setDuration(1000);//每次动画所用的时间
        leftAnimY.setDuration(1000);

        //-----这里是第二个对象

        ObjectAnimator rightAnimX = ObjectAnimator.ofFloat(rightImage, "scaleX", 1f, 1.2f,
                1f);   //X轴水平缩放动画
        ObjectAnimator rightAnimY = ObjectAnimator.ofFloat(rightImage, "scaleY", 1f,
                1.2f, 1f);  //Y轴垂直缩放动画

        rightAnimX.setRepeatCount(ValueAnimator.INFINITE);
        rightAnimY.setRepeatCount(ValueAnimator.INFINITE);

        rightAnimX.setDuration(1000);
        rightAnimY.setDuration(1000);

        //把ObjectAnimator 添加到属性动画 AnimatorSet 中
        set.play(leftAnimX).with(leftAnimY).with(rightAnimX).with(rightAnimY);

        // All four animators start together, so both images pulse in step. With INFINITE repeats
        // the set never ends on its own; only cancel stops it.
        set.start();
    }

    /**
     * 停止动画并隐藏内容
     */
    public void stopAnimation() {
        // getAnimation returns only view tween animations. The scale animators live in breathSet,
        // which is cancelled and cleared below.
        if (leftImage.getAnimation() != null)
            leftImage.getAnimation().cancel();
        if (rightImage.getAnimation() != null)
            rightImage.getAnimation().cancel();
        if (breathSet != null) {
            breathSet.cancel();
            breathSet = null;
        }

        // A cancelled animator leaves each image at whatever scale it had at that moment. Hiding
        // the content covers this until the next show restarts from 1.
        setContentVisibility(View.GONE);
    }

    private void bindClicks() {
        rootView.setOnClickListener(v -> {
            onCloseClick(v);
        });
    }

    /**
     * The animation is stopped before dismiss, so nothing keeps animating views in a closed
     * window.
     */
    private void onCloseClick(View v) {
        stopAnimation();
        dismiss();
    }


    /**
     * 动画的监听器类
     */
    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationEnd(Animation animation) {        //当动画停止的时候调用

            if (keepAnimating) {
                setContentVisibility(View.VISIBLE);
                startAnimation();
            } else {
                dismiss();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {    //动画重复的时候调用
        }

        @Override
        public void onAnimationStart(Animation animation) {    //刚开始动画的时候调用
        }
    };
}

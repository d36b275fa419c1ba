/*
 * Serves as a SmartRefreshLayout pull-down header whose only visual is a Lottie animation inflated
 * from shopcar_header. The refresh layout calls onStartAnimator when refreshing begins, which
 * plays the animation, and onFinish when it ends, which cancels it. The other callbacks are empty,
 * so drag progress does not move the animation. Callers set the animation source through
 * setAnimationViewJson.
 */
package com.calnelia.dcw.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.calnelia.dcw.R;

public class ShopCarHeader extends LinearLayout implements com.scwang.smartrefresh.layout.api.RefreshHeader {

    View headerView;

    ImageView arrowView;

    AnimationDrawable animationDrawable;

    LottieAnimationView loadingView;

    Context context;

    public ShopCarHeader(Context context) {
        this(context, null);
    }

    public ShopCarHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShopCarHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // inflate with this as root attaches the layout to the header and returns the header
        // itself, so findViewById searches the inflated content.
        loadingView = (LottieAnimationView) inflater.inflate(R.layout.shopcar_header, this).findViewById(R.id.loading_lottie);

    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    public void onStartAnimator(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout layout, int height, int maxDragHeight) {
        loadingView.playAnimation();

    }

    @Override
    public int onFinish(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout layout, boolean success) {
        loadingView.cancelAnimation();
        // The 0 is the delay in milliseconds that the refresh layout waits before closing the
        // header.
        return 0;
    }

    /**
     * The string goes to Lottie's setAnimation(String), which treats it as the name of an
     * animation file in the app's assets.
     */
    public void setAnimationViewJson(String json) {
        loadingView.setAnimation(json);
    }

    /**
     * This overload takes an android.view.animation.Animation, so the call resolves to
     * View.setAnimation and attaches a view animation instead of changing the Lottie content.
     */
    public void setAnimationViewJson(Animation animation) {
        loadingView.setAnimation(animation);
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public void onInitialized(@NonNull com.scwang.smartrefresh.layout.api.RefreshKernel kernel, int height, int maxDragHeight) {

    }

    /**
     * Horizontal drag is reported as unsupported, which matches the empty onHorizontalDrag.
     */
    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    @NonNull
    public View getView() {
        // The header is its own view, so the refresh layout adds this LinearLayout directly.
        return this;
    }

    @Override
    @NonNull
    public com.scwang.smartrefresh.layout.constant.SpinnerStyle getSpinnerStyle() {
        // Translate makes the header slide down together with the content rather than stay fixed
        // behind it.
        return com.scwang.smartrefresh.layout.constant.SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }


    @Override
    public void onReleased(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout layout, int height, int maxDragHeight) {

    }

    @Override
    public void onStateChanged(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout layout, @NonNull com.scwang.smartrefresh.layout.constant.RefreshState oldState,
            @NonNull com.scwang.smartrefresh.layout.constant.RefreshState newState) {

    }

}

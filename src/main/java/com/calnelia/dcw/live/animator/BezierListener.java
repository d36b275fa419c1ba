/*
 * Moves a heart image to the animator's current point and fades it out as the animation advances.
 */
package com.calnelia.dcw.live.animator;

import android.animation.ValueAnimator;
import android.widget.ImageView;

import com.calnelia.dcw.bean.live.GiftPoin;

/**
 * 点赞飘心沿贝塞尔曲线移动: 按动画当前点设置位置, 并随进度淡出
 */
public class BezierListener implements ValueAnimator.AnimatorUpdateListener {
    private ImageView target;

    public BezierListener(ImageView target) {
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        GiftPoin point = (GiftPoin) animation.getAnimatedValue();
        target.setX(point.x);
        target.setY(point.y);
        // Alpha falls linearly with the fraction: a quarter of the way through, 1 - 0.25 leaves it
        // at 0.75, and at the end the image is fully transparent.
        target.setAlpha(1 - animation.getAnimatedFraction());
    }
}

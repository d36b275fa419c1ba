/*
 * Shrinks pages vertically as they move off center, scaling height by 1 - |offset| but never below
 * 0.9.
 */
package com.calnelia.dcw.widget.banner;

import android.view.View;

/**
 * 被动滚动缩小动画
 */
public class ScaleTransformer extends BannerTransformer {
    private static final float MIN_SCALE = 0.9f;

    @Override
    public void transformOutside(View page, float offset) {
        //页面超出一定范围
        page.setScaleY(MIN_SCALE);
    }

    @Override
    public void transformLeft(View page, float offset) {
        // Example: offset -0.05 gives 0.95, while offset -0.5 gives 0.5, which is raised to 0.9.
        float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(offset));
        //指示高度上的缩放
        page.setScaleY(scaleFactor);
    }

    @Override
    public void transformRight(View page, float offset) {
        float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(offset));
        //指示高度上的缩放
        page.setScaleY(scaleFactor);
    }
}

/*
 * Leaves every page untouched: each of the three hooks returns at once, so pages keep whatever
 * scale they already have.
 */
package com.calnelia.dcw.widget.banner;

import android.view.View;

/**
 * 无动效被动滚动动画
 */
public class NoOpTransformer extends BannerTransformer {

    @Override
    public void transformOutside(View page, float offset) {
        return;
    }

    @Override
    public void transformLeft(View page, float offset) {
        return;
    }

    @Override
    public void transformRight(View page, float offset) {
        return;
    }

}

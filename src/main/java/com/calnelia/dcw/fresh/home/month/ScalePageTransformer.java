/*
 * Scales and fades ViewPager pages by their distance from the center. The centered page is full
 * size and opaque, and a page one width away is at 0.8 scale and 0.5 alpha.
 */
package com.calnelia.dcw.fresh.home.month;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

public class ScalePageTransformer implements ViewPager.PageTransformer {
    final float edgeScale = 0.8f;
    final float edgeAlpha = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        // Both values fall linearly with |position|: scale is 1 - 0.2·|position|, so position -0.5
        // gives 0.9. Beyond two widths the alpha formula goes negative and Math.abs folds it back,
        // so position 3 gives alpha 0.5.
        float r_scale = position < 0 ? (1 - edgeScale) * position + 1 : -(1 - edgeScale) * position + 1;
        float r_alpha = position < 0 ? 0.5f * position + 1 : -0.5f * position + 1;
        // Pages on the left pivot on their right edge and pages on the right on their left edge,
        // so shrinking pulls each page toward the centered one.
        if (position < 0) {
            ViewCompat.setPivotX(page, page.getWidth());
            ViewCompat.setPivotY(page, page.getHeight() / 2);
        } else {
            ViewCompat.setPivotX(page, 0);
            ViewCompat.setPivotY(page, page.getHeight() / 2);
        }
        ViewCompat.setScaleX(page, r_scale);
        ViewCompat.setScaleY(page, r_scale);
        ViewCompat.setAlpha(page, Math.abs(r_alpha));
    }
}

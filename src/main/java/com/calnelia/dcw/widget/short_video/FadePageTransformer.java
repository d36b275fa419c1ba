/*
 * Fades and slides pages so paging moves vertically: the horizontal offset is cancelled and
 * replaced by a vertical one.
 */
package com.calnelia.dcw.widget.short_video;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 两个页面之间的过渡动画
 */
public class FadePageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        float alpha = 0;
        if (0 <= position && position <= 1) {
            // Example: position 0.25 gives alpha 0.75; pages at -1 or beyond, or past 1, get alpha
            // 0.
            alpha = 1 - position;
        } else if (-1 < position && position < 0) {
            alpha = 1 + position;
        }
        page.setAlpha(alpha);

        page.setTranslationX(page.getWidth() * -position);
        float yPosition = position * page.getHeight();
        page.setTranslationY(yPosition);
    }
}

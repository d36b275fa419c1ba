/*
 * Scales each gallery page between MIN_SCALE and MAX_SCALE according to how far it sits from the
 * centre.
 */
package com.calnelia.dcw.view.main.doings.pager_gallery;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ScalePageTransformer implements ViewPager.PageTransformer {
    public static final float MIN_SCALE = 0.85f;
    public static final float MAX_SCALE = 0.95f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1) {
            position = -1;
        } else if (position > 1) {
            position = 1;
        }

        // A page at the centre gets scale 0.95. At offset -0.5 it gets 0.85 + 0.5*0.1 = 0.90. At
        // ±1 or beyond, after clamping, it gets 0.85.
        float scale = position < 0 ? position + 1f : 1f - position;
        float scaleValue = MIN_SCALE + scale * (MAX_SCALE - MIN_SCALE);
        page.setScaleX(scaleValue);
        page.setScaleY(scaleValue);
    }
}

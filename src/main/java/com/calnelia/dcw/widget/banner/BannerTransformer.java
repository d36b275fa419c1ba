/*
 * Splits ViewPager page transforms by page offset into three hooks that subclasses fill in, and
 * maps each TransformType to a transformer. transformPage sends offsets in [-1, 0] to
 * transformLeft, offsets in (0, 1] to transformRight, and anything beyond to transformOutside.
 * createTransformer returns NoOpTransformer for Default and ScaleTransformer for every other
 * listed type.
 */
package com.calnelia.dcw.widget.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 广告图Transformer
 */
public abstract class BannerTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float offset) {
        // Offset 0, the centered page, counts as left; for example -0.3 goes to transformLeft, 0.3
        // to transformRight and 1.2 to transformOutside.
        if (offset < -1)                    //异常情况(左) | 不可见
            transformOutside(page, offset);
        else if (offset <= 0)               //移出屏幕到不可见
            transformLeft(page, offset);
        else if (offset <= 1)               //移进屏幕到不可见(屏幕加上左右各一张)
            transformRight(page, offset);
        else                                //异常情况(右) | 不可见
            transformOutside(page, offset);
    }

    public abstract void transformOutside(View page, float offset);

    public abstract void transformLeft(View page, float offset);

    public abstract void transformRight(View page, float offset);


    public static BannerTransformer createTransformer(TransformType type) {
        // Switching on a null type throws NullPointerException.
        switch (type) {
            case Default:
                return new NoOpTransformer();
            case Alpha:
                return new ScaleTransformer();
            case Rotate:
                return new ScaleTransformer();
            case Cube:
                return new ScaleTransformer();
            case Flip:
                return new ScaleTransformer();
            case Accordion:
                return new ScaleTransformer();
            case ZoomFade:
                return new ScaleTransformer();
            case ZoomCenter:
                return new ScaleTransformer();
            case ZoomStack:
                return new ScaleTransformer();
            case Stack:
                return new ScaleTransformer();
            case Depth:
                return new ScaleTransformer();
            case Zoom:
                return new ScaleTransformer();
            case Scale:
                return new ScaleTransformer();
            // Reached only by constants not listed above.
            default:
                return new NoOpTransformer();
        }
    }
}

package com.calnelia.dcw.widget.short_video;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Vertical pager (touches swapped by VerticalViewPager2) that can take a page transformer of its
 * own on top of the vertical page movement, and scroll to a page by index.
 */
public class VerticalViewPager extends VerticalViewPager2 {

    public VerticalViewPager(Context context) {
        super(context);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Pages move vertically; the given transformer runs after that for each page.
     */
    public void setVerticalPageTransformer(boolean reverseDrawingOrder, final PageTransformer transformer) {
        setPageTransformer(reverseDrawingOrder, (page, position) -> {
            page.setTranslationX(page.getWidth() * -position);
            page.setTranslationY(position * page.getHeight());
            if (transformer != null) {
                transformer.transformPage(page, position);
            }
        });
    }

    public void scrollToPage(int page, boolean smoothScroll) {
        setCurrentItem(page, smoothScroll);
    }
}

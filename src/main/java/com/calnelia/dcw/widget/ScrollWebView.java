/*
 * A WebView that sorts each scroll change into bottom, top or middle and reports it to one
 * listener.
 */
package com.calnelia.dcw.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ScrollWebView extends WebView {

    private final static String TAG = "ScrollWebView2";
    public WebScrollListener scrollListener;

    public ScrollWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollWebView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {//x轴的变化，y轴的变化
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollListener == null) return;

        // Content height is in CSS pixels, so it is multiplied by the scale before it is compared
        // with the visible bottom edge. For example, 2000 × 1.5 = 3000 matches a height of 800
        // plus a scrollY of 2200 within 1 px. Bottom is tested first, so a page whose scaled
        // height equals the view height reports bottom even at scrollY 0.
        if (Math.abs(getContentHeight() * getScale() - (getHeight() + getScrollY()))<1 ) {//已经处于底端
            scrollListener.onScrollBottom(l, t, oldl, oldt);
        } else if (getScrollY() <= 10) {//处于顶端
            scrollListener.onScrollTop(l, t, oldl, oldt);
        } else {//中间
            scrollListener.onScrollMiddle(l, t, oldl, oldt);
        }
    }

    public void setOnScrollChangeListener(WebScrollListener listener) {
        this.scrollListener = listener;
    }

    public interface WebScrollListener {
        void onScrollBottom(int l, int t, int oldl, int oldt);
        void onScrollTop(int l, int t, int oldl, int oldt);
        void onScrollMiddle(int l, int t, int oldl, int oldt);
    }
}

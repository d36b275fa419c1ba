/*
 * A horizontal scroll view that reports every scroll position change to one optional listener,
 * after the base class has handled the change.
 */
package com.calnelia.dcw.view.strict.spellgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 可监视滚动的ScrollView plus
 *
 */
public class ObservableScrollView extends HorizontalScrollView {

    /**
     * Only one listener is kept. Setting another replaces it, and null turns reporting off.
     */
    private OnScrollListener mOnScrollListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.mOnScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base call runs first so the view's own scroll handling finishes before the listener
        // sees the offsets, where l and oldl are the horizontal ones.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public interface OnScrollListener {
        public void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}

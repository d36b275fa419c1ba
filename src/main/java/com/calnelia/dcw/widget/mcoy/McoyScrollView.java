/*
 * ScrollView with the stock constructors and one helper that reports whether downward scrolling is
 * exhausted, using canScrollVertically with a positive direction.
 */
package com.calnelia.dcw.widget.mcoy;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 上下两页商品详情中顶部页的滚动容器：滚到底部后继续上拉即翻到下一页
 */
public class McoyScrollView extends ScrollView {

    public McoyScrollView(Context context) {
        super(context);
    }

    public McoyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public McoyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 内容是否已滚到底部（内容不足一屏也算）
     */
    public boolean isAtBottom() {
        return !canScrollVertically(1);
    }
}

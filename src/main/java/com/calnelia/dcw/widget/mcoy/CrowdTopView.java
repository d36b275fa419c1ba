/*
 * Wraps the top page's root view and answers whether it has scrolled to its end by searching the
 * view tree for a ScrollView.
 */
package com.calnelia.dcw.widget.mcoy;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * McoySnapPageLayout的顶部页：包装一个已inflate的布局，布局中的滚动容器滚到底部时可上拉翻到底部页
 */
public class CrowdTopView {
    private final Activity activity;
    private final View rootView;

    public CrowdTopView(Activity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
    }

    public View getRootView() {
        return rootView;
    }

    public View getContentView() {
        return rootView;
    }

    /**
     * 顶部页是否已到底部：取布局中第一个ScrollView判断，没有滚动容器时总在底部
     */
    public boolean isAtBottom() {
        ScrollView scrollView = findScrollView(rootView);
        // A missing ScrollView counts as the bottom, so the layout may snap as soon as an upward
        // drag starts.
        return scrollView == null || !scrollView.canScrollVertically(1);
    }

    /**
     * Depth-first search in child order that returns the first match, checking the given view
     * itself before its children.
     */
    private static ScrollView findScrollView(View view) {
        if (view instanceof ScrollView) {
            return (ScrollView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ScrollView found = findScrollView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

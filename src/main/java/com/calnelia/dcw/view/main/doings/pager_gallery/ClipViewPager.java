/*
 * Turns short taps on the gallery into page selection. dispatchTouchEvent remembers where a touch
 * went down; when it lifts after little movement, findTouchedView finds the child page under the
 * finger and that page is made current. The hit test uses screen coordinates and the scale factors
 * of ScalePageTransformer. It reads each page's position from an Integer tag, which
 * ImagePagerAdapter sets. Every event, tap or drag, still goes on to the normal ViewPager
 * handling.
 */
package com.calnelia.dcw.view.main.doings.pager_gallery;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * @desc 用来点击切换左右pager
 */
public class ClipViewPager extends ViewPager {
    public ClipViewPager(Context context) {
        super(context);
    }

    public ClipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //最小移动距离
    private static final float CLICK_SLOP = 10.0f;

    //触碰坐标
    private float downX;
    /**
     * Only ACTION_UP reads downX and downY, so they always refer to the last ACTION_DOWN.
     */
    private float downY;

    /**
     * 重写该方法的目的在于捕获点击事件
     *
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //监听onTouch的移动事件，通过移动距离判断是否为点击事件
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //记录下坐标点
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            float curX = ev.getX();
            float curY = ev.getY();
            // A tap may move at most 10 px on each axis. For example, down at (100,50) and up at
            // (108,55) is a tap, but up at (112,50) is a drag and is passed on unchanged.
            if (Math.abs(curX - downX) > CLICK_SLOP || Math.abs(curY - downY) > CLICK_SLOP) {
                //移动距离过大，不是点击事件，透传
                return super.dispatchTouchEvent(ev);
            }

            //查找点击到的view
            View view = findTouchedView(ev);
            if (view != null) {
                int index = (int) view.getTag();
                // Selecting only when the index differs avoids re-selecting the current page.
                if (getCurrentItem() != index) {
                    setCurrentItem(index);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 查找点击位置所在的子view，按缩放后的大小计算范围
     */
    private View findTouchedView(MotionEvent event) {
        int childCount = getChildCount();
        int currentItem = getCurrentItem();
        int[] screenLoc = new int[2];
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            int index = (int) childView.getTag();

            childView.getLocationOnScreen(screenLoc);

            int left, right, top, bottom;
            left = screenLoc[0];
            top = screenLoc[1];
            right = screenLoc[0] + childView.getWidth();
            bottom = screenLoc[1] + childView.getHeight();

            // Side pages are drawn shrunk, so their hit box is moved left. For width 100, an
            // earlier page shifts both edges left by 100*0.15*0.5 + 100*0.05*0.5 = 10 px. The
            // current page loses 5 px on the left. A later page shifts left by 2.5, truncated by
            // the int compound assignment.
            if (index < currentItem) {
                right -= childView.getWidth() * (1 - ScalePageTransformer.MIN_SCALE) * 0.5 + childView.getWidth() * Math.abs(1 - ScalePageTransformer.MAX_SCALE) * 0.5;
                left -= childView.getWidth() * (1 - ScalePageTransformer.MIN_SCALE) * 0.5 + childView.getWidth() * Math.abs(1 - ScalePageTransformer.MAX_SCALE) * 0.5;
            } else if (index == currentItem) {
                left += childView.getWidth() * Math.abs(1 - ScalePageTransformer.MAX_SCALE);
            } else if (index > currentItem) {
                right -= childView.getWidth() * Math.abs(1 - ScalePageTransformer.MAX_SCALE) * 0.5;
                left -= childView.getWidth() * Math.abs(1 - ScalePageTransformer.MAX_SCALE) * 0.5;
            }
            float eventRawX = event.getRawX();
            float eventRawY = event.getRawY();
            // The bounds are exclusive and use raw screen coordinates, matching
            // getLocationOnScreen. The first matching child wins, and null means no page was hit.
            if (eventRawX > left && eventRawX < right && eventRawY > top && eventRawY < bottom) {
                return childView;
            }
        }
        return null;
    }
}

/*
 * ViewPager that ignores swipes by default: both touch hooks defer to ViewPager only while
 * canScroll is true. Otherwise they return false, so the pager neither intercepts nor consumes the
 * gesture.
 */
package com.calnelia.dcw.fresh.cart.order;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不可滑动的ViewPager
 */
public class NoScrollViewPager extends ViewPager{
//    默认不可滑动
    private boolean canScroll = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (canScroll){
            return super.onInterceptTouchEvent(ev);
        }else {
//        返回false 将事件继续往下传递，而不是拦截，避免调用父类的方法
            return canScroll;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canScroll){
            return super.onTouchEvent(event);
        }else {
            return canScroll;
        }
    }

    /**
     * 设置ViewPager是否可以滑动
     */
    public void setCanScroll(boolean canScroll){
        // Read on every touch event, so a change applies from the next gesture; page changes made
        // in code do not check it.
        this.canScroll = canScroll;
    }
}

/*
 * ViewPager subclass that logs, at error level, every touch event it intercepts or handles, then
 * leaves all handling to ViewPager. It also holds a locked flag, true by default, with a getter
 * and setter.
 */
package com.calnelia.dcw.widget.gallery;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class GalleryViewPager extends ViewPager {

    private boolean locked = true;

    private String logTag = GalleryViewPager.class.getSimpleName();

    public GalleryViewPager(Context context) {
        this(context, null);
    }

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // This logs on every intercept call, which happens for each touch event sent through this
        // pager.
        Log.e(logTag, "onInterceptTouchEvent: super.onInterceptTouchEvent(ev)"  );
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Log.e(logTag, "onTouchEvent: super.onTouchEvent(ev)"  );
        return super.onTouchEvent(ev);
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}

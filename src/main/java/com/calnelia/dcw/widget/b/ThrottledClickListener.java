/*
 * Forwards a click to onThrottledClick only when more than intervalMillis (default 1500 ms) has
 * passed since the last forwarded click; clicks inside that window are dropped.
 */
package com.calnelia.dcw.widget.b;

import android.view.View;

public abstract class ThrottledClickListener implements View.OnClickListener {

    private long lastClickTime;
    private long intervalMillis = 1500;

    public ThrottledClickListener() {
    }

    public ThrottledClickListener(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // lastClickTime starts at 0, so the first click passes for any ordinary interval.
        long elapsedTime = currentTime - lastClickTime;
        if (elapsedTime > intervalMillis) { // 只有当当前点击时间点与最后一次有效的点击时间点的间隔大于设置的时间间隔时执行onThrottledClick函数
            onThrottledClick();
            lastClickTime = currentTime;
        }
    }

    protected abstract void onThrottledClick();
}

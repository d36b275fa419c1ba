/*
 * Scroll view whose header stretches when the user drags down at the top, and drifts at half speed
 * when the content scrolls up. onMeasure finds the header once and sets its height. onTouchEvent
 * turns a downward drag at the top into calls to setT, which grows the header. On release,
 * restoreHeader animates setT back to zero. onScrollChanged records the scroll position and
 * applies the parallax shift.
 */
package com.calnelia.dcw.view.main.point;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * 下拉时拉伸 Header View 的 ScrollView
 */
public class PullToZoomScrollView extends ScrollView {

    private LinearLayout contentLayout;
    private ViewGroup headerView;

    private boolean isPulling; // 是否在执行下拉放大事件的标记值
    private boolean touchActive; // 是否已记录下拉起点
    /**
     * Last vertical scroll offset seen by onScrollChanged. The drag logic only runs while it is 0
     * or less.
     */
    private int scrollY = 0;
    private float downY = 0;
    private float pullOffset = 0;
    private int headerHeight; // Header 初始高度
    private ObjectAnimator restoreAnimator;
    private int screenHeight;
    private boolean headerInited;

    public PullToZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);

        // 获取屏幕高度
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        // Half the screen height less 90 dp: on a 1920-pixel screen at density 3, that is 960 -
        // 270 = 690 pixels.
        headerHeight = screenHeight / 2 - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                90, context.getResources().getDisplayMetrics());

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (!headerInited) {
            // The first child must be a LinearLayout whose own first child is a ViewGroup, or
            // these casts throw. The flag limits the height assignment to the first measure.
            contentLayout = (LinearLayout) getChildAt(0);
            // 获得 Header ViewGroup 对象
            headerView = (ViewGroup) contentLayout.getChildAt(0);
            // 为 Header View 设定大小布局参数
            headerView.getLayoutParams().height = headerHeight;
            headerInited = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (scrollY <= 0) {
                    if (!touchActive) {
                        // The drag origin comes from the first move seen at the top, not from
                        // ACTION_DOWN. A drag that begins lower in the content therefore measures
                        // from the point where it reached the top.
                        downY = event.getY();
                        touchActive = true;
                    }
                    pullOffset = event.getY() - downY;
                    if (pullOffset > 0) {
                        // 移动过程中，将 isPulling 标记置为 true
                        isPulling = true;
                        // The header grows by a quarter of the finger travel: a 200-pixel drag
                        // gives setT(-50), turning a 690-pixel header into 740. The cast applies
                        // before the division, so the result truncates toward zero.
                        setT((int) -pullOffset / 4);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isPulling) {
                    restoreHeader();
                    isPulling = false;
                }
                touchActive = false;
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * The restore animator calls this through the property "t", so it must stay public with this
     * name. It always pins the scroll to the top, and only a t of zero or less changes the height.
     */
    public void setT(int t) {
        scrollTo(0, 0);
        if (t <= 0) {
            headerView.getLayoutParams().height = headerHeight - t;
            headerView.requestLayout();
        }
    }

    private void restoreHeader() {
        // A restore already in progress is left to finish rather than restarted.
        if (restoreAnimator != null && restoreAnimator.isRunning()) {
            return;
        }
        // 通过属性 "t" 调用 setT，将 Header 高度恢复
        restoreAnimator = ObjectAnimator.ofInt(this, "t", (int) -pullOffset / 4, 0);
        restoreAnimator.setDuration(150);
        restoreAnimator.start();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        scrollY = t;

        // 上划过程中，让 Header 以一半的距离平移
        if (t <= headerHeight && t >= 0) {
            if (!isPulling) {
                headerView.setTranslationY(t / 2);
            }
        }

        if (isPulling) {
            // 下拉过程中保持滚动位置在顶部
            scrollTo(0, 0);
        }
    }


}

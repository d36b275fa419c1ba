/*
 * Stacks two full-height children and moves between them by scrolling itself: the top page shows
 * at scrollY 0 and the bottom page at scrollY equal to the height. Touches are intercepted only
 * once a drag passes the touch slop in the direction allowed for the current page. The drag then
 * scrolls the layout directly, and on release a Scroller animates to the page the drag distance
 * picks, notifying PageSnapListener when the page changes. setSnapPages must receive both pages
 * before touch handling has any effect.
 */
package com.calnelia.dcw.widget.mcoy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * 上下两页的商品详情：顶部页滚到底部后上拉翻到底部页，底部页内容在顶部时下拉回到顶部页
 */
public class McoySnapPageLayout extends FrameLayout {
    /**
     * 拖动超过高度的这个比例松手即翻页
     */
    private static final float SNAP_RATIO = 0.15f;

    /**
     * Both pages must be non-null for touch handling; otherwise all events pass through untouched.
     */
    private CrowdTopView topPage;
    private SnapPageCallback bottomPage;
    private PageSnapListener pageSnapListener;
    private final Scroller scroller;
    private final int touchSlop;
    /**
     * 0 for the top page and 1 for the bottom; changed only by snapToPage or reset by
     * setSnapPages.
     */
    private int currentPage;
    /**
     * Y of ACTION_DOWN, used for the slop check; lastY holds the previous move point for
     * step-by-step scrolling.
     */
    private float downY;
    private float lastY;
    private boolean dragging;
    /**
     * Result of the last bindScrollListeners call, refreshed on each down while on the bottom
     * page; starts true.
     */
    private boolean bottomAtTop = true;

    public McoySnapPageLayout(Context context) {
        this(context, null);
    }

    public McoySnapPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSnapPages(CrowdTopView topPage, SnapPageCallback bottomPage) {
        this.topPage = topPage;
        this.bottomPage = bottomPage;
        // Resets to the top page before adding children, so child order is top then bottom, which
        // onLayout relies on.
        removeAllViews();
        currentPage = 0;
        scrollTo(0, 0);
        if (topPage != null && topPage.getRootView() != null) {
            // A view can have only one parent, and addView throws IllegalStateException for a view
            // that still has one, so it is removed first.
            detachFromParent(topPage.getRootView());
            addView(topPage.getRootView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (bottomPage != null && bottomPage.getRootView() != null) {
            detachFromParent(bottomPage.getRootView());
            addView(bottomPage.getRootView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setViews(CrowdTopView topPage, SnapPageCallback bottomPage) {
        setSnapPages(topPage, bottomPage);
    }

    private static void detachFromParent(View view) {
        if (view.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
    }

    public void setPageSnapListener(PageSnapListener pageSnapListener) {
        this.pageSnapListener = pageSnapListener;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int height = bottom - top;
        int width = right - left;
        // 底部页排在顶部页的下方
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child i is placed i heights down: with a height of 800, the bottom page spans
            // 800..1600.
            child.layout(0, i * height, width, (i + 1) * height);
        }
        // Re-aligns the scroll only when no drag or animation is running, so a relayout
        // mid-gesture does not jump pages.
        if (!dragging && scroller.isFinished()) {
            scrollTo(0, currentPage * height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (topPage == null || bottomPage == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                checkStartDrag(ev);
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture from the children, which then receive
        // ACTION_CANCEL.
        return dragging;
    }

    private void onDown(MotionEvent ev) {
        // Each gesture starts undecided; the bottom page's scroll state is sampled here once per
        // down, not on every move.
        downY = lastY = ev.getY();
        dragging = false;
        if (currentPage == 1) {
            bottomAtTop = bottomPage.bindScrollListeners();
        }
    }

    private void checkStartDrag(MotionEvent ev) {
        float dy = ev.getY() - downY;
        // Motion within the touch slop in either direction is left to the children.
        if (Math.abs(dy) <= touchSlop) {
            return;
        }
        // Upward finger motion on the top page at its bottom, or downward motion on the bottom
        // page whose content is at its top and which allows snapping, starts a page drag; anything
        // else stays with the children.
        if (currentPage == 0 && dy < 0 && topPage.isAtBottom()) {
            dragging = true;
        } else if (currentPage == 1 && dy > 0 && bottomPage.canSnap() && bottomAtTop) {
            dragging = true;
        }
        if (dragging) {
            // lastY restarts here, so the first scroll step leaves out the slop distance already
            // moved.
            lastY = ev.getY();
            if (getParent() != null) {
                // Stops ancestors from intercepting the rest of this gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (topPage == null || bottomPage == null) {
            return false;
        }
        int height = getHeight();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                // Claiming the down keeps later moves coming here when no child consumed them.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    checkStartDrag(ev);
                }
                if (dragging) {
                    // A finger moving up 30px raises scrollY by 30; the result is clamped to
                    // 0..height, so neither page can be overscrolled.
                    int target = (int) (getScrollY() + lastY - ev.getY());
                    scrollTo(0, Math.max(0, Math.min(target, height)));
                    lastY = ev.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // offset is the drag distance from the current page's rest position: with
                    // height 1000 on page 0, scrollY 200 gives 200 > 150 and picks page 1, while
                    // scrollY 100 snaps back to 0.
                    int offset = getScrollY() - currentPage * height;
                    int page = currentPage;
                    if (Math.abs(offset) > height * SNAP_RATIO) {
                        page = offset > 0 ? 1 : 0;
                    }
                    snapToPage(page);
                }
                return true;
            default:
                // Other actions, such as extra pointers, are consumed with no effect.
                return true;
        }
    }

    private void snapToPage(int page) {
        int targetY = page * getHeight();
        // A 400 ms animation from the current scroll to the target; computeScroll applies each
        // frame.
        scroller.startScroll(0, getScrollY(), 0, targetY - getScrollY(), 400);
        invalidate();
        // The listener fires when the animation starts, not when it ends, and only on a real page
        // change.
        if (page != currentPage) {
            currentPage = page;
            if (pageSnapListener != null) {
                pageSnapListener.onPageSnapped(page);
            }
        }
    }

    @Override
    public void computeScroll() {
        // Returns true while the animation runs; postInvalidate asks for the next frame until it
        // finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidate();
        }
    }

    /**
     * 翻页完成的回调，page为0(顶部页)或1(底部页)
     */
    public interface PageSnapListener {
        void onPageSnapped(int page);
    }

    /**
     * 底部页：提供根View，并告知其内容是否已滚到顶部（可下拉回顶部页）
     */
    public interface SnapPageCallback {
        View getRootView();

        /**
         * 是否允许翻页
         */
        boolean canSnap();

        /**
         * 给页面内的滚动控件挂上滚动监听，返回当前内容是否在顶部
         */
        boolean bindScrollListeners();
    }
}

// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout): SmartRefreshLayout, written from the project's callers.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Hosts one content view (and optionally a RefreshHeader child). Pulling the content down at its
 * top starts a refresh, pulling it up at its bottom (or scrolling a list to its end) starts a
 * load; the listeners are called and the caller ends them with finishRefresh/finishLoadMore.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;

    private View mContentView;
    private RefreshHeader mRefreshHeader;
    private boolean mHeaderInitialized;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mManualLoadMore = false;
    private boolean mEnableAutoLoadMore = true;
    private boolean mEnableFooterFollowWhenLoadFinished = false;
    private boolean mFooterNoMoreData = false;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private OnMultiPurposeListener mOnMultiPurposeListener;
    private ScrollBoundaryDecider mScrollBoundaryDecider;

    private RefreshState mState = RefreshState.None;
    private final int mTouchSlop;
    private float mTouchY;
    private boolean mDragging;
    private int mSpinner;

    private final RefreshKernel mKernel = new RefreshKernel() {
        @NonNull
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }
    };

    private final RecyclerView.OnScrollListener mAutoLoadMore = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && mEnableAutoLoadMore && mState == RefreshState.None && isLoadMoreAllowed()
                    && !recyclerView.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RefreshHeader && mRefreshHeader == null) {
            mRefreshHeader = (RefreshHeader) child;
        } else if (mContentView == null) {
            mContentView = child;
            View scrollable = findScrollable();
            if (scrollable instanceof RecyclerView) {
                ((RecyclerView) scrollable).addOnScrollListener(mAutoLoadMore);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mRefreshHeader != null) {
            int height = getHeaderHeight();
            if (!mHeaderInitialized && height > 0) {
                mHeaderInitialized = true;
                mRefreshHeader.onInitialized(mKernel, height, height * 2);
            }
            mRefreshHeader.getView().setTranslationY(mSpinner - height);
        }
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The layout reacts to raw touches only; this stub takes no nested scrolling, while the
        // library's layout is a nested-scrolling parent as well.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfAllowed(ev.getY());
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    startDragIfAllowed(ev.getY());
                }
                if (mDragging) {
                    float offset = (ev.getY() - mTouchY) * DRAG_RATE;
                    moveSpinner((int) (mState == RefreshState.PullDownToRefresh ? Math.max(0, offset) : Math.min(0, offset)), true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private void startDragIfAllowed(float y) {
        float dy = y - mTouchY;
        if (mState != RefreshState.None || Math.abs(dy) <= mTouchSlop) {
            return;
        }
        if (dy > 0 && mEnableRefresh && canRefresh()) {
            mDragging = true;
            mTouchY = y;
            setState(RefreshState.PullDownToRefresh);
        } else if (dy < 0 && isLoadMoreAllowed() && canLoadMore()) {
            mDragging = true;
            mTouchY = y;
            setState(RefreshState.PullUpToLoad);
        }
    }

    private void release() {
        if (mState == RefreshState.PullDownToRefresh) {
            if (mSpinner >= getHeaderHeight()) {
                if (mRefreshHeader != null) {
                    mRefreshHeader.onReleased(this, getHeaderHeight(), getHeaderHeight() * 2);
                }
                startRefresh();
                return;
            }
        } else if (mState == RefreshState.PullUpToLoad) {
            if (-mSpinner >= dp(60)) {
                startLoadMore();
                return;
            }
        }
        // The spinner jumps back to 0 at once in this stub, whereas the library animates the
        // content and header back.
        moveSpinner(0, false);
        setState(RefreshState.None);
    }

    private void moveSpinner(int spinner, boolean isDragging) {
        mSpinner = spinner;
        if (mContentView != null) {
            mContentView.setTranslationY(spinner);
        }
        if (mRefreshHeader != null) {
            int height = getHeaderHeight();
            // The header's getSpinnerStyle is never asked here; every header is moved with the
            // content, whereas the library places the header according to its spinner style.
            mRefreshHeader.getView().setTranslationY(spinner - height);
            if (spinner >= 0) {
                mRefreshHeader.onMoving(isDragging, spinner * 1f / height, spinner, height, height * 2);
            }
        }
    }

    private int getHeaderHeight() {
        if (mRefreshHeader != null && mRefreshHeader.getView().getHeight() > 0) {
            return mRefreshHeader.getView().getHeight();
        }
        return dp(100);
    }

    private int dp(float value) {
        return (int) (0.5f + value * getResources().getDisplayMetrics().density);
    }

    private boolean isLoadMoreAllowed() {
        return mEnableLoadMore && !mFooterNoMoreData;
    }

    private boolean canRefresh() {
        if (mScrollBoundaryDecider != null) {
            return mScrollBoundaryDecider.canRefresh(mContentView);
        }
        View scrollable = findScrollable();
        return scrollable == null || !scrollable.canScrollVertically(-1);
    }

    private boolean canLoadMore() {
        if (mScrollBoundaryDecider != null) {
            return mScrollBoundaryDecider.canLoadMore(mContentView);
        }
        View scrollable = findScrollable();
        return scrollable == null || !scrollable.canScrollVertically(1);
    }

    /** The content itself or the first list, scroll view or web view inside it. */
    private View findScrollable() {
        if (mContentView == null) {
            return null;
        }
        Queue<View> queue = new ArrayDeque<>();
        queue.add(mContentView);
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView
                    || view instanceof android.support.v4.widget.NestedScrollView || view instanceof WebView) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        return null;
    }

    // ---- states ----

    private void setState(RefreshState state) {
        RefreshState oldState = mState;
        if (oldState == state) {
            return;
        }
        mState = state;
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, oldState, state);
        }
        if (mOnMultiPurposeListener != null) {
            mOnMultiPurposeListener.onStateChanged(this, oldState, state);
        }
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        // The content jumps to the header height at once in this stub, whereas the library
        // animates it open.
        moveSpinner(mRefreshHeader != null ? getHeaderHeight() : 0, false);
        if (mRefreshHeader != null) {
            mRefreshHeader.onStartAnimator(this, getHeaderHeight(), getHeaderHeight() * 2);
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        if (mOnMultiPurposeListener != null) {
            mOnMultiPurposeListener.onRefresh(this);
        }
        if (mRefreshListener == null && mOnMultiPurposeListener == null) {
            finishRefresh(3000);
        }
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        moveSpinner(0, false);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
        if (mOnMultiPurposeListener != null) {
            mOnMultiPurposeListener.onLoadMore(this);
        }
        if (mLoadMoreListener == null && mOnMultiPurposeListener == null) {
            finishLoadMore(2000);
        }
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    /** Starts a refresh as if the user had pulled; false when one cannot start now. */
    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.None) {
                    startRefresh();
                }
            }
        });
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0, true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    private SmartRefreshLayout finishRefresh(int delayed, final boolean success) {
        Runnable finish = new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.Refreshing) {
                    if (mRefreshHeader != null) {
                        // The time onFinish returns is ignored here and the header closes at once,
                        // whereas the library waits that long before closing it.
                        mRefreshHeader.onFinish(SmartRefreshLayout.this, success);
                    }
                    moveSpinner(0, false);
                    setState(RefreshState.None);
                }
            }
        };
        if (delayed > 0) {
            postDelayed(finish, delayed);
        } else {
            finish.run();
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(0, false);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, false);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        // The success flag is ignored in this stub, while the library hands it on to the footer's
        // finish.
        return finishLoadMore(0, false);
    }

    /** Ends the load and asks for no more until setNoMoreData(false). */
    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoadMore(0, true);
    }

    private SmartRefreshLayout finishLoadMore(int delayed, final boolean noMoreData) {
        Runnable finish = new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.Loading) {
                    moveSpinner(0, false);
                    setState(RefreshState.None);
                }
                if (noMoreData) {
                    mFooterNoMoreData = true;
                }
            }
        };
        if (delayed > 0) {
            postDelayed(finish, delayed);
        } else {
            finish.run();
        }
        return this;
    }

    // ---- switches and listeners ----

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    /** Whether scrolling a list to its end starts a load by itself. */
    @Override
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    /**
     * Whether the footer stays under the content once there is no more data. This stand-in draws
     * no footer, so the flag is only kept.
     */
    @Override
    public SmartRefreshLayout setEnableFooterFollowWhenLoadFinished(boolean enabled) {
        mEnableFooterFollowWhenLoadFinished = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        mFooterNoMoreData = noMoreData;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** Setting a load-more listener turns loading on unless setEnableLoadMore was called. */
    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @Override
    public SmartRefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        mOnMultiPurposeListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setScrollBoundaryDecider(ScrollBoundaryDecider boundary) {
        mScrollBoundaryDecider = boundary;
        return this;
    }
}

/*
 * RecyclerView whose horizontal and vertical scroll checks can each be forced to report false
 * through setters. At construction it turns off change animations on its default item animator.
 * Both flags start true, so by default it behaves like a plain RecyclerView. The attached scroll
 * listener only calls through to the base class and adds no behavior.
 */
package com.calnelia.dcw.live.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.AttributeSet;

public class LiveRecyclerView extends RecyclerView {

    private Context mContext;
    private boolean canScrollHorizontally = true;
    private boolean canScrollVertically = true;
    /**
     * With change animations off, a notifyItemChanged rebind updates the row in place without the
     * cross-fade.
     */
    private boolean isChangeAnimations = false;   //是否支持item刷新动画

    public LiveRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public LiveRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LiveRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    private void init(Context context) {
        this.mContext = context;
        addScrollListener();
        // The cast holds for RecyclerView's default animator. This runs only at construction, so
        // an animator set later does not get this setting.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) this.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(isChangeAnimations);   //是否支持item动画

    }

    private void addScrollListener() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Answers the View-level query that parent layouts and nested-scroll checks use; a false
        // flag reports no scrolling in either direction, whatever the content.
        if (!canScrollHorizontally) {
            return false;
        }
        return super.canScrollHorizontally(direction);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (!canScrollVertically) {
            return false;
        }
        return super.canScrollVertically(direction);
    }

    /**
     * Read on each query, so a change applies to the next check without a relayout.
     */
    public void setCanScrollHorizontally(boolean canScrollHorizontally) {
        this.canScrollHorizontally = canScrollHorizontally;
    }

    public void setCanScrollVertically(boolean canScrollVertically) {
        this.canScrollVertically = canScrollVertically;
    }
}

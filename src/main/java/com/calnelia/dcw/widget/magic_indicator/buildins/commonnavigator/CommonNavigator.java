/*
 * Rebuilds a row of title views and an indicator from the adapter whenever the adapter reports a
 * change. The titles are either stretched by weight to fill the width or placed inside a
 * horizontal scroll view. After each layout, every title's bounds are recorded in
 * mPositionDataList and that list goes to the indicator. Relayed ViewPager callbacks then move the
 * indicator, scroll the row so the current title sits at the pivot, and send enter/leave
 * percentages and selection to the titles. mCurrentIndex is the shared record of which title is
 * selected.
 */
package com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用的导航条：一排标题（可横向滚动或按权重铺满）加一个跟随页面移动的指示器
 */
public class CommonNavigator extends FrameLayout {
    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private LinearLayout mIndicatorContainer;
    private IPagerIndicator mIndicator;

    private CommonNavigatorAdapter mAdapter;
    /**
     * 自适应模式：标题按权重铺满，不滚动
     */
    private boolean mAdjustMode;
    /**
     * 滚动中心点 0.0f - 1.0f
     */
    private float mScrollPivotX = 0.5f;

    /**
     * Holds one entry per title child, in child order, rebuilt on every layout pass.
     */
    private final List<PositionData> mPositionDataList = new ArrayList<>();
    /**
     * Index of the selected title. onPageSelected sets it and init clamps it into range.
     */
    private int mCurrentIndex;
    private int mTotalCount;

    /**
     * Any notify from the adapter tears down and rebuilds all views through init.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            init();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    /**
     * Goes through the adapter so the registered observer triggers a rebuild. Does nothing until
     * an adapter is set.
     */
    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public boolean isAdjustMode() {
        return mAdjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        // Only init reads this, so a change takes effect on the next setAdapter or data change.
        mAdjustMode = adjustMode;
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        // Setting the same adapter again returns before init, so nothing is rebuilt. Call
        // notifyDataSetChanged to force a rebuild.
        if (mAdapter == adapter) {
            return;
        }
        if (mAdapter != null) {
            // Unregistering stops the old adapter's later changes from rebuilding this navigator.
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        init();
    }

    private void init() {
        removeAllViews();
        mPositionDataList.clear();
        mTotalCount = mAdapter == null ? 0 : mAdapter.getCount();
        // Keeps the selection valid for the new count. For example, index 5 with 3 titles becomes
        // 2, and 0 titles gives 0.
        if (mCurrentIndex >= mTotalCount) {
            mCurrentIndex = Math.max(0, mTotalCount - 1);
        }
        FrameLayout content = new FrameLayout(getContext());
        mIndicatorContainer = new LinearLayout(getContext());
        mTitleContainer = new LinearLayout(getContext());
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        // 指示器画在标题下层
        content.addView(mIndicatorContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(mTitleContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mAdjustMode) {
            mScrollView = null;
            addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(getContext());
            mScrollView.setHorizontalScrollBarEnabled(false);
            // Fill viewport stretches a short row to the full width. The WRAP_CONTENT width below
            // lets a long row grow past it and scroll.
            mScrollView.setFillViewport(true);
            mScrollView.addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mIndicator = null;
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mTotalCount; i++) {
            IPagerTitleView titleView = mAdapter.getTitleView(getContext(), i);
            if (titleView instanceof View) {
                LinearLayout.LayoutParams lp;
                if (mAdjustMode) {
                    // Zero width with a weight spreads the titles across the full width by the
                    // adapter's weights.
                    lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                    lp.weight = mAdapter.getTitleWeight(getContext(), i);
                } else {
                    lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                mTitleContainer.addView((View) titleView, lp);
            }
        }
        mIndicator = mAdapter.getIndicator(getContext());
        if (mIndicator instanceof View) {
            mIndicatorContainer.addView((View) mIndicator, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Puts each title fully into its selected or unselected state, so the row is correct
        // before any pager callback arrives.
        for (int i = 0; i < mTotalCount; i++) {
            IPagerTitleView titleView = getPagerTitleView(i);
            if (titleView == null) {
                continue;
            }
            if (i == mCurrentIndex) {
                titleView.onEnter(i, mTotalCount, 1.0f, false);
                titleView.onSelected(i, mTotalCount);
            } else {
                titleView.onLeave(i, mTotalCount, 1.0f, false);
                titleView.onDeselected(i, mTotalCount);
            }
        }
        // Forces a layout pass so onLayout recomputes positions for the new children.
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null || mTitleContainer == null) {
            return;
        }
        // Positions depend on laid-out bounds, so they are rebuilt after every layout. The
        // indicator and scroll are then snapped to the current index with zero offset.
        preparePositionData();
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositionDataList);
            mIndicator.onPageScrolled(mCurrentIndex, 0, 0);
        }
        scrollToIndex(mCurrentIndex, 0);
    }

    private void preparePositionData() {
        mPositionDataList.clear();
        for (int i = 0, j = mTitleContainer.getChildCount(); i < j; i++) {
            View v = mTitleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = v.getLeft();
            data.mTop = v.getTop();
            data.mRight = v.getRight();
            data.mBottom = v.getBottom();
            // Narrows a TextView's content bounds to its text width, centred in the padded area.
            // With width 200, padding 10 on each side and text 60, available is 180 and inset is
            // 60, so content spans left+70 to right−70. Text wider than the space gives inset 0.
            if (v instanceof TextView) {
                TextView textView = (TextView) v;
                int contentWidth = (int) textView.getPaint().measureText(textView.getText().toString());
                int available = v.getWidth() - v.getPaddingLeft() - v.getPaddingRight();
                int inset = Math.max(0, (available - contentWidth) / 2);
                data.mContentLeft = data.mLeft + v.getPaddingLeft() + inset;
                data.mContentRight = data.mRight - v.getPaddingRight() - inset;
            } else {
                data.mContentLeft = data.mLeft;
                data.mContentRight = data.mRight;
            }
            mPositionDataList.add(data);
        }
    }

    private void scrollToIndex(int position, float positionOffset) {
        // Does nothing in adjust mode, where there is no scroll view, or before the first layout
        // has filled positions.
        if (mScrollView == null || mPositionDataList.isEmpty()) {
            return;
        }
        int currentPosition = Math.min(mPositionDataList.size() - 1, position);
        // Both indexes are clamped, so the last page interpolates toward itself instead of reading
        // past the list.
        int nextPosition = Math.min(mPositionDataList.size() - 1, position + 1);
        PositionData current = mPositionDataList.get(currentPosition);
        PositionData next = mPositionDataList.get(nextPosition);
        float scrollTo = current.horizontalCenter() - mScrollView.getWidth() * mScrollPivotX;
        float nextScrollTo = next.horizontalCenter() - mScrollView.getWidth() * mScrollPivotX;
        // Interpolates between the two targets. A 400 px wide view with pivot 0.5 and centres 500
        // and 650 gives targets 300 and 450; offset 0.4 yields 300 + 150 × 0.4 = 360.
        // HorizontalScrollView clamps the result to its scroll range.
        mScrollView.scrollTo((int) (scrollTo + (nextScrollTo - scrollTo) * positionOffset), 0);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mAdapter == null) {
            return;
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        scrollToIndex(position, positionOffset);
        // At offset 0 the pager sits exactly on a page. Selection and the idle state handle that
        // case.
        if (positionOffset <= 0) {
            return;
        }
        // position is the left of the two visible pages. A drag that moves neither away from nor
        // toward the current index, such as a fling across several pages, sends no enter or leave.
        if (position == mCurrentIndex) {
            // 向右滑：当前标题离开，下一个标题进入
            dispatchLeave(position, positionOffset, true);
            dispatchEnter(position + 1, positionOffset, true);
        } else if (position + 1 == mCurrentIndex) {
            // 向左滑：当前标题离开，前一个标题进入
            dispatchLeave(mCurrentIndex, 1 - positionOffset, false);
            // Percent is measured from the current page. With current 2, dragging toward 1 gives
            // position 1 and offset 0.7, so both leave and enter get 0.3.
            dispatchEnter(position, 1 - positionOffset, false);
        }
    }

    public void onPageSelected(int position) {
        if (mAdapter == null) {
            return;
        }
        int last = mCurrentIndex;
        mCurrentIndex = position;
        // Selecting the same index again skips the leave and only re-applies the full enter and
        // selected state. leftToRight is true when moving to a higher index.
        if (last != position) {
            IPagerTitleView lastView = getPagerTitleView(last);
            if (lastView != null) {
                lastView.onLeave(last, mTotalCount, 1.0f, last < position);
                lastView.onDeselected(last, mTotalCount);
            }
        }
        IPagerTitleView titleView = getPagerTitleView(position);
        if (titleView != null) {
            titleView.onEnter(position, mTotalCount, 1.0f, last < position);
            titleView.onSelected(position, mTotalCount);
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (mAdapter == null) {
            return;
        }
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // Once scrolling settles, re-applies full selection to the current title, replacing
            // any partial percentages left from dragging.
            onPageSelected(mCurrentIndex);
        }
    }

    private void dispatchLeave(int index, float percent, boolean leftToRight) {
        IPagerTitleView titleView = getPagerTitleView(index);
        if (titleView != null) {
            titleView.onLeave(index, mTotalCount, percent, leftToRight);
        }
    }

    private void dispatchEnter(int index, float percent, boolean leftToRight) {
        IPagerTitleView titleView = getPagerTitleView(index);
        if (titleView != null) {
            titleView.onEnter(index, mTotalCount, percent, leftToRight);
        }
    }

    public IPagerTitleView getPagerTitleView(int index) {
        // Returns null before init has built the container, or for an index outside the title
        // children.
        if (mTitleContainer == null || index < 0 || index >= mTitleContainer.getChildCount()) {
            return null;
        }
        return (IPagerTitleView) mTitleContainer.getChildAt(index);
    }

    public LinearLayout getTitleContainer() {
        return mTitleContainer;
    }

    public IPagerIndicator getPagerIndicator() {
        return mIndicator;
    }

    public float getScrollPivotX() {
        return mScrollPivotX;
    }

    public void setScrollPivotX(float scrollPivotX) {
        // 0 puts the current title's centre at the left edge and 1 at the right edge. The new
        // value applies on the next scroll or layout.
        mScrollPivotX = scrollPivotX;
    }
}

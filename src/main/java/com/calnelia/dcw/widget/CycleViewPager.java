/*
 * Makes a ViewPager wrap around by putting the caller's adapter inside CycleAdapter, which adds
 * two extra positions and maps each shown position back to a real page. An internal listener waits
 * for scrolling to stop and, if the pager rests on an edge copy, moves to the matching real page
 * without animation. setAdapter starts at position 1, the first real page, so positions seen by
 * page listeners are one more than the caller's page indices.
 */
package com.calnelia.dcw.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Endless pager: the adapter's n pages are shown at positions 1..n, with a copy of the last page
 * at 0 and of the first at n + 1. Settling on a copy jumps without animation to the real page.
 */
public class CycleViewPager extends ViewPager {
    /**
     * Only the listener set through setOnPageChangeListener is tracked, so it can be replaced;
     * listeners added directly are left alone.
     */
    private OnPageChangeListener outerListener;

    public CycleViewPager(Context context) {
        this(context, null);
    }

    public CycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registered on super so it stays apart from the caller's listener.
        super.addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == SCROLL_STATE_IDLE) {
                    jumpFromCopy();
                }
            }
        });
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // Passing null clears the adapter directly instead of wrapping it.
        super.setAdapter(adapter == null ? null : new CycleAdapter(adapter));
        if (adapter != null && adapter.getCount() > 0) {
            // Starts on position 1 so that there is a copy on each side for the first swipe.
            setCurrentItem(1, false);
        }
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        if (outerListener != null) {
            removeOnPageChangeListener(outerListener);
        }
        outerListener = listener;
        if (listener != null) {
            addOnPageChangeListener(listener);
        }
    }

    private void jumpFromCopy() {
        PagerAdapter adapter = getAdapter();
        if (!(adapter instanceof CycleAdapter)) {
            return;
        }
        int realCount = ((CycleAdapter) adapter).inner.getCount();
        int current = getCurrentItem();
        // With 3 pages, positions run 0..4: resting on 0 moves to 3, and resting on 4 moves to 1.
        if (current == 0 && realCount > 0) {
            setCurrentItem(realCount, false);
        } else if (current == realCount + 1) {
            setCurrentItem(1, false);
        }
    }

    private static class CycleAdapter extends PagerAdapter {
        private final PagerAdapter inner;

        CycleAdapter(PagerAdapter inner) {
            this.inner = inner;
        }

        private int toRealPosition(int position) {
            int count = inner.getCount();
            // With count 3, position 0 gives ((-1 % 3) + 3) % 3 = 2, positions 1..3 give 0..2, and
            // 4 gives 0. Adding count before the second modulo keeps negative remainders in range.
            return count == 0 ? 0 : ((position - 1) % count + count) % count;
        }

        @Override
        public int getCount() {
            int count = inner.getCount();
            // An empty inner adapter stays empty instead of showing two copies of nothing.
            return count == 0 ? 0 : count + 2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return inner.instantiateItem(container, toRealPosition(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            inner.destroyItem(container, toRealPosition(position), object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return inner.isViewFromObject(view, object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            inner.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            inner.finishUpdate(container);
        }
    }
}

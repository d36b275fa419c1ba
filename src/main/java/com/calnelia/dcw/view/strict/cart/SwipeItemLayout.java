/*
 * Holds a RecyclerView touch listener that, on each finger-down, closes the swipe menus of every
 * attached row except the one under the finger. It never intercepts, so list scrolling and the
 * rows' own swipes proceed as usual.
 */
package com.calnelia.dcw.view.strict.cart;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 列表侧滑条目的辅助: 触摸列表时收起其他已展开的侧滑菜单
 */
public class SwipeItemLayout {

    public static class SwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        private Context context;

        public SwipeItemTouchListener(Context context) {
            this.context = context;
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // findChildViewUnder returns null when the touch falls outside every row, and then
                // all rows are closed.
                View touched = rv.findChildViewUnder(e.getX(), e.getY());
                for (int i = 0; i < rv.getChildCount(); i++) {
                    View child = rv.getChildAt(i);
                    if (child != touched) {
                        closeMenus(child);
                    }
                }
            }
            return false;
        }

        /**
         * Searches depth-first, so a SwipeMenuLayout nested inside a row's wrapper is found too.
         * Descent stops at the first SwipeMenuLayout on each branch.
         */
        private void closeMenus(View view) {
            if (view instanceof SwipeMenuLayout) {
                ((SwipeMenuLayout) view).close();
            } else if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    closeMenus(group.getChildAt(i));
                }
            }
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}

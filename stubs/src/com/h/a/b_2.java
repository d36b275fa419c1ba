// Stand-in for an unidentified RecyclerView divider library (the project imports it only under its
// obfuscated name com.h.a.b, Builder b.a), written from its one caller (BillItemFragment).
package com.h.a;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A 1px line of a colour resource under the rows of a vertical list (beside them in a horizontal
 * one). Names follow the caller: Builder(orientation), a(colorRes), a(between rows),
 * b(after the last row), a() builds. What the two switches mean is inferred, not known.
 */
public class b_2 extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int colorRes;
    private final boolean showBetween;
    private final boolean showLast;
    private final Paint paint = new Paint();

    private b_2(a_2 builder) {
        orientation = builder.orientation;
        colorRes = builder.colorRes;
        showBetween = builder.showBetween;
        showLast = builder.showLast;
    }

    private boolean hasDivider(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        return position == count - 1 ? showLast : showBetween;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == 0) {
            outRect.set(0, 0, 0, 1);
        } else {
            outRect.set(0, 0, 1, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        paint.setColor(ContextCompat.getColor(parent.getContext(), colorRes));
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            if (orientation == 0) {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + 1, paint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + 1, child.getBottom(), paint);
            }
        }
    }

    public static class a_2 {
        private final int orientation;
        private int colorRes = android.R.color.darker_gray;
        private boolean showBetween = true;
        private boolean showLast = true;

        /** orientation: 0 vertical list, 1 horizontal list. */
        public a_2(int orientation) {
            this.orientation = orientation;
        }

        /** The divider's colour resource. */
        public a_2 a(int colorRes) {
            this.colorRes = colorRes;
            return this;
        }

        /** Whether rows other than the last get a divider. */
        public a_2 a(boolean showBetween) {
            this.showBetween = showBetween;
            return this;
        }

        /** Whether the last row gets a divider. */
        public a_2 b(boolean showLast) {
            this.showLast = showLast;
            return this;
        }

        public b_2 a() {
            return new b_2(this);
        }
    }
}

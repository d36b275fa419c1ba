package com.calnelia.dcw.view.main.video;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 按 item 的位置设置间距；有 header 时第一个 item 不留间距
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int space;
    private boolean hasHeader;

    public GridSpacingDecoration(int spanCount, int space, boolean hasHeader) {
        this.spanCount = spanCount;
        this.space = space;
        this.hasHeader = hasHeader;
    }

    /**
     * Every item gets left and top space, and bottom is always 0. With a header, position 0 gets
     * none, and multiples of spanCount also get right space. Example: spanCount 3 with a header
     * gives right space to positions 3 and 6. Without a header the last item of each row does.
     * spanCount must not be 0 when hasHeader is set. A position of -1 gives -1 % spanCount = -1
     * and falls to the left-and-top case.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        if (hasHeader) {
            if (pos == 0) {
                outRect.left = 0;
                outRect.top = 0;
                outRect.right = 0;
                outRect.bottom = 0;
            } else if (pos % spanCount == 0) {
                outRect.right = space;
                outRect.left = space;
                outRect.top = space;
                outRect.bottom = 0;
            } else {
                outRect.left = space;
                outRect.top = space;
                outRect.right = 0;
                outRect.bottom = 0;
            }
            return;
        }
        if (pos == (spanCount - 1) || (spanCount > 0 && pos % spanCount == spanCount - 1)) {
            outRect.right = space;
            outRect.left = space;
            outRect.top = space;
            outRect.bottom = 0;
        } else {
            outRect.left = space;
            outRect.top = space;
            outRect.right = 0;
            outRect.bottom = 0;


        }
    }

}

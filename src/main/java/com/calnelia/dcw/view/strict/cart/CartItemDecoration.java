/*
 * Adds a gap above each section header except the first in a list backed by BaseQuickAdapter.
 * getItemOffsets decides per row from its position and the type of its item. setSpacing stores the
 * gap and asks the RecyclerView to measure the decorations again.
 */
package com.calnelia.dcw.view.strict.cart;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 购物车列表间距: 每个店铺头部(第一个除外)上方留出间距
 */
public class CartItemDecoration extends RecyclerView.ItemDecoration {
    private RecyclerView recyclerView;
    private int spacing;

    public CartItemDecoration(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Until this is called, spacing is 0 and no gap shows. invalidateItemDecorations re-lays out
     * the list, so a new size also applies to rows already on screen.
     */
    public void setSpacing(int spacing) {
        this.spacing = spacing;
        recyclerView.invalidateItemDecorations();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position -1 (NO_POSITION, a row being removed) and position 0 both get no offset. Any
        // other adapter type also gets no offset.
        int position = parent.getChildAdapterPosition(view);
        if (position <= 0 || !(parent.getAdapter() instanceof BaseQuickAdapter)) {
            return;
        }
        Object item = ((BaseQuickAdapter) parent.getAdapter()).getItem(position);
        // Only header sections get the gap, and ordinary rows get none. A null item fails the
        // instanceof check and gets none.
        if (item instanceof SectionEntity && ((SectionEntity) item).isHeader) {
            outRect.top = spacing;
        }
    }
}

/*
 * LinearLayoutManager whose two constructors both enable auto-measure, so the RecyclerView's
 * measured size comes from laying out its items.
 */
package com.calnelia.dcw.widget.recyler;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 放在ScrollView等可滚动容器里时按全部item的高度测量的LinearLayoutManager
 * （自动测量：父容器不限高度时所有item都被布局，RecyclerView的高度为它们的总和）
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
        setAutoMeasureEnabled(true);
    }

    /**
     * Orientation and reverseLayout pass straight to LinearLayoutManager, and auto-measure is set
     * after super in both constructors.
     */
    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        setAutoMeasureEnabled(true);
    }
}

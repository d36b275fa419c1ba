/*
 * GridLayoutManager with auto-measure turned on, so the RecyclerView's size comes from laying out
 * its items.
 */
package com.calnelia.dcw.widget.recyler;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 放在ScrollView等可滚动容器里时按全部item的高度测量的GridLayoutManager
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        setAutoMeasureEnabled(true);
    }
}

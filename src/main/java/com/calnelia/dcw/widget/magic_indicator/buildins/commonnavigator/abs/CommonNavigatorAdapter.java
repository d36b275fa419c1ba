/*
 * Supplies a navigator with its title count, one title view per index, one indicator and per-title
 * weights. Views can watch for data changes through a DataSetObservable: callers register a
 * DataSetObserver, and notifyDataSetChanged reaches every registered observer.
 */
package com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * CommonNavigator的数据适配器：标题个数、标题view和指示器
 */
public abstract class CommonNavigatorAdapter {
    /**
     * 标题与指示器的统一颜色，0表示使用默认颜色
     */
    public int mColor;

    /**
     * Owns the observer list; the three final methods below only delegate to it, so subclasses
     * cannot override how notification works.
     */
    private final DataSetObservable mDataSetObservable = new DataSetObservable();

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

    /**
     * 自适应模式下标题所占的权重
     */
    public float getTitleWeight(Context context, int index) {
        // Returning 1 for every index gives all titles equal shares unless a subclass overrides
        // this.
        return 1;
    }

    public final void registerDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.registerObserver(observer);
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.unregisterObserver(observer);
    }

    public final void notifyDataSetChanged() {
        mDataSetObservable.notifyChanged();
    }
}

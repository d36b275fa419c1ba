/*
 * An EmptyDataAdapter preset with the description "暂无拼团商品", whose constructor takes its two
 * arguments in the opposite order to the parent's.
 */
package com.calnelia.dcw.view.strict.group.goods.super_spell;

import android.app.Activity;

import com.alibaba.android.vlayout.LayoutHelper;
import com.calnelia.dcw.view.crowd.EmptyDataAdapter;

/**
 * 超值拼团没有主推商品时, 顶部显示的空数据条目
 */
public class SuperEmptyItemAdapter extends EmptyDataAdapter {

    public SuperEmptyItemAdapter(LayoutHelper layoutHelper, Activity activity) {
        super(activity, layoutHelper);
        setDescription("暂无拼团商品");
    }
}

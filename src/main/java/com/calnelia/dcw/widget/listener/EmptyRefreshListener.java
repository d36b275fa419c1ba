package com.calnelia.dcw.widget.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

/**
 * SmartRefreshLayout multi-purpose listener whose callbacks all do nothing except where a
 * subclass overrides them; refreshing must be handled by the subclass.
 */
public abstract class EmptyRefreshListener extends SimpleMultiPurposeListener {

    @Override
    public abstract void onRefresh(RefreshLayout refreshLayout);
}

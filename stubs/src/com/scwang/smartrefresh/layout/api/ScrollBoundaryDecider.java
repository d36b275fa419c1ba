// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout): ScrollBoundaryDecider, written from the project's callers.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * Tells the layout whether its content sits at the edge where a pull may start.
 */
public interface ScrollBoundaryDecider {
    boolean canRefresh(View content);

    boolean canLoadMore(View content);
}

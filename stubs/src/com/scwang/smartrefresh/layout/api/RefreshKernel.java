// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout): RefreshKernel, written from the project's callers.
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;

/**
 * What a SmartRefreshLayout hands its header when it takes it in.
 */
public interface RefreshKernel {
    @NonNull
    RefreshLayout getRefreshLayout();
}

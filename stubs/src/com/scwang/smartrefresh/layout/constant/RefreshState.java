// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout): RefreshState, written from the project's callers.
package com.scwang.smartrefresh.layout.constant;

/**
 * States of a SmartRefreshLayout: idle, being pulled, or running a refresh or a load.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    PullUpToLoad,
    Refreshing,
    Loading
}

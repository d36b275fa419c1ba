// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout): OnMultiPurposeListener, written from the project's callers.
package com.scwang.smartrefresh.layout.listener;

/**
 * Hears refresh, load-more and every state change of a SmartRefreshLayout.
 */
public interface OnMultiPurposeListener extends OnRefreshLoadMoreListener, OnStateChangedListener {
}

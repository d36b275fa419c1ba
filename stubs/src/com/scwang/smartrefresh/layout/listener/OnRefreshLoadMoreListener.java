// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout): OnRefreshLoadMoreListener, written from the project's callers.
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}

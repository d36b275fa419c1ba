/*
 * Two-state flag for whether an order item is expanded (Spread) or collapsed (Shrink).
 */
package com.calnelia.dcw.fresh.mine.order;

public enum OrderExpandState {
    Spread, // 展开
    Shrink;// 收缩
}

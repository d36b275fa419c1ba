/*
 * Supplies VerticalTabLayout with the tab count and, per position, the data each tab shows.
 * VerticalTabLayout reads only getCount and getTabData.
 */
package com.calnelia.dcw.widget.verticalSort.adapter;

import com.calnelia.dcw.widget.verticalSort.widget.TabItem;

/**
 * VerticalTabLayout的数据源：tab个数及每个tab的文字、图标、角标
 */
public interface TabAdapter {

    int getCount();

    TabItem.TabData getTabData(int position);

    TabItem.TabDecoration getTabIcon(int position);

    TabItem.TabBadge getTabBadge(int position);

    int getTabBadgeCount(int position);
}

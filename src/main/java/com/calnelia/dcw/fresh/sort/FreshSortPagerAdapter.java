/*
 * Supplies the pages and vertical tab labels for the fresh-fruit category pager. Page i is
 * fragments[i], and its tab text is the typeName of firstLevelItems[i]. The fragment list starts
 * empty, so the pager shows nothing until updateData swaps in both lists and notifies the pager.
 * Tabs get no badge, icon or badge count.
 */
package com.calnelia.dcw.fresh.sort;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.calnelia.dcw.bean.fresh.sort.FreshSortMain;
import com.calnelia.dcw.widget.verticalSort.adapter.TabAdapter;
import com.calnelia.dcw.widget.verticalSort.widget.TabItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 新鲜水果 - 分类
 */

public class FreshSortPagerAdapter extends FragmentStatePagerAdapter implements TabAdapter {

  private List<FreshSortContentFragment> fragments = new ArrayList<>();
  private List<FreshSortMain.FirstLevelListBean> firstLevelItems;

  public FreshSortPagerAdapter(FragmentManager fm,
                               List<FreshSortMain.FirstLevelListBean> firstLevelItems) {
    super(fm);
    this.firstLevelItems = firstLevelItems;
  }

  @Override
  public Fragment getItem(int position) {
    return fragments.get(position);
  }

  @Override
  public int getCount() {
    // The count follows only the fragment list, so firstLevelItems needs at least as many entries
    // or getTabData indexes past its end.
    return fragments.size();
  }

  @Override
  public TabItem.TabData getTabData(int position) {
    return new TabItem.TabData.TabDataBuilder()
        .setText(firstLevelItems.get(position).typeName)
        .setColors(0xFF5E05B8, 0xFF000000)
        .setTextSize(14).build();
  }

  @Override
  public TabItem.TabBadge getTabBadge(int position) {
    return null;
  }

  @Override
  public TabItem.TabDecoration getTabIcon(int position) {
    return null;
  }

  @Override
  public int getTabBadgeCount(int position) {
    return 0;
  }

  public void updateData(List<FreshSortContentFragment> fragments,
                         List<FreshSortMain.FirstLevelListBean> firstLevelItems) {
    // Both lists are kept by reference. notifyDataSetChanged must follow so the pager re-reads
    // getCount and rebuilds its pages.
    this.fragments = fragments;
    this.firstLevelItems = firstLevelItems;
    notifyDataSetChanged();
  }
}

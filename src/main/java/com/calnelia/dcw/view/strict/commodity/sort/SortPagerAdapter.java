/*
 * Serves the sort screen's pages and tab titles from two parallel lists, fragments for pages and
 * types for titles. Fragments start empty and types start as given to the constructor. setData
 * replaces both together and notifies the pager.
 */
package com.calnelia.dcw.view.strict.commodity.sort;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.calnelia.dcw.bean.sort.ShopCommodityType;
import com.calnelia.dcw.widget.verticalSort.adapter.TabAdapter;
import com.calnelia.dcw.widget.verticalSort.widget.TabItem;

import java.util.ArrayList;
import java.util.List;

public class SortPagerAdapter extends FragmentStatePagerAdapter implements TabAdapter {
    private List<SortContentFragment> fragments = new ArrayList<>();
    private List<ShopCommodityType.ShopCommodityTypeListBean> types;
    public SortPagerAdapter(FragmentManager fm,List<ShopCommodityType.ShopCommodityTypeListBean>  types) {
        super(fm);
        this.types = types;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the prebuilt fragment rather than creating one, so the pager shows only
        // fragments supplied through setData.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows fragments, so types needs at least as many entries for getTabData
        // to succeed.
        return fragments.size();
    }

    @Override
    public TabItem.TabData getTabData(final int position) {

        // Tab text is the type name at the same index; both colours are fixed and the same for
        // every tab.
        return new TabItem.TabData.TabDataBuilder()
                .setText(types.get(position).typeName)
                .setColors(0xFF5E05B8,0xFF000000)
                .build();
    }

    @Override
    public TabItem.TabDecoration getTabIcon(final int position) {
        // Every tab gets no icon, no badge and a badge count of 0.
        return null;
    }

    @Override
    public TabItem.TabBadge getTabBadge(final int position) {
        return null;
    }

    @Override
    public int getTabBadgeCount(final int tabPosition) {
        return 0;
    }

    public void setData(List<SortContentFragment> fragments, List<ShopCommodityType.ShopCommodityTypeListBean>  types) {
        this.fragments = fragments;
        this.types = types;
        notifyDataSetChanged();
    }
}

/*
 * Feeds the gallery ViewPager one GalleryDetailFragment per list item. FragmentStatePagerAdapter
 * saves and destroys fragments that move far off screen and rebuilds them through getItem.
 */
package com.calnelia.dcw.widget.gallery;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.calnelia.dcw.bean.main.NewHomeRecommendDetailBean;

import java.util.List;

public class GalleryPagerAdapter<T> extends FragmentStatePagerAdapter {

    private List<T> items;

    GalleryPagerAdapter(FragmentManager fm, List<T> items) {
        super(fm);
        this.items = items;
    }

    @Override
    public Fragment getItem(int i) {
        return i < items.size() ? createFragment(items.get(i)) : null;
    }

    private Fragment createFragment(T t) {
        Fragment fragment = new GalleryDetailFragment();
        Bundle bundle = new Bundle();
        // Only VR list beans are passed on. Any other item type gets a fragment with an empty
        // bundle, which shows no content.
        if(t instanceof NewHomeRecommendDetailBean.VrVideoDictBean.VrDTOListBean) {
            bundle.putSerializable(GalleryDetailFragment.DATA_KEY, (NewHomeRecommendDetailBean.VrVideoDictBean.VrDTOListBean) t);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so getItem is not reached.
        return items != null ? items.size() : 0;
    }
}

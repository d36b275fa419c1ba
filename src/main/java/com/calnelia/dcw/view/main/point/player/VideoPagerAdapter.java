/*
 * Pages over a caller-supplied list of views, using each view itself as its page object. setViews
 * only swaps the list; the caller then has to call notifyDataSetChanged, after which
 * getItemPosition keeps views still in the list and drops the rest.
 */
package com.calnelia.dcw.view.main.point.player;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 短视频上下翻页的页面适配器, 每页为一个 View
 */
public class VideoPagerAdapter extends PagerAdapter {
    private List<View> views;

    public VideoPagerAdapter(List<View> views) {
        this.views = views;
    }

    public void setViews(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the view itself, so identity is the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A null list gives a count of 0, so this is only reached with a list present.
        View view = views.get(position);
        // 同一个 View 可能仍挂在旧位置上, 先移除再加入
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // 列表变化后: 仍在列表中的页留在它现在的位置, 不在列表中的页重新取
        int position = views == null ? -1 : views.indexOf(object);
        // POSITION_NONE makes the pager destroy that page and create whatever now sits at its
        // place.
        return position < 0 ? POSITION_NONE : position;
    }
}

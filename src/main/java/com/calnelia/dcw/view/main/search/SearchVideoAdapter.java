/*
 * Reuses the video card adapter with the item_near_video layout, passing null as its third
 * argument, for search results; each instance holds the keyword it was created with.
 */
package com.calnelia.dcw.view.main.search;

import android.support.v4.app.Fragment;

import com.calnelia.dcw.R;
import com.calnelia.dcw.view.main.point.VideoMainAdapter;

/**
 * 视频搜索结果: 两列的视频卡片, 与视频首页卡片相同 (不显示距离)
 */
public class SearchVideoAdapter extends VideoMainAdapter {
    private String keyword;

    public SearchVideoAdapter(Fragment fragment, String keyword) {
        super(R.layout.item_near_video, fragment, null);
        this.keyword = keyword;
    }
}

/*
 * Contract for an indicator that follows page scrolling: it gets the pager's scroll, selection and
 * scroll-state callbacks plus the list of title positions it draws against.
 */
package com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.abs;

import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * 导航条中跟随页面移动的指示器
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<PositionData> dataList);
}

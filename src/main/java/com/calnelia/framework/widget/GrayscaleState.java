package com.calnelia.framework.widget;

/**
 * 描述:服务器下发的灰色(黑白)显示开关, 缓存在 "ModualShowSwitch" 下
 * ALL:所有界面; HOME:只有首页; OTHER:除首页外; NONE:都不灰; endTime 之后失效
 */
public class GrayscaleState {
    public boolean allGrayscale;
    public boolean homeGrayscale;
    public boolean otherGrayscale;
    public boolean noneGrayscale;
    public Long endTime;
}

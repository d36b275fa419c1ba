/*
 * Computes the straight-line distance in metres between two LocBean positions, returning 0 when
 * either position or any coordinate is missing.
 */
package com.calnelia.dcw.utils;

import com.calnelia.dcw.bean.order.LngLat;
import com.calnelia.dcw.bean.share.LocBean;

/**
 * 位置换算
 */
public class LocConvertUtils {

    /**
     * 两个位置之间的直线距离（米），任一坐标缺失时为0
     */
    public static double getDistance(LocBean from, LocBean to) {
        if (from == null || to == null || from.longitude == null || from.latitude == null
                || to.longitude == null || to.latitude == null) {
            return 0;
        }
        // LngLat takes longitude first, then latitude.
        return AMapUtils.calculateLineDistance(new LngLat(from.longitude, from.latitude), new LngLat(to.longitude, to.latitude));
    }
}

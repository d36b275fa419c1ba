/*
 * Pairs an AMap PoiItem with a distance value.
 */
package com.calnelia.dcw.bean.address;

import com.amap.api.services.core.PoiItem;

public class FreshCommunityRangeBean {
    public PoiItem poiItem;
    public double distance;
}

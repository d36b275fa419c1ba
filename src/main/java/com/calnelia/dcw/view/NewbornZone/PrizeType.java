package com.calnelia.dcw.view.NewbornZone;

/**
 * Values compared against bean.sort in NewbornZoneTopAdapter. They must stay constants to serve as
 * case labels.
 */
class PrizeType {
    //sort=1 新人有礼  sort=2 拼团总额 sort=3 拼团红包券
    public static final int TYPE_NEW_GIFT  = 1;
    public static final int TYPE_LUMP_SUM  = 2;
    public static final int TYPE_TICKET  = 3;
}

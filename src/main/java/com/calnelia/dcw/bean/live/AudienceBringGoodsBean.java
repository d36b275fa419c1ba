/*
 * Models one page of goods shown to viewers in a live room, shaped like the anchor-side page:
 * string paging counters, an empty count map, and records pairing a goods DTO with a coupon flag.
 */
package com.calnelia.dcw.bean.live;

import java.util.List;

/**
 * 观众段获取直播间商品
 */

public class AudienceBringGoodsBean {


    /**
     * beginPageIndex : 0
     * countResultMap : {"mapKey":{},"mapValue":{}}
     * currentPage : 1
     * endPageIndex : 1
     * numPerPage : 5
     * pageCount : 1
     * skipCount : false
     * totalCount : 1
     */

    public String beginPageIndex;
    public CountResultMapEntity countResultMap;
    public String currentPage;
    public String endPageIndex;
    public String numPerPage;
    public String pageCount;
    /**
     * skipCount is a primitive and reads false when absent.
     */
    public boolean skipCount;
    public String totalCount;
    public List<RecordListEntity> recordList;

    /**
     * The nested key and value types have no fields, so the map contents are dropped.
     */
    public static class CountResultMapEntity {
        public MapKeyEntity mapKey;
        public MapValueEntity mapValue;

        public static class MapKeyEntity {
        }

        public static class MapValueEntity {
        }
    }

    public static class RecordListEntity {
        /**
         * haveCoupon : false
         */

        public LiveSellGoodsDTOEntity liveSellGoodsDTO;
        public boolean haveCoupon;

        public static class LiveSellGoodsDTOEntity {
            /**
             * commodityImg :
             * buyMainId : 3024e742f916471ba04ff2164f889279
             * commodityName : 11111
             * maxPriceValue : 1
             * minPriceValue : 0.8
             * push : true
             * specNum : 1
             * sumStock : 10
             */

            public String commodityImg;
            public String buyMainId;
            public String commodityName;
            public String maxPrice;
            public String minPrice;
            /**
             * specNum and sumStock are boxed Integers and may be null, so unboxing them without a
             * check throws NullPointerException.
             */
            public Integer specNum;
            public Integer sumStock;
            public boolean push;
        }
    }
}

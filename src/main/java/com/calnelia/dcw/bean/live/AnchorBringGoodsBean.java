/*
 * Models one page of goods an anchor can push: paging counters held as strings, an empty count
 * map, and records that each wrap a goods DTO with a coupon flag.
 */
package com.calnelia.dcw.bean.live;

import java.util.List;

/**
 * 主播推流商品
 */

public class AnchorBringGoodsBean {


    /**
     * beginPageIndex : 17
     * countResultMap : {"mapKey":{},"mapValue":{}}
     * currentPage : 1
     * endPageIndex : 17
     * numPerPage : 5
     * pageCount : 17
     * skipCount : true
     * totalCount : 85
     */

    public String beginPageIndex;
    public CountResultMapEntity countResultMap;
    public String currentPage;
    public String endPageIndex;
    public String numPerPage;
    public String pageCount;
    public boolean skipCount;
    public String totalCount;
    public List<RecordListEntity> recordList;

    /**
     * Neither nested map type declares fields, so any keys under mapKey or mapValue are not kept.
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
         * haveCoupon : true
         */

        public LiveSellGoodsDTOEntity liveSellGoodsDTO;
        public boolean haveCoupon;

        public static class LiveSellGoodsDTOEntity {
            public String buyMainId;
            public String commodityName;
            /**
             * isChecked has no counterpart in the sample data above, and nothing in this class
             * sets it.
             */
            public boolean isChecked;
            public String commodityImg;
            public String maxPrice;
            public String minPrice;
            public String sumStock;
            /**
             * specNum is a boxed Long and may be null, unlike push, a primitive that reads false
             * when unset.
             */
            public Long specNum;
            public boolean push;
        }
    }
}

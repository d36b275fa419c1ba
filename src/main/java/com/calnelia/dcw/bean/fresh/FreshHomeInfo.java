/*
 * Holds home data: two banner lists, an untyped activityDict, and a nested block with a cart
 * count, the nearest store, a FreshHomeSort list, index entries and two lists of group-buy goods.
 * FreshGoodsBean is the element type of both group lists, so a change to it reaches both.
 */
package com.calnelia.dcw.bean.fresh;

import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.bean.fresh.home.FreshHomeSort;

import java.io.Serializable;
import java.util.List;

public class FreshHomeInfo {

    public FreshHomeDataDTOBean freshHomeDataDTO;
    public List<Banner> dcBannerList2;
    public List<Banner> dcBannerList1;
    /**
     * Object, so its shape is left to whatever reads it.
     */
    public Object activityDict;
    public static class FreshHomeDataDTOBean {

        public int freshCarNum;
        public FreshStoreDistanceDTOBean freshStoreDistanceDTO;
        public FreshHomeSort freshBurstingGoodsList;
        public List<FreshBuyIndexListBean> freshBuyIndexList;
        public List<FreshGoodsBean> freshOpenGroupDTOList;
        public List<FreshGoodsBean> nearFreshGroupList;
        public static class FreshStoreDistanceDTOBean {

            public int id;
            public String provinceName;
            public String province;
            public String cityName;
            public String city;
            public String areaName;
            public String area;
            public String address;
            /**
             * The coordinates are doubles; distance and inside are added to the store fields that
             * FreshOrderDetailBean.FreshStoreBean also has.
             */
            public double latitude;
            public double longitude;
            public String telephone;
            /**
             * endTime, startTime and sendPrice are Object here, while
             * FreshOrderDetailBean.FreshStoreBean types them as long and double, so readers check
             * their runtime type.
             */
            public Object endTime;
            public Object startTime;
            public String name;
            public Object sendPrice;
            public String status;
            public double distance;
            public boolean inside;


        }

        /**
         * Serializable, unlike its sibling classes, so index entries can be passed on by
         * themselves.
         */
        public static class FreshBuyIndexListBean implements Serializable {
            public int id;
            public String indexName;
            public String instruction;
            public int status;
            public long updateTime;
            public int version;
            public long createTime;
            public String indexType;
        }

        public static class FreshGoodsBean {

            public String id;
            public String storeId;
            public String userId;
            public String userPhone;
            public String userName;
            public String businessType;
            public String orderNo;
            public int counts;
            public String status;
            public String freshBuySpecId;
            public String freshBuyMainId;
            public String freshBuyGroupId;
            /**
             * groupPrice and needPeopleNo are text while peopleNo is an int, so comparing them
             * needs a parse.
             */
            public String groupPrice;
            public String needPeopleNo;
            public int peopleNo;
            public String headImg;
            public String groupName;
            /**
             * groupEndTime and the create and update times are long, while successTime is text.
             */
            public long groupEndTime;
            public String specName;
            public String specPrice;
            public String commodityImg;
            public String commodityId;
            public String barcode;
            public String successTime;
            public String isGroupSuccess;
            public String recordCount;
            public long createTime;
            public long updateTime;
            public int version;
            public List<?> freshOpenGroupRecordList;
        }

    }
}

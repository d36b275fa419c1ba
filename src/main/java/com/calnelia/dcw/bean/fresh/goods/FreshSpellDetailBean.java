/*
 * Holds one group-buy item's detail as a Serializable tree of public fields. The root keeps a
 * FreshBuyMainDTOEntity, price text, rule lists and counts. FreshBuyMainDTOEntity joins the main
 * record (FreshBuyMainEntity with its FreshCommodityMainEntity) to a list of
 * FreshBuySpecDTOListEntity rows, and each row bundles spec, stock, price-tier and open-group
 * objects. No class has methods, so reading
 * freshBuyMainDTO.freshBuySpecDTOList.get(0).freshStockAndSale.stock means checking every
 * reference on that path for null.
 */
package com.calnelia.dcw.bean.fresh.goods;

import com.calnelia.dcw.bean.goods.GroupRuleEntity;

import java.io.Serializable;
import java.util.List;

public class FreshSpellDetailBean implements Serializable {

    public FreshBuyMainDTOEntity freshBuyMainDTO;
    /**
     * startingPrice is a String, so it must be parsed before arithmetic.
     */
    public String startingPrice;
    public List<AboRuleTextListEntity> aboRuleTextList;
    /**
     * This boxed Integer may be null, whereas groupJoinNum is a primitive int that defaults to 0.
     */
    public Integer freshShoppingCarCount;
    public int groupJoinNum;
    public boolean freshCardCommodity;
    /**
     * Nothing here links this image list to the five freshImg fields of FreshCommodityMainEntity.
     */
    public List<String> freshImgList;
    public List<GroupRuleEntity> groupRuleList;
    public static class FreshBuyMainDTOEntity implements Serializable{

        public FreshBuyMainEntity freshBuyMain;
        public List<FreshBuySpecDTOListEntity> freshBuySpecDTOList;

        public static class FreshBuyMainEntity implements Serializable{

            public int id;
            public long startTime;
            public long endTime;
            public Object onHomePage;
            public int commodityId;
            public String businessType;
            public int version;
            public long createTime;
            public long updateTime;
            public String status;
            public String isShow;
            /**
             * groupEndTime is a String while startTime and endTime are longs, so the three use
             * different forms.
             */
            public String groupEndTime;
            public FreshCommodityMainEntity freshCommodityMain;
            public int indexNo;

            public static class FreshCommodityMainEntity implements Serializable{

                public int id;
                /**
                 * Five fixed image slots are used instead of a list, and any unset slot is null.
                 */
                public String freshImg1;
                public String freshImg2;
                public String freshImg3;
                public String freshImg4;
                public String freshImg5;
                public String commodityName;
                public String headImg;
                public String describe;
                public Object commodityTypeList;
                public Object source;
                public int version;
                public long createTime;
                public long updateTime;
                public String saleType;
                public String barcode;
                public String remark;
                public Object subhead;
                public Object farmerId;
                public Object status;
            }
        }

        public static class FreshBuySpecDTOListEntity implements Serializable{

            public FreshBuySpecEntity freshBuySpec;
            public FreshCommoditySpecEntity freshCommoditySpec;
            public FreshStockAndSaleEntity freshStockAndSale;
            /**
             * groupJoinNum is a String here but a primitive int on the root class.
             */
            public String groupJoinNum;
            public List<FreshBuyGroupListEntity> freshBuyGroupList;
            /**
             * Reuses the top-level FreshOpenGroupDTOListEntity, which is also Serializable.
             */
            public List<FreshOpenGroupDTOListEntity> freshOpenGroupDTOList;

            public static class FreshBuySpecEntity implements Serializable{

                public int id;
                public int commoditySpecId;
                public int buyMainId;
                public int totalLimitedAmount;
                public int limitedAmount;
                public String isSpecialOffer;
                /**
                 * price is a boxed Double while marketPrice is a String, so comparing them needs
                 * both parsing and a null check.
                 */
                public Double price;
                public String marketPrice;
                public int commission;
                public String copywriting;
                /**
                 * version is a String here but an int in the sibling entities.
                 */
                public String version;
                public long createTime;
                public long updateTime;
                public String timeUnitEnum;
                public String limitTime;
                public double weight;
                public Object isHotSpec;
                public String usable;
            }

            public static class FreshCommoditySpecEntity implements Serializable{

                public int id;
                public int mainId;
                public String specName;
                /**
                 * specPrice and specWeight are Strings, unlike the numeric price and weight in
                 * FreshBuySpecEntity.
                 */
                public String specPrice;
                public String specWeight;
                public String flag;
                public int version;
                public long createTime;
                public long updateTime;
            }

            public static class FreshStockAndSaleEntity implements Serializable{

                public int id;
                public int buySpecId;
                public int buyMainId;
                public int commoditySpecId;
                public int commodityMainId;
                /**
                 * stock and sales are primitive ints defaulting to 0, so an absent stock value
                 * reads the same as zero stock.
                 */
                public int stock;
                public int sales;
                public int initialSales;
                public int version;
                public long createTime;
                public long updateTime;
            }

            public static class FreshBuyGroupListEntity implements Serializable{

                public int id;
                public int freshBuyMainId;
                public int freshBuySpecId;
                public int peopleNo;
                /**
                 * This boxed Double price may be null, while peopleNo and status are ints that
                 * default to 0.
                 */
                public Double price;
                public int status;
                public int version;
                public long createTime;
                public long updateTime;
            }
        }
    }

    public static class AboRuleTextListEntity implements Serializable{

        public int id;
        public String groupKey;
        public String title;
        public String richText;
        public Object icon;
        /**
         * sort is only stored, and nothing here orders the list by it.
         */
        public int sort;
        public int version;
        public long createTime;
        public long updateTime;
    }
}

/*
 * A search result group: a name, a type and its list of ContentsEntity hits.
 */
package com.calnelia.dcw.bean.spell;

import java.util.List;

public class SpellGroupSearchResultBean {

    public List<ContentsEntity> contents;


    public String name;
    public String type;

    /**
     * One hit with commodity and seller descriptors. Most values, even buyMainId, price and score,
     * are held as Strings; only indexNo and updateTime are numeric, and tagNameList is untyped.
     */
    public static class ContentsEntity  {

        public String businessType;
        public String buyMainId;
        public int indexNo;
        public String commodityImg;
        public String commodityName;
        public String headImg;
        public String onHomePage;
        public String sales;
        public String saleType;
        public String sellerType;
        public String buyMainStatus;
        public long updateTime;
        public String farmerName;
        public String commodityId;
        public List<?> tagNameList;
        public String commodityType;
        public List<String> commodityTypeList;
        public String docId;
        public String score;
        public String price;
        public String onTotalHomePage;
        public String tags;
        public String source;
    }
}

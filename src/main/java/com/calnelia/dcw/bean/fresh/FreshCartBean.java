/*
 * Holds a fresh-goods cart as a list of records, each one line for a product spec with its
 * quantity and prices. Most fields have getters only, while counts has a setter. copywriting and
 * isCheck are public, so screens change them in place.
 */
package com.calnelia.dcw.bean.fresh;

import java.util.List;

public class FreshCartBean {
    private List<RecordListBean> recordList;

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public static class RecordListBean {
        /**
         * The ids are boxed Longs, so a missing id stays null instead of 0.
         */
        private Long shoppingCarId;
        private Long freshBuyMainId;
        private int freshBuySpecId;
        private String commodityName;
        private String commodityImg;
        private String specName;
        private int counts;
        private double realPrice;
        private double marketPrice;
        /**
         * Stored as text, not as a boolean.
         */
        private String isSpecialOffer;
        public String copywriting;
        /**
         * Has no getter and starts false; it marks whether the line is selected.
         */
        public boolean isCheck;

        public Long getShoppingCarId() {
            return shoppingCarId;
        }

        public Long getFreshBuyMainId() {
            return freshBuyMainId;
        }

        public int getFreshBuySpecId() {
            return freshBuySpecId;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public String getCommodityImg() {
            return commodityImg;
        }

        public String getSpecName() {
            return specName;
        }

        public int getCounts() {
            return counts;
        }

        public void setCounts(int counts) {
            this.counts = counts;
        }

        public double getRealPrice() {
            return realPrice;
        }

        public double getMarketPrice() {
            return marketPrice;
        }

        public String getIsSpecialOffer() {
            return isSpecialOffer;
        }
    }
}

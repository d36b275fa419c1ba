/*
 * Holds one page of commodity list entries together with a page count; each entry mixes private
 * fields read through getters and public fields read directly.
 */
package com.calnelia.dcw.bean.goods;

import java.util.List;

public class AppCommodityListDetailDTO {
    private int pageCount;
    private List<RecordListBean> recordList;

    public int getPageCount() {
        return pageCount;
    }

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public static class RecordListBean {
        /**
         * A String here, while buyMainId is an int in the recommendation and discount beans, so
         * passing it between them needs Integer.parseInt, which throws NumberFormatException on
         * null or non-numeric text.
         */
        private String buyMainId;
        private String commodityName;
        private String commodityImg;
        private String headImg;
        /**
         * Price and sales are Strings; for example "12.50" must go through Double.parseDouble
         * before it can be summed.
         */
        private String price;
        private String sales;
        private String saleType;
        private String businessType;
        public String sellerType;
        public String specName;
        public String buySpecId;
        public String discountRate;
        public String discountPrice;

        public String getBuyMainId() {
            return buyMainId;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public String getCommodityImg() {
            return commodityImg;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getPrice() {
            return price;
        }

        public String getSales() {
            return sales;
        }

        public String getSaleType() {
            return saleType;
        }

        public String getBusinessType() {
            return businessType;
        }
    }
}

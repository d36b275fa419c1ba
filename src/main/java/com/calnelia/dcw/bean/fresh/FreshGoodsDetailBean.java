/*
 * Holds one goods detail record split into a main commodity part, a buy spec with price and
 * purchase limit, a commodity spec name, a starting price and an image list. Unlike the delivery
 * beans in the same package, none of these classes implements Serializable. Private fields have
 * only getters and stay at their defaults until set from outside the class.
 */
package com.calnelia.dcw.bean.fresh;

import java.util.List;

public class FreshGoodsDetailBean {
    private FreshBuyMainBean freshBuyMain;
    private FreshBuySpecBean freshBuySpec;
    private FreshCommoditySpecBean freshCommoditySpec;
    /**
     * A String, unlike the double price in FreshBuySpecBean, so arithmetic across the two needs
     * Double.parseDouble, which throws NumberFormatException on text that is not a number.
     */
    private String startingPrice;
    private List<String> freshImgList;
    public boolean isFreshCardCommodity;

    public FreshBuyMainBean getFreshBuyMain() {
        return freshBuyMain;
    }

    public FreshBuySpecBean getFreshBuySpec() {
        return freshBuySpec;
    }

    public FreshCommoditySpecBean getFreshCommoditySpec() {
        return freshCommoditySpec;
    }

    public String getStartingPrice() {
        return startingPrice;
    }

    public List<String> getFreshImgList() {
        return freshImgList;
    }

    public static class FreshBuyMainBean {
        private FreshCommodityMainBean freshCommodityMain;

        public FreshCommodityMainBean getFreshCommodityMain() {
            return freshCommodityMain;
        }

        public static class FreshCommodityMainBean {
            private String commodityName;
            private String headImg;
            private String describe;

            public String getCommodityName() {
                return commodityName;
            }

            public String getHeadImg() {
                return headImg;
            }

            public String getDescribe() {
                return describe;
            }
        }
    }

    public static class FreshBuySpecBean {
        private double price;
        /**
         * Primitive int, so an absent limit reads as 0.
         */
        private int limitedAmount;
        private String isSpecialOffer;
        private String copywriting;

        public double getPrice() {
            return price;
        }

        public int getLimitedAmount() {
            return limitedAmount;
        }

        public String getIsSpecialOffer() {
            return isSpecialOffer;
        }

        public String getCopywriting() {
            return copywriting;
        }
    }

    public static class FreshCommoditySpecBean {
        private String specName;

        public String getSpecName() {
            return specName;
        }
    }
}

/*
 * Holds a pre-order result: a member flag, the total to pay and the free total, and per-goods
 * lines. Each line has prices, purchase limits, the user's counts so far, a price type, a final
 * price and the card ids that can apply. All state sits in private fields behind plain getters and
 * setters that store and return values unchecked.
 */
package com.calnelia.dcw.bean.fresh;

import java.util.List;

public class FreshPreOrderBean {

    /**
     * isMember 是否成功领取自由惠购卡,可根据面额查询后是否显示采购券
     * totalPayMoney 总金额
     * totalFreeMoney 免费总金额
     * goods商品列表，可根据关键字过滤
     * isSpecialOffer 当前购买金额该商品是否录音过特价 转化为Boolean使用
     * userTodayAmount 当前用户当天已经购买商品份数
     * userHistoryAmount 当前用户合计购买商品份数
     * maxFreeAmount 当前商品总计可白嫖的份数 与当前月卡id能匹配上的才需要展示
     * freshCardIdSet 当前商品可供使用限时折扣的月卡id集合
     * usable String 是否可以购买
     * totalLimitedAmount int 规定用户合计购买份数
     * limitedAmount int 规定用户最多可购份数
     * isSpecialOffer 是否支持特价
     * priceType枚贱：可参照FreshPriceType
     * buyMainId 商品id
     * commoditySpecId 规格id
     * weight重量
     * counts每个规格的商品总数量，不能超过当前规格的开卖数量
     * marketPrice 市场价格
     * price 普通购买
     * commission 佣金
     */

    private boolean isMember;
    private double totalPayMoney;
    private double totalFreeMoney;
    /**
     * goods is null until setGoods is called, and the getter returns the stored list itself, so
     * changes made through it reach this object.
     */
    private List<GoodsBean> goods;

    public double getTotalPayMoney() {
        return totalPayMoney;
    }

    /**
     * No rounding on set; the totals keep whatever double precision they arrive with.
     */
    public void setTotalPayMoney(double totalPayMoney) {
        this.totalPayMoney = totalPayMoney;
    }

    /**
     * Named isIsMember because the field is isMember; under JavaBeans naming this getter exposes a
     * property called isMember.
     */
    public boolean isIsMember() {
        return isMember;
    }

    public void setIsMember(boolean isMember) {
        this.isMember = isMember;
    }

    public double getTotalFreeMoney() {
        return totalFreeMoney;
    }

    public void setTotalFreeMoney(double totalFreeMoney) {
        this.totalFreeMoney = totalFreeMoney;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    /**
     * limitedAmount and totalLimitedAmount are caps and userTodayAmount and userHistoryAmount are
     * the user's counts, but this class compares none of them.
     */
    public static class GoodsBean {
        private int buyMainId;
        private int commoditySpecId;
        private double weight;
        private double marketPrice;
        private double price;
        private double commission;
        /**
         * setCounts stores any int, including negatives and values above the limits; bounds are
         * left to callers.
         */
        private int counts;
        private int limitedAmount;
        private int totalLimitedAmount;
        /**
         * usable is text, not a boolean, so readers compare its string value.
         */
        private String usable;
        /**
         * Object, so the value can arrive as any type; readers convert it to a Boolean themselves.
         */
        private Object isSpecialOffer;
        private int userTodayAmount;
        private int userHistoryAmount;
        /**
         * Stored as text, so an unknown price type is kept rather than rejected.
         */
        private String priceTypeEnum;
        /**
         * finalPrice is stored beside price and marketPrice; nothing here derives it from them.
         */
        private double finalPrice;
        /**
         * An unset maxFreeAmount also reads as 0.
         */
        private int maxFreeAmount;
        /**
         * A List, not a Set, so duplicate ids are kept as received; contains checks on boxed
         * Integer compare with equals.
         */
        private List<Integer> freshCardIdSet;

        public int getBuyMainId() {
            return buyMainId;
        }

        public void setBuyMainId(int buyMainId) {
            this.buyMainId = buyMainId;
        }

        public int getCommoditySpecId() {
            return commoditySpecId;
        }

        public void setCommoditySpecId(int commoditySpecId) {
            this.commoditySpecId = commoditySpecId;
        }

        public double getWeight() {
            return weight;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }

        public double getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(double marketPrice) {
            this.marketPrice = marketPrice;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getCommission() {
            return commission;
        }

        public void setCommission(double commission) {
            this.commission = commission;
        }

        public int getCounts() {
            return counts;
        }

        public void setCounts(int counts) {
            this.counts = counts;
        }

        public int getLimitedAmount() {
            return limitedAmount;
        }

        public void setLimitedAmount(int limitedAmount) {
            this.limitedAmount = limitedAmount;
        }

        public int getTotalLimitedAmount() {
            return totalLimitedAmount;
        }

        public void setTotalLimitedAmount(int totalLimitedAmount) {
            this.totalLimitedAmount = totalLimitedAmount;
        }

        public String getUsable() {
            return usable;
        }

        public void setUsable(String usable) {
            this.usable = usable;
        }

        public Object getIsSpecialOffer() {
            return isSpecialOffer;
        }

        /**
         * Accepts any object, so a Boolean, a String or a number can be stored.
         */
        public void setIsSpecialOffer(Object isSpecialOffer) {
            this.isSpecialOffer = isSpecialOffer;
        }

        public int getUserTodayAmount() {
            return userTodayAmount;
        }

        public void setUserTodayAmount(int userTodayAmount) {
            this.userTodayAmount = userTodayAmount;
        }

        public int getUserHistoryAmount() {
            return userHistoryAmount;
        }

        public void setUserHistoryAmount(int userHistoryAmount) {
            this.userHistoryAmount = userHistoryAmount;
        }

        public String getPriceTypeEnum() {
            return priceTypeEnum;
        }

        public void setPriceTypeEnum(String priceTypeEnum) {
            this.priceTypeEnum = priceTypeEnum;
        }

        public double getFinalPrice() {
            return finalPrice;
        }

        public void setFinalPrice(double finalPrice) {
            this.finalPrice = finalPrice;
        }

        public int getMaxFreeAmount() {
            return maxFreeAmount;
        }

        public void setMaxFreeAmount(int maxFreeAmount) {
            this.maxFreeAmount = maxFreeAmount;
        }

        public List<Integer> getFreshCardIdSet() {
            return freshCardIdSet;
        }

        /**
         * Stores the given list reference, so later changes to that list show through
         * getFreshCardIdSet.
         */
        public void setFreshCardIdSet(List<Integer> freshCardIdSet) {
            this.freshCardIdSet = freshCardIdSet;
        }
    }
}

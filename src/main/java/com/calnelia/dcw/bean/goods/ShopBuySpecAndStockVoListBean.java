/*
 * Holds one spec's price, stock and sales figures as plain fields whose accessors store and return
 * values unchanged. Prices, purchase limit and weight are kept as Strings, while commission,
 * specWeight and specPrice are doubles, so mixing them needs parsing, and parsing a null or
 * non-numeric string throws. Unset ints read 0 and unset Strings null.
 */
package com.calnelia.dcw.bean.goods;

import java.io.Serializable;

/**
 * 规格配置
 */
public class ShopBuySpecAndStockVoListBean implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the fields and methods; changing
     * them makes previously serialized instances unreadable.
     */
    private int shopStockAndSaleId; //库存 销量ID
    private String buyMainId; //主表ID
    /**
     * Public yet also given a getter and setter; both routes read and write the same field.
     */
    public String buySpecId;
    private String commodityMainId; //商品主ID
    private String commoditySpecId;
    /**
     * A String, so comparing or adding prices needs parsing: Double.parseDouble("") throws
     * NumberFormatException and Double.parseDouble(null) throws NullPointerException.
     */
    private String marketPrice; //市场价格
    private String price; //店铺价格
    private String limitedAmount; //限制购买数量
    private String weight; //商品重量
    private double commission; //佣金
    /**
     * stock, sales and initialSales are plain ints with no lower bound; the setters accept
     * negatives, and nothing here adds initialSales to sales.
     */
    private int stock; //库存
    private int sales; //销量
    private int initialSales; //基础销量
    private String specName;
    private double specWeight;
    private double specPrice;
    private String flag;
    private String usable; //是否可用
    /**
     * Public with no getter or setter, so it is reached only as a field and stays null until
     * assigned.
     */
    public String selfPickup; //是否打开自提
    public int getShopStockAndSaleId() {
        return shopStockAndSaleId;
    }

    public void setShopStockAndSaleId(int shopStockAndSaleId) {
        this.shopStockAndSaleId = shopStockAndSaleId;
    }

    public String getBuyMainId() {
        return buyMainId;
    }

    public void setBuyMainId(String buyMainId) {
        this.buyMainId = buyMainId;
    }

    public String getBuySpecId() {
        return buySpecId;
    }

    public void setBuySpecId(String buySpecId) {
        this.buySpecId = buySpecId;
    }

    public String getCommodityMainId() {
        return commodityMainId;
    }

    public void setCommodityMainId(String commodityMainId) {
        this.commodityMainId = commodityMainId;
    }

    public String getCommoditySpecId() {
        return commoditySpecId;
    }

    public void setCommoditySpecId(String commoditySpecId) {
        this.commoditySpecId = commoditySpecId;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLimitedAmount() {
        return limitedAmount;
    }

    public void setLimitedAmount(String limitedAmount) {
        this.limitedAmount = limitedAmount;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public double getCommission() {
        return commission;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public int getInitialSales() {
        return initialSales;
    }

    public void setInitialSales(int initialSales) {
        this.initialSales = initialSales;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public double getSpecWeight() {
        return specWeight;
    }

    public void setSpecWeight(double specWeight) {
        this.specWeight = specWeight;
    }

    public double getSpecPrice() {
        return specPrice;
    }

    public void setSpecPrice(double specPrice) {
        this.specPrice = specPrice;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getUsable() {
        return usable;
    }

    public void setUsable(String usable) {
        this.usable = usable;
    }
}

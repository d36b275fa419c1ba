/*
 * One entry shared by SeckillHome and SeckillMore. Money and weight values are floats and times
 * are longs, so a missing field reads 0 rather than null.
 */
package com.calnelia.dcw.bean.seckill;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SeckillItem {

    public String commodityType;
    public String commodityName;
    public String commodityImg;
    public String description;
    public float weight;
    public float price;
    /**
     * A long that reads 0 when unset; nothing here derives it from startTime, endTime or
     * currentTime.
     */
    public long sencond;
    public long startTime;
    public String specName;
    public long endTime;
    public int buyMainId;
    public int stock;
    public int sales;
    public int limitedAmount;
    public int commodityMainId;
    public float specPrice;
    /**
     * A String, while price and specPrice are floats.
     */
    public String discount;
    public float specWeight;
    public String isRemind;
    /**
     * Gson fills this from the key "tagList". The list is null when the key is absent.
     */
    @SerializedName("tagList")
    public List<TagList> tagList;
    public long currentTime;
    public String title;

    /**
     * One tag; sort is a String, so ordering by it compares text.
     */
    public static class TagList {

        public String tagName;
        public String sort;
        public String onPage;
    }

}

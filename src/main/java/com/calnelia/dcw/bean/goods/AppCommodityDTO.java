/*
 * Flat Serializable record for one commodity listing, with public fields and no logic, so it can
 * be passed whole through Java serialization.
 */
package com.calnelia.dcw.bean.goods;

import java.io.Serializable;
import java.util.List;

public class AppCommodityDTO implements Serializable{

    public String commodityDetail;
    public int buyMainId;
    public int commodityId;
    public int limitedAmount;
    /**
     * price and discountPrice are Strings while specPrice and discount are floats, so comparing
     * them needs parsing first.
     */
    public String price;
    public String headImg;
    public String specName;
    public String commodityImg;
    public String commodityImg2;
    public String commodityImg3;
    public String commodityImg4;
    public String isOpenVideo;
    public String goodsVideo;
    public float discount;
    public int peopleNo;
    public String saleType;
    public String commodityType;
    public double weight;
    public String sellerType;
    public float specPrice;
    public String specId;
    public long endTime;
    public int sales;
    public int id;
    public String mainTitle;
    public int stock;
    public int commodityMainId;
    public int shopCommodityMainId;
    public String discountPrice;
    public String subTitle;
    public String commodityName;
    public String farmerName;
    public String shopHeadImg;
    public String farmerId;
    public long startTime;
    public String discountRate;
    public String specWeight;
    public String farmerImg;
    public String projectHeadPicture;
    public String projectHeadMaxPicture;
    /**
     * Serialization needs the runtime list and each of its elements to be Serializable, otherwise
     * writeObject throws NotSerializableException.
     */
    public List<?> tagList;
    public String projectPicture;
}

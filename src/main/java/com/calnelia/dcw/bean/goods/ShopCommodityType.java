/*
 * Wraps a list of commodity type entries, each a ShopTypeBean with public fields and no methods,
 * so values are read and set directly; unlike the goods beans beside it, neither class is
 * Serializable.
 */
package com.calnelia.dcw.bean.goods;

import java.util.List;

public class ShopCommodityType {
    /**
     * id : 1
     * typeName : 畜禽
     * parentId : 01
     * leveal : 1
     * imgUrl : null
     * status : 1
     * mainId : 0
     * version : 1
     * createTime : 0
     * updateTime : 1518083210329
     * remark : null
     */

    private List<ShopTypeBean> shopCommodityTypeList;

    public List<ShopTypeBean> getShopCommodityTypeList() {
        return shopCommodityTypeList;
    }

    public void setShopCommodityTypeList(List<ShopTypeBean> shopCommodityTypeList) {
        this.shopCommodityTypeList = shopCommodityTypeList;
    }

    /**
     * parentId is a String while id is an int, so comparing an entry's parentId with an id needs a
     * conversion.
     */
    public static class ShopTypeBean {
        public int id;
        public String typeName;
        public String parentId;
        public String leveal;
        public String imgUrl;
        public Object status;
        public int mainId;
        public int version;
        public long createTime;
        public long updateTime;
        public String remark;
    }
}

/*
 * Lists shop commodity types, each entry carrying ids, leveal, name, parent id, image, remark,
 * timestamps and version. ShopCommoditySortContent and CommodityTypeDetailBean reuse the same
 * entry type.
 */
package com.calnelia.dcw.bean.sort;

import java.util.List;

public class ShopCommodityType {

    public List<ShopCommodityTypeListBean> shopCommodityTypeList;

    public static class ShopCommodityTypeListBean {

        public int id;

        public String leveal;

        public int mainId;

        public String typeName;

        public String parentId;

        public long updateTime;

        public String imgUrl;

        public int version;

        public long createTime;

        public String remark;

        public Object status;

        public Object childList;
    }
}

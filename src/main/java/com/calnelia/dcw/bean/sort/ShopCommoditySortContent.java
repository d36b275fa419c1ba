/*
 * Groups commodity types so that each top-level entry has an id, a name and its list of
 * ShopCommodityType.ShopCommodityTypeListBean children.
 */
package com.calnelia.dcw.bean.sort;

import java.util.List;

/**
 * 厂家分类
 */
public class ShopCommoditySortContent {


    public List<AppCommodityTypeDTOListBean> appCommodityTypeDTOList;

    public static class AppCommodityTypeDTOListBean {


        public int id;

        public String typeName;

        public List<ShopCommodityType.ShopCommodityTypeListBean> shopCommodityTypeList;

    }
}

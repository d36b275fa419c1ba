/*
 * Holds a list of commodity type groups, each with an id, a name and a list of
 * ShopCommodityType.ShopTypeBean entries, plus a section-list row wrapper. CommodityTypeDetailBean
 * follows the SectionEntity pattern: the header constructor stores the header text in typeName,
 * and the item constructor casts its argument to ShopCommodityType.ShopTypeBean.
 */
package com.calnelia.dcw.bean.goods;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public class AppCommodityTypeDTO {

    private List<AppCommodityTypeDTOListBean> appCommodityTypeDTOList;

    public List<AppCommodityTypeDTOListBean> getAppCommodityTypeDTOList() {
        return appCommodityTypeDTOList;
    }

    public void setAppCommodityTypeDTOList(List<AppCommodityTypeDTOListBean> appCommodityTypeDTOList) {
        this.appCommodityTypeDTOList = appCommodityTypeDTOList;
    }

    public static class AppCommodityTypeDTOListBean {

        private int id;
        private String typeName;
        private List<ShopCommodityType.ShopTypeBean> shopCommodityTypeList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public List<ShopCommodityType.ShopTypeBean> getShopCommodityTypeList() {
            return shopCommodityTypeList;
        }

        public void setShopCommodityTypeList(List<ShopCommodityType.ShopTypeBean> shopCommodityTypeList) {
            this.shopCommodityTypeList = shopCommodityTypeList;
        }
    }

    public static class CommodityTypeDetailBean extends SectionEntity {

        public ShopCommodityType.ShopTypeBean bean;
        public String typeName;
        public int id;

        /**
         * Header row: bean stays null and id stays 0.
         */
        public CommodityTypeDetailBean(boolean isHeader, String header) {
            super(isHeader, header);
            this.typeName = header;
        }

        /**
         * Item row: an argument of another type throws ClassCastException, null gives a null bean,
         * and typeName stays null.
         */
        public CommodityTypeDetailBean(Object itemBean) {
            super(itemBean);
            bean = (ShopCommodityType.ShopTypeBean) itemBean;
        }
    }
}

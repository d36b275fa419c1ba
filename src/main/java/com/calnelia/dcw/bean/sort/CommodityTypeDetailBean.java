/*
 * Turns commodity types into section rows for the adapter library's SectionEntity. A header row
 * keeps its title in typeName and leaves bean null, while a content row keeps the wrapped type in
 * bean and leaves typeName null.
 */
package com.calnelia.dcw.bean.sort;

import com.chad.library.adapter.base.entity.SectionEntity;

public class CommodityTypeDetailBean extends SectionEntity {

    public String typeName;

    public ShopCommodityType.ShopCommodityTypeListBean bean;
    public int id;

    public CommodityTypeDetailBean(boolean isHeader, String header) {
        super(isHeader, header);
        this.typeName = header;
    }

    /**
     * The argument must be a ShopCommodityTypeListBean, or the cast throws ClassCastException.
     */
    public CommodityTypeDetailBean(Object o) {
        super(o);
        this.bean = (ShopCommodityType.ShopCommodityTypeListBean) o;
    }
}

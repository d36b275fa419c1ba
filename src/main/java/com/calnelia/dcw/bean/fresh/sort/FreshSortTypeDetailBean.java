/*
 * Wraps a category entry as a section-list row. The header constructor keeps the header text in
 * typeName and leaves bean null, and the item constructor casts its argument to
 * FreshSortContent.FreshClassifyListBean.
 */
package com.calnelia.dcw.bean.fresh.sort;

import com.chad.library.adapter.base.entity.SectionEntity;

public class FreshSortTypeDetailBean extends SectionEntity {

    public FreshSortContent.FreshClassifyListBean bean;
    public String typeName;
    public int id;

    public FreshSortTypeDetailBean(boolean isHeader, String header) {
        super(isHeader, header);
        this.typeName = header;
    }

    public FreshSortTypeDetailBean(Object itemBean) {
        super(itemBean);
        // An argument of another type throws ClassCastException, and null gives a null bean.
        // Neither constructor sets id, so it stays 0.
        bean = (FreshSortContent.FreshClassifyListBean) itemBean;
    }

}

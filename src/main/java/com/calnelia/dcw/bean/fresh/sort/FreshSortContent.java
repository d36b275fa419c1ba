/*
 * One category with its id, name and child entries. The child class repeats the fields of the
 * parcelable child in FreshSortMain but is not Parcelable, and FreshSortTypeDetailBean casts its
 * items to this child type.
 */
package com.calnelia.dcw.bean.fresh.sort;

import java.util.List;

public class FreshSortContent {

    public String typeName;
    public int id;
    public List<FreshClassifyListBean> freshClassifyList;

    public static class FreshClassifyListBean {

        public int mainId;
        public long createTime;
        public String parentId;
        public int id;
        public String imgUrl;
        public long updateTime;
        public int version;
        public String level;
        public String remark;
        public String typeName;
        public String status;
    }
}

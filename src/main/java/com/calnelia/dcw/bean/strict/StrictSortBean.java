/*
 * Category entry with image, slogan and role codes, plus its commodity records typed by the record
 * class nested in AppCommodityListDetailDTO.
 */
package com.calnelia.dcw.bean.strict;

import com.calnelia.dcw.bean.goods.AppCommodityListDetailDTO;

import java.util.List;

public class StrictSortBean {

    public String id;
    public String img;
    public String slogan;
    public String typeName;
    public List<String> userRoleList;
    public List<AppCommodityListDetailDTO.RecordListBean> commoditys;

}

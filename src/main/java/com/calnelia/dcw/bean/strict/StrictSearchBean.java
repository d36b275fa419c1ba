/*
 * A named, typed group whose commodity list reuses the record class nested in
 * AppCommodityListDetailDTO.
 */
package com.calnelia.dcw.bean.strict;

import com.calnelia.dcw.bean.goods.AppCommodityListDetailDTO;

import java.util.List;

public class StrictSearchBean {

    public String name;
    public String type;
    public List<AppCommodityListDetailDTO.RecordListBean> contents;


}

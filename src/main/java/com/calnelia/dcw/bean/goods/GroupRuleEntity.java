/*
 * Rule entry with an icon, a description and an int sort key, used as the groupRule element in
 * AppShopDetailDTO.GroupDTOEntity.
 */
package com.calnelia.dcw.bean.goods;

import java.io.Serializable;

public class GroupRuleEntity implements Serializable {
    public int id;
    public String groupType;
    public String icon;
    public String description;
    public int version;
    public int sort;
    public String updateTime;
    public String createTime;
}

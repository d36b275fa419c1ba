/*
 * Holds a category's id, name, image and slogan together with its SpellGroupBean goods and a
 * user-role list.
 */
package com.calnelia.dcw.bean.spell;

import java.util.List;

/**
 * 拼团分类
 */
public class SpellCommidySortBean {
    public int id;
    public String typeName;
    public String img;
    public String slogan;
    public List<SpellGroupBean> commoditys;
    public List<String> userRoleList;
}

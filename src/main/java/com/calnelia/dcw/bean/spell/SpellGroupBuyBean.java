/*
 * Paged container that pairs page indices and counts with a record list of sections. Each section
 * holds a name, image, slogan, business type, its SpellGroupBean contents and a role list.
 */
package com.calnelia.dcw.bean.spell;

import java.util.List;

public class SpellGroupBuyBean {

    public int beginPageIndex;
    public String countResultMap;
    public int numPerPage;
    public int currentPage;
    public int pageCount;
    public int endPageIndex;
    public int totalCount;
    public List<SpellGroupSubBean> recordList;

    public static class SpellGroupSubBean {

        public String img;
        public String businessType;
        public String name;
        public String slogan;
        public List<SpellGroupBean> contents;
        public List<String> userRoleList;
    }
}

/*
 * Uses the same paging fields as SpellGroupMemberInfo, but its records are Parcelable
 * SpellHomeInfo.SpellGoodsBean items.
 */
package com.calnelia.dcw.bean.spell;

import java.util.List;

public class SpellGroupPageInfo {
    public int beginPageIndex;
    public Object countResultMap;
    public int numPerPage;
    public int currentPage;
    public int pageCount;
    public int endPageIndex;
    public int totalCount;
    public List<SpellHomeInfo.SpellGoodsBean> recordList;
}

/*
 * Paged list of group members. Each record holds user name, phone and avatar, openGroupId and
 * detailOrderId references, spec and group prices as doubles, a count and inviteNum.
 */
package com.calnelia.dcw.bean.spell;

import java.util.List;

public class SpellGroupMemberInfo {
    public int beginPageIndex;
    public Object countResultMap;
    public int numPerPage;
    public int currentPage;
    public int pageCount;
    public int endPageIndex;
    public int totalCount;
    public List<RecordListBean> recordList;

    public static class RecordListBean {
        public int count;
        public double specPrice;
        public String userId;
        public String openGroupId;
        public String headImg;
        public String flag;
        public String userPhone;
        public String detailOrderId;
        public double groupPrice;
        public String userName;
        public int inviteNum;
    }
}

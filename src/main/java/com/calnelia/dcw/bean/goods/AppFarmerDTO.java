/*
 * One page of records, each pairing a single farmer object with a list of that farmer's listing
 * summaries, plus paging counters kept as received. The classes carry no logic, and unset
 * references stay null.
 */
package com.calnelia.dcw.bean.goods;

import java.util.List;

public class AppFarmerDTO {

    public Object countResultMap;
    public int totalCount;
    public int currentPage;
    public int numPerPage;
    public int pageCount;
    public int beginPageIndex;
    public int endPageIndex;
    public List<RecordListBean> recordList;

    public static class RecordListBean {

        public FarmerBean farmer;
        public List<ShopMainAndSpecDTOBean> shopMainAndSpecDTO;

        public static class FarmerBean {

            public String userId;
            public String farmerName;
            public String shopScore;
            public long createTime;
            public String farmerPhone;
            public String place;
            public String mainProduct;
            /**
             * nickName, remark, source and shopVideo are typed Object, so readers must test the
             * runtime type before casting.
             */
            public Object nickName;
            public String shopDetail;
            public String shopName;
            public String shopIntroduction;
            public String id;
            public String shopHeadImg;
            public String shopSign;
            public String onHomePage;
            public String status;
            public int version;
            public Object remark;
            public long updateTime;
            public String idCard;
            public Object source;
            public Object shopVideo;
        }

        public static class ShopMainAndSpecDTOBean {

            /**
             * buyMainId is a String here while mainId is an int, so matching it against int ids
             * needs a conversion.
             */
            public String buyMainId;
            public String commodityImg;
            public String commodityName;
            public double price;
            public String commodityDetail;
            public double specPrice;
            public String farmerName;
            public String farmerId;
            public String headImg;
            public int mainId;
            public double weight;
        }
    }
}

/*
 * Paged list of short videos: the int counters and boolean flags describe one page and its page
 * navigation, and list holds the page's items. The element type of list is ShortVideoDTOEntity,
 * not the nested ListBean, so items from that list never arrive as ListBean.
 */
package com.calnelia.dcw.bean.main;

import com.calnelia.dcw.bean.video.ShortVideoDTOEntity;

import java.util.List;

public class HomeChangeVideoBean {

    public int total;
    public int pageNum;
    public int pageSize;
    public int size;
    public int startRow;
    public int endRow;
    public int pages;
    public int prePage;
    public int nextPage;
    /**
     * Page position is given by its own flags, separate from pageNum and pages, so a reader may
     * use either without deriving one from the other.
     */
    public boolean isFirstPage;
    public boolean isLastPage;
    public boolean hasPreviousPage;
    public boolean hasNextPage;
    public int navigatePages;
    public int navigateFirstPage;
    public int navigateLastPage;
    public int firstPage;
    public int lastPage;
    /**
     * Typed Object, so its runtime type depends on what the parser produced.
     */
    public Object orderBy;
    /**
     * Same element type as the short video and food show lists in NewHomeRecommendDetailBean.
     */
    public List<ShortVideoDTOEntity> list;
    public List<Integer> navigatepageNums;

    /**
     * Mixes String, long and Object fields; Object fields such as busId, effect and updateTime
     * take whatever type the parser gives.
     */
    public static class ListBean {

        public String addressUrl;
        public String browse;
        public Object busId;
        public String commentNum;
        /**
         * createTime is a long while updateTime is Object, so the two times need different
         * handling.
         */
        public long createTime;
        public String descriptionStr;
        public String distance;
        public Object effect;
        public String farmerId;
        public Object geoPoint;
        public String headImgUrl;
        public String id;
        public Object indexNo;
        public String isDianZan;
        public String jumpType;
        public String likeNum;
        public String remark;
        public String shareNum;
        public String shopUrl;
        public String souce;
        public String status;
        public Object subTitle;
        public String title;
        public String type;
        public Object updateTime;
        public String userDesc;
        public String userHeadImg;
        public String userId;
        public String userName;
        public Object userPhone;
        public int version;
        public String videoLabel;
    }
}

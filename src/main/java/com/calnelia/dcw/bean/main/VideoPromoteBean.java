/*
 * Paged list of promoted videos: list holds VideoPromoteItemBean entries and the fields after the
 * nested class describe the page and its navigation. Only the item class is Serializable, so
 * single items can go where a Serializable is required but a whole page cannot.
 */
package com.calnelia.dcw.bean.main;

import java.io.Serializable;
import java.util.List;

public class VideoPromoteBean {


    public List<VideoPromoteItemBean> list;

    /**
     * Every field but version is a String, times included, unlike HomeChangeVideoBean.ListBean
     * whose createTime is a long.
     */
    public static class VideoPromoteItemBean implements Serializable {

        public String id;
        public int version;
        public String createTime;
        public String updateTime;
        public String userId;
        public String busId;
        public String addressUrl;
        public String indexNo;
        public String shopUrl;
        public String likeNum;
        public String commentNum;
        public String shareNum;
        public String browse;
        public String userName;
        public String userPhone;
        public String title;
        public String headImgUrl;
        public String effect;
        public String descriptionStr;
        public String remark;
        public String type;
        public String souce;
        public String status;
        public String farmerId;
        public String geoPoint;
        public String distance;
        public String userDesc;
        public String userHeadImg;
        public String isDianZan;
        public String jumpType;
        public String videoLabel;

    }

    /**
     * Same paging field names and types as HomeChangeVideoBean, declared after the nested class.
     */
    public int total;
    public int pageNum;
    public int pageSize;
    public int size;

    public int endRow;
    public int firstPage;
    public int lastPage;
    public boolean isLastPage;
    public int navigatePages;
    public int startRow;
    public int pages;
    public int prePage;
    public int nextPage;
    public boolean isFirstPage;
    public boolean hasPreviousPage;
    public boolean hasNextPage;
    public int navigateFirstPage;
    public int navigateLastPage;
    /**
     * Typed Object, so its runtime type depends on the parser that fills it.
     */
    public Object orderBy;
    public List<Integer> navigatepageNums;

}

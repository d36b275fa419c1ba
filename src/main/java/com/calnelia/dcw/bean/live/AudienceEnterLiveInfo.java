/*
 * Gathers what a viewer sees on entering a live room: the anchor, room statistics, follow and
 * selling flags, IM login data, level, stream address, a draw panel and the goods now pushed. The
 * outer class and every nested type implement Serializable, so the whole graph can go into an
 * Intent or Bundle as one object; a nested type lacking it would make serialization fail whenever
 * that field is non-null.
 */
package com.calnelia.dcw.bean.live;

import java.io.Serializable;

/**
 * 观众进入直播间数据展示
 */

public class AudienceEnterLiveInfo implements Serializable {


    /**
     * AnchorDTO : {"anchorId":"ff808081781181c5017811c59f400000","headImg":"","roomNumber":"58d8603d9c27d80e01d00b65fe1b01de","userId":"47968aef48304e42870e197ab3b8d8bb","userName":"77777777777"}
     * LiveRecordDTO : {"currentViewersNum":1,"description":"","fansNum":null,"firstLiveTime":1568877020000,"headImg":"","lastLiveTime":1568877029000,"roomNumber":"58d8603d9c27d80e01d00b65fe1b01de","streamId":"95105325421","title":"77777","totalLikePeople":0,"totalLiveTime":40,"totalViewers":2}
     * commodityCounts : 3
     * follow : true
     * hasSellPermission : false
     * imUserId : 47968aef48304e42870e197ab3b8d8bb
     * imUserLoginSign :
     * level : LV2
     * levelName : 铜牌生产者
     * liveUrl : /61652022222/ff808081781181c5017811c59f400000_xxxxx
     * sellGoodsDTO : {"buyMainId":"","commodityImg":"","commodityName":"","maxPriceValue":"","minPriceValue":"","push":false,"specNum":"","sumStock":""}
     * statusEnum : Live
     */

    public AnchorDTOEntity anchorDTO;
    public AnchorRoomDTOEntity anchorRoomDTO;
    public String commodityCounts;
    public boolean follow;
    public boolean hasSellPermission;
    /**
     * mySelf does not appear in the sample data above; as a primitive it is false unless set.
     */
    public boolean mySelf;
    public String imUserId;
    public String imUserLoginSign;
    public String level;
    public String levelName;
    public String liveUrl;
    /**
     * liveDrawDTO stays null when no draw data is supplied, so check it before reading isOpen.
     */
    public LiveDrawDTO liveDrawDTO;
    public SellGoodsDTOEntity sellGoodsDTO;
    public String statusEnum;

    /**
     * Every goods field here is a string, including specNum and sumStock, unlike the Integer
     * fields in the goods-page beans.
     */
    public static class SellGoodsDTOEntity implements Serializable{
        /**
         * buyMainId :
         * commodityImg :
         * commodityName :
         * maxPriceValue :
         * minPriceValue :
         * push : false
         * specNum :
         * sumStock :
         */

        public String buyMainId;
        public String commodityImg;
        public String commodityName;
        public String maxPrice;
        public String minPrice;
        public String specNum;
        public String sumStock;
        public boolean push;
    }

    /**
     * Times and counts are strings except totalLikePeople and totalViewers, which are boxed
     * Integers and may be null.
     */
    public static class AnchorRoomDTOEntity implements Serializable {
        /**
         * currentViewersNum : 1
         * description :
         * fansNum : null
         * firstLiveTime : 1568877020000
         * headImg :
         * lastLiveTime : 1568877029000
         * roomNumber : 58d8603d9c27d80e01d00b65fe1b01de
         * streamId : 95105325421
         * title : 77777
         * totalLikePeople : 0
         * totalLiveTime : 40
         * totalViewers : 2
         */

        public String currentViewersNum;
        public String description;
        public String fansNum;
        public String firstLiveTime;
        public String headImg;
        public String lastLiveTime;
        public String roomNumber;
        public String streamId;
        public String title;
        public Integer totalLikePeople;
        public String totalLiveTime;
        public Integer totalViewers;
    }

    public static class LiveDrawDTO implements Serializable {
        /**
         * drawImgUrl : sdf
         * drawPageUrl : aaaaaaaaaa
         * isOpen : true
         */

        public String drawImgUrl;
        public String drawPageUrl;
        /**
         * isOpen is a primitive, so it reads false when not set.
         */
        public boolean isOpen;
    }

    /**
     * Identifies the anchor by both anchorId and userId, alongside the room number and display
     * fields.
     */
    public static class AnchorDTOEntity implements Serializable{
        /**
         * anchorId : ff808081781181c5017811c59f400000
         * headImg :
         * roomNumber : 58d8603d9c27d80e01d00b65fe1b01de
         * userId : 47968aef48304e42870e197ab3b8d8bb
         * userName : 77777777777
         */

        public String anchorId;
        public String headImg;
        public String roomNumber;
        public String userId;
        public String userName;
    }
}

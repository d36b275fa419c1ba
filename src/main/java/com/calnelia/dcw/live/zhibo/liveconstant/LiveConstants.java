/*
 * Collects string keys and integer codes shared by the live-streaming features, with nested
 * interfaces grouping socket message fields, handler codes, load-error reasons, anchor fields and
 * goods-window click types. Every field is implicitly public, static and final, so callers read
 * them as compile-time constants, and only the string or number values, not the names, are what
 * get stored or compared.
 */
package com.calnelia.dcw.live.zhibo.liveconstant;

public interface LiveConstants {

    String LiveGoodsWindowNum="LiveGoodsWindowNum";

    /**
     * Holds a full address rather than a lookup name, unlike its neighbours, so it is used as a
     * value in its own right.
     */
    String LiveCoverImgUrlDefault="https://cdn.liveapp.example/live_default.png";//默认封面图链接

    String ATTENTION = "attention";

    String CANCEL = "cancel";

    String LIVESHAREPICIMG = "livesharepicimg";

    String LIVEDATARULES = "liveDataRules";
    /** 直播分享类型**/
    String LIVESHARETYPE = "share_live_record";
    /** 直播分享类型**/
    String LIVESHARENotice = "share_live_notice";
    /******跳转到观众端的标记控制*******/
    String jumpLiveAudienceFrom = "jumpLiveAudienceFrom";
    /******跳转到详情路径的标记控制*******/
    String jumpDetailFromLive = "jumpDetailFromLive";
    /**底部弹出商品橱窗类型**/
    String jumpGoodsWindowFrom = "jumpGoodsWindowFrom";
    /*跳转到观众端控制*/
    String jumpLiveAudienceFromLiveMain = "jumpLiveAudienceFromLiveMain";
    /*跳转类型*/
    String JUMP_TYPE = "jumpType";
    /*从直播跳转到观众端*/
    String JUMP_TYPE_LIVE = "jumpTypeByLive";
    /*底部弹出商品橱窗——FROM 主播中心 */
    String jumpGoodsWindowFromAnchorCenter = "jumpGoodsWindowFromAnchorCenter";
    /*底部弹出商品橱窗——FROM 回放 */
    String jumpGoodsWindowFromPlayBack = "jumpGoodsWindowFromPlayBack";
    /** 拉流地址**/
    String LIVEPULLURL = "livePullUrl";
    /** 房间录制**/
    String LIVERECORDID = "liveRecordId";

    String LIVENOTICEId = "liveNoticeId";

    String LIVEROODID = "liveRoodId";
    /** 查看直播观众数**/
    String LIVELOOKNUM = "liveLookNum";
    /** 查看直播信息**/
    String LOOKLIVEINFO = "lookLiveInfo";

    String LOOKPLAYBACKINFO = "lookPlayBackInfo";

    /** 主播查看自己回放信息**/
    String ANCHORCENTERLOOKPLAYBACKINFO = "AnchorCenterlookPlayBackInfo";

    String LIVEREWARDBYLIVERECORD = "liveAnchorRewardByLiveRecord";

    /**
     * Its key string differs from LIVERECORDID's, so the two are not interchangeable: data written
     * under one is not found under the other.
     */
    String RECORID = "recordId";
    /**创建或者进入直播登录房间的bean数据**/
    String LiveRoomInfoBean = "LiveRoomInfoBean";
    /** 动态的详情传到直播的直播信息**/
    String LivePublishDetailBean = "LivePublishDetailBean";

   public interface LiveSocketConstant{

       String HEART_BEAT="HEART_BEAT";

       String msg_type_key="webSocketType";

       String LIVE_VIRTUAL_NUM="LIVE_VIRTUAL_NUM";

       String LIVE_REAL_TIME_DATA="LIVE_REAL_TIME_DATA";

       String SUCCESS="SUCCESS";

       String virtualViewersNum="virtualViewersNum";

       String currentViewersNum="currentViewersNum";

       String viewersNum="viewersNum";

       String userNameList="userNameList";

       String virtualMultiple="virtualMultiple";

       String likePeopleNum="likePeopleNum";

       /**
        * Codes 1 to 4 are distinct constant ints, so they can all serve as case labels in one
        * switch; a new code needs a value not already used.
        */
       interface LiveHandleMsg{
            int UPDATA_VIRTUA_DATA=1;

           int SYNCHRO_REALDATA=2;

           int ENTRY_ROOM=3;

           int GOTO_SHOP=4;

       }

   }

   /**
    * Matching code sees only these strings, so renaming a constant is harmless while editing a
    * value changes what is stored or compared.
    */
   public interface LoadErrorReason{
       String ERROR_CREATE_ROOM = "create_room_error";
       String ERROR_PUSH = "push_error";
       String ERROR_FORCE_OFFLINE = "force_offline";
       String ERROR_ENTER_ROOM = "create_enter_room";
       String ERROR_INIT_IM = "create_init_im";
       String ERROR_PLAY_WARNING_RECONNECT = "PLAY_WARNING_RECONNECT";
   }


   public interface AnchorConstants{
       String headImg = "headImg";
       String fansNum = "fansNum";
       String userName = "userName";
       String isFocus = "isFocus";
       String userId = "userId";
       String totalLiveTime = "totalLiveTime";
       String isMySelf = "isMySelf";
       String anchorUserId = "anchorUserId";
   }

   public interface ClickWindowType{
       String TYPE_WINDOW_GOODS = "type_window_Goods";
       String TYPE_ADD_GOODS = "type_add_goods";
   }

   /**
    * 点击橱窗操作回传的状态类型
    */
   public interface WindowClickEventType{
       String click_add = "ADD";
       String click_remove = "REMOVE";
       String click_push = "PUSH";
       String click_unpush = "UN_PUSH";
   }
}

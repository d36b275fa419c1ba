/*
 * Holds shared constants: integer codes for the anchor and audience roles and for the four
 * main-list tabs, string keys for the more-lists and for values passed between screens, and
 * request and result codes.
 */
package com.calnelia.dcw.live.utils;

/*
* 直播相关常量
* */
public class LiveConstant {

    //主播类型
    public final static int LIVE_TYPE_AUCHOR=0;
    /**
     * These static final primitives and strings are inlined into each class that uses them at
     * compile time, so changing a value means rebuilding those classes too.
     */
    public final static int LIVE_TYPE_AUDIENCE=1;

    /*
    * 直播主界面热门 关注 预告
    * */
    public final static int LIVE_MAIN_HOT=0;
    /**
     * The tab codes run from 0 to 3 with no gaps.
     */
    public final static int LIVE_MAIN_FOLLOW=1;
    public final static int LIVE_MAIN_NOTICE=2;
    public final static int LIVE_MAIN_PLAYBACK=3;
    /*
    * 更多key
    * */
    public final static String LIVE_MAIN_MORE_LIVE="LIVE";
    public final static String LIVE_MAIN_MORE_VIDEO="VIDEO";
    public final static String LIVE_MAIN_MORE_HOT="HOT";
    public final static String LIVE_MAIN_MORE_NOTICE="NOTICE";
    public final static String LIVE_MAIN_MORE_ATTENTION="ATTENTION";

    /*
    * 上下文之间使用的key
    * */
    public static final String LIVE_ANCHORID="anchorId";//主播id
    /**
     * The key strings must stay identical on the sending and the reading side.
     */
    public static final String LIVE_INTORDUCE="intorduce";//直播介绍
    public static final String LIVE_RECORD_ID="liveRecordId";//直播间id
    public static final String SELECT_POSTTION="select_position";//选择的位置
    public static final String TITLE_TYPE="title_type";//title上的文字
    public static final String ACTION_TYPE="ACTION_TYPE";//上下文
    public static final String ABLE_SELL_GOODS="ableSellGoods";//是否能售卖商品
    public final static String FILE_PATH="filePath";//文件路径
    public static final int FINISH_REQUEST_CODE=0x42;
    public static final int FINISH_RESULT_CODE=0xA2D08;
    public static final  int LIVE_GET_IMAGE_REQUEST_CODE=0x1001;

}

/*
 * Holds the app's shared constants: string keys, paths and codes, a few int codes, and nested
 * interfaces that group related values such as business types, pay versions, applet pay results,
 * module display states, login extras and SMS code business types. Interface fields are implicitly
 * public static final, and all except FILE_PATH are compile-time constants. FILE_PATH is computed
 * when the interface is first initialized.
 */
package com.calnelia.framework.utils;

import android.os.Environment;

import java.io.File;

/**
 *
 * 描述:常量类
 */
public interface Constants {

    String VERSION_IGNORE_KEY = "version_ignore";
    String APPVERSIONCODE = "VersionCode";
    /**
     * The keys use different prefixes (com.calnelia.dcpro..., dc.framework...,
     * com.calnelia.dcw...), so always refer to the constant instead of rebuilding the string by
     * hand.
     */
    String Current_CityName_Key = "com.calnelia.dcpro.utils.Constants_Current_CityName_Key";

    String TokenId_Key = "com.calnelia.dcpro.utils.Constants_TokenId_Key";

    String TokenId_Pri_Key = "com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key";

    String USerInfo_Key = "com.calnelia.dcpro.utils.Constants_USerInfo_Key";

    String LocBean = "com.calnelia.dcw.bean.share.LocBean";

    String Message_Red_Key = "dc.framework.utils.Constants_Message_Red_Key";

    String WX_OPENID = "dc.framework.utils.Constants_WX_OPENID";

    String UnReadSysMessageCount = "dc.framework.utils.UnReadSysMessageCount";

    String UnReadHXMessageCount = "dc.framework.utils.UnReadHXMessageCount";

    String PARAM_ID = "dc.framework.utils.Constants_PARAM_ID";

    String QUICK_SMS_CODE = "dc.framework.utils.Constants_SMS_CODE";

    String RegisterDto_Key = "dc.framework.utils.Constants_RegisterDto_Key";

    String ACCOUNT_LOGIN_PWD = "dc.framework.utils.Constants_ACCOUNT_LOGIN_PWD";

    /** IdentitySelect for enter register */
    String IDENTITY_SELECT_FLAG = "dc.framework.utils.Constants_IDENTITY_SELECT_FLAG_Key";

    String IDENTITY_SELECT_ROLE = "dc.framework.utils.Constants_IDENTITY_SELECT_ROLE";

    String IS_START_RECORD_FLAG = "dc.framework.utils.Constants_IS_START_RECORD_FLAG";
    String LOGIN_TYPE = "dc.framework.utils.Constants_LOGIN_TYPE";
    String VIDEO_CAMERA_ID = "dc.framework.utils.Constants_VIDEO_CAMERA_ID";
    /** Constants for video record home page */
    String VIDEO_HOME_PAGE_FLAG = "dc.framework.utils.Constants_VIDEO_HOME_PAGE_FLAG";
    String VIDEO_GUIDE_FLAG = "dc.framework.utils.Constants_VIDEO_GUIDE_FLAG";
    String PERSONAL_DESC = "dc.framework.utils.Constants_PERSONAL_DESC";
    String IS_READ_MUSIC_UPLOAD_CONTRACT = "dc.framework.utils.IS_READ_MUSIC_UPLOAD_CONTRACT";

    String GetLoginedTokenTime = "com.calnelia.dcpro.utils.GetLoginedTokenTime";
    String TOKEN_REFRESH_CURRENTTIME = "TOKEN_REFRESH_CURRENTTIME";
    /**
     * The login types take the distinct values 1, 2 and 3. LOGIN_SUCCESS (34) is outside that
     * range, so it cannot be mistaken for a login type if both are carried in the same int.
     */
    int QUICK_LOGIN = 1;
    int ACCOUNT_LOGIN = 2;
    int THIRD_LOGIN = 3;
    int LOGIN_SUCCESS = 34;
    /**
     * The code gives no unit for this countdown length.
     */
    int COUNT_DOWN_TIME = 60;
    String Wechat_Bind_Config = "com.calnelia.dcw.bean.share.ShareInformation.WxBindingConfigBean";
    String ADS_IMG_PATH = "dc.framework.utils.Constants_ADS_IMG_PATH";
    String ADS_BANNER = "dc.framework.utils.Constants_ADS_BANNER";
    String NEW_USER="NEW_USER";
    String ShareShopSellWxMiNiPath ="pages/goodsDetail/goodsDetail?isXiaodizhu=1";


    String CART_REQ_DTO = "cart_req_dto";
    String userName = "YOUR_MINI_PROGRAM_USERNAME";
    String platSource = "APP";


    String VIDEO_LIST = "video_list";

    /**
     * Calls Environment once, during class initialization, not at compile time. The trailing
     * separator lets a file name be appended directly: FILE_PATH + "a.mp3" yields <external
     * storage root>/scanmusic/a.mp3.
     */
    String FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "scanmusic" + File.separator;
    /**
     * MAIN_SOURCE and plat_Source are both "ANDROID", while platSource is "APP". The values
     * differ, so choosing the wrong constant changes the value sent.
     */
    String MAIN_SOURCE= "ANDROID";
    interface BUSTYPE {
        String BCLOUDBUY="cloudBuy";
        String JIFEN="jifen";
        String FRESH="fresh";
        String ESHOP ="eshop";
    }
    String LIVE_HOME="LIVE_HOME";

    /**
     *     "payVersion": {"crow_version":"1.0", "strict_version":"1.0"}
     */
    interface PayVersion{
        /**
         * Both versions are "1.0", matching the payVersion JSON shape in the comment above.
         */
        String crow_version="1.0";
        String strict_version="1.0";
    }

    /**
     * appWeixinMini  key
     */
    String ableAppWeixinMini="ableAppWeixinMini";
    /**
     * The value "1" paired with the ableAppWeixinMini key.
     */
    String ableAppWeixinMiniValue="1";

    interface AppletPayAction{
        String PAY_RESULT="PAY_RESULT";
    }
    interface AppletPayStatus{
        /**
         * These status strings are case-sensitive, so a comparison with "success" would not match
         * Success.
         */
        String Success="Success";
        String Cancel="Cancel";
        String Fail="Fail";
    }
    interface Key{
        String IsJpushJump="isJpushJump";
    }



    /**
     * modualShow 开关配置
     */
    interface ModualShow{
        /**
         * modualShowSwitch is the key. The four grayscale values below are the states it can hold,
         * as the comment on them describes.
         */
        String modualShowSwitch="ModualShowSwitch";

        // 显示状态, ALL:所有界面；NONE:全部不显示；HOME:只显示首页，入植宝，理财；OTHER:除了首页，入植宝，理财全部灰色
        String grayscale_none="NONE";
        String grayscale_home="HOME";
        String grayscale_other="OTHER";
        String grayscale_all="ALL";
    }
    interface LoginModel{
        //图形验证码界面
        String jumpFromImageCode = "jumpFromImageCode";
        //短信验证码界面
        String BUSTYPE = "busType";
        /**
         * LoginModel.BUSTYPE is the string field "busType", separate from the outer BUSTYPE
         * interface. Java tells the two apart by context, but qualify the name when either could
         * be meant.
         */
        String PHONE = "phone";
        String RESET_PWD = "forget";
    }

    /**
     * 小店支付相关 path
     */
    String WXMiNiPayPath="pages/appWeiXinPay/index";


    String shop_good_details="shop/goodDetails";


    String path="pages/homePage/homePage";
    String jumpToMainTab="jumpToMainTab";
    String jumpToMainTabPosition="jumpToMainTabPosition";
    String isCalneLiaPay="isCalneLiaPay";
    String plat_Source="ANDROID";
    String ShareLiveWxMiNiPath="packageA/pages/calneLiaLive/index";

    /**
     * Banner 图 swtich positon:
     */
    interface Banner{
        String SHOP_LEISURE="shop_leisure";
    }


    /**
     * the different tye jump
     **/
    interface JumpTyp{
        String TYPE_STRICT="TYPE_STRICT";
    }

    /**
     * 短信验证码的业务参数
     */
    interface VericodeBusType{
        /**
         * These are the business-type values for an SMS verification request. The
         * LoginModel.BUSTYPE key above is a string key that such a value can be paired with.
         */
        String REGISTER="REGISTER";
        String RESET_USER_PWD="RESET_USER_PWD";
        String BANK_CARD_BIND="BANK_CARD_BIND";
        String THIRD_PARTY_BINDING="THIRD_PARTY_BINDING";

    }

    /**
     * 当请求失败时
     */
    interface ErrorCode{
        String IMAGECODE="1043";
    }

    /**
     * The scene is held as the string "2", not as an int, so compare it with equals.
     */
    String WECHAT_SCENE = "2";
    String WECHAT_SECRETID = "YOUR_WECHAT_SECRET";
    String WECHAT_APPID = "YOUR_WECHAT_APPID";
    String WECHAT_TEMPLATEID = "YOUR_WECHAT_TEMPLATE_ID";
    String applets_market_path="pages/shop/shop";
    String applets_market_userName="YOUR_MARKET_MINI_PROGRAM_USERNAME";
    String CLAIM_TIP_DIALOG = "claim_tip_dialog";

    String FRESH_SCAN_TIP = "fresh_scan_tip";

    /**
     * The database file name includes the .db extension.
     */
    String Watch_Record_Db = "watch_record.db";
}

/*
 * Gives each screen path used by the program one shared name, as a public static final String on a
 * single class. Each value is a slash-separated path: the first segment (core, login, me, strict,
 * fresh, dcw, view and others) groups related entries, and the last segment is a screen class
 * name. The class declares nothing but these constants, so it holds no mutable state and needs no
 * call order. Every field is a compile-time constant, so javac copies its text into each class
 * that names it. A changed value therefore only reaches those classes after they are recompiled
 * too.
 */
package com.calnelia.framework.utils;

/**
 * Every member is static and reached through the class name. The class is not final and keeps the
 * implicit public constructor, so nothing stops it being instantiated or extended, though an
 * instance would add nothing.
 */
public class ArouterName {


    /**
     * The first group shares the /core/ prefix and has exactly three segments: an empty one before
     * the first slash, core, then the class name. Because these are constant variables, they can
     * also appear as case labels in a switch on a String.
     */
    public static final String ADVERTISING_AC = "/core/AdvertisingActivity";
    public static final String SIGN = "/core/SignActivity";
    public static final String SINGLE_FRAGMENT_ACTIVITY = "/core/SingleFragmentActivity";
    public static final String HOME = "/core/HomeActivity";
    public static final String GUIDE = "/core/GuideActivity";
    /**
     * GUIDE2 differs from GUIDE only by the trailing 2, so the two are separate, unrelated keys;
     * anything matching on them compares whole strings, and one character is enough to tell them
     * apart.
     */
    public static final String GUIDE2 = "/core/GuideActivity2";

    /**
     * The path starts with /view/ and sits apart from the /core/ block above it and from the
     * /me/sign/ entry further down. Only the string value matters for matching, never where the
     * field is declared in the class.
     */
    public static final String FM_INVITE_REWARD_RECORD = "/view/NewbornZone/NbZInviteRewardRecord";

    //交易中心

    public static final String REVENUE_CENTRE = "/me/revenue/RevenueCenterActivity";
    /**
     * RECHARGE, WITHDRAW, WITHDRAW_History and INPUT_PAY all share the prefix /me/captial/ and
     * differ only in their last segment. The prefix must be kept exactly as written for every code
     * that compares against these strings.
     */
    public static final String RECHARGE = "/me/captial/RechargeActivity";
    public static final String WITHDRAW = "/me/captial/WithdrawActivity";
    /**
     * Java identifiers are case-sensitive, so callers must write WITHDRAW_History with this exact
     * mixed casing. WITHDRAW_HISTORY would not compile.
     */
    public static final String WITHDRAW_History = "/me/captial/WithdrawHistoryFragment";
    public static final String INPUT_PAY = "/me/captial/InputPayActivity";

    /**
     * WEB_ACT and WEB_FRAGMENT sit in the same /core/ directory and differ only in the final word
     * of their last segment, Activity versus Fragment.
     */
    public static final String WEB_ACT = "/core/WebActivity";
    public static final String WEB_FRAGMENT = "/core/WebFragment";
    //登录
    public static final String LOGIN = "/login/LoginActivity";
    public static final String REGISTER = "/login/RegisterActivity";
    public static final String Forget_Login_Pwd = "/login/ForgetPwdActivity";
    /**
     * The NEW_* login entries and AC_GRAPHIC_VERIFICATION_CODE nest one level deeper, under
     * /login/newlogin/, giving four segments instead of the three used by LOGIN, REGISTER and
     * Forget_Login_Pwd.
     */
    public static final String NEW_PHONE_LOGIN_FM = "/login/newlogin/NewPhoneLoginFragment";
    public static final String NEW_LOGIN_RESET_PWD_FM = "/login/newlogin/NewLoginResetPwdFragment";
    public static final String NEW_LOGIN_FORGET_PWD_FM = "/login/newlogin/NewLoginForgetPwdFragment";
    public static final String NEW_LOGIN_INVITATION_FM = "/login/newlogin/NewLoginInvitationFragment";
    public static final String AC_GRAPHIC_VERIFICATION_CODE = "/login/newlogin/GraphicVerificationCodeAct";



    //主界面-视频

    public static final String VIDEO_MAIN_FRAGMENT = "/main/video/VideoMainFragment";
    /**
     * The identifier's mixed casing (VIDEo) must be copied exactly by callers. The value lives
     * under /video/person/, not under the /main/video/ prefix of VIDEO_MAIN_FRAGMENT just above.
     */
    public static final String VIDEo_MAIN_PLAY = "/video/person/VideoPlayFragment";
    public static final String VIDEO_COMMENT_LIST = "/video/person/VideoCommentListFragment";
    public static final String PERSON_CENTER_ATTENTION = "/video/person/GuanZhuFragment";
    public static final String PERSON_CENTER_MESSAGE = "/video/person/VideoMessageFragment";
    public static final String VIDEO_PERSONAL_CENTER="/video/personal/VideoPersonCenterActivity";
    public static final String VIDEO_PROMOTION_FM="/video/promotion/VideoPromotionFragment";
    public static final String VIDEO_PROMOTION_DETAIL="/video/promotion/VideoPromoteDetailFragment";
    /**
     * VIDEO_INTERCEPT_CONVERS_ACT returns to the /main/video/ prefix, while the lines between it
     * and VIDEO_MAIN_FRAGMENT use /video/person/, /video/personal/ or /video/promotion/.
     */
    public static final String VIDEO_INTERCEPT_CONVERS_ACT = "/main/video/VideoInterceptCoversAct";

    //主界面搜索
    public static final String SEARCH_HOME = "/main/SearchActivity";
    /**
     * The search entries mix prefixes: SEARCH_HOME uses /main/, while the two below start with
     * /view/ and run to five segments, e.g. /view/strict/home_update/StrictSearchGoodsFragment.
     */
    public static final String SEARCH_VIDEO_FM = "/view/main/search/SearchVideoFragment";
    public static final String STRICT_COMMODITY_FM = "/view/strict/home_update/StrictSearchGoodsFragment";  // 精选 搜索商品视图

    //个人中心
    public static final String SETTING = "/me/SettingFragment";
    public static final String FM_BUSINESS_LICENSE = "/me/setting/BusinessLicenseFragment";
    /**
     * INTEGRAL_STORE uses the /integral/ prefix although it is declared among the /me/ entries. It
     * shares that prefix with the INTEGRAL_* block further down.
     */
    public static final String INTEGRAL_STORE = "/integral/IntegralStoreFragment";
    public static final String ACCOUNT_DETAIL = "/me/account/MoneyActivity";  //账户明细
    public static final String BILL_HISTORY = "/me/account/BillActivity";      //账户流水
    public static final String USER_INFORMATION = "/me/information/UserInformationActivity";
    public static final String EDIT_ADDRESS = "/me/information/EditAddressFragment";
    public static final String COMPILE_ADDRESS = "/me/information/CompileAddressFragment";
    public static final String FM_MANAGE_RECEIPT_ADDRESS = "/me/information/ManageReceiptAddressFragment";   //管理收货地址
    /**
     * CHOOSE_ADDRESS and CHOOSE_ADDRESS_AC share /me/address/ and differ only by the Fragment or
     * Activity ending of the last segment, so swapping the two constants swaps the target.
     */
    public static final String CHOOSE_ADDRESS = "/me/address/ChooseAddressFragment";
    public static final String CHOOSE_ADDRESS_AC = "/me/address/ChooseAddressActivity";
    public static final String SET_NAME = "/me/information/SetNameFragment";
    public static final String CHOOSE_WAY = "/me/information/ChooseWayActivity";
    public static final String CHOOSE_BIRTH = "/me/information/ChooseBirthActivity";
    public static final String SAFE_CENTER = "/me/safe/SafeCenterActivity";
    public static final String UPDATE_LOGIN_PWD = "/me/safe/LoginPwdFragment";
    public static final String UPDATE_DEAL_PWD = "/me/safe/DealPwdFragment";
    public static final String DEAL_CHECK = "/me/safe/CardVerifyFragment";
    public static final String SMS_CHECK = "/me/safe/SMSVerifyFragment";
    public static final String HAND_PWD = "/me/safe/HandPwdFragment";
    public static final String BIND_BANK = "/me/safe/BankCartFragment";
    public static final String START_AUTO = "/me/safe/StartAutoFragment";
    public static final String IDENTITY_CARD = "/me/safe/IdentityCardFragment";
    public static final String CHOOSE_ID_NAME = "/me/safe/ChooseWayFragment";
    public static final String BANK_SELF = "/me/safe/BankCartMySelfFragment";
    public static final String CAMERA_CARD = "/me/safe/CameraCardActivity";
    public static final String CHOOSE_IMAGE = "/me/util/CommonPictureSelectActivity";
    public static final String CHOOSE_REGION = "/me/safe/ChooseRegionActivity";
    public static final String ID_SUCCESS = "/me/safe/IdSuccessFragment";
    public static final String BAO_FU_PAY = "/me/safe/PayBaoActivity";
    public static final String REPORT_FRAGMENT = "/report/ReportFragment";
    public static final String IDENTITY_SWITCH = "/me/identity/IdentitySwitchFragment";
    /**
     * IDENTITY_SELECT is the one entry in this block under /view/core/. IDENTITY_SWITCH just above
     * stays under /me/identity/.
     */
    public static final String IDENTITY_SELECT = "/view/core/IdentitySelectFragment";
    public static final String FEED_BACK = "/me/FeedBackFragment";




    /**
     * FM_ORDER_DETAIL_SHIP_ADDRESS has six segments under /view/me/order/detail/, while the other
     * order entries further down stay at three or four under /me/order/.
     */
    public static final String FM_ORDER_DETAIL_SHIP_ADDRESS = "/view/me/order/detail/OrderDetailShipAddressFragment";

    //消息中心
    public static final String MESSAGE_CENTER = "/message/MessageActivity";
    public static final String SYS_MSG = "/message/SystemMsgFragment";
    public static final String NOTICE = "/message/NoticeFragment";
    public static final String CHAT = "/message/ChatActivity";


    //众筹项目
    public static final String CROWD_PROJECT = "/crowd/CrowdProjectFragment";
    public static final String CROWD_PROJECT_ITEM = "/crowd/CrowdItemFragment";
    public static final String CROWD_HOT = "/crowd/CrowdHotFragment";
    public static final String CROWD_CHOOSE_RETURN = "/crowd/CrowdChooseReturnFragment";
    public static final String CROWD_INFORMATION = "/crowd/CrowdConfirmInformationFragment";
    public static final String CROWD_SUCCESS = "/crowd/CrowdSuccessFragment";

    //新生儿专区
    public static final String AC_NEW_BORN_ZONE_MAIN = "/me/sign/NewbornZoneMainActivity";

    //每日签到
    public static final String ME_SIGNIN_ACT = "/me/sign/MeSignInActivity";
    public static final String AC_DAILY_STATE = "/me/sign/DailyStateAct";
    /**
     * SIGNIN_REWARD_RECORD_FM uses /view/main/, unlike the two /me/sign/ entries above it.
     */
    public static final String SIGNIN_REWARD_RECORD_FM = "/view/main/RewardRecordFragment";


    //精选详情
    public static final String COMMODITY_DETAIL = "/strict/commodity/detail/CommodityDetailFragment";
    public static final String VIDEO_ACTIVITY = "/strict/commodity/detail/VideoActivity";
    public static final String COMMODITY_SHOP_CAR = "/strict/commodity/detail/cart/CommodityAddCartActivity";    //商品详情加入购物车对话框
    /**
     * Both cart entries here nest under /strict/commodity/detail/cart/. The second value ends in
     * Dialog rather than Activity or Fragment.
     */
    public static final String COMMODITY_SHOP_CAR_CHOOSE_SPEC = "/strict/commodity/detail/cart/ShoppingCartChooseSpecDialog";    //商品详情加入购物车之选择规格

    //精选
    public static final String RICH_TEXT_ACT = "/view//crowd/RichTextActivity";
    public static final String DIALOG_FRESH_CHOOSESPECNUM = "/fresh/renovation/FreshChooseSpecNumDialog";

    //精选列表
    public static final String COMMODITY_LIST = "/strict/commodity/list/CommodityListFragment";
    public static final String COMMODITY_SORT = "/strict/commodity/CommoditySortFragment";
    public static final String WAIT_PAY = "/strict/order/ObligationActivity";
    public static final String CHOOSE_COUPON = "/strict/cart/ChooseCouponFragment";
    public static final String FARMER_LIST = "/strict/farmer/FarmerListFragment";
    public static final String FARMER_DETAIL = "/strict/farmer/detail/FarmerDetailFragment";
    public static final String ORDER_STORE_LIST = "/strict/order/StoreListFragment";
    public static final String CHOOSE_STORE_CITY = "/strict/order/ChooseStoreCityFragment";
    public static final String POVERTY_ZONE = "/strict/poverty/PovertyZoneFragment";
    public static final String POVERTY_DETAIL = "/strict/poverty/PovertyDetailFragment";
    public static final String DISCOUNT_ZONE = "/strict/discount/DiscountZoneFragment";
    public static final String GROUP_BOOK_HOME = "/strict/group/GroupBookActivity";
    public static final String LANDLORD_CENTER = "/strict/LandlordListFragment";

    //精选秒杀
    public static final String SECKILL_LIST = "/strict/seckill/SeckillListFragment";
    public static final String SECKILL_HOME = "/strict/seckill/SeckillActivity";
    public static final String SECKILL_DETAIL = "/strict/seckill/SeckillDetailActivity";

    //精选拼团
    public static final String SPELL_GROUP_DETAIL = "/strict/group/detail/SpellGroupDetailFragment";
    public static final String SPELL_GROUP_DIALOG = "/strict/group/detail/SpellGroupDialogActivity";
    public static final String FM_OPEN_SPELL = "/strict/group/SpellExtensionFragment";//兑换中心开团
    public static final String SPELL_GROUP_RECORD = "/strict/group/record/SpellGroupRecordFragment";

    //购物车

    public static final String SHOPPING_CART = "/strict/cart/ShoppingCartFragment";
    public static final String CONFIRM_ORDER = "/strict/order/ConfirmOrderActivity";
    /**
     * CONFIRM_NEW_ORDER shares the /strict/order/ConfirmOrderActivity text with CONFIRM_ORDER plus
     * a trailing 2. Either string may be picked independently.
     */
    public static final String CONFIRM_NEW_ORDER = "/strict/order/ConfirmOrderActivity2";

    //精选搜索
    public static final String STRICT_SEARCH = "/strict/search/StrictSearchFragment";
    /**
     * STRICT_SEARCH_2 likewise differs from STRICT_SEARCH only by the trailing 2 in its value.
     */
    public static final String STRICT_SEARCH_2 = "/strict/search/StrictSearchFragment2";

    // 预告片详情
    public static final String SHORT_VIDEO_PLAY = "/video/person/player/ShortVideoPlayActivity";

    //积分

    public static final String INTEGRAL_ORDER = "/integral/IntegralOrderFragment";
    public static final String INTEGRAL_DETAIL = "/integral/IntegralDetailFragment";
    public static final String INTEGRAL_HISTORY = "/integral/IntegralHistoryFragment";
    public static final String INTEGRAL_SUCCESS = "/integral/IntegralSuccessFragment";
    public static final String EXCHANGE_DETAIL = "/integral/IntegralExchangeDetailFragment";



    //积分_秒杀兑换券活动商品列表
    public static final String COUPON_GOODS_LIST = "/view/strict/seckill/CouponToGoodsListActivity";

    //视频编辑
    public static final String DV_VIDEO_RECORD = "/video/edit/VideoRecordActivity";
    public static final String DV_VIDEO_EDIT = "/video/edit/VideoEditActivity";
    /**
     * DV_VIDEO_EDIT2 and DV_VIDEO_EDIT point to different values, separated only by the trailing
     * 2.
     */
    public static final String DV_VIDEO_EDIT2 = "/video/edit/VideoEditActivity2";
    public static final String DV_VIDEO_PUBLISH = "/video/edit/VideoPublishActivity";
    public static final String VIDEO_CHOOSE_MUSIC = "/video/edit/VideoChooseMusicActivity";
    public static final String VIDEO_COMPOSER = "/video/edit/VideoComposerFragment";
    public static final String VIDEO_COMPOSER_ACT = "/video/edit/ComposerDialogActivity";
    public static final String VIDEO_PUBLISH_ADDRESS = "/video/edit/PublishAddressFragment";
    public static final String VIDEO_UPLOAD_PHOTO = "/video/edit/VideoUploadPhotoFragment";
    public static final String VIDEO_CALL_FANS = "/video/edit/VideoCallFansFragment";
    public static final String VIDEO_PUBLISH_GOODS = "/video/edit/VideoPublishGoodsFragment";
    public static final String CROP_MUSIC_DIALOG = "/video/edit/CropMusicDialogActivity";
    /**
     * The MUSIC_* entries all sit under /view/main/music/. Their identifiers do not always echo
     * their values: MUSIC_SELECT_FM holds a MusicSearchFragment path.
     */
    public static final String MUSIC_SELECT_SCAN_FM = "/view/main/music/MusicSelectScanFragment";
    public static final String MUSIC_SELECT_ACT = "/view/main/music/MusicSelectActivity";
    public static final String MUSIC_EDIT_FM = "/view/main/music/MusicEditFragment";
    public static final String MUSIC_COLLECT_FM = "/view/main/music/MusicCollectFragment";
    public static final String MUSIC_SELECT_FM = "/view/main/music/MusicSearchFragment";
    public static final String MUSIC_SCAN_RESULT_FM = "/view/main/music/MusicScanResultFragment";
    public static final String MUSIC_SCAN_ACT = "/view/main/music/MusicScanActivity";
    public static final String MUSIC_FOLLOW_ACT = "/view/main/music/MusicFollowAct";
    public static final String MUSIC_MINE_OPERATE_ACT = "/view/main/music/MusicMineOperateActivity";
    public static final String MUSIC_SCAN_BY_ONESELF = "/view/main/music/MusicScanByOneSelfAct";
    /**
     * MART_MAIN is declared before the mart comment but shares the /main/mart/ prefix with the two
     * entries that follow it.
     */
    public static final String MART_MAIN = "/main/mart/MartActivity";
    //美供商城
    public static final String MART_SUPPLY_DETAIL = "/main/mart/MartSupplyFragment";
    public static final String MART_PROCUREMENT_DETAIL = "/main/mart/MartProcurementDetailFragment";

    //美食后台
    public static final String FOOD_REPAY_PAY = "/me/food/FoodInputPayActivity";

    /**
     * FOOD_PREFECTURE_LIST starts with /food/, not /me/food/ like every other FOOD_* value around
     * it.
     */
    public static final String FOOD_PREFECTURE_LIST = "/food/FoodPrefectureFragment";
    //我的美食
    public static final String FOOD_APPLY = "/me/food/FoodApplyFragment";
    public static final String FOOD_APPLY_SUCCESS = "/me/food/ApplySuccessFragment";
    public static final String FOOD_APPLY_DETAIL = "/me/food/ApplyFoodDetailFragment";
    public static final String FOOD_AUDIT = "/me/food/ApplyAuditFragment";
    public static final String FOOD_MAIN = "/me/food/FoodCouponFragment";
    public static final String FOOD_HISTORY = "/me/food/FoodBillHistoryListFragment";
    public static final String FOOD_HISTORY_DETAIL = "/me/food/FoodBillItemFragment";
    public static final String FOOD_HISTORY_LIST = "/me/food/BillHistoryFragment";
    public static final String FOOD_HISTORY_LIST_DETAIL = "/me/food/BillDetailFragment";
    public static final String FOOD_REPAY = "/me/food/FoodBillFragment";
    public static final String FOOD_REPAY_DETAIL = "/me/food/FoodRepayFragment";
    public static final String FOOD_REPAY_SUCCESS = "/me/food/FoodReturnSuccessFragment";

    //信息专区
    public static final String INFORMATION_PREFECTURE_LIST = "/information/InformationPrefectureFragment";

    //vr
    public static final String VR_FM = "/main/VrListFragment";


    //订单模块

    public static final String FM_SHOP_ACOUNT_PAYMENT = "/shopsell/ShopAcountPayment";



    //订单详情
    public static final String ORDER_DETAIL = "/me/order/OrderDetailFragment";
    //订单列表
    public static final String ORDER_LIST = "/me/order/OrderListActivity2";
    public static final String ORDER_LIST_ITEM = "/me/order/OrderItemFragment";

    //我的订单
    public static final String AFTER_SALE = "/me/order/AfterSaleFragment";
    public static final String AFTER_SALE_DETAIL = "/me/order/AfterSaleDetailFragment";
    public static final String EVALUATION = "/me/order/EvaluationFragment";
    public static final String LOGISTICS = "/me/order/LogisticsFragment";
    public static final String ORDER_REFUND = "/me/order/RefundFragment";
    public static final String ORDER_SHOP_DETAIL = "/me/order/OrderShopDetailFragment";

    //优惠券
    public static final String COUPON_LIST = "/me/coupon/CouponActivity";
    public static final String ADD_COUPON = "/me/coupon/CouponAddFragment";


    //直播
    public static final String AC_LIVE_MAIN = "/live/LiveMainActivity";
    public static final String AC_LIVE_ANCHOR = "/live/zhibo/anchor/PhoneCameraAnchorActivity";
    public static final String AC_LIVE_Audience = "/live/zhibo/audience/LiveAudienceActivity";
    public static final String AC_LIVE_PLAYBACK = "/live/playback/LivePlaybackActivity";  //回放页面

    //众筹回报导航

    public static final String CROWD_PROJECT_DETAIL = "/crowd/CrowdDetailActivity";
    public static final String CROWD_HISTORY = "/me/crowd/CrowdHistoryActivity";
    public static final String CROWD_HISTORY_DETAIL = "/me/crowd/CrowdDetailActivity";  //众筹进行中订单
    public static final String CROWD_CALENDER = "/me/crowd/CalenderCrowdFragment";



    public static final String CROWD_SEARCH_FM = "/view/crowd/CrowdSearchFragment";




    //云商品购买列表
    public static final String FM_CLOUD_BUY_LIST = "/view/crowd/CrowdCloudBuyListFragment";
    public static final String FM_CROWD_CHOOSEBUYNUM = "/view/crowd/CrowdChooseBuyNumFragment";

    //分销商品标签富文本页
    public static final String WEB_STRING_ACT = "/view/web/WebStringActivity";

    //小农主页面
    public static final String FM_SHOP_SELL_MAIN="/shopsell/ShopSellMainFragment";

    //小农交易订单
    public static final String FM_SHOP_SELL_ORDER="/shopsell/ShopSellOrderFragment";

    /**
     * The four SMALLLANDLORDS entries use /dcw/. FM_SMALLLANDLORDS_PREBUY_DETAIL_FRAGMENT further
     * down switches to /shopsell/ despite its shared name stem.
     */
    public static final String FM_SMALLLANDLORDS_PRODUCTION = "/dcw/SmallLandlordsProductionFragment";
    public static final String FM_SMALLLANDLORDS_SALINGFRAGMENT = "/dcw/SmallLandlordsSalingFragment";
    public static final String FM_SMALLLANDLORDS_PICKUPDETAIL = "/dcw/SmallLandlordsPickUpDetailFragment";
    public static final String FM_SMALLLANDLORDS_PICKUPRECORD = "/dcw/SmallLandlordsPickUpRecordFragment";
    //小农入驻
    public static final String FM_SMALLLANDLORDS_SETTLED = "/dcw/SmallLandlordsSettledFragment";
    public static final String FM_SMALLLANDLORDS_PREBUY_DETAIL_FRAGMENT =  "/shopsell/SmallLandlordsPreBuyDetailFragment";


    //小农企业账户明细
    public static final String FM_SHOP_ACCOUNT_DETAIL="/shopsell/ShopAccountDetailFragment";

    public static final String FM_SHOP_AFTER_SELL_ORDER="/shopsell/ShopAfterSellOrderFragment";

    //小农订单详情

    public static final String FM_SHOP_GIFTS_DETAIL="/shopsell/ShopGiftsDetailsFragment";

    //音频合成

    public static final String FM_COMPOSE_AUDIO="/main/video/edit/composer/ComposeAudioFragment";

    /**
     * FM_LIVE_MAIN under /dcw/live/ and AC_LIVE_MAIN under /live/ are distinct strings with
     * different last segments, LiveMainFragment and LiveMainActivity.
     */
    public static final String FM_LIVE_MAIN="/dcw/live/LiveMainFragment";
    public static final String FM_LIVE_AUCHOR_SEARCH="/dcw/live/LiveAuchorSearchFm";
    public static final String FM_LIVE_AUCHOR_INDEX="/dcw/live/LiveAuchorIndexFm";
    public static final String FM_LIVE_CHAT="/dcw/live/LiveChatFragment";

    public static final String FM_LIVE_MORE="/dcw/live/LiveMoreFragment";
    public static final String FM_LIVE_AUTHENTICATION="/dcw/live/LiveAuthenticationFm";
    public static final String FM_LIVE_AUTHENTICATION_PERMISITON="/dcw/live/LiveAuthenticationPersitionFm";
    public static final String FM_LIVE_AUTHENTICATION_RESULT="/dcw/live/LiveAuthenticationResultFm";
    public static final String FM_LIVE_CROP_IMAGE="/dcw/live/LiveCropImageViveFm";

    //百度人脸识别
    public static final String AC_BAIDU_DISCERN="/baidu/BaiduDiscernActivity";


    public static final String FM_SMALLLANDLORDS_APPLY = "/dcw/SmallLandlordsApplyFm";
    public static final String FM_PRESALE_AFTER = "/dcw/PreSaleAfterFm";
    public static final String FM_SHOP_SELL_CHANGE_PRICE = "/shopsell/ShopSellChangePriceFragment";
    public static final String FM_SHOP_SELL_EXCHANGE_CASH = "/shopsell/ShopSellExchangeCash";
    public static final String FM_SMALLLANDLORDS_PAY_STATUS = "/dcw/SmallLandlordsPayStatusFm";
    public static final String FM_PRESALE_APPLY_REFUND = "/dcw/PreSaleApplyRefundFm";//申请售后
    public static final String FM_PRESALE_REFUND_DETAIL = "/dcw/PreSaleRefundDetailFm";//售后详情
    public static final String FM_PRESALE_GOODS = "/dcw/PreSaleGoodsFm";//选择商品
    public static final String FM_PRESALE_GOODS_SEARCH = "/dcw/PreSaleGoodsSearchFm";//选择商品
    public static final String FM_PRESALE_GOODS_SEARCH_RESULT = "/dcw/PreSaleGoodsSearchResultFm";//选择商品

    //主播中心
    public static final String FM_LIVE_AUCHOR_CENTER="/dcw/live/LiveAuchorCenterMainFm";
    public static final String FM_LIVE_AUCHOR_CENTER_FANS="/dcw/live/LiveFansAuchorCenterMainFm";
    public static final String FM_LIVE_AUCHOR_CENTER_FANS_FOLLOW="/dcw/live/LiveAuchorCenterFansFollowFm";
    /**
     * The value ends in LivePublishNotice, with no Fm or Fragment suffix like its neighbours. It
     * must still be matched whole.
     */
    public static final String FM_LIVE_AUCHOR_CENTER_NOTICE="/dcw/live/LivePublishNotice";
    public static final String FM_LIVE_AUCHOR_CENTER_RESULT="/dcw/live/LiveResultFragment";
    public static final String FM_LIVE_NOTICE_DETAIL="/dcw/live/LivePublishDetailFm";
    public static final String FM_LIVE_NOTICE_INTORDUCE="/dcw/live/LivePublishIntroduceFm";
    public static final String FM_LIVE_RECROD_DATA="/dcw/live/LiveRecordDataFragment";


    //自售
    public static final String AC_SELFT_SALE_PAY_STATUS = "/crowd/selfsale/SelftSalePayStatusActivity";
    public static final String FM_SELFT_SALE_DETAILS = "/crowd/selfsale/SelftSaleDetailsFragment";
    public static final String FM_SELFT_SALE_NUMBER_CHOOSE = "/crowd/selfsale/SelftSaleNumberChooseFragment";
    public static final String FM_SELFT_SALE_POSTAGE_ORDER = "/crowd/selfsale/SelftSalePostageOrderFragment";

    public static final String FM_SELFT_SALE_ORDER_QURE = "/crowd/selfsale/SelftSaleOrederQureFragment";
    public static final String FM_SELFT_SALE_RECEIVE_GIFT = "/crowd/selfsale/SelfSaleReceiveGiftFragment";
    public static final String FM_SELFT_SALE_COMMODITY_DISTRIBUTION = "/crowd/selfsale/SelfSaleCommodityDistributionFragment";
    public static final String FM_SELFT_SALE_PAYSUCCESS = "/crowd/selfsale/SelfSalePaySuccessFragment";
    public static final String FM_SMALLLANDLORD_GIFT = "/crowd/selfsale/SmallLandlordGiftFragment";
    public static final String FM_SUB_SMALLLANDLORD_GIFT = "/crowd/selfsale/SmallLandlordGiftSubFragment";

    //自营文章
    public static final String FM_FARMER_ENCYCLOPEDIA="/view/strict/FarmerEncyclopediaFragment";
    //拼团商品
    public static final String  SPELL_GOODS_PAGE="/view/strict/group/goods/page/SpellGoodsPageFragment";

    /**
     * SPELL_2_GROUP and SPELL_2_GROUP_DIALOG sit in different directories: /strict/group/spell/
     * and /strict/group/detail/.
     */
    public static final String SPELL_2_GROUP = "/strict/group/spell/Spell2GroupFragment";
    public static final String SPELL_2_GROUP_DIALOG = "/strict/group/detail/Spell2GroupDialogActivity";

    /**
     * These three entries carry the /view/strict/ prefix, while the earlier spell group entries
     * leave out /view/.
     */
    public static final String AC_MINE_SPELL = "/view/strict/group/MySpellGroupAct";
    public static final String AC_MINE_REWARD_RECORD="/view/strict/goods/reward/MineRewardRecordActivity";
    public static final String AC_SPELL_GROUP_SEARCH = "/view/strict/spellgroup/SpellGroupSearchActivity";

    /**
     * The fair and pay entries mix prefixes: /view/main/fair/, /view/strict/order/ and
     * /view/order/.
     */
    public static final String FM_ADDRESS_CHOOSE = "/view/main/fair/AddressChooseFragement";
    public static final String AC_FAIR_CONFIRM_ORDER = "/view/main/fair/FairConfirmOrderActivity";
    public static final String AC_STRICT_PAY_STATUS = "/view/strict/order/StrictPayStatusAct";
    public static final String FAIR_WAIT_PAY = "/view/main/fair/FairWaitPayOrderActivity";
    public static final String FM_STRICT_FRIEND_PAY = "/view/order/StrictFriendPayFragment";
    public static final String FM_STRICT_FRIEND_PAY_STATUS = "/view/order/StrictFriendPayStatusFragment";

    public static final String FM_REPLACE_ADDRESS = "/fresh/FreshReplaceAddressFragment";


    public static final String FM_FRESH_RETURN_RECORDS = "/fresh/renovation/FreshReturnRecordsFragment";

    public static final String AC_FRESH_SPELL_DIALOG = "/fresh/renovation/FreshSpellDialogActivity";
    public static final String AC_FRESH_SINGLE_BUY = "/fresh/renovation/FreshSingleBuyDialogActivity";

    public static final String AC_FRESH_SHOP_ADRESS = "/fresh/FreshShopAddressActivity";
    public static final String AC_FRESH_CHOOSE_ADRESS = "/fresh/FreshChooseAdressActivity";
    public static final String AC_FRESH_SEARCH_ADRESS = "/fresh/FreshSearchAddressActivity";
    public static final String AC_MAIN_FRESH_UPDATE_ADDRESS = "/fresh/MainFreshUpdateAdressActivity";
    public static final String FM_CHOOSE_VILLAGE = "/fresh/renovation/FreshChooseVillageFragment";

    //云购
    public static final String FM_CLOUD_PURCHASE = "/crowd/cloud/UserCloudProFragment";
    /**
     * The cloud block splits across prefixes: FM_CLOUD_PURCHASE sits under /crowd/cloud/, while
     * the rest sit under /cloud/detail/.
     */
    public static final String FM_CLOUD_PURCHASE_DETAIL = "/cloud/detail/CloudProDetailFragment";
    public static final String FM_CLOUD_CLAIM_RECORD_LIST = "/cloud/detail/CloudClaimListFragment";
    public static final String FM_CLOUD_CLAIM_SUMB = "/cloud/detail/CloudClaimSumbFragment";
    public static final String FM_CLOUD_CLAIM_DETAIL = "/cloud/detail/CloudClaimDetailbFragment";
    public static final String FM_WAIT_PAY_POSTAGE = "/cloud/detail/WaitPayPostageFragment";

    public static final String FRESH_GOODS_DETAIL = "/fresh/home/detail/FreshGoodsDetailActivity";

    //到店自提
    public static final String FM_SCAN_GOODS = "/fresh/scan/ScanGoodsFragment";

    public static final String FM_THIRD_LOGIN_BIND_PHONE = "/login/revised./ThirdLoginBindPhoneFragment";


    public static final String VERIFYCODE_FM = "/login/revised./VerifyCodeFragment";
    //合规
    public static final String FM_PRIVACY_PERMISSIONS_SETTING = "/compliance/PrivacyPermissionsSettingFm";
    /**
     * FM_NET_QUESTTION sits under /view/, although it follows FM_PRIVACY_PERMISSIONS_SETTING,
     * which sits under /compliance/.
     */
    public static final String FM_NET_QUESTTION = "/view/NetQuessionFragment";

    //精选
    public static final String AC_SHOP_CENTER="/shopsell/ShopCenterAct";

    //美食优选
    public static final String VIDEO_RECIPE_DETAIL = "/main/food/detail/RecipeDetailFragment";


    //生鲜
    public static final String FRESH_HOME_AC = "/fresh/FreshHomeActivity";
    /**
     * AC_FRESH_CHOOSE_COMMUNITY and FRESH_CHOOSE_COMMUNITY further down share the last segment
     * FreshChooseCommunityFragment. Only their prefixes differ, /fresh/ versus /fresh/mine/, so
     * the whole string decides which one is meant.
     */
    public static final String AC_FRESH_CHOOSE_COMMUNITY = "/fresh/FreshChooseCommunityFragment";
    public static final String FRESH_HOME_FM = "/fresh/home/FreshHomeFragment";
    public static final String FRESH_HOME_REMIND = "/fresh/home/FreshHomeRemindActivity";
    public static final String FRESH_SEARCH = "/fresh/home/FreshSearchFragment";
    public static final String FRESH_SEARCH_RESULT = "/fresh/home/FreshSearchResultFragment";
    public static final String FRESH_SORT_LIST = "/fresh/sort/SortListFragment";
    public static final String FM_FRESH_SORT = "/fresh/sort/home/FreshSortFragment";
    /**
     * The month-card entries nest four deep under /fresh/home/month/, and the two order entries
     * after them under /fresh/cart/order/.
     */
    public static final String FRESH_ADD_MONTH_SPEC = "/fresh/home/month/FreshAddSpecActivity";
    public static final String FRESH_MONTH_CARD = "/fresh/home/month/FreshMonthCardActivity";
    public static final String FRESH_MONTH_PAY = "/fresh/home/month/FreshMonthPayActivity";
    public static final String FRESH_SPEC_INTRO = "/fresh/home/month/FreshSpecIntroActivity";
    public static final String FRESH_CONFIRM_ORDER = "/fresh/cart/order/FreshConfirmOrderActivity";
    public static final String FRESH_MEMBER_PAY_SMS = "/fresh/cart/order/FreshMemoryPaySmsActivity";
    public static final String FRESH_STORE_ADDRESS = "/fresh/order/FreshStoreAddressFragment";
    public static final String FRESH_JOIN_DETAIL = "/fresh/renovation/FreshJoinGroupDetailFragment";
    public static final String FRESH_SPELL_DETAIL = "/fresh/renovation/FreshSpellDetailFragment";
    public static final String FRESH_GROUP_RECORD = "/fresh/group/FreshGroupRecordFragment";
    public static final String FM_NEARBY_GROUP = "/fresh/group/NearbyGroupFragment";
    public static final String USER_GROUP_RECORD = "/fresh/group/UserGroupRecordAct";

    //生鲜-我的
    public static final String FRESH_ADDRESS_MANAGER = "/fresh/mine/AddressManagerFragment";
    public static final String FRESH_BIND_LOCATION = "/fresh/mine/FreshBindLocationFragment";
    public static final String FRESH_CHOOSE_ADDRESS = "/fresh/mine/FreshChooseAddressFragment";
    public static final String FRESH_CHOOSE_COMMUNITY = "/fresh/mine/FreshChooseCommunityFragment";
    public static final String FRESH_EDIT_ADDRESS = "/fresh/mine/FreshEditAddressFragment";
    public static final String FRESH_LOCATION_APPLY = "/fresh/mine/LocationApplyFragment";
    public static final String FRESH_MY_ORDER = "/fresh/mine/FreshMyOrderFragment";
    public static final String FRESH_RECEIVE_QR_CODE = "/fresh/mine/ReceiveQRCodeFragment";
    public static final String FRESH_USER_SERVICE_CENTER = "/fresh/mine/FreshServiceCenterFragment";
    public static final String FRESH_ORDER_DETAIL = "/fresh/mine/order/FreshOrderDetailFragment";
    public static final String FRESH_REQUEST_REFUND = "/fresh/mine/order/FreshRequestRefundFragment";
    public static final String FRESH_CUSTOMER_SERVICE = "/fresh/mine/order/FreshCustomerServiceFragment";
    public static final String FRESH_CUSTOMER_SERVICE_DETAIL = "/fresh/mine/order/FreshCustomerDetailFragment";

}

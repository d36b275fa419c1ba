/*
 * Collects the client's static strings: base addresses, relative page and API paths, a WebSocket
 * format string, prebuilt detail-page prefixes and banner theme keys. The fields in HttpUrlConfig
 * are public and non-final, so any code can reassign them while the app runs. The H5BaseUrl and
 * BannerTheme values are final. Values built from other fields are computed once, when their class
 * initializes, so reassigning a base field later does not change them.
 */
package com.calnelia.framework.http;

public class AppConfig {
    /**
     * A mutable token shared across the whole process through a static field; it changes only when
     * other code assigns it.
     */
    public static String mTokenId = "";

    public static class HttpUrlConfig {

        /**
         * liveSocketURl below is built from this value once, when HttpUrlConfig initializes. It is
         * a String.format pattern whose two %s slots take the token id first and then the live
         * record id.
         */
        public static String scheme ="live.mainhost.example/" ;
        //直播 WebSocket 地址
        public static String liveSocketURl = "ws://" + scheme + "webSocket/liveAnchorHandler?tokenId=%s&liveRecordId=%s";
        /**
         * 直播协议
         */
        public static String liveAgreement = "agreement";

        /**
         * 支付协议
         */
        public static String webProtocol = "page/protocol/protocol";

        /**
         * 隐私政策
         */
        public static String webrivacy = "page/protocol/privacy";
        /**
         * Like most entries here, this is a path with no host, meant to be joined to one of the
         * base addresses.
         */
        public static String queryVrDetail = "page/vr/vrDetail";
        /**
         * 分享地址
         */
        public static String share = "about/share/shareJump";

        /**
         * 服务器地址
         */
        public static String server_url = "http://www.mainhost.example/";
        /**
         * h5页面地址
         */
        public static String server_H5_test_url = "http://192.168.1.250:3000/";

        /**
         * The two H5 bases differ only in scheme, so callers can choose plain or TLS access.
         */
        public static String server_H5_url = "http://h5.webhost.example/";
        public static String server_H5_url_https = "https://h5.webhost.example/";

        /**
         * 视频直播服务器地址
         */
        public static String video_server_url = "http://cloud.mainhost.example:8788/";

        /**
         * 上传图片/视频
         */
        public static String updateImage = "app/upload/imgUpload";
        /**
         * 项目详情
         */
        public static String projectDetailH5 = "page/project/projectDetail";
        /**
         * 音乐上传协议
         */
        public static String musicUploadProtocol = "page/protocol/musicUploadPrivacy";
        /**
         * 积分介绍
         */
        public static String integralDetailH5 = "page/gift/gift";
        /**
         * 查看活动规则
         */
        public static String querySeckillRule = "page/kill/rule";
        /**
         * 查看拼团规则
         */
        public static String querySpellGroup = "page/shop/groupRule";
        /**
         * 美食帮扶详情页面
         */
        public static String foodHelpPage = "page/finance/toHelpPage";
        /**
         * 签到
         */
        public static String sign = "app/sign/add";
        /**
         * 美食公益券使用按钮
         */
        public static String agreementFoodCoupon = "page/finance/toFoodStampServiceAgreementPage";
        /**
         * 美食公益券提升额度
         */
        public static String raiseAmountPage = "page/finance/toRaiseAmountPage";
        /**
         * 创建订单
         */
        public static String createOrder = "app/order/createOrder";
        /**
         * 购物车商品删除
         */
        public static String delete = "app/shoppingCar/delete";
        /**
         * 确认收货
         */
        public static String confirmReceive = "app/myOrder/order/confirmReceive";
        /**
         * 退款
         */
        public static String refund = "app/myOrder/order/refund";
        /**
         * 参与点筹订单
         */
        public static String calneLiaPay = "app/order/calneLiaPay";
        /**
         * 会员订单
         */
        public static String memberPay = "app/order/memberPay";
        /**
         * 参与众筹,用户指定买多少份
         */
        public static String crowdCloudBuyProduce = "crowdfunding/introductionCloudBuying";
        /**
         * 获取服务器时间
         */
        public static String getTime = "app/shopBuy/getTime";
        public static String baofuProtocol = "userCenter/saveCenter/agreement";
        public static String oldBillHistory = "userCenter/historyCapitalFlow";
        public static String oldOrderHistory = "userCenter/personalInfo/historyOrder";
        public static String oldInvestHistory = "userCenter/personalInfo/investHistory";
        public static String myPurchase = "/cloud/market/myPurchase";
        /**
         * Entries ending in "?" expect a query string appended straight after, with no extra
         * separator.
         */
        public static String strictH5WeiPay = "/cloud/market/weixinPayQR?";
        public static String strictH5PayStatus = "/cloud/market/lastMsg?";
        public static String serviceBuyHistory = "/cloud/user/buyHistory";
        public static String logisticsMainH5 = "cloud/market/logisticsMain?";

        /**
         * 鲜品订单
         */
        public static String freshOrderList = "/page/fresh/order/toMyOrderList?type=ALL";

        public static String SMALL_LAND_TRADE_TRAIN = "crowdfunding/update/strategy";
        public static String PRESALE_DIFFERENT = "crowdfunding/update/difference";

    }

    /**
     * Each value is joined to server_url when this class initializes and ends in "id=", so the
     * caller appends the item id to get a full detail-page address.
     */
    public static class H5BaseUrl {
        public static final String COMMODITYDETAIL = HttpUrlConfig.server_url + "page/shop/shopDetail?id=";
        public static final String FRESHCOMMODITYDETAIL = HttpUrlConfig.server_url + "page/fresh/shopDetail?id=";
        public static final String HELP_POOR = HttpUrlConfig.server_url + "page/project/helpPoorDetail?id=";
    }

    /**
     * These are String values, so matching them needs equals rather than a reference comparison.
     */
    public static class BannerTheme {
        public static final String SELETE_HOME = "HOME";
        public static final String DISCOUNT_DAY = "DISCOUNT_DAY";
        public static final String SECKILL = "SECKILL";
        public static final String GROUP = "GROUP";
        public static final String SMALL = "SMALL";
        public static final String HELP_POOR = "HELP_POOR";
        public static final String SHOP_TAG = "SHOP_TAG";
    }

}

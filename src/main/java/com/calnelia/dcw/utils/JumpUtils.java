/*
 * Wraps ARouter routes for common screens and WeChat SDK calls. Commodity and other screens use
 * fixed route paths with string or boolean extras. Single-fragment screens pass the fragment's own
 * route in FRAGMENT_NAME. Mini-program launches share launchMiniProgram, which builds a
 * WXLaunchMiniProgram request for the release build. Only jumpToApplets checks that WeChat is
 * installed first, and shows a dialog instead when it is not.
 */
package com.calnelia.dcw.utils;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.dialog.TDialogUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 常用页面跳转：商品详情、预售商品、小地主店铺、登录、优惠券可用商品，以及微信/小程序
 */
public class JumpUtils {
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String MINI_PROGRAM_ID = "YOUR_MINI_PROGRAM_ID";

    /**
     * 商品详情
     */
    public static void jumpDetail(String buyMainId) {
        ARouter.getInstance().build("/strict/commodity/detail/CommodityDetailFragment")
                .withString("buyMainId", buyMainId)
                .navigation();
    }

    /**
     * 从直播间打开商品详情（详情页据此标志处理返回直播间）
     */
    public static void jumpDetailByLive(String buyMainId) {
        ARouter.getInstance().build("/strict/commodity/detail/CommodityDetailFragment")
                .withString("buyMainId", buyMainId)
                .withBoolean("jumpDetailFromLive", true)
                .navigation();
    }

    /**
     * 预售商品
     */
    public static void jumpPresaleGoods() {
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/dcw/PreSaleGoodsFm")
                .navigation();
    }

    /**
     * 小地主店铺
     */
    public static void jumpSmallLandlordShop() {
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/shopsell/ShopSellMainFragment")
                .withBoolean("isShop", true)
                .navigation();
    }

    public static void jumpLogin() {
        ARouter.getInstance().build("/login/LoginActivity").navigation();
    }

    /**
     * 去使用优惠券：有活动页地址时打开该页，否则打开该券的可用商品列表
     */
    public static void jumpByCoupon(String couponId, String url) {
        // A null or empty url opens the list of goods the coupon can be used on.
        if (!TextUtils.isEmpty(url)) {
            ARouter.getInstance().build("/core/WebActivity").withString("url", url).navigation();
        } else {
            ARouter.getInstance().build("/view/strict/seckill/CouponToGoodsListActivity")
                    .withString("couponId", couponId)
                    .navigation();
        }
    }

    /**
     * 打开微信
     */
    public static void openWx(Activity activity) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WECHAT_APP_ID);
        // The boolean result of openWXApp is ignored.
        api.openWXApp();
    }

    /**
     * 到小程序里支付订单
     *
     * @param type 订单类型，如 "eshop"、"fresh"、"cloudBuy"、"jifen"
     */
    public static void jumpApplet(Activity activity, String orderId, String type) {
        // For example, orderId "123" and type "fresh" give the path
        // "pages/pay/pay?orderId=123&type=fresh".
        launchMiniProgram(activity, MINI_PROGRAM_ID, "pages/pay/pay?orderId=" + orderId + "&type=" + type);
    }

    /**
     * 打开小程序的指定页面；未安装微信时只提示
     */
    public static void jumpToApplets(FragmentActivity activity, FragmentManager manager, String appletId, String path) {
        if (!SysUtils.isWeixinAvilible(activity)) {
            TDialogUtils.showConfirmOrCancelDialog(activity, manager,
                    "检测到您未安装微信APP,无法打开小程序", null, "确定", true, null);
            return;
        }
        launchMiniProgram(activity, appletId, path);
    }

    private static void launchMiniProgram(Activity activity, String appletId, String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WECHAT_APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // In the WeChat SDK, userName carries the mini program's original id.
        req.userName = appletId;
        req.path = path;
        // Opens the released build of the mini program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }
}

/*
 * Exposes methods that page JavaScript can call on a WebView, each turning a call into app
 * navigation. The targets are WebView history or closing the activity, the dialer, the login
 * screen, and ARouter routes for home tabs, coupons, product, group-buy and flash-sale details and
 * the cart. These calls arrive on the WebView's JavaBridge thread, so onBackPressed posts its work
 * to the WebView before touching it. The other methods start navigation directly.
 */
package com.calnelia.dcw.view.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.login.newlogin.NewLoginActivity;
import com.calnelia.dcw.utils.JumpPageUtils;
import com.calnelia.dcw.utils.JumpUtils;

/**
 * 内嵌网页 (非 WebActivity) 的 JS 接口 "android": 返回、打电话以及打开应用内页面
 */
public class WebJsBridge {
    private WebView webView;
    private Activity activity;

    public WebJsBridge(WebView webView, Activity activity) {
        this.webView = webView;
        this.activity = activity;
    }

    /**
     * 网页能后退时后退, 否则关闭页面
     */
    @JavascriptInterface
    public void onBackPressed() {
        // WebView methods must run on the thread that owns the view, so the history check and
        // goBack are posted rather than run on the bridge thread.
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    activity.finish();
                }
            }
        });
    }

    /**
     * position is forwarded unchanged to the home route.
     */
    @JavascriptInterface
    public void jumpHomeTab(int position) {
        ARouter.getInstance().build("/core/HomeActivity")
                .withInt("position", position)
                .greenChannel()
                .navigation();
    }

    @JavascriptInterface
    public void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only opens the dialer with the number filled in, and the user still places
        // the call.
        intent.setData(Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }

    @JavascriptInterface
    public void jumpByCoupon(String couponId, String url) {
        JumpUtils.jumpByCoupon(couponId, url);
    }

    @JavascriptInterface
    public void jumpCouponList() {
        ARouter.getInstance().build("/me/coupon/CouponActivity").navigation();
    }

    @JavascriptInterface
    public void goGoodDetail(String buyMainId) {
        ARouter.getInstance().build("/strict/commodity/detail/CommodityDetailFragment")
                .withString("buyMainId", buyMainId)
                .greenChannel()
                .navigation();
    }

    @JavascriptInterface
    public void goSpellGroupDetail(String buyMainId) {
        ARouter.getInstance().build("/strict/group/detail/SpellGroupDetailFragment")
                .withString("buyMainId", buyMainId)
                .greenChannel()
                .navigation();
    }

    @JavascriptInterface
    public void goSkillDetail(String buyMainId) {
        // The id is parsed to an int here, unlike the other detail routes, so a non-numeric or
        // null string throws NumberFormatException.
        ARouter.getInstance().build("/strict/seckill/SeckillDetailActivity")
                .withInt("buyMainId", Integer.valueOf(buyMainId))
                .greenChannel()
                .navigation();
    }

    @JavascriptInterface
    public void goShoppingCart() {
        // Opens the cart inside a host activity for result with request code 1024, passing
        // isWebJump true. The calling activity receives the result.
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/strict/cart/ShoppingCartFragment")
                .withBoolean("isWebJump", true)
                .navigation(activity, 1024);
    }

    @JavascriptInterface
    public void login() {
        // Request code 3001 is what the activity sees in onActivityResult when login returns.
        activity.startActivityForResult(new Intent(activity, NewLoginActivity.class), 3001);
    }

    @JavascriptInterface
    public void jumpToPage(String pageKey, String param) {
        // pageKey and param are passed unchanged to JumpPageUtils, which picks the destination.
        JumpPageUtils.jumpToPage(activity, pageKey, param);
    }
}

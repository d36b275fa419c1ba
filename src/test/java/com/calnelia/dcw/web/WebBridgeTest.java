package com.calnelia.dcw.web;

import android.content.Intent;
import android.webkit.WebView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.view.web.WebActivity;
import com.calnelia.framework.http.AppConfig;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** R1: a web page loads its address with the user's token; the calls the page makes on "android" open what they name. */
@RunWith(HostRunner.class)
public class WebBridgeTest {

    @Test
    public void pageLoadsWithTokenAndBridgeOpensWhatItNames() {
        android.app.Activity vrList = Web.vrList();
        Login.asSeededUser();
        WebActivity page = Web.vrPage(vrList, "高山茶园VR游");
        String loaded = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(AppConfig.HttpUrlConfig.server_url + "page/vr/vrDetail?id=1"));
        assertTrue(loaded, loaded.contains("tokenId=" + Hawk.get(Login.TOKEN_KEY)));

        // The page's script calls the object registered as "android" (WebView runs no script here).
        page.goGoodDetail("203");
        Intent detail = Web.started();
        assertEquals("CommodityDetailActivity", detail.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals("203", detail.getStringExtra("buyMainId"));

        page.goShoppingCart();
        assertEquals("/strict/cart/ShoppingCartFragment", Web.started().getStringExtra("FRAGMENT_NAME"));

        page.jumpHomeTab(1);
        Intent tab = Web.started();
        assertEquals("HomeActivity", tab.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals(1, tab.getIntExtra("position", -1));

        page.login();
        assertEquals("NewLoginActivity", Web.started().getComponent().getShortClassName().replaceAll(".*\\.", ""));
    }
}

package com.calnelia.dcw.web;

import android.content.Intent;
import android.webkit.WebView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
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
        WebView web = page.findViewById(R.id.webView);
        String loaded = shadowOf(web).getLastLoadedUrl();
        // The page's load, as the engine reports it, fills a bar across the page.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        Phone.progress(page.findViewById(R.id.progressBar), 40);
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

        // 关闭 lies below the status bar, in the toolbar's row beside its 返回, and closes the page.
        android.widget.ImageView close = page.findViewById(R.id.iv_close);
        android.support.v7.widget.Toolbar bar = page.findViewById(R.id.toolbar_container);
        assertTrue(Phone.reads(close.getDrawable(), R.drawable.ph_btn_close) && Phone.reads(bar.getNavigationIcon(), R.drawable.ph_btn_back));
        android.view.View back = null;
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof android.widget.ImageButton && ((android.widget.ImageButton) bar.getChildAt(i)).getDrawable() == bar.getNavigationIcon()) {
                back = bar.getChildAt(i);
            }
        }
        assertTrue(Phone.belowStatusBar(close) && close.getParent() == back.getParent() && Phone.beside(back, close));
        Phone.tap(close);
        assertTrue(page.isFinishing());
    }
}

package com.calnelia.dcw.mine;

import android.app.Activity;

import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.framework.http.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * P6: Mine's "帮助中心" opens the H5 page the stand-in has configured for it; "商城" (the WeChat
 * mini-program) tells that WeChat is not installed; "金服" opens the finance service's page.
 */
@RunWith(HostRunner.class)
public class H5ServicesTest {

    @Test
    public void opensServicePages() {
        Activity home = Mine.mine();
        Phone.tap(home, "帮助中心");
        Activity web = Phone.next(5000);
        assertEquals("WebActivity", web.getClass().getSimpleName());
        assertEquals(AppConfig.HttpUrlConfig.server_H5_url + "page/help/center", web.getIntent().getStringExtra("url"));

        Phone.tap(home, "商城");
        assertNotNull(Phone.describe(home), Phone.find(home, "检测到您未安装微信APP,无法打开小程序"));
        assertEquals(null, Phone.next(500));
    }

    /** Mine's "金服" shows for the user the stand-in grants it to, and opens its H5 page. */
    @Test
    public void opensFinanceService() {
        Activity home = Mine.home();
        com.calnelia.dcw.account.Login.as("13800000002", "654321");
        android.widget.TabWidget tabs = home.findViewById(android.R.id.tabs);
        Phone.tap(tabs.getChildTabViewAt(tabs.getTabCount() - 1));
        assertTrue(Phone.describe(home), Phone.shows(home, "金服"));
        Phone.tap(home, "金服");
        Activity web = Phone.next(5000);
        assertEquals(AppConfig.HttpUrlConfig.server_H5_url + "page/finance/index", web.getIntent().getStringExtra("url"));
    }
}

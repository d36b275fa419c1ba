package com.calnelia.dcw.mine;

import android.app.Activity;

import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.framework.http.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * P6: Mine's "帮助中心" opens the H5 page the stand-in has configured for it; "商城" (the WeChat
 * mini-program) tells that WeChat is not installed.
 */
@RunWith(HostRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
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
}

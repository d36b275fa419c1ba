/*
 * Walks the settings screen reached from Mine in one pass, tapping each row on that same screen.
 * Rows that open a page are checked through the next started activity: the privacy URL, the
 * licence fragment, and the privacy-settings fragment with its platform names. 消息红点 is checked
 * through its stored flag. shown() turns a screen's fragments into simple class names for these
 * checks.
 */
package com.calnelia.dcw.mine;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** P1: Settings: a protocol opens its web page, a switch is kept, cache cleared, licence and privacy pages. */
@RunWith(HostRunner.class)
public class SettingsTest {

    @Test
    public void opensSettings() {
        Activity home = Mine.mine();
        Phone.tap(home, "设置");
        Activity settings = Phone.next(5000);
        System.out.println("== " + Phone.describe(settings));

        Phone.tap(settings, "隐私协议");
        Activity web = Phone.next(5000);
        assertEquals("WebActivity", web.getClass().getSimpleName());
        assertTrue(web.getIntent().getStringExtra("url").endsWith("page/protocol/privacy"));

        Phone.tap(settings, "消息红点");
        // Passing true as the default means an absent key would read as on, so the assertion needs
        // the tap to have stored false.
        assertFalse(Hawk.get("dc.framework.utils.Constants_Message_Red_Key", true));

        // No assertion follows; this only checks that clearing the cache does not throw.
        Phone.tap(settings, "清除缓存");

        Phone.tap(settings, "营业执照");
        assertTrue(shown(Phone.next(5000)).contains("BusinessLicenseFragment"));

        Phone.tap(settings, "隐私设置");
        Activity privacy = Phone.next(5000);
        System.out.println("== " + Phone.describe(privacy));
        assertTrue(shown(privacy).contains("PrivacyPermissionsSettingFm"));
        // The platforms at the foot of the privacy page, scrolled to.
        for (String platform : new String[]{"极光推送", "腾讯Bugly", "高德地图"}) {
            assertTrue(platform + " on " + Phone.describe(privacy), Phone.shows(privacy, platform));
        }
    }

    /**
     * Uses simple class names so the checks compare fragments without their packages.
     */
    private static List<String> shown(Activity screen) {
        List<String> names = new ArrayList<>();
        for (Fragment f : Phone.fragments(screen)) {
            names.add(f.getClass().getSimpleName());
        }
        return names;
    }
}

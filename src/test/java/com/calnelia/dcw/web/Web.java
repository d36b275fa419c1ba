package com.calnelia.dcw.web;

import android.app.Activity;
import android.content.Intent;

import com.calnelia.dcw.home.Home;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.view.web.WebActivity;

import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ways to the web pages, as a person takes them: home, the tool "VR农场", a VR tour. */
public final class Web {
    private Web() {
    }

    /** The VR list, opened from the home tab's tool "VR农场". */
    static Activity vrList() {
        Activity home = Home.home();
        Phone.tap(home, "VR农场");
        Activity list = Phone.next(5000);
        Phone.until(() -> Phone.find(list, "高山茶园VR游") != null, 5000);
        return list;
    }

    /** The VR tour page of the name, opened from the VR list. */
    static WebActivity vrPage(Activity vrList, String name) {
        Phone.tap(vrList, name);
        return (WebActivity) Phone.next(5000);
    }

    /**
     * After a tap on 分享: the share services agreed to (once asked, the choice is kept), the share choice
     * waited for; the title the stand-in answered for it.
     */
    public static String shareChoice(Activity screen) {
        // The services are asked for once the stand-in has answered the share: wait for the ask or the choice.
        for (int i = 0; i < 3 && Phone.until(() -> Phone.find(screen, "同意") != null || Phone.texts(screen).contains("微信朋友圈"), 5000)
                && Phone.find(screen, "同意") != null; i++) {
            for (String platform : new String[]{"微信", "微博"}) {
                if (Phone.find(screen, platform) instanceof android.widget.CheckBox) {
                    Phone.tap(Phone.find(screen, platform));
                }
            }
            Phone.tap(screen, "同意");
        }
        assertTrue(Phone.describe(screen), Phone.until(() -> Phone.texts(screen).contains("微信朋友圈"), 5000));
        com.google.gson.JsonArray asked = Phone.data().getAsJsonArray("shareJumps");
        return asked.get(asked.size() - 1).getAsJsonObject().get("title").getAsString();
    }

    /** The next screen the app asks Android to open (not started). */
    static Intent started() {
        Intent[] next = new Intent[1];
        assertTrue("no screen opened", Phone.until(() ->
                (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 5000));
        return next[0];
    }
}

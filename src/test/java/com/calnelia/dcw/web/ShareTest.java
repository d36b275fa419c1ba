package com.calnelia.dcw.web;

import android.app.Activity;
import android.widget.CheckBox;

import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.stubserver.HostServer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** R2: share a page (the VR list): share information from the stand-in, the share panel, Weibo absent. */
@RunWith(HostRunner.class)
public class ShareTest {

    @Test
    public void sharesPageThroughSharePanel() {
        Activity vrList = Web.vrList();
        Phone.tap(Phone.find(vrList, R.id.toolbar_image));
        Phone.waitFor(1000);
        // The app asks once to use the share services (Umeng, then WeChat...): agreed.
        for (int i = 0; i < 3 && Phone.find(vrList, "同意") != null; i++) {
            for (String platform : new String[]{"微信", "微博"}) {
                if (Phone.find(vrList, platform) instanceof CheckBox) {
                    Phone.tap(Phone.find(vrList, platform));
                }
            }
            Phone.tap(vrList, "同意");
            Phone.waitFor(500);
        }
        JsonObject asked = HostServer.get().state.list("shareJumps").get(0).getAsJsonObject();
        assertEquals("share_vr", asked.get("type").getAsString());

        // The share panel: WeChat, moments, favourites, Weibo, QQ, Qzone. Weibo is not on this phone.
        assertTrue(Phone.texts(vrList).containsAll(java.util.Arrays.asList("微信", "微信朋友圈", "新浪微博", "QQ")));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        Phone.waitFor(500);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    /** The home's 云上农场 opens the farm page (its H5 switch, of type farmerAdvertise), whose 分享 gives its share choice. */
    @Test
    public void sharesFarmPage() {
        Activity home = com.calnelia.dcw.StartApp.home();
        com.calnelia.dcw.account.Login.asSeededUser();
        assertTrue(Phone.until(() -> Phone.find(home, "云上农场") != null, 5000));
        Phone.tap(home, "云上农场");
        Activity farm = Phone.next(5000);
        Phone.tap(Phone.find(farm, R.id.toolbar_image));
        assertEquals("云上农场", Web.shareChoice(farm));
    }
}

package com.calnelia.dcw.points;

import android.app.Activity;
import android.widget.CheckBox;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J1: the sign-in page's share: the logged-in user's share of the sign-in from the stand-in, the share panel. */
@RunWith(HostRunner.class)
public class SignShareTest {

    @Test
    public void sharesSignIn() {
        Activity sign = Points.open(Points.mine(), R.id.tv_signin);
        Phone.tap(Phone.find(sign, R.id.iv_share));
        Phone.waitFor(1000);
        // The app asks once to use the share services: agreed.
        for (int i = 0; i < 3 && Phone.find(sign, "同意") != null; i++) {
            for (String platform : new String[]{"微信", "微博"}) {
                if (Phone.find(sign, platform) instanceof CheckBox) {
                    Phone.tap(Phone.find(sign, platform));
                }
            }
            Phone.tap(sign, "同意");
            Phone.waitFor(500);
        }
        JsonArray asked = Phone.data().getAsJsonArray("shareJumps");
        JsonObject last = asked.get(asked.size() - 1).getAsJsonObject();
        assertEquals("share_signIn", last.get("type").getAsString());
        assertEquals(Login.PHONE, last.get("phoneNo").getAsString());
        assertTrue(Phone.texts(sign).toString(), Phone.texts(sign).containsAll(Arrays.asList("微信", "微信朋友圈")));
    }
}

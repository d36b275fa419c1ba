package com.calnelia.dcw.video;

import android.app.Activity;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.live.Live;
import com.calnelia.dcw.stubserver.HostServer;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** N12: "我要推广" of the recommend page lists the promoted videos, opens one's detail; the user's wish is kept. */
@RunWith(HostRunner.class)
public class PromotionTest {

    @Test
    public void promotedVideosDetailAndWish() {
        Activity home = Live.home();
        Phone.tap(home, "我要推广");
        Activity promotion = Phone.next(5000);
        Phone.waitFor(1000);
        System.out.println("== " + Phone.describe(promotion));
        List<String> texts = Phone.texts(promotion);
        assertTrue(texts.toString(), texts.contains("推广") && texts.contains("清晨采茶") && !texts.contains("稻田收割"));

        Phone.tap(promotion, "详情");
        Activity detail = Phone.next(5000);
        System.out.println("== " + Phone.describe(detail));
        assertTrue(Phone.texts(detail).contains("清晨采茶"));

        Login.asSeededUser();
        Phone.tap(Phone.find(promotion, R.id.tv_shoot));
        Phone.waitFor(1000);
        assertNotNull(Phone.find(promotion, "我知道了"));
        assertEquals(1, HostServer.get().state.list("wantVideoRecords").size());
        assertEquals(Login.PHONE, HostServer.get().state.list("wantVideoRecords").get(0).getAsJsonObject().get("userPhone").getAsString());
    }
}

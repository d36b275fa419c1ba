package com.calnelia.dcw.fresh;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.stubserver.HostServer;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * F9: the fresh month card's page (opened by its route, as the fresh Mine and the fresh home page
 * open it): the cards on sale, and the free trial card taken.
 */
@RunWith(HostRunner.class)
public class FreshMonthCardTest {
    @Test
    public void trialCardTaken() {
        Activity home = Fresh.store();
        ARouter.getInstance().build("/fresh/home/month/FreshMonthCardActivity").navigation();
        Activity card = Fresh.next(home, 5000);
        assertTrue(Phone.describe(card), Fresh.until(() -> Phone.texts(card).containsAll(java.util.Arrays.asList("体验卡", "月卡", "季卡")), 5000));

        Phone.tap(card, "免费体验");
        assertTrue(Phone.describe(card), Fresh.until(() -> Phone.texts(card).contains("欢迎领取DC体验卡服务"), 5000));
        JsonArray mine = HostServer.get().state.filter(HostServer.get().state.list("freshMemberCards"), "userPhone", Login.PHONE);
        assertEquals(1, mine.size());
        assertEquals("WEEK_CARD", mine.get(0).getAsJsonObject().get("type").getAsString());
    }
}

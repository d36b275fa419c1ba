package com.calnelia.dcw.mine;

import android.app.Activity;

import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.stubserver.HostServer;
import com.calnelia.dcw.stubserver.State;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** O1: Mine's message bell: the unread count, the system messages, a message's jump, "一键已读". */
@RunWith(HostRunner.class)
public class MessageCenterTest {

    @Test
    public void readsSystemMessages() {
        Activity home = Mine.mine();
        Phone.tap(home, "消息");
        Activity center = Phone.next(5000);
        Phone.until(() -> Phone.texts(center).contains("2"), 3000);
        System.out.println("== " + Phone.describe(center));
        // Two of the user's three seeded messages are unread.
        assertTrue(Phone.texts(center).toString(), Phone.texts(center).contains("2"));

        Phone.tap(center, "系统消息");
        Activity list = Phone.next(5000);
        Phone.until(() -> Phone.find(list, "[未读] 端午活动开始啦") != null, 3000);
        System.out.println("== " + Phone.describe(list));
        // The message jumps to its web page and is marked read.
        Phone.tap(list, "[未读] 端午活动开始啦");
        Activity web = Phone.next(5000);
        assertEquals("WebActivity", web.getClass().getSimpleName());
        State state = HostServer.get().state;
        assertTrue(state.find("messages", "id", "m3").get("isRead").getAsBoolean());

        Phone.tap(list, "一键已读");
        Phone.until(() -> Phone.find(list, "订单已发货") != null, 3000);
        System.out.println("== " + Phone.describe(list));
        assertTrue(Phone.texts(list).toString(), Phone.texts(list).contains("订单已发货"));
        // Each message shows its date.
        for (long date : new long[]{1590500000000L, 1590000000000L}) {
            String shown = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(date));
            assertTrue(shown + " on " + Phone.describe(list), Phone.shows(list, shown));
        }
        JsonObject first = state.find("messages", "id", "m1");
        assertTrue(first.get("isRead").getAsBoolean());
    }

    /** A system message whose date comes as a date-time text, as in the server's sample, is listed with that date. */
    @Test
    public void listsAMessageWithATextDate() {
        HostServer.get().state.find("messages", "id", "m3").addProperty("date", "2020-06-20 09:30:00");
        Activity home = Mine.mine();
        Phone.tap(home, "消息");
        Activity center = Phone.next(5000);
        Phone.tap(center, "系统消息");
        Activity list = Phone.next(5000);
        assertTrue(Phone.describe(list), Phone.until(() -> Phone.shows(list, "2020-06-20 09:30:00"), 5000)
                && Phone.shows(list, "[未读] 端午活动开始啦"));
    }
}

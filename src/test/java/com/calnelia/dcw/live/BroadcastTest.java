package com.calnelia.dcw.live;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.host.ShadowTIMManager;
import com.calnelia.dcw.host.ShadowTXLivePusher;
import com.calnelia.dcw.stubserver.HostServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * M6: the anchor goes on air from the anchor center: a cover from the album, a title, the live
 * started at the stand-in, the camera pushed and the room's socket open; ending it closes the live
 * and its socket; his next live, in the same room, shows his viewers' lines and sends his reply.
 */
@RunWith(HostRunner.class)
public class BroadcastTest {

    @Test
    public void startLiveThenEndIt() throws Exception {
        Activity home = Live.home();
        Login.as(Live.ANCHOR_PHONE, Live.ANCHOR_PASSWORD);
        Activity center = Live.anchorCenter(home);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity anchor = onAir(center, "果园开播：脐橙现摘");
        System.out.println("== " + Phone.describe(anchor));
        JsonObject live = null;
        for (JsonElement e : HostServer.get().state.list("lives")) {
            if (e.getAsJsonObject().getAsJsonObject("liveRecordDTO").get("title").getAsString().equals("果园开播：脐橙现摘")) {
                live = e.getAsJsonObject().getAsJsonObject("liveRecordDTO");
            }
        }
        assertTrue(live != null && live.get("status").getAsString().equals("LIVE"));
        assertTrue(live.toString(), live.get("headImg").getAsString().contains("img/upload/"));
        assertEquals(socket(true).get("liveRecordId").getAsString(), live.get("recordId").getAsString());
        assertEquals(HostServer.get().url().replace("http", "rtmp") + "live/s_an1", ShadowTXLivePusher.pushing());
        assertTrue(Phone.texts(anchor).contains("李大田"));
        // His name and the 观看 count are light on his dark page.
        assertTrue(light(Phone.find(anchor, R.id.live_name)) && light(Phone.find(anchor, R.id.live_audience_numb)));
        // A viewer enters the room (s_an1, the anchor's stream): the entry banner tells it.
        ShadowTIMManager.send("s_an1", "13800000009",
                "{\"userName\":\"小王\",\"userAvatar\":\"\",\"level\":\"1\",\"levelName\":\"农户\",\"cmd\":\"9\",\"msg\":\"小王进入房间了\"}");
        assertTrue(Phone.describe(anchor), Live.banner(anchor, "小王进入房间了"));

        // Ending the live
        anchor.onBackPressed();
        assertTrue(Phone.shows(anchor, "确认"));
        Phone.tap(anchor, "确认");
        JsonObject ended = live;
        assertTrue(Phone.until(() -> socket(false) != null && socket(true) == null && "END".equals(ended.get("status").getAsString()), 5000));
        System.out.println("== " + Phone.describe(anchor));
        assertNull(ShadowTXLivePusher.pushing());
        assertTrue(Phone.texts(anchor).contains("进入心动主播"));
        // Each figure of the live is named beside it.
        assertTrue(Phone.texts(anchor).toString(), Phone.texts(anchor).containsAll(java.util.Arrays.asList("直播时长", "观看人数", "新增粉丝", "喜爱人数")));

        // His second live, in the room of his first: two viewers' lines show on his page and his reply reaches them.
        Phone.tap(anchor, "进入心动主播");
        Activity again = onAir(Phone.next(5000), "果园开播：蜜柚");
        ShadowTIMManager.send("s_an1", "13800000009", "{\"userName\":\"小王\",\"cmd\":\"1\",\"msg\":\"蜜柚甜吗\"}");
        ShadowTIMManager.send("s_an1", "13800000010", "{\"userName\":\"小张\",\"cmd\":\"1\",\"msg\":\"几点发货\"}");
        assertTrue(Phone.describe(again), Phone.until(() -> Phone.texts(again).toString().contains("蜜柚甜吗")
                && Phone.texts(again).toString().contains("几点发货"), 5000));
        Phone.tap(again, "和粉丝聊几句吧~");
        ((EditText) Phone.find(again, R.id.et_input_message)).setText("甜，今天发货");
        Phone.tap(again, "发送");
        assertTrue(ShadowTIMManager.messages("s_an1").toString(), Phone.until(() -> ShadowTIMManager.messages("s_an1").stream()
                .anyMatch(m -> m.sender.equals(Live.ANCHOR_PHONE) && m.data.contains("甜，今天发货")), 5000));
    }

    /** From the anchor center: a cover from the album, the title, the live started, pushed and its socket open. */
    private static Activity onAir(Activity center, String title) throws Exception {
        Phone.tap(Phone.find(center, R.id.goto_live));
        Activity anchor = Phone.next(5000);
        System.out.println("== " + Phone.describe(anchor));

        // A cover from the album
        Activity chooser = Live.pickFromAlbum(Phone.find(anchor, "更换封面"));
        // The sheet slides out before it closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(Phone.until(chooser::isFinishing, 5000));
        shadowOf(anchor).receiveResult(chooser.getIntent(), shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        Phone.waitFor(1000);

        ((EditText) anchor.findViewById(R.id.edt_live_title)).setText(title);
        Phone.tap(anchor, "我已阅读并同意");
        Phone.tap(anchor, "开始直播");
        // A countdown of three seconds, then the push and the room's socket.
        assertTrue(Phone.describe(anchor), Phone.until(() -> ShadowTXLivePusher.pushing() != null && socket(true) != null, 10000));
        return anchor;
    }

    private static boolean light(View text) {
        return Color.luminance(((TextView) text).getCurrentTextColor()) > 0.7f;
    }

    /** The stand-in's record of an anchor socket open (or closed), or null. */
    private static JsonObject socket(boolean open) {
        synchronized (HostServer.get().state) {
            for (JsonElement e : HostServer.get().state.list("liveSockets")) {
                if (e.getAsJsonObject().get("open").getAsBoolean() == open) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }
}

package com.calnelia.dcw.video;

import android.app.Activity;
import android.os.Looper;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.live.Live;
import com.calnelia.dcw.stubserver.HostServer;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** N1: the 视频 page of home tab 0 lists the stand-in's short videos; a video watched is recorded as a play. */
@RunWith(HostRunner.class)
public class VideoFeedTest {

    @Test
    public void feedListsVideosAndRecordsAPlay() {
        Video.lengths(15);
        Activity home = Live.home();
        Login.asSeededUser();
        Live.page(home, 1);
        System.out.println("== " + Phone.describe(home));

        Phone.tap(home, "10");
        Activity player = Phone.next(5000);
        System.out.println("== " + Phone.describe(player));
        assertEquals("ShortVideoPlayActivity", player.getClass().getSimpleName());
        // Nothing was published: no upload's progress over the video.
        assertNull(Phone.find(player, R.id.pb_upload_progress));
        // 3 s of play: the wall clock and the player's clock pass together, as on a device.
        for (int i = 0; i < 3; i++) {
            Phone.waitFor(1000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        Video.leave(player);
        Phone.waitFor(1000);
        JsonArray plays = HostServer.get().state.list("videoPlays");
        System.out.println("== plays " + plays);
        assertEquals(1, plays.size());
        assertEquals("v1", plays.get(0).getAsJsonObject().get("videoId").getAsString());
        assertEquals("101", HostServer.get().state.find("videos", "id", "v1").get("browse").getAsString());
    }
}

package com.calnelia.dcw.video;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Parcel;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.live.Live;
import com.calnelia.dcw.stubserver.HostServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.robolectric.Shadows.shadowOf;

/** The videos of the stand-in as the phone's media reader sees them. */
public final class Video {
    private Video() {
    }

    /** From the home screen, logged in: the 视频 page's own avatar button opens the user's video center. */
    static Activity myCenter(Activity home) {
        Live.page(home, 1);
        Phone.tap(Phone.find(home, R.id.fab_person_center));
        Activity center = Phone.next(5000);
        Phone.waitFor(1000);
        return center;
    }

    /** From the launcher, logged in as the seeded user: the 视频 page's video of the play count shown, in the full-screen player. */
    static Activity player(String plays) {
        lengths(15);
        Activity home = Live.home();
        Login.asSeededUser();
        Live.page(home, 1);
        Phone.tap(home, plays);
        Activity player = parcelled(5000);
        Phone.waitFor(1000);
        return player;
    }

    /**
     * The player's 分享 › 微信好友, the share services agreed to: the share the stand-in answered, "type businessId
     * title" (the share then ends: no WeChat on this phone), or the toast when it answered none.
     */
    public static String share(Activity player) {
        org.robolectric.shadows.ShadowToast.reset();
        JsonArray asked = HostServer.get().state.list("shareJumps");
        int before = asked.size();
        java.util.function.BooleanSupplier done = () -> asked.size() > before || org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null;
        Phone.tap(Phone.find(player, R.id.ll_share));
        Phone.tap(Phone.find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "微信好友"));
        for (int i = 0; i < 3 && Phone.until(() -> done.getAsBoolean() || Phone.find(player, "同意") != null, 5000) && !done.getAsBoolean(); i++) {
            if (Phone.find(player, "微信") instanceof android.widget.CheckBox) {
                Phone.tap(Phone.find(player, "微信"));
            }
            Phone.tap(player, "同意");
        }
        if (!Phone.until(() -> asked.size() > before, 3000)) {
            return Phone.toast();
        }
        JsonObject last = asked.get(asked.size() - 1).getAsJsonObject();
        return last.get("type").getAsString() + " " + last.get("businessId").getAsString() + " " + last.get("title").getAsString();
    }

    /** The next screen the app opens, its extras passed as a device passes them: through a parcel (copies of the grid's videos). */
    public static Activity parcelled(long ms) {
        Intent[] started = new Intent[1];
        Phone.until(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, ms);
        Parcel parcel = Parcel.obtain();
        started[0].writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return Phone.open(copy);
    }

    /** The user goes back from a screen: it closes, and the system pauses and stops it. */
    public static void leave(Activity screen) {
        screen.onBackPressed();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(screen);
        Phone.waitFor(300);
    }

    /** Each seeded video's file is seconds long (what the device would read from the file's header). */
    static void lengths(int seconds) {
        for (JsonElement e : HostServer.get().state.list("videos")) {
            String url = e.getAsJsonObject().get("addressUrl").getAsString().replace("{base}", HostServer.get().url());
            ShadowMediaMetadataRetriever.addMetadata(url, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(seconds * 1000));
        }
    }

    /** The video was published with the music (as the publish page sends it); the music's file plays on the phone. */
    static void withMusic(String videoId, String musicId) {
        JsonObject music = HostServer.get().state.find("musics", "id", musicId);
        JsonObject relation = new JsonObject();
        relation.addProperty("musicId", musicId);
        relation.add("musicName", music.get("musicName"));
        JsonArray list = new JsonArray();
        list.add(relation);
        HostServer.get().state.find("videos", "id", videoId).add("musicRelationList", list);
        String url = music.get("musicUrl").getAsString().replace("{base}", HostServer.get().url());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(url)), new ShadowMediaPlayer.MediaInfo(30000, 0));
    }
}

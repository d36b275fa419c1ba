package com.calnelia.dcw.live;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.stubserver.HostServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** M3: a replay from the live page's list of replays opens and plays; the anchor is followed. */
@RunWith(HostRunner.class)
public class PlaybackTest {

    @Test
    public void replayPlaysAndAnchorIsFollowed() {
        // The recording of r3 is a minute long (what the device reads from the file's header).
        ShadowMediaMetadataRetriever.addMetadata(HostServer.get().url() + "video/live/r3.mp4",
                MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
        Activity home = Live.home();
        Login.as("13800000003", Login.PASSWORD);
        Live.page(home, 2);
        Activity more = Live.open(home, Live.onLivePage(home, "更多"));
        Phone.tap(more, "精彩回放");
        Phone.waitFor(1000);
        Phone.tap(more, "回放：腊味制作");
        Activity playback = Phone.next(5000);
        // 2.5 s of play on the player's clock, with real pauses between its ticks as on a device.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Phone.waitFor(300);
        }
        System.out.println("== " + Phone.describe(playback));
        List<String> texts = Phone.texts(playback);
        assertTrue(texts.toString(), texts.contains("李大田") && texts.contains("00:01:00") && texts.contains("00:00:02"));
        // The play button tells what a tap does: 暂停 while it plays, 播放 once paused.
        ImageView button = (ImageView) Phone.find(playback, R.id.iv_play_btn);
        assertTrue(Phone.reads(button.getBackground(), R.drawable.ph_btn_pause));
        Phone.tap(button);
        assertTrue(Phone.reads(button.getBackground(), R.drawable.ph_btn_play));

        // The goods bag reads 购物袋 before its count, readable on its band, as in the live room.
        android.widget.TextView bag = (android.widget.TextView) Phone.find(playback, R.id.live_goods_numb);
        assertTrue(Phone.reads(bag.getCompoundDrawables()[0], R.drawable.ph_btn_bag) && Live.contrast(bag, bag.getText().toString()) >= 4.5);
        double follow = Live.contrast((android.widget.TextView) Phone.find(playback, R.id.live_follow), "关注");
        assertTrue("关注 contrast " + follow, follow >= 4.5);
        Phone.tap(Phone.find(playback, R.id.live_follow));
        Phone.waitFor(1000);
        assertEquals("关注成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(HostServer.get().state.find("videoUsers", "phoneNo", "13800000003").getAsJsonArray("follows").toString().contains("u2"));

        // 分享: the share picture (the replay's cover and title, its anchor inviting), readable on the replay.
        Phone.tap(Phone.find(playback, R.id.live_share));
        View sheet = Live.sharePoster(playback, "回放：腊味制作", "李大田");
        // A finger brings the whole poster, and the picture's 下载, avatar, count and name, to the screen.
        for (int id : new int[] {R.id.rl_live_share_container, R.id.iv_download_out, R.id.cl_avatar_out, R.id.looke_numb_out, R.id.tv_username_out}) {
            View part = sheet.findViewById(id);
            android.graphics.Rect seen = new android.graphics.Rect();
            assertTrue(part + " " + part.getHeight(), Phone.reveal(part) && part.getGlobalVisibleRect(seen) && seen.height() == part.getHeight());
        }
    }

    /**
     * In a replay's 购物袋, a goods' 立即抢购 reads and takes a finger, and its goods is bought through (as in
     * the live room): the seeded replay's rice, and the two goods of a replay of one's own.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the word's size as drawn
    public void buysFromTheBag() {
        LiveRoomTest.ownAnchor("END", "回放：山货上新");
        Activity home = Live.home();
        Login.asSeededUser();
        Live.page(home, 2);
        LiveRoomTest.buyFromBag(home, replay(home, "回放：腊味制作"), "五常大米", "10kg", "411", "¥109.90");
        LiveRoomTest.buyFromBag(home, replay(home, "回放：山货上新"), "自家板栗", "2.5kg", "491", "¥39.90");
        LiveRoomTest.buyFromBag(home, replay(home, "回放：山货上新"), "自家核桃", "1kg", "492", "¥45.50");
    }

    /** The replay of the title, opened from the live page's 更多 › 精彩回放. */
    private static Activity replay(Activity home, String title) {
        Activity more = Live.open(home, Live.onLivePage(home, "更多"));
        Phone.tap(more, "精彩回放");
        assertTrue(Phone.describe(more), Phone.shows(more, title));
        Phone.tap(more, title);
        return Phone.next(5000);
    }

    /** A replay's 购物袋: one goods' coupons taken, then another's: the second goods' own coupon (大米专享券) is the user's. */
    @Test
    public void couponsAreTakenForTheGoodsOpened() {
        Activity home = Live.home();
        Login.asSeededUser();
        Live.page(home, 2);
        Activity playback = replay(home, "回放：腊味制作");
        Phone.tap(Phone.find(playback, R.id.live_goods_numb));
        assertTrue(Phone.describe(playback), Phone.shows(playback, "土蜂蜜"));
        takeCoupons(playback, "土蜂蜜");
        takeCoupons(playback, "五常大米");
        assertTrue(HostServer.get().state.list("liveReceivedCoupons").toString(), Phone.until(() -> {
            for (com.google.gson.JsonElement e : HostServer.get().state.list("liveReceivedCoupons")) {
                if (e.getAsJsonObject().get("userPhone").getAsString().equals(Login.PHONE) && e.getAsJsonObject().get("couponId").getAsInt() == 22) {
                    return true;
                }
            }
            return false;
        }, 5000));
    }

    /** The goods' coupon button in the bag, then the coupons' receive button, and the answer's toast. */
    private static void takeCoupons(Activity screen, String goods) {
        org.robolectric.shadows.ShadowToast.reset();
        Phone.tap(((View) Phone.find(screen, goods).getParent()).findViewById(R.id.tv_coupon));
        assertTrue(Phone.describe(screen), Phone.until(() -> Phone.find(screen, R.id.receive_coupon) != null, 5000));
        Phone.tap(Phone.find(screen, R.id.receive_coupon));
        assertTrue(Phone.describe(screen), Phone.toast() != null);
    }

    /** The anchor's own replay offers him no 关注: he cannot follow himself. */
    @Test
    public void ownReplayOffersNoFollow() {
        Activity home = Live.home();
        Login.as(Live.ANCHOR_PHONE, Live.ANCHOR_PASSWORD);
        Live.page(home, 2);
        Activity playback = replay(home, "回放：腊味制作");
        assertTrue(Phone.describe(playback), Phone.until(() -> Phone.texts(playback).contains("李大田"), 5000));
        assertTrue(Phone.describe(playback), !playback.findViewById(R.id.live_follow).isShown() && !Phone.texts(playback).contains("关注"));
    }

    /** The overlay allowed, a goods' 立即抢购 in a replay's 购物袋 leaves the replay in a small window, whose close button closes it. */
    @Test
    public void smallWindowClosesByItsButton() {
        Activity home = Live.home();
        Login.asSeededUser();
        Live.page(home, 2);
        Activity playback = replay(home, "回放：腊味制作");
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        Phone.tap(Phone.find(playback, R.id.live_goods_numb));
        assertTrue(Phone.describe(playback), Phone.shows(playback, "五常大米"));
        Phone.tap(((View) Phone.find(playback, "五常大米").getParent()).findViewById(R.id.tv_rush_buy));
        assertTrue(Phone.next(5000) != null);
        View[] close = new View[1];
        assertTrue("no close button on the small window", Phone.until(() -> (close[0] = smallWindowClose()) != null, 5000));
        View window = close[0].getRootView();
        Phone.tap(close[0]);
        assertTrue(Phone.until(() -> !window.isAttachedToWindow(), 5000));
    }

    /** The close button (its picture ic_close) of a small window shown over the screens, or null. */
    private static View smallWindowClose() {
        for (View root : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root instanceof android.view.ViewGroup && root.isShown()) {
                android.view.ViewGroup group = (android.view.ViewGroup) root;
                for (int i = 0; i < group.getChildCount(); i++) {
                    View child = group.getChildAt(i);
                    if (child instanceof ImageView && ((ImageView) child).getDrawable() != null
                            && shadowOf(((ImageView) child).getDrawable()).getCreatedFromResId() == R.mipmap.ic_close) {
                        return child;
                    }
                }
            }
        }
        return null;
    }
}

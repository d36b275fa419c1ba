package com.calnelia.dcw.food;

import android.app.Activity;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.points.Points;
import com.calnelia.dcw.video.Video;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** L1: the food zone (opened by its route, as the home page's links do): its videos; one opens in the player. */
@RunWith(HostRunner.class)
public class FoodVideoTest {

    @Test
    public void videosOpenInThePlayer() {
        Activity zone = Food.open("/food/FoodPrefectureFragment");
        assertTrue(Phone.describe(zone), Phone.shows(zone, "红烧肉家常做法"));
        assertTrue(Phone.shows(zone, "清蒸鲈鱼"));
        // Only the food videos: none of the other videos.
        assertTrue(!Phone.texts(zone).contains("清晨采茶"));
        Activity player = play(zone, "清蒸鲈鱼");
        assertEquals("ShortVideoPlayActivity", player.getClass().getSimpleName());
        assertEquals(1, player.getIntent().getIntExtra("position", -1));
        // Its 分享 › 微信好友 asks the food video's share, named by its title.
        assertEquals("cloud_food_video_share fv2 清蒸鲈鱼", Video.share(player));
        // Its 点赞: the count goes up at the stand-in and on the screen.
        Phone.tap(Phone.find(player, com.calnelia.dcw.R.id.iv_praise));
        assertTrue(Phone.describe(player), Phone.until(() -> Phone.texts(player).contains("65"), 3000));
        assertEquals("65", com.calnelia.dcw.stubserver.HostServer.get().state.find("foodVideos", "id", "fv2").get("likeNum").getAsString());
    }

    /**
     * A food video liked in the player reads 已赞 and the stand-in's
     * count when the zone is opened again, and a tap there takes the like back; the seeded 清蒸鲈鱼 and
     * two food videos of one's own. Each cover fills its slot.
     */
    @Test
    public void aLikedFoodVideoReadsLikedWhenTheZoneOpensAgain() {
        for (String[] own : new String[][]{{"fv8", "凉拌黄瓜", "5"}, {"fv9", "番茄炒蛋", "7"}}) {
            JsonObject v = Points.state().find("foodVideos", "id", "fv1").deepCopy();
            v.addProperty("id", own[0]);
            v.addProperty("title", own[1]);
            v.addProperty("likeNum", own[2]);
            synchronized (Points.state()) {
                Points.state().list("foodVideos").add(v);
            }
        }
        Activity first = Food.open("/food/FoodPrefectureFragment");
        assertTrue(Phone.describe(first), Phone.until(() -> !covers(first).isEmpty(), 3000));
        for (View c : covers(first)) {
            assertTrue(Phone.describe(first), fills((ImageView) c));
        }
        Activity zone = first;
        String[][] videos = {{"fv2", "清蒸鲈鱼", "64"}, {"fv8", "凉拌黄瓜", "5"}, {"fv9", "番茄炒蛋", "7"}};
        for (String[] v : videos) {
            JsonObject video = Points.state().find("foodVideos", "id", v[0]);
            String more = String.valueOf(Integer.parseInt(v[2]) + 1);
            Activity player = play(zone, v[1]);
            Phone.tap(Phone.find(player, R.id.iv_praise));
            assertTrue(video.toString(), Phone.until(() -> video.get("likeNum").getAsString().equals(more), 3000));
            Video.leave(player);
            Video.leave(zone);
            zone = reopen();
            Activity again = play(zone, v[1]);
            ImageView praise = (ImageView) Phone.find(again, R.id.iv_praise);
            assertTrue(v[1] + " reads 已赞", Phone.until(() -> Phone.reads(praise.getDrawable(), R.drawable.ph_btn_liked), 3000));
            assertTrue(v[1] + " reads " + more, Phone.until(() -> Phone.texts(again).contains(more), 3000));
            // A tap takes the like back, at the stand-in and on the screen.
            Phone.tap(praise);
            assertTrue(video.toString(), Phone.until(() -> video.get("likeNum").getAsString().equals(v[2]), 3000));
            assertTrue(v[1] + " reads 点赞 " + v[2], Phone.until(() -> Phone.reads(praise.getDrawable(), R.drawable.ph_btn_like)
                    && Phone.texts(again).contains(v[2]), 3000));
            Video.leave(again);
        }
    }

    /**
     * Taps the video on the zone and starts the player it opens, its extras passed through a parcel as
     * a device passes them (copies of the zone's videos, not the zone's own), once it shows the video.
     */
    private static Activity play(Activity zone, String title) {
        assertTrue(Phone.describe(zone), Phone.until(() -> Phone.find(zone, title) != null, 5000));
        Phone.tap(zone, title);
        Activity player = Video.parcelled(5000);
        assertTrue(Phone.describe(player), Phone.until(() -> Phone.texts(player).contains("#" + title + "#"), 5000));
        return player;
    }

    /** Opens 美食专区 again from the home screen, as its links do. */
    private static Activity reopen() {
        Activity home = Phone.screens().get(Phone.screens().size() - 1);
        ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/food/FoodPrefectureFragment").navigation();
        Activity zone = Points.next(home);
        Phone.until(() -> Phone.shows(zone, "红烧肉家常做法"), 3000);
        return zone;
    }

    /** The covers laid out on the zone. */
    private static java.util.List<View> covers(Activity zone) {
        java.util.List<View> out = new java.util.ArrayList<>();
        android.support.v7.widget.RecyclerView list = zone.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            View c = list.getChildAt(i).findViewById(R.id.iv_pic);
            if (c != null) {
                out.add(c);
            }
        }
        return out;
    }

    /** The cover is as wide as its slot and its picture, as drawn, covers the whole of it. */
    private static boolean fills(ImageView cover) {
        View slot = (View) cover.getParent();
        if (cover.getDrawable() == null || cover.getWidth() != slot.getWidth() || cover.getHeight() != slot.getHeight() || slot.getWidth() < 100) {
            return false;
        }
        RectF drawn = new RectF(cover.getDrawable().getBounds());
        cover.getImageMatrix().mapRect(drawn);
        return drawn.left <= 0 && drawn.top <= 0 && drawn.right >= cover.getWidth() && drawn.bottom >= cover.getHeight();
    }
}

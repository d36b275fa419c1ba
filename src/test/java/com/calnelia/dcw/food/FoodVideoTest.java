package com.calnelia.dcw.food;

import android.app.Activity;

import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.points.Points;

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
        Phone.tap(zone, "清蒸鲈鱼");
        Activity player = Points.next(zone);
        assertEquals("ShortVideoPlayActivity", player.getClass().getSimpleName());
        assertEquals(1, player.getIntent().getIntExtra("position", -1));
        // Its 分享 › 微信好友 asks the food video's share, named by its title.
        assertEquals("cloud_food_video_share fv2 清蒸鲈鱼", com.calnelia.dcw.video.Video.share(player));
        // Its 点赞: the count goes up at the stand-in and on the screen.
        Phone.tap(Phone.find(player, com.calnelia.dcw.R.id.iv_praise));
        assertTrue(Phone.describe(player), Phone.until(() -> Phone.texts(player).contains("65"), 3000));
        assertEquals("65", com.calnelia.dcw.stubserver.HostServer.get().state.find("foodVideos", "id", "fv2").get("likeNum").getAsString());
    }
}

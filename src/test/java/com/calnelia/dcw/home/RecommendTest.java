package com.calnelia.dcw.home;

import android.app.Activity;
import android.widget.ImageView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** C1: the home tab's 推荐 page shows the stand-in's home content; "换一换" brings other videos. */
@RunWith(HostRunner.class)
public class RecommendTest {

    @Test
    public void recommendPageListsHomeContentAndChangesVideos() {
        // 首页轮播一 (201) taken off the page: the carousel shows 首页轮播二 (202) alone.
        com.calnelia.dcw.stubserver.HostServer.get().state.find("banners", "id", "2").addProperty("onPage", "0");
        Activity home = Home.home();
        List<String> texts = Phone.texts(home);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("签到", "美食专区", "VR农场", "特惠专区")));
        // The floating reward icon of the HOMEPAGE act.
        assertTrue(Phone.find(home, R.id.fl_reward) != null);
        assertNotNull(((ImageView) home.findViewById(R.id.iv_reward)).getDrawable());
        assertNull("no second search hint under the tabs", Phone.find(home, R.id.ll_search_top));
        // The camera at the top right reads 录制.
        assertTrue(Phone.reads(((ImageView) Phone.find(home, R.id.camera)).getDrawable(), R.drawable.ph_btn_shoot));
        // A guest's start: the daily quest's load (1020, not logged in) stays silent.
        assertFalse(org.robolectric.shadows.ShadowToast.showedToast("您暂未登录,请先登录!"));
        // The carousel's banner fills its card; a tap on it opens its own goods.
        android.view.View card = Phone.find(home, R.id.banner_container);
        assertTrue(card.findViewById(R.id.banner).getHeight() == card.getHeight() && card.getHeight() > 0);
        Phone.tap(card);
        assertEquals("202", Phone.next(5000).getIntent().getStringExtra("buyMainId"));

        // Down to the short videos: the home page's first batch.
        for (String video : new String[]{"乡村短视频", "清晨采茶", "稻田收割"}) {
            assertTrue(video + " on " + Phone.describe(home), Phone.shows(home, video));
        }

        Phone.tap(home, "换一换");
        Phone.waitFor(1000);
        texts = Phone.texts(home);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("溪边捕鱼", "腊肉熏制")));
        assertFalse(texts.toString(), texts.contains("清晨采茶"));
    }

    /** The carousel left out of the page (its sort "0"): the tools, below it otherwise, come first. */
    @Test
    public void pageWithoutCarouselShowsItsTools() {
        com.calnelia.dcw.stubserver.HostServer.get().state.object("homePage").getAsJsonObject("bannerDict").addProperty("sort", "0");
        Activity home = Home.home();
        assertTrue(Phone.describe(home), Phone.until(() -> Phone.texts(home).containsAll(Arrays.asList("签到", "VR农场", "乡村短视频")), 5000));
        assertNull(Phone.find(home, R.id.banner_container));
    }

    /** A crowd project's target reads in 万 with its fraction (125000 → 12.5万); a tool sent without a type does nothing when tapped. */
    @Test
    public void projectTargetAndUntypedTool() {
        com.google.gson.JsonObject page = com.calnelia.dcw.stubserver.HostServer.get().state.object("homePage");
        page.add("appProjectDict", com.google.gson.JsonParser.parseString("{\"sort\": \"4\", \"title\": \"精选农场\", \"financingList\": [{\"projectId\": 501,"
                + " \"projectName\": \"五常稻田认养\", \"borrowAmount\": 125000, \"nowAmount\": 36000, \"annualRate\": 8.0, \"deadline\": 12}]}"));
        page.getAsJsonObject("toolButtonDict").getAsJsonArray("toolButtonDTOList").get(2).getAsJsonObject().remove("type");
        Activity home = Home.home();
        Phone.tap(home, "VR农场");
        // No screen is asked for (one asked for is started only by Phone.next, so Phone.screens would not show it).
        assertNull(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertTrue(Phone.describe(home), Phone.shows(home, "VR农场"));
        assertTrue(Phone.describe(home), Phone.shows(home, "五常稻田认养") && Phone.shows(home, "12.5万"));
    }
}

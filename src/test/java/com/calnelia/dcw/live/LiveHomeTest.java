package com.calnelia.dcw.live;

import android.app.Activity;

import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** M1: the live page of home tab 0 lists the stand-in's lives and its notices' start times; "更多" opens the paged list of lives on air. */
@RunWith(HostRunner.class)
public class LiveHomeTest {

    @Test
    public void liveHomeListsLivesAndMoreListsThoseOnAir() {
        Activity home = Live.page(Live.home(), 2);
        List<String> texts = Phone.texts(home);
        System.out.println("== " + Phone.describe(home));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("热门直播", "果园直播：现摘脐橙", "李大田")));
        // The two notices' cards read their start times as 更多's list does (the stand-in's ms, formatted).
        assertTrue(Phone.describe(home), Phone.shows(home, "06月02日 20:00开始") && Phone.shows(home, "01月05日 10:00开始"));

        Activity more = Live.open(home, Live.onLivePage(home, "更多"));
        System.out.println("== " + Phone.describe(more));
        texts = Phone.texts(more);
        assertTrue(texts.toString(), texts.contains("果园直播：现摘脐橙"));
        assertFalse(texts.toString(), texts.contains("明晚八点：高山土蜂蜜"));
    }

    /** A live banner on the page after the seed's off-page one (直播推荐): a tap opens its own goods. */
    @Test
    public void shownLiveBannerOpensItsOwnAction() {
        com.google.gson.JsonObject shown = com.calnelia.dcw.stubserver.HostServer.get().state.find("banners", "id", "6").deepCopy();
        shown.addProperty("id", "6a");
        shown.addProperty("type", "GOOD");
        shown.addProperty("goodId", "203");
        shown.addProperty("onPage", "1");
        com.calnelia.dcw.stubserver.HostServer.get().state.list("banners").add(shown);
        Activity home = Live.page(Live.home(), 2);
        android.view.ViewGroup pages = (android.view.ViewGroup) ((android.view.ViewGroup) Phone.find(home, com.calnelia.dcw.R.id.live_banner)).getChildAt(0);
        assertTrue(Phone.until(() -> pages.getChildCount() > 0, 5000));
        Activity opened = Live.open(home, pages.getChildAt(0));
        assertTrue(Phone.describe(home), opened != null);
        org.junit.Assert.assertEquals("203", opened.getIntent().getStringExtra("buyMainId"));
    }
}

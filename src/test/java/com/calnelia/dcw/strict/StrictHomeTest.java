package com.calnelia.dcw.strict;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.stubserver.HostServer;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** D1: the strict-selection home with its tabs and its banner. */
@RunWith(HostRunner.class)
public class StrictHomeTest {

    /** The tabs from the stand-in: the first shows its zones, the activity tab its page, the category tab its categories. */
    @Test
    public void showsTabs() {
        Activity home = Strict.shop();
        Phone.waitFor(1500);
        List<String> texts = Phone.texts(home);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("精选", "活动", "分类")));
        assertTrue(texts.toString(), Phone.shows(home, "五常大米"));
        // The card under the 秒杀 row: its picture fills it.
        View card = Phone.find(home, R.id.card_container);
        android.graphics.Rect at = new android.graphics.Rect(), pic = new android.graphics.Rect();
        card.getGlobalVisibleRect(at);
        ((View) card.getParent()).findViewById(R.id.iv_publicize).getGlobalVisibleRect(pic);
        assertEquals(at, pic);
        // Of the three banners 土蜂蜜's and 小地主认养's are on the page, turning every 2 s: tapping 土蜂蜜's image, shown, opens its goods.
        android.support.v4.view.ViewPager pages = (android.support.v4.view.ViewPager) ((ViewGroup) Phone.find(home, R.id.banner)).getChildAt(0);
        for (int i = 0; i < 10 && pages.getCurrentItem() != 0; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        }
        Phone.tap(clickable(Phone.find(home, R.id.banner)));
        assertEquals("202", Phone.next(5000).getIntent().getStringExtra("buyMainId"));
        // The 分类 popup lists the tabs: picking 活动 there shows its page.
        Phone.tap(Phone.find(home, R.id.iv_sort));
        Phone.tap(Phone.find(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "活动"));
        Phone.waitFor(1000);
        // The page's area is on screen; the host's WebView renders nothing, so it measures itself 0 high.
        WebView page = (WebView) home.findViewById(R.id.webView);
        assertTrue(((View) page.getParent()).getGlobalVisibleRect(new android.graphics.Rect()));
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("h5/strict/activity"));
        // Its load, as the engine reports it, fills a bar across the tab.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 40);
        Phone.progress(((View) page.getParent().getParent()).findViewById(R.id.progressBar), 40);
        Phone.tap(home, "分类");
        Phone.waitFor(1500);
        texts = Phone.texts(home);
        assertTrue(texts.toString(), texts.contains("粮油米面") && texts.contains("五常大米"));
    }

    /** Three activity banners, in the seed's layout (ONE): one tall card beside two, each picture filling its card. */
    @Test
    public void threeActivityBanners() {
        for (String id : new String[] {"10b", "10c"}) {
            com.google.gson.JsonObject own = HostServer.get().state.find("banners", "id", "10").deepCopy();
            own.addProperty("id", id);
            HostServer.get().state.list("banners").add(own);
        }
        Activity home = Strict.shop();
        android.widget.ImageView big = (android.widget.ImageView) Phone.find(home, R.id.iv_style2_big);
        android.widget.ImageView top = (android.widget.ImageView) Phone.find(home, R.id.iv_style2_top);
        android.widget.ImageView bottom = (android.widget.ImageView) Phone.find(home, R.id.iv_style2_bottom);
        assertTrue(Strict.dump(home), Strict.fills(big, 48, 48) && Strict.fills(top, 48, 48) && Strict.fills(bottom, 48, 48)
                && Phone.beside(big, top) && Phone.beside(big, bottom) && Phone.above(top, bottom));
    }

    /** A tab of a type this app does not know is left out, and the others show. */
    @Test
    public void skipsUnknownTab() {
        com.google.gson.JsonObject tab = HostServer.get().state.find("strictTabs", "id", "t2").deepCopy();
        tab.addProperty("id", "t4");
        tab.addProperty("name", "直播");
        tab.addProperty("index", 4);
        tab.addProperty("type", "LIVE");
        HostServer.get().state.list("strictTabs").add(tab);
        Activity home = Strict.shop();
        assertTrue(Phone.describe(home), Phone.shows(home, "五常大米"));
        assertTrue(Phone.describe(home), Phone.texts(home).contains("分类") && !Phone.texts(home).contains("直播"));
    }

    /** 分类, with a first category that has no goods: 查看更多 under 茶饮冲调 adds its next goods there, above 生鲜果蔬. */
    @Test
    public void moreGoodsJoinTheirOwnCategory() {
        for (String id : new String[] {"111", "112"}) {
            HostServer.get().state.find("commodityTypes", "id", id).add("buyMainIds", new com.google.gson.JsonArray());
        }
        com.google.gson.JsonArray tea = HostServer.get().state.find("commodityTypes", "id", "121").getAsJsonArray("buyMainIds");
        for (int id : new int[] {231, 232, 233, 207, 208}) {
            tea.add(id);
        }
        Activity home = Strict.shop();
        Phone.tap(home, "分类");
        assertTrue(Phone.describe(home), Phone.shows(home, "茶饮冲调") && !Phone.texts(home).contains("粮油米面"));
        Phone.tap(home, "查看更多");
        assertTrue(Phone.describe(home), Phone.shows(home, "折扣腊肉"));
        assertTrue(Phone.describe(home), Phone.above(Phone.find(home, "折扣腊肉"), Phone.find(home, "生鲜果蔬")));
    }

    /**
     * Logged out, 精选 keeps its goods however often one leaves 严选 for 我的 and comes back.
     * And it comes back in the first visit's order, read as a finger scrolls it down.
     */
    @Test
    public void keepsGoodsOnReturn() {
        Activity home = Strict.shop();
        android.widget.TabWidget tabs = home.findViewById(android.R.id.tabs);
        assertTrue(Phone.describe(home), Phone.shows(home, "五常大米"));
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) Phone.find(home, R.id.view_pager);
        int pages = pager.getAdapter().getCount();
        List<String> first = settled(home);
        for (int i = 1; i <= 4; i++) {
            Phone.tap(tabs.getChildTabViewAt(tabs.getTabCount() - 1));
            assertTrue(Phone.describe(home), Phone.until(() -> !Phone.texts(home).contains("精选"), 5000));
            Phone.tap(tabs.getChildTabViewAt(1));
            assertTrue("return " + i + ": " + Phone.describe(home), Phone.shows(home, "五常大米"));
            assertEquals("return " + i, first, settled(home));
        }
        // A finger swipes through as many pages as the strip has titles, no untitled ones past the last.
        assertEquals(pages, ((android.support.v4.view.ViewPager) Phone.find(home, R.id.view_pager)).getAdapter().getCount());
    }

    /**
     * The 精选 page as a person reads it once it stops changing (two readings alike): from its top, each text as it
     * first comes into sight while a finger scrolls it down, up to 猜你喜欢's header; then scrolled back to the top.
     */
    private static List<String> settled(Activity home) {
        List<List<String>> reads = new java.util.ArrayList<>();
        Phone.until(() -> reads.add(read(home)) && reads.size() > 1 && reads.get(reads.size() - 1).equals(reads.get(reads.size() - 2)), 10000);
        return reads.get(reads.size() - 1);
    }

    private static List<String> read(Activity home) {
        ViewGroup pager = (ViewGroup) Phone.find(home, R.id.view_pager);
        View list = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getGlobalVisibleRect(new android.graphics.Rect())) {
                list = pager.getChildAt(i).findViewById(R.id.recycler_view);
            }
        }
        List<String> read = new java.util.ArrayList<>();
        boolean end = false;
        do {
            for (String text : Phone.texts(home)) {
                end |= text.equals("猜你喜欢") || text.equals("好农品用心品");
                if (!end && !read.contains(text)) {
                    read.add(text);
                }
            }
        } while (!end && Phone.swipe(list, 0, 1));
        while (Phone.swipe(list, 0, -1)) {
        }
        return read;
    }

    private static View clickable(View view) {
        if (view.hasOnClickListeners() && view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

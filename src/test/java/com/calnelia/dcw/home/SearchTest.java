package com.calnelia.dcw.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.calnelia.dcw.bean.video.ShortVideoDTOEntity;
import com.calnelia.dcw.view.main.point.player.ShortVideoPlayActivity;

import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C2: the app search from the home tab: content by type, then short videos from the 视频 page. */
@RunWith(HostRunner.class)
public class SearchTest {

    @Test
    @SuppressWarnings("unchecked")
    public void wordFindsContentAndShortVideos() {
        Activity home = Home.home();
        // The search bar's hint reads on its field.
        android.widget.ImageView field = home.findViewById(R.id.iv_bg_search);
        assertTrue(Phone.until(() -> field.getBackground() != null, 5000));
        double contrast = Phone.contrast((android.widget.TextView) Phone.find(home, R.id.tv_search), field.getBackground());
        assertTrue("hint contrast " + contrast, contrast >= 4.5);
        Phone.tap(Phone.find(home, R.id.rl_search));
        Activity search = Phone.next(5000);
        assertEquals("SearchActivity", search.getClass().getSimpleName());
        assertTrue(Phone.texts(search).containsAll(Arrays.asList("严选商品", "VR视频", "图文资讯")));

        type(search, "茶");
        Phone.tap(search, "搜索");
        Phone.waitFor(1000);
        // The results run below the fold: a person scrolls through them.
        // Heading, goods, VR and article rows carry no star row (only a farmer's shop has a score).
        for (String found : new String[]{"严选商品", "高山绿茶", "VR视频", "高山茶园VR游", "图文资讯", "春茶采摘正当时"}) {
            assertTrue(found + " on " + Phone.describe(search), Phone.shows(search, found));
            android.view.View row = Phone.find(search, found);
            while (!(row.getParent() instanceof RecyclerView)) {
                row = (android.view.View) row.getParent();
            }
            assertEquals(found, 0, stars(row));
        }
        assertNull(Phone.find(search, "土蜂蜜"));

        Phone.tap(search, "春茶采摘正当时");
        Activity article = Phone.next(5000);
        assertEquals("WebStringActivity", article.getClass().getSimpleName());
        assertEquals("f1", article.getIntent().getStringExtra("id"));

        // The 视频 page's search finds short videos.
        Phone.tap(home, "视频");
        Phone.tap(Phone.find(home, R.id.rl_search));
        Activity videos = Phone.next(5000);
        type(videos, "茶");
        Phone.tap(videos, "搜索");
        Phone.waitFor(1000);
        // A video card shows its likes: 清晨采茶 has 10, 稻田收割 (no 茶) 20.
        RecyclerView found = (RecyclerView) Phone.find(videos, R.id.recycler_view);
        // Each card shows its whole cover, as wide as the card.
        assertEquals(found.getChildAt(0).getWidth(), found.getChildAt(0).findViewById(R.id.iv_picture).getWidth());
        List<String> texts = Phone.texts(videos);
        assertTrue(texts.toString(), texts.contains("10"));
        assertFalse(texts.toString(), texts.contains("20"));
        Phone.tap(found.getChildAt(0));
        Intent player = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShortVideoPlayActivity.class.getName(), player.getComponent().getClassName());
        List<ShortVideoDTOEntity> played = (List<ShortVideoDTOEntity>) player.getSerializableExtra("list");
        assertEquals("清晨采茶", played.get(player.getIntExtra("position", -1)).getTitle());
        // Its clear button reads 清除 and empties the field.
        clear(videos);
        assertEquals("", ((EditText) videos.findViewById(R.id.query)).getText().toString());
        back(videos);
    }

    /** The mistake the search checks for: an empty word sends nothing. */
    @Test
    public void emptyWordIsRefused() {
        Activity home = Home.home();
        Phone.tap(Phone.find(home, R.id.rl_search));
        Activity search = Phone.next(5000);
        type(search, "茶");
        clear(search);
        Phone.tap(search, "搜索");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertFalse(Phone.texts(search).contains("高山绿茶"));
        back(search);
    }

    /** The star rows shown in a view. */
    private static int stars(android.view.View view) {
        int stars = view instanceof android.widget.RatingBar && view.isShown() ? 1 : 0;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            stars += stars(((android.view.ViewGroup) view).getChildAt(i));
        }
        return stars;
    }

    /** Taps the search's 返回, once it reads 返回: the search closes. */
    static void back(Activity screen) {
        android.widget.ImageView back = (android.widget.ImageView) Phone.find(screen, R.id.search_back);
        assertTrue(Phone.describe(screen), back != null && Phone.reads(back.getDrawable(), R.drawable.ph_btn_back));
        Phone.tap(back);
        assertTrue(Phone.until(screen::isFinishing, 5000));
    }

    /** Taps the search field's clear button, once it reads 清除. */
    static void clear(Activity screen) {
        android.widget.ImageButton clear = (android.widget.ImageButton) Phone.find(screen, R.id.search_clear);
        assertTrue(Phone.reads(clear.getDrawable(), R.drawable.ph_btn_clear));
        Phone.tap(clear);
    }

    /** Taps the search field (it takes the focus, as on a device) and types the word. */
    static void type(Activity screen, String word) {
        EditText query = (EditText) Phone.find(screen, R.id.query);
        query.requestFocus();
        // Robolectric's activity reports its focused view only when told.
        org.robolectric.Shadows.shadowOf(screen).setCurrentFocus(query);
        query.setText(word);
    }
}

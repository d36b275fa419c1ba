package com.calnelia.dcw.live;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.crowd.Crowd;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.stubserver.HostServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** M4: search an anchor from the live page, open the anchor's page and follow; the anchor joins the follow list; an anchor's replays. */
@RunWith(HostRunner.class)
public class AnchorTest {

    @Test
    public void searchAnchorOpenPageAndFollow() {
        Activity home = Live.home();
        Login.asSeededUser();
        Live.page(home, 2);
        Phone.tap(Phone.find(home, R.id.rl_search));
        Activity search = Phone.next(5000);
        EditText query = search.findViewById(R.id.query);
        // The user taps the field: it takes the window's focus.
        query.requestFocus();
        shadowOf(search).setCurrentFocus(query);
        query.setText("王");
        Phone.tap(search, "搜索");
        Phone.waitFor(1000);
        System.out.println("== " + Phone.describe(search));
        Phone.tap(search, "王阿姨");

        Activity page = Phone.next(5000);
        Phone.waitFor(1000);
        System.out.println("== " + Phone.describe(page));
        List<String> texts = Phone.texts(page);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("王阿姨", "粉丝 0", "关注")));
        // Its back reads 返回, at the top, above the anchor's name.
        ImageView back = (ImageView) Phone.find(page, R.id.tv_back);
        assertTrue(Phone.reads(back.getDrawable(), R.drawable.ph_btn_back) && Phone.above(back, Phone.find(page, "王阿姨")));
        double follow = Live.contrast((android.widget.TextView) Phone.find(page, "关注"), "关注");
        assertTrue("关注 contrast " + follow, follow >= 4.5);
        Phone.tap(page, "关注");
        Phone.waitFor(1000);
        assertEquals("关注成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(Phone.texts(page).contains("已关注"));
        double followed = Phone.contrast((android.widget.TextView) Phone.find(page, "已关注"), null);
        assertTrue("已关注 contrast " + followed, followed >= 4.5);
        JsonArray follows = HostServer.get().state.find("users", "phoneNo", Login.PHONE).getAsJsonArray("followAnchors");
        assertTrue(follows.toString(), follows.contains(new JsonPrimitive("an2")));
        Phone.tap(back);
        assertTrue(page.isFinishing());

        // An anchor with a replay: its card tells the viewers, the goods and the start time.
        query.setText("李");
        Phone.tap(search, "搜索");
        assertTrue(Phone.describe(search), Phone.shows(search, "李大田"));
        Phone.tap(search, "李大田");
        Activity replays = Phone.next(5000);
        assertTrue(Phone.describe(replays), Phone.shows(replays, "回放：腊味制作"));
        assertTrue(Phone.describe(replays), Phone.shows(replays, "560 人在观看 | 2个商品"));
        // Its notice's card reads its countdown as a time on one line, its days to its seconds.
        android.view.View day = Crowd.inRow(replays, "周末直播：脐橙采摘", R.id.tv_day);
        assertTrue(Phone.describe(replays), Phone.reveal(day));
        String countdown = Crowd.read((android.view.View) day.getParent());
        assertTrue(countdown, countdown.matches("\\d+天\\d+:\\d+:\\d+") && Phone.beside(day, Crowd.inRow(replays, "周末直播：脐橙采摘", R.id.tv_second)));
    }
}

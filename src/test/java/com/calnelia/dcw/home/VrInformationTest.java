package com.calnelia.dcw.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.framework.http.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** C3: the VR card and the VR list (home tool "VR农场") open a VR page; the headline's 更多 opens the information list, which opens an article. */
@RunWith(HostRunner.class)
public class VrInformationTest {

    @Test
    public void vrListOpensVrPageAndInformationOpensArticle() {
        Activity home = Home.home();
        Phone.tap(home, "VR农场");
        Activity vrList = Phone.next(5000);
        Phone.until(() -> Phone.find(vrList, "高山茶园VR游") != null, 5000);
        List<String> texts = Phone.texts(vrList);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("高山茶园VR游", "赣南果园VR游", "蜂场VR游")));
        Phone.tap(vrList, "赣南果园VR游");
        Activity vr = Phone.next(5000);
        assertEquals("WebActivity", vr.getClass().getSimpleName());
        assertEquals(AppConfig.HttpUrlConfig.server_url + "page/vr/vrDetail?id=2", vr.getIntent().getStringExtra("url"));

        // The headline section's "更多" (the row's tv_source; the video section has a 更多 of its own)
        // opens the information list; an article opens as text.
        assertTrue(Phone.describe(home), Phone.shows(home, "春茶采摘正当时"));
        View more = Phone.find(home, R.id.tv_source);
        // Brought up from below, it stands at the screen's foot under the page's floating record
        // button; a finger draws the page up further before the tap.
        View page = more;
        while (!(page instanceof RecyclerView)) {
            page = (View) page.getParent();
        }
        Phone.swipe(page, 0, 1);
        Phone.tap(more);
        Activity information = Phone.next(5000);
        Phone.until(() -> Phone.find(information, "春茶采摘正当时") != null, 5000);
        texts = Phone.texts(information);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("春茶采摘正当时", "脐橙种植的三个要点", "稻田养鱼增收记")));
        Phone.tap(information, "脐橙种植的三个要点");
        Activity article = Phone.next(5000);
        assertEquals("WebStringActivity", article.getClass().getSimpleName());
        assertEquals("f2", article.getIntent().getStringExtra("id"));
        assertEquals("<p>选苗、施肥、修剪，一个都不能少。</p>", article.getIntent().getStringExtra("html"));
        assertTrue(Phone.texts(article).contains("脐橙种植的三个要点"));

        // The recommend page's VR card: its picture and title open the VR page.
        Phone.tap(home, "黑猪牧场VR游");
        Activity card = Phone.next(5000);
        assertEquals("WebActivity", card.getClass().getSimpleName());
        assertEquals(AppConfig.HttpUrlConfig.server_url + "page/vr/vrDetail?id=4", card.getIntent().getStringExtra("url"));
    }
}

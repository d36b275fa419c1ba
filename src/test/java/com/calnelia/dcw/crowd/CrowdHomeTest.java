package com.calnelia.dcw.crowd;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.stubserver.HostServer;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** G1: the crowd tab shows its banner, the cloud-buy projects, the classified tabs and the first tab's presale list. */
@RunWith(HostRunner.class)
public class CrowdHomeTest {

    @Test
    public void showsProjectsAndClassifiedTabs() {
        // An off-page banner (one that opens nothing) before the one on the page.
        com.google.gson.JsonObject onPage = HostServer.get().state.find("banners", "id", "5");
        HostServer.get().state.list("banners").add(onPage.deepCopy());
        onPage.addProperty("id", "5a");
        onPage.addProperty("type", "NONE");
        onPage.addProperty("onPage", "0");
        Activity home = Crowd.home();
        assertTrue(Phone.describe(home), Phone.shows(home, "高山茶园预售"));
        // The tab's top row (搜索 and 日历) lies below the status bar.
        assertTrue(Phone.belowStatusBar(Phone.find(home, "搜索")) && Phone.belowStatusBar(Phone.find(home, R.id.iv_calendar)));
        assertNotNull("banner card", Phone.find(home, R.id.cardview));
        // The banner on the page shows its picture; a tap opens its project (秦岭土蜂蜜众筹).
        ViewGroup pages = (ViewGroup) ((ViewGroup) Phone.find(home, R.id.banner)).getChildAt(0);
        assertTrue(Phone.until(() -> pages.getChildCount() > 0 && ((ImageView) pages.getChildAt(0)).getDrawable() != null, 5000));
        Phone.tap(pages.getChildAt(0));
        Activity opened = Crowd.next(home);
        assertTrue(Phone.describe(opened), Phone.shows(opened, "秦岭土蜂蜜众筹"));
        // With no banner left on the page, the card goes once the tab loads again.
        HostServer.get().state.find("banners", "id", "5").addProperty("onPage", "0");
        opened.finish();
        Phone.pullDown(Phone.find(home, R.id.smart_refresh));
        assertTrue(Phone.describe(home), Phone.until(() -> !pages.isShown(), 5000));
        // The cloud-buy projects with their presale numbers: shares, price and the part sold.
        showsRow(home, "赣南脐橙云购", "500份", "¥89.00", "36%");
        showsRow(home, "高山茶园预售", "200份", "¥148.00", "0%");
        // Each figure of a row in its own place, beside the picture.
        assertNull(Crowd.overlap(home, "高山茶园预售", R.id.cardview));
        // Cloud-buy projects (both CLOUD_BUY projects), then the tabs of the types in their order.
        assertTrue(Phone.describe(home), Phone.above(Phone.find(home, "赣南脐橙云购"), Phone.find(home, "果蔬")));
        List<String> texts = Phone.texts(home);
        assertEquals(texts.indexOf("果蔬") + 1, texts.indexOf("畜牧"));
        // The first tab (果蔬): its presales, sold counts from the stand-in's numbers.
        assertTrue(Phone.describe(home), Phone.shows(home, "已售180"));
        assertTrue(Phone.shows(home, "已售0"));
    }

    private static void showsRow(Activity home, String project, String... texts) {
        int[] ids = {R.id.tv_numb, R.id.tv_price, R.id.progress_numb};
        for (int i = 0; i < ids.length; i++) {
            TextView view = (TextView) Crowd.inRow(home, project, ids[i]);
            assertTrue(project, Phone.reveal(view));
            assertEquals(project, texts[i], view.getText().toString());
        }
    }
}

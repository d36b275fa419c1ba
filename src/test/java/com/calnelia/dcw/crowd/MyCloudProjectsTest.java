package com.calnelia.dcw.crowd;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** G6: from the crowd tab, 我的预购 lists the user's cloud-buy projects (each row with its month, day and planned buy-back), the 售卖中 tab those on sale; the calendar (its toolbar on top, its tabs below) shows their buy-back day, a push a presale's detail (its shares and amount reached by scrolling). */
@RunWith(HostRunner.class)
public class MyCloudProjectsTest {

    @Test
    public void listsMyCloudProjectsByStatus() {
        Activity home = Crowd.home();
        Activity mine = Crowd.open(home, "我的预购");
        assertTrue(Phone.describe(mine), Phone.shows(mine, "赣南脐橙云购"));
        assertTrue(Phone.shows(mine, "散养黑猪认养"));
        // ci1's row: the month and day it was bought, the day its project plans to buy it back.
        assertEquals("2025年12月", ((TextView) Crowd.inRow(mine, "赣南脐橙云购", R.id.tv_month)).getText().toString());
        assertEquals("2025-12-05", ((TextView) Crowd.inRow(mine, "赣南脐橙云购", R.id.tv_date)).getText().toString());
        assertEquals("2028-03-01", ((TextView) Crowd.inRow(mine, "赣南脐橙云购", R.id.tv_expect_settlement_time)).getText().toString());
        // The row's texts read on the list's dark ground.
        double contrast = Phone.contrast((TextView) Crowd.inRow(mine, "赣南脐橙云购", R.id.tv_date), null);
        assertTrue("contrast " + contrast, contrast >= 4.5);
        Phone.tap(mine, "售卖中");
        Phone.waitFor(1500);
        assertTrue(Phone.describe(mine), Phone.until(() -> Crowd.page(mine).contains("赣南脐橙云购"), 5000));
        assertFalse(Phone.describe(mine), Crowd.page(mine).contains("散养黑猪认养"));
        mine.finish();
        // The calendar: ci1's project buys back in March 2028 (its plan in crowdTerms).
        Activity calendar = Crowd.open(home, R.id.iv_calendar);
        // Its toolbar's 返回 below the status bar, the tabs under the toolbar, the chosen 小地主 readable.
        android.view.ViewGroup toolbar = calendar.findViewById(R.id.toolbar);
        View back = toolbar.getChildAt(0);
        TextView landlord = (TextView) Phone.find(calendar, "小地主");
        int[] bar = new int[2], tab = new int[2];
        toolbar.getLocationOnScreen(bar);
        landlord.getLocationOnScreen(tab);
        assertTrue(Phone.describe(calendar), back instanceof android.widget.ImageButton && Phone.belowStatusBar(back) && tab[1] >= bar[1] + toolbar.getHeight()
                && !landlord.isEnabled() && Phone.contrast(landlord, null) >= 4.5);
        for (int i = 0; i < 60 && !Phone.texts(calendar).contains("2028年3月"); i++) {
            Phone.tap(Phone.find(calendar, R.id.right));
        }
        assertTrue(Phone.describe(calendar), Phone.shows(calendar, "赣南脐橙云购"));
        assertTrue(Phone.texts(calendar).contains("售卖中"));
        // A push about the presale: its detail (one share of p1 at its presale price 89).
        Activity detail = Crowd.push(calendar, "MESSAGE_CLOUD_BUY_INVEST_DETAIL", "p1");
        assertTrue(Phone.describe(detail), Phone.shows(detail, "¥89.00/份"));
        // No postage paid for it, so none of its lines, nor their 查看.
        assertTrue(Phone.describe(detail), Phone.find(detail, "查看") == null);
        assertTrue(Phone.texts(detail).contains("售卖中"));
        TextView amount = detail.findViewById(R.id.buy_amount);
        assertTrue(Phone.describe(detail), Phone.shows(detail, "预购份数") && Phone.reveal(amount));
        assertEquals("¥89.0", amount.getText().toString());
        // Back on the calendar, its 返回 leaves it.
        detail.finish();
        Phone.tap(back);
        assertTrue(calendar.isFinishing());
    }

    /** A buy record's 合同, its contract served, on a phone with no PDF reader: the phone says to get one. */
    @Test
    public void contractWithNoPdfReaderSaysSo() {
        byte[] pdf = "%PDF-1.4\n%%EOF\n".getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        com.calnelia.dcw.stubserver.HostServer.get().raw.put("contract/ci1.pdf", ex -> {
            ex.sendResponseHeaders(200, pdf.length);
            ex.getResponseBody().write(pdf);
            ex.close();
        });
        for (com.google.gson.JsonElement e : com.calnelia.dcw.stubserver.HostServer.get().state.list("cloudInvests")) {
            e.getAsJsonObject().addProperty("qiniuContractUrl", com.calnelia.dcw.stubserver.HostServer.get().url() + "contract/ci1.pdf");
        }
        Activity detail = Crowd.push(Crowd.home(), "MESSAGE_CLOUD_BUY_INVEST_DETAIL", "p1");
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).checkActivities(true);
        Phone.tap(detail, "合同");
        assertEquals("请先下载一个PDF阅读器", Phone.toast());
        com.calnelia.dcw.stubserver.HostServer.get().raw.remove("contract/ci1.pdf");
    }
}

package com.calnelia.dcw.spell;

import android.app.Activity;
import android.view.View;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.crowd.Crowd;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.strict.Strict;

import org.junit.Test;
import org.junit.runner.RunWith;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Q1: the seckill sessions from the strict home's 秒杀 entry; a reminder set and cancelled. */
@RunWith(HostRunner.class)
public class SeckillTest {

    @Test
    public void showsSessionsAndReminds() {
        Login.asSeededUser();
        Activity home = Strict.shop();
        Strict.entry(home, "秒杀");
        Activity seckill = Phone.next(5000);
        Phone.waitFor(1500);
        assertTrue(Phone.describe(seckill), Phone.shows(seckill, "秒杀东北黑木耳") && Phone.shows(seckill, "秒杀野生核桃") && Phone.shows(seckill, "秒杀小米"));
        // An upcoming goods' countdown to its start reads on one line as a time, colons between its figures.
        readsAsTime(Crowd.inRow(seckill, "秒杀野生核桃", R.id.hour), Crowd.inRow(seckill, "秒杀野生核桃", R.id.second));
        // The goods under way (its record the first seeded) has its bar filled to the share of it sold.
        com.calnelia.dcw.stubserver.State state = com.calnelia.dcw.stubserver.HostServer.get().state;
        com.google.gson.JsonObject sold = state.find("commodities", "buyMainId", state.list("seckills").get(0).getAsJsonObject().get("buyMainId").getAsString());
        int sales = sold.get("sales").getAsInt();
        View bar = Crowd.inRow(seckill, sold.get("commodityName").getAsString(), R.id.progressBar);
        Phone.progress((android.widget.ProgressBar) bar, sales * 100 / (sales + sold.get("stock").getAsInt()));
        assertTrue(bar.getWidth() + " of its row's " + ((View) bar.getParent()).getWidth(), bar.getWidth() * 2 > ((View) bar.getParent()).getWidth());
        // Its buy reads 马上抢, as the goods page's button does while a sale is on, and opens that page.
        android.widget.TextView buy = (android.widget.TextView) Crowd.inRow(seckill, sold.get("commodityName").getAsString(), R.id.buy);
        assertEquals("马上抢", buy.getText().toString());
        // A goods on sale: each part of its price (¥, yuan, fen) reads on what lies behind it.
        Phone.tap(buy);
        Activity goods = Phone.next(5000);
        android.widget.TextView price = goods.findViewById(R.id.now_price);
        assertTrue(Phone.until(() -> price.getText() instanceof android.text.Spanned, 5000) && Phone.find(goods, R.id.now_price) != null);
        android.text.style.TextAppearanceSpan[] digits = ((android.text.Spanned) price.getText()).getSpans(0, price.length(), android.text.style.TextAppearanceSpan.class);
        for (android.text.style.TextAppearanceSpan span : digits) {
            price.setTextColor(span.getTextColor());
            assertTrue(price.getText() + " on " + price.getBackground(), digits.length == 3 && Phone.contrast(price, null) >= 4.5);
        }
        // So does the goods page's countdown to its end.
        readsAsTime(Phone.find(goods, R.id.hour), Phone.find(goods, R.id.second));
        goods.finish();
        // An upcoming goods' page (its record the second seeded) reads the day and hour its session starts, the seconds its record gives from now.
        long ahead = 1000L * Strict.state().getAsJsonArray("seckills").get(1).getAsJsonObject().get("sencond").getAsLong();
        java.text.SimpleDateFormat starts = new java.text.SimpleDateFormat("预计dd日HH时开始");
        String before = starts.format(new java.util.Date(System.currentTimeMillis() + ahead));
        Phone.tap(seckill, "秒杀野生核桃");
        Activity later = Phone.next(5000);
        assertTrue(before + " in " + Phone.describe(later), Phone.shows(later, before) || Phone.shows(later, starts.format(new java.util.Date(System.currentTimeMillis() + ahead))));
        later.finish();
        Phone.tap(Phone.find(seckill, R.id.start_more));
        Activity upcoming = Phone.next(5000);
        Phone.waitFor(1500);
        assertTrue(Strict.dump(upcoming), Phone.find(upcoming, "提醒") != null);
        // 提醒 reads on its button, and so does 取消提醒 below.
        double remind = Phone.contrast((android.widget.TextView) Phone.find(upcoming, "提醒"), null);
        assertTrue("提醒 reads at " + remind, remind >= 4.5);
        Phone.tap(upcoming, "提醒");
        Phone.waitFor(1000);
        assertEquals(1, Strict.state().getAsJsonArray("seckillReminds").size());
        assertTrue(Phone.describe(upcoming), Phone.texts(upcoming).contains("取消提醒"));
        double cancel = Phone.contrast((android.widget.TextView) Phone.find(upcoming, "取消提醒"), null);
        assertTrue("取消提醒 reads at " + cancel, cancel >= 4.5);
        Phone.tap(upcoming, "取消提醒");
        Phone.waitFor(1000);
        assertEquals(0, Strict.state().getAsJsonArray("seckillReminds").size());
        assertTrue(Phone.describe(upcoming), Phone.texts(upcoming).contains("提醒"));
    }

    /** The countdown from this hour to this second, scrolled to as a finger would, reads on one line as a time: its box's shown texts left to right, once it ticks. */
    private static void readsAsTime(View hour, View second) {
        Phone.reveal(second);
        View box = (View) hour.getParent();
        Phone.until(() -> Crowd.read(box).matches("\\d+:\\d+:\\d+"), 5000);
        assertTrue(Crowd.read(box), Phone.beside(hour, second) && Crowd.read(box).matches("\\d+:\\d+:\\d+"));
    }

    /** The mistake the list checks for: asking for a reminder while logged out opens the login screen. */
    @Test
    public void remindNeedsLogin() {
        Activity home = Strict.shop();
        Strict.entry(home, "秒杀");
        Activity seckill = Phone.next(5000);
        Phone.waitFor(1500);
        Phone.tap(seckill, "提醒");
        Activity next = Phone.next(5000);
        assertEquals("NewLoginActivity", next.getClass().getSimpleName());
        assertEquals(0, Strict.state().getAsJsonArray("seckillReminds").size());
    }
}

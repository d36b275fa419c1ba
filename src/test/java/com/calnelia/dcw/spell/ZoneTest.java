package com.calnelia.dcw.spell;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.crowd.Crowd;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.strict.Strict;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Q8: the discount zone and the poverty zone, from the strict home's entries. */
@RunWith(HostRunner.class)
public class ZoneTest {

    /** The discount goods: one on sale now, one that starts later; buying opens the commodity. */
    @Test
    public void discountZone() {
        Activity home = Strict.shop();
        Strict.entry(home, "折扣");
        Activity zone = Phone.next(5000);
        Phone.waitFor(1500);
        List<String> texts = Phone.texts(zone);
        assertTrue(Phone.describe(zone), texts.contains("折扣山茶油") && texts.contains("¥49.90") && texts.contains("马上购"));
        assertFalse(texts.toString(), texts.contains("扶贫高山土豆"));
        // 折扣山茶油 ends within the hour: its row counts down from 00:59.
        View row = (View) Phone.find(zone, "折扣山茶油").getParent();
        TextView hour = row.findViewById(R.id.hour), minute = row.findViewById(R.id.minute);
        assertTrue(Phone.describe(zone), Phone.until(() -> "00".equals(hour.getText().toString()) && "59".equals(minute.getText().toString()), 3000));
        // On one line as a time, colons between its figures (its box's shown texts left to right).
        String time = Crowd.read(row.findViewById(R.id.time_layout));
        assertTrue(time, Phone.beside(hour, row.findViewById(R.id.second)) && time.matches("\\d+:\\d+:\\d+"));
        // Its figures and 马上购 read on their grounds (4.5:1 or more).
        for (TextView words : new TextView[]{hour, minute, row.findViewById(R.id.second), row.findViewById(R.id.to_buy)}) {
            double contrast = Phone.contrast(words, null);
            assertTrue(words.getText() + " contrast " + contrast, contrast >= 4.5);
        }
        Phone.tap(zone, "马上购");
        Activity detail = Phone.next(5000);
        Phone.until(() -> Phone.texts(detail).contains("折扣山茶油"), 5000);
        assertTrue(Phone.describe(detail), Phone.texts(detail).contains("折扣山茶油"));
        assertTrue(Phone.describe(zone), Phone.shows(zone, "折扣腊肉") && Phone.shows(zone, "马上开始"));
    }

    /** The poverty goods, the detail page of one, and its commodity. */
    @Test
    public void povertyZone() {
        Activity home = Strict.shop();
        Strict.entry(home, "扶贫");
        Activity zone = Phone.next(5000);
        Phone.waitFor(1500);
        Phone.tap(Phone.find(zone, R.id.iv_img));
        Activity page = Phone.next(5000);
        Phone.waitFor(1000);
        // The page's load, as the engine reports it, fills a bar across the page.
        android.webkit.WebView web = page.findViewById(R.id.web_view);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        Phone.progress(page.findViewById(R.id.progress_bar), 40);
        Phone.tap(Phone.find(page, R.id.tv_buy));
        Activity detail = Phone.next(5000);
        Phone.until(() -> Phone.texts(detail).contains("扶贫高山土豆"), 5000);
        assertTrue(Phone.describe(detail), Phone.texts(detail).contains("扶贫高山土豆"));
    }
}

package com.calnelia.dcw.fresh;

import android.app.Activity;
import android.widget.TextView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** F3: search the fresh goods: hot words, the results of words typed and the keyboard's search key, and the cart total. */
@RunWith(HostRunner.class)
public class FreshSearchTest {
    @Test
    public void hotWordsResultsAndCartTotal() {
        Activity home = Fresh.store();
        Phone.tap(Phone.find(home, R.id.ll_search));
        Activity search = Fresh.next(home, 5000);
        assertTrue(Phone.describe(search), Fresh.until(() -> Phone.texts(search).contains("土鸡蛋"), 5000));
        // A word typed: its suggestions stand in for the hot words and the history (with its 清空).
        ((android.widget.EditText) search.findViewById(R.id.query)).setText("番茄");
        assertTrue(Phone.describe(search), Fresh.until(() -> Phone.find(search, "有机小番茄") != null, 5000));
        assertTrue(Phone.describe(search), Phone.find(search, "土鸡蛋") == null && Phone.find(search, "清空") == null);

        // A word typed and the keyboard's search key (a suggestion's tap: Fresh.searchResults).
        Phone.search(search, R.id.query, "番茄");
        Activity results = Fresh.next(home, 5000);
        assertTrue(Phone.describe(results), Fresh.until(() -> Phone.texts(results).contains("有机小番茄500g"), 5000));
        assertTrue(!Phone.texts(results).contains("土鸡蛋30枚"));
        // The seeded user's basket: 2 x 有机小番茄 at 9.90.
        TextView total = results.findViewById(R.id.cart_price);
        assertTrue(Fresh.until(() -> total.getText().toString().contains("19.80"), 3000));
        assertEquals("2", ((TextView) results.findViewById(R.id.tv_goods_count)).getText().toString());
        assertTrue(Phone.describe(results), Phone.find(results, "去结算") != null);
        // Another word in the results page's own search field.
        Phone.search(results, R.id.query, "萝卜");
        assertTrue(Phone.describe(results), Fresh.until(() -> Phone.texts(results).contains("红心萝卜500g"), 5000));
        assertTrue(!Phone.texts(results).contains("有机小番茄500g"));
    }
}

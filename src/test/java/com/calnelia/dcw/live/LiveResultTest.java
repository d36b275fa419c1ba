/*
 * Logs in as the anchor and goes from the home screen to the anchor centre, then to the results
 * list, then to one live's order data. It then deletes a record on the results screen. Each screen
 * after a tap is taken with Phone.next. The delete is checked by its toast, by the titles left in
 * the list, and by Live.record for r3.
 */
package com.calnelia.dcw.live;

import android.app.Activity;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** M9: the anchor's results list the ended lives; a live's order data; a record deleted. */
@RunWith(HostRunner.class)
public class LiveResultTest {

    @Test
    public void resultsShowOrderDataAndDeleteARecord() {
        Activity home = Live.home();
        Login.as(Live.ANCHOR_PHONE, Live.ANCHOR_PASSWORD);
        Activity center = Live.anchorCenter(home);
        System.out.println("== " + Phone.describe(center));
        Phone.tap(Phone.find(center, R.id.layout_result));
        Activity results = Phone.next(5000);
        Phone.waitFor(1000);
        System.out.println("== " + Phone.describe(results));
        List<String> texts = Phone.texts(results);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("直播总结", "回放：腊味制作", "回放：冬笋开挖")));

        Phone.tap(Phone.find(results, R.id.result_data));
        Activity data = Phone.next(5000);
        Phone.waitFor(1000);
        System.out.println("== " + Phone.describe(data));
        texts = Phone.texts(data);
        // r3: 3 x 59.90 + 2 x 88.00 sold, 1 x 59.90 returned.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("355.70", "5", "59.90", "1", "五常大米")));
        // Each total is named beside it.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("销售总额", "销售数量", "退货总额", "退货数量")));

        // The delete button is looked up on the results screen itself, not on the data screen
        // opened over it.
        Phone.tap(Phone.find(results, R.id.btn_delete));
        Phone.tap(results, "确定");
        Phone.waitFor(1000);
        assertEquals("刪除成功!", ShadowToast.getTextOfLatestToast());
        texts = Phone.texts(results);
        // 回放：腊味制作 is the replay of r3, so its row going while 回放：冬笋开挖 stays shows one record
        // removed.
        assertTrue(texts.toString(), texts.contains("回放：冬笋开挖") && !texts.contains("回放：腊味制作"));
        assertEquals(null, Live.record("r3"));
    }
}

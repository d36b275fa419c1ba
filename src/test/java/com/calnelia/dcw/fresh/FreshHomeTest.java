package com.calnelia.dcw.fresh;

import android.app.Activity;

import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.fresh.home.FreshHomeSort;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** F1: the fresh home for where the phone is, then the delivery address changed to a saved one: its store's group buys and goods. */
@RunWith(HostRunner.class)
public class FreshHomeTest {
    @Test
    public void homeForMyLocationThenAnotherAddress() {
        Activity home = Fresh.store();
        assertTrue(Phone.describe(home), Fresh.until(() -> Phone.texts(home).contains("有机小番茄 2人团"), 5000));
        assertTrue(Phone.describe(home), Phone.texts(home).contains("文三路"));
        assertTrue(Phone.texts(home).contains("今日特价"));
        // The store's group buys scroll by, each with the phone of the user who opened it.
        assertTrue(Phone.describe(home), Fresh.until(() -> Phone.texts(home).contains("138****0002正在发起拼团"), 8000));

        Phone.tap(Phone.find(home, R.id.ll_address));
        Activity choose = Fresh.next(home, 5000);
        assertTrue(Phone.describe(choose), Fresh.until(() -> Phone.find(choose, "江南大道180号") != null, 5000));
        Phone.tap(choose, "江南大道180号");
        assertEquals(home, Fresh.next(home, 5000));
        // The Binjiang store's group buy replaces the West Lake store's.
        assertTrue(Phone.describe(home), Fresh.until(() -> Phone.texts(home).contains("土鸡蛋 3人团"), 5000));
        assertTrue(Phone.texts(home).contains("江南大道180号"));
        assertTrue(!Phone.texts(home).contains("有机小番茄 2人团"));
        // The index lists hold the Binjiang store's goods (its 有机小番茄 is 滨江店直送).
        assertTrue(Fresh.until(() -> Phone.fragments(home).stream().anyMatch(f -> f instanceof FreshMainChildFragment
                && ((FreshMainChildFragment) f).adapter.getData().stream()
                .anyMatch(g -> "滨江店直送".equals(((FreshHomeSort.RecordListBean) g).slogan))), 5000));
    }
}

package com.calnelia.dcw.home;

import android.app.Activity;

import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.web.Web;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The home's tool 闲余中心 opens the idle centre: its categories, a category's goods, its share and its goods search. */
@RunWith(HostRunner.class)
public class LeisureCenterTest {

    @Test
    public void opensCentreSwitchesCategorySharesAndSearches() {
        Activity home = Home.home();
        com.calnelia.dcw.account.Login.asSeededUser();
        Phone.tap(home, "闲余中心");
        Activity centre = Phone.next(5000);
        // 推荐商品 first, with the centre's banners and all its goods; then the stand-in's categories.
        assertTrue(Phone.describe(centre), Phone.shows(centre, "宁夏枸杞"));
        assertTrue(Phone.describe(centre), Phone.until(() -> Phone.texts(centre).containsAll(Arrays.asList("推荐商品", "滋补养生", "干果零食")), 5000));
        assertNotNull(Phone.describe(centre), Phone.find(centre, R.id.banner));
        // 干果零食 shows its own goods, not another category's.
        Phone.tap(centre, "干果零食");
        assertTrue(Phone.describe(centre), Phone.until(() -> Phone.texts(centre).contains("若羌红枣") && !Phone.texts(centre).contains("宁夏枸杞"), 5000));
        assertNull(Phone.describe(centre), Phone.find(centre, "宁夏枸杞"));

        Phone.tap(Phone.find(centre, R.id.toolbar_image2));
        assertEquals("闲余中心", Web.shareChoice(centre));

        Phone.tap(centre, "搜索");
        Activity search = Phone.next(5000);
        Phone.search(search, R.id.tv_search, "枸杞");
        Activity results = Phone.next(5000);
        assertTrue(Phone.describe(search), results != null && Phone.shows(results, "宁夏枸杞"));
        assertNull(Phone.describe(results), Phone.find(results, "若羌红枣"));
    }
}

package com.calnelia.dcw.home;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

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
        View card = picture(Phone.find(centre, "宁夏枸杞"));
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
        // The field's clear button shows its word and empties the field.
        EditText field = search.findViewById(R.id.tv_search);
        field.setText("枸杞");
        ImageView clear = (ImageView) Phone.find(search, R.id.iv_search_clear);
        assertTrue(Phone.describe(search), clear != null && Phone.reads(clear.getDrawable(), R.drawable.ph_btn_clear));
        Phone.tap(clear);
        assertEquals("", field.getText().toString());
        Phone.search(search, R.id.tv_search, "枸杞");
        Activity results = Phone.next(5000);
        assertTrue(Phone.describe(search), results != null && Phone.shows(results, "宁夏枸杞"));
        assertNull(Phone.describe(results), Phone.find(results, "若羌红枣"));
        // A result's picture has the size of the centre's goods card picture.
        View found = picture(Phone.find(results, "宁夏枸杞"));
        assertEquals(card.getWidth() + "x" + card.getHeight(), found.getWidth() + "x" + found.getHeight());
    }

    /** The goods picture of the card or row that shows this goods name. */
    private static View picture(View name) {
        return ((View) name.getParent()).findViewById(R.id.iv_image);
    }
}

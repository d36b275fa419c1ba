package com.calnelia.dcw.strict;

import android.app.Activity;
import android.webkit.WebView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** D1: the strict-selection home with its tabs. */
@RunWith(HostRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class StrictHomeTest {

    /** The tabs from the stand-in: the first shows its zones, the activity tab its page, the category tab its categories. */
    @Test
    public void showsTabs() {
        Activity home = Strict.shop();
        Phone.waitFor(1500);
        List<String> texts = Phone.texts(home);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("精选", "活动", "分类")));
        assertTrue(texts.toString(), texts.contains("五常大米"));
        Phone.tap(home, "活动");
        Phone.waitFor(1000);
        WebView page = (WebView) Phone.find(home, R.id.webView);
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("h5/strict/activity"));
        Phone.tap(home, "分类");
        Phone.waitFor(1500);
        texts = Phone.texts(home);
        assertTrue(texts.toString(), texts.contains("粮油米面") && texts.contains("五常大米"));
    }
}

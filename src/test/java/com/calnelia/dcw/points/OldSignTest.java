package com.calnelia.dcw.points;

import android.app.Activity;

import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * I4: with no lottery activity on, Mine's sign-in opens the old sign-in page; signing adds the
 * day's points at the stand-in, and a second tap the same day is refused.
 */
@RunWith(HostRunner.class)
public class OldSignTest {

    @Test
    public void signsOncePerDay() {
        synchronized (Points.state()) {
            Points.state().data.add("acts", new com.google.gson.JsonArray());
        }
        Activity sign = Points.open(Points.mine(), R.id.tv_signin);
        assertEquals("SignActivity", sign.getClass().getSimpleName());
        assertTrue(Phone.describe(sign), Phone.shows(sign, "1200"));
        // Unsigned, the page shows no streak of days; signing shows it.
        assertTrue(Phone.describe(sign), Phone.find(sign, "0天") == null);
        Phone.tap(Phone.find(sign, R.id.tv_sign));
        assertTrue(Phone.describe(sign), Phone.shows(sign, "1210"));
        assertEquals(1210, Points.points());
        assertTrue(Phone.shows(sign, "1天"));
        Phone.tap(Phone.find(sign, R.id.bg_sign));
        assertEquals("您已经签到过了", Phone.toast());
        assertEquals(1210, Points.points());
    }
}

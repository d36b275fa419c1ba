package com.calnelia.dcw.fresh;

import android.app.Activity;

import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertTrue;

/**
 * F5: a fresh product opened from the fresh search's results: its detail with the single price,
 * the group price, and the group another user has opened on it.
 */
@RunWith(HostRunner.class)
public class FreshDetailTest {
    @Test
    public void productWithItsGroupBuy() {
        Activity home = Fresh.store();
        Activity detail = Fresh.tomatoes(home);
        // The groups open on it are further down the page.
        assertTrue(Phone.describe(detail), Phone.shows(detail, "李大田"));
        assertTrue(Phone.texts(detail).contains("9.90"));
        assertTrue(Phone.texts(detail).contains("7.90起"));
    }
}

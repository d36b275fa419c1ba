package com.calnelia.dcw.crowd;

import android.app.Activity;

import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertTrue;

/** The area's checked mistake: a user without a real name taps 立即购买 on a cloud project and is sent to 实名 first. */
@RunWith(HostRunner.class)
public class RealNameCheckTest {

    @Test
    public void buyingAsksForTheRealNameFirst() {
        // 13800000003 (seed-wallet.json) has no real name on record.
        Activity home = Crowd.home("13800000003", "123456");
        Phone.shows(home, "赣南脐橙云购");
        Activity detail = Crowd.open(home, "赣南脐橙云购");
        assertTrue(Phone.describe(detail), Phone.shows(detail, "立即购买"));
        Phone.tap(detail, "立即购买");
        assertTrue(Phone.describe(detail), Phone.shows(detail, "检测到您未实名认证"));
        assertTrue(Phone.texts(detail).contains("去实名"));
        assertTrue(Phone.data().getAsJsonArray("cloudInvests").toString(), !Phone.data().getAsJsonArray("cloudInvests").toString().contains("13800000003"));
    }
}

package com.calnelia.dcw.spell;

import android.app.Activity;

import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.strict.Strict;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Q6: my open group from 我的拼团: its invite page with its members, and inviting friends (the share choice). */
@RunWith(HostRunner.class)
public class SpellShareTest {

    @Test
    public void invitesToMyGroup() {
        Login.asSeededUser();
        Activity home = Strict.shop();
        Strict.entry(home, "拼团");
        Activity spell = Phone.next(5000);
        Phone.waitFor(1500);
        Phone.tap(spell, "我的拼团");
        Activity records = Phone.next(5000);
        Phone.waitFor(1500);
        Phone.tap(records, "[icon] 赣南脐橙");
        Activity group = Phone.next(5000);
        Phone.waitFor(1500);
        assertTrue(Strict.dump(group), Phone.shows(group, "2人团") && Phone.shows(group, "邀请好友参团"));
        // Not a red-packet group (businessType 13): no 红包规则 link, which only such a group's bar holds and answers.
        assertNull(Strict.dump(group), Phone.find(group, "红包规则"));
        Phone.tap(group, "邀请好友参团");
        Phone.waitFor(1500);
        JsonArray asked = Strict.state().getAsJsonArray("shareJumps");
        JsonObject last = asked.get(asked.size() - 1).getAsJsonObject();
        assertEquals("share_shop_group_detail", last.get("type").getAsString());
        assertEquals("og1", last.get("businessId").getAsString());
        assertTrue(Phone.describe(group), group.getFragmentManager().findFragmentByTag("chooseShareDialog") != null);
    }
}

package com.calnelia.dcw.fresh;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.stubserver.HostServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * F7: the group the user joined on eggs, from the nearby groups: its members (tapping their
 * avatars), then inviting nearby friends (the share).
 */
@RunWith(HostRunner.class)
public class FreshGroupMembersTest {
    @Test
    public void membersAndInvite() {
        Activity home = Fresh.store();
        Phone.tap(Phone.find(home, R.id.ll_nearby_title));
        Activity nearby = Fresh.next(home, 5000);
        assertTrue(Phone.describe(nearby), Fresh.until(() -> Phone.find(nearby, "土鸡蛋") != null, 5000));
        View card = Phone.find(nearby, "土鸡蛋");
        while (card.findViewById(R.id.tv_buy) == null) {
            card = (View) card.getParent();
        }
        Phone.tap(card.findViewById(R.id.tv_buy));

        Activity detail = Fresh.next(home, 5000);
        assertTrue(Phone.describe(detail), Phone.shows(detail, "邀请附近好友参团"));
        View row = Phone.find(detail, "邀请附近好友参团");
        while (row.findViewById(R.id.ll_time_container) == null) {
            row = (View) row.getParent();
        }
        // The group's countdown reads on one line, from its days to 后结束.
        assertTrue(Phone.describe(detail), Phone.reveal(row.findViewById(R.id.tv_str_finish)) && Phone.beside(row.findViewById(R.id.tv_day), row.findViewById(R.id.tv_str_finish)));
        RecyclerView avatars = row.findViewById(R.id.recycler_view);
        assertTrue(Phone.describe(detail), Fresh.until(() -> avatars.getChildCount() == 2, 5000));
        Phone.tap(avatars.getChildAt(0));
        assertTrue(Phone.describe(detail), Fresh.until(() -> Phone.texts(detail).contains("张小农"), 5000));
        assertTrue(Phone.texts(detail).contains("李大田"));
        assertTrue(Phone.texts(detail).contains("邀请了1人"));

        Phone.tap(Phone.find(detail, "邀请附近好友参团"));
        Fresh.waitFor(1000);
        JsonArray shares = HostServer.get().state.list("shareJumps");
        assertTrue(shares.toString(), shares.size() > 0);
        JsonObject share = shares.get(shares.size() - 1).getAsJsonObject();
        assertEquals("share_fresh_group_detail", share.get("type").getAsString());
        assertEquals("og3", share.get("businessId").getAsString());
        assertEquals(Login.PHONE, share.get("phoneNo").getAsString());
    }
}

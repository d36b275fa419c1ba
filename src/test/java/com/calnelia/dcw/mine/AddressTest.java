package com.calnelia.dcw.mine;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.stubserver.HostServer;
import com.calnelia.dcw.stubserver.State;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** P5: the delivery addresses from Mine's profile: the list, a new default, a delete. */
@RunWith(HostRunner.class)
public class AddressTest {

    @Test
    public void managesAddresses() {
        Activity home = Mine.mine();
        Phone.tap(home.findViewById(R.id.iv_avatar));
        Activity profile = Phone.next(5000);
        Phone.tap(profile, "严选地址");
        Activity addresses = Phone.next(5000);
        Phone.until(() -> Phone.texts(addresses).toString().contains("文三路100号"), 5000);
        System.out.println("== " + Phone.describe(addresses));

        // The Nanjing address becomes the default.
        RecyclerView list = addresses.findViewById(R.id.recyclerView);
        Phone.tap(row(list, "中山路8号").findViewById(R.id.checkbox));
        Phone.waitFor(1000);
        State state = HostServer.get().state;
        assertEquals("2", state.find("addresses", "id", "2").get("flag").getAsString());
        assertEquals("1", state.find("addresses", "id", "1").get("flag").getAsString());

        // Its list now starts with the new default; the other one is deleted.
        Phone.tap(row(list, "文三路100号").findViewById(R.id.delete));
        Phone.tap(addresses, "确定删除");
        Phone.waitFor(1000);
        System.out.println("== " + Phone.describe(addresses));
        assertNull(state.find("addresses", "id", "1"));
        assertTrue(!Phone.texts(addresses).toString().contains("文三路100号"));
    }

    /** The list's row showing the text, the list swiped down by a finger until it shows. */
    private static View row(RecyclerView list, String text) {
        do {
            for (int c = 0; c < list.getChildCount(); c++) {
                TextView address = list.getChildAt(c).findViewById(R.id.address);
                if (address != null && address.getText().toString().contains(text)) {
                    return list.getChildAt(c);
                }
            }
        } while (Phone.swipe(list, 0, 1));
        throw new AssertionError("no row with " + text);
    }
}

package com.calnelia.dcw.points;

import android.app.Activity;

import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertTrue;

/** I1: Mine → 积分商城: my points, the banner and the goods of the store; the virtual gifts on every opening. */
@RunWith(HostRunner.class)
public class IntegralStoreTest {

    @Test
    public void showsPointsAndGifts() {
        Activity home = Points.mine();
        Activity store = Points.service(home, "积分商城");
        assertTrue(Phone.describe(store), Phone.shows(store, String.valueOf(Points.points())));
        assertTrue(Phone.describe(store), Phone.shows(store, "10元话费"));
        // Down the list: the goods for points, for points and money, one sold out.
        android.support.v7.widget.RecyclerView list = store.findViewById(R.id.recyclerView);
        assertTrue(Phone.until(() -> list.getAdapter().getItemCount() >= 7, 5000));
        assertTrue(Phone.describe(store), Phone.shows(store, "保温杯"));
        assertTrue(Phone.describe(store), Phone.shows(store, "+5.50元"));
        assertTrue(Phone.shows(store, "已售罄"));
        // Their answer comes before or after the list's refresh ends, as it happens.
        for (int i = 0; i < 3; i++) {
            store.finish();
            store = Points.service(home, "积分商城");
            assertTrue(Phone.describe(store), Phone.shows(store, "10元话费"));
        }
    }
}

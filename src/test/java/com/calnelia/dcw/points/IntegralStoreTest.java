package com.calnelia.dcw.points;

import android.app.Activity;

import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertTrue;

/** I1: Mine → 积分商城: my points, the banner and the goods of the store. */
@RunWith(HostRunner.class)
public class IntegralStoreTest {

    @Test
    public void showsPointsAndGifts() {
        Activity store = Points.service(Points.mine(), "积分商城");
        assertTrue(Phone.describe(store), Phone.shows(store, String.valueOf(Points.points())));
        // Down the list: the goods for points, for points and money, one sold out.
        android.support.v7.widget.RecyclerView list = store.findViewById(R.id.recyclerView);
        assertTrue(Phone.until(() -> list.getAdapter().getItemCount() >= 7, 5000));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(Phone.describe(store), Phone.shows(store, "保温杯"));
        assertTrue(Phone.describe(store), Phone.shows(store, "+5.50元"));
        assertTrue(Phone.shows(store, "已售罄"));
    }
}

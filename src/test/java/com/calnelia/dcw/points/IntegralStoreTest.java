package com.calnelia.dcw.points;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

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
        // Both words read on their grounds, which differ; a gift's picture is a card's, not 24 dp.
        TextView sold = (TextView) Phone.find(store, "已售罄");
        android.graphics.Bitmap soldGround = ((BitmapDrawable) sold.getBackground()).getBitmap();
        assertTrue(Phone.contrast(sold, null) + "", Phone.contrast(sold, null) >= 4.5);
        View picture = ((View) sold.getParent()).findViewById(R.id.image);
        assertTrue(picture.getWidth() + "x" + picture.getHeight(), Phone.reveal(picture)
                && picture.getWidth() > store.getResources().getDisplayMetrics().widthPixels * 2 / 5 && picture.getHeight() > picture.getWidth() / 2);
        TextView exchange = (TextView) Phone.find(store, "立即兑换");
        assertTrue(Phone.contrast(exchange, null) + "", Phone.contrast(exchange, null) >= 4.5);
        assertTrue(!((BitmapDrawable) exchange.getBackground()).getBitmap().sameAs(soldGround));
        // Their answer comes before or after the list's refresh ends, as it happens.
        for (int i = 0; i < 3; i++) {
            store.finish();
            store = Points.service(home, "积分商城");
            assertTrue(Phone.describe(store), Phone.shows(store, "10元话费"));
        }
    }
}

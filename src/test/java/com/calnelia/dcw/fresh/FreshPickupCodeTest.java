package com.calnelia.dcw.fresh;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.stubserver.FreshPayRoutes;
import com.calnelia.dcw.stubserver.HostServer;
import com.calnelia.dcw.stubserver.State;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * F10: the pickup code, opened from the order waiting for pickup (Mine › 生鲜 › 待提货): the QR code
 * holds the uuid the stand-in issued, the count of orders waiting for pickup shows; the store scans
 * it and the page closes.
 */
@RunWith(HostRunner.class)
public class FreshPickupCodeTest {
    @Test
    public void pickupCodeScannedAtStore() throws Exception {
        State st = HostServer.get().state;
        Activity orders = Fresh.orders(R.id.rl_fresh_waitreceive);
        assertTrue(Phone.describe(orders), Fresh.until(() -> Phone.find(orders, "FP1001") != null, 5000));
        assertTrue(Phone.describe(orders), Phone.shows(orders, "门店地址") && !Phone.texts(orders).contains("交易关闭"));
        // Its 门店地址 page has its title and 返回 below the status bar; 返回 leaves it.
        Phone.tap(orders, "门店地址");
        Activity store = Fresh.next(null, 5000);
        android.view.View back = com.calnelia.dcw.orders.CouponTest.back(store);
        assertTrue(Phone.describe(store), Phone.belowStatusBar(Phone.find(store, "门店地址")) && Phone.belowStatusBar(back));
        Phone.tap(back);
        assertTrue(store.isFinishing());
        Phone.tap(orders, "取货码");
        Activity qr = Fresh.next(null, 5000);
        ImageView image = qr.findViewById(R.id.qr_code);
        TextView count = qr.findViewById(R.id.count);
        assertTrue(Phone.describe(qr), Fresh.until(() -> image.getDrawable() instanceof BitmapDrawable
                && "您有1条待取货订单".equals(count.getText().toString()), 5000));

        // What a scanner reads from the code shown, read as the whole picture it is (zxing's finder
        // misses about one random code in fifty on a flawless picture).
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[shown.getWidth() * shown.getHeight()];
        shown.getPixels(pixels, 0, shown.getWidth(), 0, 0, shown.getWidth(), shown.getHeight());
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(shown.getWidth(), shown.getHeight(), pixels))),
                java.util.Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        String issued;
        synchronized (st) {
            issued = st.filter(st.list("freshPickupCodes"), "userPhone", Login.PHONE).get(0).getAsJsonObject().get("uuid").getAsString();
        }
        assertEquals(issued, read);

        // The West Lake store's scanner reads it: the order waiting there is handed over.
        assertEquals(1, FreshPayRoutes.pickUp(st, read, "1"));
        assertTrue(Fresh.until(() -> "您有订单已取货成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(Fresh.until(qr::isFinishing, 3000));
        // The phone destroys the finished screen (its polling stops with it).
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(qr);
        assertEquals("SUCCESS", st.find("freshOrders", "mainOrderId", "FP1001").get("status").getAsString());
    }
}

package com.calnelia.dcw.fresh;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.stubserver.HostServer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * F11: a refund asked for a piece of a delivered fresh order, from the order's detail (the fresh
 * Mine's 我的订单): the reason chosen, the count typed (refunded at its price) and two photos of the
 * goods added from the album; then followed in the Mine's 售后 to its detail, which shows the two photos.
 */
@RunWith(HostRunner.class)
public class FreshRefundTest {
    @Test
    public void refundWithAPhoto() throws Exception {
        Activity home = Fresh.store();
        File pictureDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictureDir.mkdirs();
        // Two photos of the goods, each of its own colour.
        int[] colours = {0xFFE9CFA6, 0xFF3366CC};
        for (int i = 0; i < 2; i++) {
            Bitmap photo = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
            photo.eraseColor(colours[i]);
            try (FileOutputStream out = new FileOutputStream(new File(pictureDir, "eggs" + i + ".jpg"))) {
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Activity mine = Fresh.mine(home);
        Phone.tap(mine, "我的订单");
        Activity orders = Fresh.next(home, 5000);
        assertTrue(Phone.describe(orders), Fresh.until(() -> Phone.find(orders, R.id.ll_container) != null, 5000));
        Phone.tap(Phone.find(orders, R.id.ll_container));
        Activity detail = Fresh.next(home, 5000);
        assertTrue(Phone.describe(detail), Fresh.until(() -> Phone.find(detail, "退款") != null, 5000));
        Phone.tap(detail, "退款");
        Activity refund = Fresh.next(home, 5000);
        assertTrue(Phone.describe(refund), Fresh.until(() -> Phone.texts(refund).contains("土鸡蛋"), 5000));

        Phone.tap(refund, "请选择退款原因");
        assertTrue(Phone.describe(refund), Fresh.until(() -> Phone.find(refund, "少货/空包裹") != null, 3000));
        Phone.tap(refund, "少货/空包裹");
        EditText count = (EditText) Phone.find(refund, R.id.et_count);
        count.getText().clear();
        count.append("1");
        assertTrue(Phone.describe(refund), Phone.shows(refund, "¥29.90"));

        for (int i = 0; i < 2; i++) {
            Phone.tap(Phone.find(refund, R.id.ll_add_pic));
            Activity choose = Fresh.next(home, 5000);
            Phone.tap(choose, "从相册选择");
            Activity album = Fresh.next(home, 5000);
            View row = Phone.find(album, "eggs" + i + ".jpg");
            ListView pictures = (ListView) row.getParent();
            pictures.performItemClick(row, pictures.getPositionForView(row), 0);
            shadowOf(choose).receiveResult(album.getIntent(), shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
            Fresh.waitFor(500);
            shadowOf(refund).receiveResult(choose.getIntent(), shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
            Fresh.waitFor(1000);
        }

        Phone.tap(refund, "提交申请");
        assertTrue(Fresh.until(() -> "申请退款中，请稍后".equals(ShadowToast.getTextOfLatestToast()), 5000));
        JsonObject asked = HostServer.get().state.find("freshRefunds", "mainOrderId", "FO1001");
        assertEquals("少货/空包裹", asked.get("reasonName").getAsString());
        assertEquals(1, asked.get("num").getAsInt());
        assertEquals(29.9, asked.get("amount").getAsDouble(), 0.001);
        assertTrue(asked.get("imgList").getAsString(), asked.get("imgList").getAsString().startsWith("http"));
        // Back on the order, the piece's refund waits for the store.
        assertTrue(Phone.describe(detail), Fresh.until(() -> Phone.texts(detail).contains("待审核"), 5000));

        // The fresh Mine's 售后 lists it; its detail tells the refund and the order it belongs to.
        Phone.tap(mine, "售后");
        Activity afterSales = Fresh.next(home, 5000);
        assertTrue(Phone.describe(afterSales), Fresh.until(() -> Phone.find(afterSales, "土鸡蛋 30枚") != null, 5000));
        Phone.tap(afterSales, "土鸡蛋 30枚");
        Activity afterSale = Fresh.next(home, 5000);
        assertTrue(Phone.describe(afterSale), Phone.shows(afterSale, "审核中"));
        assertTrue(Phone.describe(afterSale), Phone.shows(afterSale, "1件"));
        assertTrue(Phone.describe(afterSale), Phone.shows(afterSale, "少货/空包裹"));
        assertTrue(Phone.describe(afterSale), Phone.shows(afterSale, "订单编号：FO1001"));
        assertTrue(Phone.describe(afterSale), Phone.shows(afterSale, "支付方式：支付宝"));
        // Its photos, loaded from the addresses the uploads answered, are the two sent, in their order.
        ViewGroup photos = (ViewGroup) Phone.find(afterSale, R.id.flow_layout);
        assertTrue(Phone.describe(afterSale), Fresh.until(() -> photos.getChildCount() == 2
                && shows(photos.getChildAt(0), colours[0]) && shows(photos.getChildAt(1), colours[1]), 5000));
    }

    /** Whether the photo shows the colour (as near as a JPEG keeps it). */
    private static boolean shows(View photo, int colour) {
        Drawable shown = ((ImageView) photo).getDrawable();
        int pixel = shown instanceof BitmapDrawable ? ((BitmapDrawable) shown).getBitmap().getPixel(10, 10) : 0;
        return Math.abs(Color.red(pixel) - Color.red(colour)) + Math.abs(Color.green(pixel) - Color.green(colour))
                + Math.abs(Color.blue(pixel) - Color.blue(colour)) < 24;
    }

    /** A lone decimal point typed into the emptied count reads as no pieces: the count goes back to the least, 1. */
    @Test
    public void decimalPointTypedIntoEmptyCount() {
        Activity home = Fresh.store();
        Activity mine = Fresh.mine(home);
        Phone.tap(mine, "我的订单");
        Activity orders = Fresh.next(home, 5000);
        assertTrue(Phone.describe(orders), Fresh.until(() -> Phone.find(orders, R.id.ll_container) != null, 5000));
        Phone.tap(Phone.find(orders, R.id.ll_container));
        Activity detail = Fresh.next(home, 5000);
        assertTrue(Phone.describe(detail), Fresh.until(() -> Phone.find(detail, "退款") != null, 5000));
        Phone.tap(detail, "退款");
        Activity refund = Fresh.next(home, 5000);
        assertTrue(Phone.describe(refund), Fresh.until(() -> Phone.texts(refund).contains("土鸡蛋"), 5000));

        EditText count = (EditText) Phone.find(refund, R.id.et_count);
        count.getText().clear();
        count.append(".");
        assertEquals("1", count.getText().toString());
        assertEquals("退款件数不可小于最小退款件数1", ShadowToast.getTextOfLatestToast());
        assertTrue(Phone.describe(refund), Phone.shows(refund, "¥29.90"));
    }

    /** A digit typed in front of the count (of a line of 40 eggs) counts as the number the field then reads, and its money. */
    @Test
    public void digitTypedInFrontOfTheCount() {
        HostServer.get().state.find("freshOrders", "mainOrderId", "FO1001").getAsJsonArray("goods").get(0).getAsJsonObject().addProperty("counts", 40);
        Activity home = Fresh.store();
        Activity mine = Fresh.mine(home);
        Phone.tap(mine, "我的订单");
        Activity orders = Fresh.next(home, 5000);
        assertTrue(Phone.describe(orders), Fresh.until(() -> Phone.find(orders, R.id.ll_container) != null, 5000));
        Phone.tap(Phone.find(orders, R.id.ll_container));
        Activity detail = Fresh.next(home, 5000);
        assertTrue(Phone.describe(detail), Fresh.until(() -> Phone.find(detail, "退款") != null, 5000));
        Phone.tap(detail, "退款");
        Activity refund = Fresh.next(home, 5000);
        assertTrue(Phone.describe(refund), Fresh.until(() -> Phone.texts(refund).contains("土鸡蛋"), 5000));

        EditText count = (EditText) Phone.find(refund, R.id.et_count);
        count.getText().clear();
        count.append("3");
        count.getText().insert(0, "1");
        assertEquals("13", count.getText().toString());
        assertTrue(Phone.describe(refund), Phone.shows(refund, "¥388.70"));
    }
}

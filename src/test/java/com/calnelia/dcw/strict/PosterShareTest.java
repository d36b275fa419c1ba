package com.calnelia.dcw.strict;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * R2: the commodity detail's share: the share information from the stand-in, then the poster (goods
 * picture, name, price and the QR code of the shared page) in the share panel.
 */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PosterShareTest {

    @Test
    public void sharesGoodsPoster() throws Exception {
        Activity detail = Detail.open("201");
        Phone.tap(Phone.find(detail, R.id.iv_share));
        Phone.waitFor(500);
        // The app asks once to use the share services: agreed.
        for (int i = 0; i < 3 && Phone.find(detail, "同意") != null; i++) {
            for (String platform : new String[]{"微信", "微博"}) {
                if (Phone.find(detail, platform) instanceof CheckBox) {
                    Phone.tap(Phone.find(detail, platform));
                }
            }
            Phone.tap(detail, "同意");
            Phone.waitFor(500);
        }
        assertTrue(Phone.until(() -> detail.getFragmentManager().findFragmentByTag("share") != null, 5000));
        Phone.waitFor(500);
        JsonArray asked = Strict.state().getAsJsonArray("shareJumps");
        JsonObject last = asked.get(asked.size() - 1).getAsJsonObject();
        assertEquals("share_goodDetail", last.get("type").getAsString());
        assertEquals("201", last.get("businessId").getAsString());
        // The card names the goods shared.
        assertEquals("五常大米", last.get("title").getAsString());

        DialogFragment panel = (DialogFragment) detail.getFragmentManager().findFragmentByTag("share");
        assertEquals("五常大米", ((android.widget.TextView) panel.getView().findViewById(R.id.tv_goods_name)).getText().toString());
        // The poster's group row, always hidden, leaves no blank line (no shown wordless text).
        assertFalse(panel.getView().findViewById(R.id.tv_group_numb).isShown() || panel.getView().findViewById(R.id.tv_group_left).isShown());
        ImageView code = panel.getView().findViewById(R.id.iv_code);
        assertNotNull(code.getDrawable());
        Bitmap qr = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertTrue(read, read.endsWith("?id=201"));

        // The poster a white card with dark words, the choices on a white panel; 保存图片 saves the
        // poster's picture (the goods picture's frame and the code on white), not a dot.
        assertTrue(Phone.contrast((TextView) panel.getView().findViewById(R.id.tv_goods_name), null) >= 4.5
                && Phone.contrast((TextView) Phone.find(detail, "保存图片"), null) >= 4.5);
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Phone.tap(detail, "保存图片");
        assertEquals("图片已保存到图库", Phone.toast());
        Cursor gallery = detail.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        gallery.moveToLast();
        Bitmap picture = BitmapFactory.decodeStream(detail.getContentResolver().openInputStream(ContentUris.withAppendedId(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.getLong(gallery.getColumnIndex(MediaStore.MediaColumns._ID)))));
        View goods = panel.getView().findViewById(R.id.layout_iv_goods);
        assertTrue(picture.getWidth() + "x" + picture.getHeight(), picture.getWidth() >= goods.getWidth()
                && picture.getHeight() >= goods.getHeight() + code.getHeight() && Color.red(picture.getPixel(0, 0)) > 240);
    }

    /** A share answer with no page address: no code to draw, so no poster, and the loading closes. */
    @Test
    public void closesLoadingWithoutPageAddress() {
        com.calnelia.dcw.stubserver.HostServer.get().state.find("shareConfigs", "type", "share_goodDetail").remove("url");
        Activity detail = Detail.open("201");
        Phone.tap(Phone.find(detail, R.id.iv_share));
        // The app asks once to use the share services: agreed.
        java.util.function.BooleanSupplier asked = () -> com.calnelia.dcw.stubserver.HostServer.get().state.list("shareJumps").size() > 0;
        for (int i = 0; i < 3 && Phone.until(() -> asked.getAsBoolean() || Phone.find(detail, "同意") != null, 5000) && !asked.getAsBoolean(); i++) {
            for (String platform : new String[]{"微信", "微博"}) {
                if (Phone.find(detail, platform) instanceof CheckBox) {
                    Phone.tap(Phone.find(detail, platform));
                }
            }
            Phone.tap(detail, "同意");
        }
        assertTrue(Phone.describe(detail), Phone.until(() -> asked.getAsBoolean()
                && Phone.windows(detail).stream().skip(1).allMatch(w -> w.findViewById(com.calnelia.framework.R.id.loader) == null), 5000));
        assertTrue(detail.getFragmentManager().findFragmentByTag("share") == null);
    }
}

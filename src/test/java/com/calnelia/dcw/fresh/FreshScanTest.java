package com.calnelia.dcw.fresh;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.fresh.scan.CameraPermissionDialogFragment;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.stubserver.HostServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * F4: goods recognised from a picture: the fresh home's camera, the picture chosen from the
 * phone's album, recognised by the recognition host (its stand-in), and the hit's goods searched.
 */
@RunWith(HostRunner.class)
public class FreshScanTest {
    @Test
    public void pictureRecognisedAndItsGoodsFound() throws Exception {
        Activity home = Fresh.store();
        // A photo of tomatoes (red all over) in the phone's album.
        File pictureDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictureDir.mkdirs();
        Bitmap photo = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFFD0402C);
        try (FileOutputStream out = new FileOutputStream(new File(pictureDir, "tomatoes.jpg"))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Phone.tap(Phone.find(home, R.id.iv_camera));
        Activity scan = Fresh.next(home, 5000);
        Fresh.waitFor(1000);
        Phone.tap(scan.findViewById(R.id.iv_gallery));
        Activity album = Fresh.next(scan, 5000);
        // The album lists the phone's pictures; the one of tomatoes is chosen.
        ListView pictures = (ListView) Phone.find(album, "tomatoes.jpg").getParent();
        pictures.performItemClick(Phone.find(album, "tomatoes.jpg"), 0, 0);
        shadowOf(scan).receiveResult(album.getIntent(), shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());

        assertTrue(Phone.describe(scan), Fresh.until(() -> Phone.texts(scan).contains("有机小番茄500g"), 5000));
        assertTrue(Phone.texts(scan).contains("番茄"));
        // The result sheet's words on its own ground, not on the camera page's.
        assertTrue(Phone.contrast((android.widget.TextView) Phone.find(scan, "番茄"), null) >= 4.5);
        assertTrue(!Phone.texts(scan).contains("土鸡蛋30枚"));
        assertEquals(1, HostServer.get().state.list("ocrTokens").size());
    }

    /** The camera permission's explanation closes on 取消. */
    @Test
    public void cameraPermissionExplanationClosesOnCancel() {
        FragmentActivity home = (FragmentActivity) Fresh.home();
        CameraPermissionDialogFragment explanation = new CameraPermissionDialogFragment();
        explanation.show(home.getSupportFragmentManager(), CameraPermissionDialogFragment.TAG);
        assertTrue(Phone.describe(home), Fresh.until(() -> Phone.find(home, "取消") != null, 3000));
        Phone.tap(home, "取消");
        assertTrue(Phone.describe(home), Fresh.until(() -> explanation.getDialog() == null || !explanation.getDialog().isShowing(), 3000));
    }
}

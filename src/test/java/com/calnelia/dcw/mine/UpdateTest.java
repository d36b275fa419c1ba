/*
 * Puts a newer version, 2.9.0, into the host server's appVersion, and its minVersion decides which
 * update case home shows. With minVersion 2.0.0 the dialog offers 忽略此版本. The test binds the app's
 * DownloadService by hand, waits for an ACTION_VIEW with the package-archive type, and reads the
 * downloaded file. With minVersion 2.9.0 no ignore option shows, and 取消 exits. A temporary
 * SecurityManager records that exit status and throws instead, so the JVM keeps running.
 */
package com.calnelia.dcw.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;

import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.service.DownloadService;
import com.calnelia.dcw.stubserver.HostServer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.util.zip.ZipFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A4: with a newer version at the stand-in, home shows the update dialog and "立即更新" downloads
 * the package and hands it to the installer; a forced update cancelled closes the app.
 */
@RunWith(HostRunner.class)
public class UpdateTest {

    /**
     * Edits the shared appVersion object in place and returns it, so it must run before home
     * starts and reads it.
     */
    private static JsonObject newVersion(String minVersion) {
        JsonObject version = HostServer.get().state.object("appVersion");
        version.addProperty("lastVersion", "2.9.0");
        version.addProperty("minVersion", minVersion);
        version.addProperty("updateUrl", "{base}apk/dcw-2.9.0.apk");
        return version;
    }

    @Test
    public void downloadsAndInstallsTheNewVersion() throws Exception {
        newVersion("2.0.0");
        Application app = RuntimeEnvironment.getApplication();
        // The download writes to external storage, so the permission is granted first.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The system binds the app's own DownloadService when asked to.
        DownloadService service = Robolectric.setupService(DownloadService.class);
        // Registers the real service's binder for DownloadService's component, so the app's
        // bindService call reaches this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), service.onBind(null));

        Activity home = Mine.home();
        assertTrue(Phone.until(() -> Phone.find(home, "发现新版本 V2.9.0") != null, 5000));
        assertNotNull(Phone.find(home, "忽略此版本"));
        Phone.tap(home, "立即更新");

        // A one-element array, because the lambda cannot assign a local. Each poll takes one
        // started activity and keeps the first ACTION_VIEW; the others are dropped.
        Intent[] install = new Intent[1];
        assertTrue(Phone.until(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) {
                install[0] = next;
            }
            return install[0] != null;
        }, 10000));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        // The downloaded apk is opened as a zip, and its version.txt must read 2.9.0, which shows
        // the served package was the one saved.
        try (ZipFile zip = new ZipFile(apk)) {
            assertEquals("2.9.0", new String(zip.getInputStream(zip.getEntry("version.txt")).readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    @SuppressWarnings("removal")
    public void aForcedUpdateCancelledClosesTheApp() {
        newVersion("2.9.0");
        // -1 marks that no exit has been seen yet.
        int[] exit = {-1};
        SecurityManager before = System.getSecurityManager();
        // Watches the app's exit: the process must not really end under the test.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exit[0] = status;
                // Throwing stops System.exit from ending the test process.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            Activity home = Mine.home();
            assertTrue(Phone.until(() -> Phone.find(home, "检测到新版本！") != null, 5000));
            // A forced update offers no ignore option.
            assertNull(Phone.find(home, "忽略此版本"));
            try {
                Phone.tap(home, "取消");
            } catch (SecurityException expected) {
                // the app's System.exit
            }
            assertTrue(home.isFinishing());
            // The app exited with status 0.
            assertEquals(0, exit[0]);
        } finally {
            // Restored in finally so later tests run with the previous manager even if an
            // assertion fails.
            System.setSecurityManager(before);
        }
    }
}

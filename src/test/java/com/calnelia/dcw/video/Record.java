package com.calnelia.dcw.video;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Looper;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.live.Live;
import com.calnelia.dcw.utils.Config;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** The way to the recorder, the video editor and the publish page, as a person takes it. */
final class Record {
    private Record() {
    }

    /** Started, logged in, the camera, microphone and storage allowed: the home page's camera button opens the recorder. */
    static Activity recorder() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity home = Live.home();
        Login.asSeededUser();
        Phone.tap(Phone.find(home, R.id.iv_record));
        Activity recorder = Phone.next(5000);
        Phone.waitFor(500);
        return recorder;
    }

    /**
     * The record button pressed, and pressed again after the given seconds. The app measures the
     * section on the wall clock, the recorder on the phone's uptime clock: both run meanwhile.
     */
    static void section(Activity recorder, int seconds) {
        Phone.tap(recorder.findViewById(R.id.iv_record));
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Phone.waitFor(100);
        }
        Phone.tap(recorder.findViewById(R.id.iv_record));
    }

    /** Records 6 s and finishes: the editor opens on the recorded file. */
    static Activity editor() {
        Activity recorder = recorder();
        section(recorder, 6);
        Phone.tap(recorder.findViewById(R.id.iv_finish));
        played(Config.RECORD_FILE_PATH);
        Activity editor = Phone.next(5000);
        Phone.waitFor(500);
        return editor;
    }

    /** From the editor, "下一步": the edited video is saved and the publish page opens on it. */
    static Activity publishPage(Activity editor) {
        Phone.tap(editor, "下一步");
        Activity publish = Phone.next(5000);
        Phone.waitFor(1000);
        return publish;
    }

    /**
     * What the phone's media reader reads from a recorded file: its length, from the MP4 movie
     * header (mvhd, right after the file type box), and its first picture, what the camera saw
     * (the recorder stand-in keeps no picture in the file). Returns the length in ms.
     */
    static long played(String path) {
        try (DataInputStream in = new DataInputStream(new FileInputStream(path))) {
            in.skipBytes(in.readInt() - 4);
            in.skipBytes(8 + 8 + 4 + 4 + 4); // moov and mvhd headers, version, creation and change times
            long scale = in.readInt();
            long ms = in.readInt() * 1000L / scale;
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
            Bitmap picture = Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.GREEN);
            ShadowMediaMetadataRetriever.addFrame(path, 0, picture);
            return ms;
        } catch (IOException e) {
            throw new AssertionError("no recorded file at " + path, e);
        }
    }
}

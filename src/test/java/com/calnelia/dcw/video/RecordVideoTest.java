/*
 * Robolectric tests under HostRunner that walk from the recorder to the compose page, the video
 * editor and the composed output, mostly through Record's helpers and compose(). compose()
 * registers Media at MediaStore.AUTHORITY, so the app's media queries read the static Media.paths,
 * which each test sets before calling it. Assertions poll the screen with Phone.until and check
 * output files with Record.played. Record.played reads the length from the MP4 movie header and
 * also registers that length and a first frame for the phone's media reader.
 */
package com.calnelia.dcw.video;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.calnelia.dcw.R;

import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.utils.Config;
import com.calnelia.dcw.view.main.video.edit.VideoEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.IntPredicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** N5: a 6 s section recorded and finished: the recorded file opens in the video editor; a photo picked to compose one; two clips composed and edited. */
@RunWith(HostRunner.class)
public class RecordVideoTest {

    /** The phone's media store: the photos or videos the phone holds, numbered from 1. */
    public static class Media extends ContentProvider {
        /**
         * Static, so it is shared by every test in the class and read on each query; query uses
         * paths.length, so a test must assign it before the app queries the provider.
         */
        static String[] paths;

        /**
         * Returning true reports the provider as ready once Robolectric.setupContentProvider
         * creates it.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor takes the caller's projection, and RowBuilder.add(column, value) skips
            // any column not in it; for example, two paths give rows with _ID 1 and 2 and their
            // DATA paths.
            MatrixCursor media = new MatrixCursor(projection);
            for (int i = 0; i < paths.length; i++) {
                media.newRow().add(MediaStore.MediaColumns._ID, i + 1L).add(MediaStore.MediaColumns.DATA, paths[i]);
            }
            return media;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri gets the same type, including the video rows that clipsComposedToEdit puts
            // in paths.
            return "image/png";
        }

        /**
         * The store is read-only: insert gives no uri, and delete and update report zero rows
         * changed.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void photoPickedToCompose() throws Exception {
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "IMG_20200601_100000.png");
        // The public DCIM folder may not exist yet in the test's file system, so it is created
        // before the write.
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 64×64 PNG gives the picker a real, decodable image file.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Media.paths = new String[]{photo.getAbsolutePath()};
        Activity compose = compose(R.id.tv_photo);
        RecyclerView photos = compose.findViewById(R.id.content_rv);
        RecyclerView picked = compose.findViewById(R.id.pick_rv);
        // getGlobalVisibleRect returns true only when the row is actually on screen; Phone.until
        // polls for up to 5000 ms, and describe(compose) is the failure message.
        assertTrue(Phone.describe(compose), Phone.until(() -> photos.getChildCount() == 1 && photos.getChildAt(0).getGlobalVisibleRect(new Rect()), 5000));
        Phone.tap(photos.getChildAt(0));
        // The tapped photo is expected to appear as the single entry in the pick strip.
        assertTrue(Phone.describe(compose), Phone.until(() -> picked.getChildCount() == 1 && picked.getChildAt(0).getGlobalVisibleRect(new Rect()), 5000));
    }

    @Test
    public void leavingWhileComposingEndsTheCompose() throws Exception {
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "IMG_20200601_100000.png");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Media.paths = new String[]{photo.getAbsolutePath()};
        Activity compose = compose(R.id.tv_photo);
        RecyclerView photos = compose.findViewById(R.id.content_rv);
        assertTrue(Phone.describe(compose), Phone.until(() -> photos.getChildCount() == 1, 5000));
        Phone.tap(photos.getChildAt(0));
        // 下一步, and the page left and gone while the compose runs (the stand-in's compose ends at
        // the main loop's next turn, a device's takes seconds).
        compose.findViewById(R.id.tv_next).performClick();
        compose.finish();
        // The pause, stop and destroy callbacks run directly, right after finish, so the page is
        // destroyed before the main loop's next turn delivers the compose result.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(compose);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(compose);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(compose);
        // The compose ended with the page: no crash, and no next page opens on its file.
        assertNull(Phone.next(2000));
    }

    /** 图片时长 set to 2 s, then two photos picked: each lasts 2 s in the composed video. */
    @Test
    public void chosenPhotoLengthKeptForEachPick() throws Exception {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        // getPath keeps the paths the provider reports identical to the files written below.
        Media.paths = new String[]{new File(dcim, "IMG_20200601_100000.png").getPath(), new File(dcim, "IMG_20200601_101000.png").getPath()};
        for (String path : Media.paths) {
            try (FileOutputStream out = new FileOutputStream(path)) {
                Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        Activity compose = compose(R.id.tv_photo);
        RecyclerView photos = compose.findViewById(R.id.content_rv);
        // Both photo rows must be on screen before they are tapped by child index.
        assertTrue(Phone.describe(compose), Phone.until(() -> photos.getChildCount() == 2, 5000));
        Phone.tap(compose, "图片时长3秒");
        Phone.tap(photos.getChildAt(0));
        Phone.tap(photos.getChildAt(1));
        Phone.tap(compose, "下一步");
        // Two picks at 2000 ms each should give a movie header length of 4000 ms.
        assertEquals(4000, Record.played(Config.IMAGE_COMPOSE_FILE_PATH));
    }

    @Test
    public void clipsComposedToEdit() throws Exception {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        Media.paths = new String[]{new File(dcim, "VID_20200601_100000.mp4").getPath(), new File(dcim, "VID_20200601_101000.mp4").getPath()};
        for (String clip : Media.paths) {
            // Each clip is an empty file; its 4000 ms length comes only from the metadata
            // registered on ShadowMediaMetadataRetriever.
            new FileOutputStream(clip).close();
            ShadowMediaMetadataRetriever.addMetadata(clip, MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        }
        Activity compose = compose(R.id.tv_video);
        RecyclerView clips = compose.findViewById(R.id.content_rv);
        RecyclerView picked = compose.findViewById(R.id.pick_rv);
        // The lambda below can only capture effectively final locals, so the visible rects live in
        // an array with one Rect per adapter position, 0 and 1.
        Rect[] shownAt = {new Rect(), new Rect()};
        assertTrue(Phone.describe(compose), Phone.until(() -> clips.getChildCount() == 2, 5000));
        Phone.tap(clips.getChildAt(0));
        Phone.tap(clips.getChildAt(1));
        // both picks wholly in the strip, the first left of the second
        IntPredicate shown = at -> picked.findViewHolderForAdapterPosition(at) != null
                && picked.findViewHolderForAdapterPosition(at).itemView.getGlobalVisibleRect(shownAt[at])
                && shownAt[at].width() == picked.findViewHolderForAdapterPosition(at).itemView.getWidth();
        // shown fills shownAt before the right/left comparison, so the evaluation order matters;
        // the width check rejects a pick that is only partly visible.
        assertTrue(Phone.describe(compose), Phone.until(() -> shown.test(0) && shown.test(1) && shownAt[0].right <= shownAt[1].left, 5000));
        Phone.tap(compose, "下一步");
        // The composed length is the sum of the two picked clips: 4000 + 4000 = 8000 ms.
        assertEquals(8000, Record.played(Config.COMPOSE_FILE_PATH));
        // 下一步 on the compose page leads first to a trim page, whose own 下一步 opens the editor.
        Activity trim = Phone.next(5000);
        Phone.tap(trim, "下一步");
        Activity editor = Phone.next(5000);
        assertTrue(String.valueOf(editor), editor instanceof VideoEditActivity);
        assertEquals(Config.COMPOSE_FILE_PATH, editor.getIntent().getStringExtra("filePath"));
    }

    /** The phone's media given to its media store; the recorder's 上传, then the kind of media chosen: the page composing them. */
    private static Activity compose(int kind) {
        // The provider is registered again on each call, so the rows it returns are whatever
        // Media.paths holds at that moment.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        // Record.recorder grants the permissions, logs in and opens the recorder from the home
        // page.
        android.widget.ImageView upload = Record.recorder().findViewById(R.id.iv_upload);
        assertTrue(Phone.reads(upload.getDrawable(), R.drawable.ph_btn_upload));
        Phone.tap(upload);
        Activity choose = Phone.next(5000);
        // kind is the view id of the media type on the chooser page, R.id.tv_photo or
        // R.id.tv_video.
        Phone.tap(Phone.find(choose, kind));
        return Phone.next(5000);
    }

    @Test
    public void shootThenPause() {
        // The shoot button reads 拍摄, and 暂停 while it records.
        android.widget.ImageView shoot = Record.recorder().findViewById(R.id.iv_record);
        assertTrue(Phone.reads(shoot.getDrawable(), R.drawable.ph_btn_film));
        Phone.tap(shoot);
        // The drawable swap may come a little after the tap, so it is polled for up to 3000 ms.
        assertTrue(Phone.until(() -> Phone.reads(shoot.getDrawable(), R.drawable.ph_btn_pause), 3000));
    }

    @Test
    public void recordedVideoOpensInEditor() {
        // Record.editor records a 6 s section, finishes, and registers the file's length for the
        // media reader.
        Activity editor = Record.editor();
        System.out.println("== " + Phone.describe(editor));
        assertTrue(String.valueOf(editor), editor instanceof VideoEditActivity);
        assertTrue(Phone.texts(editor).contains("下一步"));
        assertEquals(Config.RECORD_FILE_PATH, editor.getIntent().getStringExtra("filePath"));
        long length = Record.played(Config.RECORD_FILE_PATH);
        // section(6) runs 60 steps of 100 ms, that is 6000 ms on both clocks, so the length is at
        // least 6000; the upper bound of 7000 leaves room for the time around the two taps.
        assertTrue(String.valueOf(length), length >= 6000 && length < 7000);
    }
}

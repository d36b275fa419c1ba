package com.calnelia.dcw.video;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;

import com.calnelia.dcw.R;

import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.utils.Config;
import com.calnelia.dcw.view.main.video.edit.VideoEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** N5: a 6 s section recorded and finished: the recorded file opens in the video editor; a photo picked to compose one. */
@RunWith(HostRunner.class)
public class RecordVideoTest {

    /** The phone's media store: the one photo the phone holds. */
    public static class Photos extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor photos = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            photos.addRow(new Object[]{path});
            return photos;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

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
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Photos.path = photo.getAbsolutePath();
        Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);
        Activity recorder = Record.recorder();
        Phone.tap(recorder, "上传");
        Activity choose = Phone.next(5000);
        Phone.tap(Phone.find(choose, R.id.tv_photo));
        Activity compose = Phone.next(5000);
        RecyclerView photos = compose.findViewById(R.id.content_rv);
        RecyclerView picked = compose.findViewById(R.id.pick_rv);
        assertTrue(Phone.describe(compose), Phone.until(() -> photos.getChildCount() == 1 && photos.getChildAt(0).getGlobalVisibleRect(new Rect()), 5000));
        Phone.tap(photos.getChildAt(0));
        assertTrue(Phone.describe(compose), Phone.until(() -> picked.getChildCount() == 1 && picked.getChildAt(0).getGlobalVisibleRect(new Rect()), 5000));
    }

    @Test
    public void recordedVideoOpensInEditor() {
        Activity editor = Record.editor();
        System.out.println("== " + Phone.describe(editor));
        assertTrue(String.valueOf(editor), editor instanceof VideoEditActivity);
        assertTrue(Phone.texts(editor).contains("下一步"));
        assertEquals(Config.RECORD_FILE_PATH, editor.getIntent().getStringExtra("filePath"));
        long length = Record.played(Config.RECORD_FILE_PATH);
        assertTrue(String.valueOf(length), length >= 6000 && length < 7000);
    }
}

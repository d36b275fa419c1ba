package com.calnelia.dcw.video;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.live.Live;
import com.calnelia.dcw.stubserver.HostServer;
import com.calnelia.dcw.view.main.video.edit.VideoRecordActivity;
import com.calnelia.framework.utils.Constants;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Base64;
import java.util.stream.Stream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * N11: my music (the phone's songs in the scan folder), listed to edit, one deleted there (its own
 * file), one played and "拍摄": the file is put to the storage stand-in, the server keeps it as the
 * user's own music, and the recorder opens with it.
 */
@RunWith(HostRunner.class)
public class UploadMusicTest {

    /** The phone's media store: the songs the phone holds. */
    public static class Songs extends ContentProvider {
        static String path;
        static String yangge;
        static String chuntian;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor songs = new MatrixCursor(new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA});
            songs.addRow(new Object[]{7, "田埂山歌", "张小农", 95000, path});
            songs.addRow(new Object[]{9, "秧歌调", "张小农", 80000, yangge});
            songs.addRow(new Object[]{8, "春天来了", "张小农", 60000, chuntian});
            return songs;
        }

        @Override
        public String getType(Uri uri) {
            return "audio/mpeg";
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

    /** The phone's media store as its scanner keeps it: a row for each song file on the phone's storage, untagged (titled by its file name). */
    public static class Scanned extends Songs {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor songs = new MatrixCursor(new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA});
            try (Stream<Path> files = Files.walk(Environment.getExternalStorageDirectory().toPath())) {
                files.filter(f -> f.toString().endsWith(".mp3")).forEach(f -> songs.addRow(new Object[]{songs.getCount() + 1,
                        f.getFileName().toString().replace(".mp3", ""), "<unknown>", 0, f.toString()}));
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
            return songs;
        }
    }

    /** Lets the app's delayed work run until the screen shows the text. */
    private static boolean soonShows(Activity screen, String text) {
        return Phone.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return Phone.texts(screen).contains(text);
        }, 5000);
    }

    /**
     * Runs the app's main-thread work one piece at a time, as it arrives, until the label reads the
     * text: the app's state right after one of its updates (left to run, the app passes it by).
     */
    private static boolean stepsTo(TextView label, String text) {
        long end = System.currentTimeMillis() + 5000;
        while (!text.contentEquals(label.getText())) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        return true;
    }

    /** The user's two songs in Music are found by 全盘扫描, each 上传 to 我的音乐, and one is taken for a recording. */
    @Test
    public void fullScanFindsMySongsForMyMusic() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File music = new File(Environment.getExternalStorageDirectory(), "Music");
        music.mkdirs();
        String[] mySongs = {"田埂山歌", "秧歌调"};
        for (String song : mySongs) {
            Files.write(new File(music, song + ".mp3").toPath(), ("ID3 " + song).getBytes(StandardCharsets.UTF_8));
        }
        Robolectric.setupContentProvider(Scanned.class, MediaStore.AUTHORITY);

        Activity home = Live.home();
        Login.asSeededUser();
        Phone.tap(Video.myCenter(home).findViewById(R.id.iv_music));
        Activity mine = Phone.next(5000);
        for (String song : mySongs) {
            Phone.tap(Phone.find(mine, R.id.iv_edit));
            Phone.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_upload));
            if (song.equals(mySongs[0])) {
                Phone.tap(mine, "同意");
            }
            Activity choice = Phone.next(5000);
            Phone.tap(choice, "全盘扫描");
            Activity scan = Phone.next(5000);
            if (song.equals(mySongs[0])) {
                // Mid-scan, one of the phone's two songs scanned (the app reports 50 %), its bar shows that share.
                assertTrue(Phone.describe(scan), stepsTo(scan.findViewById(R.id.tv_progress), "已完成50%"));
                Phone.progress((ProgressBar) scan.findViewById(R.id.progressBar), 50);
            }
            assertTrue(Phone.describe(scan), soonShows(scan, "扫描到2首音乐") && Phone.belowStatusBar(Phone.find(scan, "查看")));
            Phone.tap(scan, "查看");
            Activity found = Phone.next(5000);
            Phone.tap(((android.view.View) Phone.find(found, song).getParent()).findViewById(R.id.iv_check));
            Phone.tap(found, "上传");
            assertSame(mine, Phone.next(5000));
            assertTrue(Phone.describe(mine), soonShows(mine, song));
        }
        assertTrue(Phone.describe(mine), soonShows(mine, mySongs[0]));
        Phone.tap(mine, mySongs[0]);
        Phone.tap(mine, "拍摄");
        Activity recorder = Phone.next(10000);
        assertTrue(Phone.describe(recorder), Phone.until(() -> Phone.texts(recorder).contains("已选:田埂山歌"), 5000));
    }

    /** 我的音乐's bar lies at the top, below the status bar; 选择音乐's title is light on its dark bar; 自定义扫描's 返回 lies at the top, below the status bar, and leaves it; its folders open and tick. */
    @Test
    public void musicPagesHaveTheirBackOnTop() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        new File(Environment.getExternalStorageDirectory(), "Music/Songs").mkdirs();
        Activity home = Live.home();
        Login.asSeededUser();
        Phone.tap(Video.myCenter(home).findViewById(R.id.iv_music));
        Activity mine = Phone.next(5000);
        ImageView back = (ImageView) Phone.find(mine, R.id.iv_back);
        assertTrue(Phone.reads(back.getDrawable(), R.drawable.ph_btn_back) && Phone.above(back, mine.findViewById(R.id.rv_music)));
        assertTrue(Phone.above(Phone.find(mine, "我的音乐"), mine.findViewById(R.id.rv_music)) && Phone.above(Phone.find(mine, R.id.iv_edit), mine.findViewById(R.id.rv_music)));
        assertTrue(Phone.belowStatusBar(back) && Phone.belowStatusBar(Phone.find(mine, "我的音乐")) && Phone.belowStatusBar(Phone.find(mine, R.id.iv_edit)));
        Phone.tap(Phone.find(mine, R.id.iv_edit));
        Phone.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_upload));
        Phone.tap(mine, "同意");
        Activity choice = Phone.next(5000);
        assertEquals(android.graphics.Color.WHITE, ((TextView) Phone.find(choice, "选择音乐")).getCurrentTextColor());
        Phone.tap(choice, "自定义扫描");
        Activity folders = Phone.next(5000);
        ImageView up = (ImageView) Phone.find(folders, R.id.back);
        assertTrue(Phone.reads(up.getDrawable(), R.drawable.ph_btn_back) && Phone.above(up, folders.findViewById(R.id.tv_start_scan)));
        assertTrue(Phone.above(Phone.find(folders, "自定义扫描"), folders.findViewById(R.id.tv_start_scan)));
        assertTrue(Phone.belowStatusBar(up) && Phone.belowStatusBar(Phone.find(folders, "自定义扫描")));
        // A folder's box ticks by its own tap, and a tap on its name steps into it.
        View folder = (View) Phone.find(folders, "Music").getParent();
        Phone.tap(folder.findViewById(R.id.checkbox));
        assertTrue(((android.widget.CheckBox) folder.findViewById(R.id.checkbox)).isChecked());
        Phone.tap(folders, "Music");
        assertTrue(Phone.describe(folders), soonShows(folders, new File(Environment.getExternalStorageDirectory(), "Music").getPath())
                && soonShows(folders, "Songs"));
        // 返回 steps up a folder at a time and leaves at the top.
        for (int i = 0; i < 20 && !folders.isFinishing(); i++) {
            Phone.tap(up);
        }
        assertTrue(folders.isFinishing());
        Phone.tap(back);
        assertTrue(mine.isFinishing());
    }

    @Test
    public void myMusicUploadedAndRecorderOpensWithIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File song = new File(Constants.FILE_PATH, "tiangeng.mp3");
        song.getParentFile().mkdirs();
        Files.write(song.toPath(), "ID3 田埂山歌 95 s".getBytes(StandardCharsets.UTF_8));
        Songs.path = song.getAbsolutePath();
        File yangge = new File(Constants.FILE_PATH, "yangge.mp3");
        File chuntian = new File(Constants.FILE_PATH, "chuntian.mp3");
        Files.write(yangge.toPath(), "ID3 秧歌调".getBytes(StandardCharsets.UTF_8));
        Files.write(chuntian.toPath(), "ID3 春天来了".getBytes(StandardCharsets.UTF_8));
        Songs.yangge = yangge.getAbsolutePath();
        Songs.chuntian = chuntian.getAbsolutePath();
        Robolectric.setupContentProvider(Songs.class, MediaStore.AUTHORITY);

        Activity home = Live.home();
        Login.asSeededUser();
        Activity center = Video.myCenter(home);
        Phone.tap(center.findViewById(R.id.iv_music));
        Activity mine = Phone.next(5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Phone.waitFor(1000);
        System.out.println("== " + Phone.describe(mine));
        // The edit menu's first entry opens the page to choose songs to delete.
        Phone.tap(Phone.find(mine, R.id.iv_edit));
        Phone.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_edit));
        Activity edit = Phone.next(5000);
        assertTrue(Phone.describe(edit), Phone.shows(edit, "田埂山歌(张小农)"));
        // Its title reads on the page's dark bar.
        assertTrue(Phone.contrast((TextView) Phone.find(edit, "我的音乐"), null) >= 4.5);
        // 秧歌调 checked and deleted: its own file goes, the others stay.
        android.view.View row = (android.view.View) Phone.find(edit, "秧歌调(张小农)").getParent();
        Phone.tap(row.findViewById(R.id.checkbox));
        Phone.tap(edit, "删除");
        assertFalse(yangge.exists());
        assertTrue(chuntian.exists() && song.exists());
        Phone.tap(mine, "田埂山歌(张小农)");
        Phone.tap(mine, "拍摄");
        Activity recorder = Phone.next(10000);
        Phone.waitFor(500);
        System.out.println("== " + Phone.describe(recorder));

        assertTrue(String.valueOf(recorder), recorder instanceof VideoRecordActivity);
        assertTrue(Phone.texts(recorder).toString(), Phone.texts(recorder).contains("已选:田埂山歌"));
        JsonObject music = HostServer.get().state.find("musics", "uploaderPhone", Login.PHONE);
        assertEquals("田埂山歌", music.get("musicRealName").getAsString());
        String url = music.get("musicUrl").getAsString();
        JsonObject stored = HostServer.get().state.find("qiniuFiles", "key", url.substring(url.lastIndexOf('/') + 1));
        assertArrayEquals(Files.readAllBytes(song.toPath()), Base64.getDecoder().decode(stored.get("data").getAsString()));
        // 全部 then 删除 empties the list, and its bar (全部, 删除) goes with it.
        Phone.tap(edit, "全部");
        Phone.tap(edit, "删除");
        assertTrue(Phone.describe(edit), !song.exists() && !Phone.texts(edit).contains("全部") && !Phone.texts(edit).contains("删除"));
    }
}

package com.calnelia.dcw.video;

import android.Manifest;
import android.app.Activity;
import android.graphics.Typeface;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.live.Live;
import com.calnelia.dcw.stubserver.HostServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** N10: the recorder's music button opens the music collection of the stand-in; a music is collected, then its collection cancelled; one taken, its file downloaded. */
@RunWith(HostRunner.class)
public class MusicTest {

    @Test
    public void musicListedAndCollected() {
        // The user allows the camera, microphone and storage when the phone asks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity home = Live.home();
        Login.asSeededUser();
        Phone.tap(Phone.find(home, R.id.iv_record));
        Activity recorder = Phone.next(5000);
        System.out.println("== " + Phone.describe(recorder));
        Phone.tap(Phone.find(recorder, R.id.iv_music));
        Activity music = Phone.next(5000);
        Phone.waitFor(1000);
        System.out.println("== " + Phone.describe(music));
        List<String> texts = Phone.texts(music);
        assertTrue(texts.toString(), texts.contains("热门") && texts.contains("山间小路(阿牛)"));
        // Its bar lies below the status bar; the kinds read on the page, the chosen one (热门) apart from the others.
        assertTrue(Phone.belowStatusBar(Phone.find(music, R.id.iv_back)) && Phone.belowStatusBar(Phone.find(music, "热门")));
        TextView kind = (TextView) Phone.find(music, "民谣");
        assertTrue(Phone.contrast(kind, null) >= 4.5 && kind.getCurrentTextColor() != ((TextView) Phone.find(music, "热门")).getCurrentTextColor());
        // Its search page's 返回 lies below the status bar and leaves it.
        Phone.tap(Phone.find(music, R.id.edt_search));
        Activity search = Phone.next(5000);
        android.view.View back = Phone.find(search, R.id.iv_back);
        assertTrue(Phone.describe(search), Phone.belowStatusBar(back));
        // The field holds the focus the page gave it (Robolectric's activity reports it only when told).
        shadowOf(search).setCurrentFocus(search.findViewById(R.id.edt_search));
        // The field fills its row; a search (the keyboard's enter: the host's windows have no focus for the keys the
        // keyboard sends, so the key goes to the field) lists the music of the name.
        Phone.search(search, R.id.edt_search, "稻花");
        search.findViewById(R.id.edt_search).dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        assertTrue(Phone.describe(search), Phone.shows(search, "稻花香里(小禾)") && !Phone.texts(search).contains("山间小路(阿牛)"));
        Phone.tap(back);
        assertTrue(search.isFinishing());

        Phone.tap(Phone.find(music, R.id.iv_collect));
        assertEquals("新增用户音乐收藏成功", Phone.toast());
        assertTrue(HostServer.get().state.find("videoUsers", "phoneNo", Login.PHONE).getAsJsonArray("musicCollections").toString().contains("m1"));
        // The collected row's mark reads 已收藏; it cancels on the next tap, and reads 未收藏.
        assertTrue(Phone.reads(Phone.find(music, R.id.iv_collect).getBackground(), R.drawable.ph_btn_collected));
        Phone.tap(Phone.find(music, R.id.iv_collect));
        assertTrue(Phone.until(() -> "取消用户收藏音乐成功".equals(Phone.toast()), 5000));
        assertTrue(Phone.reads(Phone.find(music, R.id.iv_collect).getBackground(), R.drawable.ph_btn_uncollected));
        assertFalse(HostServer.get().state.find("videoUsers", "phoneNo", Login.PHONE).getAsJsonArray("musicCollections").toString().contains("m1"));
        // The music played (the phone reads its 30 s) and taken: its file downloaded from the stand-in (30 s of MP3), handed back to the recorder.
        String url = HostServer.get().state.find("musics", "id", "m1").get("musicUrl").getAsString().replace("{base}", HostServer.get().url());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(url)), new ShadowMediaPlayer.MediaInfo(30000, 0));
        Phone.tap(music, "山间小路(阿牛)");
        Phone.tap(Phone.find(music, R.id.tv_take));
        assertTrue(Phone.describe(music), Phone.until(music::isFinishing, 10000));
        java.io.File file = new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS), "dcAudio" + "m1");
        assertEquals(1149 * 417, file.length());
    }

    /** A music's download broken off midway keeps no part of it: 使用 again downloads it whole. */
    @Test
    public void brokenOffDownloadIsFetchedWhole() throws Exception {
        byte[] mp3 = new java.net.URL(HostServer.get().url() + "music/m1.mp3").openStream().readAllBytes();
        // The music is served from an address whose connection first drops halfway through the file.
        HostServer.get().state.find("musics", "id", "m1").addProperty("musicUrl", "{base}cut/m1.mp3");
        HostServer.get().raw.put("cut/m1.mp3", ex -> {
            ex.sendResponseHeaders(200, mp3.length);
            ex.getResponseBody().write(mp3, 0, mp3.length / 2);
            ex.close();
        });
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(HostServer.get().url() + "cut/m1.mp3")), new ShadowMediaPlayer.MediaInfo(30000, 0));
        Phone.tap(Phone.find(Record.recorder(), R.id.iv_music));
        Activity music = Phone.next(5000);
        Phone.tap(music, "山间小路(阿牛)");
        Phone.tap(Phone.find(music, R.id.tv_take));
        android.app.Dialog progress = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(Phone.until(() -> !progress.isShowing(), 10000) && !music.isFinishing());
        HostServer.get().raw.put("cut/m1.mp3", ex -> {
            ex.sendResponseHeaders(200, mp3.length);
            ex.getResponseBody().write(mp3);
            ex.close();
        });
        Phone.tap(Phone.find(music, R.id.tv_take));
        assertTrue(Phone.until(music::isFinishing, 10000));
        HostServer.get().raw.remove("cut/m1.mp3");
        java.io.File file = new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS), "dcAudio" + "m1");
        assertEquals(mp3.length, file.length());
    }

    /** The music page opens on 音乐集, written bold; its search, touched (the field's focus dropped), asks for a word when enter comes with none, lists nothing, and 返回 leaves. */
    @Test
    public void emptySearchAsksForAWord() {
        Phone.tap(Phone.find(Record.recorder(), R.id.iv_music));
        Activity music = Phone.next(5000);
        TextView chosen = (TextView) Phone.find(music, "音乐集");
        assertTrue(chosen.getTypeface().getStyle() == Typeface.BOLD && ((TextView) Phone.find(music, "我的")).getTypeface().getStyle() == Typeface.NORMAL);
        Phone.tap(Phone.find(music, R.id.edt_search));
        Activity search = Phone.next(5000);
        android.view.View field = Phone.find(search, R.id.edt_search);
        Phone.tap(field);
        field.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        assertEquals("请输入内容", Phone.toast());
        assertFalse(Phone.describe(search), Phone.shows(search, "山间小路(阿牛)"));
        Phone.tap(Phone.find(search, R.id.iv_back));
        assertTrue(search.isFinishing());
    }

    /** N11: the player's music title opens the page of the video's music; 收藏 collects it, the disc plays it. */
    @Test
    public void musicPageFromThePlayer() {
        Video.withMusic("v1", "m1");
        Activity player = Video.player("10");
        Phone.tap(player, "山间小路");
        Activity page = Phone.next(5000);
        assertTrue(Phone.describe(page), Phone.until(() -> Phone.shows(page, "1人使用此音乐"), 5000));
        Phone.tap(page, "收藏");
        assertTrue(Phone.until(() -> "收藏成功".equals(Phone.toast()), 5000));
        assertTrue(HostServer.get().state.find("videoUsers", "phoneNo", Login.PHONE).getAsJsonArray("musicCollections").toString().contains("m1"));
        assertTrue(Phone.reads(Phone.find(page, R.id.iv_collect).getBackground(), R.drawable.ph_btn_collected));
        Phone.tap(Phone.find(page, R.id.rl_play));
        assertEquals(R.mipmap.ic_play, shadowOf(((ImageView) Phone.find(page, R.id.iv_play)).getDrawable()).getCreatedFromResId());
        // Its top row lies below the status bar; 返回 leaves the page.
        android.view.View back = Phone.find(page, R.id.iv_back);
        assertTrue(Phone.belowStatusBar(back) && Phone.belowStatusBar(Phone.find(page, R.id.iv_share)));
        // Its 分享 offers the music's share, named by its name.
        Phone.tap(Phone.find(page, R.id.iv_share));
        assertEquals("山间小路", com.calnelia.dcw.web.Web.shareChoice(page));
        Phone.tap(back);
        assertTrue(page.isFinishing());
        // Back home, 我的音乐's 编辑 › 收藏 (the phone's camera, microphone and storage allowed) lists it, under
        // a title that reads on the page's dark bar.
        Video.leave(player);
        Activity home = Phone.screens().get(Phone.screens().size() - 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Phone.tap(Video.myCenter(home).findViewById(R.id.iv_music));
        Activity mine = Phone.next(5000);
        Phone.tap(Phone.find(mine, R.id.iv_edit));
        Phone.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_collect));
        Activity collected = Phone.next(5000);
        assertTrue(Phone.describe(collected), Phone.shows(collected, "山间小路(阿牛)"));
        // Its row's mark reads 已收藏, at its picture's size.
        android.view.View mark = Phone.find(collected, R.id.iv_collect);
        assertTrue(Phone.reads(mark.getBackground(), R.drawable.ph_btn_collected) && mark.getWidth() == mark.getBackground().getIntrinsicWidth());
        double contrast = Phone.contrast((TextView) Phone.find(collected, "收藏"), null);
        assertTrue("收藏 at " + contrast + ":1", contrast >= 4.5);
    }
}

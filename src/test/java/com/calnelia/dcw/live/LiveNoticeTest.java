package com.calnelia.dcw.live;

import android.Manifest;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.crowd.Crowd;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.stubserver.HostServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * M8: the anchor's notice: changed through the introduction page and published; a notice's page as
 * its anchor is on air or past its time; deleted; no cover, no publish; a new one with a cover cut
 * on the crop page, shown again as uploaded.
 */
@RunWith(HostRunner.class)
public class LiveNoticeTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the share picture read pixel by pixel
    public void noticeIsChangedPublishedAndDeleted() {
        Activity home = Live.home();
        Login.as(Live.ANCHOR_PHONE, Live.ANCHOR_PASSWORD);
        Activity center = Live.anchorCenter(home);
        Phone.tap(Phone.find(center, R.id.layout_notice));
        Activity notice = Phone.next(5000);
        Phone.waitFor(1000);
        System.out.println("== " + Phone.describe(notice));
        assertTrue(Phone.texts(notice).contains("周末直播：脐橙采摘"));

        Phone.tap(notice, "周末直播：脐橙采摘");
        Activity intro = Phone.next(5000);
        // 取消 and 确定 in one row, below the status bar.
        assertTrue(Phone.describe(intro), Phone.belowStatusBar(Phone.find(intro, "取消")) && Phone.beside(Phone.find(intro, "取消"), Phone.find(intro, "确定")));
        // The counter reads on one line: 9/200.
        assertTrue(Phone.describe(intro), Phone.beside(Phone.find(intro, "9"), Phone.find(intro, "/200")));
        // Emptied, the box fills its row, says what goes there and takes the typing.
        EditText box = (EditText) Phone.find(intro, R.id.edit);
        box.setText("");
        Phone.waitFor(100);
        assertTrue(box.getWidth() + " of " + ((View) box.getParent()).getWidth(), box.getWidth() == ((View) box.getParent()).getWidth()
                && "请输入简介".equals(String.valueOf(box.getHint())));
        Phone.tap(box);
        assertTrue(box.hasFocus());
        box.setText("周末直播：脐橙现摘现发");
        Phone.tap(intro, "确定");
        shadowOf(notice).receiveResult(intro.getIntent(),
                shadowOf(intro).getResultCode(), shadowOf(intro).getResultIntent());
        Phone.waitFor(300);
        Phone.tap(notice, "确定");
        Phone.waitFor(1000);
        assertEquals("预告发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals("周末直播：脐橙现摘现发", Live.record("r4").get("title").getAsString());

        // The notice's detail from its card on the live page: its text and its start time.
        Live.page(home, 2);
        android.view.View card = (android.view.View) Live.onLivePage(home, "周末直播：脐橙采摘").getParent();
        // While the live page's layer is up, a tap lifts it (the live platform was agreed to at the anchor center); then the card opens.
        Phone.tap(card);
        Activity detail = Phone.next(1000);
        if (detail == null) {
            Phone.tap(card);
            detail = Phone.next(5000);
        }
        Phone.waitFor(1000);
        System.out.println("== " + Phone.describe(detail));
        assertTrue(Phone.describe(detail), Phone.shows(detail, "周末直播：脐橙现摘现发"));
        assertTrue(Phone.describe(detail), Phone.shows(detail, "01月05日 10:00开播"));
        // Its countdown reads as a time on one line, its days to its seconds (天 and colons between the figures).
        String countdown = Crowd.read(Phone.find(detail, R.id.layout_discount_time));
        assertTrue(countdown, countdown.matches("\\d+天\\d+:\\d+:\\d+") && Phone.beside(Phone.find(detail, R.id.day), Phone.find(detail, R.id.second)));
        // 分享: the notice's share picture (drawn from its poster), with its title; its cover a photo (720×560);
        // its anchor's avatar a photo too (480×480).
        Live.record("r4").addProperty("headImg", "{base}img/notice_photo.png");
        for (JsonElement live : HostServer.get().state.list("lives")) {
            if (live.getAsJsonObject().getAsJsonObject("liveRecordDTO") == Live.record("r4")) {
                live.getAsJsonObject().getAsJsonObject("liveAnchorDTO").addProperty("headImg", "{base}img/avatar_photo.png");
            }
        }
        Activity page = detail;
        Phone.tap(Phone.find(page, R.id.constraint_share));
        for (int i = 0; i < 3 && Phone.find(page, "同意") != null; i++) {
            Phone.tap(page, "同意");
        }
        assertTrue(Phone.describe(page), Phone.until(() -> "周末直播：脐橙现摘现发".equals(((android.widget.TextView) Phone.windows(page)
                .get(Phone.windows(page).size() - 1).findViewById(R.id.tv_notice_title)).getText().toString()), 5000));
        // Once drawn, the picture shows with its download button, under the sheet's choices (取消).
        View sheet = Phone.windows(page).get(Phone.windows(page).size() - 1);
        ImageView shown = sheet.findViewById(R.id.iv_show_pic);
        View download = sheet.findViewById(R.id.iv_download_out);
        assertTrue(Phone.describe(page), Phone.until(() -> shown.isShown() && shown.getDrawable() != null, 5000)
                && Phone.above(Phone.find(sheet, "取消"), download) && Phone.above(download, shown) && download.getGlobalVisibleRect(new android.graphics.Rect()));
        // The sheet is white under its words, and a finger brings the whole picture, and the poster's code
        // and title it is drawn from, to the screen.
        assertTrue(Phone.contrast((android.widget.TextView) Phone.find(page, "朋友圈"), null) >= 4.5);
        for (View part : new View[] {shown, sheet.findViewById(R.id.iv_qrcode), sheet.findViewById(R.id.tv_notice_title)}) {
            android.graphics.Rect seen = new android.graphics.Rect();
            assertTrue(part + " " + part.getHeight(), Phone.reveal(part) && part.getGlobalVisibleRect(seen) && seen.height() == part.getHeight());
        }
        // The picture 保存图片 saves (drawn, written as JPEG) has its title and the anchor's name on a light ground.
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        ((BitmapDrawable) shown.getDrawable()).getBitmap().compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, jpeg);
        android.graphics.Bitmap saved = android.graphics.BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size());
        int[] poster = new int[2], at = new int[2];
        sheet.findViewById(R.id.ll_container).getLocationOnScreen(poster);
        for (int word : new int[] {R.id.tv_notice_title, R.id.tv_username}) {
            android.widget.TextView text = sheet.findViewById(word);
            text.getLocationOnScreen(at);
            int ground = saved.getPixel(at[0] - poster[0] + text.getWidth() + 4, at[1] - poster[1] + text.getHeight() / 2);
            assertTrue(text.getText() + " on " + Integer.toHexString(ground), Phone.contrast(text, new android.graphics.drawable.ColorDrawable(ground)) >= 4.5);
        }
        // In it the photo fills its frame down to the anchor's avatar and name, which stay in rl_container below
        // it, the avatar seen (at an avatar's small size, whatever its photo's); iv_dc shows a picture on the white.
        View frame = sheet.findViewById(R.id.rl_container), avatar = sheet.findViewById(R.id.cl_avatar), name = sheet.findViewById(R.id.tv_username), dc = sheet.findViewById(R.id.iv_dc);
        assertTrue(avatar.getWidth() + "x" + avatar.getHeight() + " " + name.getHeight(), avatar.getHeight() > 0 && avatar.getWidth() == avatar.getHeight()
                && avatar.getHeight() <= frame.getHeight() / 4 && name.getHeight() > 0 && name.getBottom() <= frame.getHeight()
                && near(saved.getPixel(frame.getLeft() + avatar.getLeft() + avatar.getWidth() / 2, frame.getTop() + avatar.getTop() + avatar.getHeight() / 2), 0xFFFF9800));
        for (int y : new int[] {2, avatar.getTop() - 3}) {
            assertTrue(near(saved.getPixel(frame.getLeft() + 2, frame.getTop() + y), 0xFF3F51B5) && near(saved.getPixel(frame.getRight() - 3, frame.getTop() + y), 0xFF3F51B5));
        }
        assertFalse(near(saved.getPixel(dc.getLeft() + dc.getWidth() / 2, dc.getTop() + dc.getHeight() / 2), 0xFFFFFFFF));
        Phone.tap(sheet.findViewById(R.id.share_cancle));

        // Its anchor is on air (r1): the page says so, and 观看 leaves it for that live's room.
        assertTrue(Phone.describe(detail), Phone.shows(detail, "主播正在直播，快来观看吧！"));
        Phone.tap(detail, "观看");
        assertEquals("r1", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("liveRecordId"));
        assertTrue(detail.isFinishing());

        // 王阿姨's notice, past its time, she not on air: its page says she has not begun, and 刷新 asks again.
        Phone.tap((View) Live.onLivePage(home, "明晚八点：高山土蜂蜜").getParent());
        Activity past = Phone.next(5000);
        assertTrue(Phone.describe(past), Phone.shows(past, "还未开始直播，请耐心等待主播开播"));
        Phone.tap(past, "确认");
        assertFalse(Phone.texts(past).contains("还未开始直播，请耐心等待主播开播"));
        Phone.tap(past, "刷新");
        assertTrue(Phone.describe(past), Phone.shows(past, "还未开始直播，请耐心等待主播开播"));
    }

    /** Whether a pixel of the saved (JPEG) poster is the colour, as near as a JPEG keeps it. */
    private static boolean near(int pixel, int colour) {
        return Math.abs(android.graphics.Color.red(pixel) - android.graphics.Color.red(colour)) + Math.abs(android.graphics.Color.green(pixel)
                - android.graphics.Color.green(colour)) + Math.abs(android.graphics.Color.blue(pixel) - android.graphics.Color.blue(colour)) < 24;
    }

    @Test
    // The crop page cuts the decoded picture by its matrices: Android's own (native) graphics.
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void deletedNoticeThenNewOneWithCroppedCover() throws Exception {
        Activity home = Live.home();
        Login.as(Live.ANCHOR_PHONE, Live.ANCHOR_PASSWORD);
        Activity center = Live.anchorCenter(home);
        Phone.tap(Phone.find(center, R.id.layout_notice));
        Activity notice = Phone.next(5000);
        Phone.waitFor(1000);
        Phone.tap(notice, "删除预告");
        Phone.waitFor(1000);
        assertEquals("删除预告成功", ShadowToast.getTextOfLatestToast());
        assertNull(Live.record("r4"));
        Phone.tap(notice, "确定");
        assertEquals("请选择预告封面", ShadowToast.getTextOfLatestToast());

        // A new notice: its cover from the album, cropped on the crop page by its own button.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity chooser = Live.pickFromAlbum(Phone.find(notice, R.id.notice_im));
        Activity crop = Phone.next(5000);
        assertTrue(Phone.describe(crop), Phone.until(() -> crop.findViewById(com.yalantis.ucrop.R.id.menu_crop) != null, 5000));
        Phone.tap(crop.findViewById(com.yalantis.ucrop.R.id.menu_crop));
        assertTrue(Phone.until(crop::isFinishing, 5000));
        shadowOf(chooser).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // The sheet slides out before it closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(Phone.until(chooser::isFinishing, 5000));
        shadowOf(notice).receiveResult(chooser.getIntent(), shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertTrue(Phone.describe(notice), Phone.shows(notice, "更换封面"));

        // Its text, and its start time later on the picker (its month and day wheels each dragged up a row by a finger).
        Phone.tap(Phone.find(notice, R.id.edit_intorduct));
        Activity intro = Phone.next(5000);
        ((EditText) intro.findViewById(R.id.edit)).setText("周末直播：果园新枝");
        Phone.tap(intro, "确定");
        shadowOf(notice).receiveResult(intro.getIntent(), shadowOf(intro).getResultCode(), shadowOf(intro).getResultIntent());
        Phone.tap(Phone.find(notice, R.id.live_canlender));
        ViewGroup bar = (ViewGroup) Phone.find(notice, "取消").getParent();
        for (int i = 0; i < 2; i++) {
            View wheel = ((ViewGroup) ((ViewGroup) bar.getParent()).getChildAt(1)).getChildAt(i);
            long t = SystemClock.uptimeMillis();
            float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f, step = wheel.getHeight() / 7f;
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y - step, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - step, 0));
        }
        Phone.tap(bar.getChildAt(2));
        Phone.tap(notice, "确定");
        assertTrue(Phone.until(() -> "预告发布成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        JsonObject published = null;
        for (JsonElement e : HostServer.get().state.list("lives")) {
            if (e.getAsJsonObject().getAsJsonObject("liveRecordDTO").get("title").getAsString().equals("周末直播：果园新枝")) {
                published = e.getAsJsonObject().getAsJsonObject("liveRecordDTO");
            }
        }
        assertTrue(String.valueOf(published), published != null && published.get("headImg").getAsString().contains("img/upload/"));

        // The notice's page again: its cover, loaded from the address the upload answered, is the picture sent.
        // The page closes half a second after its toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(notice.isFinishing());
        Phone.tap(Phone.find(center, R.id.layout_notice));
        ImageView cover = Phone.next(5000).findViewById(R.id.notice_im);
        assertTrue(Phone.until(() -> cover.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) cover.getDrawable()).getBitmap().getPixel(10, 10) == Live.ORCHARD, 5000));
    }
}

package com.calnelia.dcw.video;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.stubserver.HostServer;
import com.calnelia.dcw.utils.Config;
import com.calnelia.dcw.view.main.point.player.ShortVideoPlayActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.util.Base64;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * N7: the edited video published with a text, a tag, a friend called, a goods link and a cover
 * picked from its frames by a drag of the slider: the cover goes up, the video file is put to the
 * storage stand-in with the token the server gave, and the video is published; the player opens
 * and shows it, uncovered once the upload ends.
 */
@RunWith(HostRunner.class)
public class PublishVideoTest {

    @Test
    public void publishedVideoUploadedAndListed() throws Exception {
        // A farmer (seed.json roles) with a shop and goods on sale.
        HostServer.get().state.chosenRoles.put(Login.PHONE, "3b4ac730a1d211e8a1ee008cfaf6f25c");
        HostServer.get().state.find("users", "phoneNo", Login.PHONE).addProperty("ableSellGoods", true);
        Activity publish = Record.publishPage(Record.editor());
        ((EditText) publish.findViewById(R.id.et_input)).setText("今天收玉米");
        Phone.tap(publish, "收获");
        // A friend called: those the user follows, with their signatures.
        Phone.tap(publish, "@好友");
        Activity fans = Phone.next(5000);
        assertTrue(Phone.describe(fans), Phone.shows(fans, "果园主李大田"));
        Phone.tap(fans, "李大田");
        handBack(fans, publish);
        // A goods link: the goods of the user's shop.
        Phone.tap(publish, "带货");
        Activity goods = Phone.next(5000);
        assertTrue(Phone.describe(goods), Phone.shows(goods, "赣南脐橙礼盒"));
        Phone.tap(goods, "赣南脐橙礼盒");
        Phone.tap(goods, "确定");
        handBack(goods, publish);
        // The cover: the video shows eight scenes, green first, then bluer; the slider dragged over the strip of its frames picks a later one.
        long length = Record.played(Config.EDITED_FILE_PATH);
        Bitmap[] scenes = new Bitmap[8];
        for (int i = 0; i < 8; i++) {
            scenes[i] = Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888);
            scenes[i].eraseColor(Color.rgb(0, 255 - i * 30, i * 30));
        }
        for (long ms = 1; ms < length; ms++) {
            ShadowMediaMetadataRetriever.addFrame(Config.EDITED_FILE_PATH, ms * 1000, scenes[(int) (ms * 8 / length)]);
        }
        Phone.tap(Phone.find(publish, R.id.iv_capture));
        Activity covers = Phone.next(5000);
        ViewGroup strip = covers.findViewById(R.id.ll_video_Frame);
        assertTrue(Phone.describe(covers), Phone.until(() -> strip.getChildCount() == 8 && strip.getChildAt(7).getGlobalVisibleRect(new Rect()), 5000));
        // 取消 and 确定 in one row at the top, below the status bar; the switch of the GIF cover reads GIF.
        View cancel = Phone.find(covers, R.id.tv_cacel);
        assertTrue(Phone.describe(covers), Phone.belowStatusBar(cancel) && Phone.beside(cancel, Phone.find(covers, R.id.tv_confirm)) && Phone.above(cancel, covers.findViewById(R.id.iv_video)));
        assertTrue(Phone.describe(covers), Phone.find(covers, "GIF") == covers.findViewById(R.id.switch_btn));
        drag(covers.findViewById(R.id.rl_slideview), strip.getChildAt(5));
        ImageView cover = covers.findViewById(R.id.iv_video);
        assertTrue(Phone.until(() -> ((BitmapDrawable) cover.getDrawable()).getBitmap().getPixel(0, 0) != Color.GREEN, 5000));
        Phone.tap(covers, "确定");
        handBack(covers, publish);
        int before = HostServer.get().state.list("videos").size();
        // The player binds the upload service; Android creates it.
        System.setProperty("robolectric.bindRealServices", "true");
        Activity player;
        try {
            Phone.tap(publish.findViewById(R.id.tv_public));
            player = Phone.next(10000);
            Phone.until(() -> HostServer.get().state.list("videos").size() > before, 10000);
            Phone.waitFor(2000);
        } finally {
            System.clearProperty("robolectric.bindRealServices");
        }
        System.out.println("== " + Phone.describe(player));
        assertTrue(String.valueOf(player), player instanceof ShortVideoPlayActivity);

        JsonArray videos = HostServer.get().state.list("videos");
        assertEquals(before + 1, videos.size());
        JsonObject video = videos.get(videos.size() - 1).getAsJsonObject();
        // The friend called is added to the text as "@" and the name.
        assertEquals("今天收玉米@李大田", video.get("descriptionStr").getAsString());
        assertEquals("收获", video.get("videoLabel").getAsString());
        assertEquals("u1", video.get("userId").getAsString());
        assertTrue(video.toString(), video.getAsJsonArray("alertUserIds").contains(new com.google.gson.JsonPrimitive("u2")));
        // The goods linked stays with the video.
        assertEquals("sb9001", video.get("busId").getAsString());
        String address = video.get("addressUrl").getAsString();
        String key = address.substring(address.lastIndexOf('/') + 1);
        JsonObject stored = HostServer.get().state.find("qiniuFiles", "key", key);
        assertArrayEquals(java.nio.file.Files.readAllBytes(new File(Config.EDITED_FILE_PATH).toPath()),
                Base64.getDecoder().decode(stored.get("data").getAsString()));
        assertTrue(video.get("headImgUrl").getAsString(), video.get("headImgUrl").getAsString().contains("img/upload/"));
        // The player shows the published video's page.
        android.support.v4.view.ViewPager pager = player.findViewById(R.id.vertical_view_pager);
        assertTrue(Phone.describe(player), Phone.until(() -> textsIn(pager).contains("今天收玉米"), 5000));
        assertTrue(pageStates(pager), Phone.shows(player, "今天收玉米@李大田"));
        // The upload ended: its cover and progress fade away from over the new video.
        for (int id : new int[]{R.id.iv_upload_cover, R.id.tv_upload_progress, R.id.pb_upload_progress}) {
            View shown = player.findViewById(id);
            assertTrue(Phone.until(() -> faded(shown), 5000));
        }
    }

    /** The phone's reader decodes only the clip's first picture: the GIF cover switched on leaves the cover page open. */
    @Test
    public void gifCoverOfFewFramesStaysOpen() {
        Activity publish = Record.publishPage(Record.editor());
        Record.played(Config.EDITED_FILE_PATH);
        Phone.tap(Phone.find(publish, R.id.iv_capture));
        Activity covers = Phone.next(5000);
        Phone.tap(Phone.find(covers, "GIF"));
        assertTrue(((android.widget.Switch) covers.findViewById(R.id.switch_btn)).isChecked() && !covers.isFinishing());
    }

    /** Published while the first of two videos plays, the second already filled: the new video's page, put between them, is filled too. */
    @Test
    public void videoPublishedBeforeFilledNeighbourIsShown() {
        Activity publish = Record.publishPage(Record.editor());
        ((EditText) publish.findViewById(R.id.et_input)).setText("今天收玉米");
        // The player opens on a feed of two videos.
        JsonArray feed = new JsonArray();
        feed.add(HostServer.get().state.list("videos").get(0));
        feed.add(HostServer.get().state.list("videos").get(1));
        byte[] answer = ("{\"status\":true,\"errorCode\":\"200\",\"detail\":{\"shortVideoDTO\":" + feed + "}}")
                .replace("{base}", HostServer.get().url()).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        HostServer.get().raw.put("video/commit/userVideo/getShortVideoList", ex -> {
            ex.sendResponseHeaders(200, answer.length);
            ex.getResponseBody().write(answer);
            ex.close();
        });
        System.setProperty("robolectric.bindRealServices", "true");
        try {
            Phone.tap(publish.findViewById(R.id.tv_public));
            Activity player = Phone.next(10000);
            android.support.v4.view.ViewPager pager = player.findViewById(R.id.vertical_view_pager);
            assertTrue(pageStates(pager), Phone.until(() -> pager.getCurrentItem() == 1 && textsIn(pager).contains("今天收玉米"), 10000));
        } finally {
            System.clearProperty("robolectric.bindRealServices");
            HostServer.get().raw.remove("video/commit/userVideo/getShortVideoList");
        }
    }

    /** A finger put on the view and drawn to the centre of the other, then lifted. */
    private static void drag(View view, View to) {
        Rect from = new Rect();
        Rect at = new Rect();
        assertTrue("not on the screen: " + view, view.getGlobalVisibleRect(from) && to.getGlobalVisibleRect(at));
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            float x = from.exactCenterX() + (at.exactCenterX() - from.exactCenterX()) * Math.min(i, 10) / 10;
            MotionEvent event = MotionEvent.obtain(down, down + 16 * i, i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, x, from.exactCenterY(), 0);
            event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** Whether the view, or a parent of it, has faded to nothing. */
    private static boolean faded(View view) {
        return view.getAlpha() == 0 || view.getParent() instanceof View && faded((View) view.getParent());
    }

    /** The picker finished: Android hands its result to the publish page. */
    private static void handBack(Activity picker, Activity publish) {
        assertTrue(Phone.describe(picker), Phone.until(picker::isFinishing, 3000));
        shadowOf(publish).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Phone.waitFor(500);
    }

    /** The goods link is a farmer's (judgeRole) with a shop (canAddCommodityLink): a farmer without one is asked to apply. */
    @Test
    public void farmerWithoutShopGetsNoGoodsLink() {
        // The user chose the farmer role earlier (seed.json roles).
        HostServer.get().state.chosenRoles.put(Login.PHONE, "3b4ac730a1d211e8a1ee008cfaf6f25c");
        Activity publish = Record.publishPage(Record.editor());
        Phone.tap(publish, "带货");
        Phone.waitFor(1000);
        System.out.println("== " + Phone.describe(publish));
        assertTrue(Phone.texts(publish).toString(), Phone.texts(publish).contains("您还未申请店铺，是否申请?"));
    }

    /** A tag tapped again is untapped, and the video goes out without it. */
    @Test
    public void untappedTagNotPublished() {
        Activity publish = Record.publishPage(Record.editor());
        Phone.tap(publish, "收获");
        Phone.tap(publish, "收获");
        int before = HostServer.get().state.list("videos").size();
        System.setProperty("robolectric.bindRealServices", "true");
        try {
            Phone.tap(publish.findViewById(R.id.tv_public));
            Phone.next(10000);
            assertTrue(Phone.until(() -> HostServer.get().state.list("videos").size() > before, 10000));
        } finally {
            System.clearProperty("robolectric.bindRealServices");
        }
        JsonArray videos = HostServer.get().state.list("videos");
        assertEquals("", videos.get(videos.size() - 1).getAsJsonObject().get("videoLabel").getAsString());
    }

    /** The place picker opens on a phone that has no place kept yet. */
    @Test
    public void placePickerOpensWithoutKeptPlace() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
        Activity publish = Record.publishPage(Record.editor());
        Phone.tap(publish, "添加位置");
        // The map platform is not agreed to yet on a fresh phone: the app asks first.
        assertTrue(Phone.describe(publish), Phone.until(() -> Phone.find(publish, "同意") != null, 5000));
        Phone.tap(publish, "同意");
        Activity places = Phone.next(5000);
        System.out.println("== " + Phone.describe(places));
        assertTrue(Phone.describe(places), places.findViewById(R.id.tv_no_dismiss_loc) != null && !places.isFinishing());
    }

    private static String pageStates(android.view.ViewGroup pager) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < pager.getChildCount(); i++) {
            android.view.View p = pager.getChildAt(i);
            out.append(p.getLeft()).append('/').append(p.getWidth()).append(" a=").append(p.getAlpha()).append(" t=").append(p.getTranslationX()).append(',').append(p.getTranslationY()).append(' ').append(textsIn(p)).append('\n');
        }
        return out.toString() + " scrollX=" + pager.getScrollX();
    }

    private static String textsIn(android.view.View view) {
        if (view instanceof android.widget.TextView) {
            return ((android.widget.TextView) view).getText() + "|";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.append(textsIn(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}

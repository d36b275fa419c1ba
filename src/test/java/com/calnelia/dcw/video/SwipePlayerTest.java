package com.calnelia.dcw.video;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.view.main.point.player.SharedPlayer;
import com.dueeeke.videoplayer.player.IjkVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** N2: the full-screen player plays the tapped video; swiped up, it plays the next one. */
@RunWith(HostRunner.class)
public class SwipePlayerTest {

    @Test
    public void swipeToNextVideoPlaysIt() {
        Activity player = Video.player("10");
        IjkVideoView video = SharedPlayer.getVideoView();
        ViewPager pager = player.findViewById(R.id.vertical_view_pager);
        assertTrue(video.isPlaying());
        assertTrue(textsOfPage(pager, video).contains("清晨采茶"));
        // At the top left lies only the back, reading 返回 (the goods and music pictures are in the page's side column).
        List<View> corner = new ArrayList<>();
        Rect top = new Rect();
        pager.getGlobalVisibleRect(top);
        under(player.getWindow().getDecorView(), top.left + 1, top.top + 1, corner);
        assertEquals(top + " " + corner, 1, corner.size());
        ImageView back = (ImageView) corner.get(0);
        assertTrue(back.getId() == R.id.iv_back && Phone.reads(back.getDrawable(), R.drawable.ph_btn_back));

        // The swipe settles over the frames the phone draws.
        pager.setCurrentItem(1, true);
        for (int frame = 0; frame < 120; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            pager.computeScroll();
        }
        Phone.waitFor(1000);
        System.out.println("== " + Phone.describe(player) + "\n== item=" + pager.getCurrentItem() + " page=" + textsOfPage(pager, video) + " playing=" + video.isPlaying());
        assertTrue(video.isPlaying());
        assertTrue(textsOfPage(pager, video).contains("稻田收割"));
        // A tap on the playing picture pauses it (no grey pill lies in its middle); a double tap likes it (the user had not liked it).
        View page = video;
        while (page.getParent() != pager) {
            page = (View) page.getParent();
        }
        assertTrue(!page.findViewById(R.id.image_pause_play).isShown());
        // (The phone tells one tap from two once 600 ms have passed on its clock.)
        Phone.tap(pager);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertTrue(Phone.until(() -> !video.isPlaying(), 3000));
        doubleTap(pager);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertTrue(Phone.until(() -> com.calnelia.dcw.stubserver.HostServer.get().state.find("videoUsers", "userId", "u1").getAsJsonArray("likes").contains(new com.google.gson.JsonPrimitive("v2")), 3000));
        Phone.tap(back);
        assertTrue(player.isFinishing());
    }

    /** Two taps of a finger in quick succession at the centre of the view's area (Phone.tap lets the app work after each). */
    private static void doubleTap(View view) {
        Rect shown = new Rect();
        view.getGlobalVisibleRect(shown);
        long down = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i < 4; i++) {
            long at = down + i * 80;
            android.view.MotionEvent event = android.view.MotionEvent.obtain(at - (i % 2) * 80, at, i % 2 == 0 ? android.view.MotionEvent.ACTION_DOWN
                    : android.view.MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0);
            event.setSource(android.view.InputDevice.SOURCE_TOUCHSCREEN);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** The shown views, smaller than the screen (not the pages, the video or its cover), whose area holds the point. */
    private static void under(View view, int x, int y, List<View> into) {
        Rect area = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(area) || !area.contains(x, y)) {
            return;
        }
        if (!(view instanceof ViewGroup) && area.width() < view.getRootView().getWidth() / 2) {
            into.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            under(((ViewGroup) view).getChildAt(i), x, y, into);
        }
    }

    /** The texts of the pager's page that holds the view. */
    private static String textsOfPage(ViewPager pager, View inPage) {
        View page = inPage;
        while (page.getParent() != pager) {
            page = (View) page.getParent();
        }
        StringBuilder out = new StringBuilder();
        collect(page, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

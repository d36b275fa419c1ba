package com.calnelia.dcw.live;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.StartApp;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.stubserver.HostServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** The way to the live pages, as a person takes it: start the app, then tab 0's pages. */
public final class Live {
    private Live() {
    }

    /** Starts the app up to the home screen (consent, guide, identity). */
    public static Activity home() {
        Activity home = StartApp.home();
        Phone.waitFor(1500);
        return home;
    }

    /** The seeded anchor 李大田 (seed.json users, seed-live.json anchors). */
    public static final String ANCHOR_PHONE = "13800000002";
    public static final String ANCHOR_PASSWORD = "654321";

    /**
     * From the home screen: the live page's avatar button (agreeing to the live platform when
     * asked) opens the anchor center.
     */
    public static Activity anchorCenter(Activity home) {
        page(home, 2);
        Phone.tap(Phone.find(home, R.id.rl_red_point));
        if (Phone.texts(home).contains("同意")) {
            Phone.tap(home, "同意");
        }
        Activity center = Phone.next(5000);
        Phone.waitFor(1000);
        return center;
    }

    /** The stand-in's live of the record id (its liveRecordDTO), or null. */
    public static JsonObject record(String recordId) {
        for (JsonElement e : HostServer.get().state.list("lives")) {
            JsonObject r = e.getAsJsonObject().getAsJsonObject("liveRecordDTO");
            if (r.get("recordId").getAsString().equals(recordId)) {
                return r;
            }
        }
        return null;
    }

    /** The shown text on the live page of home tab 0 (other pages of the tab may show the same words). */
    public static View onLivePage(Activity home, String text) {
        for (Fragment f : Phone.fragments(home)) {
            if (f instanceof LiveMainFragment) {
                View found = find(f.getView(), text);
                if (found != null) {
                    return found;
                }
            }
        }
        throw new AssertionError("no \"" + text + "\" on the live page: " + Phone.describe(home));
    }

    /**
     * Taps a view of the live page and returns the screen it opens. While the page's layer is up,
     * the tap asks for the live platform: agreed, the layer lifts and the view is tapped again.
     */
    public static Activity open(Activity home, View view) {
        Phone.tap(view);
        if (Phone.texts(home).contains("同意")) {
            Phone.tap(home, "同意");
            Phone.tap(view);
        }
        return Phone.next(5000);
    }

    /** The colour of the album's picture that {@link #pickFromAlbum} picks. */
    public static final int ORCHARD = 0xFFFF8800;

    /**
     * Picks a picture from the album (an orchard.png of one colour put there first) through the
     * chooser that the opener's tap shows, and hands the picker's result back to the chooser,
     * which it returns.
     */
    public static Activity pickFromAlbum(View opener) throws java.io.IOException {
        File album = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        album.mkdirs();
        Bitmap orchard = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        orchard.eraseColor(ORCHARD);
        try (FileOutputStream out = new FileOutputStream(new File(album, "orchard.png"))) {
            orchard.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Phone.tap(opener);
        Activity chooser = Phone.next(5000);
        Phone.tap(chooser, "从相册选择");
        Activity picker = Phone.next(5000);
        View row = Phone.find(picker, "orchard.png");
        ListView list = (ListView) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), list.getItemIdAtPosition(list.getPositionForView(row)));
        Phone.waitFor(300);
        shadowOf(chooser).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return chooser;
    }

    /** The live page's card of a live (its title): the card itself, which takes the tap. */
    public static View liveCard(Activity home, String title) {
        View view = onLivePage(home, title);
        while (view.findViewById(R.id.constraint_container) == null) {
            view = (View) view.getParent();
        }
        return view.findViewById(R.id.constraint_container);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Whether a room's entry banner shows the text while it runs (it slides in, stays a second and
     * fades): the screen's frames follow the clock a frame at a time here, not all at once.
     */
    public static boolean banner(Activity room, String text) {
        ShadowChoreographer.setPaused(true);
        try {
            return Phone.until(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                return Phone.texts(room).contains(text);
            }, 5000);
        } finally {
            // The frame asked for while paused comes at the clock's next frame; then the rest runs as before.
            ShadowChoreographer.setPaused(false);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /**
     * The contrast ratio (1 to 21) of the words of a text (in their own colour where the text colours them) to the
     * text's own background as it draws now: a picture (its middle) or a shape's fill.
     */
    static double contrast(TextView text, String words) {
        int colour = text.getCurrentTextColor();
        if (text.getText() instanceof android.text.Spanned) {
            android.text.Spanned shown = (android.text.Spanned) text.getText();
            int at = shown.toString().indexOf(words);
            for (android.text.style.ForegroundColorSpan span : shown.getSpans(at, at + words.length(), android.text.style.ForegroundColorSpan.class)) {
                colour = span.getForegroundColor();
            }
        }
        android.graphics.drawable.Drawable back = text.getBackground().getCurrent();
        int behind = back instanceof android.graphics.drawable.GradientDrawable
                ? ((android.graphics.drawable.GradientDrawable) back).getColor().getDefaultColor()
                : ((android.graphics.drawable.BitmapDrawable) back).getBitmap().getPixel(back.getIntrinsicWidth() / 2, back.getIntrinsicHeight() / 2);
        return android.support.v4.graphics.ColorUtils.calculateContrast(colour, behind);
    }

    /** Home tab 0's page (0 推荐, 1 视频, 2 直播), swiped to. */
    public static Activity page(Activity home, int index) {
        ViewPager pager = home.findViewById(R.id.view_pager);
        pager.setCurrentItem(index);
        Phone.waitFor(1500);
        return home;
    }

    /**
     * After a tap on 分享 of a live or a replay, the share services agreed to: the share sheet shows the
     * picture that 朋友圈 hands over (the poster its dialog draws), with the live's cover and title and its
     * anchor's avatar and invitation, and its choices read on the sheet; the sheet.
     */
    static View sharePoster(Activity screen, String title, String anchor) {
        for (int i = 0; i < 2 && Phone.find(screen, "同意") != null; i++) {
            Phone.tap(screen, "同意");
        }
        org.junit.Assert.assertTrue(Phone.describe(screen), Phone.shows(screen, "朋友圈"));
        View sheet = Phone.windows(screen).get(Phone.windows(screen).size() - 1);
        View poster = sheet.findViewById(R.id.rl_live_share_container);
        org.junit.Assert.assertTrue(Phone.describe(screen), poster != null && Phone.until(() -> Phone.find(poster, anchor + " 邀请你一起看直播") != null
                && Phone.find(poster, title) != null && ((android.widget.ImageView) poster.findViewById(R.id.iv_image)).getDrawable() != null
                && ((android.widget.ImageView) poster.findViewById(R.id.iv_avatar_new)).getDrawable() != null, 5000));
        double contrast = Phone.contrast((TextView) Phone.find(sheet, "朋友圈"), null);
        org.junit.Assert.assertTrue("朋友圈 contrast " + contrast, contrast >= 4.5);
        return sheet;
    }
}

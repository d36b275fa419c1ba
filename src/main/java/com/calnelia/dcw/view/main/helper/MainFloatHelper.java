/*
 * Watches the device's external image collection and reports a newly added image as a screenshot
 * when its path holds a screenshot keyword and it was added within the last ten seconds. start
 * registers a ContentObserver on the main looper, and every change it sees runs checkLatestImage,
 * which queries the newest image by DATE_ADDED and filters it. stop unregisters the observer, and
 * release also drops the listener. lastPath is kept between checks, so an image that fires several
 * change events is reported once.
 */
package com.calnelia.dcw.view.main.helper;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * 截屏监听: 监听系统图库新增图片, 新图片为截屏时回调其路径
 */
public class MainFloatHelper {

    public interface MainFloatListener {
        void onScreenshot(String path);
    }

    /**
     * These are matched against the lowercased path, so the ASCII entries must stay lowercase; the
     * Chinese entries are not affected by case.
     */
    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screencapture", "截屏", "截图"};
    /**
     * 只认最近 10 秒内加入图库的图片
     */
    private static final long MAX_AGE_SECONDS = 10;

    private Activity activity;
    private MainFloatListener listener;
    private ContentObserver observer;
    private String lastPath;

    private MainFloatHelper(Activity activity) {
        this.activity = activity;
    }

    public static MainFloatHelper create(Activity activity) {
        return new MainFloatHelper(activity);
    }

    public void setListener(MainFloatListener listener) {
        this.listener = listener;
    }

    public void start() {
        // A second start is a no-op, so at most one observer is registered at a time.
        if (observer != null) {
            return;
        }
        // A main-looper Handler makes onChange, and with it the query and the listener callback,
        // run on the main thread.
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                checkLatestImage();
            }
        };
        // notifyForDescendants is true, so changes to single image URIs under the collection also
        // trigger a check.
        activity.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public void stop() {
        if (observer != null) {
            activity.getContentResolver().unregisterContentObserver(observer);
            // Clearing the field lets a later start register a new observer.
            observer = null;
        }
    }

    public void release() {
        stop();
        listener = null;
    }

    private void checkLatestImage() {
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // A null cursor or an empty collection means there is nothing to report.
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(0);
            long dateAdded = cursor.getLong(1);
            // DATE_ADDED is in seconds, so the clock is divided by 1000; an image added at second
            // 1000 and checked at 1012000 ms gives 1012 - 1000 = 12 > 10 and is skipped.
            if (path == null || path.equals(lastPath)
                    || System.currentTimeMillis() / 1000 - dateAdded > MAX_AGE_SECONDS || !isScreenshot(path)) {
                return;
            }
            // The path is recorded before the listener check, so a repeat change for the same
            // image is ignored even when no listener is set.
            lastPath = path;
            if (listener != null) {
                listener.onScreenshot(path);
            }
        } catch (SecurityException e) {
            // 没有读取存储权限时不监听
            e.printStackTrace();
        }
    }

    private static boolean isScreenshot(String path) {
        String lower = path.toLowerCase();
        for (String keyword : KEYWORDS) {
            if (lower.contains(keyword)) {
                return true;
            }
        }
        return false;
    }
}

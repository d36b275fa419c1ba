/*
 * Bound service that downloads one file over HTTP to update.apk in the app's external downloads
 * folder, or in its cache folder when that is unavailable. A caller binds, gets the service
 * through DownloadBinder and calls download; a static volatile flag rejects new requests while one
 * runs. A worker thread streams the body, updates an ongoing notification and posts progress,
 * completion or failure to the callback on the main thread; the notification is cleared on either
 * outcome.
 */
package com.calnelia.dcw.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载安装包的绑定式服务：绑定后经DownloadBinder取得服务，调用download开始下载。
 * 同一时间只下载一个；进度显示在通知栏并回调给调用方（主线程）。
 */
public class DownloadService extends Service {
    private static final String CHANNEL_ID = "download";
    /**
     * One fixed id, so each progress update replaces the same notification.
     */
    private static final int NOTIFICATION_ID = 0x1001;

    /**
     * 是否正在下载
     */
    public static volatile boolean isDownloading;

    private final DownloadBinder binder = new DownloadBinder();
    /**
     * Moves callbacks from the worker thread onto the main looper.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public class DownloadBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * 下载url到应用的下载目录；正在下载时忽略本次请求
     */
    public void download(final String url, final DownloadCallback callback) {
        // A request made while another runs gets no callback at all, not even onStart.
        if (isDownloading) {
            return;
        }
        isDownloading = true;
        // onStart runs synchronously on the thread that called download, before the worker starts.
        callback.onStart();
        new Thread(() -> {
            File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (dir == null) {
                dir = getCacheDir();
            }
            // The file name is fixed, so each download overwrites the previous file.
            File file = new File(dir, "update.apk");
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // 15 s to connect and 30 s per read without data; a timeout throws and ends in the
                // failure branch.
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(30000);
                try {
                    // Any status other than 200 becomes an exception after disconnecting, so it
                    // reaches the outer catch.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IllegalStateException("HTTP " + connection.getResponseCode());
                    }
                } catch (Exception e) {
                    connection.disconnect();
                    throw e;
                }
                // -1 when the server sends no length; the percentage then stays 0 for the whole
                // download.
                long total = connection.getContentLength();
                long read = 0;
                int lastPercent = -1;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        read += len;
                        // Computed in long, so read*100 cannot overflow; example: 3,000,000 of
                        // 12,000,000 bytes gives 25.
                        final int percent = total > 0 ? (int) (read * 100 / total) : 0;
                        // Only a change in whole percent triggers a notification and a callback,
                        // so a download with a known length produces at most about 101 updates.
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            showProgress(percent);
                            mainHandler.post(() -> callback.onProgress(percent));
                        }
                    }
                } finally {
                    connection.disconnect();
                }
                // The flag is cleared before the result is posted, so onDownloadFinished can start
                // another download.
                isDownloading = false;
                cancelNotification();
                mainHandler.post(() -> callback.onDownloadFinished(file));
            } catch (Exception e) {
                // Any exception, including write errors, ends here with a fixed message, and its
                // details are not passed on.
                isDownloading = false;
                cancelNotification();
                mainHandler.post(() -> callback.onDownloadFailed("下载失败，请稍后重试"));
            }
        }).start();
    }

    private void showProgress(int percent) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an existing id only updates it, so this can run on every
            // update.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle("正在下载安装包")
                .setContentText(percent + "%")
                .setProgress(100, percent, false)
                .setOngoing(true);
        // The ongoing flag keeps the user from swiping the notification away while the download
        // runs.
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * Called on both outcomes so that no progress notification is left behind.
     */
    private void cancelNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(NOTIFICATION_ID);
        }
    }

    /**
     * 下载过程回调，均在主线程
     */
    public interface DownloadCallback {
        /**
         * Unlike the other callbacks, it is called directly on the thread that calls download.
         */
        void onStart();

        /**
         * @param percent 0-100
         */
        void onProgress(int percent);

        /**
         * Receives the written update.apk file.
         */
        void onDownloadFinished(File file);

        void onDownloadFailed(String message);
    }
}

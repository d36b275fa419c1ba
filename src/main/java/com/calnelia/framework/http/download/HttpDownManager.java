/*
 * Downloads a DownInfo's musicUrl to its path, using a new thread for each call, and reports to
 * the info's listener. onStart runs on the caller's thread; progress, completion and failure are
 * posted to the main thread. Each running Call is kept in a map keyed by its DownInfo and guarded
 * by locking the map, so stopAllDown can cancel them. A cancelled Call makes the worker fail with
 * an IOException, which it reports as onPuase rather than onError. The body is written to a
 * temporary file beside the target and renamed into place after the whole body is read.
 */
package com.calnelia.framework.http.download;

import android.os.Handler;
import android.os.Looper;

import com.calnelia.framework.http.download.listener.HttpDownOnNextListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 描述:把 DownInfo.musicUrl 下载到 DownInfo 的 path, 通过它的 listener 报告进度和结果
 */
public class HttpDownManager {

    /**
     * Volatile so the double-checked locking in getInstance cannot hand out a reference before the
     * constructor has finished.
     */
    private static volatile HttpDownManager instance;

    /**
     * One client is reused by every download, so all downloads share its connection pool.
     */
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper; every listener callback except onStart goes through it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Calls still running; an entry leaves on success, on failure or through stopAllDown.
     */
    private final Map<DownInfo, Call> downloads = new HashMap<>();

    public static HttpDownManager getInstance() {
        if (instance == null) {
            synchronized (HttpDownManager.class) {
                if (instance == null) {
                    instance = new HttpDownManager();
                }
            }
        }
        return instance;
    }

    /**
     * The listener's type argument is unchecked, hence the suppression; onStart runs on the
     * calling thread before the worker starts.
     */
    @SuppressWarnings("unchecked")
    public void startDown(final DownInfo info) {
        final HttpDownOnNextListener<Object> listener = info.getListener();
        // The Call is registered before the thread starts, so stopAllDown can cancel it even
        // before execute runs, and execute then fails.
        final Call call = client.newCall(new Request.Builder().url(info.musicUrl).build());
        synchronized (downloads) {
            downloads.put(info, call);
        }
        if (listener != null) {
            listener.onStart();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                File part = null;
                try (Response response = call.execute()) {
                    // A non-2xx status becomes an IOException, so it takes the same cleanup and
                    // onError path as a network failure.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    ResponseBody body = response.body();
                    // This is -1 when the server sends no length, and it is passed to
                    // updateProgress unchanged.
                    final long total = body.contentLength();
                    File file = new File(info.getPath());
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    // Written under a name of its own and renamed to the path only when whole, so a
                    // download that fails or is stopped leaves no partial file at the path.
                    part = File.createTempFile(file.getName(), ".part", file.getParentFile());
                    long read = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            read += len;
                            // One post per read of at most 8192 bytes; for example, a 20000-byte
                            // body could report 8192, 16384, then 20000. current is a fixed copy
                            // because read keeps growing before the Runnable runs.
                            if (info.isUpdateProgress() && listener != null) {
                                final long current = read;
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.updateProgress(current, total);
                                    }
                                });
                            }
                        }
                    }
                    if (!part.renameTo(file)) {
                        throw new IOException("rename " + part + " to " + file);
                    }
                    // Removed before the callbacks are posted, so the map no longer holds the info
                    // when onComplete runs.
                    remove(info);
                    if (listener != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onComplete();
                                listener.onNext(info);
                            }
                        });
                    }
                } catch (final IOException e) {
                    // part is still null when the failure came before the temp file existed, for
                    // example on a bad status.
                    if (part != null) {
                        part.delete();
                    }
                    remove(info);
                    if (listener == null) {
                        return;
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A stop through stopAllDown arrives here as an IOException, so
                            // isCanceled tells a stop apart from a real failure.
                            if (call.isCanceled()) {
                                listener.onPuase();
                            } else {
                                listener.onError(e);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 停止所有正在进行的下载
     */
    public void stopAllDown() {
        synchronized (downloads) {
            // Cancelling makes each worker's execute or read throw; the worker then deletes its
            // temp file and calls onPuase.
            for (Call call : downloads.values()) {
                call.cancel();
            }
            downloads.clear();
        }
    }

    private void remove(DownInfo info) {
        synchronized (downloads) {
            downloads.remove(info);
        }
    }
}

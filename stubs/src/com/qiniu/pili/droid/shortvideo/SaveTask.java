// Stand-in for the PLDroid ShortVideo SDK's video writers (com.qiniu.pili.droid.shortvideo, not served): the part they share.
package com.qiniu.pili.droid.shortvideo;

import android.os.Handler;
import android.os.Looper;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The SDK's encoders run on the device's codecs and GL, which are not rebuilt here: a save writes
 * the file without re-encoding (its content: see {@link Content}; none for a writer that passes
 * null) and reports what the device would, progress to the end then success with the file it
 * wrote; or a failure when there is nothing to write from or the file can't be written; or,
 * cancelled before it ends, onSaveVideoCanceled. The reports come on the main thread.
 */
class SaveTask {

    /** There is nothing to write from. */
    static final int ERROR_NO_INPUT = -1;
    /** The file could not be written. */
    static final int ERROR_IO = -2;

    /** What a save writes into its file. */
    interface Content {
        void writeTo(OutputStream out) throws IOException;
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pending;
    private PLVideoSaveListener pendingListener;

    /** @return false when a save is already running */
    boolean start(final String destPath, final PLVideoSaveListener listener) {
        return start(destPath, null, listener);
    }

    /** @return false when a save is already running */
    boolean start(final String destPath, final Content content, final PLVideoSaveListener listener) {
        if (pending != null) {
            return false;
        }
        pendingListener = listener;
        pending = new Runnable() {
            @Override
            public void run() {
                pending = null;
                pendingListener = null;
                boolean written = content == null || write(destPath, content);
                if (listener == null) {
                    return;
                }
                if (!written) {
                    listener.onSaveVideoFailed(ERROR_IO);
                    return;
                }
                listener.onProgressUpdate(1f);
                listener.onSaveVideoSuccess(destPath);
            }
        };
        handler.post(pending);
        return true;
    }

    void fail(final PLVideoSaveListener listener) {
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSaveVideoFailed(ERROR_NO_INPUT);
            }
        });
    }

    void cancel() {
        if (pending == null) {
            return;
        }
        handler.removeCallbacks(pending);
        pending = null;
        PLVideoSaveListener listener = pendingListener;
        pendingListener = null;
        if (listener != null) {
            listener.onSaveVideoCanceled();
        }
    }

    /** Writes the file, its folder made first as the SDK does; false when it can't be. */
    private static boolean write(String destPath, Content content) {
        File dest = new File(destPath);
        if (dest.getParentFile() != null) {
            dest.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(dest)) {
            content.writeTo(out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The bytes of a file as they are (the edit, clip or speed is not applied to them). */
    static Content copyOf(final String sourcePath) {
        return new Content() {
            @Override
            public void writeTo(OutputStream out) throws IOException {
                try (InputStream in = new FileInputStream(sourcePath)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                }
            }
        };
    }

    /**
     * An MP4 of the given length with no picture or sound in it (none was captured): its file type
     * box, then the movie box with only its header (time scale 1000, so the length in ms).
     */
    static Content emptyMovie(final long durationMs) {
        return new Content() {
            @Override
            public void writeTo(OutputStream stream) throws IOException {
                DataOutputStream out = new DataOutputStream(stream);
                out.writeInt(24);
                out.writeBytes("ftypisom");
                out.writeInt(0x200);
                out.writeBytes("isommp41");
                out.writeInt(8 + 108);
                out.writeBytes("moov");
                out.writeInt(108);
                out.writeBytes("mvhd");
                out.writeInt(0); // version 0, no flags
                long seconds = System.currentTimeMillis() / 1000 + 2082844800L; // since 1904
                out.writeInt((int) seconds);
                out.writeInt((int) seconds);
                out.writeInt(1000);
                out.writeInt((int) durationMs);
                out.writeInt(0x00010000); // rate 1.0
                out.writeShort(0x0100); // volume 1.0
                out.write(new byte[10]);
                int[] matrix = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
                for (int m : matrix) {
                    out.writeInt(m);
                }
                out.write(new byte[24]);
                out.writeInt(1); // next track id
                out.flush();
            }
        };
    }
}

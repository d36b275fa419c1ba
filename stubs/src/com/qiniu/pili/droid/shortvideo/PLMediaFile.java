// Stand-in for the PLDroid ShortVideo SDK's PLMediaFile (com.qiniu.pili.droid.shortvideo, not served).
package com.qiniu.pili.droid.shortvideo;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

/**
 * A video file's properties and frames, read through the platform's MediaMetadataRetriever.
 * A property the file doesn't give reads 0, a frame that can't be had null.
 */
public class PLMediaFile {

    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    private boolean opened;

    public PLMediaFile(String path) {
        try {
            retriever.setDataSource(path);
            opened = true;
        } catch (RuntimeException e) {
            opened = false;
        }
    }

    public long getDurationMs() {
        return readLong(MediaMetadataRetriever.METADATA_KEY_DURATION);
    }

    public int getVideoWidth() {
        return (int) readLong(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
    }

    public int getVideoHeight() {
        return (int) readLong(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
    }

    public int getVideoRotation() {
        return (int) readLong(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
    }

    public int getVideoBitrate() {
        return (int) readLong(MediaMetadataRetriever.METADATA_KEY_BITRATE);
    }

    /** Frames a second: the recorded rate, else the frame count over the length. */
    public int getVideoFrameRate() {
        String captured = read(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE);
        if (captured != null) {
            try {
                return Math.round(Float.parseFloat(captured));
            } catch (NumberFormatException ignored) {
            }
        }
        long duration = getDurationMs();
        return duration <= 0 ? 0 : (int) (readLong(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT) * 1000 / duration);
    }

    /** The number of frames; the key frames alone can't be counted from the metadata, so it is all of them. */
    public int getVideoFrameCount(boolean keyFrame) {
        return (int) readLong(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT);
    }

    /** The frame at the time, or the key frame nearest it, scaled to width x height when both are positive. */
    public PLVideoFrame getVideoFrameByTime(long timeMs, boolean keyFrame, int width, int height) {
        if (!opened) {
            return null;
        }
        Bitmap bitmap;
        try {
            bitmap = retriever.getFrameAtTime(timeMs * 1000, keyFrame
                    ? MediaMetadataRetriever.OPTION_CLOSEST_SYNC : MediaMetadataRetriever.OPTION_CLOSEST);
        } catch (RuntimeException e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        if (width > 0 && height > 0) {
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        return new PLVideoFrame(bitmap, getVideoRotation());
    }

    public PLVideoFrame getVideoFrameByIndex(int index, boolean keyFrame, int width, int height) {
        int frameRate = getVideoFrameRate();
        long timeMs = frameRate <= 0 ? 0 : index * 1000L / frameRate;
        return getVideoFrameByTime(timeMs, keyFrame, width, height);
    }

    public PLVideoFrame getVideoFrameByIndex(int index, boolean keyFrame) {
        return getVideoFrameByIndex(index, keyFrame, 0, 0);
    }

    public void release() {
        try {
            retriever.release();
        } catch (Exception ignored) {
        }
        opened = false;
    }

    private String read(int key) {
        if (!opened) {
            return null;
        }
        try {
            return retriever.extractMetadata(key);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private long readLong(int key) {
        String value = read(key);
        if (value == null) {
            return 0;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

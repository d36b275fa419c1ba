// Stand-in for the PLDroid ShortVideo SDK's PLShortVideoTranscoder (com.qiniu.pili.droid.shortvideo, not served): encodes nothing.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

/** Re-encodes a video at another size, bitrate, rotation or clip into another file (see SaveTask). */
public class PLShortVideoTranscoder {

    private final String srcPath;
    private final String destPath;
    private final SaveTask task = new SaveTask();
    private int maxFrameRate;
    private int clipX;
    private int clipY;
    private int clipWidth;
    private int clipHeight;

    public PLShortVideoTranscoder(Context context, String srcPath, String destPath) {
        this.srcPath = srcPath;
        this.destPath = destPath;
    }

    public int getSrcWidth() {
        PLMediaFile source = new PLMediaFile(srcPath);
        try {
            return source.getVideoWidth();
        } finally {
            source.release();
        }
    }

    public int getSrcHeight() {
        PLMediaFile source = new PLMediaFile(srcPath);
        try {
            return source.getVideoHeight();
        } finally {
            source.release();
        }
    }

    public int getSrcBitrate() {
        PLMediaFile source = new PLMediaFile(srcPath);
        try {
            return source.getVideoBitrate();
        } finally {
            source.release();
        }
    }

    public void setMaxFrameRate(int maxFrameRate) {
        this.maxFrameRate = maxFrameRate;
    }

    public void setClipArea(int x, int y, int width, int height) {
        this.clipX = x;
        this.clipY = y;
        this.clipWidth = width;
        this.clipHeight = height;
    }

    /** @return false when the source is missing or a transcode is running */
    public boolean transcode(int width, int height, int bitrate, boolean reverse, PLVideoSaveListener listener) {
        return transcode(width, height, bitrate, 0, reverse, listener);
    }

    /** @return false when the source is missing or a transcode is running */
    public boolean transcode(int width, int height, int bitrate, int rotate, boolean reverse,
                             PLVideoSaveListener listener) {
        if (srcPath == null) {
            task.fail(listener);
            return false;
        }
        return task.start(destPath, SaveTask.copyOf(srcPath), listener);
    }

    public void cancelTranscode() {
        task.cancel();
    }
}

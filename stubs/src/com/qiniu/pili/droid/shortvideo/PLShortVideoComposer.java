// Stand-in for the PLDroid ShortVideo SDK's PLShortVideoComposer (com.qiniu.pili.droid.shortvideo, not served): encodes nothing.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;

/**
 * Joins videos, makes a slideshow video of images, or a GIF of bitmaps (see SaveTask): a video is
 * an MP4 as long as its parts together, with no picture or sound encoded in it; a GIF is not written.
 */
public class PLShortVideoComposer {

    private final SaveTask task = new SaveTask();

    public PLShortVideoComposer(Context context) {
    }

    /** @return false when there is nothing to join or a compose is running */
    public boolean composeVideos(List<String> videos, String destPath, PLVideoEncodeSetting setting,
                                 PLVideoSaveListener listener) {
        if (videos == null || videos.isEmpty()) {
            return false;
        }
        long total = 0;
        for (String video : videos) {
            PLMediaFile source = new PLMediaFile(video);
            total += source.getDurationMs();
            source.release();
        }
        return task.start(destPath, SaveTask.emptyMovie(total), listener);
    }

    /** @return false when there are no images or a compose is running */
    public boolean composeImages(List<PLComposeItem> items, String audioPath, boolean audioLooping, String destPath,
                                 PLDisplayMode displayMode, PLVideoEncodeSetting setting, PLVideoSaveListener listener) {
        if (items == null || items.isEmpty()) {
            return false;
        }
        long total = 0;
        for (PLComposeItem item : items) {
            total += item.getDurationMs();
        }
        return task.start(destPath, SaveTask.emptyMovie(total), listener);
    }

    public void cancelComposeImages() {
        task.cancel();
    }

    public void cancelComposeVideos() {
        task.cancel();
    }

    /** @return false when there are no bitmaps or a compose is running */
    public boolean composeToGIF(List<Bitmap> bitmaps, int delayMs, boolean loop, String destPath,
                                PLVideoSaveListener listener) {
        return bitmaps != null && !bitmaps.isEmpty() && task.start(destPath, listener);
    }
}

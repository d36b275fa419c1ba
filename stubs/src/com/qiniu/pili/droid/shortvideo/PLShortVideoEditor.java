// Stand-in for the PLDroid ShortVideo SDK's PLShortVideoEditor (com.qiniu.pili.droid.shortvideo, not served): renders and encodes nothing.
package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;
import android.os.SystemClock;

/**
 * Previews a video with filters, music, watermark, speed and range, and saves the result. The
 * preview shows no picture but keeps a player's clock over the source's length; save() is a
 * SaveTask to the edit setting's destination: the source's bytes, the edits not applied.
 */
public class PLShortVideoEditor {

    private final PLVideoEditSetting setting;
    private final long durationMs;
    private final SaveTask task = new SaveTask();
    private PLVideoSaveListener saveListener;
    private boolean playing;
    private long position;
    private long startedAt;
    private double speed = 1;
    private long rangeStartMs;
    private long rangeEndMs;
    private String builtinFilter;
    private String mvEffectPath;
    private String mvEffectName;
    private String audioMixFile;
    private long audioMixStartMs;
    private long audioMixEndMs;
    private float srcVolume = 1;
    private float mixVolume = 1;
    private PLWatermarkSetting watermark;
    private PLWatermarkSetting previewWatermark;

    public PLShortVideoEditor(GLSurfaceView view, PLVideoEditSetting setting) {
        this.setting = setting;
        PLMediaFile source = new PLMediaFile(setting.sourceFilepath);
        this.durationMs = source.getDurationMs();
        source.release();
        this.rangeEndMs = durationMs;
    }

    public void setVideoSaveListener(PLVideoSaveListener saveListener) {
        this.saveListener = saveListener;
    }

    /** The source's length in ms. */
    public long getDurationMs() {
        return durationMs;
    }

    public int getCurrentPosition() {
        if (!playing) {
            return (int) position;
        }
        long now = position + (long) ((SystemClock.uptimeMillis() - startedAt) * speed);
        return (int) Math.min(now, durationMs);
    }

    /** Plays from the start of the range. */
    public void startPlayback() {
        position = rangeStartMs;
        startedAt = SystemClock.uptimeMillis();
        playing = true;
    }

    public void pausePlayback() {
        if (playing) {
            position = getCurrentPosition();
            playing = false;
        }
    }

    public void resumePlayback() {
        if (!playing) {
            startedAt = SystemClock.uptimeMillis();
            playing = true;
        }
    }

    public void stopPlayback() {
        playing = false;
        position = 0;
    }

    public void seekTo(int positionMs) {
        position = Math.max(0, Math.min(positionMs, durationMs));
        startedAt = SystemClock.uptimeMillis();
    }

    /** The playback speed: 1 normal, above faster, below slower. */
    public void setSpeed(double speed) {
        if (playing) {
            position = getCurrentPosition();
            startedAt = SystemClock.uptimeMillis();
        }
        this.speed = speed;
    }

    public void setVideoRange(long startMs, long endMs) {
        this.rangeStartMs = startMs;
        this.rangeEndMs = endMs;
    }

    /** The filters that come with the SDK: none come with this one. */
    public PLBuiltinFilter[] getBuiltinFilterList() {
        return new PLBuiltinFilter[0];
    }

    public void setBuiltinFilter(String name) {
        this.builtinFilter = name;
    }

    public void setMVEffect(String mvPath, String maskPath) {
        this.mvEffectPath = mvPath;
        this.mvEffectName = maskPath;
    }

    /** The music mixed in; null removes it. */
    public void setAudioMixFile(String audioMixFile) {
        this.audioMixFile = audioMixFile;
    }

    public void setAudioMixFileRange(long startMs, long endMs) {
        this.audioMixStartMs = startMs;
        this.audioMixEndMs = endMs;
    }

    /** The volumes of the video's own sound and of the music, 0 to 1. */
    public void setAudioMixVolume(float srcVolume, float mixVolume) {
        this.srcVolume = srcVolume;
        this.mixVolume = mixVolume;
    }

    /** The watermark written into the saved video; null for none. */
    public void setWatermark(PLWatermarkSetting watermark) {
        this.watermark = watermark;
    }

    public void updatePreviewWatermark(PLWatermarkSetting watermark) {
        this.previewWatermark = watermark;
    }

    public void save() {
        if (setting.sourceFilepath == null) {
            task.fail(saveListener);
            return;
        }
        task.start(setting.destFilepath, SaveTask.copyOf(setting.sourceFilepath), saveListener);
    }

    public void cancelSave() {
        task.cancel();
    }
}

// Stand-in for the PLDroid ShortVideo SDK's PLShortVideoRecorder (com.qiniu.pili.droid.shortvideo, not served): captures nothing.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.content.pm.PackageManager;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

/**
 * Records a video in sections from the camera and microphone. The camera and encoders are not
 * rebuilt: nothing is captured, but the recorder keeps its states and clock and
 * reports them as a device does, on the main thread: ready once prepared or resumed, started and
 * stopped per section, the section's growing length while recording (every 100 ms), the sections
 * added (or too short, when no time passed in one) and removed, and completed when the sections
 * reach the maximum length. Joining the
 * sections is a SaveTask to the record setting's file: an MP4 as long as the sections together,
 * with no picture or sound in it.
 */
public class PLShortVideoRecorder {

    private static final long RECORDING_REPORT_MS = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Long> sections = new ArrayList<>();
    private final SaveTask concatTask = new SaveTask();
    private PLRecordStateListener stateListener;
    private PLFocusListener focusListener;
    private Context context;
    private PLCameraSetting cameraSetting;
    private PLRecordSetting recordSetting;
    private boolean ready;
    private boolean recording;
    private long sectionStartedAt;
    private double recordSpeed = 1;
    private boolean flashEnabled;
    private int musicPosition;

    private final Runnable recordingReport = new Runnable() {
        @Override
        public void run() {
            if (!recording) {
                return;
            }
            long section = sectionDuration();
            if (totalDuration() + section >= recordSetting.getMaxRecordDuration()) {
                endSection();
                if (stateListener != null) {
                    stateListener.onRecordCompleted();
                }
                return;
            }
            if (stateListener != null) {
                stateListener.onSectionRecording(section, totalDuration() + section, sections.size() + 1);
            }
            handler.postDelayed(this, RECORDING_REPORT_MS);
        }
    };

    public void setRecordStateListener(PLRecordStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setFocusListener(PLFocusListener focusListener) {
        this.focusListener = focusListener;
    }

    /** Opens the camera and microphone into the preview; onReady follows. */
    public void prepare(GLSurfaceView preview, PLCameraSetting cameraSetting, PLMicrophoneSetting microphoneSetting,
                        PLVideoEncodeSetting videoEncodeSetting, PLAudioEncodeSetting audioEncodeSetting,
                        PLFaceBeautySetting faceBeautySetting, PLRecordSetting recordSetting) {
        this.context = preview.getContext();
        this.cameraSetting = cameraSetting;
        this.recordSetting = recordSetting;
        becomeReady();
    }

    public void resume() {
        if (recordSetting != null) {
            becomeReady();
        }
    }

    /** Closes the camera; a section being recorded ends. */
    public void pause() {
        endSection();
        ready = false;
    }

    public void destroy() {
        endSection();
        handler.removeCallbacksAndMessages(null);
        ready = false;
        sections.clear();
    }

    /** How fast time passes in the recording: 1 normal, above faster, below slower. */
    public void setRecordSpeed(double recordSpeed) {
        this.recordSpeed = recordSpeed;
    }

    /** @return false when not ready, already recording or already at the maximum length */
    public boolean beginSection() {
        if (!ready || recording || totalDuration() >= recordSetting.getMaxRecordDuration()) {
            return false;
        }
        recording = true;
        sectionStartedAt = SystemClock.uptimeMillis();
        if (stateListener != null) {
            stateListener.onRecordStarted();
        }
        handler.postDelayed(recordingReport, RECORDING_REPORT_MS);
        return true;
    }

    /** @return false when no section is being recorded */
    public boolean endSection() {
        if (!recording) {
            return false;
        }
        long section = Math.min(sectionDuration(), recordSetting.getMaxRecordDuration() - totalDuration());
        recording = false;
        handler.removeCallbacks(recordingReport);
        if (stateListener != null) {
            stateListener.onRecordStopped();
        }
        if (section <= 0) {
            if (stateListener != null) {
                stateListener.onDurationTooShort();
            }
            return true;
        }
        sections.add(section);
        if (stateListener != null) {
            stateListener.onSectionIncreased(section, totalDuration(), sections.size());
        }
        return true;
    }

    /** @return false when recording or when there is no section */
    public boolean deleteLastSection() {
        if (recording || sections.isEmpty()) {
            return false;
        }
        long removed = sections.remove(sections.size() - 1);
        if (stateListener != null) {
            stateListener.onSectionDecreased(removed, totalDuration(), sections.size());
        }
        return true;
    }

    /** Joins the sections into the record setting's file. */
    public void concatSections(PLVideoSaveListener listener) {
        if (sections.isEmpty()) {
            concatTask.fail(listener);
            return;
        }
        concatTask.start(recordSetting.getVideoFilepath(), SaveTask.emptyMovie(totalDuration()), listener);
    }

    public void cancelConcat() {
        concatTask.cancel();
    }

    /** A frame of the preview; with no camera picture there is none, so the listener gets null. */
    public void captureFrame(final PLCaptureFrameListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFrameCaptured(null);
            }
        });
    }

    /** Focuses at the tapped point of the preview; the focus listener hears it start and end. */
    public boolean manualFocus(int indicatorWidth, int indicatorHeight, int x, int y) {
        if (!ready) {
            return false;
        }
        if (focusListener != null) {
            focusListener.onManualFocusStart(true);
            focusListener.onManualFocusStop(true);
        }
        return true;
    }

    /** Whether the phone's camera has a flash, and it is the back camera that is in use. */
    public boolean isFlashSupport() {
        return context != null && cameraSetting.getCameraId() == PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    /** @return false when there is no flash to turn on */
    public boolean setFlashEnabled(boolean enabled) {
        if (enabled && !isFlashSupport()) {
            return false;
        }
        flashEnabled = enabled;
        return true;
    }

    /** Changes between the back and the front camera; onReady follows. */
    public void switchCamera() {
        if (cameraSetting == null) {
            return;
        }
        cameraSetting.setCameraId(cameraSetting.getCameraId() == PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK
                ? PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT : PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK);
        flashEnabled = false;
        becomeReady();
    }

    /** Where the background music is, in ms. */
    public int getMusicPosition() {
        return musicPosition;
    }

    public void setMusicPosition(int musicPosition) {
        this.musicPosition = musicPosition;
    }

    private void becomeReady() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                if (stateListener != null) {
                    stateListener.onReady();
                }
            }
        });
    }

    /** The length of the section being recorded, in recording time. */
    private long sectionDuration() {
        return (long) ((SystemClock.uptimeMillis() - sectionStartedAt) / recordSpeed);
    }

    private long totalDuration() {
        long total = 0;
        for (long section : sections) {
            total += section;
        }
        return total;
    }
}

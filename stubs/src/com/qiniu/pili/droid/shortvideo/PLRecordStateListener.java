// Stand-in for the PLDroid ShortVideo SDK's PLRecordStateListener (com.qiniu.pili.droid.shortvideo, not served).
package com.qiniu.pili.droid.shortvideo;

/** Hears the recorder's states; durations are in ms. */
public interface PLRecordStateListener {

    void onReady();

    void onError(int code);

    /** The section ended before anything was recorded in it, and is dropped. */
    void onDurationTooShort();

    void onRecordStarted();

    void onSectionRecording(long sectionDurationMs, long videoDurationMs, int sectionCount);

    void onRecordStopped();

    void onSectionIncreased(long incDuration, long totalDuration, int sectionCount);

    void onSectionDecreased(long decDuration, long totalDuration, int sectionCount);

    void onRecordCompleted();
}

// Stand-in for the PLDroid ShortVideo SDK's PLComposeItem (com.qiniu.pili.droid.shortvideo, not served).
package com.qiniu.pili.droid.shortvideo;

/** An image of a slideshow video: how long it shows and how long the change to the next takes. */
public class PLComposeItem {

    private final String filePath;
    private long durationMs;
    private long transitionTimeMs;

    public PLComposeItem(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setDurationMs(long durationMs) {
        this.durationMs = durationMs;
    }

    long getDurationMs() {
        return durationMs;
    }

    public void setTransitionTimeMs(long transitionTimeMs) {
        this.transitionTimeMs = transitionTimeMs;
    }
}

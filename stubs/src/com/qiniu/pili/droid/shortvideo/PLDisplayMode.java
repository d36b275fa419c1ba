// Stand-in for the PLDroid ShortVideo SDK's PLDisplayMode (com.qiniu.pili.droid.shortvideo, not served).
package com.qiniu.pili.droid.shortvideo;

/** How an image fills a video frame: FIT keeps all of it in view. */
public enum PLDisplayMode {
    FIT
}

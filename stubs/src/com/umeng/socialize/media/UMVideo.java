// Stand-in for Umeng U-Share's UMVideo (com.umeng.socialize, not served).
package com.umeng.socialize.media;

/** A video, by its address, to share. */
public class UMVideo extends BaseMediaObject {

    final String url;

    public UMVideo(String url) {
        this.url = url;
    }
}

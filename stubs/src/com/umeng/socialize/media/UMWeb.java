// Stand-in for Umeng U-Share's UMWeb (com.umeng.socialize, not served).
package com.umeng.socialize.media;

/** A web page to share. */
public class UMWeb extends BaseMediaObject {

    final String url;

    public UMWeb(String url) {
        this.url = url;
    }
}

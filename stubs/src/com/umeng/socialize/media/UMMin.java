// Stand-in for Umeng U-Share's UMMin (com.umeng.socialize, not served).
package com.umeng.socialize.media;

/** A WeChat mini-program page to share; the url is the page shown where mini-programs can't open. */
public class UMMin extends BaseMediaObject {

    final String url;
    String path;
    String userName;

    public UMMin(String url) {
        this.url = url;
    }

    /** The page inside the mini-program. */
    public void setPath(String path) {
        this.path = path;
    }

    /** The mini-program's original id. */
    public void setUserName(String userName) {
        this.userName = userName;
    }
}

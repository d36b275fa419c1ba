// Stand-in for Umeng U-Share's BaseMediaObject (com.umeng.socialize, not served).
package com.umeng.socialize.media;

/** What every shared item carries beside its content: a title, a description and a thumbnail. */
public abstract class BaseMediaObject {

    protected String mTitle;
    protected String mDescription;
    protected UMImage mThumb;

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public void setThumb(UMImage thumb) {
        this.mThumb = thumb;
    }
}

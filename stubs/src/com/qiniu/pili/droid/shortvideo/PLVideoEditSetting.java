// Stand-in for the PLDroid ShortVideo SDK's PLVideoEditSetting (com.qiniu.pili.droid.shortvideo, not served).
package com.qiniu.pili.droid.shortvideo;

/** The video an editor works on and the file it saves to. */
public class PLVideoEditSetting {

    String sourceFilepath;
    String destFilepath;

    public void setSourceFilepath(String sourceFilepath) {
        this.sourceFilepath = sourceFilepath;
    }

    public void setDestFilepath(String destFilepath) {
        this.destFilepath = destFilepath;
    }
}

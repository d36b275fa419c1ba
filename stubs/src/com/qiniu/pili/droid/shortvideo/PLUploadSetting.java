// Stand-in for the PLDroid ShortVideo SDK's PLUploadSetting (com.qiniu.pili.droid.shortvideo, not served).
package com.qiniu.pili.droid.shortvideo;

/** How uploads are made; the app takes the defaults. */
public class PLUploadSetting {
}

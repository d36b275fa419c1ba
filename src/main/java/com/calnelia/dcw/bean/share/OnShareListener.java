/*
 * Callback contract for a share action. Each method receives the SHARE_MEDIA platform it refers
 * to, and onError also carries the Throwable.
 */
package com.calnelia.dcw.bean.share;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface OnShareListener {

    void onStart(SHARE_MEDIA share_media);

    void onResult(SHARE_MEDIA share_media);

    void onError(SHARE_MEDIA share_media, Throwable throwable);

    void onCancel(SHARE_MEDIA share_media);
}

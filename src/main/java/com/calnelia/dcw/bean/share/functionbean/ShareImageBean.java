/*
 * Shares one image to one platform through ShareHelper. The image may be given as a URL, a
 * resource id or the public bitmap field. share() may first ask ComplianceHelper to confirm the
 * platform, and the actual send happens only in shareStart().
 */
package com.calnelia.dcw.bean.share.functionbean;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.minovik.module_compliance.ComplianceHelper;
import com.minovik.module_compliance.ConfirmCallback;
import com.calnelia.dcw.bean.share.base.ShareBaseBean;
import com.calnelia.dcw.share.ShareHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.WeakReference;

/**
 * 分享图片指定平台
 */
public class ShareImageBean extends ShareBaseBean {
    /**
     * Public and not set by the constructor. It is passed to shareImage together with imageUrl and
     * imageId.
     */
    public Bitmap bitmap;


    public ShareImageBean(@NonNull Activity activity, String functIconPath, int funcitonIconId, String funcitonName,
                          String imageUrl, int imageId, SHARE_MEDIA share_media) {
        // get() is called at once, so mActivity holds the activity itself, and the WeakReference
        // object is not kept.
        mActivity = new WeakReference<Activity>(activity).get();
        this.imageUrl = imageUrl;
        this.imageId = imageId;
        this.share_media = share_media;
        this.funcitonIconId = funcitonIconId;
        this.functIconPath = functIconPath;
        this.funcitonName = funcitonName;

    }

    @Override
    public void share() {
        // With more than one listed platform, the share runs only after onConfirm. A null list, or
        // one with zero or one entry, shares straight away.
        if (platFormList != null && platFormList.size() > 1) {
            ComplianceHelper.getInstance().requestShareMedia(mActivity, share_media, new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    shareStart();
                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            shareStart();
        }
    }

    private void shareStart() {
        // Any exception from shareImage is printed and then swallowed, so onShareListener is not
        // told about it.
        try {
            ShareHelper.getInstance().shareImage(mActivity, imageUrl, bitmap, imageId, share_media, onShareListener);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}

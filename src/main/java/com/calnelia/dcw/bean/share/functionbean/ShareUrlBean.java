/*
 * Shares a web link to one platform through ShareHelper. The link comes with a title, a
 * description and an image given as a URL or a resource id. share() may first ask ComplianceHelper
 * to confirm the platform, and shareWebPage runs only in shareStart().
 */
package com.calnelia.dcw.bean.share.functionbean;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.minovik.module_compliance.ComplianceHelper;
import com.minovik.module_compliance.ConfirmCallback;
import com.calnelia.dcw.bean.share.base.ShareBaseBean;
import com.calnelia.dcw.share.ShareHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.WeakReference;

/**
 * 分享链接   指定分享平台
 */
public class ShareUrlBean extends ShareBaseBean {

    /**
     * 分享的链接
     */
    public String shareUrl;
    /**
     * 标题
     */
    public String title;
    /**
     * 内容
     */
    public String description;

    /**
     * Copies every argument into a field. platFormList and onShareListener are not set here and
     * must be assigned before share() is called if they are needed.
     */
    public ShareUrlBean(@NonNull Activity activity, String functIconPath, int funcitonIconId, String funcitonName,
                        String shareUrl, String title, String imageUrl, int imageId, String description, SHARE_MEDIA share_media) {
        // get() is called at once, so mActivity is a plain reference to the activity.
        mActivity = new WeakReference<Activity>(activity).get();
        this.shareUrl = shareUrl;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.imageId = imageId;
        this.share_media = share_media;
        this.funcitonIconId = funcitonIconId;
        this.functIconPath = functIconPath;
        this.funcitonName = funcitonName;

    }

    @Override
    public void share() {
        // With more than one listed platform, the share waits for onConfirm. A null list, or one
        // with fewer than two entries, shares immediately.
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
        // Exceptions from shareWebPage are printed and swallowed, so no listener callback reports
        // them.
        try {
            ShareHelper.getInstance().shareWebPage(mActivity, shareUrl, title, imageUrl, imageId, description, share_media, onShareListener);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}

/*
 * Provides a single entry point for starting shares. Each public method takes the option arrays
 * (items, labels, resource icons, icon urls), the allowed media and an extension bean, and
 * forwards them to ShareHelper. Two flows first ask ComplianceHelper to confirm the requested
 * media, continue only on confirm, and do nothing on cancel. shareWithComplianceLoad adds a
 * network step: it fetches share data for a path and feeds the returned fields into shareLink. The
 * other methods forward straight away.
 */
package com.calnelia.dcw.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import com.minovik.module_compliance.ComplianceHelper;
import com.minovik.module_compliance.ConfirmCallback;
import com.calnelia.dcw.bean.share.ShareInformation;
import com.calnelia.dcw.bean.share.base.ShareBaseViewVM;
import com.calnelia.dcw.bean.share.base.ShareLoadListener;
import com.calnelia.dcw.bean.share.base.ShareParamExtendBean;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

/**
 * 统一分享管理入口
 */
public class ShareManager<VM extends ShareBaseViewVM, P extends ShareParamExtendBean> {
    /**
     * The instance is created once, the first time getInstance loads the holder class.
     */
    private static class SingletonHolder {
        private static ShareManager instance = new ShareManager();
    }

    /**
     * Private, so getInstance is the only way to obtain the manager.
     */
    private ShareManager() {

    }

    public static ShareManager getInstance() {
        return SingletonHolder.instance;
    }

    public void shareBitmap(@NonNull Activity activity, @NonNull String[] shareItems, String[] shareItemLabels, int[] shareItemIcons,
                            String[] urlIcons, String title, Bitmap bitmap, int shareComponentId,
                            VM viewModel, SHARE_MEDIA[] mediaArray,
                            List<String> ecList, P shareParamExtendBean) {
        // The link fields go in as null and the thumbnail resource as -1, while the title,
        // component id and view model are forwarded.
        ShareHelper.getInstance().buildAndShare(activity, null, null, null,
                null, -1, shareItems, shareItemLabels, shareItemIcons, urlIcons, title, shareComponentId, viewModel,
                mediaArray, ecList, shareParamExtendBean);
    }

    /**
     * 需进行合规校验
     *
     * @param path            分享请求地址
     * @param shareType       分享类型
     */
    public void shareWithComplianceLoad(@NonNull Activity activity, @NonNull String[] shareItems, String[] shareItemLabels, int[] shareItemIcons,
                                        String[] urlIcons, String path, String shareType,
                                        SHARE_MEDIA[] mediaArray,
                                        List<String> ecList, P shareParamExtendBean) {
        // Continues only after the compliance check confirms for mediaArray and ecList; on cancel
        // nothing happens and no error is reported.
        ComplianceHelper.getInstance().requestShareMediaBatch(activity, mediaArray, ecList, new ConfirmCallback() {
            @Override
            public void onConfirm() {
                requestShareInfo(activity, shareItems, shareItemLabels, shareItemIcons, urlIcons, path, shareType,
                        mediaArray, ecList, shareParamExtendBean);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void requestShareInfo(@NonNull Activity activity, @NonNull String[] shareItems, String[] shareItemLabels, int[] shareItemIcons,
                                  String[] urlIcons, String url, String shareType,
                                  SHARE_MEDIA[] mediaArray,
                                  List<String> ecList, P shareParamExtendBean) {
        // The result arrives through finishListener; its errorMsg argument is not used.
        ShareHelper.getInstance().requestShareInfo(activity, url, shareType, true, "", new ShareLoadListener() {
            @Override
            public void finishListener(Object obj, String errorMsg) {
                // A null or non-ShareInformation result ends the flow without any feedback.
                if (obj == null || !(obj instanceof ShareInformation)) {
                    return;
                }

                // The fetched url, title, pic and content become the share link, title, thumbnail
                // url and description, with -1 as the thumbnail resource id.
                shareLink(activity, shareItems, shareItemLabels, shareItemIcons,
                        urlIcons, ((ShareInformation) obj).url, ((ShareInformation) obj).title, ((ShareInformation) obj).pic,
                        -1, ((ShareInformation) obj).content, mediaArray, ecList, shareParamExtendBean);
            }
        });
    }

    public void shareLink(@NonNull Activity activity, @NonNull String[] shareItems, String[] shareItemLabels, int[] shareItemIcons,
                          String[] urlIcons, String shareUrl, String title, String thumbUrl,
                          int thumbResId, String description, SHARE_MEDIA[] mediaArray,
                          List<String> ecList, P shareParamExtendBean) {
        // This is the mirror of shareBitmap: the bitmap title is null, the component id -1 and the
        // view model null, while the link fields are filled in.
        ShareHelper.getInstance().buildAndShare(activity, shareUrl, title, description,
                thumbUrl, thumbResId, shareItems, shareItemLabels, shareItemIcons, urlIcons, null, -1, null, mediaArray, ecList, shareParamExtendBean);
    }

    public void shareWithParams(@NonNull Activity activity, @NonNull String[] shareItems, String[] shareItemLabels, int[] shareItemIcons,
                                String[] urlIcons, String shareUrl, String title, String thumbUrl,
                                String description, String localPath, String localPathThumbnail,
                                SHARE_MEDIA[] mediaArray,
                                List<String> ecList, P shareParamExtendBean) {
        // Forwards everything unchanged to the poster share, with no compliance step before it.
        ShareHelper.getInstance().shareGoodsPoster(activity, shareItems, shareItemLabels, shareItemIcons,
                urlIcons, shareUrl, title, thumbUrl, description, localPath, localPathThumbnail, mediaArray, ecList, shareParamExtendBean);
    }

    public void shareWithComplianceCheck(@NonNull AppCompatActivity activity, @NonNull String[] shareItems, String[] shareItemLabels, int[] shareItemIcons,
                                         String[] urlIcons, String shareUrl, String title, String thumbUrl,
                                         String description, String thumbResId, String gNo, String backGroundUrl, String miniProgramPath,
                                         SHARE_MEDIA[] mediaArray,
                                         List<String> ecList, P shareParamExtendBean) {
        // Uses the same gate as shareWithComplianceLoad, but on confirm hands everything to
        // ShareHelper's shareWithComplianceCheck. Here thumbResId is a String, unlike the int in
        // shareLink.
        ComplianceHelper.getInstance().requestShareMediaBatch(activity, mediaArray, ecList, new ConfirmCallback() {
            @Override
            public void onConfirm() {
                ShareHelper.getInstance().shareWithComplianceCheck(activity, shareItems, shareItemLabels, shareItemIcons,
                        urlIcons, shareUrl, title, thumbUrl, description, thumbResId, gNo, backGroundUrl, miniProgramPath, mediaArray, ecList, shareParamExtendBean);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    public void shareWithExtras(@NonNull Activity activity, @NonNull String[] shareItems, String[] shareItemLabels, int[] shareItemIcons,
                                String[] urlIcons, String path,
                                String hyperlink, String goodNumbers,
                                int splitPercent,
                                String account,
                                String title,
                                String content,
                                String articleUrl, String point, String thumbnailUrl,
                                String shopId, SHARE_MEDIA[] mediaArray,
                                List<String> ecList, P shareParamExtendBean) {
        // Forwards every field to ShareHelper.shareWithDialog without a compliance step.
        ShareHelper.getInstance().shareWithDialog(activity, shareItems, shareItemLabels, shareItemIcons,
                urlIcons, path, hyperlink, goodNumbers, splitPercent, account, title, content,
                articleUrl, point, thumbnailUrl, shopId, mediaArray, ecList, shareParamExtendBean);
    }
}

/*
 * Shares content through the Umeng social SDK. Web-page and image shares go straight into a
 * ShareAction. Poster shares first gather two bitmaps, a poster and a QR or mini-program code,
 * wrap them in a ShareGoodsPosterViewVM, and open a dialog with one share item per channel. The
 * poster path runs shareWithComplianceCheck or shareWithDialog, then loadPosterThenShare,
 * requestQrCode, loadBitmaps and loadBitmap, and finally buildAndShare and showShareDialog. Each
 * step reports to the next through a ShareLoadListener callback. The helper holds no mutable
 * fields: each call keeps its state in callback closures and single-element arrays.
 */
package com.calnelia.dcw.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.dcw.bean.share.OnShareListener;
import com.calnelia.dcw.bean.share.ShareInformation;
import com.calnelia.dcw.bean.share.base.ShareBaseBean;
import com.calnelia.dcw.bean.share.base.ShareBaseViewVM;
import com.calnelia.dcw.bean.share.base.ShareLoadListener;
import com.calnelia.dcw.bean.share.base.ShareParamExtendBean;
import com.calnelia.dcw.bean.share.functionbean.ShareImageBean;
import com.calnelia.dcw.bean.share.functionbean.ShareSaveImageBean;
import com.calnelia.dcw.bean.share.functionbean.ShareUrlBean;
import com.calnelia.dcw.bean.share.sharevm.ShareGoodsPosterViewVM;
import com.calnelia.framework.GlideHelper2;
import com.calnelia.framework.http.LoadingDialog;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.SysUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * One shared instance serves every caller through getInstance, which returns the raw type, so the
 * type parameters are not checked at call sites. T is the share-item type buildAndShare puts in
 * the list, VM supplies the rendered bitmap and view, and P is passed along unchanged.
 */
public class ShareHelper<T extends ShareBaseBean, VM extends
        ShareBaseViewVM, P extends ShareParamExtendBean> {
    //分享链接
    public static final String SHARE_TYPE_URL = "share_type_rul";
    //分享图片
    public static final String SHARE_TYPE_IMAGE = "share_type_image";
    //保存分享图片
    public static final String SHARE_TYPE_SAVE_IMAGE = "share_type_save_image";
    //保存小程序
    public static final String SHARE_TYPE_SAVE_APPLETS = "share_type_save_applets";
    //分享视图
    public static final String SHARE_VIEW_POSTER = "share_view_poster";

    /**
     * The constructor is private, so the holder class below makes the only instance.
     */
    private ShareHelper() {

    }

    /**
     * The JVM initialises SingletonHolder on the first call here, which creates the instance
     * lazily and only once, even when threads race.
     */
    public static ShareHelper getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 调用友盟接口分享
     *
     * @param shareAction action
     * @throws Exception 异常
     */
    public void shareWithListener(@NonNull ShareAction shareAction, final OnShareListener listener) throws Exception {
        // The @NonNull annotation is not enforced at runtime, so a null action returns quietly and
        // no listener method is called.
        if (shareAction == null) {
            return;
        }
        // The SDK callback forwards each of the four events to the optional listener; a null
        // listener means the share still runs, just unobserved.
        shareAction.setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA shareMedia) {
                if (listener != null) {
                    listener.onStart(shareMedia);
                }
            }

            @Override
            public void onResult(SHARE_MEDIA shareMedia) {
                if (listener != null) {
                    listener.onResult(shareMedia);
                }
            }

            @Override
            public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
                if (listener != null) {
                    listener.onError(shareMedia, throwable);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA shareMedia) {
                if (listener != null) {
                    listener.onCancel(shareMedia);
                }
            }
        }).share();
    }

    /**
     * 分享网页
     *
     * @param url      分享的url
     * @param title    标题
     * @param iconUrl  网络图片地址
     * @param iconRes  本地图片资源id
     * @param desc     描述
     * @param shareWay 分享到微信好友 微信朋友圈 qq等等 SHARE_MEDIA
     * @throws Exception 异常
     */
    public void shareWebPage(@NonNull Activity activity, String url, String title,
                             String iconUrl, int iconRes, String desc,
                             SHARE_MEDIA shareWay, OnShareListener listener) throws Exception {

        // No activity means nothing to build the UMImage or ShareAction on, so the share is
        // skipped and the listener never hears of it.
        if (activity == null) {
            return;
        }
        UMImage umImage = null;
        // A remote icon URL wins over a local resource, and -1 means no resource. With neither,
        // the web share goes out without a thumbnail.
        if (!TextUtils.isEmpty(iconUrl)) {
            umImage = new UMImage(activity, iconUrl);
        } else if (iconRes != -1) {
            umImage = new UMImage(activity, iconRes);
        }
        Uri uri = Uri.parse(url);
        if (uri == null || TextUtils.isEmpty(uri.getScheme()) ||
                !(uri.getScheme().equals("http") || uri.getScheme().equals("https"))) {
            url = "http://" + url;
        }
        UMWeb web = new UMWeb(url);
        web.setDescription(desc);
        web.setTitle(title);
        if (umImage != null) {
            web.setThumb(umImage);
        }
        ShareAction shareAction = new ShareAction(activity);
        shareAction.setPlatform(shareWay);
        shareAction.withMedia(web);
        shareWithListener(shareAction, listener);
    }

    /**
     * 分享图片
     *
     * @param url      url
     * @param bitmap   图片
     * @param imageRes 图片id
     * @param shareWay 分享到微信好友 微信朋友圈 qq等等 SHARE_MEDIA
     * @throws Exception 异常
     */
    public void shareImage(@NonNull Activity activity, String url, Bitmap bitmap, int imageRes,
                           SHARE_MEDIA shareWay, OnShareListener listener) throws Exception {
        // A null activity returns before any UMImage is built, so nothing is shared and the
        // listener gets no callback.
        if (activity == null) {
            return;
        }
        UMImage image = null;
        UMImage imageThumb = null;
        // The source is picked in this order: URL, then bitmap, then resource id (-1 means none).
        // Two UMImage objects are made from the same source so the thumbnail can be compressed
        // apart from the full image.
        if (!TextUtils.isEmpty(url)) {
            image = new UMImage(activity, url);
            imageThumb = new UMImage(activity, url);
        } else if (bitmap != null) {
            image = new UMImage(activity, bitmap);
            imageThumb = new UMImage(activity, bitmap);
        } else if (imageRes != -1) {
            image = new UMImage(activity, imageRes);
            imageThumb = new UMImage(activity, imageRes);
        }
        // With no source at all, image stays null and the method returns without sharing or
        // calling the listener.
        if (image != null) {
            // For every platform except WeChat Moments, the thumbnail uses SCALE compression. For
            // WEIXIN_CIRCLE it keeps the SDK default style.
            if (!SHARE_MEDIA.WEIXIN_CIRCLE.equals(shareWay)) {
                imageThumb.compressStyle = UMImage.CompressStyle.SCALE;
            }
            image.setThumb(imageThumb);
            ShareAction shareAction = new ShareAction(activity);
            shareAction.withMedia(image);
            shareAction.setPlatform(shareWay);
            shareWithListener(shareAction, listener);
        }
    }

    /**
     * 分享生成图片 先生成图片分享
     */
    public void shareGoodsPoster(@NonNull Activity activity,
                                 @NonNull String[] shareChannel,
                                 String[] shareTitle,
                                 int[] shareIcon,
                                 String[] shareDesc,
                                 String shareUrl,
                                 String title, String originalPrice,
                                 String currentPrice,
                                 String posterUrl,
                                 String typeView, SHARE_MEDIA[] shareMedia, List<String> platFormList, P param) {
        // The dialog is dismissed inside the callback, which can run at once, so it is shown first.
        LoadingDialog dialog = new LoadingDialog(activity, null, true);
        dialog.showDialog();
        // shareUrl goes in as the referral, so a non-empty value asks the server for a
        // mini-program code. The null url is the content that requestQrCode passes on for a
        // locally drawn QR code.
        requestQrCode(activity, shareUrl, null, null, new ShareLoadListener() {
            @Override
            public void finishListener(Object obj, String errorMsg) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Only SHARE_VIEW_POSTER produces a share. Any other view type just dismisses the
                // dialog.
                switch (typeView) {
                    case SHARE_VIEW_POSTER:
                        if (obj != null && obj instanceof LinkedList) {
                            LinkedList<Bitmap> list = (LinkedList<Bitmap>) obj;
                            // The list holds exactly two bitmaps only when both the poster and the
                            // code loaded: the poster first, the code second. With fewer, nothing
                            // is shared.
                            if (list.size() == 2) {
                                ShareGoodsPosterViewVM viewVM = new ShareGoodsPosterViewVM(activity, title, originalPrice, currentPrice, list.get(0), list.get(1));
                                ShareHelper.getInstance().buildAndShare(activity, null, null,
                                        null, null, -1, shareChannel, shareTitle, shareIcon, shareDesc, null, -1, viewVM, shareMedia, platFormList, param);
                            }
                        }
                        break;
                }
            }
        }, posterUrl);

    }

    /**
     * 先请求分享数据，再生成海报分享
     *
     * @param activity      activity
     * @param shareChannel  分享类型 SHARE_TYPE_URL 等
     * @param shareTitle    分享标题
     * @param shareIcon     分享图标
     * @param shareDesc     描述
     * @param jobId         分享的jobId
     * @param inviteeCode   被邀请人code
     * @param referral      生成小程序码的参数
     * @param goodsTitle    海报标题
     * @param originalPrice 原价
     * @param currentPrice  现价
     * @param posterUrl     海报图片地址
     * @param typeView      视图类型，如 SHARE_VIEW_POSTER
     * @param shareMedia    shareMedia
     */
    public void shareWithComplianceCheck(@NonNull AppCompatActivity activity,
                                         @NonNull String[] shareChannel, String[] shareTitle, int[] shareIcon,
                                         String[] shareDesc, String jobId, String inviteeCode,
                                         String referral, String goodsTitle,
                                         String originalPrice, String currentPrice, String posterUrl,
                                         String typeView, SHARE_MEDIA[] shareMedia, List<String> platFormList, P param) {
        // The dialog is handed on to loadPosterThenShare, which dismisses it once the bitmaps
        // arrive. The branches below dismiss it themselves when the flow stops early.
        LoadingDialog dialog = new LoadingDialog(activity, null, true);
        // The single-element array lets the anonymous listener store the fetched ShareInformation,
        // since captured locals must be effectively final.
        final ShareInformation[] shareInformation = {null};
        // The share info is fetched with the job id, the optional invitee code and this device's
        // JPush registration id.
        requestShareInfo(activity, jobId, inviteeCode, false, typeView, new ShareLoadListener() {
            @Override
            public void finishListener(Object obj, String errorMsg) {
                // requestShareInfo always passes typeView as the second argument, so the flow goes
                // on only when typeView is non-empty. Otherwise the dialog is closed and nothing
                // is shared.
                if (TextUtils.isEmpty(errorMsg)) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    return;
                }
                switch (typeView) {
                    case SHARE_VIEW_POSTER:
                        // A null or non-ShareInformation result, which every request error
                        // produces, only closes the dialog.
                        if (obj != null && obj instanceof ShareInformation) {
                            shareInformation[0] = (ShareInformation) obj;
                            // The server fields map onto the share this way: url is the link and
                            // the QR content, title is the title, pic is the icon URL and content
                            // is the description. iconRes is -1 because the icon always comes from
                            // the URL.
                            loadPosterThenShare(activity, shareChannel, shareTitle, shareIcon, shareDesc, shareInformation[0].url,
                                    shareInformation[0].title, shareInformation[0].pic, -1, shareInformation[0].content,
                                    referral, goodsTitle, originalPrice, currentPrice, posterUrl, typeView, shareMedia, platFormList, param, dialog);
                        } else {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                        break;
                }
            }
        });
        // The dialog is shown after the request is subscribed, so it appears while the share info
        // loads.
        dialog.showDialog();
    }

    /**
     * 1.加载图片 生成二维码图片
     * 2.传递图片地址
     *
     * @param activity      activity
     * @param shareChannel  分享类型 SHARE_TYPE_URL 等
     * @param shareTitle    分享标题
     * @param shareIcon     分享图标
     * @param shareDesc     描述
     * @param url           分享的链接
     * @param title         分享的标题
     * @param iconUrl       分享的图片地址
     * @param iconRes       分享图片资源id
     * @param desc          分享的描述
     * @param referral      生成小程序码的参数
     * @param goodsTitle    海报标题
     * @param originalPrice 原价
     * @param currentPrice  现价
     * @param posterUrl     海报图片地址
     * @param typeView      视图类型，如 SHARE_VIEW_POSTER
     * @param shareMedia    shareMedia
     */
    public void shareWithDialog(@NonNull Activity activity,
                                @NonNull String[] shareChannel, String[] shareTitle, int[] shareIcon,
                                String[] shareDesc, String url, String title, String iconUrl,
                                int iconRes, String desc, String referral,
                                String goodsTitle, String originalPrice,
                                String currentPrice, String posterUrl, String typeView, SHARE_MEDIA[] shareMedia, List<String> platFormList, P param) {
        // The dialog is passed down and dismissed in loadPosterThenShare's callback on every
        // outcome.
        LoadingDialog dialog = new LoadingDialog(activity, null, true);
        // Shown first: a cached or empty poster with a local QR code dismisses it at once.
        dialog.showDialog();
        loadPosterThenShare(activity, shareChannel, shareTitle, shareIcon, shareDesc, url, title,
                iconUrl, iconRes, desc, referral, goodsTitle, originalPrice, currentPrice, posterUrl, typeView, shareMedia, platFormList, param, dialog);
    }

    /**
     * 分享一键分享的调起
     *
     * @param activity       activity
     * @param shareChannel   所有要分享的渠道
     * @param shareTitle     分享的标题
     * @param shareIcon      分享的图标
     * @param shareDesc      分享的描述
     * @param linkTitle      链接的标题
     * @param linkDesc       链接描述
     * @param imageUrl       图片地址
     * @param drawableId     图片资源id
     * @param viewType       type
     * @param typeView       view type
     * @param viewVM         视图VM
     * @param shareMedia     share 渠道
     * @param param          param
     */
    public void buildAndShare(@NonNull Activity activity, String linkUrl, String linkTitle,
                              String linkDesc, String imageUrl, int drawableId,
                              @NonNull String[] shareChannel, String[] shareTitle, int[] shareIcon, @NonNull String[] shareDesc,
                              String viewType, int typeView, VM viewVM,
                              @NonNull SHARE_MEDIA[] shareMedia, List<String> platFormList, P param) {

        // A null or empty channel list opens nothing. The method returns before any item is built.
        if (!(shareChannel != null && shareChannel.length > 0)) {
            return;
        }
        List<T> shareImageList = new ArrayList<>();
        // The arrays are read in parallel by index i. shareDesc and shareMedia must be at least as
        // long as shareChannel. shareTitle and shareIcon may be null, and then "" and -1 stand in
        // for every item.
        for (int i = 0; i < shareChannel.length; i++) {
            switch (shareChannel[i]) {
                case SHARE_TYPE_URL: {
                    ShareUrlBean shareUrlBean = new ShareUrlBean(activity,
                            shareTitle == null ? "" : shareTitle[i],
                            shareIcon == null ? -1 : shareIcon[i],
                            shareDesc[i], linkUrl, linkTitle,
                            imageUrl, drawableId, linkDesc, shareMedia[i]);
                    // Every item type gets the same platform list.
                    shareUrlBean.platFormList = platFormList;
                    shareImageList.add((T) shareUrlBean);
                    break;
                }
                case SHARE_TYPE_IMAGE: {
                    ShareImageBean shareImageBean = new ShareImageBean(activity, shareTitle == null ? "" : shareTitle[i],
                            shareIcon == null ? -1 : shareIcon[i], shareDesc[i], viewType, typeView, shareMedia[i]);
                    shareImageBean.platFormList = platFormList;
                    // Image items take the bitmap rendered by the view model. Without a view model
                    // their bitmap stays unset.
                    if (viewVM != null) {
                        shareImageBean.bitmap = viewVM.sharBitmap;
                    }
                    shareImageList.add((T) shareImageBean);
                    break;
                }
                case SHARE_TYPE_SAVE_IMAGE: {
                    ShareSaveImageBean shareSaveImageBean = new ShareSaveImageBean(activity,
                            shareTitle == null ? "" : shareTitle[i],
                            shareIcon == null ? -1 : shareIcon[i], shareDesc[i]);
                    shareSaveImageBean.platFormList = platFormList;
                    if (viewVM != null) {
                        shareSaveImageBean.setBitmap(viewVM.sharBitmap);
                    }
                    shareImageList.add((T) shareSaveImageBean);
                    break;
                }
                // Applet items, like any unknown channel key, add nothing, so the dialog lists
                // fewer items than there are channels.
                case SHARE_TYPE_SAVE_APPLETS: {
                    break;
                }
            }
        }
        // If every channel was skipped, the list is empty and showShareDialog returns without
        // showing.
        showShareDialog(activity, shareImageList, viewVM);
    }

    /**
     * dialog
     *
     * @param activity activity
     * @param shares   所有分享项
     */
    public void showShareDialog(@NonNull Activity activity, List<T> shares, @Nullable VM viewVM) {
        // The dialog is shown only with a live activity and at least one item.
        if (!(activity != null && shares != null && shares.size() > 0)) {
            return;
        }
        ShareFuncitonDialog dialog = new ShareFuncitonDialog<>();
        dialog.setShareItems(shares);
        // The view model's shareView becomes the dialog body, so a poster preview appears above
        // the share items. Without a view model the body is null.
        dialog.setContentView(viewVM == null ? null : viewVM.shareView);
        // The platform fragment manager is used, not the support one, with the tag "share".
        dialog.show(activity.getFragmentManager(), "share");
    }

    /**
     * Loads the URLs into bitmaps one at a time, in order, and reports the whole list once. An
     * empty last URL is replaced by a QR code drawn locally from qrContent. Nothing happens for a
     * null or empty array, and the listener is never called.
     */
    public void loadBitmaps(final Activity activity, final String typeView, final String qrContent, final ShareLoadListener listener, String... urls) {
        // index is a single-element array so the anonymous listener can move it forward between
        // loads.
        final int[] index = {0};
        if (urls == null || urls.length <= 0) {
            return;
        }
        final LinkedList<Bitmap> bitmaps = new LinkedList<>();
        // The same listener is reused for each load by passing this, so the next load starts only
        // after the previous one finishes. That keeps the poster at position 0 and the code at
        // position 1.
        loadBitmap(activity, urls[index[0]], bitmaps, typeView, new ShareLoadListener() {
            @Override
            public void finishListener(Object obj, String errorMsg) {
                // Trace for urls = {poster, ""}. After the poster loads, index 0 + 1 < 2, so index
                // becomes 1. Since urls[1] is empty, the QR code is generated and {poster, qr} is
                // reported. With a single URL, the first callback reports at once.
                if (index[0] + 1 >= urls.length) {
                    if (listener != null) {
                        listener.finishListener(bitmaps, errorMsg);
                    }
                    return;
                }
                index[0] = index[0] + 1;
                // an empty last url means the QR code is generated locally
                if (index[0] == urls.length - 1 && TextUtils.isEmpty(urls[index[0]])) {
                    Bitmap qrCode = createQrCode(activity, qrContent);
                    // If QR creation fails (no content), the list goes without it, so callers
                    // dismiss their dialog and skip the share.
                    if (qrCode != null) {
                        bitmaps.add(qrCode);
                    }
                    listener.finishListener(bitmaps, errorMsg);
                    return;
                }
                // A non-empty next URL, such as a server mini-program code, is loaded as an image
                // and added after the poster.
                loadBitmap(activity, urls[index[0]], bitmaps, errorMsg, this);
            }
        });
    }

    /**
     * Adds one bitmap to the shared list and then calls the listener. An empty URL adds nothing
     * and calls back at once, on the calling thread.
     */
    private void loadBitmap(Activity activity, String url, final LinkedList<Bitmap> bitmaps, final String typeView, final ShareLoadListener listener) {
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.finishListener(bitmaps, typeView);
            }
            return;
        }
        // Glide delivers the bitmap asynchronously through a SimpleTarget tied to the activity's
        // lifecycle.
        GlideHelper2.withActivity(activity).asBitmap()
                .load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                bitmaps.add(bitmap);
                if (listener != null) {
                    listener.finishListener(bitmaps, typeView);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // On failure nothing is added and the callback gets nulls. loadBitmaps ignores
                // those arguments and keeps using its own list, so the list simply ends up
                // shorter.
                super.onLoadFailed(errorDrawable);
                if (listener != null) {
                    listener.finishListener(null, null);
                }
            }
        });
    }

    /**
     * 生成一个二维码图片
     *
     * @param activity activity
     * @return bitmap
     */
    public Bitmap createQrCode(Activity activity, String url) {
        // Returns a square QR bitmap, or null when encoding fails, runs out of memory or throws
        // anything else, so callers must handle null.
        try {
            // The side length is 57 dp converted to pixels for this screen density, for example
            // 171 px at a density of 3.
            int wh = SysUtils.dip2px(activity, 57.0F);
            return new BarcodeEncoder().encodeBitmap(url,
                    BarcodeFormat.QR_CODE, wh, wh);
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Loads the poster and the code, dismisses the dialog whatever the outcome, and opens the
     * share dialog only when both bitmaps are present.
     */
    private void loadPosterThenShare(@NonNull final Activity activity, final @NonNull String[] shareChannel, final String[] shareTitle, final int[] shareIcon, final String[] shareDesc, final String url, final String title, final String iconUrl, final int iconRes, final String desc, final String referral, final String goodsTitle, final String originalPrice, final String currentPrice,
                                     final String posterUrl, final String typeView, final SHARE_MEDIA[] shareMedia, final List<String> platFormList, final P param, final LoadingDialog dialog) {
        // url doubles as the QR content when no referral is given, so the local QR code encodes
        // the shared link.
        requestQrCode(activity, referral, url, typeView, new ShareLoadListener() {
            @Override
            public void finishListener(Object obj, String errorMsg) {
                // Dismissal happens before the result is checked, so the loading dialog closes on
                // success, on a short list and on every error.
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (obj != null && obj instanceof LinkedList) {
                    LinkedList<Bitmap> list = (LinkedList<Bitmap>) obj;
                    switch (typeView) {
                        case SHARE_VIEW_POSTER:
                            // Any other count, such as only the poster after a failed code load,
                            // ends the flow silently.
                            if (list.size() == 2) {
                                ShareGoodsPosterViewVM viewVM = new ShareGoodsPosterViewVM(activity, goodsTitle, originalPrice, currentPrice, list.get(0), list.get(1));
                                // iconUrl becomes the link thumbnail and drawableId is always -1,
                                // so iconRes never reaches the share items.
                                ShareHelper.getInstance().buildAndShare(activity, url, title, desc, iconUrl, -1, shareChannel, shareTitle, shareIcon, shareDesc, null, -1, viewVM, shareMedia, platFormList, param);
                            }
                            break;
                    }
                }
            }
        }, posterUrl);
    }

    /**
     * Picks where the second bitmap comes from: a locally drawn QR code when referral is empty, or
     * a mini-program code fetched from the server otherwise. Either way the poster URL comes
     * first, with null turned into "".
     */
    private void requestQrCode(final Activity activity, final String referral, final String url, final String typeView, final ShareLoadListener listener, final String posterUrl) {
        if (TextUtils.isEmpty(referral)) {
            // The trailing "" makes loadBitmaps draw the QR code from url.
            loadBitmaps(activity, typeView, url, listener, posterUrl == null ? "" : posterUrl, "");
        } else {
            RxHelper.toSubscribe(ApiRepository.getInstance().getMiniQrCode(referral, "PARTNER", "round"), new LoadingSubscriber<Object>(activity) {
                @Override
                protected void _onNext(Object code) {
                    // A null code becomes "", so loadBitmaps falls back to a local QR code of url.
                    loadBitmaps(activity, typeView, url, listener, posterUrl == null ? "" : posterUrl, code == null ? "" : (String) code);
                }

                @Override
                protected void onNetError(String e) {
                    if (listener != null) {
                        listener.finishListener(null, typeView);
                    }
                }

                @Override
                protected void _onError(String message, String code, boolean isShow) {
                    super._onError(message, code, isShow);
                    if (listener != null) {
                        listener.finishListener(null, typeView);
                    }
                }

                @Override
                protected void _onError(String message, String code) {
                    super._onError(message, code);
                    if (listener != null) {
                        listener.finishListener(null, typeView);
                    }
                }
            }, false);
        }
    }

    /**
     * 请求分享数据
     *
     * @param activity     activity
     * @param jobId        分享的jobiId  必传
     * @param inviteeCode  被邀请人code   非必传
     * @param isGenerate   是否生成
     * @param listener     listener
     */
    public void requestShareInfo(final Activity activity, final String jobId,
                                 final String inviteeCode, final boolean isGenerate, final String typeView, final ShareLoadListener listener) {
        // The response object goes to the listener untyped. shareWithComplianceCheck expects a
        // ShareInformation, and isGenerate is passed to the subscription helper as it stands.
        RxHelper.toSubscribe(ApiRepository.getInstance().getShareInformation(jobId, inviteeCode, JPushInterface.getRegistrationID(activity)), new LoadingSubscriber<Object>(activity) {
                    @Override
                    protected void _onNext(Object shareImage) {
                        if (listener != null) {
                            listener.finishListener(shareImage, typeView);
                        }
                    }

                    @Override
                    protected void onNetError(String e) {
                        // Each error callback lets the base subscriber handle it first, then
                        // reports a null result so the caller can close its dialog.
                        super.onNetError(e);
                        if (listener != null) {
                            listener.finishListener(null, typeView);
                        }
                    }

                    @Override
                    protected void _onError(String message, String code, boolean isShow) {
                        super._onError(message, code, isShow);
                        if (listener != null) {
                            listener.finishListener(null, typeView);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        super._onError(message);
                        if (listener != null) {
                            listener.finishListener(null, typeView);
                        }
                    }
                }

                , isGenerate);
    }

    /**
     * Holder idiom: this class is loaded, and the instance created, only when getInstance first
     * reads it.
     */
    private static class SingletonHolder {
        private static ShareHelper instance = new ShareHelper();
    }
}

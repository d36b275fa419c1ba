/*
 * Fetches share details (title, text, link, picture) from the server and passes them to the Umeng
 * share SDK, either through a share board listing several platforms or straight to one platform;
 * it also shares an image URL or a bitmap. The fetch methods subscribe through RxHelper, cast the
 * emitted object to ShareInformation and call showShareBroad, which runs share, then ShareBoard,
 * then ShaeBoardCheack. Each ShareAction.share() call here sits inside a ComplianceHelper
 * confirmation, and the board and video flows also pass a batch check first; a cancelled check
 * ends the flow with nothing shared. One lazily created instance holds the two loaders that all
 * calls use. Results surface as toasts and, where one is given, through an OnShareListener.
 */
package com.calnelia.dcw.utils;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.minovik.module_compliance.ComplianceHelper;
import com.minovik.module_compliance.ConfirmCallback;
import com.calnelia.dcw.bean.share.ShareInformation;
import com.calnelia.dcw.api3.VideoMusicLoader;
import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import rx.functions.Action1;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class ShareUtil {
    /**
     * Set once by getInstance and returned on every later call.
     */
    private static ShareUtil INSTANCE = null;

    /**
     * Public string keys; no method in this class reads any of them.
     */
    public static final String DISCOUNT_LIST = "share_discountList";//特卖列表
    public static final String DISCOUNT_SHOP_DETAIL = "share_discountDetail";//特卖详情

    public static final String INTEGRAL_STORE = "share_jifenShop";//积分商城
    public static final String INTEGRAL_DETAIL = "share_jifenDetail";//积分兑换

    public static final String SELECT_MODE = "share_eshopList";//精选模式
    public static final String SELECT_MODE_DETAIL = "share_eshopOrder";//确认订单(跳转注册)


    public static final String SELECT_DETAIl = "share_goodDetail";//商品详情

    public static final String SELECT_HOME = "select_home";//精选模式首页

    public static final String FRESH_HOME = "share_fresh_index";//鲜知首页

    public static final String FRESH_MONTH_CARD = "share_fresh_monthCard";//月卡

    public static final String FRESH_GOOD_DETAIL = "share_freshDetail";//鲜知商品详情

    /**
     * Unlike the keys around them, this one and the next are not final, so other code can reassign
     * them.
     */
    public static String SHARE_FRESH_GROUP_DETAIL ="share_freshJoinGroupDetail";//分享鲜知拼团详情(跳转登陆)

    public static String SHARE_FRESH_GROUP_DETAIL_LOGIN ="share_fresh_group_detail";//分享鲜知拼团详情(不跳转登陆)

    public static final String GROUP_LIST = "share_groupList";//拼团列表
    public static final String GROUP_SHOP_DETAIL = "share_groupDetail";//拼团详情


    public static final String GROUP_DETAIL = "share_joinGroupDetail";//参与团详情（拼单倒计时）


    public static final String LANDLORD_LIST = "share_smallList";//房东模式列表

    public static final String LANDLORD_DETAIL = "share_smallGoodDetail";//房东模式商品详情


    public static final String FMRMER_LIST = "share_farmerList";//农民模式列表

    public static final String FMRMER_SHOP = "share_farmerShop";//农民模式农场认养详情

    public static final String FMRMER_SHOP_DETAIL = "share_farmerGoodDetail";//农民模式商品详情

    public static final String CROWD_DETAIL = "share_projectDetail";//众筹详情

    public static final String SECKILL_LIST = "share_secondKillList";//秒杀列表

    public static final String SECKILL_SHOP_DETAIL = "share_secondKillGoodDetail";//秒杀商品详情

    public static final String POOR_LIST = "share_helpPoorList";//扶贫模式列表

    public static final String POOR_SHOP_DETAIL = "share_helpPoorDetail";//扶贫商品详情

    public static final String POOR_DETAIL = "share_helpPoorDesc";//扶贫详情->(续购详情)

    public static final String VR_LIST = "share_vr";//VR体验列表

    public static final String VR_DETAIL = "share_vrDetail";//VR体验详情

    public static final String MAIN_VIDEO_PERSON = "VIDEO";//视频/抖音购物主页->个人主页

    public static final String QR_RUL = "qr_url";//二维码转换

    public static final String SHARE_CLOUD_PROJECT_DETAIL = "share_cloudProjectDetail";//云支付 分享 视频音乐详情

    public static final String SHARE_SHOP_GROUP_DETAIL = "share_shop_group_detail";//团购

    /**
     * Loader for every share-information request; it is built with the singleton, so all calls go
     * through this one object.
     */
    private ApiRepository mUtilLoader = new ApiRepository();

    /**
     * Used only by ShareSccess to record a finished share.
     */
    private VideoMusicLoader mNewMainLoader = new VideoMusicLoader();

    private static final String TAG = "ShareUtil";

    /**
     * The instance is built on the first call; the second null check inside the lock keeps a
     * thread that was waiting on the lock from building another one.
     */
    public static ShareUtil getInstance() {
        if (INSTANCE == null) {
            synchronized (ShareUtil.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ShareUtil();
                }
            }
        }
        return INSTANCE;
    }


    /**
     * Requests the share details for type and id, sending the device's JPush registration ID
     * along, then opens the share board with the default platforms and no listener.
     */
    public void getInformation(Activity activity, String type, String id, List<String> platFormList) {

        RxHelper.toSubscribe(mUtilLoader.getShareInformation(type, id, JPushInterface.getRegistrationID(activity)), new LoadingSubscriber(activity) {
            @Override
            protected void _onNext(Object object) {
                ShareInformation shareInformation = (ShareInformation) object;
                showShareBroad(activity, shareInformation.title, shareInformation.content, shareInformation.url, shareInformation.pic, platFormList, null);
            }
        }, true);
    }

    /**
     * Same request as getInformation(activity, type, id, platFormList), but listener receives the
     * platform callbacks once a share is under way.
     */
    public void getOldInformation(Activity activity, String type, String id, List<String> platFormList, OnShareListener listener) {

        RxHelper.toSubscribe(mUtilLoader.getShareInformation(type, id, JPushInterface.getRegistrationID(activity)), new LoadingSubscriber(activity) {
            @Override
            protected void _onNext(Object object) {
                ShareInformation shareInformation = (ShareInformation) object;
                showShareBroad(activity, shareInformation.title, shareInformation.content, shareInformation.url, shareInformation.pic, platFormList, listener);
            }
        }, true);
    }

    /**
     * Also limits the board to shareMedia; passing no platforms leaves the array empty, and
     * ShareBoard then falls back to its six defaults.
     */
    public void getOldInformation(Activity activity, String type, String id, List<String> platFormList, OnShareListener listener, SHARE_MEDIA... shareMedia) {

        RxHelper.toSubscribe(mUtilLoader.getShareInformation(type, id, JPushInterface.getRegistrationID(activity)), new LoadingSubscriber(activity) {
            @Override
            protected void _onNext(Object object) {
                ShareInformation shareInformation = (ShareInformation) object;

                showShareBroad(activity, shareInformation.title, shareInformation.content, shareInformation.url, shareInformation.pic, platFormList, listener, shareMedia);
            }
        }, true);
    }


    /**
     * Differs from the other getInformation overloads only in the request: details come from
     * getShareInformationFromBehavior, the same call sharCheack makes.
     */
    public void getInformation(Activity activity, String type, String id, List<String> platFormList, OnShareListener listener) {

        RxHelper.toSubscribe(mUtilLoader.getShareInformationFromBehavior(type, id, JPushInterface.getRegistrationID(activity)), new LoadingSubscriber(activity) {
            @Override
            protected void _onNext(Object object) {
                ShareInformation shareInformation = (ShareInformation) object;
                showShareBroad(activity, shareInformation.title, shareInformation.content, shareInformation.url, shareInformation.pic, platFormList, listener);
            }
        }, true);
    }

    /**
     * Fetches the details through shareJumpWithLogin instead, then opens the default board with no
     * listener.
     */
    public void getNeedLoginShareInformation(Activity activity, String type, String id, List<String> platFormList) {
        RxHelper.toSubscribe(mUtilLoader.shareJumpWithLogin(type, id, JPushInterface.getRegistrationID(activity)), new LoadingSubscriber(activity) {
            @Override
            protected void _onNext(Object object) {
                ShareInformation shareInformation = (ShareInformation) object;
                showShareBroad(activity, shareInformation.title, shareInformation.content, shareInformation.url, shareInformation.pic, platFormList, null);
            }
        }, true);

    }

    /**
     * Reports a finished share for shareId and type through the second loader; the empty _onError
     * override means nothing is done here when the report fails.
     */
    public void ShareSccess(Activity activity, String shareId, String type) {
        RxHelper.toSubscribe(mNewMainLoader.recordShareSuccess(shareId, type), new LoadingSubscriber(activity) {
            @Override
            protected void _onNext(Object t) {
                if (!StringUtils.isEmpty(type)) {
                    if (type.equals("cloud_food_video_share")) {

                    } else if (type.equals("cloud_short_video_share")) {

                    }
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
            }
        }, false);
    }


    /**
     * Sends the same request and opens the same board as getInformation(activity, type, id,
     * platFormList).
     */
    public void getInformation(Activity activity, String type, String id, boolean isToast, List<String> platFormList) {
        RxHelper.toSubscribe(mUtilLoader.getShareInformation(type, id, JPushInterface.getRegistrationID(activity)), new LoadingSubscriber(activity) {
            @Override
            protected void _onNext(Object object) {
                ShareInformation shareInformation = (ShareInformation) object;
                showShareBroad(activity, shareInformation.title, shareInformation.content, shareInformation.url, shareInformation.pic, platFormList, null);
            }
        }, true);
    }

    /**
     * Shares one item as a video straight to share_media with no board. shareInformation.url
     * becomes the video address.
     */
    private void sharCheack(Activity activity, String type, String id, SHARE_MEDIA share_media, List<String> platFormList, OnShareListener listener) {
        RxHelper.toSubscribe(mUtilLoader.getShareInformationFromBehavior(type, id, JPushInterface.getRegistrationID(activity)), new LoadingSubscriber(activity) {
            @Override
            protected void _onNext(Object object) {
                ShareInformation shareInformation = (ShareInformation) object;
                // A null or empty pic leaves the video without a thumbnail, and the setThumb call
                // below is then skipped.
                UMImage image = TextUtils.isEmpty(shareInformation.pic) ? null : new UMImage(activity, shareInformation.pic);
                UMVideo video = new UMVideo(shareInformation.url);

                // A null or whitespace-only title, such as "   ", becomes an empty title instead
                // of being passed on.
                if (!TextUtils.isEmpty(shareInformation.title) && !TextUtils.isEmpty(shareInformation.title.trim())) {
                    video.setTitle(shareInformation.title);
                } else {
                    video.setTitle("");
                }

                if (image != null) {
                    video.setThumb(image);
                }
                // Null or blank content is replaced by the fixed default description, so the
                // shared video always carries one.
                if (shareInformation.content != null && !TextUtils.isEmpty(shareInformation.content.trim())) {
                    video.setDescription(shareInformation.content);
                } else {
                    video.setDescription("DC短视频,记录您的美好生活");
                }
                // The video is built before this per-platform confirmation; on cancel it is simply
                // dropped and nothing is shared.
                ComplianceHelper.getInstance().requestShareMedia(activity, share_media, new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        new ShareAction(activity)
                                .setPlatform(share_media)//传入平台
                                .withMedia(video)
                                .setCallback(new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {
                                        if (listener != null) {
                                            listener.onStart(share_media);
                                        }
                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                        // Here and in onError and onCancel a toast comes first and
                                        // the listener, when given, is called after; onStart
                                        // forwards with no toast.
                                        ToastUtils.showToast(activity, "分享成功", Toast.LENGTH_SHORT);
                                        if (listener != null) {
                                            listener.onResult(share_media);
                                        }
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                        ToastUtils.showToast(activity, "分享失败", Toast.LENGTH_SHORT);
                                        if (listener != null) {
                                            listener.onError(share_media, throwable);
                                        }
                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {
                                        ToastUtils.showToast(activity, "取消分享", Toast.LENGTH_SHORT);
                                        if (listener != null) {
                                            listener.onCancel(share_media);
                                        }
                                    }
                                })
                                .share();
                    }

                    @Override
                    public void onCancel() {
                        // TODO 需要用户同意 APP才能分享
                    }
                });
            }
        }, true);
    }

    /**
     * Runs a batch compliance check for this single platform against platFormList; only on
     * confirmation does sharCheack fetch the details, and it then asks for a second, per-platform
     * confirmation before sharing.
     */
    public void Share(Activity activity, String type, String id, SHARE_MEDIA share_media, List<String> platFormList, OnShareListener listener) {
        ComplianceHelper.getInstance().requestShareMediaBatch(activity, new SHARE_MEDIA[]{share_media}, platFormList, new ConfirmCallback() {
            @Override
            public void onConfirm() {
                sharCheack(activity, type, id, share_media, platFormList, listener);
            }

            @Override
            public void onCancel() {
            }
        });


    }

    /**
     * Shares bitmap as an image to one platform after confirmation; listener hears only of
     * success, while errors and cancels just show a toast and onStart does nothing.
     */
    public void shareGroupGoods(Activity activity, Bitmap bitmap, SHARE_MEDIA share_media, OnShareListener listener) {
        ComplianceHelper.getInstance().requestShareMedia(activity, share_media, new ConfirmCallback() {
            @Override
            public void onConfirm() {
                UMImage image = new UMImage(activity, bitmap);
                new ShareAction(activity)
                        .setPlatform(share_media)//传入平台
                        .withMedia(image)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                ToastUtils.showToast(activity, "分享成功", Toast.LENGTH_SHORT);
                                if (listener != null) {
                                    listener.onResult(share_media);
                                }
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                ToastUtils.showToast(activity, "分享失败", Toast.LENGTH_SHORT);
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                ToastUtils.showToast(activity, "取消分享", Toast.LENGTH_SHORT);
                            }
                        })
                        .share();
            }

            @Override
            public void onCancel() {
                // TODO 需要用户同意 APP才能分享
            }
        });

    }

    /**
     * The permission request comes first, and the compliance prompt and the share run inside its
     * result callback, so they start only after the permission request has been answered.
     */
    public void shareImageCheack(Activity activity, String url, SHARE_MEDIA share_media) {
        RxPermissions.getInstance(activity)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        ComplianceHelper.getInstance().requestShareMedia(activity, share_media, new ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                // The image and its thumbnail both load from the same url.
                                UMImage image = new UMImage(activity, url);
                                UMImage thumImg = new UMImage(activity, url);
                                // For WEIXIN_CIRCLE the thumbnail keeps its default compressStyle;
                                // every other platform gets SCALE set here.
                                if (!SHARE_MEDIA.WEIXIN_CIRCLE.equals(share_media)) {
                                    thumImg.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩，默认为大小压缩，适合普通很大的图
                                }
                                image.setThumb(thumImg);
                                // This path takes no listener, so its outcome shows only as
                                // toasts, including one when sharing starts.
                                new ShareAction(activity).withMedia(image)
                                        .setPlatform(share_media)
                                        .setCallback(new UMShareListener() {
                                            @Override
                                            public void onStart(SHARE_MEDIA share_media) {
                                                ToastUtils.showToast(activity, "开始分享", Toast.LENGTH_SHORT);
                                            }

                                            @Override
                                            public void onResult(SHARE_MEDIA share_media) {
                                                ToastUtils.showToast(activity, "分享成功", Toast.LENGTH_SHORT);
                                            }

                                            @Override
                                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                                ToastUtils.showToast(activity, "分享失败", Toast.LENGTH_SHORT);
                                            }

                                            @Override
                                            public void onCancel(SHARE_MEDIA share_media) {
                                                ToastUtils.showToast(activity, "取消分享", Toast.LENGTH_SHORT);
                                            }
                                        })
                                        .share();
                            }

                            @Override
                            public void onCancel() {
                                // TODO 需要用户同意 APP才能分享
                            }
                        });

                    }
                });

    }

    /**
     * The batch check always names WEIXIN_CIRCLE and the "PLATFORM_WEIXIN" key, whatever
     * share_media is; only the per-platform check in shareImageCheack uses share_media.
     */
    public void shareImage(Activity activity, String url, SHARE_MEDIA share_media) {
        ComplianceHelper.getInstance().requestShareMediaBatch(activity, new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN_CIRCLE}, ComplianceHelper.getInstance().getSingleKey("PLATFORM_WEIXIN"), new ConfirmCallback() {
            @Override
            public void onConfirm() {
                shareImageCheack(activity, url, share_media);
            }

            @Override
            public void onCancel() {
            }
        });

    }


    /**
     * The full image keeps the original bitmap; only the thumbnail shrinks, first by
     * compressBitmap with type and then again with type 1, and description and title are set on
     * the full image.
     */
    private UMImage umImage(Activity activity, Bitmap bitmap, int type, String content, String title) {
        Bitmap compressThumBitmap = compressBitmap(bitmap, type);
        UMImage image = new UMImage(activity, bitmap);
        UMImage compressThumImg = new UMImage(activity, compressBitmap(compressThumBitmap, 1));
        image.setThumb(compressThumImg);
        image.setDescription(content);
        image.setTitle(title);
        return image;
    }

    /**
     * Returns a bitmap whose quality-100 JPEG fits a byte budget, kept in possibleWidth, by
     * scaling both sides of the bitmap.
     */
    private Bitmap compressBitmap(Bitmap bitmap, int type) {
        //压缩操作
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
        //决定最做压缩后的大小
        long possibleWidth = 0;
        // Type 0: an encoding under 1,024,000 bytes returns the same bitmap untouched; a larger
        // one gets a budget of 80% of its size, e.g. 2,000,000 bytes gives 1,600,000.
        if (type == 0) {
            long original = output.toByteArray().length;
            possibleWidth = 1024000;//判读图片进行缩略
            if (original < possibleWidth) {
                return bitmap;
            }
            possibleWidth = (long) (output.toByteArray().length * 0.8f);
        } else {
            // Any other type: the budget is the current size, cut to 80% only above 480 * 960 =
            // 460,800 bytes; e.g. 300,000 bytes stays 300,000, so the first scale below is 1.
            possibleWidth = output.toByteArray().length;
            long original = 480 * 960;//判读图片进行缩略
            if (possibleWidth > original) {
                possibleWidth = (long) (possibleWidth * 0.8f);
            }
        }

        // Byte size is taken to grow with pixel area, so scaling each side by the square root of
        // budget over size aims the area at the budget; 1,600,000 over 2,000,000 gives sqrt(0.8) ≈
        // 0.894 per side.
        final float scale = (float) Math.sqrt((float) possibleWidth / (float) output.toByteArray().length);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        //每次都减少10  进行压缩
        Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        output.reset(); //重置baos即清空baos
        resizeBmp.compress(Bitmap.CompressFormat.JPEG, 100, output); //把压缩后的数据存放到baos中(100表示不压缩)
        // If the resized bitmap still encodes above the budget, each pass scales both sides to
        // 90%, cutting the area to 81%, until the JPEG fits.
        while (output.toByteArray().length > possibleWidth) {
            matrix = new Matrix();
            matrix.setScale(0.9f, 0.9f);
            resizeBmp = Bitmap.createBitmap(resizeBmp, 0, 0, resizeBmp.getWidth(), resizeBmp.getHeight(), matrix, true);
            output.reset(); //重置baos即清空baos
            resizeBmp.compress(Bitmap.CompressFormat.JPEG, 100, output); //把压缩后的数据存放到baos中(100表示不压缩)
        }
        return resizeBmp;
    }

    /**
     * Accepts bare Base64 or a data URI such as "data:image/png;base64,..." by decoding only the
     * part after the first comma, up to any second comma.
     */
    public Bitmap base64ToBitmap(String base64Data) {
        byte[] bytes = null;
        try {
            if (base64Data.contains(",")) {
                String[] imageData = base64Data.split(",");
                bytes = Base64.decode(imageData[1], Base64.DEFAULT);
            } else {
                bytes = Base64.decode(base64Data, Base64.DEFAULT);
            }
        } catch (Exception e) {
            bytes = null;
            e.printStackTrace();
        }
        if (bytes != null) {
            // decodeByteArray itself returns null when the bytes are not a decodable image.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        return null;

    }

    /**
     * Passes -1 as the drawable icon, so ShaeBoardCheack takes the thumbnail from the icon URL or
     * uses none; with no shareMedia given the board shows the defaults.
     */
    public void showShareBroad(Activity activity, String title, String contant, String url, String icon, List<String> platFormList, OnShareListener listener) {
        share(activity, title, contant, url, icon, -1, platFormList, listener);
    }

    public void showShareBroad(Activity activity, String title, String contant, String url, String icon, List<String> platFormList, OnShareListener listener, SHARE_MEDIA... shareMedia) {
        share(activity, title, contant, url, icon, -1, platFormList, listener, shareMedia);
    }

    /**
     * Both showShareBroad overloads end here, so icon is -1 on every path in this class.
     */
    private void share(Activity activity, String title, String desc, String url, String iconUrl, int icon, List<String> platFormList, OnShareListener listener, SHARE_MEDIA... shareMedia) {
        ShareBoard(activity, title, desc, url, iconUrl, icon, platFormList, listener, shareMedia);
    }

    //弹出框显示
    private void ShaeBoardCheack(Activity activity, final String title, final String desc, final String url,
                                 final String iconUrl, final int icon, List<String> platFormList, OnShareListener listener, SHARE_MEDIA... shareMedia) {

        // setDisplayList limits the board to shareMedia; the shared content is built only after
        // the user taps a platform.
        new ShareAction(activity).setDisplayList(shareMedia)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // Thumbnail choice: a non-empty iconUrl wins; otherwise icon -1 means no
                        // thumbnail, and any other value is loaded as a drawable resource.
                        UMImage image = TextUtils.isEmpty(iconUrl) ? icon == -1 ? null : new UMImage(activity,
                                icon) : new UMImage(activity, iconUrl);
                        Uri uriFromFile = Uri.parse(url);
                        String shareUrl = url;
                        if (uriFromFile == null || TextUtils.isEmpty(uriFromFile.getScheme()) ||
                                !(uriFromFile.getScheme().equals("http") || uriFromFile.getScheme().equals("https"))) {
                            shareUrl = "http://" + url;
                        }

                        UMWeb web = new UMWeb(shareUrl);
                        web.setDescription(desc);
                        web.setTitle(title);
                        if (image != null) {
                            web.setThumb(image);
                        }

                        // ShareBoard has already passed the batch check for all shown platforms;
                        // this second check covers only the platform that was tapped.
                        ComplianceHelper.getInstance().requestShareMedia(activity, share_media, new ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                new ShareAction(activity)
                                        .withMedia(web)
                                        .setPlatform(share_media)
                                        .setCallback(new UMShareListener() {
                                            // onStart only forwards to listener; the other three
                                            // callbacks show a toast first and then forward.
                                            @Override
                                            public void onStart(SHARE_MEDIA share_media) {
                                                if (listener != null) {
                                                    listener.onStart(share_media);
                                                }
                                            }

                                            @Override
                                            public void onResult(SHARE_MEDIA share_media) {
                                                ToastUtils.showToast(activity, "分享成功", Toast.LENGTH_SHORT);
                                                if (listener != null) {
                                                    listener.onResult(share_media);
                                                }
                                            }

                                            @Override
                                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                                ToastUtils.showToast(activity, "分享失败", Toast.LENGTH_SHORT);
                                                if (listener != null) {
                                                    listener.onError(share_media, throwable);
                                                }
                                            }

                                            @Override
                                            public void onCancel(SHARE_MEDIA share_media) {
                                                ToastUtils.showToast(activity, "取消分享", Toast.LENGTH_SHORT);
                                                if (listener != null) {
                                                    listener.onCancel(share_media);
                                                }
                                            }
                                        })
                                        .share();
                            }

                            @Override
                            public void onCancel() {
                                // TODO 需要用户同意 APP才能分享

                            }
                        });
                    }
                }).open();
    }

    //弹出框显示
    private void ShareBoard(Activity activity, final String title, final String desc, final String url,
                            final String iconUrl, int icon, List<String> platFormList, OnShareListener listener, SHARE_MEDIA... shareMedia) {
        // Null or empty shareMedia falls back to six defaults, so both the batch check and the
        // board always get at least one platform.
        if (shareMedia == null || shareMedia.length == 0) {
            shareMedia = new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};
        }
        // shareMedia is reassigned above, so the anonymous callback needs this effectively final
        // copy to capture it.
        SHARE_MEDIA[] finalShareMedia = shareMedia;
        ComplianceHelper.getInstance().requestShareMediaBatch(activity, shareMedia, platFormList, new ConfirmCallback() {
            @Override
            public void onConfirm() {
                ShaeBoardCheack(activity, title, desc, url, iconUrl, icon, platFormList, listener, finalShareMedia);
            }

            @Override
            public void onCancel() {
                // TODO 需要用户同意 APP才能分享

            }
        });

    }


    /**
     * Mirrors UMShareListener's four callbacks; which of them a caller receives depends on the
     * share method, and shareGroupGoods delivers only onResult.
     */
    public interface OnShareListener {
        void onStart(SHARE_MEDIA media);

        void onResult(SHARE_MEDIA media);

        void onError(SHARE_MEDIA media, Throwable error);

        void onCancel(SHARE_MEDIA media);
    }

}

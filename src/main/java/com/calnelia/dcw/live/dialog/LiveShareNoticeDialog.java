/*
 * Shows a bottom-sheet dialog that builds a shareable poster for a live-stream notice and lets the
 * user save it, share it to WeChat Moments, or share it as a WeChat mini program. After the views
 * are sized from the screen width, share information is requested. The cover image is downloaded
 * on a worker thread and handed to a main-looper Handler, which loads the round avatar with Glide
 * and then fills the card and draws its QR code. On the next layout pass the card is drawn into
 * two bitmaps: the full poster, used for preview, saving and Moments, and the header area, used as
 * the mini-program thumbnail. The click handlers read these bitmaps and mShareInformation, so they
 * depend on that chain having finished.
 */
package com.calnelia.dcw.live.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.minovik.module_compliance.ComplianceHelper;
import com.minovik.module_compliance.ConfirmCallback;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.bean.share.ShareInformation;
import com.calnelia.dcw.utils.CallBack;
import com.calnelia.dcw.utils.ImageUtil;
import com.calnelia.dcw.utils.PermissionHelper;
import com.calnelia.dcw.utils.QRCodeUtils;
import com.calnelia.dcw.utils.ShareUtil;
import com.calnelia.dcw.widget.LoadingDialog2;
import com.calnelia.dcw.widget.loading.LVCircularRing;
import com.calnelia.framework.http.AppConfig;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.SysUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class LiveShareNoticeDialog extends DialogFragment implements UMShareListener {
    @BindView(R.id.iv_show_pic)
    ImageView mIvShowPic;
    @BindView(R.id.iv_goods)
    ImageView mIvGoods;
    @BindView(R.id.tv_pic)
    TextView mTvPic;
    @BindView(R.id.tv_wechat)
    TextView mTvWechat;
    @BindView(R.id.tv_wechat_circle)
    TextView mTvWechatCircle;
    @BindView(R.id.share_cancle)
    TextView mShareCancle;
    @BindView(R.id.share_ll)
    LinearLayout mShareLl;
    @BindView(R.id.tv_username)
    TextView mTvUsername;
    @BindView(R.id.cl_avatar)
    ImageView mClAvatar;
    @BindView(R.id.card_container)
    CardView mCardContainer;
    @BindView(R.id.rl_container)
    RelativeLayout mRlContainer;
    @BindView(R.id.iv_qrcode)
    ImageView mIvQrcode;
    @BindView(R.id.tv_scan_desc)
    TextView mTvScanDesc;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    @BindView(R.id.ll)
    LinearLayout mLl;
    @BindView(R.id.tv_notice_title)
    TextView mTvNoticeTitle;
    @BindView(R.id.iv_download_out)
    ImageView mIvDownloadOut;
    @BindView(R.id.tv_notice_time)
    TextView mTvNoticeTime;
    @BindView(R.id.iv_dc)
    ImageView mIvDc;
    @BindView(R.id.ll_notice_time)
    LinearLayout mLlNoticeTime;
    @BindView(R.id.rl_share_pic_container)
    RelativeLayout mRlSharePicContainer;
    @BindView(R.id.lv_circularring)
    LVCircularRing mLVCircularRing;
    /**
     * Cover image decoded by the download thread; null when the body could not be decoded.
     */
    Bitmap mGoodsBitMap;
    /**
     * Message codes passed through showUiImage to mListenerHandler; they mirror HTTP success and
     * not-found only by value.
     */
    private final int SUCCESS = 200;
    private final int ERROR = 404;
    /**
     * Main-looper handler created lazily by downLoadPic and cleared in onDestroy, after which late
     * download results are dropped.
     */
    Handler mListenerHandler;

    Activity mContext;
    /**
     * Screen width in pixels; every size in initView and the preview card width are fractions of
     * it.
     */
    int mScrrenWidth;
    String mLiveNoticeId;
    /**
     * Full poster drawn from mLlContainer; previewed in mIvShowPic, saved to the gallery and
     * shared to Moments.
     */
    Bitmap mScreenshotsBitmap;
    /**
     * QR code edge in pixels, set by initView and read by loadShareData, so initView has to run
     * first.
     */
    int mQrcodeSize;
    Unbinder unbinder;
    /**
     * Header area drawn from mRlContainer with the avatar and name hidden, used as the
     * mini-program thumbnail.
     */
    Bitmap mWxMiniBitmap;
    ShareInformation mShareInformation;
    LoadingDialog2 dialog;
    ApiRepository mUtilLoader;
    String mType;
    String mBusinessId;
    int mSpacing8;
    int mSpacing12;
    int mSpacing18;
    String mAvatar = "";

    /**
     * Empty defaults keep the request parameters non-null when no "liveNoticeId" argument is
     * supplied.
     */
    public LiveShareNoticeDialog() {
        mLiveNoticeId = "";
        mType = "";
        mBusinessId = "";
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mContext = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_live_share_notice, container);
        unbinder = ButterKnife.bind(this, view);
        // The window animation is set here, before the dialog is shown, so it applies to the
        // opening transition.
        initAnimate();
        if (getArguments() != null && getArguments().containsKey("liveNoticeId")) {
            mLiveNoticeId = getArguments().getString("liveNoticeId");
        }
        // The ring spins until the poster snapshot is ready, and the layout listener in
        // loadShareData then stops and hides it.
        mLVCircularRing.setVisibility(View.VISIBLE);
        mLVCircularRing.setViewColor(Color.argb(100, 255, 255, 255));
        mLVCircularRing.setBarColor(getResources().getColor(R.color.color_purple));
        mLVCircularRing.start();
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Touches outside the dialog are ignored; only the cancel button or a share action
        // dismisses it.
        getDialog().setCanceledOnTouchOutside(false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sizing comes before the request so mQrcodeSize is known by the time loadShareData draws
        // the QR code.
        initView();
        initData();
    }

    private void initView() {
        mScrrenWidth = SysUtils.getScreenSize(mContext)[0];
        //根据屏幕宽度调整布局的长宽及间距
        LinearLayout.LayoutParams rlContainLayoutParams = (LinearLayout.LayoutParams) mRlContainer.getLayoutParams();
        rlContainLayoutParams.width = mScrrenWidth;
        // Example for a 1080 px screen: the header is 1080 x 842 (0.78 x 1080 = 842.4, truncated),
        // spacing12 is 51, the logo is 406 x 77, the QR code is 248 with spacing18 = 76, and
        // spacing8 is 34.
        rlContainLayoutParams.height = (int) (mScrrenWidth * 0.78);
        mRlContainer.setLayoutParams(rlContainLayoutParams);
        LinearLayout.LayoutParams IvDcLayoutParams = (LinearLayout.LayoutParams) mIvDc.getLayoutParams();
        mSpacing12 = (int) (mScrrenWidth * 0.0475);
        IvDcLayoutParams.topMargin = mSpacing12;
        IvDcLayoutParams.width = (int) (mScrrenWidth * 0.376);
        IvDcLayoutParams.height = (int) (mScrrenWidth * 0.072);
        mIvDc.setLayoutParams(IvDcLayoutParams);

        LinearLayout.LayoutParams TvNoticeTitleLayoutParams = (LinearLayout.LayoutParams) mTvNoticeTitle.getLayoutParams();
        TvNoticeTitleLayoutParams.topMargin = mSpacing12;
        mTvNoticeTitle.setLayoutParams(TvNoticeTitleLayoutParams);

        LinearLayout.LayoutParams IvQrcodeLayoutParams = (LinearLayout.LayoutParams) mIvQrcode.getLayoutParams();
        mQrcodeSize = (int) (mScrrenWidth * 0.23);
        mSpacing18 = (int) (mScrrenWidth * 0.071);
        IvQrcodeLayoutParams.width = mQrcodeSize;
        IvQrcodeLayoutParams.height = mQrcodeSize;
        IvQrcodeLayoutParams.topMargin = mSpacing18;
        mIvQrcode.setLayoutParams(IvQrcodeLayoutParams);

        LinearLayout.LayoutParams TvScanDescLayoutParams = (LinearLayout.LayoutParams) mTvScanDesc.getLayoutParams();
        mSpacing8 = (int) (mScrrenWidth * 0.0316);
        TvScanDescLayoutParams.topMargin = mSpacing8;
        TvScanDescLayoutParams.bottomMargin = mSpacing18;
        mTvScanDesc.setLayoutParams(TvScanDescLayoutParams);
    }

    private void initData() {
        // The share type is fixed and the business id is the notice id, so the backend returns
        // share data for this notice.
        mType = "share_live_notice";
        mBusinessId = mLiveNoticeId;
        if (null == mUtilLoader) {
            mUtilLoader = new ApiRepository();
        }
        //先获取分享信息,然后将获取到的图片和信息绘制成图片
        RxHelper.toSubscribe(mUtilLoader.getShareInformation(mType, mBusinessId,
                JPushInterface.getRegistrationID(mContext)), new LoadingSubscriber(mContext) {
            @Override
            protected void _onNext(Object data) {
                if (data != null && data instanceof ShareInformation) {
                    ShareInformation shareInformation = (ShareInformation) data;
                    setShareData(shareInformation);
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // The "detail is null" error is suppressed with no message; every other error gets
                // LoadingSubscriber's default handling.
                if (!message.equals("detail is null")) {
                    super._onError(message, code, isShow);
                }
            }
        }, false);
    }

    /**
     * 设置分享数据
     *
     * @param shareInformation
     */
    private void setShareData(ShareInformation shareInformation) {
        // A fallback cover URL is used when the pic field is empty, so a download is always
        // attempted.
        if (shareInformation != null) {
            //先下载图片
            String shopImg = "https://cdn.appmedia.example/live_default.png";
            if (!TextUtils.isEmpty(shareInformation.pic)) {
                shopImg = shareInformation.pic;
            }
            downLoadPic(shopImg, shareInformation);
        } else {
            Toast.makeText(DcjrApplication.getContext(),
                    "分享信息不能为空", Toast.LENGTH_SHORT).show();
            dismiss();
        }
    }

    @OnClick({R.id.share_cancle, R.id.iv_download_out, R.id.tv_pic,
            R.id.tv_wechat, R.id.tv_wechat_circle})
    public void onViewClicked(View view) {
        // Every action except cancel reads bitmaps built by loadShareData's layout listener, and
        // each branch dismisses the dialog right after starting its action.
        switch (view.getId()) {
            case R.id.share_cancle:
                dismiss();
                break;
            case R.id.iv_download_out:
            case R.id.tv_pic:
                saveBitmap();
                dismiss();
                break;
            case R.id.tv_wechat:
                //微信小程序
                hanldeWXMiNi();
                dismiss();

                break;
            case R.id.tv_wechat_circle:
                //朋友圈
                ShareUtil.getInstance().shareGroupGoods(mContext, mScreenshotsBitmap, SHARE_MEDIA.WEIXIN_CIRCLE, null);
                dismiss();
                break;
        }
    }

    /**
     * 保存到文件中
     */
    private void saveBitmap() {
        // Saving runs only after the storage write permission is granted; the error callback does
        // nothing.
        PermissionHelper.requesPermission(mContext, null,
                "permission_write_external_storage",
                new CallBack() {
                    @Override
                    public void onSuccess(Object data) {

                        // With no poster yet, this branch only captures mLlContainer into
                        // mScreenshotsBitmap and returns, so nothing is written on that call.
                        if (null == mScreenshotsBitmap) {
                            //先获取bitmap
                            mScreenshotsBitmap = ImageUtil.getScreenshotsBitmap(mLlContainer);
                            return;
                        }

                        // The save call is synchronous here, so the loading dialog is shown and
                        // dismissed within this one callback.
                        dialog = new LoadingDialog2(mContext, "正在保存中...", 0);
                        dialog.show();
                        // The current time in milliseconds is used as the file name, which keeps
                        // successive saves from sharing a name.
                        QRCodeUtils.saveImageToGallery(mContext, mScreenshotsBitmap, System.currentTimeMillis() + ".jpg");
                        if (null != dialog && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(String message) {

                    }
                }, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}
        );
    }

    /**
     * Called only from the download handler, after the avatar is set on success or directly on
     * download failure; it fills the card text, draws the QR code, then waits one layout pass to
     * take the snapshots.
     */
    private void loadShareData(ShareInformation shareInformation) {
        mShareInformation = shareInformation;
        mTvUsername.setText(shareInformation.userName);
        String startTime = shareInformation.startTime;
        // A numeric start time is treated as epoch millis and shown as month and day; any other
        // string is shown as it is.
        if (DateHelper.isValidLong(shareInformation.startTime)) {
            startTime = DateHelper.formatMonthDay(Long.valueOf(shareInformation.startTime));
        }
        mTvNoticeTime.setText(startTime + "开始");
        mTvNoticeTitle.setText(shareInformation.title);
        //生成二维码图片
        try {
            BarcodeEncoder qRWriter = new BarcodeEncoder();
            Map<EncodeHintType, Object> hintsMap = new HashMap<EncodeHintType, Object>();
            // A margin of 1 module keeps the quiet zone around the code thin so it fills most of
            // the square.
            hintsMap.put(EncodeHintType.MARGIN, 1);
            String address = "https://minip.appportal.example/verify/verify2/?uuid=" + shareInformation.uuid;
            // The UTF-8 bytes are re-read as ISO-8859-1, which maps each byte to one char, so the
            // encoder carries the original bytes unchanged.
            String content = new String(address.getBytes("UTF-8"), "ISO-8859-1");
            Bitmap bitmap = qRWriter.encodeBitmap(content, BarcodeFormat.QR_CODE, mQrcodeSize, mQrcodeSize, hintsMap);
            if (null != mIvQrcode) {
                mIvQrcode.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
        }

        //进行截图
        mLlContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                mScreenshotsBitmap = Bitmap.createBitmap(mLlContainer.getWidth(), mLlContainer.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(mScreenshotsBitmap);
                mLlContainer.draw(canvas);
                int width = mScreenshotsBitmap.getWidth();
                int height = mScreenshotsBitmap.getHeight();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mCardContainer.getLayoutParams();
                layoutParams.width = (int) (mScrrenWidth * 0.675);
                // The preview card keeps the poster's aspect ratio: on a 1080 px screen with a
                // 1080 x 1920 poster, width is 729 and height 729 x 1.777 = 1296.
                layoutParams.height = (int) (layoutParams.width * ((height + 0f) / width));
                mCardContainer.setLayoutParams(layoutParams);
                Log.e("livesharenotice", "width=" + width + ",height=" + height);
                mIvShowPic.setImageBitmap(mScreenshotsBitmap);

                // The avatar and name are hidden before drawing the header so the thumbnail leaves
                // them out, and they stay hidden afterwards.
                mClAvatar.setVisibility(View.GONE);
                mTvUsername.setVisibility(View.GONE);
                mWxMiniBitmap = Bitmap.createBitmap(mRlContainer.getWidth(), mRlContainer.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas roomCanvas = new Canvas(mWxMiniBitmap);
                mRlContainer.draw(roomCanvas);

                // Removing the listener makes the capture happen once; otherwise the layout
                // changes made here would fire it again.
                mLlContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (null != mLVCircularRing) {
                    mLVCircularRing.reset();
                    mLVCircularRing.setVisibility(View.GONE);
                }

                if (null != mRlSharePicContainer) {
                    mRlSharePicContainer.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    private void hanldeWXMiNiShare() {
        // With no share data yet, a toast is shown and the dialog closes instead of sharing.
        if (null == mShareInformation) {
            Toast.makeText(mContext, "分享信息生成失败,请重试!",
                    Toast.LENGTH_SHORT).show();
            dismiss();
            return;
        }
        //分享微信小程序
        UMMin umMin = new UMMin(AppConfig.HttpUrlConfig.server_H5_url_https);
        UMImage thumb = null;
        // When no header snapshot exists, the mini program is shared with a null thumbnail.
        if (null != mWxMiniBitmap) {
            thumb = new UMImage(mContext, mWxMiniBitmap);
        }
        umMin.setThumb(thumb);
        umMin.setTitle(mShareInformation.title);
        umMin.setDescription("");
        // The mini-program page opens the notice by the same uuid used in the QR code.
        String path = "packageA/pages/notifyDetail/notifyDetail?uuid=" + mShareInformation.uuid;
        umMin.setPath(path);
        umMin.setUserName("YOUR_MINI_PROGRAM_ID");
        new ShareAction(mContext)
                .withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(this)
                .share();
    }

    private void hanldeWXMiNi() {

        // Sharing starts only after ComplianceHelper's confirmation for the WeChat platform; a
        // cancel does nothing.
        ComplianceHelper.getInstance().requestShareMediaBatch(getActivity(),
                new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN},
                ComplianceHelper.getInstance().getSingleKey("PLATFORM_WEIXIN"),
                new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        hanldeWXMiNiShare();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }


    /**
     * Called from the download thread; it posts the result to the main-looper handler, and does
     * nothing if the handler has already been cleared in onDestroy.
     */
    public void showUiImage(int what, Bitmap bitmap) {
        Handler handler = mListenerHandler;
        if (null == handler) {
            return;
        }
        Message message = handler.obtainMessage(what);
        message.obj = bitmap;
        // A zero delay just queues the message so the bitmap is handled on the main thread.
        handler.sendMessageDelayed(message, 0);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        Toast.makeText(mContext, "分享成功!",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding drops the view references; the null checks in the async callbacks cover
        // results that arrive after this.
        if (null != unbinder) {
            unbinder.unbind();
        }
        if (mListenerHandler != null) {
            // Pending download results are removed and the handler nulled, so showUiImage ignores
            // any that come later.
            mListenerHandler.removeCallbacksAndMessages(null);
            mListenerHandler = null;
        }
    }


    @Override
    public void show(FragmentManager fragmentManager, String className) {
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(this, className);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            Log.e("TDialog", e.toString());
        }
    }

    private void initAnimate() {
        Window window = getDialog().getWindow();
        //动画
        window.getAttributes().windowAnimations = R.style.dialogAnim;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // A transparent background and full-window size let the layout draw its own dimmed area
        // and pin content to the bottom.
        window.setBackgroundDrawable(new ColorDrawable(0));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        p.gravity = Gravity.BOTTOM;
        p.width = WindowManager.LayoutParams.MATCH_PARENT;    //宽度设置为全屏
        p.height = WindowManager.LayoutParams.MATCH_PARENT;    //高度设置为全屏
        window.setAttributes(p);
    }

    private void downLoadPic(String shopImg, final ShareInformation shareInformation) {
        // Without a bound view, for example after destruction, neither the download nor the
        // handler is started.
        if (null == mIvGoods) {
            return;
        }

        // The handler is built only on the first call, so its callback keeps the ShareInformation
        // passed in that call.
        if (mListenerHandler == null) {
            mListenerHandler = new Handler(mContext.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    switch (msg.what) {
                        // On success the cover is shown, then the avatar is loaded with a circle
                        // crop, and loadShareData runs only once the avatar bitmap is ready.
                        case SUCCESS:
                            mGoodsBitMap = (Bitmap) msg.obj;
                            if (null != mIvGoods) {
                                mIvGoods.setImageBitmap(mGoodsBitMap);
                            }
                            //加载头像
                            Glide.with(mContext).asBitmap()
                                    .load(shareInformation.userHeadImg).apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    if (null == mClAvatar) {
                                        return;
                                    }
                                    mClAvatar.setImageBitmap(resource);

                                    loadShareData(shareInformation);
                                }
                            });
                            break;
                        case ERROR:
                            // On failure the card is built without a cover or avatar so the poster
                            // can still be captured.
                            loadShareData(shareInformation);
                            break;
                    }
                    return false;
                }
            });
        }

        // The network read runs on a plain thread because the main thread may not do I/O; results
        // return through showUiImage.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(shopImg);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    try {
                        // Connecting is limited to 5 seconds; only a 200 response is decoded, and
                        // any other code or any exception posts ERROR.
                        conn.setConnectTimeout(5000);
                        conn.setRequestMethod("GET");
                        if (conn.getResponseCode() == 200) {
                            InputStream inputStream = conn.getInputStream();
                            Bitmap bitmap;
                            try {
                                // BitmapFactory returns null for data it cannot decode, and that
                                // null is still posted as SUCCESS.
                                bitmap = BitmapFactory.decodeStream(inputStream);
                            } finally {
                                inputStream.close();
                            }
                            showUiImage(SUCCESS, bitmap);
                        } else {
                            showUiImage(ERROR, null);
                        }
                    } finally {
                        conn.disconnect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showUiImage(ERROR, null);
                }
            }
        }).start();
    }
}

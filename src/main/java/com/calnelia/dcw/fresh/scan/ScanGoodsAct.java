/*
 * Runs a full-screen camera screen that takes a photo or picks a goods image and sends it to an
 * OCR goods-recognition service. An access token is fetched in initData, and every recognition
 * goes through scanGoods, which needs that token and otherwise requests it again. Images come from
 * a camera capture, from the gallery picker, or from a crop of the movable overlay frame. The
 * first two switch the screen into crop preview and scan the whole image, while the overlay crop
 * scans only the framed region. While a request runs, a scan line animates; stopping it shows the
 * overlay again, and resetScanView returns to the live camera.
 */
package com.calnelia.dcw.fresh.scan;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.hawk.Hawk;
import com.calnelia.dcw.R;
import com.calnelia.dcw.baidu.util.CameraCacheUtils;
import com.calnelia.dcw.baidu.util.ImageFileUtils;
import com.calnelia.dcw.baidu.widget.CameraView;
import com.calnelia.dcw.baidu.widget.CropView;
import com.calnelia.dcw.baidu.widget.FrameOverlayView;
import com.calnelia.dcw.baidu.widget.MaskView;
import com.calnelia.dcw.baidu.widget.OCRFrameLayout;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.ocr.GeneralGoodsInfo;
import com.calnelia.dcw.bean.ocr.OCROuthInfo;
import com.calnelia.dcw.ocr.net.OcrLoader;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import rx.Subscriber;
import rx.Subscription;

import java.io.File;
import java.util.List;

/**
 * desc:一键扫描商品
 */
@Route(path = "/fresh/scan/ScanGoodsFragment")
public class ScanGoodsAct extends BaseActivity {

    @BindView(R.id.camera_view)
    CameraView cameraView;
    @BindView(R.id.crop_view)
    CropView cropView;
    @BindView(R.id.over_lay_view)
    FrameOverlayView overLayView;
    @BindView(R.id.mask_view)
    MaskView maskView;
    @BindView(R.id.fl_container)
    OCRFrameLayout flContainer;
    @BindView(R.id.iv_take)
    ImageView ivTake;
    @BindView(R.id.fl_bottom)
    FrameLayout flBottom;
    @BindView(R.id.iv_gallery)
    ImageView ivGallery;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_question)
    ImageView ivQuestion;
    @BindView(R.id.iv_anim)
    ImageView ivAnim;
    @BindView(R.id.fl_top)
    FrameLayout flTopTittle;
    @BindView(R.id.iv_c)
    ImageView ivClose;
    /**
     * The capture is written into imageFile, and the crop view loads that file rather than the
     * bitmap argument. The switch to preview is posted to the main thread because it changes
     * views.
     */
    private CameraView.CaptureCallback captureCallback = new CameraView.CaptureCallback() {
        @Override
        public void onCapture(Bitmap bitmap) {
            mainHandler.post(() -> {
                showCropFromCapture();
            });
        }

        private void showCropFromCapture() {
            cropView.setFilePath(imageFile.getAbsolutePath());
            showCropPreview();
        }
    };
    /**
     * Image being previewed and scanned; it starts as the camera cache file and is replaced by the
     * chosen file after a gallery pick.
     */
    private File imageFile;
    /**
     * Path of the last cropped region sent for recognition, compared in the frame listener to skip
     * scanning an unchanged crop again.
     */
    private String lastRecognizedText;
    private static Handler mainHandler = new Handler();
    /**
     * Passed unchanged as the type argument of every recognizeGoods call.
     */
    private int scanType = 1;
    /**
     * Set from the auth response; scanGoods refuses to scan while it is null or empty.
     */
    private String accessToken;
    private ObjectAnimator scanAnimator;
    /**
     * Filled on the first animation start and reused, so the screen size is read once per
     * activity.
     */
    private int screenWidth;
    private int screenHeight;
    private OcrLoader scanApi;
    private Subscription scanSubscription;
    private Subscription tokenSubscription;
    private String imagePath;
    private OCROuthInfo ocrAuthInfo;

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.ac_scan_goods;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The same cache path is the capture target for every photo taken on this screen.
        imagePath = CameraCacheUtils.getCacheFile(getApplication()).getAbsolutePath();
        imageFile = new File(imagePath);
    }

    @Override
    protected void initView() {
        cameraView.setup(0, this);
        maskView.setMaskType(0);
        showScanGuideIfNeeded();
        overLayView.setOnFrameChangeListener(new FrameOverlayView.OnFrameChangeListener() {
            @Override
            public void onFrameChanged(RectF rect) {
                // Each move of the overlay frame cuts the framed part out of the crop view and
                // saves it. Only a saved path different from the previous one is sent to
                // recognition.
                String newPath = ImageFileUtils.saveBitmap(cropView.crop(overLayView.getFrameRect()));
                if (lastRecognizedText==null||!lastRecognizedText.equals(newPath)) {/**如果新的拿去识别的图片有变化才识别**/
                    Log.e("overLayView", "aaa");
                    lastRecognizedText = newPath;
                    scanGoods(lastRecognizedText);
                }
            }

        });

    }

    private void showScanGuideIfNeeded() {
        // The key's presence, not its value, marks the guide as seen, so the guide shows only
        // until the key has been stored.
        boolean isSowned = Hawk.contains("fresh_scan_tip");
        if (!isSowned) {
            showScanGuide();
            Hawk.put("fresh_scan_tip", true);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        /**获取access token*/
        requestOcrToken();
    }

    private void requestOcrToken() {
        // Created lazily so a token retry reuses the same loader; scanGoods relies on it existing
        // once initData has run.
        if (scanApi == null) {
            scanApi = new OcrLoader();
        }
        tokenSubscription = scanApi.getAccessToken().subscribe(new Subscriber<OCROuthInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(OCROuthInfo ocrOuthInfo) {
                handleAuthInfo(ocrOuthInfo);
            }

            // A null response or an empty token toasts and leaves the screen, since no recognition
            // call can be made without it. A valid response is kept for later scans.
            public void handleAuthInfo(OCROuthInfo ocrOuthInfo) {
                ocrAuthInfo = ocrOuthInfo;
                accessToken = ocrAuthInfo == null ? null : ocrAuthInfo.access_token;
                if (ocrAuthInfo == null || StringUtils.isEmpty(accessToken)) {
                    ToastUtils.showNormalShort(ScanGoodsAct.this, "OCR认证失败");
                    onBackPressed();
                }
            }

        });
    }

    @Override
    protected void setListener() {
        super.setListener();
        ivTake.setOnClickListener(view -> {
            onTakePhotoClick(view);
        });
        ivLeft.setOnClickListener(view -> {
            onBackClick(view);
        });
        ivQuestion.setOnClickListener(view -> {
            onQuestionClick(view);
        });
        ivGallery.setOnClickListener(view -> {
            onGalleryClick(view);
        });
        ivClose.setOnClickListener(view -> {
            onCloseClick(view);
        });

    }

    private void onTakePhotoClick(View view) {
        cameraView.takePicture(imageFile, captureCallback);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onQuestionClick(View view) {
        openLandingPage();
    }

    private void onGalleryClick(View view) {
        openGallery2();
    }

    private void onCloseClick(View view) {
        resetScanView();
    }

    private void resetScanView() {
        // Cancels an in-flight recognition so its result cannot open a dialog after the camera is
        // back.
        if (scanSubscription != null && !scanSubscription.isUnsubscribed())
            scanSubscription.unsubscribe();
        cameraView.setVisibility(View.VISIBLE);
        // The camera was paused by showCropPreview, and this resume pairs with that pause.
        cameraView.getCameraControl().resume();
        flBottom.setVisibility(View.VISIBLE);
        flContainer.setVisibility(View.GONE);
        flTopTittle.setVisibility(View.VISIBLE);
        ivClose.setVisibility(View.GONE);
        stopScanAnimation();
    }

    private void showCropPreview() {
        flBottom.setVisibility(View.GONE);
        // Pauses and hides the camera; INVISIBLE keeps its layout space while the crop container
        // takes over the screen.
        cameraView.getCameraControl().pause();
        cameraView.setVisibility(View.INVISIBLE);
        flContainer.setVisibility(View.VISIBLE);
        flTopTittle.setVisibility(View.GONE);
        // Hidden while the whole image is scanned; stopScanAnimation shows it again afterwards,
        // which lets the user drag the frame to scan a sub-region.
        overLayView.setVisibility(View.GONE);
        String path = ImageFileUtils.resolveImagePath(this, imageFile.getAbsolutePath());
        scanGoods(path);
    }

    private void scanGoods(String path) {
        // An empty path returns before the animation starts, so there is nothing to stop.
        if (StringUtils.isEmpty(path)) {
            ToastUtils.showNormalShort(this, "获取不到照片的路径");
            return;
        } else {
            startScanAnimation();
        }
        // Without a token the scan is dropped, not queued. A new token request starts only if no
        // token subscription is still live, so repeated taps do not stack requests.
        if (StringUtils.isEmpty(accessToken)) {
            ToastUtils.showNormalShort(this, "获取扫描令牌失败，请重试");
            stopScanAnimation();
            if (tokenSubscription == null || tokenSubscription.isUnsubscribed()) requestOcrToken();
        } else {
            // The subscription is kept so resetScanView and onDestroy can cancel it.
            scanSubscription = scanApi.recognizeGoods(ocrAuthInfo.access_token, path, scanType).subscribe(new Subscriber<GeneralGoodsInfo>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable throwable) {
                    // showEmptyDialog also stops the animation, so a failed request leaves the
                    // same overlay state as a finished one.
                    showEmptyDialog();
                }

                @Override
                public void onNext(GeneralGoodsInfo generalGoodsInfo) {
                    handleGoodsInfo(generalGoodsInfo);
                }

                public void handleGoodsInfo(GeneralGoodsInfo generalGoodsInfo) {
                    stopScanAnimation();
                    // A null or empty result returns silently after the animation stops, with no
                    // dialog. When there are several results, only the first is shown.
                    if (generalGoodsInfo == null) return;
                    List<GeneralGoodsInfo.ResultBean> list = generalGoodsInfo.result;
                    if (list == null || list.size() == 0) {
                        return;
                    } else {
                        GeneralGoodsInfo.ResultBean result = list.get(0);
                        ScanResultDialogFragment dialogFragment = new ScanResultDialogFragment();
                        Bundle extras = new Bundle();
                        // The dialog receives the first result under the key "result", so the
                        // result type must stay Serializable.
                        extras.putSerializable("result", result);/**传递结果**/
                        dialogFragment.setArguments(extras);
                        dialogFragment.show(getSupportFragmentManager(), "ScanResultDialogFragment");
                    }

                }
            });

        }
    }

    public void showEmptyDialog() {
        ScanResultEmptyDialogFragment emptyFragement = new ScanResultEmptyDialogFragment();
        emptyFragement.show(getSupportFragmentManager(), "ScanResultEmptyDialogFragment");
        stopScanAnimation();
    }

    private void startScanAnimation() {
        ivClose.setVisibility(View.VISIBLE);
        ivAnim.setVisibility(View.VISIBLE);
        overLayView.setVisibility(View.GONE);
        // A zero in either size means it has not been read yet; index 0 is width and index 1 is
        // height. The scan image spans the width with a height of 0.76 times it, so a width of
        // 1080 gives (int) 820.8 = 820.
        if (screenHeight == 0 || screenWidth == 0) {
            screenHeight = SysUtils.getScreenSize(this)[1];
            screenWidth = SysUtils.getScreenSize(this)[0];
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            params.width = screenWidth;
            params.height = (int) (screenWidth * 0.76);
            ivAnim.setLayoutParams(params);
        }
        // The animator is built once and moves the image down by a full screen height. Its
        // settings are applied again and it restarts on every scan, looping every 2000 ms until it
        // is cancelled.
        if (scanAnimator == null)
            scanAnimator = ObjectAnimator.ofFloat(ivAnim, "translationY", 0, screenHeight);
        scanAnimator.setDuration(2000);
        scanAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scanAnimator.start();
    }

    private void stopScanAnimation() {
        ivAnim.setVisibility(View.GONE);
        // Showing the overlay here means any finished, failed or refused scan turns frame-based
        // scans back on.
        overLayView.setVisibility(View.VISIBLE);
        if (scanAnimator != null) scanAnimator.cancel();
    }

    public void showScanGuide() {
        ScanTempDialogFragment scanGuideFragment = new ScanTempDialogFragment();
        scanGuideFragment.show(getSupportFragmentManager(), "ScanTempDialogFragment");
    }

    private void openLandingPage() {
        ARouter.getInstance().build("/core/WebActivity")
                .withString("url", "https://h5.example/fresh/landing")
                .navigation();
    }

    private void openGallery2() {
        // Picks a single image with compression on; request code 2 must match the case handled in
        // onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(false)
                .enableCrop(false)// 是否裁剪
                .compress(true)//是否压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .withAspectRatio(1, 1)//裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏
                .isGif(true)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .cropCompressQuality(60)// 裁剪压缩质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(2);//结果回调onActivityResult code

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK returns before super is called, so only successful
        // results reach the base class.
        switch (resultCode) {
            // 结果回调
            case RESULT_OK:
                switch (requestCode) {

                    // 相册回调
                    case 2:
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        if (selectList == null || selectList.size() == 0) break;
                        LocalMedia media = selectList.get(0);
                        if (media != null) {
                            // Uses the compressed file when the picker produced one, otherwise the
                            // cut path.
                            if (media.isCompressed()) {
                                imagePath = media.getCompressPath();
                            } else {
                                imagePath = media.getCutPath();
                            }
                            // The file switch and preview run through imageLoadHandler with what =
                            // -1, the only code it handles.
                            imageLoadHandler.sendEmptyMessage(-1);
                        }
                        break;
                }
                break;
            default:
                return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    Handler imageLoadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    // imageFile is pointed at the picked image, so showCropPreview resolves and
                    // scans it instead of the camera cache file.
                    imageFile = new File(imagePath);
                    cropView.setFilePath(imagePath);
                    showCropPreview();
                    break;
                default:
            }
        }

    };


    public void retry() {
        resetScanView();
    }

    @Override
    protected void onDestroy() {
        // Both subscriptions are dropped before super so no callback touches the views of a
        // destroyed activity.
        if (tokenSubscription != null) tokenSubscription.unsubscribe();
        if (scanSubscription != null) scanSubscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}

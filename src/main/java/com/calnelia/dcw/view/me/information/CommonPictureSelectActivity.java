/*
 * Offers camera capture or gallery selection of one image in a sheet that animates in and out, and
 * hands the resulting file path back to the caller. Options come from intent extras. When
 * IS_HANDLE_CROP is set, compression is turned off and the picked image is passed through UCrop
 * with the given aspect ratio before it returns. Each successful path ends in returnResult, which
 * sets RESULT_OK with a "filePath" extra and plays the exit animation. The animation's end
 * listener finishes the activity. Write permission on external storage is requested when the
 * screen opens, and if granted the picture library's cache folder is emptied.
 */
package com.calnelia.dcw.view.me.information;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.framework.utils.FileUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.util.List;

/**
 * 通用的图片选择器
 */
@Route(path = "/me/util/CommonPictureSelectActivity")
public  class CommonPictureSelectActivity extends BaseActivity implements View.OnClickListener {
    //请求码
    public static final int CROP_IMAGE_REQUEST_CODE= 0x45;//裁剪图片请求码
    //结果码
    public static final int CROP_IMAGE_RESULT_CODE = 0x46;
    //键值
    public static final String CROP_IMAGE_WIDTH = "CROP_IMAGE_WIDTH";//裁剪图片的宽
    public static final String CROP_IMAGE_HEIGHT = "CROP_IMAGE_HEIGHT";//裁剪图片的高
    public static final String IS_HANDLE_CROP = "IS_HANDLE_CROP";//是否处理裁剪图片标志
    public static final String CROP_ASPECT_RATIO_X = "cropAspectRatioX";//裁剪宽比率
    public static final String CROP_ASPECT_RATIO_Y = "cropAspectRatioY";

    /**
     * These views are looked up by id in initView, and setListener needs them assigned before it
     * attaches this activity as their click handler.
     */
    TextView mTakePhoto;
    TextView mPhoto;
    TextView mCancel;

    private View mContainer;
    private Animation mExitAnimation;
    private Bitmap mBitmap;
    private String mImageDir;
    /**
     * The path returned to the caller. onActivityResult fills it before posting the handler
     * message.
     */
    private String mFilePath;
    private String mCropPath;
    private int mCropWidth = 0;
    private int mCropHeight = 0;
    private boolean mHandleCrop = false;
    /**
     * Compression defaults are on, quality 60 and minimum size 100, all passed to PictureSelector.
     * readIntentExtras changes the first two when crop handling is requested.
     */
    private boolean mCompress = true;
    private int mCompressQuality = 60;
    private int mMinCompressSize = 100;
    /**
     * The crop aspect ratio defaults to 1:1, and only startCrop uses it.
     */
    private int mAspectRatioX = 1;
    private int mAspectRatioY = 1;

    @Override
    protected void initView() {
        super.initView();
        // Outside touches are ignored, so the sheet closes only through cancel or a result, and
        // both play the exit animation.
        setFinishOnTouchOutside(false);
        readIntentExtras();
        mContainer = findViewById(R.id.container);
        //退出和进入时的动画
        mExitAnimation = AnimationUtils.loadAnimation(this, R.anim.dialog_exit);
        // fillAfter keeps the sheet at its exited position until finish runs, instead of letting
        // it jump back into place.
        mExitAnimation.setFillAfter(true);
        Animation enterAnimation = AnimationUtils.loadAnimation(this, R.anim.dialog_enter);
        mContainer.startAnimation(enterAnimation);

        mImageDir = FileUtils.getSDDir() + "/dcjr/image/";

        mExitAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The activity closes only when the exit animation ends, so cancel and
                // returnResult both finish through this listener.
                finish();
            }
        });

        clearCacheDir();

        File file = new File(mImageDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        mTakePhoto = (TextView) findViewById(R.id.take_photo);
        mPhoto = (TextView) findViewById(R.id.photo);
        mCancel = (TextView) findViewById(R.id.cancel);

    }

    private void clearCacheDir(){
        RxPermissions rxPermissions = new RxPermissions(this);
        // The request emits one Boolean for the single permission. Only a grant clears the picture
        // library's cache folder. A denial or an error leaves the folder alone.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object value) {
                        onPermissionResult((Boolean) value);
                    }

                    public void onPermissionResult(Boolean aBoolean) {
                        if (aBoolean) {
                            //删除文件夹
                            PictureFileUtils.deleteCacheDirFile(CommonPictureSelectActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mTakePhoto.setOnClickListener(this);
        mPhoto.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.take_photo:
                openCamera2();
                break;
            case R.id.photo:
                openGallery3();
                break;
            case R.id.cancel:
                cancel();
                break;

        }
    }

    /**
     * The message code is RESULT_OK. Posting through the handler runs returnResult on a later pass
     * of the main loop rather than inside onActivityResult.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == RESULT_OK) {
                returnResult(mFilePath);
            }
        }
    };

    private void openCamera2() {
        // Camera capture with the picker's own cropping disabled, because any crop is done
        // afterwards by startCrop. The result arrives with request code 1.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .enableCrop(false)
                .compress(mCompress) //压缩
                .cropCompressQuality(mCompressQuality)
                .minimumCompressSize(mMinCompressSize)
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .forResult(1);//结果回调onActivityResult code
    }

    /**
     * 由相册选择
     */
    private void openGallery3() {
        // Single-image gallery pick with preview and GIFs allowed, and with no camera entry. The
        // result arrives with request code 2.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(false)
                .enableCrop(false)
                .compress(mCompress)
                .glideOverride(160, 160)
                .previewEggs(true)
                .withAspectRatio(1, 1)//裁剪宽高比列
                .hideBottomControls(false)
                .isGif(true)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropGrid(false)
                .openClickSound(false)
                .cropCompressQuality(mCompressQuality)
                .minimumCompressSize(mMinCompressSize)
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(2);
    }

    /**
     * The caller reads the "filePath" extra. The activity finishes only after cancel's exit
     * animation ends.
     */
    private void returnResult(String filePath) {
        Intent intent = new Intent();
        intent.putExtra("filePath",filePath);
        setResult(RESULT_OK, intent);
        cancel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled or empty results are ignored, so the sheet stays open and the user can choose
        // again.
        if (resultCode == RESULT_OK && data != null) {
            List<LocalMedia> selectList;
            switch (requestCode) {
                case 1:
                case 2:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if(selectList == null || selectList.size() == 0) break;
                    LocalMedia localMedia = selectList.get(0);
                    if (localMedia != null) {
                        // The path is chosen in order: compressed copy, then cut copy, then the
                        // original. mCompress is false whenever crop handling is on.
                        if (localMedia.isCompressed()) {
                            mFilePath = localMedia.getCompressPath();
                        } else if (localMedia.isCut()) {
                            mFilePath = localMedia.getCutPath();
                        } else {
                            mFilePath = localMedia.getPath();
                        }
                        if (mHandleCrop) {
                            // The crop works from the original path, not mFilePath, and mFilePath
                            // is later overwritten with the crop output.
                            startCrop(localMedia.getPath());
                        } else {
                            mHandler.sendEmptyMessage(RESULT_OK);
                        }
                    }
                    break;
                case CROP_IMAGE_REQUEST_CODE:
                    // The output is the file at mCropPath chosen in startCrop, and its path
                    // becomes the value returned.
                    Uri resultUri = UCrop.getOutput(data);
                    mFilePath = resultUri.getPath();
                    mHandler.sendEmptyMessage(RESULT_OK);
                    break;
            }
            // Base handling runs only for successful results that carry data.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the bitmap's memory if one is held, before the activity is destroyed.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
            mBitmap = null;
            System.gc();
        }
        super.onDestroy();
    }

    public void cancel() {
        // Each exit goes through this animation, and finish follows in its end listener.
        mContainer.startAnimation(mExitAnimation);
    }

    /**
     * 读取活动间传递的参数
     */
    private void readIntentExtras() {
        try {
            if (getIntent() != null) {
                mHandleCrop = getIntent().getBooleanExtra(IS_HANDLE_CROP, false);
                mCropWidth = getIntent().getIntExtra(CROP_IMAGE_WIDTH, 0);
                mCropHeight = getIntent().getIntExtra(CROP_IMAGE_HEIGHT, 0);
                mAspectRatioX = getIntent().getIntExtra(CROP_ASPECT_RATIO_X, 1);
                mAspectRatioY = getIntent().getIntExtra(CROP_ASPECT_RATIO_Y, 1);
            }
            // Cropping uses full-quality input, so compression is turned off and quality set to
            // 100, and startCrop also passes this quality to UCrop for its output. Without crop
            // handling, the defaults stay: compression on and quality 60.
            if (mHandleCrop) {
                mCompress = false;
                mCompressQuality = 100;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 开始裁剪
     * @param path 需要裁剪的图片完整路径
     */
    private void startCrop(String path) {
        UCrop.Options options = new UCrop.Options();
        //裁剪后图片的绝对路径
        mCropPath = Environment.getExternalStorageDirectory() + File.separator + "photo.jpg";
        Uri cropUri = Uri.fromFile(new File(mCropPath));
        Uri sourceUri = Uri.fromFile(new File(path));

        UCrop uCrop = UCrop.of(sourceUri,cropUri);
        //设置宽高比例
        uCrop = uCrop.withAspectRatio(mAspectRatioX,mAspectRatioY);
        options.setMaxScaleMultiplier(5);
        //设置各选项卡允许的手势
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.NONE, UCropActivity
                .ALL);
        options.setToolbarTitle("裁剪");//设置标题栏文字
        options.setCropGridStrokeWidth(2);//设置裁剪网格线的宽度(我这网格设置不显示，所以没效果)
        options.setCropFrameStrokeWidth(2);//设置裁剪框的宽度
        options.setHideBottomControls(true);//隐藏下边控制栏
        options.setShowCropGrid(false);  //设置是否显示裁剪网格
        options.setShowCropFrame(true);
        options.setToolbarWidgetColor(Color.parseColor("#ffffff"));//标题字的颜色以及按钮颜色
        options.setDimmedLayerColor(Color.parseColor("#AA000000"));//控制裁剪区域外阴影的颜色
        options.setToolbarColor(Color.parseColor("#000000"));//工具栏颜色
        options.setStatusBarColor(Color.parseColor("#000000"));//状态栏颜色
        options.setCropGridColor(0xFFFFFF00);//裁剪网格的颜色
        options.setCropFrameColor(0xFFFFFFFF);//裁剪框的颜色
        options.setCompressionQuality(mCompressQuality);
        options.setMaxBitmapSize(800);// 裁剪的图像的最大宽度/高度
        uCrop.withOptions(options);

        // The result comes back to onActivityResult under CROP_IMAGE_REQUEST_CODE.
        uCrop.start(this,CROP_IMAGE_REQUEST_CODE);
    }
    /**
     * 删除裁剪的文件
     */
    private void deleteCropFile(){
        try {
            // Removes the file at mCropPath. Any exception, including one from a null path when no
            // crop has run, is caught and printed.
            File file = new File(mCropPath);
            if (file.exists() && file.isFile()) {
                file.delete();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_choose_image;
    }
}

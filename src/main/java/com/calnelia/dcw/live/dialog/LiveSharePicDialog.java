/*
 * Builds and shares a poster for a live-stream record inside a full-screen dialog. After the views
 * are bound and sized from the screen, it asks ApiRepository for the share information of the
 * record id passed in the arguments. It then downloads the cover image on a worker thread and
 * hands it to a main-looper Handler, and loads the avatar with Glide before filling in texts, a QR
 * code and a mini-program card. The poster and the card are captured as bitmaps by one-shot global
 * layout listeners, so those fields fill only after the next layout pass. The buttons share the
 * card as a WeChat mini program after a compliance prompt, share the poster to WeChat Moments, or
 * save it to the gallery after a storage permission request.
 */
package com.calnelia.dcw.live.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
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
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.minovik.module_compliance.ComplianceHelper;
import com.minovik.module_compliance.ConfirmCallback;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.bean.share.ShareInformation;
import com.calnelia.dcw.utils.CallBack;
import com.calnelia.dcw.utils.PermissionHelper;
import com.calnelia.dcw.utils.QRCodeUtils;
import com.calnelia.dcw.utils.ShareUtil;
import com.calnelia.dcw.widget.CircleImageView;
import com.calnelia.dcw.widget.LoadingDialog2;
import com.calnelia.dcw.widget.loading.LVCircularRing;
import com.calnelia.framework.http.AppConfig;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;
import com.orhanobut.hawk.Hawk;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class LiveSharePicDialog extends DialogFragment implements UMShareListener {
    Activity mContext;
    @BindView(R.id.iv_share_wxmini)
    ImageView mIvShareWxmini;
    @BindView(R.id.tv_share_wxmini_title)
    TextView mTvShareWxminiTitle;
    @BindView(R.id.tv_share_wxmini_title2)
    TextView mTvShareWxminiTitle2;
    @BindView(R.id.tv_share_wxmini_num)
    TextView mTvShareWxminiNum;
    @BindView(R.id.ll_share_wxmini)
    LinearLayout mLlShareWxmini;
    @BindView(R.id.rl_live_share_wxmini_container)
    RelativeLayout mRlLiveShareWXMINIContainer;
    @BindView(R.id.iv_image)
    ImageView mIvImage;
    @BindView(R.id.iv_qrcode)
    ImageView mIvQrcode;
    @BindView(R.id.ll_invite)
    LinearLayout mLlInvite;
    @BindView(R.id.rl_live_share_container)
    RelativeLayout mRlLiveShareContainer;
    @BindView(R.id.tv_wechat)
    TextView mTvWechat;
    @BindView(R.id.tv_wechat_circle)
    TextView mTvWechatCircle;
    @BindView(R.id.tv_pic)
    TextView mTvPic;
    @BindView(R.id.share_cancle)
    TextView mShareCancle;
    @BindView(R.id.iv_screenshots)
    ImageView mIvScreenShots;
    @BindView(R.id.share_ll)
    LinearLayout mShareLl;
    Unbinder unbinder;
    @BindView(R.id.ll)
    LinearLayout mLl;
    @BindView(R.id.rl_share_pic_container)
    RelativeLayout mRlSharePicContainer;
    @BindView(R.id.tv_inviter)
    TextView mTvInviter;
    @BindView(R.id.ll_looke_numb_out)
    LinearLayout mLlLookeNumbOut;
    @BindView(R.id.looke_numb_out)
    TextView mLookeNumbOut;
    @BindView(R.id.iv_download_out)
    ImageView mIvDownloadOut;
    /**
     * Screen width in pixels, set in initView; the poster layout and the QR code size are both
     * derived from it, so initView must run before getQRCode.
     */
    int scrrenWidth;
    @BindView(R.id.lv_circularring)
    LVCircularRing mLVCircularRing;
    @BindView(R.id.iv_avatar_new)
    CircleImageView mIvAvatarNew;
    @BindView(R.id.cl_avatar_out)
    CircleImageView mClAvatarOut;
    @BindView(R.id.iv_image_out)
    ImageView mIvImageOut;
    @BindView(R.id.tv_username_out)
    TextView mTvUsernameOut;

    /**
     * Values for Message.what that the worker thread in downLoadPic posts to mListenerHandler:
     * SUCCESS carries the decoded cover bitmap, and ERROR carries none.
     */
    private final int SUCCESS = 200;
    private final int ERROR = 404;
    /**
     * Created lazily in downLoadPic on the main looper, and nulled in onDestroy so that results
     * arriving later from the download thread are dropped by showUiImage.
     */
    Handler mListenerHandler;
    /**
     * Stays null until setShareInfoData stores it, so the share actions reach their null checks if
     * pressed before loading ends.
     */
    ShareInformation mShareInformation;
    /**
     * Share type sent with every getShareInformation request.
     */
    String type = "share_live_record";
    String mLiveRecordId = "";
    /**
     * Viewer count as a decimal string, defaulting to "0" when the arguments do not carry
     * liveLookNum.
     */
    String mLiveLookNum = "0";
    ApiRepository mUtilLoader;
    /**
     * Snapshot of the poster container, filled by the layout listener that getBitmap registers;
     * the Moments share and the gallery save both use it.
     */
    Bitmap bitmap;
    ProgressDialog dialog;
    UserBean mUserBean;
    String mAvatar = "";
    /**
     * mGoodsBitMap is the downloaded cover, and mWXMINIBitmap is the snapshot of the mini-program
     * card used as the share thumbnail.
     */
    Bitmap mGoodsBitMap, mWXMINIBitmap, mAvatarBitMap;

    public LiveSharePicDialog() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_live_share_pic, container);
        // Binding must precede the use of mLVCircularRing and the other bound views below.
        unbinder = ButterKnife.bind(this, view);
        initAnimate();

        if (getArguments() != null) {
            // A missing key keeps the "0" default, but a key stored with a null value sets null,
            // which the TextUtils.isEmpty checks later treat as empty.
            if (getArguments().containsKey("liveLookNum")) {
                mLiveLookNum = getArguments().getString("liveLookNum");
            }
            // Bundle.getString returns null when the key is absent; initData then treats the id as
            // empty and dismisses.
            mLiveRecordId = getArguments().getString("liveRecordId");
        }

        mLVCircularRing.setVisibility(View.VISIBLE);
        mLVCircularRing.setViewColor(Color.argb(100, 255, 255, 255));
        mLVCircularRing.setBarColor(getResources().getColor(R.color.color_purple));
        mLVCircularRing.start();
        Log.e("分享海報", "mLiveRecordId=" + mLiveRecordId);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //不支持点击边框关闭
        getDialog().setCanceledOnTouchOutside(false);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before initData because the QR code size comes from scrrenWidth, which
        // initView sets.
        initView();
        // The stored user, when present, supplies the fallback avatar URL and, later, a fallback
        // nickname when the server sends no user name.
        if (Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key")
                && Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null) {
            mUserBean = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
            if (mUserBean != null && mUserBean.userInfoDTO != null) {
                mAvatar = mUserBean.userInfoDTO.headImg;

            }
        }
        initData();
    }

    /**
     * Sizes the poster from the background image's height, capped at the screen height, with
     * children placed by fixed fractions. For example, on a 1080x2340 screen with a decoded height
     * H of 1800: the cover is 783x567 at top 406 and left 97, and the QR code is 244 square with
     * bottom margin 75 and left margin 66.
     */
    private void initView() {
        scrrenWidth = SysUtils.getScreenSize(mContext)[0];
        int screenHeight = SysUtils.getScreenSize(mContext)[1];
        //获取原图的宽高
        // 先解析图片的大小
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 仅仅解析资源中的图片的宽高 ，并没有把图片加载到内存中
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this returns no bitmap and only fills outHeight, which is
        // already scaled for the screen density.
        BitmapFactory.decodeResource(this.getResources(), R.mipmap.bg_live_share, options);
        int H = options.outHeight;//原图的高
        //按屏幕的比例显示海报

        H = H > screenHeight ? screenHeight : H;

        ViewGroup.LayoutParams params = mRlLiveShareContainer.getLayoutParams();
        params.height = H;
        mRlLiveShareContainer.setLayoutParams(params);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvImage.getLayoutParams();
        layoutParams.width = (int) (scrrenWidth * 0.725);//拿到图片的宽高 再用实际比例过来
        layoutParams.height = (int) (H * 0.315);
        layoutParams.topMargin = (int) (H * 0.226);
        layoutParams.leftMargin = (int) (scrrenWidth * 0.0907);
        mIvImage.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams_33 = (RelativeLayout.LayoutParams) mLlInvite.getLayoutParams();
        layoutParams_33.bottomMargin = (int) (H * 0.0448);
        mLlInvite.setLayoutParams(layoutParams_33);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mIvQrcode.getLayoutParams();
        layoutParams2.width = (int) (scrrenWidth * 0.2268);
        layoutParams2.height = (int) (scrrenWidth * 0.2268);
        layoutParams2.bottomMargin = (int) (H * 0.0417);
        layoutParams2.leftMargin = (int) (scrrenWidth * 0.062);
        mIvQrcode.setLayoutParams(layoutParams2);

    }

    /**
     * Entry point for loading. An empty record id ends the dialog at once; otherwise a successful
     * response continues through setShareData, downLoadPic, loadShareData and setShareInfoData.
     */
    private void initData() {
        if (TextUtils.isEmpty(mLiveRecordId)) {
            Toast.makeText(mContext, "直播记录id为空,请重试!", Toast.LENGTH_SHORT).show();
            dismiss();
            return;
        }
        if (mUtilLoader == null) {
            mUtilLoader = new ApiRepository();
        }
        RxHelper.toSubscribe(mUtilLoader.getShareInformation(type, mLiveRecordId, JPushInterface.getRegistrationID(mContext)), new LoadingSubscriber(mContext) {
            @Override
            protected void _onNext(Object object) {
                if (object != null && (object instanceof ShareInformation)) {
                    // This local shadows the field; the field is assigned only later, in
                    // setShareInfoData.
                    ShareInformation mShareInformation = (ShareInformation) object;
                    setShareData(mShareInformation);
                }

            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // The "detail is null" message skips the default error handling of LoadingSubscriber.
                if (!message.equals("detail is null")) {
                    super._onError(message, code, isShow);
                }
            }
        }, false);
    }

    /**
     * Falls back to a default cover URL when the server sends no picture, so the download step
     * always has a URL.
     */
    private void setShareData(ShareInformation mShareInformation) {
        if (mShareInformation != null) {
            String url = "";
            if (!TextUtils.isEmpty(mShareInformation.pic)) {
                url = mShareInformation.pic;
            } else {
                url = "https://static.example/live_default.png";
            }
            //下载图片
            downLoadPic(url, mShareInformation);
        } else {
            Toast.makeText(DcjrApplication.getContext(), "分享信息不能为空", Toast.LENGTH_SHORT).show();
            dismiss();
        }
    }

    /**
     * Encodes content as a square QR code sized to the poster slot (for example, 1080 * 0.2268 =
     * 244 px) and then schedules the poster snapshot. getBitmap runs even when encoding fails, so
     * the poster is captured with or without a code.
     */
    public void getQRCode(String content) {
        //生成二维码
        /**
         * 获取二维码的图片
         */
        try {
            Map<EncodeHintType, Object> hst = new HashMap<EncodeHintType, Object>();
            // A quiet zone of one module keeps the code's white border small inside the fixed-size
            // slot.
            hst.put(EncodeHintType.MARGIN, 1); // 设置白框
            // Re-reading the UTF-8 bytes as ISO-8859-1 gives one char per byte, so ZXing's default
            // ISO-8859-1 encoding writes the original UTF-8 bytes into the code.
            String urlAllString = new String(content.getBytes("UTF-8"), "ISO-8859-1");
            int widthPix = (int) (scrrenWidth * 0.2268);
            int heightPix = (int) (scrrenWidth * 0.2268);

            BarcodeEncoder writer = new BarcodeEncoder();
            final Bitmap mQrBitmap = writer.encodeBitmap(urlAllString, BarcodeFormat.QR_CODE, widthPix,
                    heightPix, hst);
            if (mIvQrcode != null) {
                mIvQrcode.setImageBitmap(mQrBitmap);
            }
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e1) {
            e1.printStackTrace();
            // Running out of memory while building the bitmap closes the hosting activity, not
            // just the dialog.
            mContext.finish();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        getBitmap();
    }

    /**
     * Fills the mini-program card with the cover, title and viewer count, then captures the card
     * on the next layout pass. It returns the field's value at the time of the call, which is null
     * on the first call because the listener has not yet run.
     */
    private Bitmap getWXMiNiBitmap() {
        if (mShareInformation == null) {
            Toast.makeText(mContext, "分享信息生成失败,请重试!", Toast.LENGTH_SHORT).show();
            dismiss();
            return null;
        }
        // The downloaded cover is reused when available; otherwise Glide loads the same URL that
        // setShareData chose.
        if (mGoodsBitMap != null) {
            mIvShareWxmini.setImageBitmap(mGoodsBitMap);
        } else {
            String url = "";
            if (!TextUtils.isEmpty(mShareInformation.pic)) {
                url = mShareInformation.pic;
            } else {
                url = "https://static.example/live_default.png";
            }
            GlideHelper.getInstance().loadImage(DcjrApplication.getContext(), url, mIvShareWxmini);
        }


        mTvShareWxminiTitle.setText(mShareInformation.title);
        mTvShareWxminiTitle2.setText(mShareInformation.title);
        if (!TextUtils.isEmpty(mLiveLookNum)) {
            // mLiveLookNum must hold a decimal integer here, because Integer.valueOf throws on any
            // other text.
            mTvShareWxminiNum.setText(SysUtils.getCensusOnePoint(Integer.valueOf(mLiveLookNum)) + "人观看");
        } else {
            mTvShareWxminiNum.setText(mLiveLookNum + "人观看");
        }
        if (mRlLiveShareWXMINIContainer == null) {
            return null;
        }
        ViewTreeObserver vto = mRlLiveShareWXMINIContainer.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mRlLiveShareWXMINIContainer != null) {
                    mWXMINIBitmap = Bitmap.createBitmap(mRlLiveShareWXMINIContainer.getWidth(), mRlLiveShareWXMINIContainer.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(mWXMINIBitmap);
                    mRlLiveShareWXMINIContainer.draw(canvas);
                    // The listener removes itself so the card is captured once, not on every later
                    // layout pass.
                    mRlLiveShareWXMINIContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        return mWXMINIBitmap;
    }

    /**
     * Schedules a one-time capture of the whole poster into the bitmap field after the next
     * layout. The return value is the field as it stood before that capture, so callers that need
     * the image must wait for the layout pass.
     */
    private Bitmap getBitmap() {
        if (mRlLiveShareContainer == null) {
            Toast.makeText(mContext, "生成图片失败,请重试!", Toast.LENGTH_SHORT).show();
            return null;
        }
        ViewTreeObserver vto = mRlLiveShareContainer.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mRlLiveShareContainer != null) {
                    bitmap = Bitmap.createBitmap(mRlLiveShareContainer.getWidth(), mRlLiveShareContainer.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    mRlLiveShareContainer.draw(canvas);
                    mRlLiveShareContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        return bitmap;
    }

    /**
     * Every action dismisses the dialog right after starting its work; the mini-program share
     * itself runs later, from the compliance callback.
     */
    @OnClick({R.id.iv_download_out, R.id.tv_pic, R.id.share_cancle, R.id.tv_wechat, R.id.tv_wechat_circle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_wechat:
                hanldeWXMiNi();

                dismiss();
                break;
            case R.id.tv_wechat_circle:
                if (bitmap == null) {
                    // Because getBitmap returns the current field value, this call only schedules
                    // a capture, and the share below uses whatever the field holds now.
                    bitmap = getBitmap();
                }
                ShareUtil.getInstance().shareGroupGoods(mContext, bitmap, SHARE_MEDIA.WEIXIN_CIRCLE, null);
                dismiss();
                break;
            case R.id.iv_download_out:
            case R.id.tv_pic:
                saveBitmap();
                dismiss();
                break;
            case R.id.share_cancle:
                dismiss();
                break;
        }
    }

    /**
     * Shares the card as a WeChat mini program whose page path carries the share uuid. The H5
     * server URL is the required web fallback, and the captured card becomes the thumbnail when it
     * exists, or null otherwise.
     */
    private void hanldeWXMiNiShare() {
        if (mShareInformation == null) {
            Toast.makeText(mContext, "分享信息生成失败,请重试!", Toast.LENGTH_SHORT).show();
            dismiss();
            return;
        }
        UMMin umMin = new UMMin(AppConfig.HttpUrlConfig.server_H5_url_https); //输入任意的http或者https的url

        UMImage des = null;
        if (mWXMINIBitmap != null) {
            des = new UMImage(mContext, mWXMINIBitmap);
        }
        umMin.setThumb(des);//设置缩略图
        umMin.setTitle(mShareInformation.mainTitle);//小程序分享之后的展示标题
        umMin.setDescription("");
        umMin.setPath("packageA/pages/calneLiaLive/index?uuid=" + mShareInformation.uuid);//小程序路径,要求小程序页面，不然分享之后开不了
        //设置小程序的id
        umMin.setUserName("YOUR_MINIPROGRAM_ID");
        //分享代码
        new ShareAction(mContext).withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(this).share();
    }

    /**
     * Shows the compliance prompt for the WeChat platform first, and starts the share only when
     * the user confirms; cancelling does nothing.
     */
    private void hanldeWXMiNi() {
        ComplianceHelper.getInstance()
                .requestShareMediaBatch(getActivity(),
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

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    /**
     * Success callback from the share SDK for the mini-program share, since that share registers
     * this dialog as its listener; start, error and cancel are ignored.
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        Toast.makeText(mContext, "分享成功!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    /**
     * Saves the poster after the write-storage permission is granted. If no snapshot has been
     * captured yet, it returns without a dialog or a message.
     */
    private void saveBitmap() {
        PermissionHelper.requesPermission(mContext, null, "permission_write_external_storage", new CallBack() {
            @Override
            public void onSuccess(Object o) {
                if (bitmap == null) {
                    return;
                }
                // The loading dialog stays up only for the synchronous save in downLoadPicLocal,
                // which dismisses it.
                dialog = new LoadingDialog2(mContext, "正在保存中...", 0);
                dialog.show();
                downLoadPicLocal();

            }

            @Override
            public void onError(String message) {
            }
        }, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
    }

    private void downLoadPicLocal() {
        if (bitmap == null) {
            bitmap = getBitmap();
        }
        //保存到本地图库,并通知刷新图库
        QRCodeUtils.saveImageToGallery(mContext, bitmap, System.currentTimeMillis() + ".jpg");
        // The save call returns before this runs, so the dialog closes as soon as the file name,
        // based on the current time in milliseconds, has been written.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
        if (mListenerHandler != null) {
            // Passing null clears every pending message; nulling the field then makes showUiImage
            // ignore any result the download thread posts later.
            mListenerHandler.removeCallbacksAndMessages(null);
            mListenerHandler = null;
        }
    }

    /**
     * Adds the fragment directly instead of using DialogFragment.show. commitAllowingStateLoss
     * avoids IllegalStateException after the host has saved its state, and any other exception is
     * logged instead of thrown.
     */
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            //this表示当前fragment的实例
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            Log.e("TDialog", e.toString());
        }
    }

    /**
     * Must run after the dialog exists; it is called from onCreateView, where getDialog() is
     * already available.
     */
    private void initAnimate() {
        //在此设置动画
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 设置宽度为屏宽
        Window window = getDialog().getWindow();
        //去掉dialog默认的padding
        window.setBackgroundDrawable(new ColorDrawable(0));
        // Transparent background, bottom gravity and full size are applied in onStart, after the
        // dialog window has been created.
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        WindowManager.LayoutParams wl = window.getAttributes();
        //设置弹出框显示的位置
        wl.gravity = Gravity.BOTTOM;
        //设置自适应屏幕
        wl.width = -1;
        // -1 equals WindowManager.LayoutParams.MATCH_PARENT, so the window fills the screen in
        // both directions.
        wl.height = -1;
        window.setAttributes(wl);
    }

    /**
     * 下载图片
     *
     * @param url urlString 路径
     */
    private void downLoadPic(final String url, final ShareInformation mShareInformation) {
        // Downloads the cover on a new thread and reports back through the main-looper handler.
        // Success and failure both continue to loadShareData, so a missing cover never stops the
        // poster.
        if (mListenerHandler == null) {
            // The handler is created once and reused; its callback keeps the ShareInformation of
            // the call that created it.
            mListenerHandler = new Handler(mContext.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    switch (msg.what) {
                        case SUCCESS:
                            mGoodsBitMap = (Bitmap) msg.obj;
                            if (mIvImage != null)
                                mIvImage.setImageBitmap(mGoodsBitMap);
                            if (mIvImageOut != null)
                                mIvImageOut.setImageBitmap(mGoodsBitMap);
                            loadShareData(mShareInformation);
                            break;
                        case ERROR:
                            loadShareData(mShareInformation);
                            break;
                    }
                    return false;
                }
            });
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    URL url2 = new URL(url);
                    conn = (HttpURLConnection) url2.openConnection();
                    // A five-second connect timeout bounds how long the first step can stall
                    // before the ERROR path runs.
                    conn.setConnectTimeout(5000);
                    conn.setRequestMethod("GET");
                    // Only a 200 response is decoded. decodeStream returns null for data it cannot
                    // decode, and that null is still posted as SUCCESS.
                    if (conn.getResponseCode() == 200) {
                        InputStream inputStream = conn.getInputStream();
                        Bitmap bmp;
                        try {
                            bmp = BitmapFactory.decodeStream(inputStream);
                        } finally {
                            // Closing in finally releases the stream even when decoding throws,
                            // and the outer catch then posts ERROR.
                            inputStream.close();
                        }
                        showUiImage(SUCCESS, bmp);
                    } else {
                        showUiImage(ERROR, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showUiImage(ERROR, null);
                } finally {
                    if (conn != null) {
                        // Disconnecting in finally frees the connection on every path, including
                        // exceptions.
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * Loads the avatar as a bitmap, using the share's own head image or, if that is empty, the
     * stored user's one. The poster is finished only from onResourceReady, so the remaining steps
     * wait for this load.
     */
    private void loadShareData(ShareInformation mShareInformation) {
        Glide.with(mContext)
                .asBitmap()
                .load(TextUtils.isEmpty(mShareInformation.userHeadImg) ? mAvatar : mShareInformation.userHeadImg)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // These views are null once the fragment has been unbound in onDestroy,
                        // and then the result is discarded.
                        if (mIvAvatarNew == null || mClAvatarOut == null) {
                            return;
                        }
                        mIvAvatarNew.setImageBitmap(resource);
                        mClAvatarOut.setImageBitmap(resource);
                        setShareInfoData(mShareInformation);
                    }
                });
    }

    /**
     * Final fill-in step: it stores the share information for the share actions, swaps the loading
     * ring for the poster, sets the texts, and then builds the QR code and the card snapshot in
     * that order.
     */
    private void setShareInfoData(ShareInformation mShareInformation) {
        this.mShareInformation = mShareInformation;

        if (mLVCircularRing != null) {
            mLVCircularRing.reset();
            mLVCircularRing.setVisibility(View.GONE);
        }
        if (mRlSharePicContainer != null)
            mRlSharePicContainer.setVisibility(View.VISIBLE);
        if (mTvUsernameOut != null)
            mTvUsernameOut.setText(mShareInformation.userName);

        String userName = "";
        // The user name falls back to the stored user's nickname, and the inviter line shows an
        // empty name if neither is available.
        if (!TextUtils.isEmpty(mShareInformation.userName)) {
            userName = mShareInformation.userName;
        } else {
            if (mUserBean != null) {
                userName = mUserBean.nickName;
            }
        }
        if (mTvInviter != null) {
            mTvInviter.setText(userName + " 邀请你一起看直播");
            ((TextView) mRlLiveShareContainer.findViewById(R.id.tv_live_share_title)).setText(mShareInformation.title);
        }
        // Counts above 10000 are shown in units of ten thousand, using integer division: 25000
        // becomes "2万人观看", while exactly 10000 stays "10000观看".
        if (!TextUtils.isEmpty(mLiveLookNum) && (Integer.valueOf(mLiveLookNum) > 10000)) {
            int lookNumWan = Integer.valueOf(mLiveLookNum) / 10000;
            if (mLookeNumbOut != null)
                mLookeNumbOut.setText(lookNumWan + "万人观看");
        } else {
            if (mLookeNumbOut != null)
                mLookeNumbOut.setText(mLiveLookNum + "观看");
        }
        //生成二维码
        String lookNum = "https://share.example/verify/?uuid=" + mShareInformation.uuid;
        Log.e("livesharepic", lookNum);
        // getQRCode also schedules the poster snapshot, so the poster is captured only after the
        // texts and the QR code have been set.
        getQRCode(lookNum);
        getWXMiNiBitmap();
    }

    /**
     * Called from the download thread. Copying the field into a local keeps the null check and the
     * send on the same instance, even if onDestroy nulls the field in between.
     */
    public void showUiImage(int what, Bitmap bitmap) {
        Handler handler = mListenerHandler;
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = what;
            message.obj = bitmap;
            // A zero delay simply queues the message for the main thread, where the handler's
            // callback updates the views.
            handler.sendMessageDelayed(message, 0);
        }
    }

}

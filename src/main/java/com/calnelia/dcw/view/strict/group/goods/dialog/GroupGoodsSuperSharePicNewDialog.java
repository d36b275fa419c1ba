/*
 * Fills a share poster from a ShareInformation read from the fragment arguments: avatar, goods
 * image, slogan, scan text and a QR code of the share link. It then snapshots the rendered poster
 * into a bitmap, and the buttons share that bitmap to WeChat or Moments, copy the link, or save
 * the image. shareBitmap is the state that the click handlers and the save path depend on. It
 * stays null until a delayed snapshot runs after layout. When a share reports a result, a
 * GroupGoodContinueShareDialog is opened with the same share data.
 */
package com.calnelia.dcw.view.strict.group.goods.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calnelia.dcw.R;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.bean.share.ShareInformation;
import com.calnelia.dcw.utils.CallBack;
import com.calnelia.dcw.utils.PermissionHelper;
import com.calnelia.dcw.utils.QRCodeUtils;
import com.calnelia.dcw.utils.ShareUtil;
import com.calnelia.dcw.widget.LoadingDialog2;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class GroupGoodsSuperSharePicNewDialog extends DialogFragment {
    /**
     * ButterKnife fills these fields in onCreateView and the binding nulls them on unbind, so they
     * are usable only between onCreateView and onDestroy.
     */
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.iv_goods_pic)
    ImageView mIvGoodsPic;
    @BindView(R.id.iv_pic)
    ImageView mIvPic;
    @BindView(R.id.iv_qrcode)
    ImageView mIvQrcode;
    @BindView(R.id.tv_wechat_circle)
    TextView mTvWechatCircle;
    @BindView(R.id.tv_wechat)
    TextView mTvWechat;
    @BindView(R.id.tv_link)
    TextView mTvLink;
    @BindView(R.id.tv_pic)
    TextView mTvPic;
    @BindView(R.id.share_ll)
    LinearLayout mShareLl;
    @BindView(R.id.share_cancle)
    TextView mShareCancle;
    @BindView(R.id.ll)
    LinearLayout mLl;
    @BindView(R.id.rl_container)
    LinearLayout mRlContainer;
    @BindView(R.id.ll_desc)
    LinearLayout mLlDesc;
    @BindView(R.id.tv_goods_desc)
    TextView mTvGoodsDesc;
    @BindView(R.id.tv_qrcode_desc)
    TextView mTvQrcodeDesc;
    Activity activity;
    Unbinder unbinder;
    /**
     * Written later on the UI thread by captureShareImage; the share and save paths do nothing
     * while it is still null.
     */
    Bitmap shareBitmap;
    ShareInformation shareInfo;
    String goodsId;
    String businessType;
    private static final int COLOR_WHITE = 0xFFFFFFFF;// 0xFFFFFFFF
    private static final int COLOR_BLACK = 0xFF000000;// 0xFF000000
    ProgressDialog progressDialog;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // A window feature must be requested before content is set, so this comes before
        // inflation.
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_super_spell_share_pic_all, container);
        this.unbinder = ButterKnife.bind(this, view);
        // Without arguments, shareInfo stays null and bindShareInfo returns at once. The poster is
        // then left unfilled, no snapshot is scheduled, and the share and save buttons do nothing.
        if (getArguments() != null) {
            this.shareInfo = (ShareInformation) getArguments().getSerializable("spell_share_bean");
            businessType=getArguments().getString("businesstype");
        }
        adjustGoodsPicSize();
        bindShareInfo(shareInfo);
        setWindowAnimation();
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().setCanceledOnTouchOutside(false);
        return view;
    }

    /**
     * Makes the goods image a square whose side is the first element of SysUtils.getScreenSize, so
     * 1080 gives 1080 by 1080. Any exception, such as layout params of another type, is swallowed
     * and the layout's own size is kept.
     */
    private void adjustGoodsPicSize() {
        try {
            int width = SysUtils.getScreenSize(activity)[0];
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mIvGoodsPic.getLayoutParams();
            params.width = width;
            params.height = width;
            mIvGoodsPic.setLayoutParams(params);
        } catch (Exception e) {

        }
    }

    private void setWindowAnimation() {
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
    }

    /**
     * After super.onStart has shown the dialog, the window is widened to the display width in
     * pixels, for example 1080. The current height attribute is passed back unchanged.
     */
    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    /**
     * Slogan and scan text replace the layout's text only when they are non-empty. The QR code
     * encodes shortUrl when present and falls back to url. The snapshot is scheduled last, so it
     * follows the filled content.
     */
    private void bindShareInfo(ShareInformation data) {
        if (null == data) {
            return;
        }
        this.shareInfo = data;
        GlideHelper.getInstance().loadImageCircle(activity, data.shareUserHeadImg, mIvAvatar, R.mipmap.ic_share_pic_default);
        GlideHelper.getInstance().loadImage(activity, data.commodityImg, mIvGoodsPic);
        if (!TextUtils.isEmpty(data.slogan)) {
            mTvGoodsDesc.setText(data.slogan);
        }
        if (!TextUtils.isEmpty(data.scanningInfo)) {
            mTvQrcodeDesc.setText(data.scanningInfo);
        }
        if (!TextUtils.isEmpty(data.shortUrl)) {
            createQrCode(data.shortUrl);
        } else {
            createQrCode(data.url);
        }
        captureShareImage();
    }

    /**
     * 创建二维码
     *
     * @param urlStr url字符串
     */
    public void createQrCode(String urlStr) {
        try {
            BarcodeEncoder encoder = new BarcodeEncoder();
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // A margin of one module keeps the quiet zone narrow inside the fixed 74 dp square.
            hints.put(EncodeHintType.MARGIN, 1);
            // Re-reading the UTF-8 bytes as ISO-8859-1 maps each byte to one char, so "ü" becomes
            // the two chars for 0xC3 0xBC. A Latin-1 byte-mode encoder then writes the original
            // UTF-8 bytes.
            String qrContent = new String(urlStr.getBytes("UTF-8"), "ISO-8859-1");
            Bitmap bitmap = encoder.encodeBitmap(qrContent, BarcodeFormat.QR_CODE, SysUtils.dip2px(activity, 74.0F), SysUtils.dip2px(activity, 74.0F), hints);
            mIvQrcode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            activity.finish();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each layout pass of the container schedules, 300 ms later, a draw of the container into a
     * new bitmap of its size, which is then shown in mIvPic. A 1080 by 1600 container at 4 bytes
     * per pixel in ARGB_8888 takes 6,912,000 bytes. The return value is whatever shareBitmap held
     * when the listener was registered.
     */
    private Bitmap captureShareImage() {
        if (mRlContainer == null) {
            Toast.makeText(activity, "生成图片失败,请重试!", Toast.LENGTH_SHORT).show();
            return null;
        }
        mRlContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mRlContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Rechecked because unbind nulls the container if the dialog is destroyed
                        // during the delay.
                        if (mRlContainer != null) {
                            shareBitmap = Bitmap.createBitmap(mRlContainer.getWidth(), mRlContainer.getHeight(), Bitmap.Config.ARGB_8888);
                            Canvas c = new Canvas(shareBitmap);
                            mRlContainer.draw(c);
                            mIvPic.setImageBitmap(shareBitmap);
                        }
                    }
                }, 300);

            }
        });
        return shareBitmap;
    }

    @OnClick({R.id.tv_wechat_circle, R.id.tv_wechat, R.id.tv_link, R.id.tv_pic, R.id.share_cancle})
    public void onViewClicked(View view) {
        // The WeChat cases return without dismissing while the snapshot is missing, so a later tap
        // can still work. A share request that goes ahead closes the dialog.
        switch (view.getId()) {
            case R.id.tv_wechat_circle:
                if (shareBitmap == null) {
                    return;
                }
                ShareUtil.getInstance().shareGroupGoods(activity, shareBitmap, SHARE_MEDIA.WEIXIN_CIRCLE, shareListener);
                dismiss();
                break;
            case R.id.tv_wechat:
                if (shareBitmap == null) {
                    return;
                }
                ShareUtil.getInstance().shareGroupGoods(activity, shareBitmap, SHARE_MEDIA.WEIXIN, shareListener);
                dismiss();
                break;
            case R.id.tv_link:
                // Copies the long url, not shortUrl, and shows the toast only when a url exists;
                // the dialog closes either way.
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                if (shareInfo != null && !TextUtils.isEmpty(shareInfo.url)) {
                    cmb.setText(shareInfo.url);
                    Toast.makeText(DcjrApplication.getContext(), "链接已复制成功！", Toast.LENGTH_SHORT).show();
                }
                dismiss();
                break;
            case R.id.tv_pic://　保存图片
                savePicture();
                break;
            case R.id.share_cancle:
                dismiss();
                break;
        }
    }

    /**
     * 保存图片
     */
    private void savePicture() {
        // Only the success callback acts. It saves the snapshot as the current time in
        // milliseconds plus ".jpg" and shows the loading dialog around that save call. Saving
        // leaves this dialog open.
        PermissionHelper.requesPermission(activity, null, "permission_write_external_storage",new CallBack() {


            @Override
            public void onSuccess(Object object) {
                if (shareBitmap == null) {
                    return;
                }
                progressDialog = new LoadingDialog2(activity, "正在保存中...", ProgressDialog.STYLE_SPINNER);
                progressDialog.show();
                QRCodeUtils.saveImageToGallery(activity, shareBitmap, System.currentTimeMillis() + ".jpg");
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(String errorMsg) {

            }
        },new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});

    }

    /**
     * Only onResult acts. While an activity is attached, it builds a new continue-share dialog
     * with the goods id, business type, share type "SHARE_PIC" and the same ShareInformation.
     * Because that instance is fresh and not yet added, the show branch is the one that runs.
     */
    ShareUtil.OnShareListener shareListener = new ShareUtil.OnShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            if (activity != null) {
                GroupGoodContinueShareDialog continueShareDialog = new GroupGoodContinueShareDialog();
                Bundle bundle = new Bundle();
                bundle.putString("id", goodsId);
                bundle.putString("businesstype", businessType);
                bundle.putString("SHARE_TYPE", "SHARE_PIC");
                bundle.putSerializable("spell_share_bean", shareInfo);
                continueShareDialog.setArguments(bundle);
                if (continueShareDialog.isAdded()) {
                    continueShareDialog.dismiss();
                } else {
                    continueShareDialog.show(activity.getFragmentManager(), "continueShare");
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Uses commitAllowingStateLoss so that showing after the host has saved its state does not
     * throw. Any other exception is logged under "TDialog", and the dialog is not added.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            Log.e("TDialog", e.toString());
        }
    }

}

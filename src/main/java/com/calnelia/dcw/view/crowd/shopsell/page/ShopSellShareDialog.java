/*
 * Shows a goods share card in a full-screen DialogFragment anchored to the bottom, with four
 * actions. onAttach keeps the host activity. onCreateView inflates the layout and binds it with
 * ButterKnife. onViewCreated sizes the views from the screen width and fills them from the
 * "share_goodDetail" argument, closing the dialog if either step throws. Moments sharing and
 * saving both render mLayoutContent into a cached contentBitmap. WeChat sharing first passes a
 * compliance check, then renders mLayoutShareMini into miniBitmap and sends a mini-program card. A
 * successful share result dismisses the dialog, whether it arrives through shareListener or
 * through this class's own UMShareListener methods.
 */
package com.calnelia.dcw.view.crowd.shopsell.page;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.DialogFragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.minovik.module_compliance.ComplianceHelper;
import com.minovik.module_compliance.ConfirmCallback;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.dcw.bean.share.ShareInformation;
import com.calnelia.dcw.utils.CallBack;
import com.calnelia.dcw.utils.ImageUtil;
import com.calnelia.dcw.utils.ImageUtil;
import com.calnelia.dcw.utils.PermissionHelper;
import com.calnelia.dcw.utils.QRCodeUtils;
import com.calnelia.dcw.utils.ShareUtil;
import com.calnelia.dcw.widget.LoadingDialog2;
import com.calnelia.dcw.widget.loading.LVCircularRing;
import com.calnelia.dcw.widget.textview.AutoFitTextView;
import com.calnelia.framework.http.AppConfig;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

public class ShopSellShareDialog extends DialogFragment implements UMShareListener {

    /**
     * Returned by ButterKnife.bind and holds the view bindings set up in onCreateView.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_goods)
    ImageView mIvGoods;
    @BindView(R.id.layout_iv_goods)
    FrameLayout mLayoutIvGoods;
    @BindView(R.id.goods_title)
    TextView mGoodsTitle;
    @BindView(R.id.goods_qr_code)
    ImageView mGoodsQrCode;
    @BindView(R.id.layout_content)
    LinearLayout mLayoutContent;
    @BindView(R.id.tv_wechat)
    TextView mTvWechat;
    @BindView(R.id.tv_wechat_circle)
    TextView mTvWechatCircle;
    @BindView(R.id.tv_pic)
    TextView mTvPic;
    @BindView(R.id.share_cancle)
    TextView mShareCancle;
    @BindView(R.id.ll)
    LinearLayout mLl;
    @BindView(R.id.layout_share)
    RelativeLayout mLayoutShare;
    @BindView(R.id.lv_circularring)
    LVCircularRing mLvCircularring;
    @BindView(R.id.goods_price)
    TextView mGoodsPrice;
    @BindView(R.id.tv_good_space)
    TextView mTvGoodSpace;
    @BindView(R.id.share_ll)
    LinearLayout mShareLl;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.layout_iv)
    FrameLayout mLayoutIv;
    @BindView(R.id.laout_price)
    LinearLayout mLaoutPrice;
    @BindView(R.id.layout_share_mini)
    ConstraintLayout mLayoutShareMini;
    @BindView(R.id.tv_share_price)
    AutoFitTextView mTvSharePrice;
    /**
     * Filled only in bindShareData from the "share_goodDetail" argument. It stays null when that
     * argument is missing.
     */
    private ShareInformation shareInfo;
    private ApiRepository repository;
    private LoadingDialog2 loadingDialog;
    RelativeLayout.LayoutParams contentLayoutParams;
    ShareUtil.OnShareListener shareListener;
    Activity hostActivity;
    /**
     * Both bitmaps are built once and then reused, so later shares or saves carry the views as
     * they looked at the first render.
     */
    private Bitmap contentBitmap, miniBitmap;
    /**
     * Mini-program page path, set in bindShareData from shareInfo.busId.
     */
    String sharePath = "";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Called before the layout is inflated and bound, so the dialog has no title bar.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = inflater.inflate(R.layout.dialog_shop_sell_share, container);
        unbinder = ButterKnife.bind(this, root);
        Window window = getDialog().getWindow();
        window.getAttributes().windowAnimations = R.style.dialogAnim;
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Outside taps do not close the dialog; only cancel, a successful share, or a failure path
        // calls dismiss.
        getDialog().setCanceledOnTouchOutside(false);
        return root;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any exception while sizing or binding is printed, and the dialog is closed.
        try {
            setupViewSizes();//设置各种View的尺寸
            bindShareData();
        } catch (Exception e) {
            e.printStackTrace();
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are applied here, where the dialog window already exists. MATCH_PARENT
        // in both directions with BOTTOM gravity makes the dialog cover the screen.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams p = window.getAttributes();
        p.gravity = Gravity.BOTTOM;
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(p);
    }


    private void setupViewSizes() {
        int width = SysUtils.getScreenSize(getContext())[0];

        // Scales a 375-unit-wide design to the screen. On a 1080 px wide screen the goods image is
        // 215*1080/375 = 619.2, which becomes a 619 px square, and the QR code is 57*1080/375 =
        // 164.16, which becomes 164 px.
        int iv_goodsWidth = (int) (215.0f * width / 375);
        mLayoutIvGoods.getLayoutParams().width = iv_goodsWidth;
        mLayoutIvGoods.getLayoutParams().height = iv_goodsWidth;

        int qrcode_Width = (int) (57.0f * width / 375);
        mGoodsQrCode.getLayoutParams().width = qrcode_Width;
        mGoodsQrCode.getLayoutParams().height = qrcode_Width;

        //初始化加载本身的菊花旋转动画
        mLvCircularring.setViewColor(Color.argb(100, 255, 255, 255));
        mLvCircularring.setBarColor(getResources().getColor(R.color.color_purple));
        // The spinner is coloured but starts hidden.
        hideLoading();


        // Must run before any Moments share, because shareToWechatCircle passes shareListener.
        createShareListener();//初始化分享listener

        //重新定下分享控件的大小
        FrameLayout.LayoutParams baseLayoutParams = (FrameLayout.LayoutParams) mLayoutShareMini.getLayoutParams();
        baseLayoutParams.width = width;
        // The mini card is full width and 0.8 of that tall; on a 1080 px screen it is 1080 x 864.
        baseLayoutParams.height = (int) (width * .8f);
        mLayoutShareMini.setLayoutParams(baseLayoutParams);


        ConstraintLayout.LayoutParams imageLayoutParams = (ConstraintLayout.LayoutParams) mLayoutIv.getLayoutParams();
        // Square image box at 0.48 of the screen width, for example 518 px on a 1080 px screen.
        // The price row's top margin is 0.27 of that, which is 139 px.
        imageLayoutParams.width = imageLayoutParams.height = (int) (width * .48f);
        mLayoutIv.setLayoutParams(imageLayoutParams);

        ConstraintLayout.LayoutParams priceLayoutParams = (ConstraintLayout.LayoutParams) mLaoutPrice.getLayoutParams();
        priceLayoutParams.setMargins(SysUtils.dip2px(getContext(), 10), (int) (imageLayoutParams.width * .27f), SysUtils.dip2px(getContext(), 18), 0);
        mLaoutPrice.setLayoutParams(priceLayoutParams);

        // Light grey background with an 8 dp corner radius behind the mini card's image.
        mLayoutIv.setBackground(ImageUtil.getGradientDrawable(SysUtils.dip2px(getContext(), 8), Color.parseColor("#F7F7F7")));
    }

    private void bindShareData() {
        // The argument must be both present and non-null; otherwise dismiss is requested.
        if (getArguments().containsKey("share_goodDetail") && getArguments().getSerializable("share_goodDetail") != null) {
            shareInfo = (ShareInformation) getArguments().getSerializable("share_goodDetail");
            if (getArguments().containsKey("qr_url")) {
                // The QR image is loaded only when a "qr_url" argument is given.
                GlideHelper.getInstance().loadImage(hostActivity, getArguments().getString("qr_url"), mGoodsQrCode);
            }
        } else {
            dismiss();
        }
        // The same picture feeds both the poster card and the mini card, with bg_crowd as
        // placeholder.
        GlideHelper.getInstance().loadImage(hostActivity, shareInfo.pic, mIvGoods, R.drawable.bg_crowd);
        GlideHelper.getInstance().loadImage(hostActivity, shareInfo.pic, mIvShare, R.drawable.bg_crowd);

        mGoodsTitle.setText(shareInfo.title);
        sharePath = "pages/goodsDetail/goodsDetail?isXiaodizhu=1&id=" + shareInfo.busId;
        // A price with a decimal point, for example "12.50", becomes "¥12.50" with the span from
        // "." to the end scaled to 0.7, so ".50" draws at 70% size. mTvSharePrice gets the bare
        // price without "¥".
        if (shareInfo.price.contains(".")) {
            String priceText = "¥" + shareInfo.price;
            mTvSharePrice.setText(shareInfo.price);
            Spannable spannableString = new SpannableString(priceText);
            spannableString.setSpan(new RelativeSizeSpan(0.7f), priceText.indexOf("."), priceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mGoodsPrice.setText(spannableString);
            mTvGoodSpace.setText("规格：" + shareInfo.specName);
        } else {
            // Without a decimal point, an empty or null price shows "--" in both views.
            mGoodsPrice.setText(TextUtils.isEmpty(shareInfo.price) ? "--" : "¥" + shareInfo.price);
            mTvSharePrice.setText(TextUtils.isEmpty(shareInfo.price) ? "--" : shareInfo.price);
            mTvGoodSpace.setText("规格：" + shareInfo.specName);
        }
    }

    //shareListener 接收分享开始，成功，失败，取消的回调，分享成功后关闭对话框
    private void createShareListener() {
        // Only onResult acts, closing the dialog after a Moments share succeeds. Start, error and
        // cancel leave it open.
        shareListener = new ShareUtil.OnShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                dismiss();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        };
    }

    private void showLoading() {
        // The null check skips the spinner when the views are not bound.
        if (mLvCircularring != null) {
            mLvCircularring.start();
            mLvCircularring.setVisibility(View.VISIBLE);
        }
    }

    private void hideLoading() {
        if (mLvCircularring != null) {
            mLvCircularring.reset();
            mLvCircularring.setVisibility(View.GONE);
        }
    }

    /**
     * 在本fragment申请权限，保存图片到相册
     */
    private void requestStoragePermissionAndSave() {
        // Asks for WRITE_EXTERNAL_STORAGE. On grant the poster is saved; on refusal a toast asks
        // the user to enable storage access.
        PermissionHelper.requesPermission(hostActivity, null, "permission_write_external_storage", new CallBack() {
            @Override
            public void onSuccess(Object object) {
                saveImageToGallery();
            }

            @Override
            public void onError(String message) {
                ToastUtils.showNormalShort(hostActivity, "请您先打开存储权限");
            }
        }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }


    private void saveImageToGallery() {
        // Builds the poster lazily and shares the cache with the Moments share.
        if (contentBitmap == null) {
            buildContentBitmap();
        }

        // The file is named after the current time in milliseconds, so repeated saves produce
        // separate files.
        QRCodeUtils.saveImageToGallery(hostActivity, contentBitmap, System.currentTimeMillis() + ".jpg");
        if (loadingDialog != null && loadingDialog.isShowing()) {

        }
    }

    /**
     * 构建分享的主体bitmap
     */
    private Bitmap buildContentBitmap() {
        if (mLayoutContent == null) {
            Toast.makeText(hostActivity, "生成图片失败,请重试!", Toast.LENGTH_SHORT).show();
            return null;
        }
        // The layout params are read before rendering and set again afterwards, so mLayoutContent
        // keeps the params it had before conversion.
        contentLayoutParams = (RelativeLayout.LayoutParams) mLayoutContent.getLayoutParams();

        contentBitmap = ImageUtil.convertViewToBitmap(mLayoutContent);

        mLayoutContent.setLayoutParams(contentLayoutParams);
        return contentBitmap;
    }


    private Bitmap buildMiniBitmap() {
        if (mLayoutShareMini == null) {
            Toast.makeText(hostActivity, "生成图片失败,请重试!", Toast.LENGTH_SHORT).show();
            return null;
        }
        // Draws the view at its measured size. The view must already have been measured, because
        // createBitmap rejects a zero width or height.
        if (miniBitmap == null) {
            // 将layout中的view绘制成bitmap
            miniBitmap = Bitmap.createBitmap(mLayoutShareMini.getMeasuredWidth(), mLayoutShareMini.getMeasuredHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(miniBitmap);
            mLayoutShareMini.draw(canvas);
        }
        return miniBitmap;
    }

    @OnClick({R.id.tv_wechat, R.id.tv_wechat_circle, R.id.tv_pic, R.id.share_cancle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_wechat://微信
                // WeChat friends go through the compliance check first; Moments and save do not.
                checkComplianceThenShare();

                break;
            case R.id.tv_wechat_circle://微信朋友圈
                shareToWechatCircle();
                break;
            case R.id.tv_pic://保存
                requestStoragePermissionAndSave();
                break;
            case R.id.share_cancle://取消
                dismiss();
                break;
        }
    }

    /**
     * 尝试分享到朋友圈，先获得分享bitmap 再分享
     */
    private void shareToWechatCircle() {
        if (contentBitmap == null) {
            buildContentBitmap();
        }
        ShareUtil.getInstance().shareGroupGoods(hostActivity, contentBitmap, SHARE_MEDIA.WEIXIN_CIRCLE, shareListener);
    }

    /**
     * Builds a mini-program card with the H5 server URL, miniBitmap as a SCALE-compressed
     * thumbnail, the goods title, an empty description and sharePath. The callback is this class,
     * so onResult dismisses once the share succeeds.
     */
    private void shareToWechatMini() {
        buildMiniBitmap();

        // Fails with a toast and closes the dialog when the goods data or the card image is
        // missing.
        if (shareInfo != null && miniBitmap != null) {
            ImageUtil.createBitmapThumbnail(miniBitmap, 128);
            UMMin umMin = new UMMin(AppConfig.HttpUrlConfig.server_H5_url_https);
            UMImage thumb = new UMImage(hostActivity, miniBitmap);
            thumb.compressStyle = UMImage.CompressStyle.SCALE;
            umMin.setThumb(thumb);
            umMin.setTitle(shareInfo.title);
            umMin.setDescription("");
            umMin.setPath(sharePath);
            umMin.setUserName("YOUR_MINI_PROGRAM_ID");
            new ShareAction(hostActivity)
                    .withMedia(umMin)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(this)
                    .share();
        } else {
            Toast.makeText(hostActivity, "分享信息生成失败,请重试!", Toast.LENGTH_SHORT).show();
            dismiss();
        }
    }

    private void checkComplianceThenShare() {
        // Asks the compliance helper about WEIXIN. Sharing happens only in onConfirm; on cancel
        // the dialog stays open.
        ComplianceHelper.getInstance().requestShareMediaBatch(getActivity(), new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN}, ComplianceHelper.getInstance().getSingleKey("PLATFORM_WEIXIN"), new ConfirmCallback() {
            @Override
            public void onConfirm() {
                //可以直接分享
                shareToWechatMini();
            }

            @Override
            public void onCancel() {

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        dismiss();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }
}

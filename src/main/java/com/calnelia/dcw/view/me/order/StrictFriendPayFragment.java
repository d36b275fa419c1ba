/*
 * Shows a payment request for someone else to pay, built from a serialized bean passed as "BEAN":
 * the amount, the remaining time, and a QR code that encodes the bean's pay URL. After the first
 * layout, it records the QR block's window position and height and cuts a band of the container
 * around it into shareBitmap. The same bitmap is saved to the gallery or shared to WeChat, and if
 * the layout pass has not produced it yet it is captured on demand. Sharing first goes through a
 * compliance authorization prompt, and the share sheet, which can also copy the pay URL, opens
 * only on confirm.
 */
package com.calnelia.dcw.view.me.order;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.minovik.module_compliance.ComplianceHelper;
import com.minovik.module_compliance.ConfirmCallback;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.strict.StrictFriendsPayBean;
import com.calnelia.dcw.utils.LocatePermissionChecker;
import com.calnelia.dcw.utils.QRCodeUtils;
import com.calnelia.dcw.utils.ShareUtil;
import com.calnelia.framework.dialogfragment.CommonDialogFragment;
import com.calnelia.framework.dialogfragment.listener.OnViewClickListener;
import com.calnelia.framework.dialogfragment.base.DialogViewHolder;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.SysUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

@Route(path = "/view/order/StrictFriendPayFragment")
public class StrictFriendPayFragment extends BaseNoLazyFragment {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.rl_top_view)
    RelativeLayout mRlTopView;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_rest_time)
    TextView mTvRestTime;
    @BindView(R.id.iv_qrcord)
    ImageView mIvQrcord;
    @BindView(R.id.ll_qrcode)
    LinearLayout mLlQrcode;
    @BindView(R.id.ll_big_qrcode)
    LinearLayout mLlBigQrcode;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    @BindView(R.id.tv_share_wechat)
    TextView mTvShareWechat;
    @BindView(R.id.tv_download_local)
    TextView mTvDownloadLocal;

    ShopApiLoader shopApiLoader;

    StrictFriendsPayBean payBean;

    /**
     * Both values are filled with the screen width in pixels.
     */
    int screenWidth  , contentWidth;

    Bitmap shareBitmap;

    CommonDialogFragment shareDialog;

    /**
     * A reused buffer for getLocationInWindow, holding x then y.
     */
    int[] location = new int[2];
    /**
     * The QR position and height stay zero until the first layout pass fills them.
     */
    int qrLocationY, qrLocationX, qrHeight, qrCodeSize;

    /**
     * Stays empty when no bean arrives; copy-link skips an empty URL.
     */
    String payUrl = "";
    boolean paymentReady = false;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_strict_friend_pay;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();

        screenWidth = SysUtils.getScreenSize(mActivity)[0];
        contentWidth = SysUtils.getScreenSize(mActivity)[0];

        LinearLayout.LayoutParams qrParams = (LinearLayout.LayoutParams) mIvQrcord.getLayoutParams();
        // The QR side is 40% of the screen width, for example 432 px on a 1080 px screen. The
        // bitmap is generated at that same size, so it is shown unscaled.
        qrCodeSize = (int) (screenWidth * 0.4);
        qrParams.width = qrCodeSize;
        qrParams.height = qrCodeSize;
        mIvQrcord.setLayoutParams(qrParams);

        LinearLayout.LayoutParams qrCodeParams = (LinearLayout.LayoutParams) mLlQrcode.getLayoutParams();
        // These 90 px margins match the 90 px that captureShareBitmap adds above and below the QR
        // block, so a change to one needs the same change to the other.
        qrCodeParams.topMargin = 90;
        qrCodeParams.bottomMargin = 90;
        mLlQrcode.setLayoutParams(qrCodeParams);

        // Without a bean, no text, QR code or layout listener is set up.
        if (getArguments() != null && getArguments().containsKey("BEAN") && getArguments().getSerializable("BEAN") != null) {
            payBean = (StrictFriendsPayBean) getArguments().getSerializable("BEAN");
            mTvMoney.setText("¥ " + payBean.realAmount);

            // An empty invalidTime leaves the remaining-time text as the layout defines it.
            if (TextUtils.isEmpty(payBean.invalidTime))
                ;
            else {
                // A numeric value is parsed as a long and formatted by DateHelper; any other text
                // is shown as is.
                if (DateHelper.isNumeric2(payBean.invalidTime)) {
                    long restTimeValue = Long.valueOf(payBean.invalidTime);
                    String restTime = DateHelper.formatDetailTimeData(restTimeValue);
                    mTvRestTime.setText(restTime);
                } else
                    mTvRestTime.setText(payBean.invalidTime);
            }

            payUrl = payBean.payForUrl;
            Bitmap bmp = QRCodeUtils.createQRCodeBitmap(payUrl, qrCodeSize, qrCodeSize);
            if (bmp != null){
                mIvQrcord.setImageBitmap(bmp);
            }
            // The listener is registered after the QR image is set, so the first layout pass
            // captures the finished code.
            setupQrLayoutListener();
        }
    }

    private void setupQrLayoutListener() {
        mLlQrcode.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Window coordinates are stored so the capture can crop from the QR block's top.
                mLlQrcode.getLocationInWindow(location);
                qrLocationX = location[0];
                qrLocationY = location[1];
                qrHeight = mLlQrcode.getHeight();
                captureShareBitmap();
                // Removing the listener makes the capture one-shot; later layout passes keep the
                // first bitmap.
                mLlQrcode.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_share_wechat, R.id.tv_download_local})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                mActivity.finish();
                break;
            case R.id.tv_share_wechat:
                shareToWeChat();
                break;
            case R.id.tv_download_local:
                // Saving needs storage access; without it the user only gets a toast.
                if(hasStoragePermission()){
                    saveQrCodeToGallery();
                }else {
                    toast("请先获取存储权限");
                }
                break;
        }
    }

    private boolean hasStoragePermission() {
        LocatePermissionChecker locateChecker = new LocatePermissionChecker(mActivity);
        // Below API 23 (M), storage is granted at install time, so the check passes; from API 23
        // on it goes to LocatePermissionChecker.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (locateChecker.checkStoragePermission(this));
    }

    // 保存二维码到手机
    private void saveQrCodeToGallery() {

        // Captures on demand if the layout listener has not produced the bitmap yet. The file name
        // is the current time in milliseconds plus ".jpg".
        if(shareBitmap==null)
            captureShareBitmap();
        QRCodeUtils.saveImageToGallery(mActivity, shareBitmap, System.currentTimeMillis() + ".jpg");
    }

    private void shareToWeChat() {

        // The share sheet is built and shown only after the compliance prompt for WeChat is
        // confirmed; cancel does nothing.
        ComplianceHelper.getInstance().requestShareAuthorization(getActivity(),
                ComplianceHelper.getInstance().getSingleKey("PLATFORM_WEIXIN"), new ConfirmCallback() {
                    @Override
                    public void onConfirm() {

                        // The dialog is built once and cached, and each later confirm reuses it.
                        if (shareDialog == null) {
                            shareDialog = new CommonDialogFragment.Builder(getFragmentManager())
                                    .setLayoutRes(R.layout.dialog_show_share_wechat)
                                    .setScreenWidthAspect(mActivity, 1.0f)
                                    .setCancelableOutside(true)
                                    .setDimAmount(0.8f)
                                    .setGravity(Gravity.BOTTOM)
                                    .addOnClickListener(R.id.tv_share_wechat, R.id.tv_copy_link, R.id.tv_cancel)
                                    .setOnViewClickListener(new OnViewClickListener() {
                                        @Override
                                        public void onViewClick(DialogViewHolder holder, View v, CommonDialogFragment dialog) {
                                            switch (v.getId()){
                                                case R.id.tv_cancel:
                                                    shareDialog.dismiss();
                                                    break;
                                                case R.id.tv_share_wechat:
                                                    if (shareBitmap == null)
                                                        captureShareBitmap();
                                                    ShareUtil.getInstance().shareGroupGoods(mActivity, shareBitmap, SHARE_MEDIA.WEIXIN, null);
                                                    shareDialog.dismiss();
                                                    break;
                                                case R.id.tv_copy_link:
                                                    // The link is copied only when payUrl is non-empty,
                                                    // and the dialog is dismissed either way.
                                                    ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                                                    String copyLink = payUrl;
                                                    if (!TextUtils.isEmpty(copyLink)) {
                                                        cm.setText(copyLink);
                                                        Toast.makeText(DcjrApplication.getContext(), "链接已复制成功！", Toast.LENGTH_SHORT).show();
                                                    }
                                                    shareDialog.dismiss();
                                                    break;
                                            }
                                        }
                                    }).create();
                        }
                        // If the dialog is already added, this confirm dismisses it instead of
                        // showing it a second time.
                        if (shareDialog.isAdded())
                            shareDialog.dismiss();
                        else
                            shareDialog.show();

                    }

                    @Override
                    public void onCancel() {
                    }
                }, ComplianceHelper.getInstance().getSingleMedia(SHARE_MEDIA.WEIXIN_CIRCLE));
    }

    // 截取二维码区域（含上下边距）作为分享图
    private void captureShareBitmap() {
        try {
            // The crop spans the full screen width and runs from 90 px above the QR block to 90 px
            // below it. For example, qrLocationY 600 and qrHeight 500 give y 510 and height 680.
            // On an exception shareBitmap keeps its earlier value, which is null on the first
            // attempt.
            shareBitmap = QRCodeUtils.convertViewToBitmap(mLlContainer, 0, qrLocationY - 90, screenWidth, qrHeight + 90 * 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The top view is padded for the status bar, and the status bar icons are drawn dark.
        mImmersionBar.statusBarView(mRlTopView).statusBarDarkFont(true, 0.3f).init();
    }
}

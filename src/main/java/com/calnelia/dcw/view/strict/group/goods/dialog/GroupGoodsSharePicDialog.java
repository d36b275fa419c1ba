/*
 * Builds a shareable picture of a group-buy goods card and offers ways to share it. bindShareInfo
 * fills the card views from the ShareInformation passed in the arguments and draws a QR code for
 * the share link. captureSharePic then renders the laid-out card container into a bitmap, keeps it
 * in sharePic and shows it in the preview image. The click handlers use that bitmap to share to a
 * social platform through ShareUtil or to save it to the gallery after a storage permission
 * request; another handler copies the link to the clipboard. sharePic is filled only after layout,
 * so sharing and saving do nothing while it is still null.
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
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calnelia.dcw.R;
import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.bean.share.ShareInformation;
import com.calnelia.dcw.utils.CallBack;
import com.calnelia.dcw.utils.PermissionHelper;
import com.calnelia.dcw.utils.QRCodeUtils;
import com.calnelia.dcw.utils.ShareUtil;
import com.calnelia.dcw.widget.LoadingDialog2;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.UnsupportedEncodingException;

public class GroupGoodsSharePicDialog extends DialogFragment {

    @BindView(R.id.iv_pic)
    ImageView mIvPic;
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
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    @BindView(R.id.tv_business_type)
    TextView mTvBusinessType;
    @BindView(R.id.iv_goods_pic)
    ImageView mIvGoodsPic;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_spell_money)
    TextView mTvSpellMoney;
    @BindView(R.id.tv_conserve)
    TextView mTvConserve;
    @BindView(R.id.tv_group_people)
    TextView mTvGroupPeople;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_spell_num)
    TextView mTvSpellNum;
    @BindView(R.id.iv_qrcode)
    ImageView mIvQrcode;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.rl_container)
    RelativeLayout mRlContainer;


    /**
     * Set in onCreateView and released in onDestroy, after which every bound view field is null.
     */
    Unbinder unbinder;

    /**
     * Shared between the delayed capture runnable, which writes it, and the share and save
     * handlers, which read it and skip their work while it is null.
     */
    Bitmap sharePic;
    ShareInformation shareInfo;
    ApiRepository shareHelper;
    /**
     * Captured in onAttach and used for image loading, screen metrics, QR sizing, permissions, the
     * clipboard and the follow-up dialog's fragment manager.
     */
    Activity activity;
    ProgressDialog saveProgressDialog;
    /**
     * Passed as the "id" argument when the follow-up share dialog is opened.
     */
    String goodsId;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // A window feature must be requested before the dialog's content is set, which happens
        // after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); //设置无头
        View view = inflater.inflate(R.layout.dialog_spell_share_pic, container);
        unbinder = ButterKnife.bind(this, view);
        // Without arguments shareInfo stays null, so bindShareInfo returns at once and the card
        // keeps its layout defaults and is never captured.
        if (getArguments() != null) {
            shareInfo = (ShareInformation) getArguments().getSerializable("spell_share_bean");
        }
        bindShareInfo(shareInfo);
        setDialogAnimation();
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent); //	使四个角之外的背景背透明
        getDialog().setCanceledOnTouchOutside(false); //点击外面区域不会让dialog消失
        return view;
    }

    private void setDialogAnimation() {
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The width is reset here to the full screen width in pixels; the height keeps whatever
        // the window attributes already hold.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        getDialog().getWindow().setLayout(width, getDialog().getWindow().getAttributes().height);
    }

    /**
     * 对分享信息进行绑定
     *
     * @param shareInfo 分享信息
     */
    private void bindShareInfo(ShareInformation shareInfo) {
        // A null bean leaves every view untouched and skips the QR code and the capture.
        if (shareInfo == null)
            return;

        this.shareInfo = shareInfo;

        //头像显示
        GlideHelper.getInstance().loadImageCircle(activity, shareInfo.shareUserHeadImg, this.mIvAvatar);

        //业务类型
        if (!TextUtils.isEmpty(shareInfo.businessType)) {
            // Codes 4, 5, 12 and 13 each map to a fixed label; any other non-empty code shows an
            // empty label, and an empty code leaves the view as it is.
            String businessType = "";
            if (shareInfo.businessType.equals("4")) {
                businessType = "常规团";
            } else if (shareInfo.businessType.equals("5")) {
                businessType = "升团";
            } else if (shareInfo.businessType.equals("12")) {
                businessType = "优享团";
            } else if (shareInfo.businessType.equals("13")) {
                businessType = "超级团";
            }
            mTvBusinessType.setText(businessType);
        }
        //拼几人团
        mTvGroupPeople.setText(shareInfo.totalPeople + "人团");
        //商品图
        GlideHelper.getInstance().loadImage(activity, shareInfo.commodityImg, this.mIvGoodsPic);
        //商品名称
        mTvName.setText(shareInfo.commodityName);
        //商品信息
        try {
            //已有多少人正在拼团
            mTvSpellNum.setText(String.format("已有%s人正在拼团", Long.valueOf(this.shareInfo.joinPeopleNum)));
            //商品价格
            if (shareInfo.groupPrice != null) {
                // The joinPeopleNum parse and these price parses share one try block, so if any of
                // them throws, every view after it in the block keeps its layout value. The sign
                // is dropped with abs() before the check, so a negative amount is shown as
                // positive.
                if (DateHelper.isNumeric2(shareInfo.groupPrice.abs().toString())) {
                    //如果是数值，就按照两位小数显示金额，否则按照原字段显示
                    mTvSpellMoney.setText(SysUtils.getTwoPoint(Long.valueOf(shareInfo.groupPrice.abs().toString())));
                } else {
                    mTvSpellMoney.setText(shareInfo.groupPrice.abs().toString());
                }
            } else {
                // A null group price shows "0" rather than a formatted amount.
                mTvSpellMoney.setText("0");
            }
            if (shareInfo.saveMoney != null) {
                // Follows the same rule as the price above, with a "省¥" prefix; a null amount
                // shows "省¥0".
                if (DateHelper.isNumeric2(shareInfo.saveMoney.abs().toString())) {
                    //节省
                    mTvConserve.setText("省¥" + SysUtils.getTwoPoint(Long.valueOf(shareInfo.saveMoney.abs().toString())));
                } else {
                    mTvConserve.setText("省¥" + shareInfo.saveMoney.abs().toString());
                }
            } else {
                mTvConserve.setText("省¥0");
            }
        } catch (Exception e) {
        }
        // The end time has its own try block, so a failure here cannot hide the price views. A
        // numeric string is taken as a timestamp and formatted, any other string is shown as is,
        // and an empty one leaves the view unchanged.
        try {
            //结束时间
            if (!TextUtils.isEmpty(shareInfo.endTime)) {
                if (DateHelper.isNumeric2(shareInfo.endTime)) {
                    //如果是数值，需要转换一下
                    mTvDate.setText(DateHelper.formatRealTimeData(Long.valueOf(shareInfo.endTime)) + " 结束");
                } else {
                    mTvDate.setText(shareInfo.endTime + " 结束");
                }
            }
        } catch (Exception e) {
        }
        //二维码
        if (!TextUtils.isEmpty(shareInfo.shortUrl)) {
            // shortUrl is preferred over url; if both are empty, no QR code is drawn and the image
            // keeps its layout content.
            showQrCode(shareInfo.shortUrl);
        } else if (!TextUtils.isEmpty(shareInfo.url)) {
            showQrCode(shareInfo.url);
        }

        // Runs after all views are filled, so the captured bitmap holds the text and the QR code.
        captureSharePic();
    }

    /**
     * 展示二维码
     *
     * @param urlString 二维码内容即链接
     */
    public void showQrCode(String urlString) {
        try {
            // Turns each UTF-8 byte into one ISO-8859-1 char, so the encoder's default ISO-8859-1
            // byte encoding writes the original UTF-8 bytes.
            urlString = new String(urlString.getBytes("UTF-8"), "ISO-8859-1");
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            int width;
            int height;
            // The QR code is a 110 dp square converted to pixels for this screen.
            width = height = SysUtils.dip2px(activity, 110.0F);
            Bitmap bitmap = barcodeEncoder.encodeBitmap(urlString, BarcodeFormat.QR_CODE, width, height);
            mIvQrcode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            // Running out of memory closes the host activity, not only the dialog.
            activity.finish();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns sharePic as it stands when the listener is registered; the new bitmap is set later
     * by the delayed runnable. A null container, as after unbinding, skips the capture.
     */
    private Bitmap captureSharePic() {
        if (mRlContainer == null) {
            return null;
        }
        // Waiting for a global layout gives the container a non-zero width and height. The
        // listener stays registered, so each later layout pass schedules another capture that
        // replaces sharePic.
        mRlContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mRlContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The bitmap matches the container's size in ARGB_8888, and draw renders
                        // the container with all its children into it before it is shown as the
                        // preview.
                        sharePic = Bitmap.createBitmap(mRlContainer.getWidth(), mRlContainer.getHeight()
                                , Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(sharePic);
                        mRlContainer.draw(canvas);
                        mIvPic.setImageBitmap(sharePic);
                    }
                }, 300);
            }
        });
        return sharePic;
    }

    @OnClick({R.id.tv_wechat_circle, R.id.tv_wechat, R.id.tv_link, R.id.tv_pic, R.id.share_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_wechat_circle:
                // A share tap does nothing until the capture has produced a bitmap.
                if (sharePic == null) {
                    return;
                }
                ShareUtil.getInstance().shareGroupGoods(activity, sharePic, SHARE_MEDIA.WEIXIN_CIRCLE, shareListener);
                // The dialog closes right after the share starts; the result callback then works
                // through activity rather than this dialog's views.
                dismiss();
                break;
            case R.id.tv_wechat:
                if (sharePic == null) {
                    return;
                }
                ShareUtil.getInstance().shareGroupGoods(activity, sharePic, SHARE_MEDIA.WEIXIN, shareListener);
                dismiss();
                break;
            case R.id.tv_link:
                //复制链接
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Only the full url is copied, never shortUrl. The dialog closes even when there
                // is nothing to copy.
                if (shareInfo != null && !TextUtils.isEmpty(shareInfo.url)) {
                    cmb.setText(shareInfo.url);
                    Toast.makeText(DcjrApplication.getContext(), "链接已复制成功！", Toast.LENGTH_SHORT).show();
                }
                dismiss();
                break;
            case R.id.tv_pic:
                //保存到本地分享
                savePicToGallery();
                break;
            case R.id.share_cancle:
                dismiss();
                break;
        }
    }

    /**
     * 保存二维码分享图片到相册
     */
    private void savePicToGallery() {
        // Asks for write storage permission first; if it is denied, onError does nothing and no
        // file is written.
        PermissionHelper.requesPermission(activity, null, "permission_write_external_storage",
                new CallBack() {
                    @Override
                    public void onSuccess(Object result) {
                        //保存二维码图片到相册
                        if (sharePic == null) {
                            return;
                        }
                        // The loading dialog is shown and dismissed around a save on the same
                        // thread. The file name is the current time in milliseconds followed by
                        // ".jpg".
                        saveProgressDialog = new LoadingDialog2(activity, "正在保存中...", 0);
                        saveProgressDialog.show();
                        QRCodeUtils.saveImageToGallery(activity, sharePic, System.currentTimeMillis() + ".jpg");
                        if (saveProgressDialog != null && saveProgressDialog.isShowing()) {
                            saveProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(String err) {
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing the bindings clears the view fields and removes the click listeners.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 重写显示方法,防止状态丢失
     **/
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

    /**
     * Only onResult acts. It opens a follow-up dialog with the same bean under "spell_share_bean",
     * the key that onCreateView reads, plus the goods id and SHARE_TYPE "SHARE_PIC".
     */
    ShareUtil.OnShareListener shareListener = new ShareUtil.OnShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (activity != null) {
                GroupGoodContinueShareDialog groupGoodContinueShareDialog = new GroupGoodContinueShareDialog();
                Bundle bundle = new Bundle();
                bundle.putString("id", goodsId);
                bundle.putString("SHARE_TYPE", "SHARE_PIC");
                bundle.putSerializable("spell_share_bean", shareInfo);
                groupGoodContinueShareDialog.setArguments(bundle);
                groupGoodContinueShareDialog.show(activity.getFragmentManager(), "continueShare");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable error) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };
}

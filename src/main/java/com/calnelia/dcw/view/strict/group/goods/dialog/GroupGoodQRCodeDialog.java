/*
 * Shows an image, loaded by GlideHelper from the string passed under ARG_QRCODE, in a dialog with
 * no title. A long press on the content area asks for write-storage permission and then saves a
 * snapshot of that area to the gallery. showQrCode can instead encode text into a QR bitmap
 * locally with ZXing and show it in the same ImageView. Unlike the other dialogs here, it extends
 * the support-library DialogFragment, so show takes a support FragmentManager.
 */
package com.calnelia.dcw.view.strict.group.goods.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calnelia.dcw.R;
import com.calnelia.dcw.utils.CallBack;
import com.calnelia.dcw.utils.PermissionHelper;
import com.calnelia.dcw.utils.QRCodeUtils;
import com.calnelia.dcw.widget.LoadingDialog2;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.io.UnsupportedEncodingException;

public class GroupGoodQRCodeDialog extends DialogFragment {
    @BindView(R.id.iv_qrcode)
    ImageView mIvQrcode;
    Unbinder unbinder;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    /**
     * Passed straight to GlideHelper as the image source. It is null when no arguments were given.
     */
    private String qrContent;
    Activity activity;
    /**
     * Holds the loading indicator shown during a save.
     */
    ProgressDialog progressDialog;
    /**
     * Argument key callers use to pass the image source.
     */
    public static final String ARG_QRCODE = "qrcode";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_spell_group_qrcode, container);
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null) {
            qrContent = getArguments().getString(ARG_QRCODE);
        }
        //设置dialog背景透明
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().setCanceledOnTouchOutside(true);
        // Loading runs after binding so that mIvQrcode is set.
        loadQrCode(qrContent);
        setupLongClickListener();
        return view;
    }

    private void loadQrCode(String qrContent) {
        // Besides loading, this line applies the dialog's window animation style.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        GlideHelper.getInstance().loadImage(getContext(),qrContent,mIvQrcode);
    }

    /**
     * Set up long-press listener on the content area to trigger QR code save.
     */
    private void setupLongClickListener() {
        if (mLlContent != null) {
            mLlContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    saveQrCode();
                    // Returning false leaves the long press unconsumed, so the view's default
                    // long-click handling can still follow.
                    return false;
                }
            });
        }
    }

    /**
     * Request WRITE_EXTERNAL_STORAGE permission, capture content, and save to gallery.
     */
    private void saveQrCode() {
        // The capture and save run only in onSuccess, after the permission helper reports the
        // grant.
        PermissionHelper.requesPermission(activity, null,
                "permission_write_external_storage", new CallBack() {
                    @Override
                    public void onSuccess(Object t) {
                        Bitmap bitmap = captureContent();
                        if (bitmap == null) {
                            return;
                        }
                        // The loading dialog is shown before the save call and dismissed right
                        // after it returns.
                        progressDialog = new LoadingDialog2(activity, "正在保存中...", 0);
                        progressDialog.show();
                        // The file name is the current epoch milliseconds plus ".jpg"; a clock
                        // reading of 1234 gives "1234.jpg".
                        QRCodeUtils.saveImageToGallery(activity, captureContent(), System.currentTimeMillis() + ".jpg");
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(String s) {

                    }
                }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    /**
     * Releases the ButterKnife bindings. After this, mLlContent is null and captureContent returns
     * null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    /**
     * Capture the dialog content views into a Bitmap.
     */
    private Bitmap captureContent() {
        // Renders the content layout at its current size into an ARGB_8888 bitmap, four bytes per
        // pixel. A 600 by 800 layout needs 1,920,000 bytes. Bitmap.createBitmap throws if either
        // size is zero, so the layout must already be measured.
        Bitmap bitmap = null;
        if (mLlContent != null) {
            bitmap = Bitmap.createBitmap(mLlContent.getWidth(), mLlContent.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // draw paints the whole view tree into the canvas, so the saved image matches what is
            // on screen.
            mLlContent.draw(canvas);
        }
        return bitmap;
    }

    /**
     * 根据内容生成并显示二维码
     *
     * @param content 二维码内容
     */
    public void showQrCode(String content) {
        try {
            // 需要编码
            Bitmap bitmap = new BarcodeEncoder().encodeBitmap(new String(content.getBytes("UTF-8"),
                    "ISO-8859-1"),
                    BarcodeFormat.QR_CODE, SysUtils.dip2px(getContext(), 146),
                    SysUtils.dip2px(getContext(), 146));
            // The view is null before onCreateView or after unbinding. In that case the bitmap is
            // built but not shown.
            if (mIvQrcode != null) {
                mIvQrcode.setImageBitmap(bitmap);
            }
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError outOfMemoryError) {
            outOfMemoryError.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the fragment with commitAllowingStateLoss, so showing it after the host has saved its
     * state does not throw. Other exceptions are logged under "TDialog".
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            Log.e("TDialog", e.toString());
        }
    }
}

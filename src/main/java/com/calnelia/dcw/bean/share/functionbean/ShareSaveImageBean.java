/*
 * Saves a bitmap to the gallery as the share panel's save action. The bitmap must be given through
 * setBitmap before share() is called. share() requests storage permission, and on success it shows
 * a loading dialog and calls downLoadPicLocal, which writes the file and closes the dialog.
 */
package com.calnelia.dcw.bean.share.functionbean;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.calnelia.dcw.bean.share.base.ShareBaseBean;
import com.calnelia.dcw.utils.CallBack;
import com.calnelia.dcw.utils.PermissionHelper;
import com.calnelia.dcw.utils.QRCodeUtils;
import com.calnelia.dcw.widget.LoadingDialog2;

import java.lang.ref.WeakReference;

/**
 * 保存到本地
 */
public class ShareSaveImageBean extends ShareBaseBean {
    /**
     * Null until setBitmap is called; share() does nothing while it is null.
     */
    private Bitmap mBitmap;
    private LoadingDialog2 mCustomProgressDialog;

    public ShareSaveImageBean(@NonNull Activity activity, String functIconPath, int funcitonIconId, String funcitonName) {
        mActivity = new WeakReference<>(activity).get();
        this.funcitonIconId = funcitonIconId;
        this.funcitonName = funcitonName;
        this.functIconPath = functIconPath;
    }

    @Override
    public void share() {
        // Returns quietly, with no feedback, when the activity or bitmap is missing.
        if (mActivity == null || mBitmap == null) return;
        // Asks for WRITE_EXTERNAL_STORAGE, identified by the key
        // "permission_write_external_storage", and continues only in onSuccess.
        PermissionHelper.requesPermission(mActivity,
                null, "permission_write_external_storage", new CallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        // Checked again because setBitmap(null) may run between the request and
                        // the callback.
                        if (mBitmap == null) {
                            return;
                        }
                        // The dialog must be created before downLoadPicLocal, which dismisses it
                        // only if it is still showing.
                        mCustomProgressDialog = new LoadingDialog2(mActivity, "正在保存中...", 0);
                        mCustomProgressDialog.show();
                        downLoadPicLocal();
                    }

                    @Override
                    public void onError(String error) {

                    }
                }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    /**
     * 保存图片到本地
     *
     */
    private void downLoadPicLocal() {
        // The name is the current time in milliseconds, so 1234567890123 ms gives
        // "1234567890123.jpg". Two saves within the same millisecond get the same name.
        String fileName = System.currentTimeMillis() + ".jpg";
        QRCodeUtils.saveImageToGallery(mActivity, mBitmap, fileName);
        // Guards against a dialog that is missing or already closed.
        if (mCustomProgressDialog != null && mCustomProgressDialog.isShowing()) {
            mCustomProgressDialog.dismiss();
        }
    }


    public Bitmap getBitmap() {
        return mBitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }
}

/*
 * Checks camera, microphone and external-storage write permissions and asks the system for the
 * missing ones in one batch under request code 124. Both checkPermission overloads build the same
 * lists and message; they differ only in whether the Fragment or the Activity issues the request.
 * The grant check, the rationale check and the dialog always use the Activity given to the
 * constructor. The host must forward onRequestPermissionsResult here for the denial toast to
 * appear. A false return means a request or prompt is pending, not that access was denied.
 */
package com.calnelia.dcw.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.Fragment;

import com.calnelia.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PermissionChecker {
    /**
     * Used for every grant check, the rationale query, the confirm dialog and the denial toast.
     */
    private Activity mActivity;


    public PermissionChecker(Activity activity) {
        mActivity = activity;
    }


    /**
     * Ties requestPermissions to onRequestPermissionsResult; results that carry other codes are
     * ignored there.
     */
    private static final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;


    /**
     * 检查授权，全部已授权时返回true
     */
    @TargetApi(Build.VERSION_CODES.M)
    public boolean checkPermission(Fragment fragment) {
        // Stays true only when addPermission finds all three permissions already granted.
        boolean ret = true;
        // Filled in step with listPermissionName: addPermission adds a permission exactly when it
        // returns false, so index 0 of both lists names the same permission.
        List<String> listNeedPermissions = new ArrayList<>();
        List<String> listPermissionName = new ArrayList<>();
        if (!addPermission(listNeedPermissions, Manifest.permission.CAMERA)) {
            listPermissionName.add("相机");
        }
        if (!addPermission(listNeedPermissions, Manifest.permission.RECORD_AUDIO)) {
            listPermissionName.add("麦克风");
        }
        if (!addPermission(listNeedPermissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            listPermissionName.add("读写sd卡");
        }
        if (listPermissionName.size() > 0) {
            // Example: if camera and storage are missing, the message is "请你授予以下权限 相机, 读写sd卡".
            String message = "请你授予以下权限 " + listPermissionName.get(0);
            for (int i = 1; i < listPermissionName.size(); i++) {
                message = message + ", " + listPermissionName.get(i);
            }
            //无需解释时先弹框提示，确认后再申请权限，否则直接申请
            if (!mActivity.shouldShowRequestPermissionRationale(listNeedPermissions.get(0))) {
                showMessageOKCancel(message, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        fragment.requestPermissions(listNeedPermissions.toArray(new String[listNeedPermissions.size()]),
                                REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
                    }
                });
                ret = false;
            } else {
                fragment.requestPermissions(listNeedPermissions.toArray(new String[listNeedPermissions.size()]),
                        REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
                ret = false;
            }
        }
        return ret;
    }

    /**
     * 检查授权，全部已授权时返回true
     */
    @TargetApi(Build.VERSION_CODES.M)
    public boolean checkPermission(Activity activity) {
        // Same steps as the Fragment overload, but the request goes through the passed Activity,
        // which need not be the one given to the constructor.
        boolean ret = true;
        List<String> listNeedPermissions = new ArrayList<>();
        List<String> listPermissionName = new ArrayList<>();
        if (!addPermission(listNeedPermissions, Manifest.permission.CAMERA)) {
            listPermissionName.add("相机");
        }
        if (!addPermission(listNeedPermissions, Manifest.permission.RECORD_AUDIO)) {
            listPermissionName.add("麦克风");
        }
        if (!addPermission(listNeedPermissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            listPermissionName.add("读写sd卡");
        }
        if (listPermissionName.size() > 0) {
            String message = "请你授予以下权限 " + listPermissionName.get(0);
            for (int i = 1; i < listPermissionName.size(); i++) {
                message = message + ", " + listPermissionName.get(i);
            }
            //无需解释时先弹框提示，确认后再申请权限，否则直接申请
            if (!mActivity.shouldShowRequestPermissionRationale(listNeedPermissions.get(0))) {
                showMessageOKCancel(message, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.requestPermissions(listNeedPermissions.toArray(new String[listNeedPermissions.size()]),
                                REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
                    }
                });
                ret = false;
            } else {
                activity.requestPermissions(listNeedPermissions.toArray(new String[listNeedPermissions.size()]),
                        REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
                ret = false;
            }
        }
        return ret;
    }

    /**
     * Cancel has no listener, so dismissing the dialog makes no request, while checkPermission has
     * already returned false.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(mActivity)
                .setMessage(message)
                .setPositiveButton("确认", okListener)
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    /**
     * Returns true when the permission is already granted; a missing one is appended to the list
     * and reported as false. checkSelfPermission exists only from API 23, and the annotation adds
     * no runtime guard.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (mActivity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) { // 如果应用没有获得对应权限,则添加到列表中,准备批量申请
            permissionsList.add(permission);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Handles only request code 124; any denial, or an empty result array, gives a single toast,
     * and granting everything shows nothing.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS: {
                if (!verifyPermissions(grantResults)) {
                    ToastUtils.showNormalShort(mActivity, "一些权限遭拒绝");
                }
            }
        }
    }

    /**
     * 验证授权结果
     */
    private boolean verifyPermissions(int[] grantResults) {
        // At least one result must be checked.
        if (grantResults.length < 1) {
            return false;
        }
        // Verify that each required permission has been granted, otherwise return false.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}

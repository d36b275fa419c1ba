/*
 * A runtime permission helper bound to one activity, which is used for every granted-or-not check.
 * Requests go through the fragment or activity passed in, so results arrive in that component's
 * onRequestPermissionsResult. Every request, for location or storage, uses request code 125, so
 * the handler must tell them apart by the permission names it receives. All checks and requests
 * use the API 23 permission methods.
 */
package com.calnelia.dcw.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks the location (and storage) permissions and requests the missing ones, in the manner of
 * PermissionChecker. A true result means everything is already granted; false means a request
 * (or the explaining dialog) has started and the answer arrives in onRequestPermissionsResult.
 */
public class LocatePermissionChecker {
    private static final int REQUEST_CODE_LOCATE = 125;
    private final Activity mActivity;

    public LocatePermissionChecker(Activity activity) {
        mActivity = activity;
    }

    /**
     * @param showTip     explain with a dialog before requesting
     * @param checkOnly   only report, request nothing
     * @param withStorage also require external storage
     */
    @TargetApi(Build.VERSION_CODES.M)
    public boolean checkPermission(final Fragment fragment, boolean showTip, boolean checkOnly, boolean withStorage) {
        // Coarse and fine location, plus write storage when withStorage is set; only the
        // permissions not yet granted are listed.
        final List<String> missing = missingPermissions(withStorage);
        if (missing.isEmpty()) {
            return true;
        }
        if (checkOnly) {
            return false;
        }
        final String[] permissions = missing.toArray(new String[0]);
        // With the tip, nothing is requested until the user confirms. Cancelling requests nothing,
        // so no result callback follows, and this call has already returned false.
        if (showTip) {
            new AlertDialog.Builder(mActivity)
                    .setMessage("请你授予定位权限，用于获取附近的门店")
                    .setPositiveButton("确认", (dialog, which) -> fragment.requestPermissions(permissions, REQUEST_CODE_LOCATE))
                    .setNegativeButton("取消", null)
                    .create()
                    .show();
        } else {
            fragment.requestPermissions(permissions, REQUEST_CODE_LOCATE);
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean checkLocatePermission(Activity activity) {
        List<String> missing = missingPermissions(false);
        if (missing.isEmpty()) {
            return true;
        }
        // The activity variant shows no tip and never includes storage.
        activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE_LOCATE);
        return false;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean checkStoragePermission(Fragment fragment) {
        List<String> missing = new ArrayList<>();
        // This check requires both write and read storage, while checkPermission adds only write.
        addIfMissing(missing, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        addIfMissing(missing, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (missing.isEmpty()) {
            return true;
        }
        fragment.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE_LOCATE);
        return false;
    }

    private List<String> missingPermissions(boolean withStorage) {
        List<String> missing = new ArrayList<>();
        addIfMissing(missing, Manifest.permission.ACCESS_COARSE_LOCATION);
        addIfMissing(missing, Manifest.permission.ACCESS_FINE_LOCATION);
        if (withStorage) {
            addIfMissing(missing, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return missing;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void addIfMissing(List<String> list, String permission) {
        // Always checks against the stored activity, whichever fragment later makes the request.
        if (mActivity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            list.add(permission);
        }
    }
}

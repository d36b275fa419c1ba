/*
 * Makes subclass activities ask at creation for camera and external-storage write permission, for
 * whichever permissions are still ungranted. If any is denied, a dialog offers to open the app's
 * settings page. On return from settings, the check and request run again for what is still
 * missing. Subclasses may change the permissions array, which is read at each request.
 */
package com.calnelia.dcw.fresh.scan;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 检查相机权限，需要Activity继承实现
 */

public abstract class CheckCameraPermissionActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Distinct request codes let the permission callback and onActivityResult tell their own
     * results apart.
     */
    private static final int PERMISSION_REQUEST_CODE = 0;
    private static final int SETTINGS_REQUEST_CODE = 1;
    protected String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Read only in onCreate, and set to false after a denial.
     */
    private boolean shouldRequestPermissions = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (shouldRequestPermissions) {
            requestPermissions(permissions);
        }
    }

    private void requestPermissions(String... permissions) {
        List<String> permissionList = filterUngrantedPermissions(permissions);
        // When the filter leaves nothing, no system request is made and no callback follows.
        if (permissionList != null && permissionList.size() > 0) {
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), PERMISSION_REQUEST_CODE);
        }
    }

    private List<String> filterUngrantedPermissions(String[] permissions) {
        List<String> ungrantedPermissions = new ArrayList<String>();
        for (String permission : permissions) {
            // A permission is requested again if it is not granted, or if the system says a
            // rationale should be shown for it.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED || ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                ungrantedPermissions.add(permission);
            }
        }
        return ungrantedPermissions;
    }

    /**
     * An empty results array counts as all granted, so no dialog is shown for it.
     */
    private boolean allGranted(int[] grantResults) {
        boolean allGranted = true;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        return allGranted;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // A single denied permission among the results is enough to show the dialog.
            if (!allGranted(grantResults)) {
                showPermissionDeniedDialog();
                shouldRequestPermissions = false;
            }
        }
    }

    private void showPermissionDeniedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.notifyTitle);
        builder.setMessage(R.string.notifyMsg);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openAppSettings();
            }
        });
        // Not cancelable, so the dialog is closed only through Cancel or Settings.
        builder.setCancelable(false);
        builder.show();
    }

    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI makes the settings screen open on this app's own details page.
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivityForResult(intent, SETTINGS_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from settings re-checks every permission, and asks only for those still
        // missing. If all are now granted, nothing further happens.
        if (requestCode == SETTINGS_REQUEST_CODE) {
            requestPermissions(permissions);
        }
    }
}

/*
 * A lazily created singleton that checks, requests and hands off Android runtime permissions.
 * requestWithCallback attaches a headless PermissionFragment to the activity. The fragment sends
 * the request in its first onStart and turns the system's answer into a permission-to-granted map
 * for onResult. It then calls onAgree or onCancel and removes itself. updatePermissionStatus and
 * openAppSettings work without the fragment.
 */
package com.minovik.module_compliance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.minovik.module_compliance.bean.SensitivePermissionBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述:敏感权限: 查询授予状态, 申请权限, 打开应用设置页
 */
public class SensitivePermissionHelper {

    private static final String FRAGMENT_TAG = "SensitivePermissionHelper";
    private static final int REQUEST_CODE = 0x5e;

    /**
     * Holder idiom: the JVM creates INSTANCE once, thread-safely, on the first getInstance call.
     */
    private static class InstanceHolder {
        private static final SensitivePermissionHelper INSTANCE = new SensitivePermissionHelper();
    }

    public static SensitivePermissionHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 按当前授予状态设置各项的 isOpen
     */
    public List<SensitivePermissionBean> updatePermissionStatus(Context context, List<SensitivePermissionBean> permissions) {
        for (SensitivePermissionBean bean : permissions) {
            // Overwrites isOpen on each bean in place and returns the same list.
            bean.isOpen = ContextCompat.checkSelfPermission(context, bean.permission) == PackageManager.PERMISSION_GRANTED;
        }
        return permissions;
    }

    /**
     * 打开本应用的系统设置页, 由用户在那里改动该权限
     */
    public void openAppSettings(Activity activity, String permission) {
        // Opens the system details page for this app's package, where the user toggles
        // permissions.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * 申请权限, 结果经 callback 返回 (activity 须为 FragmentActivity)
     */
    public void requestWithCallback(Activity activity, ActionCallback callback, String... permissions) {
        // The fields are set before the fragment is added so its onStart finds them; an activity
        // that is not a FragmentActivity throws ClassCastException.
        PermissionFragment fragment = new PermissionFragment();
        fragment.callback = callback;
        fragment.permissions = permissions;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /**
     * 无界面的 Fragment, 用来发起申请并收到 onRequestPermissionsResult
     */
    public static class PermissionFragment extends Fragment {
        ActionCallback callback;
        String[] permissions;

        @Override
        public void onStart() {
            super.onStart();
            if (permissions != null) {
                // Clearing the array stops later onStart calls, such as after the system dialog
                // closes, from asking again.
                requestPermissions(permissions, REQUEST_CODE);
                permissions = null;
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            Map<String, Boolean> result = new HashMap<>();
            // Starts false for an empty result, which the system returns when the request is
            // interrupted, so that case ends in onCancel; for example [GRANTED, DENIED] also gives
            // false and onCancel.
            boolean allGranted = grantResults.length > 0;
            for (int i = 0; i < permissions.length; i++) {
                boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                result.put(permissions[i], granted);
                allGranted &= granted;
            }
            // onResult always arrives before onAgree or onCancel.
            if (callback != null) {
                callback.onResult(result);
                if (allGranted) {
                    callback.onAgree();
                } else {
                    callback.onCancel();
                }
            }
            // Removing the fragment lets a later request add a new one under the same tag;
            // getFragmentManager is null once detached.
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}

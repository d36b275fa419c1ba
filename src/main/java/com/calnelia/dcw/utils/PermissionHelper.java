/*
 * Requests one or more runtime permissions through RxPermissions. Once the last requested name is
 * answered, it either reports success or reports an error and shows an explanation dialog. The
 * subscriber keeps two flags across emissions: whether any permission was refused and whether any
 * asked for a rationale. permissionTip picks its message from a permission_type key and shows it
 * through TDialogUtils when a FragmentManager is given, otherwise through ConfirmDialogHelper.
 * When shouldShowRequestTip is false, confirming opens the app's system settings page under
 * request code 1.
 */
package com.calnelia.dcw.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.dialog.ConfirmDialogHelper;
import com.calnelia.framework.callback.ComplianceCallback;
import com.calnelia.framework.utils.dialog.TDialogUtils;
import com.luck.picture.lib.permissions.Permission;
import com.luck.picture.lib.permissions.RxPermissions;

import java.util.concurrent.atomic.AtomicBoolean;

public class PermissionHelper {

    /**
     * @param manager                不为null时通过TDialogUtils提示，否则使用ConfirmDialogHelper提示
     * @param permission_type        权限类型
     * @param callBack               下一步操作
     * @param permissionsAnnotation  权限的请求，这是可以请求多个权限
     */
    public static void requesPermission(Activity activity, FragmentManager manager, String permission_type, CallBack callBack, String... permissionsAnnotation) {
        // Defaults isCancelable to false, which only affects the ConfirmDialogHelper branch.
        requesPermission(activity, manager, permission_type, callBack, false, permissionsAnnotation);
    }

    /**
     * @param manager                不为null时通过TDialogUtils提示，否则使用ConfirmDialogHelper提示
     * @param permission_type        权限类型
     * @param callBack               下一步操作
     * @param isCancelable           manager为null时，提示框是否可取消
     * @param permissionsAnnotation  权限的请求，这是可以请求多个权限
     */
    public static void requesPermission(Activity activity, FragmentManager manager, String permission_type, CallBack callBack, boolean isCancelable, String... permissionsAnnotation) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        // AtomicBoolean lets the lambda update these locals; allGranted only moves from true to
        // false and isShowRequestPermission only from false to true.
        AtomicBoolean allGranted = new AtomicBoolean(true);
        AtomicBoolean isShowRequestPermission = new AtomicBoolean(false);
        try {
            // requestEach emits one Permission per requested name. Both this call and the handler
            // catch exceptions and print them, so permissionTip's checked exception never reaches
            // the caller.
            rxPermissions.requestEach(permissionsAnnotation).subscribe(permission -> {
                try {

                    if (!permission.granted) allGranted.set(permission.granted);
                    if (permission.shouldShowRequestPermissionRationale)
                        isShowRequestPermission.set(permission.shouldShowRequestPermissionRationale);

                    // The decision waits for the emission whose name equals the last array entry.
                    // Example: request CAMERA then STORAGE; CAMERA is refused and STORAGE granted,
                    // so the else branch runs at STORAGE because allGranted is already false. A
                    // name repeated earlier in the array triggers this block at that earlier
                    // emission too.
                    if (permission.name.equals(permissionsAnnotation[permissionsAnnotation.length - 1])) {
                        if (permission.granted && allGranted.get()) {
                            //所有的权限请求都通过才调用后续。
                            if (callBack != null) {
                                callBack.onSuccess(true);
                            }
                        } else {
                            // Both branches call onError("") and permissionTip and differ only in
                            // order. The tip receives the last permission's own rationale flag,
                            // not the accumulated one, so it offers the settings page whenever
                            // that flag is false.
                            if (!permission.shouldShowRequestPermissionRationale && !isShowRequestPermission.get()) {
                                if (callBack != null) callBack.onError("");
                                permissionTip(activity, manager, permission_type, permission.shouldShowRequestPermissionRationale, isCancelable, permissionsAnnotation);
                            } else {
                                permissionTip(activity, manager, permission_type, permission.shouldShowRequestPermissionRationale, isCancelable, permissionsAnnotation);
                                if (callBack != null) callBack.onError("");
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keys accepted as permission_type; permissionTip maps each to a string resource, and any
     * other non-empty value leaves the tip empty.
     */
    public static final String permission_type_location = "permission_type_location";
    public static final String permission_type_image = "permission_type_image";
    public static final String permission_type_live = "permission_type_live";
    public static final String permission_type_update = "permission_type_update";
    public static final String permission_type_vidio = "permission_type_vidio";
    public static final String permission_write_external_storage = "permission_write_external_storage";
    public static final String permission_type_scan = "permission_type_scan";
    public static final String permission_type_music = "permission_type_music";

    /**
     * 权限的说明
     *
     * @param manager                    不为null时通过TDialogUtils提示，否则使用ConfirmDialogHelper提示
     * @param permissionType             权限请求的类型
     * @param shouldShowRequestTip       为false时，确认后跳转到应用设置页去开启权限
     * @param dialogIsCancelable         dialog是否可取消
     * @param permissionsAnnotation      申请的权限
     */
    public static void permissionTip(Activity activity, FragmentManager manager, String permissionType, boolean shouldShowRequestTip, boolean dialogIsCancelable, String... permissionsAnnotation) throws Exception {
        // An empty type shows nothing and returns at once.
        if (TextUtils.isEmpty(permissionType)) return;
        String permissionTip = "";
        switch (permissionType) {
            case permission_type_location:
                permissionTip = activity.getString(R.string.permission_type_location);
                break;
            case permission_type_live:
                permissionTip = activity.getString(R.string.permission_type_live);
                break;
            case permission_type_image:
                permissionTip = activity.getString(R.string.permission_type_image);
                break;
            case permission_type_vidio:
                permissionTip = activity.getString(R.string.permission_type_vidio);
                break;
            case permission_type_update:
                permissionTip = activity.getString(R.string.permission_type_update);
                break;
            case permission_write_external_storage:
                permissionTip = activity.getString(R.string.permission_write_external_storage);
                break;
            case permission_type_scan:
                permissionTip = activity.getString(R.string.permission_type_scan);
                break;
            case permission_type_music:
                permissionTip = activity.getString(R.string.permission_type_scan);
                break;
        }

        if (manager != null) {

            String finalPermissionTip = permissionTip;
            // An unmapped type gives an empty tip, so this branch shows no dialog.
            if (TextUtils.isEmpty(finalPermissionTip)) return;
            // The button reads "知道了" when a rationale may be shown and "去开启权限" otherwise; only the
            // latter acts on confirm.
            TDialogUtils.showConfirmOrCancelDialog(activity, manager, "提示", permissionTip, shouldShowRequestTip ? "知道了" : "去开启权限", true, new ComplianceCallback() {
                @Override
                public void onConfirm() {
                    if (!shouldShowRequestTip) {
                        // Opens this app's detail page in system settings; the result comes back
                        // to the activity's onActivityResult with SETTING_REQUESTCODE.
                        Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        localIntent.setData(Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivityForResult(localIntent, SETTING_REQUESTCODE);
                    }
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onDismiss() {

                }
            });

        } else {

            // This branch has no empty-tip check, so an unmapped type still opens a dialog.
            // Touching outside never dismisses it, and back-press dismissal follows
            // dialogIsCancelable.
            ConfirmDialogHelper confirmDialogHelper = new ConfirmDialogHelper(activity);
            confirmDialogHelper.showHidingClose("提示", permissionTip, shouldShowRequestTip ? "知道了" : "去开启权限", "取消", shouldShowRequestTip);
            confirmDialogHelper.setCancelable(dialogIsCancelable);
            confirmDialogHelper.setCancelableOnTouchOutside(false);
            confirmDialogHelper.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {
                @Override
                public void onConfirmClick() {

                    if (!shouldShowRequestTip) {
                        Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        localIntent.setData(Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivityForResult(localIntent, SETTING_REQUESTCODE);
                    }
                    // The dialog is dismissed on confirm whichever label was shown, after settings
                    // is launched when that applies.
                    confirmDialogHelper.dismiss();
                }

                @Override
                public void onCloseClick() {
                    confirmDialogHelper.dismiss();
                }


            });
        }
    }


    /**
     * Request code tied to the settings-page launch; a caller that wants to react matches 1 in
     * onActivityResult.
     */
    private static final int SETTING_REQUESTCODE = 1;


}

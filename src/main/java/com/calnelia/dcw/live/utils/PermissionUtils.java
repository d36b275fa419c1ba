/*
 * Static checks for the overlay-window permission, plus the same settings prompt used by
 * LiveSmallWindowUtils. On API 23+ the checks ask canDrawOverlays; below that they query
 * AppOpsManager through reflection. hasPermissionOnActivityResult is the variant used after
 * returning from settings, and on API 26 only it tests the permission by adding and removing a
 * zero-size overlay view. isHaveSystemWindowPermission reports the decision without side effects,
 * and showPermissionDialog shows the prompt and routes to the right settings screen.
 */
package com.calnelia.dcw.live.utils;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.WindowManager;

import com.calnelia.dcw.utils.JumpUtils;
import com.calnelia.dcw.widget.dialog.ConfirmDialogHelper;

import java.lang.reflect.Method;
import java.security.InvalidParameterException;

/**
 * Description: 权限判断类
 */

public class PermissionUtils {

    /**
     * 是否有悬浮窗权限
     *
     * @param context
     * @return
     */
    public static boolean hasPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0+
            return Settings.canDrawOverlays(context);
        } else {
            return hasPermissionBelowMarshmallow(context);
        }
    }


    /**
     * 是否有悬浮窗权限
     *
     * @param context
     * @return
     */
    public static boolean hasPermissionOnActivityResult(Context context) {

        // On API 26 only, the permission is tested with a real overlay window instead of
        // canDrawOverlays; other versions behave as hasPermission does.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {//8.0新特性
            return hasPermissionForO(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0+
            return Settings.canDrawOverlays(context);
        } else {
            return hasPermissionBelowMarshmallow(context);
        }
    }

    /**
     * 4.4-5.1
     *
     * @param context
     * @return
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    static boolean hasPermissionBelowMarshmallow(Context context) {
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // checkOp is hidden from the public API, so it is looked up by reflection; any lookup
            // or invoke failure is reported as no permission.
            Method dispatchMethod = AppOpsManager.class.getMethod("checkOp", new Class[]{int.class, int.class, String.class});
            //AppOpsManager.OP_SYSTEM_ALERT_WINDOW = 24
            int mode = (int) dispatchMethod.invoke(manager, new Object[]{24, Binder.getCallingUid(), context.getApplicationContext().getPackageName()});

            // Only MODE_ALLOWED counts; ignored, errored or default modes return false.
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 8.0以上权限判断
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private static boolean hasPermissionForO(Context context) {
        // A trial overlay: if the system accepts the window the permission is present, and any
        // exception means false. Zero size, transparent, not focusable and not touchable, so
        // nothing is seen and no input is blocked.
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager == null) {
                return false;
            }
            View view = new View(context);
            WindowManager.LayoutParams params;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0新特性
                params = new WindowManager.LayoutParams(0, 0,
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSPARENT);

            } else {
                params = new WindowManager.LayoutParams(0, 0,
                        WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSPARENT);


            }
            view.setLayoutParams(params);
            windowManager.addView(view, params);
            // Removed at once, so the trial window never stays on screen.
            windowManager.removeView(view);
            return true;
        } catch (Exception e) {

            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same decision as LiveSmallWindowUtils.isHavePermission: canDrawOverlays on API 23+,
     * hasPermission on MIUI below that, and true on other older devices. It throws if activity is
     * null.
     */
    public static boolean isHaveSystemWindowPermission(Activity activity, final String buyMainId, int requestCode) {
        if (activity == null) {
            throw new InvalidParameterException("context不能为空！");
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0+
            if (!Settings.canDrawOverlays(activity)) {
                return false;
            } else {
                return true;
            }
        } else if (MIUI.rom()) {//小米
            if (PermissionUtils.hasPermission(activity)) {
                return true;
            } else {
                return false;
            }
        } else {
            //6.0 至5.0 权限默认开启
            return true;
        }

    }


    /**
     * Cancel opens the detail page without the overlay. Confirm opens MIUI's own request or the
     * overlay settings screen, with the package URI left off on Flyme. The result goes to the
     * activity under requestCode, where hasPermissionOnActivityResult can check it.
     */
    public static void showPermissionDialog(final Activity context, final boolean isMIUI, final String buyMainId, final int requestCode) {

        ConfirmDialogHelper dialogHelper = new ConfirmDialogHelper(context);
        final ConfirmDialogHelper finalDialogHelper = dialogHelper;
        dialogHelper.show("直播小窗需要在应用设置中开启悬浮窗权限,是否前往开启权限？", null, "确认", "取消");
        dialogHelper.setCancelableOnTouchOutside(false);
        dialogHelper.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {


            @Override
            public void onCloseClick() {
                finalDialogHelper.dismiss();
                JumpUtils.jumpDetailByLive(buyMainId);
            }

            @Override
            public void onConfirmClick() {
                finalDialogHelper.dismiss();
                if (isMIUI) {

                    MIUI.req(context, requestCode);
                } else {
                    if (!MeiZu.isMeizuFlymeOS()) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
                        context.startActivityForResult(intent, requestCode);

                    } else {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                        context.startActivityForResult(intent, requestCode);
                    }
                }

            }
        });

    }

}

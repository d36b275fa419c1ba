/*
 * Gates third-party platform use and sharing behind user consent, reading a privacy flag and a map
 * of consented platform keys from Hawk storage and showing ComplianceDialog prompts when a
 * platform has no consent yet. Single keys go through requestPlatform and groups through
 * requestThreePlatforms, with each outcome reported through ConfirmCallback. The two share entry
 * points first pass the Umeng check, then sort the requested share media into registered and
 * unregistered platforms. Only loadPlatformMap writes the static platformMap cache, and
 * hasPlatformKey and the share filters read it without reloading, so they depend on an earlier
 * load such as the one inside isPlatformRegistered.
 */
package com.minovik.module_compliance;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;

import com.minovik.module_compliance.bean.ComplianceChooseBean;
import com.minovik.module_compliance.bean.SensitivePermissionBean;
import com.minovik.module_compliance.dialog.ComplianceDialog;
import com.minovik.module_compliance.dialog.LinkSpannableString;
import com.calnelia.framework.utils.SysUtils;
import com.orhanobut.hawk.Hawk;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Singleton whose state lives on the one instance from getInstance, except platformMap, which is
 * static and shared by the static and instance methods alike.
 */
public class ComplianceHelper {

    /**
     * Cache of the map stored under "COMPLIANCE_PLATFORM"; it stays null until a load finds that
     * key, and only its keys are consulted here.
     */
    private static Map<String, String>  platformMap;

    /**
     * The next four lists are reused by their getters, which clear and refill the same object on
     * every call instead of allocating a new one.
     */
    private List<String>                defaultShareKeys = null;

    private List<String>                shortShareKeys   = null;

    private List<String>                singleKeyList    = null;

    private List<SHARE_MEDIA>           singleMediaList  = null;

    /**
     * Snapshot copies written by saveState or saveShareState and reset by clearState; being fields
     * of the singleton, a later request overwrites the snapshot of an earlier one still waiting on
     * a dialog.
     */
    private List<String>                savedPlatformKeys;
    private List<String>                savedPermissionKeys;
    private List<Integer>               savedCodes;
    private List<String>                savedLabels;
    private List<SHARE_MEDIA>           savedShareMedia;
    private List<String>                savedShareKeys;

    private ComplianceHelper() {

    }

    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and JVM
     * class initialization makes that creation happen once even across threads.
     */
    private static class SingletonHolder {

        private static ComplianceHelper instance = new ComplianceHelper();
    }

    public static ComplianceHelper getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Delegates to PlatformRegistry and does not refresh platformMap itself.
     */
    public void savePlatform(@NonNull String platformKey) {
        PlatformRegistry.registerPlatform(platformKey);
    }

    public void removePlatform(@NonNull String platformKey) {
        PlatformRegistry.unregisterPlatform(platformKey);
    }

    // ========== 隐私协议相关 ==========

    public void setPrivacyAgreed(boolean agreed) {
        // Stored by PlatformRegistry; isPrivacyAgreed reads the result back from the
        // "COMPLIANCE_PRIVACY" Hawk key.
        PlatformRegistry.setPrivacyAgreed(agreed);
    }

    /**
     * Static so it can be checked without the instance; when nothing has been stored under the key
     * the answer is false.
     */
    public static boolean isPrivacyAgreed() {
        if (Hawk.contains("COMPLIANCE_PRIVACY"))
            return Hawk.get("COMPLIANCE_PRIVACY");
        return false;
    }

    /**
     * 未同意隐私协议时弹出隐私协议声明书
     *
     */
    public boolean requestPrivacyConsent(Activity context, FragmentManager manager) {

        // The dialog gets a null callback, so the caller is not told when the user answers and
        // must call this again later to get true.
        if (!ComplianceHelper.isPrivacyAgreed()) {

            ComplianceDialog.getInstance().showPlatformListDialog(context, manager, null);

            return false;
        }

        return true;
    }

    // ========== 平台注册相关 ==========

    public static Map loadPlatformMap() {
        // The cache is overwritten only when the key exists; otherwise the previous value, null at
        // first, is returned unchanged.
        if (Hawk.contains("COMPLIANCE_PLATFORM"))
            platformMap = Hawk.get("COMPLIANCE_PLATFORM");
        return platformMap;
    }

    /**
     * Both share entry points use this as a gate before looking at the share platforms themselves.
     */
    public boolean requestUmengPlatform(Context context, ConfirmCallback callback) {
        return requestPlatform(context, "PLATFORM_UMENG", callback);
    }

    /**
     * Reads the cache as it stands, without reloading; a null cache counts as not registered.
     */
    public boolean hasPlatformKey(@NonNull String key) {
        return platformMap != null && platformMap.containsKey(key);
    }

    public boolean requestQqPlatform(Context context, ConfirmCallback callback) {
        return requestPlatform(context, "PLATFORM_QQ", callback);
    }

    public boolean requestWeixinPlatform(Context context, ConfirmCallback callback) {
        return requestPlatform(context, "PLATFORM_WEIXIN", callback);
    }

    public boolean requestSinaPlatform(Context context, ConfirmCallback callback) {
        return requestPlatform(context, "PLATFORM_SINA", callback);
    }

    public boolean requestGaudeMapPlatform(Context context, ConfirmCallback callback) {
        return requestPlatform(context, "PLATFORM_GAUDE_MAP", callback);
    }

    public boolean requestHuanXinPlatform(Context context, ConfirmCallback callback) {
        return requestPlatform(context, "PLATFORM_HUAN_XIN", callback);
    }

    public boolean requestTencentLivePlatform(Context context, ConfirmCallback callback) {
        return requestPlatform(context, "PLATFORM_TENCENT_LIVE", callback);
    }

    public boolean requestJpushPlatform(Context context, ConfirmCallback callback) {
        return requestPlatform(context, "PLATFORM_JPUSH", callback);
    }

    /**
     * A true result means the callback has already run synchronously; false means a dialog is
     * showing and the answer arrives later through the callback.
     */
    private boolean requestPlatform(Context context, String platformKey, ConfirmCallback callback) {

        // isPlatformRegistered reloads platformMap, so this check also refreshes the cache that
        // hasPlatformKey reads afterwards.
        if (isPlatformRegistered(platformKey)) {

            Log.e("compliance", "isRegisterPlatForm");
            if (callback != null)
                callback.onConfirm();
            return true;
        }

        // Builds the dialog's tip text with a link to ComplianceConstants.policyUrl, drawn in the
        // given colour on the privacy click string.
        LinkSpannableString linkString = new LinkSpannableString(context, context.getResources().getString(R.string.tip_request_single_platform), ComplianceConstants.policyUrl, "#857BFF", context.getString(R.string.privacy_click_string), false);

        ComplianceDialog.getInstance().showSinglePlatformDialog(context, linkString, getPlatformName(platformKey), getPlatformUsageDesc(context, platformKey), "同意", "取消", false, false, new ComplianceDialog.DialogCallback() {
            @Override
            public void onConfirm2() {

                Log.e("compliance", "clickPositive");

                // Consent is recorded only on this positive path; cancelling leaves the key
                // unregistered, so the next request for it prompts again.
                savePlatform(platformKey);

                if (callback != null) {

                    callback.onConfirm();
                }
            }

            @Override
            public void onCancel2() {
                if (callback != null)
                    callback.onCancel();
            }
        });

        return false;
    }

    /**
     * Shows the same dialog with empty name and description and the last flag set, and saves no
     * key itself, so callers needing to know what was accepted recheck registration afterwards.
     */
    public void requestThreePlatforms(Context context, ConfirmCallback callback) {

        LinkSpannableString linkString = new LinkSpannableString(context, context.getResources().getString(R.string.tip_request_Three_platform), ComplianceConstants.policyUrl, "#857BFF", context.getString(R.string.privacy_click_string), false);

        ComplianceDialog.getInstance().showSinglePlatformDialog(context, linkString, "", "", "同意", "取消", false, true, new ComplianceDialog.DialogCallback() {
            @Override
            public void onConfirm2() {
                if (callback != null)
                    callback.onConfirm();
            }

            @Override
            public void onCancel2() {
                if (callback != null)
                    callback.onCancel();
            }
        });
    }

    /**
     * Maps a platform key to its usage text resource; for example "PLATFORM_QQ" resolves
     * R.string.platform_qq_usedesc, and an empty or null key returns "" without touching
     * resources.
     */
    public String getPlatformUsageDesc(Context context, String key) {

        if (TextUtils.isEmpty(key))
            return "";

        int stringResId = 0;
        switch (key) {
            case "PLATFORM_UMENG":
                stringResId = R.string.platform_umeng_usedesc;
                break;
            case "PLATFORM_QQ":
                stringResId = R.string.platform_qq_usedesc;
                break;
            case "PLATFORM_WEIXIN":
                stringResId = R.string.platform_weixin_usedesc;
                break;
            case "PLATFORM_SINA":
                stringResId = R.string.platform_sina_usedesc;
                break;
            case "PLATFORM_HUAN_XIN":
                stringResId = R.string.platform_huanxin_usedesc;
                break;
            case "PLATFORM_TENCENT_LIVE":
                stringResId = R.string.platform_tencentlive_usedesc;
                break;
            case "PLATFORM_JPUSH":
                stringResId = R.string.platform_jpush_usedesc;
                break;
            case "PLATFORM_BUGLY":
                stringResId = R.string.platform_bugly_usedesc;
                break;
            case "PLATFORM_GAUDE_MAP":
                stringResId = R.string.platform_bugly_gaude_map;
                break;
            default:
                break;
        }

        return context.getResources().getString(stringResId);
    }

    /**
     * Same shape as getPlatformUsageDesc for eight Android permission names; an empty or null key
     * returns "".
     */
    public String getPermissionUsageDesc(Context context, String permissionKey) {

        if (TextUtils.isEmpty(permissionKey))
            return "";

        int stringResId = 0;

        switch (permissionKey) {

            case "android.permission.WRITE_EXTERNAL_STORAGE":
                stringResId = R.string.permission_storage;
                break;
            case "android.permission.ACCESS_COARSE_LOCATION":
                stringResId = R.string.permission_location;
                break;
            case "android.permission.CAMERA":
                stringResId = R.string.permission_camera;
                break;
            case "android.permission.RECORD_AUDIO":
                stringResId = R.string.permission_audio;
                break;
            case "android.permission.READ_CONTACTS":
                stringResId = R.string.permission_contacts;
                break;
            case "android.permission.READ_PHONE_STATE":
                stringResId = R.string.permission_phone;
                break;
            case "android.permission.REQUEST_INSTALL_PACKAGES":
                stringResId = R.string.permission_install;
                break;
            case "android.permission.SYSTEM_ALERT_WINDOW":
                stringResId = R.string.permission_window;
                break;
            default:
                break;
        }

        return context.getResources().getString(stringResId);
    }

    /**
     * Returns a Chinese display name for the nine known platform keys, and "" for empty, null or
     * unknown keys.
     */
    public String getPlatformName(String platformKey) {

        if (TextUtils.isEmpty(platformKey))
            return "";

        String result = "";

        switch (platformKey) {

            case "PLATFORM_UMENG":
                result = "友盟";
                break;

            case "PLATFORM_QQ":
                result = "腾讯QQ";
                break;

            case "PLATFORM_WEIXIN":
                result = "微信";
                break;

            case "PLATFORM_SINA":
                result = "新浪";
                break;

            case "PLATFORM_GAUDE_MAP":
                result = "高德地图";
                break;

            case "PLATFORM_HUAN_XIN":
                result = "环信";
                break;

            case "PLATFORM_TENCENT_LIVE":
                result = "腾讯直播";
                break;

            case "PLATFORM_JPUSH":
                result = "极光推送";
                break;

            case "PLATFORM_BUGLY":
                result = "腾讯Bugly";
                break;

            default:
                break;
        }

        return result;
    }

    /**
     * Returns the Chinese permission text shown to the user; empty, null or unknown keys give "".
     */
    public String getPermissionDescription(String permissionKey){

        if (TextUtils.isEmpty(permissionKey))
            return "";

        String result = "";

        switch (permissionKey) {

            case "android.permission.WRITE_EXTERNAL_STORAGE":
                result = "允许示例应用访问存储权限";
                break;

            case "android.permission.ACCESS_COARSE_LOCATION":
                result = "允许示例应用访问位置信息权限";
                break;

            case "android.permission.CAMERA":
                result = "允许示例应用访问相机权限";
                break;

            case "android.permission.RECORD_AUDIO":
                result = "允许示例应用访问麦克风权限";
                break;

            case "android.permission.READ_CONTACTS":
                result = "允许示例应用访问通讯录权限";
                break;

            case "android.permission.READ_PHONE_STATE":
                result = "允许示例应用访问电话权限";
                break;

            case "android.permission.REQUEST_INSTALL_PACKAGES":
                result = "允许示例应用访问应用内安装其他应用权限";
                break;

            case "android.permission.SYSTEM_ALERT_WINDOW":
                result = "允许示例应用访问系统弹窗权限";
                break;

            default:
                break;
        }

        return result;
    }

    /**
     * 获取未注册平台
     */
    public List<String> getUnregisteredPlatforms() {

        // Considers only the three share platforms and reads the cache without reloading; with a
        // null cache the list is empty. Example: a map holding only PLATFORM_QQ gives
        // [PLATFORM_WEIXIN, PLATFORM_SINA].
        List<String> result = new ArrayList<>();

        if (platformMap != null) {
            if (!platformMap.containsKey("PLATFORM_QQ"))
                result.add("PLATFORM_QQ");
            if (!platformMap.containsKey("PLATFORM_WEIXIN"))
                result.add("PLATFORM_WEIXIN");
            if (!platformMap.containsKey("PLATFORM_SINA"))
                result.add("PLATFORM_SINA");
        }

        return result;
    }

    /**
     * Reloads the cache on each call, so this is the freshest check here; an empty key is always
     * reported as not registered.
     */
    public boolean isPlatformRegistered(@NonNull String key) {

        loadPlatformMap();

        if (platformMap == null || TextUtils.isEmpty(key))
            return false;

        return platformMap.containsKey(key);
    }

    // ========== 获取各种类型的选择列表 ==========

    public ArrayList<ComplianceChooseBean> getPlatformChoices(Context context) {
        // Nine choices in a fixed order, each bean built from the context and one platform key.
        ArrayList<ComplianceChooseBean> platformList = new ArrayList<>();

        platformList.add(new ComplianceChooseBean(context, "PLATFORM_UMENG"));
        platformList.add(new ComplianceChooseBean(context, "PLATFORM_QQ"));
        platformList.add(new ComplianceChooseBean(context, "PLATFORM_WEIXIN"));
        platformList.add(new ComplianceChooseBean(context, "PLATFORM_SINA"));
        platformList.add(new ComplianceChooseBean(context, "PLATFORM_HUAN_XIN"));
        platformList.add(new ComplianceChooseBean(context, "PLATFORM_TENCENT_LIVE"));
        platformList.add(new ComplianceChooseBean(context, "PLATFORM_JPUSH"));
        platformList.add(new ComplianceChooseBean(context, "PLATFORM_BUGLY"));
        platformList.add(new ComplianceChooseBean(context, "PLATFORM_GAUDE_MAP"));

        return platformList;
    }

    /**
     * Six choices; READ_PHONE_STATE and REQUEST_INSTALL_PACKAGES have descriptions above but are
     * not offered here.
     */
    public ArrayList<SensitivePermissionBean> getPermissionChoices(Context context) {
        ArrayList<SensitivePermissionBean> permissionList = new ArrayList<>();

        permissionList.add(new SensitivePermissionBean(context, "android.permission.WRITE_EXTERNAL_STORAGE"));
        permissionList.add(new SensitivePermissionBean(context, "android.permission.ACCESS_COARSE_LOCATION"));
        permissionList.add(new SensitivePermissionBean(context, "android.permission.CAMERA"));
        permissionList.add(new SensitivePermissionBean(context, "android.permission.RECORD_AUDIO"));
        permissionList.add(new SensitivePermissionBean(context, "android.permission.READ_CONTACTS"));
        permissionList.add(new SensitivePermissionBean(context, "android.permission.SYSTEM_ALERT_WINDOW"));

        return permissionList;
    }

    /**
     * Replays savePlatform for every key already in the stored map; it adds no new keys and does
     * nothing without privacy consent or when the map is absent or empty.
     */
    public void acceptAllPlatforms() {

        if (!isPrivacyAgreed())
            return;

        loadPlatformMap();

        if (platformMap != null && platformMap.size() > 0) {
            for (String key : platformMap.keySet()) {
                Log.e("ComplianceHelper", "key=" + key);
                savePlatform(key);
            }
        }
    }

    // 分享平台
    public void requestShareMedia(Context context, @NonNull SHARE_MEDIA media, ConfirmCallback callback) {

        // Stays empty for any medium other than WeChat, QQ or Sina.
        String key = "";

        if (media.equals(SHARE_MEDIA.WEIXIN) || media.equals(SHARE_MEDIA.WEIXIN_CIRCLE) || media.equals(SHARE_MEDIA.WEIXIN_FAVORITE)) {
            key = "PLATFORM_WEIXIN";

            // Returns without calling the callback when the client app is missing, so the caller
            // gets no answer either way.
            if (!SysUtils.isWeixinAvilible(context)) {
                return;
            }
        } else if (media.equals(SHARE_MEDIA.QQ) || media.equals(SHARE_MEDIA.QZONE)) {
            key = "PLATFORM_QQ";

            if (!SysUtils.isQQClientAvailable(context)) {
                return;
            }
        } else if (media.equals(SHARE_MEDIA.SINA)) {
            // Sina has no client check, unlike WeChat and QQ.
            key = "PLATFORM_SINA";
        }

        // An empty key counts as unregistered, so media outside the three platforms also reach the
        // combined dialog below.
        if (!isPlatformRegistered(key)) {

            String finalKey = key;

            // The combined dialog is used even for one platform; because it saves no key, the
            // callback below decides by rechecking registration.
            requestThreePlatforms(context, new ConfirmCallback() {
                @Override
                public void onConfirm() {

                    // Confirming the dialog alone is not enough: the callback gets onConfirm only
                    // if the key is now found in the reloaded map, otherwise onCancel.
                    if (isPlatformRegistered(finalKey)) {
                        callback.onConfirm();
                    } else {
                        callback.onCancel();
                    }
                }

                @Override
                public void onCancel() {
                    callback.onCancel();
                }
            });

        } else {
            // callback is used here and above without a null check, so callers must pass one.
            callback.onConfirm();
        }
    }

    /**
     * 检测平台列表，如果都没有注册，弹出平台授权弹窗，选择注册
     */
    public void requestShareMediaBatch(Context context, SHARE_MEDIA[] shares, List<String> keys, ConfirmCallback callback) {

        // If Umeng is already registered, everything below runs synchronously before this method
        // returns; declining Umeng cancels the whole request.
        requestUmengPlatform(context, new ConfirmCallback() {
            @Override
            public void onConfirm() {

                List<String> platform;

                // 收集没有注册的平台列表
                platform = collectUnregisteredPlatforms(shares, keys);

                // A null list means the unregistered count did not match keys, and the request
                // proceeds without a dialog. A list of two or three opens the combined dialog and a list
                // of one opens the single-platform dialog.
                if (platform != null) {

                    // An empty list, which happens when keys is empty and every medium is
                    // registered, matches neither branch, so the callback is never called.
                    if (platform.size() > 1) {

                        requestThreePlatforms(context, new ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                if (callback != null)
                                    callback.onConfirm();
                            }

                            @Override
                            public void onCancel() {
                                if (callback != null)
                                    callback.onCancel();
                            }
                        });

                    } else if (platform.size() == 1) {

                        // requestPlatform saves the key on confirmation, unlike the combined
                        // dialog above.
                        requestPlatform(context, platform.get(0), new ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                if (callback != null)
                                    callback.onConfirm();
                            }

                            @Override
                            public void onCancel() {
                                if (callback != null)
                                    callback.onCancel();
                            }
                        });
                    }

                } else {
                    // 直接调用
                    if (callback != null)
                        callback.onConfirm();
                }
            }

            @Override
            public void onCancel() {
                if (callback != null)
                    callback.onCancel();
            }
        });
    }


    // 保存状态
    private void saveState(List<String> platformKeys, List<String> permissionKeys, List<Integer> codes, List<String> labels, List<SHARE_MEDIA> shareMedia, List<String> shareKeys) {

        // Clearing first means any list passed as null leaves its snapshot null rather than stale
        // from an earlier call.
        clearState();

        if (platformKeys != null) {
            savedPlatformKeys = new ArrayList<>();
            savedPlatformKeys.addAll(platformKeys);
        }

        if (permissionKeys != null) {
            savedPermissionKeys = new ArrayList<>();
            savedPermissionKeys.addAll(permissionKeys);
        }

        if (codes != null) {
            savedCodes = new ArrayList<>();
            savedCodes.addAll(codes);
        }

        if (labels != null) {
            savedLabels = new ArrayList<>();
            savedLabels.addAll(labels);
        }

        if (shareMedia != null) {
            savedShareMedia = new ArrayList<>();
            savedShareMedia.addAll(shareMedia);
        }

        if (shareKeys != null) {
            savedShareKeys = new ArrayList<>();
            savedShareKeys.addAll(shareKeys);
        }
    }

    // 恢复状态
    private void restoreState(List<String> platformKeys, List<String> permissionKeys, List<Integer> codes, List<String> labels,
                              List<SHARE_MEDIA> shareMedia, List<String> shareKeys) {
        // Each caller list keeps its identity and gets the snapshot's contents, and only when both
        // the list and its snapshot exist.
        if (platformKeys != null && savedPlatformKeys != null) {
            platformKeys.clear();
            platformKeys.addAll(savedPlatformKeys);
        }

        if (permissionKeys != null && savedPermissionKeys != null) {
            permissionKeys.clear();
            permissionKeys.addAll(savedPermissionKeys);
        }

        if (codes != null && savedCodes != null) {
            codes.clear();
            codes.addAll(savedCodes);
        }

        if (labels != null && savedLabels != null) {
            labels.clear();
            labels.addAll(savedLabels);
        }

        if (shareMedia != null && savedShareMedia != null) {
            shareMedia.clear();
            shareMedia.addAll(savedShareMedia);
        }

        if (shareKeys != null && savedShareKeys != null) {
            shareKeys.clear();
            shareKeys.addAll(savedShareKeys);
        }
    }

    // 清空状态
    private void clearState() {
        // Resets every snapshot field, including those saveShareState never fills.
        savedPlatformKeys = null;
        savedPermissionKeys = null;
        savedCodes = null;
        savedLabels = null;
        savedShareMedia = null;
        savedShareKeys = null;
    }

    // 创建平台列表
    private List<String> collectUnregisteredPlatforms(SHARE_MEDIA[] shares, List<String> keys) {
        // Maps each medium to its platform key, skipping null entries and adding each unregistered
        // key once; shares must be non-null. Example: [WEIXIN, WEIXIN_CIRCLE, QQ] with only WeChat
        // registered gives [PLATFORM_QQ].
        List<String> unregisteredPlatform = new ArrayList<>();

        for (int i = 0; i < shares.length; i++) {

            if (shares[i] == null)
                continue;

            switch (shares[i]) {

                case WEIXIN:
                case WEIXIN_CIRCLE:
                case WEIXIN_FAVORITE:
                    // hasPlatformKey reads the cache refreshed by the Umeng check's
                    // isPlatformRegistered call just before this runs.
                    if (!hasPlatformKey("PLATFORM_WEIXIN") && !unregisteredPlatform.contains("PLATFORM_WEIXIN"))
                        unregisteredPlatform.add("PLATFORM_WEIXIN");
                    break;

                case QQ:
                case QZONE:
                    if (!hasPlatformKey("PLATFORM_QQ") && !unregisteredPlatform.contains("PLATFORM_QQ"))
                        unregisteredPlatform.add("PLATFORM_QQ");
                    break;

                case SINA:
                    if (!hasPlatformKey("PLATFORM_SINA") && !unregisteredPlatform.contains("PLATFORM_SINA"))
                        unregisteredPlatform.add("PLATFORM_SINA");
                    break;

                default:
                    break;
            }
        }

        // The list is returned only when its size equals keys.size(); with the example above, keys
        // of size 1 return [PLATFORM_QQ] and keys of size 3 return null.
        if (keys != null && keys.size() == unregisteredPlatform.size())
            return unregisteredPlatform;

        return null;
    }

    // 判断平台列表是否都注册过了，并整理传入的平台列表
    public void requestShareAuthorization(Activity activity, List<String> shareKeys, ConfirmCallback callback, List<SHARE_MEDIA> shareMedia) {

        // Same Umeng gate as requestShareMediaBatch; declining it cancels the request without
        // touching the caller's lists.
        requestUmengPlatform(activity, new ConfirmCallback() {
            @Override
            public void onConfirm() {

                // The snapshot lets the first filter run on copies, so the caller's lists stay
                // untouched until a dialog is confirmed or the snapshot is restored.
                saveShareState(shareMedia, shareKeys);

                List<String> platform;

                // 收集没有注册的平台列表
                platform = filterRegisteredPlatforms(savedShareKeys, savedShareMedia);

                // The filter returns null whenever it removed a key, so a non-null list here means
                // none of the requested keys matched a registered medium. Example: keys [WEIXIN,
                // QQ, SINA], none registered, returns all three and opens the combined dialog.
                if (platform != null) {

                    if (platform.size() > 1) {

                        requestThreePlatforms(activity, new ConfirmCallback() {
                            @Override
                            public void onConfirm() {

                                if (callback != null) {

                                    // Reloads so consents given in the dialog are seen, then
                                    // filters the caller's own lists in place before confirming.
                                    loadPlatformMap();

                                    filterRegisteredPlatforms(shareKeys, shareMedia);

                                    // 回调
                                    callback.onConfirm();
                                }
                            }

                            @Override
                            public void onCancel() {
                                if (callback != null)
                                    callback.onCancel();
                            }
                        });

                    } else if (platform.size() == 1) {

                        // Single remaining key: requestPlatform saves it on confirmation, and the
                        // reload below then drops it from the caller's keys.
                        requestPlatform(activity, platform.get(0), new ConfirmCallback() {
                            @Override
                            public void onConfirm() {

                                if (callback != null) {

                                    loadPlatformMap();

                                    filterRegisteredPlatforms(shareKeys, shareMedia);

                                    // 回调
                                    callback.onConfirm();
                                }
                            }

                            @Override
                            public void onCancel() {
                                if (callback != null)
                                    callback.onCancel();
                            }
                        });
                    }

                } else {
                    // 直接调用
                    if (callback != null) {

                        // Copies the snapshot contents back into the caller's lists; since only
                        // the copies were filtered, the caller sees the lists it passed in.
                        restoreShareState(shareMedia, shareKeys);
                        callback.onConfirm();
                    }
                }
            }

            @Override
            public void onCancel() {
                if (callback != null)
                    callback.onCancel();
            }
        });

    }

    // 保存分享状态
    private void saveShareState(List<SHARE_MEDIA> shareMedia, List<String> shareKeys) {
        // Clears all six snapshots, then copies only the two share lists; a null argument leaves
        // its snapshot null.
        clearState();

        if (shareMedia != null) {
            savedShareMedia = new ArrayList<>();
            savedShareMedia.addAll(shareMedia);
        }

        if (shareKeys != null) {
            savedShareKeys = new ArrayList<>();
            savedShareKeys.addAll(shareKeys);
        }
    }

    // 恢复分享状态
    private void restoreShareState(List<SHARE_MEDIA> shareMedia, List<String> shareKeys ) {

        // Restores a list only when both it and its snapshot are non-null.
        if (shareMedia != null && savedShareMedia != null) {
            shareMedia.clear();
            shareMedia.addAll(savedShareMedia);
        }

        if (shareKeys != null && savedShareKeys != null) {
            shareKeys.clear();
            shareKeys.addAll(savedShareKeys);
        }
    }

    // 过滤已注册平台
    private List<String> filterRegisteredPlatforms(List<String> shareKeys, List<SHARE_MEDIA> shareMedia) {
        // Collects the media whose platform is registered, in their original order and with
        // duplicates kept.
        List<SHARE_MEDIA> medias = new ArrayList<SHARE_MEDIA>();

        // Size before removals; comparing with it at the end tells whether any key was dropped.
        int beforeSize = shareKeys == null ? 0 : shareKeys.size();
        boolean has = false;

        // With no media nothing is filtered, and the keys come back as given, null included.
        if (shareMedia == null)
            return shareKeys;

        for (int i = 0; i < shareMedia.size(); i++) {

            // Entries must be non-null, since switching on a null enum throws
            // NullPointerException.
            switch (shareMedia.get(i)) {

                case WEIXIN:
                case WEIXIN_CIRCLE:
                case WEIXIN_FAVORITE:

                    // has is reassigned for every medium, so it reflects only the current entry
                    // when the media list is rebuilt below.
                    has = hasPlatformKey("PLATFORM_WEIXIN");

                    if (shareKeys != null && shareKeys.size() > 0) {

                        if (has) {
                            if (shareKeys.contains("PLATFORM_WEIXIN")) {
                                // A key is removed once; a second WeChat-family medium finds it
                                // gone but its medium is still kept.
                                shareKeys.remove("PLATFORM_WEIXIN");
                            }
                        }
                    }
                    break;

                case QQ:
                case QZONE:

                    has = hasPlatformKey("PLATFORM_QQ");

                    if (shareKeys != null && shareKeys.size() > 0) {
                        if (has) {
                            if (shareKeys.contains("PLATFORM_QQ")) {
                                shareKeys.remove("PLATFORM_QQ");
                            }
                        }
                    }

                    break;

                case SINA:

                    has = hasPlatformKey("PLATFORM_SINA");

                    if (shareKeys != null && shareKeys.size() > 0) {
                        if (has) {
                            if (shareKeys.contains("PLATFORM_SINA")) {
                                shareKeys.remove("PLATFORM_SINA");
                            }
                        }
                    }
                    break;

                default:
                    has = false;
                    break;
            }

            // 记录已注册平台对应的分享媒介
            if (has) {

                if (shareMedia != null && shareMedia.size() > i) {
                    medias.add(shareMedia.get(i));
                }
            }
        }

        // The media list is replaced only when at least one medium is registered; if none is, it
        // is left as passed in.
        if (medias.size() > 0) {
            shareMedia.clear();
            shareMedia.addAll(medias);
        }

        // Example: keys [WEIXIN, QQ] with media [WEIXIN, QQ] and only QQ registered become keys
        // [WEIXIN] and media [QQ]; the size falls from 2 to 1, so null is returned.
        boolean isNearlyEmpty = shareKeys != null && !(shareKeys.size() == beforeSize);

        if (isNearlyEmpty)
            return null;

        return shareKeys;
    }

    // 分享平台基础集合
    public List<String> getDefaultShareKeys() {
        // Returns the same list object every time, refilled with the three share keys, so a list
        // modified in place by filterRegisteredPlatforms is reset by the next call and earlier
        // holders see the change.
        if (defaultShareKeys == null) {
            defaultShareKeys = new ArrayList<>();
        }

        defaultShareKeys.clear();
        defaultShareKeys.add("PLATFORM_WEIXIN");
        defaultShareKeys.add("PLATFORM_QQ");
        defaultShareKeys.add("PLATFORM_SINA");
        return defaultShareKeys;
    }

    /**
     * Same reuse as getDefaultShareKeys, holding WeChat and QQ only.
     */
    public List<String> getShortShareKeys() {
        if (shortShareKeys == null) {
            shortShareKeys = new ArrayList<>();
        }
        shortShareKeys.clear();
        shortShareKeys.add("PLATFORM_WEIXIN");
        shortShareKeys.add("PLATFORM_QQ");
        return shortShareKeys;
    }

    /**
     * Clears and reuses one list, so the result of an earlier call now holds only the latest key.
     */
    public List<String> getSingleKey(@NonNull String key) {
        if (singleKeyList == null) {
            singleKeyList = new ArrayList<>();
        } else
            singleKeyList.clear();

        singleKeyList.add(key);

        return singleKeyList;
    }

    /**
     * Same reuse rule for media: each call replaces the content seen by every earlier caller of
     * this method.
     */
    public List<SHARE_MEDIA> getSingleMedia(@NonNull SHARE_MEDIA media) {
        if (singleMediaList == null) {
            singleMediaList = new ArrayList<>();
        } else
            singleMediaList.clear();

        singleMediaList.add(media);

        return singleMediaList;
    }
}

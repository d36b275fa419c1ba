package com.calnelia.dcw.application;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.recorddb.DaoMaster;
import com.calnelia.dcw.recorddb.DaoSession;
import com.calnelia.framework.utils.Constants;
import com.calnelia.framework.utils.SysUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.minovik.module_compliance.ComplianceHelper;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application. It starts what every screen takes as ready: Hawk (the key-value cache),
 * ARouter and the local record database (users and their watch records, shared with
 * UpdateVideoRecordManager). Outside SDKs start only once the user has agreed to the privacy
 * policy and, per platform, to that platform (ComplianceHelper).
 */
public class DcjrApplication extends Application {

    private static Context context;

    private static DaoSession daoSession;

    /**
     * Height of the system status bar in pixels; 0 when the system has none.
     */
    public static int statusHeight;

    /**
     * The music folders chosen in MusicScanByOneSelfAct, scanned by MusicScanActivity.
     */
    private List<String> choose_path = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Hawk.init(this).setEncryption(new NoEncryption()).build();
        // Sent as the "version" header of every request (HttpCommonInterceptor).
        Hawk.put(Constants.APPVERSIONCODE, SysUtils.getVersionName(this));
        ARouter.init(this);
        // ImageLoaderUtils and the seckill detail's photos use Universal Image Loader's singleton.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(
                com.nostra13.universalimageloader.core.ImageLoaderConfiguration.createDefault(this));
        // The same file UpdateVideoRecordManager opens, so it reads the records written here.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "watch_record.db");
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusHeight = getResources().getDimensionPixelSize(resourceId);
        }
        if (ComplianceHelper.isPrivacyAgreed()) {
            initPlatforms();
        }
    }

    /**
     * 合规：只初始化用户已同意的平台。启动时（已同意过隐私政策）及在隐私政策弹窗中同意时调用
     */
    public void initPlatforms() {
        if (ComplianceHelper.getInstance().isPlatformRegistered("PLATFORM_UMENG")) {
            UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        }
        // 环信IM：此处只初始化，登录（HyChatManager）在用户同意环信平台之后
        EMOptions options = new EMOptions();
        options.setAppKey("YOUR_EASEMOB_APP_KEY");
        EMClient.getInstance().init(this, options);
    }

    public static Context getContext() {
        return context;
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    public List<String> getChoose_path() {
        return choose_path;
    }

    public void setChoose_path(List<String> choose_path) {
        this.choose_path = choose_path;
    }
}

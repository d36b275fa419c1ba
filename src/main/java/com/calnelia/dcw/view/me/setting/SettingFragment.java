/*
 * A settings screen with three switches saved in Hawk, rows that navigate through ARouter (safety
 * center, feedback, business licence, privacy settings and web pages for two agreements), cache
 * clearing with a size label, and an update check. The update path runs from checkUpdate to
 * showUpdateDialog, then the dialog's callback calls downloadUpdate and startDownload, which asks
 * for storage permission. Next bindDownloadService has DownloadService fetch the file, and
 * installApk installs it only when its signatures equal the running app's. The one piece of shared
 * state is downloadConnection, which is replaced on each bind and unbound in onDestroy.
 */
package com.calnelia.dcw.view.me.setting;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.minovik.module_compliance.ComplianceHelper;
import com.minovik.module_compliance.dialog.ComplianceDialog;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.setting.CheckUpdate;
import com.calnelia.dcw.service.DownloadService;
import com.calnelia.dcw.service.UpdateApkDialogFragment;
import com.calnelia.dcw.utils.CallBack;
import com.calnelia.dcw.utils.PermissionHelper;
import com.calnelia.framework.callback.ComplianceCallback;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.AppConfig;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.log.ErrorLogger;
import com.calnelia.framework.utils.DataCleanManager;
import com.calnelia.framework.utils.SysUtils;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.util.Arrays;

/**
 * 设置
 */
@Route(path = "/me/SettingFragment")
public class SettingFragment extends BaseNoLazyFragment implements CompoundButton.OnCheckedChangeListener {

    /**
     * Keys for the switch states in Hawk; a missing value reads as true.
     */
    public static final String KEY_NOTIFICATION = "ISNOTIFICIATION";
    public static final String KEY_VOICE = "ISVOICE";
    @BindView(R.id.voice)
    SwitchCompat mVoice;
    @BindView(R.id.push)
    SwitchCompat mNotificiaton;
    @BindView(R.id.msg_red_push)
    SwitchCompat mMessageRed;
    @BindView(R.id.safe)
    LinearLayout mSafe;
    @BindView(R.id.feedback)
    LinearLayout mFeedBack;
    @BindView(R.id.about)
    LinearLayout mAbout;
    @BindView(R.id.update)
    LinearLayout mUpdate;
    @BindView(R.id.cache)
    LinearLayout mCache;

    @BindView(R.id.tv_cache)
    TextView mCacheSize;

    @BindView(R.id.tv_safe)
    TextView mTvSafe;

    @BindView(R.id.ll_secret_protocal)
    LinearLayout mLlSecretProtocal;
    @BindView(R.id.ll_service_protocal)
    LinearLayout mLlServiceProtocal;
    @BindView(R.id.tv_check_update)
    TextView mTvCheckUpdate;
    /**
     * The live binding to DownloadService, null when not bound. It is set in bindDownloadService
     * and cleared there and in onDestroy.
     */
    private ServiceConnection downloadConnection;
    private ApiRepository apiService;

    @Override
    protected void initView() {
        super.initView();
        apiService = new ApiRepository();
        // Listeners are attached before the setChecked calls, so a stored value that differs from
        // the layout's starting state fires onCheckedChanged. That writes the same value back, and
        // for the message-red switch it also posts an event.
        mVoice.setOnCheckedChangeListener(this);
        mNotificiaton.setOnCheckedChangeListener(this);
        mMessageRed.setOnCheckedChangeListener(this);
        mVoice.setChecked(Hawk.get(KEY_VOICE, true));
        mNotificiaton.setChecked(Hawk.get(KEY_NOTIFICATION, true));
        // This key is a literal that also appears in onCheckedChanged, and the two must stay
        // identical. A missing value reads as true.
        mMessageRed.setChecked(Hawk.get("dc.framework.utils.Constants_Message_Red_Key", true));
        SysUtils.getVersionName(DcjrApplication.getContext());
        // The label shows the installed app's version name after the prefix.
        mTvCheckUpdate.setText("版本号" + SysUtils.getVersionName(DcjrApplication.getContext()));
        updateCacheSize();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText(R.string.setting);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow does nothing if the fragment has no activity reference.
                if(mActivity != null){
                    mActivity.onBackPressed();
                }
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    /**
     * The handler is registered on views listed by numeric id, while the switch matches R.id
     * constants. A listed id that matches no case is ignored.
     */
    @OnClick({2131365497, 2131363786, 2131365403, 2131362028, 2131362428, 2131361810, 2131364085, 2131363381,
            2131363368, 2131362009, 2131363333})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.update:
                checkUpdate();
                break;
            case R.id.ll_secret_protocal:
                //隐私协议
                openWebPage(
                        String.format("%s%s", AppConfig.HttpUrlConfig.server_url, AppConfig.HttpUrlConfig.webrivacy)
                );
                break;
            case R.id.ll_service_protocal:
                //服务协议
                openWebPage(
                        String.format("%s%s", AppConfig.HttpUrlConfig.server_url, AppConfig.HttpUrlConfig.webProtocol)
                );
                break;
            case R.id.safe:
               // Unlike the routes that call greenChannel, this navigation passes through
               // ARouter's interceptors.
               ARouter.getInstance().build("/me/safe/SafeCenterActivity").navigation();
                break;
            case R.id.feedback:
                ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME",
                        "/me/FeedBackFragment").navigation();
                break;
            case R.id.cache:
                // After clearing, the label is re-read so it shows the new total size.
                DataCleanManager.clearAllCache(getActivity());
                updateCacheSize();
                break;
            case R.id.business_license:
                // greenChannel makes ARouter skip its interceptors for this route.
                ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME",
                        "/me/setting/BusinessLicenseFragment").greenChannel().navigation();
                break;
            case R.id.ll_privacy_set:
                // Without privacy consent, the dialog is shown first and navigation happens only
                // in onConfirm, while cancel and dismiss leave the user here. With consent already
                // given, the screen opens directly.
                if (!ComplianceHelper.getInstance().isPrivacyAgreed()){
                    ComplianceDialog.getInstance().showPrivacyDialog(mActivity, getChildFragmentManager(), false, new ComplianceCallback() {
                        @Override
                        public void onConfirm() {
                            ARouter.getInstance().build("/core/SingleFragmentActivity")
                                    .withString("FRAGMENT_NAME","/compliance/PrivacyPermissionsSettingFm").greenChannel().navigation();
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onDismiss() {

                        }
                    });
                }else{
                    ARouter.getInstance().build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME","/compliance/PrivacyPermissionsSettingFm").greenChannel().navigation();
                }



                break;
        }
    }

    private void openWebPage(String url) {
        ARouter.getInstance().build("/core/WebActivity").withString("url", url).greenChannel().navigation();
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.voice:
                // Each toggle is saved at once under the same key that initView reads.
                Hawk.put(KEY_VOICE, isChecked);
                break;
            case R.id.push:
                Hawk.put(KEY_NOTIFICATION, isChecked);
                break;
            case R.id.msg_red_push:
                Hawk.put("dc.framework.utils.Constants_Message_Red_Key", isChecked);
                // The new message-red state is also posted on EventBus2 for its subscribers.
                EventBus2.post(new EventMessages.MessageRedEvent(isChecked));
                break;
        }
    }



    public void updateCacheSize() {
        // getTotalCacheSize can throw. The exception is printed and logged, and the label keeps
        // its old text.
        try {
            mCacheSize.setText(DataCleanManager.getTotalCacheSize(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(e.toString());
        }
    }

    public void checkUpdate() {
        // The request sends the device model, the fixed platform string "android" and the current
        // version name.
        RxHelper.toSubscribe(apiService.checkForUpdate(Build.MODEL, "android",
                SysUtils.getVersionName(getActivity())), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                CheckUpdate checkUpdate = (CheckUpdate) o;
                // There are three outcomes: updatable with a non-empty URL shows the dialog,
                // updatable with no URL shows a failure toast, and not updatable reports the
                // version is current.
                if (checkUpdate.updatable) {

                    if (!TextUtils.isEmpty(checkUpdate.updateUrl)) {
                        showUpdateDialog(checkUpdate);
                    } else
                        toast("更新失败");
                } else {
                    toast("已经是最新版本");
                }

            }

        }, false);
    }


    private void showUpdateDialog(final CheckUpdate checkUpdate) {
        UpdateApkDialogFragment updateApkDialogFragment = new UpdateApkDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(UpdateApkDialogFragment.UPDATE_KEY, checkUpdate);
        updateApkDialogFragment.setArguments(bundle);
        updateApkDialogFragment.show(getChildFragmentManager(), UpdateApkDialogFragment.TAG);
        // A non-cancelable dialog cannot be dismissed with back or an outside tap.
        updateApkDialogFragment.setCancelable(false);
        // The lambda captures this response, so the URL downloaded is the one that came with it.
        updateApkDialogFragment.setUpdateCallback(() -> downloadUpdate(checkUpdate));

    }

    private void downloadUpdate(CheckUpdate checkUpdate) {
        startDownload(checkUpdate.updateUrl);
    }

    private void installApk(File file) {
        // A file whose signatures differ from the app's is not installed, and only a failure toast
        // is shown.
        if (!hasSameSignature(file)) {
            toast("更新失败");
            return;
        }
        SysUtils.installApk2(file, mActivity);
    }

    private boolean hasSameSignature(File file) {
        Context context = DcjrApplication.getContext();
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // An archive that cannot be parsed, or one with no signatures, counts as a mismatch.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo own = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals needs the same count and order of signatures. For example, an APK
            // signed with one different certificate gives false.
            return own.signatures != null && Arrays.equals(own.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package info cannot be found, the check returns false.
            return false;
        }
    }

    private void bindDownloadService(final String url) {
        // A previous connection is unbound and a new one is built for each bind, so the URL it
        // downloads is the one passed to this call.
        if (downloadConnection != null) {
            getActivity().unbindService(downloadConnection);
            downloadConnection = null;
        }
        // Start and progress events are ignored. A finished download goes to installApk, and a
        // failure shows the service's message in a long toast.
        downloadConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The cast assumes the service runs in-process and returns its DownloadBinder.
                DownloadService downloadService = ((DownloadService.DownloadBinder) service).getService();
                downloadService.download(url, new DownloadService.DownloadCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onDownloadFinished(File file) {
                        installApk(file);
                    }

                    @Override
                    public void onDownloadFailed(String msg) {
                        Toast.makeText(SettingFragment.this.getActivity(),msg, Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };
        Intent service = new Intent(getActivity(), DownloadService.class);
        // BIND_AUTO_CREATE starts the service if needed, and it stays bound until unbindService
        // runs.
        getActivity().bindService(service, downloadConnection, Context.BIND_AUTO_CREATE);
    }

    public void startDownload(final String url) {
        // The download starts only in onSuccess. onError is empty, so a denied permission stops
        // the flow with no message.
        PermissionHelper.requesPermission(getActivity(), null, "permission_write_external_storage", new CallBack() {
            @Override
            public void onError(String error) {

            }

            @Override
            public void onSuccess(Object o) {//存储权限
                toast("正在下载安装包,可在通知栏查看下载进度,下载完成后会提示您安装,请稍后...");
                bindDownloadService(url);
            }
        }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    @Override
    public void onDestroy() {
        // Both checks are needed, since no bind may have happened or the activity may already be
        // gone. Unbinding before super.onDestroy releases the connection while the activity is
        // still available.
        if (downloadConnection != null && getActivity() != null) {
            getActivity().unbindService(downloadConnection);
            downloadConnection = null;
        }
        super.onDestroy();
    }

    @Override
    protected int setLayoutId() {
        // The layout must define every id bound here, including the three switches and the cache
        // size label.
        return R.layout.fm_setting;
    }
}

/*
 * Asks the server whether a newer app version exists and routes the answer either to a caller's
 * callback or to a short toast. It can also build a ServiceConnection that, once bound to
 * DownloadService, downloads a package from a URL and then installs it or toasts the failure. The
 * two static entry points share no state, so a caller can take updateUrl from the callback and
 * pass it to createServiceConnection.
 */
package com.calnelia.dcw.service;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.Toast;

import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.dcw.bean.setting.CheckUpdate;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.SysUtils;

import java.io.File;

/**
 * 检查更新
 */
public class UpdateChecker {

	/**
	 * Sends the current version name and device model as the check request; showLoading is passed
	 * straight to RxHelper.toSubscribe.
	 */
	public static void checkUpdate(final Activity activity, boolean showLoading, final UpdateCallback callback) {
		LoadingSubscriber subscriber = new LoadingSubscriber(activity) {
			@Override
			protected void _onNext(Object o) {
				// Results that are not a CheckUpdate are ignored silently.
				if (o != null && o instanceof CheckUpdate) {
					CheckUpdate checkUpdate = (CheckUpdate) o;
					// An updatable result with a URL reaches the callback; one with an empty URL
					// only shows a failure toast; a non-updatable result shows an up-to-date
					// toast, and the callback never hears of it.
					if (checkUpdate.updatable) {
						if (!TextUtils.isEmpty(checkUpdate.updateUrl)) {
							notifyCallback(checkUpdate, callback);
						} else if (activity != null) {
							Toast.makeText(activity, "更新失败", Toast.LENGTH_SHORT).show();
						}
					} else {
						if (activity != null) {
							Toast.makeText(activity, "已经是最新版本", Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		};
		RxHelper.toSubscribe(ApiRepository.getInstance().checkForUpdate(Build.MODEL,"android", SysUtils.getVersionName(activity)),
				subscriber, showLoading);
	}

	/**
	 * A null callback makes a successful check have no visible effect.
	 */
	private static void notifyCallback(CheckUpdate checkUpdate, UpdateCallback callback) {
		if (callback != null) {
			callback.onCheckResult(checkUpdate);
		}
	}

	/**
	 * A non-null connection is returned unchanged, so url and activity from this call are ignored
	 * and the earlier connection's values stay in effect.
	 */
	public static ServiceConnection createServiceConnection(ServiceConnection connection,
			final String url, final Activity activity) {
		if (connection == null) {
			connection = new ServiceConnection() {
				@Override
				public void onServiceConnected(ComponentName name, IBinder service) {
					((DownloadService.DownloadBinder) service).getService().download(url, new DownloadService.DownloadCallback() {
						@Override
						public void onStart() {

						}

						@Override
						public void onProgress(int progress) {
						}

						@Override
						public void onDownloadFinished(File file) {
							// install apk
							if (activity != null) {
								// Installation starts only if an activity was supplied; otherwise
								// the downloaded file is left in place.
								SysUtils.installApk2(file, activity);
							}
						}

						@Override
						public void onDownloadFailed(String info) {
							// show toast
							if (activity != null) {
								Toast.makeText(activity, info, Toast.LENGTH_LONG).show();
							}
						}
					});
				}

				@Override
				public void onServiceDisconnected(ComponentName name) {
				}
			};
		}
		return connection;
	}

}

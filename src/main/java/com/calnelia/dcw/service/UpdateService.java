/*
 * Started service that downloads an APK from the URL in its start intent and shows progress in
 * notification 0. onStartCommand reads the extras, picks the target file, posts an ongoing
 * notification and starts a worker thread. The worker (DownloadRunnable) streams the response into
 * the file and posts messages to progressHandler: what 0 carries a percent, and what 1 reports a
 * failure. The handler updates the shared notification. When it receives 100 or a failure, it
 * makes the notification dismissable and stops the service. onBind returns null, so it cannot be
 * bound.
 */
package com.calnelia.dcw.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.RemoteViews;

import com.calnelia.dcw.R;
import com.calnelia.dcw.view.HomeActivity;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 更新下载服务
 */
public class UpdateService extends Service {
	/**
	 * Intent extra keys read by onStartCommand; callers starting this service must use them.
	 */
	public final static String EXTRA_TITLE= "title";
	public final static String EXTRA_URL= "url";

	private final int idleState = 0;
	private final int busyState = 1;
	private Intent homeIntent;
	private PendingIntent pendingIntent;

	/**
	 * Fields persist across start commands: a later intent without an extra keeps the earlier
	 * title or URL.
	 */
	private String updateTitle = "示例网";
	private String downloadUrl;
	private File downloadDir = null;
	private File apkFile = null;
	private NotificationManager notificationManager;
	private Notification notification;

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && intent.hasExtra(EXTRA_TITLE)) {
			updateTitle = intent.getStringExtra(EXTRA_TITLE);
		}
		if (intent != null && intent.hasExtra(EXTRA_URL)) {
			downloadUrl = intent.getStringExtra(EXTRA_URL);
		}
		// Without a URL, from this intent or an earlier one, nothing is downloaded and no
		// notification appears.
		if(StringUtils.isEmpty(downloadUrl))
			return super.onStartCommand(intent, flags, startId);

		// On one device brand the external-storage mount check is skipped; elsewhere the path is
		// set only when storage is mounted.
		if("Xiaomi".equals(Build.BRAND)){
			downloadDir = new File(Environment.getExternalStorageDirectory(), "dcjr/download/");
			// The file name is the MD5 of the title plus ".apk", so repeated downloads with the
			// same title reuse and overwrite one file.
			apkFile = new File(downloadDir.getPath(), SysUtils.getMD5( updateTitle + ".apk"));
		} else {
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				downloadDir = new File(Environment.getExternalStorageDirectory(), "dcjr/download/");
				apkFile = new File(downloadDir.getPath(), SysUtils.getMD5( updateTitle + ".apk"));
			}
		}
		// Stays null only if storage was never mounted on any start so far; the service then does
		// nothing.
		if (downloadDir == null)
			return super.onStartCommand(intent, flags, startId);

		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		//创建一个notification
		notification = new Notification();
		notification.icon = R.mipmap.logo;
		notification.tickerText = "示例网开始下载";
		// An ongoing notification cannot be swiped away until the handler switches it to
		// auto-cancel.
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.view_dl_version_notifiction);
		contentView.setTextViewText(R.id.content_view_text1,getString(R.string.app_name));
		notification.contentView = contentView;

		homeIntent = new Intent(UpdateService.this, HomeActivity.class);
        homeIntent.putExtra("position", 0);

		pendingIntent = PendingIntent.getActivity(this, 0, homeIntent, 0);
		//将下载任务添加到任务栏中
		notificationManager.notify(0, notification);
		//启动线程开始执行下载任务
		new Thread(new DownloadRunnable()).start();

		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * 下载对应版本的APK的线程任务
	 */
	private class DownloadRunnable implements Runnable {
		@Override
		public void run() {
			try {
				//判断SD卡上是否存在
				if (!downloadDir.exists()){
					downloadDir.mkdirs();
				}
				//判断是否存在apk文件
				if (!apkFile.exists()){
					apkFile.createNewFile();
				}
				//通过URL下载对应进度的APK
				downloadFile(apkFile);
			} catch (IOException e) {
				e.printStackTrace();
				// Failing to create the directory or file is reported like a download failure.
				progressHandler.sendEmptyMessage(1);
			}
		}
		/**
		 * 根据给定的文件从URL中下载文件
		 * @param file  对应版本的文件
		 */
		public long downloadFile(File file) {
			// 当前总数据
			long todayTotal = 0;
			// 定义保存输入数据
			InputStream serverIs = null;
			// 定义连接对象
			HttpURLConnection connection = null;
			// 定义输出流
			FileOutputStream fileStream = null;
			try {
				// 获取URL对象
				URL url = new URL(downloadUrl);
				// 根据URL获取HTTP连接
				connection = (HttpURLConnection) url.openConnection();
				// Timeouts are in milliseconds, so connecting may take up to 10 seconds and each
				// read up to 20 seconds.
				connection.setRequestProperty("User-Agent",System.getProperty("http.agent"));
				connection.setConnectTimeout(10000);
				connection.setReadTimeout(20000);
				// 获取数据长度
				int tatalPeople = connection.getContentLength();
				// A 404 is turned into an exception so it ends in the generic catch that posts a
				// failure message.
				if (connection.getResponseCode() == 404) {
					throw new Exception("fail!");
				}
				// 通过HTTP连接获取服务器数据
				serverIs = connection.getInputStream();
				// false truncates any earlier file at this path before writing.
				fileStream = new FileOutputStream(file, false);
				// 每次读取1K数据
				byte[] buffer = new byte[1024];
				// 读取流
				int length = 0;
				int preNum = 0;
				while ((length = serverIs.read(buffer)) > 0) {
					fileStream.write(buffer, 0, length);
					todayTotal += length;
					//每隔百分之一更新一下进度
					if (tatalPeople <= 0 || (preNum != 0 && (int) ((todayTotal * 100) / tatalPeople) - 1 <= preNum)) {
						continue;
					} else {
						preNum++;
					}
					Message msg = progressHandler.obtainMessage();
					msg.what = 0;
					msg.obj = (int) ((todayTotal * 100) / tatalPeople);
					progressHandler.sendMessage(msg);
				}
				// An unknown content length still ends with 100, which triggers the completion
				// path.
				if (tatalPeople <= 0) {
					Message msg = progressHandler.obtainMessage();
					msg.what = 0;
					msg.obj = 100;
					progressHandler.sendMessage(msg);
				}
			} catch (final MalformedURLException e) {
				// 各种出错
				e.printStackTrace();
				progressHandler.sendEmptyMessage(1);
			} catch (final IOException e) {
				e.printStackTrace();
				progressHandler.sendEmptyMessage(1);
			} catch (final Exception e) {
				e.printStackTrace();
				progressHandler.sendEmptyMessage(1);
			} finally {
				// 关闭连接
				if (connection != null) {
					connection.disconnect();
				}
				try {
					if (serverIs != null) {
						serverIs.close();
					}
					if (fileStream != null) {
						fileStream.close();
					}
				} catch (final IOException e) {
					e.printStackTrace();
				}
			}
			return todayTotal;
		}
	}

	/**
	 * The Handler is created with the service, so handleMessage runs on the thread that created it
	 * rather than the download thread; obj in what 0 is an Integer percent.
	 */
	private Handler progressHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					Log.e("fff",""+msg.obj);
					// Completion replaces the notification's tap target with an ACTION_VIEW intent
					// on the APK, and it also calls the install helper directly.
					if (((Integer) msg.obj).intValue() == 100) {
						//显示下载完成
						notification.contentView.setTextViewText(R.id.content_view_text1, msg.obj + "%");
						Uri uri = Uri.fromFile(apkFile);
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setDataAndType(uri, "application/vnd.android.package-archive");
						pendingIntent = PendingIntent.getActivity(UpdateService.this, 0, intent, 0);
						notification.contentView.setTextViewText(R.id.content_view_text1, "示例网 下载完成,点击安装");
						notification.contentIntent = pendingIntent;
						notification.flags = Notification.FLAG_AUTO_CANCEL;

						notificationManager.notify(0, notification);
						//special install item
						SysUtils.normalInstallItem(apkFile, UpdateService.this);
						// stop service
						stopSelf();
					} else {
						//显示下载进度
						notification.contentView.setTextViewText(R.id.content_view_text1, "正在下载中… " + msg.obj + "%");
						notification.contentView.setProgressBar(R.id.content_view_progress, 100, (Integer) msg.obj, false);
						notificationManager.notify(0, notification);
					}
					break;
				// Failure leaves the partially written file on disk and stops the service.
				case 1:
					notification.contentView.setTextViewText(R.id.content_view_text1, "示例网 下载失败");
					notification.flags = Notification.FLAG_AUTO_CANCEL;
					notificationManager.notify(0, notification);
					stopSelf();
					break;
				default:
					break;
			}
		}
	};
}

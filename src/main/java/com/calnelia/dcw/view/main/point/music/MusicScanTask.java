/*
 * Queries the MediaStore external audio table, builds a MusicMineBean.ListEntity for each selected
 * row and reports back to MusicScanActivity through its handler field. runInBackground broadcasts
 * media-scan requests and then picks one of two scans. Each scan clears musicList and walks a
 * cursor, sending a what=2 message for each reported row with the file path and the running
 * progress. onTaskResult then sends one what=1 message with scannedCount and the whole list.
 * musicList, scannedCount and progress are instance fields shared by these steps, so a
 * MusicScanTask carries the state of every run made on it.
 */
package com.calnelia.dcw.view.main.point.music;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.bean.music.MusicMineBean;
import com.calnelia.framework.utils.Constants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 执行扫描手机音乐文件
 */
public class MusicScanTask extends ProgressAsyncTask<String, Integer, Integer> {
	private MusicScanActivity activity;
	private List<MusicMineBean.ListEntity> musicList = new ArrayList<>();
	private List<String> filterPaths;
	/**
	 * Neither scan resets this count, unlike musicList, which each scan clears.
	 */
	int scannedCount = 0;
	int progress = 0;
	int maxProgress = 100;
	private DcjrApplication application;
	private String[] paths;

	public MusicScanTask(MusicScanActivity activity,  List<String> filterPaths,
						 DcjrApplication application) {
		super(activity);
		this.activity = activity;
		this.filterPaths = filterPaths;
		this.application = application;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	// params[0]: 0 scans all audio, 1 scans only the filter paths
	@Override
	protected Integer runInBackground(String... params) {
		// Integer.parseInt throws NumberFormatException on a non-numeric mode; any number other
		// than 0 or 1 runs no scan yet still returns 1.
		int index = Integer.parseInt(params[0]);
		if (index == 0) {
			notifyMediaScanner();
			scanAll();
		} else if (index == 1) {
			notifyMediaScanner();
			scanFiltered();
		}
		// The result is 1 on every path, so onTaskResult always posts the finished list.
		return 1;

	}

	@Override
	protected void onTaskResult(Integer result) {
		if (result == 1) {
			Message msg = new Message();
			msg.what = 1;
			Bundle data = new Bundle();
			data.putInt("num", scannedCount);
			// ArrayList is Serializable, so the cast succeeds for the list built here.
			data.putSerializable("list", (Serializable) musicList);
			msg.setData(data);
			activity.handler.sendMessage(msg);
		}
		super.onTaskResult(result);
	}

	@SuppressLint("DefaultLocale")
	private void scanFiltered() {
		musicList.clear();
		ContentResolver cr = activity.getContentResolver();
		Cursor cursor = cr.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.Media.TITLE_KEY);
		if (cursor == null) {
			return;
		}
		try {
		int count = cursor.getCount();
		// Nothing is collected when the cursor is empty or filterPaths is null or empty; the
		// finally block still closes the cursor.
		if(count>0&&filterPaths!=null&&filterPaths.size()>0){
			cursor.moveToFirst();
			for (int i = 0; i < count; i++) {
				String uri = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));// 文件路径
				// A row is added once for each filter entry its path contains, so a path matching
				// two entries yields two list items.
				for(int j = 0;j<filterPaths.size();j++) {
					System.out.println("-------------------------------------------");
					System.out.println(uri != null && uri.contains(filterPaths.get(j)));
					if (!TextUtils.isEmpty(uri)&&uri.contains(filterPaths.get(j))) {
						MusicMineBean.ListEntity music = new MusicMineBean.ListEntity();
						music.id = String.valueOf(cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media._ID)));
						music.musicName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));// 音乐标题
						music.singer = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));// 艺术家
						int time = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));// 时长
						music.musicTimeLength = formatTime(time);
						music.musicUrl = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));// 文件路径
						scannedCount++;
						musicList.add(music);
					}
				}
				// Advances once per row, matched or not, by 100 / count in integer division: with
				// 4 rows each step adds 25 and the last message carries 100; with 3 rows, steps of
				// 33 end at 99.
				progress += (100 / count);
				Message msg = new Message();
				msg.what = 2;
				Bundle data = new Bundle();
				data.putString("uri", uri);
				data.putInt("progress", progress);
				msg.setData(data);
				activity.handler.sendMessage(msg);
				cursor.moveToNext();
			}
		}
		} finally {
			cursor.close();
		}
	}

	@SuppressLint("DefaultLocale")
	private void scanAll() {
		musicList.clear();
		Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		ContentResolver cr = activity.getContentResolver();
		Cursor cursor = cr.query(uri, null, null, null, MediaStore.Audio.Media.TITLE_KEY);
		if (cursor == null) {
			return;
		}
		try {
		int count = cursor.getCount();
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				String uris = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
				//过滤掉app下载的歌曲
				if (!TextUtils.isEmpty(uris)&& !uris.contains(Constants.FILE_PATH)) {
					MusicMineBean.ListEntity music = new MusicMineBean.ListEntity();
					music.id = String.valueOf(cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media._ID)));
					music.musicName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));// 音乐标题
					music.singer = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));// 艺术家
					int time = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));// 时长
					music.musicTimeLength = formatTime(time);
					music.musicUrl = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));// 文件路径
					scannedCount++;
					// Unlike scanFiltered, progress advances only for kept rows, so skipped rows
					// leave the final value short of count * (100 / count).
					progress += (100 / count);

					Message msg = new Message();
					msg.what = 2;
					Bundle data = new Bundle();
					data.putString("uri", uris);
					data.putInt("progress", progress);
					msg.setData(data);
					activity.handler.sendMessage(msg);

					musicList.add(music);

				}
			}
		}
		} finally {
			cursor.close();
		}

	}

	private void notifyMediaScanner() {

		Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri uri = Uri.parse("file://" + Environment.getExternalStorageDirectory().getAbsolutePath());
		scanIntent.setData(uri);
		activity.sendBroadcast(scanIntent);
		scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		uri = Uri.parse("file://" + Environment.getDataDirectory());
		scanIntent.setData(uri);
		activity.sendBroadcast(scanIntent);
	}

}

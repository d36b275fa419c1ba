// Stand-in for the PLDroid ShortVideo SDK's PLShortVideoUploader (com.qiniu.pili.droid.shortvideo, not served): uploads through the served Qiniu storage SDK.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import org.json.JSONObject;

/** Uploads a video file to Qiniu storage under a key, with an upload token from the app's server. */
public class PLShortVideoUploader {

    private final UploadManager uploadManager = new UploadManager();
    private PLUploadProgressListener progressListener;
    private PLUploadResultListener resultListener;
    private volatile boolean cancelled;

    /**
     * The context and the setting are ignored in this stub, unlike the SDK, which configures its
     * uploads from the setting.
     */
    public PLShortVideoUploader(Context context, PLUploadSetting setting) {
    }

    public void setUploadProgressListener(PLUploadProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setUploadResultListener(PLUploadResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public void startUpload(String filePath, String key, String token) {
        cancelled = false;
        uploadManager.put(filePath, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (resultListener == null) {
                    return;
                }
                if (info.isOK()) {
                    resultListener.onUploadVideoSuccess(response);
                } else {
                    resultListener.onUploadVideoFailed(info.statusCode, info.error);
                }
            }
        }, new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                if (progressListener != null) {
                    progressListener.onUploadProgress(key, percent);
                }
            }
        }, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return cancelled;
            }
        }));
    }

    public void cancelUpload() {
        cancelled = true;
    }
}

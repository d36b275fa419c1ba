/*
 * A bound service that uploads a local video file with the Qiniu short-video uploader, publishes
 * it through the app's API and then fetches the resulting video entity. Binding supplies the
 * publish request and the upload credentials as intent extras; the client then sets an
 * UploadListener on the returned binder and calls startUpload. The uploader's callbacks drive the
 * rest: on success the remote URL is built from the returned key, the publish request is sent, and
 * the returned id is used to load the video. Progress, the final entity or a failure goes back
 * through the listener.
 */
package com.calnelia.dcw.view.main.point.player;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.orhanobut.hawk.Hawk;
import com.calnelia.dcw.api3.VideoMusicLoader;
import com.calnelia.dcw.application.DailyTaskManager;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.bean.main.PublishVideoRequestDto;
import com.calnelia.dcw.bean.main.QiniuAuthBean;
import com.calnelia.dcw.bean.video.ShortVideoDTOEntity;
import com.calnelia.dcw.utils.MD5Util;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.StringUtils;
import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader;
import com.qiniu.pili.droid.shortvideo.PLUploadProgressListener;
import com.qiniu.pili.droid.shortvideo.PLUploadResultListener;
import com.qiniu.pili.droid.shortvideo.PLUploadSetting;

import org.json.JSONObject;

public class UploadVideoManager extends Service implements PLUploadProgressListener, PLUploadResultListener {
    /**
     * Extra keys read in onBind: a serialized QiniuAuthBean and a PublishVideoRequestDto.
     */
    public static final String qiniuAuthExtra = "qiniuAuth";
    public static final String videoRequestExtra = "videoReq";
    private String tag = UploadVideoManager.class.getSimpleName();
    private String localVideoPath;
    private VideoMusicLoader publishApi;
    private PLShortVideoUploader uploader;
    private UploadBinder binder;
    private QiniuAuthBean qiniuAuth;
    private String remoteUrl;
    private PublishVideoRequestDto publishRequest;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Values read here are what startUpload, onUploadVideoSuccess and publishVideo use later.
        if (intent != null) {
            publishRequest = (PublishVideoRequestDto) intent.getSerializableExtra(videoRequestExtra);
            qiniuAuth = (QiniuAuthBean) intent.getSerializableExtra(qiniuAuthExtra);
            if (publishRequest != null) {
                localVideoPath = publishRequest.originVideoLocalPath;
            }
        }

        // One binder instance is reused across binds; the upload callbacks read its listener, so
        // they rely on onBind having run first.
        if (binder == null) {
            binder = new UploadBinder();
        }

        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The API loader and the uploader are created once per service instance, before any bind.
        publishApi = new VideoMusicLoader();

        initUploader();
    }

    private void initUploader() {
        PLUploadSetting setting = new PLUploadSetting();
        // Default upload settings; the service registers itself below for both the progress and
        // the result callbacks.
        uploader = new PLShortVideoUploader(this, setting);
        // Set up the progress listener
        // 上传进度
        uploader.setUploadProgressListener(this);
        // Set up the result listener
        // 上传结果
        uploader.setUploadResultListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onUploadProgress(String key, double percent) {
        // Progress is forwarded as the uploader gives it, and nothing is sent when no listener is
        // set.
        if (binder.listener != null) {
            binder.listener.onProgress(percent);
        }

        return;
    }

    @Override
    public void onUploadVideoSuccess(JSONObject data) {
        // The object key from the upload result is appended to the credentials' URI header after a
        // slash, or to a fixed host prefix when there are no credentials; a JSON error is caught
        // and printed, and publishing is then skipped.
        try {
            if (qiniuAuth != null) {
                remoteUrl = qiniuAuth.uriHeader + "/" + data.getString("key");
            } else {
                remoteUrl = "http://videos.example/" + data.getString("key");
            }
            publishVideo();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return;
    }

    private void publishVideo() {
        // Without a request from onBind there is nothing to publish, and the flow stops here
        // without a callback.
        if (publishRequest == null) return;

        // The request is changed in place so it carries the uploaded file's URL.
        publishRequest.addressUrl = remoteUrl;

        RxHelper.toSubscribe(publishApi.publishVideo(publishRequest),
                new LoadingSubscriber<Object>(DcjrApplication.getContext()) {
                    @Override
                    protected void _onNext(Object videoId) {
                        // Counts one published video for the daily task tracker before fetching
                        // the entity.
                        DailyTaskManager.onEvent(1, "PUBLISH_VIDEO");

                        // The publish response is cast to String and used as the video id for the
                        // follow-up load.
                        requestPublish((String) videoId);
                    }

                    @Override
                    protected void _onError(String message, String messageCode, boolean isShow) {
                        if (binder.listener != null) {
                            binder.listener.onUploadFailed();
                        }
                    }
                },
                false);
    }

    /**
     * Second step of publishing: loads the new video so the listener receives a
     * ShortVideoDTOEntity; a failure in this step or the previous one reports onUploadFailed.
     */
    private void requestPublish(String videoId) {
        RxHelper.toSubscribe(publishApi.loadShortVideo(videoId),
                new LoadingSubscriber<Object>(DcjrApplication.getContext()) {
                    @Override
                    protected void _onNext(Object video) {

                        if (binder.listener != null) {
                            binder.listener.onPublished((ShortVideoDTOEntity) video);
                        }
                    }

                    @Override
                    protected void _onError(String message, String messageCode, boolean isShow) {
                        if (binder.listener != null) {
                            binder.listener.onUploadFailed();
                        }
                    }
                },
                false);
    }

    @Override
    public void onUploadVideoFailed(int errorCode, String message) {
        // Upload failures of any error code end in the same onUploadFailed callback as publish
        // failures.
        if (binder.listener != null) {
            binder.listener.onUploadFailed();
        }
        return;
    }


    /**
     * Client handle returned from onBind; as an inner class it reads the service's path,
     * credentials and uploader directly.
     */
    class UploadBinder extends Binder {
        private UploadListener listener;

        public void setListener(UploadListener listener) {
            this.listener = listener;
        }

        /**
         * Returns the service's binder field, which is this same instance once onBind has run.
         */
        public UploadBinder getBinder() {
            return binder;
        }

        public void startUpload() {
            // The upload starts only when a local path and credentials came with the bind;
            // otherwise the call does nothing and no callback fires.
            if (!StringUtils.isEmpty(localVideoPath) && qiniuAuth != null) {

                UserBean bean = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
                // The name is video_ alone when no stored user info exists, otherwise video_ plus
                // the user's phone number and a formatted time; its MD5 is passed as the object
                // key that comes back in onUploadVideoSuccess.
                String fileName = "video_";
                if (bean != null && bean.userInfoDTO != null) {
                    String tel = bean.userInfoDTO.phoneNo;
                    String time = DateHelper.formatDetailTimeData(System.currentTimeMillis());

                    fileName = "video_" + tel + "_" + String.format(time);
                }


                // 发起上传流，会用到回调
                uploader.startUpload(localVideoPath,
                        MD5Util.toMD5(fileName),
                        qiniuAuth.token);
            }
        }
    }

    interface UploadListener {
        void onProgress(double percent);

        void onPublished(ShortVideoDTOEntity result);

        void onUploadFailed();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Lists the audio files that MediaStore reports under Constants.FILE_PATH, plays them in a looping
 * MediaPlayer, and lets the user upload one to Qiniu and register it with the server. initData
 * creates the player and calls reload. reload clears the list, asks the media scanner to rescan,
 * and after 500 ms queries the audio table on a worker thread, then hands the result to the
 * adapter on the UI thread. Tapping a row toggles playback for that row, while its take button
 * runs this chain: fetch a token, upload the bytes, submit the uri with a name built from the
 * user's profile, and return the track to the calling activity once storage permission is granted.
 * The upload buttons check a stored consent flag before opening the scan screen, and the player is
 * paused in onPause and released when the view is destroyed or the fragment is hidden.
 */
package com.calnelia.dcw.view.main.point.music;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api3.VideoMusicLoader;
import com.calnelia.dcw.api.video.MainLoader;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.bean.main.QiniuAuthBean;
import com.calnelia.dcw.bean.main.VideoBgMusicBean;
import com.calnelia.dcw.bean.music.MusicMineBean;
import com.calnelia.dcw.fresh.mine.order.OrderDialogFactory;
import com.calnelia.dcw.utils.CallBack;
import com.calnelia.dcw.utils.FileUtils;
import com.calnelia.dcw.utils.PermissionChecker;
import com.calnelia.dcw.utils.PermissionHelper;
import com.calnelia.dcw.widget.LoadingDialog2;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.Constants;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MusicMineFragment extends BaseLazyFragment {
    @BindView(R.id.rv_music)
    RecyclerView mRvMusic;
    @BindView(R.id.tv_upload)
    TextView mTvUpload;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;

    /**
     * Paging state for the server list: renderList replaces the data when page is 1, appends for
     * any other page, and ends load-more when a page holds fewer than pageSize items.
     */
    private int page = 1;
    private int pageSize = 10;

    MusicMineAdapter adapter;
    VideoMusicLoader musicApi;

    /**
     * Passed to the MusicMineAdapter constructor.
     */
    String title = "我的";
    int mode = 0;


    @Override
    protected int setLayoutId() {
        return R.layout.fm_music_mine;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        uploadManager = new UploadManager();
        musicApi = new VideoMusicLoader();
        adapter = new MusicMineAdapter(mActivity, title);

        mRvMusic.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRvMusic.setAdapter(adapter);
        // Load-more and pull-to-refresh are both switched off, so the list is filled only by the
        // local query that reload schedules.
        adapter.setEnableLoadMore(false);

        mSmartRefresh.setEnableLoadMore(false);
        mSmartRefresh.setEnableRefresh(false);


        // The empty view brings its own upload button, because queryLocalMusic hides the bound
        // tv_upload whenever no track is found.
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.fm_music_no_data, null);
        TextView upload = emptyView.findViewById(R.id.tv_upload);
        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The scan screen opens only when the consent flag exists and is true. A missing
                // or false flag shows the consent dialog, whose confirm callback stores true and
                // then navigates.
                if (Hawk.contains("dc.framework.utils.IS_READ_MUSIC_UPLOAD_CONTRACT")) {
                    if ((Boolean) Hawk.get("dc.framework.utils.IS_READ_MUSIC_UPLOAD_CONTRACT")) {
                        ARouter.getInstance().build("/core/SingleFragmentActivity")
                                .withString("FRAGMENT_NAME", "/view/main/music/MusicSelectScanFragment").greenChannel().navigation();
                    } else {
                        showContractDialog();
                    }
                } else {
                    showContractDialog();
                }
            }
        });
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is passed on so that togglePlay can compare it with playingPosition
                // and choose between pause/resume and loading a new track.
                togglePlay((MusicMineBean.ListEntity) adapter.getData().get(position), position);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (view.getId() == R.id.tv_take) {
                    MusicMineBean.ListEntity item = (MusicMineBean.ListEntity) adapter.getData().get(position);

                    if (item != null) {
                        selectedUrl = item.musicUrl;
                        // Starts the upload chain: token request, then uploadToQiniu, then
                        // submitMusic, each step running only after the one before it succeeds.
                        requestUploadToken(item, position);
                    }
                }

            }
        });
    }


    /**
     * 获取七牛的token
     **/
    private void requestUploadToken(MusicMineBean.ListEntity item, int position) {
        // Only a QiniuAuthBean result moves the chain forward. Any other result type ends it
        // without feedback.
        RxHelper.toSubscribe(new MainLoader().getUploadToken(), new LoadingSubscriber(mActivity) {
            @Override
            protected void _onNext(Object result) {

                if (result instanceof QiniuAuthBean) {
                    QiniuAuthBean authBean = (QiniuAuthBean) result;

                    String path = "audio_" + String.format(DateHelper.formatDetailTimeData(System.currentTimeMillis()));

                    String token = authBean.token;

                    // An exception from reading the file or starting the upload is only printed.
                    // The chain stops and the user sees no message.
                    try {
                        uploadToQiniu(token, item, position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                super._onError(message, messageCode, isShow);

            }
        }, false);
    }


    UploadManager uploadManager;
    OrderDialogFactory contractHelper;
    Dialog contractDialog;
    String selectedUrl="";


    private void uploadToQiniu(String token, MusicMineBean.ListEntity item, int position) throws Exception {


        // A null musicUrl ends the upload silently. The url is the local file path taken from the
        // MediaStore DATA column, and the whole file is read into memory before the upload starts.
        if (item.musicUrl == null) return;
        byte[] data = FileUtils.readInputStream(item.musicUrl);

        // The storage key is "audio_" followed by the current time as formatted by
        // DateHelper.formatDetailTimeData.
        String path = "audio_" + String.format(DateHelper.formatDetailTimeData(System.currentTimeMillis()));

        UploadManager uploadManager1 = new UploadManager();
        // The dialog is closed from the progress callback once percent reaches 1, and from the
        // completion handler.
        LoadingDialog2 loadingDialog = new LoadingDialog2(mActivity);
        loadingDialog.show();
        // put runs asynchronously. The completion handler continues to submitMusic only when
        // info.isOK(); a failure is only logged.
        uploadManager1.put(data, path, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        loadingDialog.dismiss();
                        if (info.isOK()) {
                            submitMusic(item, response, position);
                            Log.i("qiniu", "Upload Success");
                        } else {
                            Log.i("qiniu", "Upload Fail");
                        }
                        Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
                    }
                }, new UploadOptions(null, null, false, new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {

                        // percent is a fraction from 0 to 1, so 0.37 shows as 37. The int cast
                        // truncates, so 0.999 shows as 99.
                        loadingDialog.setProgress((int) (100 * percent));
                        if (percent == 1) {
                            loadingDialog.dismiss();
                        }

                        Log.i("qiniu", key + ": " + percent);
                    }
                }, null));

    }

    /**
     * Builds the server entity from the local item plus the uri in the upload response.
     * musicRealName keeps the local title, and musicName is replaced with a name derived from the
     * logged-in user.
     */
    private void submitMusic(MusicMineBean.ListEntity item, JSONObject response, int position) {

        //上传
        MusicMineBean.ListEntity entity = new MusicMineBean.ListEntity();
        entity.musicTimeLength = item.musicTimeLength;
        entity.singer = item.singer;
        entity.musicRealName = item.musicName;

        try {
            entity.musicUrl = response.getString("uri");
            // The user profile comes from Hawk storage. Every field below is null-checked, so a
            // missing user only leaves musicImg and musicName unset.
            UserBean userBean = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
            if (userBean != null && userBean.userInfoDTO != null && !TextUtils.isEmpty(userBean.userInfoDTO.headImg)) {
                entity.musicImg = userBean.userInfoDTO.headImg;
            }

            // Name preference is the nickname first, then the last four digits of the phone
            // number. For example, a number ending in 5678 gives "5678" as the prefix, and a
            // number shorter than four characters gives an empty prefix.
            if (userBean != null && !TextUtils.isEmpty(userBean.nickName)) {
                entity.musicName = userBean.nickName + "的原创音乐";
            } else if (userBean != null && userBean.userInfoDTO != null && !TextUtils.isEmpty(userBean.userInfoDTO.phoneNo)) {
                String phone = userBean.userInfoDTO.phoneNo;
                if (phone.length() >= 4) {
                    phone = phone.substring(phone.length() - 4, phone.length());
                } else {
                    phone = "";
                }
                entity.musicName = phone + "的原创音乐";
            }


            // The server answers with the new id as a String. A non-String or empty result stops
            // here with no further action.
            RxHelper.toSubscribe(musicApi.uploadMusic(entity), new LoadingSubscriber(getActivity()) {
                @Override
                protected void _onNext(Object result) {
                    if (result instanceof String) {

                        String id = (String) result;

                        if (!TextUtils.isEmpty(id)) {

                            // The returned item mixes sources. The id comes from the server,
                            // musicUrl is the uploaded uri, path is the local file path, and name,
                            // image, singer and length are copied from the original local item.
                            VideoBgMusicBean.MusicBean tempItem = new VideoBgMusicBean.MusicBean();
                            tempItem.id = id;
                            tempItem.musicImg = item.musicImg;
                            tempItem.musicName = item.musicName;
                            tempItem.musicTimeLength = item.musicTimeLength;
                            tempItem.singer = item.singer;
                            tempItem.musicUrl = entity.musicUrl;
                            tempItem.path = item.musicUrl;

                            //需要读取本地的权限
                            PermissionHelper.requesPermission(mActivity, getFragmentManager(),
                                    "permission_type_scan", new CallBack() {
                                        @Override
                                        public void onSuccess(Object objs) {
                                            Intent intent = new Intent();
                                            intent.putExtra("audio", tempItem);
                                            // -1 is Activity.RESULT_OK. The track travels to the
                                            // caller under the "audio" extra, and the host
                                            // activity is finished.
                                            mActivity.setResult(-1, intent);
                                            mActivity.finish();
                                        }

                                        @Override
                                        public void onError(String message) {
                                        }
                                    }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});

                        }
                    }
                }

                @Override
                protected void _onError(String message, String messageCode, boolean isShow) {
                    super._onError(message, messageCode, isShow);
                }

                @Override
                protected void _onError(String message) {
                    super._onError(message);
                }
            }, false);
        } catch (JSONException e) {
            // A response without a "uri" field throws JSONException at getString, which skips the
            // server submission entirely.
            e.printStackTrace();
        }
    }


    /**
     * Below Android M the check always passes. Otherwise PermissionChecker decides, and a failed
     * check shows a short toast before returning false.
     */
    private boolean hasPermission() {

        boolean result;
        PermissionChecker checker = new PermissionChecker(mActivity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checker.checkPermission(this)) {
            result = true;
        } else {
            result = false;
        }
        if (!result) {
            ToastUtils.showNormalShort(mActivity, "权限不足，请授权");
        }
        return result;
    }

    /**
     * Shared by togglePlay, playUrl, onPause and releasePlayer. It is null after releasePlayer
     * until togglePlay or initPlayer creates a new instance.
     */
    MediaPlayer mediaPlayer;

    private void initPlayer() {
        if (mediaPlayer == null) mediaPlayer = new MediaPlayer();
    }

    /**
     * Row index of the track last loaded or toggled in the player, or -1 when nothing is loaded.
     */
    private int playingPosition = -1;

    private void togglePlay(MusicMineBean.ListEntity item, int position) {
        if (TextUtils.isEmpty(item.musicUrl)) {
            ToastUtils.showNormalShort(mActivity, "该音乐链接不可用");
            return;
        }

        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }

        // Tapping the same row pauses the track if it is playing, otherwise resumes it without
        // reloading the source. After onPause has paused the player, playingPosition is unchanged,
        // so tapping that row resumes where it stopped.
        if (playingPosition == position) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                adapter.setPlayingPosition(-1);
            } else {
                adapter.setPlayingPosition(position);
                mediaPlayer.start();
            }
        } else {
            // A different row, or the first tap when playingPosition is -1, highlights the new row
            // and reloads the player from the item's path.
            adapter.setPlayingPosition(position);
            playUrl(item.musicUrl);
        }
        // Recorded even after a pause, so the next tap on the same row resumes instead of
        // reloading.
        playingPosition = position;
    }

    /**
     * reset lets the same player take a new source whatever its current state. prepare is
     * synchronous and runs on the calling UI thread, and setLooping repeats the track until it is
     * paused or released. Any failure is only printed.
     */
    public void playUrl(String url) {

        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(mActivity, Uri.parse(url));
            mediaPlayer.prepare();
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaced as a whole by the list that queryLocalMusic builds, on the UI thread.
     */
    private List<MusicMineBean.ListEntity> musicList = new ArrayList<>();

    @Override
    protected void initData() {
        super.initData();
        initPlayer();
        reload();

    }

    /**
     * Clearing first empties the adapter at once. The 500 ms delay gives the scan broadcast time
     * before the query runs. new Handler() binds to the calling thread's Looper, so reload must be
     * called from a thread that has one, such as the UI thread.
     */
    public void reload() {
        if (musicList != null) musicList.clear();
        if (adapter != null) adapter.setNewData(null);
        scanMedia();
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                queryLocalMusic();
            }
        };
        //延迟发送
        handler.postDelayed(runnable, 500);
    }

    /**
     * Fetches one page of the user's server-side music. Success and both error overloads end the
     * refresh indicator.
     */
    private void loadMyMusic() {

        RxHelper.toSubscribe(musicApi.loadMyMusic(page, pageSize), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object result) {
                if (result instanceof MusicMineBean) {
                    mSmartRefresh.finishRefresh();
                    renderList((MusicMineBean) result);
                }
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                super._onError(message, messageCode, isShow);
                mSmartRefresh.finishRefresh();
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                mSmartRefresh.finishRefresh();
            }
        }, true);
    }

    /**
     * loadMoreComplete runs before the null check, so the load-more state resets even for a null
     * result. On page 1 an empty list hides the upload button and leaves the adapter unchanged.
     * With pageSize 10, a page of 7 items triggers loadMoreEnd.
     */
    private void renderList(MusicMineBean result) {
        adapter.loadMoreComplete();
        if (result == null) return;

        if (page == 1) {
            if (result.list == null || result.list.size() == 0) {
                mTvUpload.setVisibility(View.GONE);
            } else {
                adapter.setNewData(result.list);
            }
        } else {
            adapter.addData(result.list);
        }

        if (result.list.size() < pageSize) {
            adapter.loadMoreEnd();
        }
    }

    /**
     * Bound through the ButterKnife view binding with a debouncing listener, so rapid double taps
     * count once.
     */
    @OnClick({R.id.tv_upload})
    public void click(View view) {
        if (view.getId() == R.id.tv_upload) {

            if (Hawk.contains("dc.framework.utils.IS_READ_MUSIC_UPLOAD_CONTRACT")) {
                if ((Boolean) Hawk.get("dc.framework.utils.IS_READ_MUSIC_UPLOAD_CONTRACT")) {
                    ARouter.getInstance().build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/view/main/music/MusicSelectScanFragment").greenChannel().navigation();
                } else {
                    showContractDialog();
                }
            } else {
                showContractDialog();
            }
        }
    }


    /**
     * The helper, the dialog and its confirm callback are created only on the first call and
     * reused after that. The dialog is shown only when it is not already showing, so repeated taps
     * do not stack it.
     */
    private void showContractDialog() {
        if (contractHelper == null) {
            contractHelper = new OrderDialogFactory(mActivity);
            contractDialog = contractHelper.showMusicConsentDialog();
            contractHelper.setClickListener(new OrderDialogFactory.ClickCallback() {
                @Override
                public void click(View view) {
                    Hawk.put("dc.framework.utils.IS_READ_MUSIC_UPLOAD_CONTRACT", true);
                    ARouter.getInstance().build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/view/main/music/MusicSelectScanFragment").greenChannel().navigation();
                }
            });
        }

        if (contractDialog != null && !contractDialog.isShowing()) {
            contractDialog.show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The row highlight is cleared and playback paused, but playingPosition is kept so that a
        // tap on the same row resumes.
        if (adapter != null) adapter.setPlayingPosition(-1);
        if (mediaPlayer != null) mediaPlayer.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releasePlayer();
    }

    /**
     * playingPosition is reset so the next tap loads its source again. stop is called only while
     * the player is playing, then the player is released and set to null so that togglePlay builds
     * a new one.
     */
    public void releasePlayer() {
        playingPosition = -1;
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (adapter != null) adapter.setPlayingPosition(-1);
    }

    /**
     * Whenever the fragment is marked not visible, the player is released. The null checks in
     * releasePlayer let this run even before the view or player exist.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!getUserVisibleHint()) releasePlayer();
    }

    /**
     * Converts milliseconds to mm:ss, with minutes wrapping at 60. For example, 215000 ms gives
     * 03:35, and 3725000 ms (62 min 5 s) gives 02:05.
     */
    public String formatDuration(int duration) {
        int s = duration / 1000;
        int m = (s / 60);
        s = (s % 60);
        m = (m % 60);
        return String.format("%02d:%02d", m, s);
    }

    // ask the media scanner to rescan external storage and the data directory
    private void scanMedia() {

        mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + Environment.getExternalStorageDirectory().getAbsolutePath())));
        mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + Environment.getDataDirectory())));
    }

    @SuppressLint("DefaultLocale")
    private void queryLocalMusic() {
        // The query runs off the UI thread into a new list, which replaces musicList and is passed
        // to the adapter on the UI thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                final List<MusicMineBean.ListEntity> found = new ArrayList<>();
                // All columns are read, sorted by TITLE_KEY. A null cursor counts as zero rows, so
                // the adapter receives an empty list.
                Cursor cursor = mActivity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
                        null, null, MediaStore.Audio.Media.TITLE_KEY);
                int count = cursor == null ? 0 : cursor.getCount();
                if (count > 0) {
                    cursor.moveToFirst();
                    for (int i = 0; i < count; i++) {
                        // Only rows whose DATA path contains Constants.FILE_PATH as a substring
                        // are kept. Skipped rows still advance the cursor at the end of the loop.
                        String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                        //仅仅过滤出指定文件夹下的音乐
                        if (path != null && path.contains(Constants.FILE_PATH)) {
                            MusicMineBean.ListEntity song = new MusicMineBean.ListEntity();
                            song.id = String.valueOf(cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media._ID)));
                            song.musicName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
                            song.singer = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                            // DURATION is in milliseconds and is stored already formatted as mm:ss
                            // text.
                            song.musicTimeLength = formatDuration(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)));
                            // The same DATA file path that playUrl and FileUtils.readInputStream
                            // later use as a local source.
                            song.musicUrl = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                            found.add(song);
                        }
                        cursor.moveToNext();
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                // musicList and the adapter data are set together on the UI thread. The upload
                // button is visible only when at least one track was found.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        musicList = found;
                        adapter.setNewData(musicList);

                        if (adapter != null && adapter.getData().size() > 0) {
                            mTvUpload.setVisibility(View.VISIBLE);
                        } else {
                            mTvUpload.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }.start();
    }


}

/*
 * Lists audio files found through MediaStore whose path contains Constants.FILE_PATH, plays them
 * with one shared MediaPlayer, and turns a chosen file into background music for video recording.
 * Scanning runs from onResume or onNewIntent through scanMusic. scanMusic clears the list, asks
 * the media scanner to rescan, and after 500 ms runs loadLocalMusic, which queries on a worker
 * thread and posts the results back to the UI thread. The take button starts a chain:
 * requestUploadToken, then uploadToQiniu, then saveUploadedMusic, then the recording screen. Taps
 * on upload go to the scan fragment only after the consent flag is stored in Hawk; otherwise the
 * consent dialog is shown first.
 */
package com.calnelia.dcw.view.main.point.music;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api3.VideoMusicLoader;
import com.calnelia.dcw.api.video.MainLoader;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.main.QiniuAuthBean;
import com.calnelia.dcw.bean.main.VideoBgMusicBean;
import com.calnelia.dcw.bean.music.MusicMineBean;
import com.calnelia.dcw.fresh.mine.order.OrderDialogFactory;
import com.calnelia.dcw.utils.FileUtils;
import com.calnelia.dcw.utils.PermissionChecker;
import com.calnelia.dcw.widget.LoadingDialog2;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.Constants;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.google.gson.Gson;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc   我的音乐全功能页
 */
@Route(path = "/view/main/music/MusicMineOperateActivity")
public class MusicMineOperateActivity extends BaseActivity {

    /**
     * These four views are set by the generated binding through findRequiredViewAsType or
     * castView. Its unbind() sets them back to null.
     */
    @BindView(R.id.rv_music)
    RecyclerView mRvMusic;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_edit)
    ImageView mIvEdit;

    /**
     * One-based page index for loadMusicList. handleMusicList replaces the adapter data only when
     * this is 1 and appends the page for any other value.
     */
    private int pageNum = 1;
    /**
     * A returned page shorter than this, such as 7 items against 10, makes handleMusicList call
     * loadMoreEnd.
     */
    private int pageSize = 10;

    /**
     * collectMusic removes this row from the adapter data when its call ends with the message
     * "detail is null".
     */
    int clickedPosition = 0;
    VideoMusicLoader musicService;
    MusicMineOperateAdapter adapter;
    /**
     * One player is shared by every row. It is created lazily by initMediaPlayer or togglePlay,
     * and release() frees it and sets it to null.
     */
    MediaPlayer mediaPlayer;

    /**
     * 记录当前的播放位置
     */
    private int playingPosition = -1;

    /**
     * loadLocalMusic replaces this list as a whole, only on the UI thread. The edit option passes
     * this same list object to the edit fragment as a Serializable.
     */
    private List<MusicMineBean.ListEntity> musicList = new ArrayList<>();

    @Override
    protected void initView() {
        super.initView();

        musicService = new VideoMusicLoader();

        adapter = new MusicMineOperateAdapter(this);

        mRvMusic.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRvMusic.setAdapter(adapter);
        // Load-more and refresh are turned off on both the adapter and the refresh layout, so rows
        // come only from the local scan.
        adapter.setEnableLoadMore(false);

        mSmartRefresh.setEnableLoadMore(false);
        mSmartRefresh.setEnableRefresh(false);

        // 整条item的点击：播放或暂停
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                MusicMineBean.ListEntity musicEntity = (MusicMineBean.ListEntity) adapter.getData().get(position);

                togglePlay(musicEntity, position);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final MusicMineBean.ListEntity itemBean = (MusicMineBean.ListEntity) adapter.getData().get(position);

                switch (view.getId()) {
                    // 拍摄
                    case R.id.tv_take:
                        if (itemBean != null) {
                            // Starts the chain of fetching a token, uploading the local file,
                            // registering the upload with the server, and then opening the
                            // recorder.
                            requestUploadToken(itemBean);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        // The adapter shows this view while its data is empty, for example between scanMusic
        // clearing the rows and the scan results arriving.
        View view = LayoutInflater.from(this).inflate(R.layout.fm_music_no_data, null);
        TextView tvUpload = view.findViewById(R.id.tv_upload);
        tvUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scan fragment opens only when the key passes Hawk.contains and Hawk.get returns true
                // for it. Every other case shows the consent dialog. The value is cast straight to
                // Boolean, so it must be stored as one.
                if (Hawk.contains("dc.framework.utils.IS_READ_MUSIC_UPLOAD_CONTRACT")) {
                    if ((Boolean) Hawk.get("dc.framework.utils.IS_READ_MUSIC_UPLOAD_CONTRACT")) {
                        ARouter.getInstance().build("/core/SingleFragmentActivity")
                                .withString("FRAGMENT_NAME", "/view/main/music/MusicSelectScanFragment")
                                .withBoolean("person", true)
                                .greenChannel()
                                .navigation();
                    } else {
                        showContractDialog();
                    }
                } else {
                    showContractDialog();
                }
            }
        });
        adapter.setEmptyView(view);

    }

    /**
     * Both are created on the first showContractDialog call and reused after that, so the click
     * callback is registered only once.
     */
    OrderDialogFactory contractHelper;
    Dialog contractDialog;

    /**
     * When the user accepts, true is stored under the consent key and the scan fragment opens.
     * Later taps then pass the Boolean check and skip the dialog.
     */
    private void showContractDialog() {
        if (contractHelper == null) {
            contractHelper = new OrderDialogFactory(this);
            contractDialog = contractHelper.showMusicConsentDialog();
            contractHelper.setClickListener(new OrderDialogFactory.ClickCallback() {
                @Override
                public void click(View view) {
                    Hawk.put("dc.framework.utils.IS_READ_MUSIC_UPLOAD_CONTRACT", Boolean.valueOf(true));
                    ARouter.getInstance().build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/view/main/music/MusicSelectScanFragment")
                            .withBoolean("person", true)
                            .greenChannel()
                            .navigation();
                }
            });
        }

        // A null dialog from the factory is ignored. A dialog that is already showing is not shown
        // again.
        if (contractDialog != null && !contractDialog.isShowing()) {
            contractDialog.show();
        }
    }

    /**
     * Fetches an upload token. Only a QiniuAuthBean result goes on to upload the entity's local
     * file; any other result type is dropped without a message.
     */
    private void requestUploadToken(final MusicMineBean.ListEntity entity) {
        RxHelper.toSubscribe(new MainLoader().getUploadToken(), new LoadingSubscriber(MusicMineOperateActivity.this) {
            @Override
            protected void _onNext(Object o) {
                if (o instanceof QiniuAuthBean) {
                    QiniuAuthBean bean = (QiniuAuthBean) o;

                    String saveKey = "audio_" + java.lang.String.format(DateHelper.formatDetailTimeData(System.currentTimeMillis()));
                    String token = bean.token;

                    // Exceptions from the upload, such as a failed file read, are printed and
                    // reported with a toast. The read happens before the loading dialog exists, so
                    // none is left open.
                    try {
                        uploadToQiniu(token, entity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showNormalShort(MusicMineOperateActivity.this, "上传失败");
                    }
                }
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                super._onError(message, messageCode, isShow);
            }
        }, false);
    }

    /**
     * Reads the whole file at entity.musicUrl into memory and uploads it under a key made of
     * "audio_" plus the formatted current time. An empty path returns before anything is read. On
     * success the server's JSON response goes to saveUploadedMusic; on failure the result is only
     * logged.
     */
    private void uploadToQiniu(String token, final MusicMineBean.ListEntity entity) throws Exception {

        if (TextUtils.isEmpty(entity.musicUrl)) {
            return;
        }

        byte[] bytes = FileUtils.readInputStream(entity.musicUrl);
        String saveKey = "audio_" + java.lang.String.format(DateHelper.formatDetailTimeData(System.currentTimeMillis()));

        UploadManager uploadManager = new UploadManager();

        // Created after the file read, so the dialog exists only for the upload itself. It is
        // closed from the completion callback.
        final LoadingDialog2 loadingDialog = new LoadingDialog2(MusicMineOperateActivity.this);
        loadingDialog.show();
        uploadManager.put(bytes, saveKey, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        loadingDialog.dismiss();
                        // Only a successful response goes on to register the music. A failed
                        // upload closes the dialog and writes the failure to the log, with nothing
                        // shown to the user.
                        if (info.isOK()) {
                            saveUploadedMusic(entity, response);
                            Log.i("qiniu", "Upload Success");
                        } else {
                            Log.i("qiniu", "Upload Fail");
                        }
                        Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
                    }
                }, new UploadOptions(null, null, false,
                        new UpProgressHandler() {
                            @Override
                            public void progress(String key, double percent) {
                                // percent is a fraction from 0 to 1. For example, 0.375 * 100 =
                                // 37.5, which the int cast turns into 37.
                                loadingDialog.setProgress((int) (percent * 100));
                                // The dialog is also closed from the progress callback when it
                                // reports exactly 1.
                                if (percent == 1) {
                                    loadingDialog.dismiss();
                                }
                                Log.i("qiniu", key + ": " + percent);
                            }
                        }, null));
    }

    /**
     * Builds a new entity for the server. It keeps the duration and singer, moves the local title
     * into musicRealName, takes the remote URI from the upload response, and names the track after
     * the logged-in user. A non-empty id returned by uploadMusic leads to the recording screen.
     */
    private void saveUploadedMusic(final MusicMineBean.ListEntity entity, JSONObject response) {

        final MusicMineBean.ListEntity uploaded = new MusicMineBean.ListEntity();

        uploaded.musicTimeLength = entity.musicTimeLength;
        uploaded.singer = entity.singer;
        uploaded.musicRealName = entity.musicName;

        try {
            // getString throws JSONException if "uri" is missing. The catch at the end then prints
            // the error and skips the server call.
            uploaded.musicUrl = response.getString("uri");

            // Every field read below is null-guarded. With no stored user, musicImg and musicName
            // stay unset.
            UserBean userBean = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");

            if (userBean != null && userBean.userInfoDTO != null && !TextUtils.isEmpty(userBean.userInfoDTO.headImg)) {
                uploaded.musicImg = userBean.userInfoDTO.headImg;
            }

            // The nickname takes priority. Otherwise the phone number's last four characters are
            // used, so "12345678" gives "5678". A number shorter than four characters gives an
            // empty prefix.
            if (userBean != null && !TextUtils.isEmpty(userBean.nickName)) {
                uploaded.musicName = userBean.nickName + "的原创音乐";
            } else if (userBean != null && userBean.userInfoDTO != null && !TextUtils.isEmpty(userBean.userInfoDTO.phoneNo)) {
                String phoneNo = userBean.userInfoDTO.phoneNo;
                phoneNo = phoneNo.length() >= 4 ? phoneNo.substring(phoneNo.length() - 4, phoneNo.length()) : "";
                uploaded.musicName = phoneNo + "的原创音乐";
            }

            RxHelper.toSubscribe(musicService.uploadMusic(uploaded), new LoadingSubscriber(getActivity()) {
                @Override
                protected void _onNext(Object object) {
                    if (object instanceof String) {
                        String id = (String) object;
                        if (!TextUtils.isEmpty(id)) {

                            // Image, name, duration and singer come from the local entity, not
                            // from the renamed upload.
                            VideoBgMusicBean.MusicBean musicBean = new VideoBgMusicBean.MusicBean();
                            musicBean.id = id;
                            musicBean.musicImg = entity.musicImg;
                            musicBean.musicName = entity.musicName;
                            musicBean.musicTimeLength = entity.musicTimeLength;
                            musicBean.singer = entity.singer;
                            // This is the remote URI from the upload response. The path set below
                            // keeps the local file for the recorder.
                            musicBean.musicUrl = uploaded.musicUrl;
                            // 当前这个地址为本地音频地址
                            musicBean.path = entity.musicUrl;

                            // If permission is missing, checkPermission shows a toast and this
                            // screen stays open. The music is already registered on the server at
                            // that point.
                            if (checkPermission()) {
                                ARouter.getInstance().build("/video/edit/VideoRecordActivity")
                                        .withSerializable("audio", new Gson().toJson(musicBean))
                                        .greenChannel()
                                        .navigation();
                                // The activity finishes only after navigation to the recorder has
                                // been requested.
                                finish();
                            }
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
            e.printStackTrace();
        }

    }

    /**
     * Returns true below API 23. From API 23 on, it returns PermissionChecker's result and shows a
     * toast when that result is false.
     */
    private boolean checkPermission() {
        boolean isGranted = true;
        PermissionChecker checker = new PermissionChecker(this);
        if (Build.VERSION.SDK_INT >= 23 && !checker.checkPermission(this)) {
            isGranted = false;
        }

        if (!isGranted) {
            ToastUtils.showNormalShort(this, "权限不足，请授权");
        }

        return isGranted;
    }

    /**
     * Set by onNewIntent so that the onResume which follows skips a second scan. onPause and
     * onDestroy clear it, so the next normal resume scans again.
     */
    boolean scanOnResume = false;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The flag must be set before the scan, because onResume checks it after onNewIntent
        // returns.
        scanOnResume = true;
        scanMusic();
    }

    @Override
    protected void initData() {
        super.initData();
        dataInitialized = true;
        initMediaPlayer();
    }

    boolean dataInitialized = false;

    /**
     * Clearing the list first makes the empty view appear until the results arrive. The Handler is
     * bound to the calling thread's looper. Both callers in this class run on the UI thread.
     */
    public void scanMusic() {
        if (musicList != null)
            musicList.clear();
        if (adapter != null)
            adapter.setNewData(null);

        sendMediaScanBroadcast();

        // loadLocalMusic runs a fixed 500 ms after the broadcasts, not when the scanner reports
        // that it has finished.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadLocalMusic();
            }
        }, 500);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!scanOnResume)
            scanMusic();
    }

    @SuppressLint("DefaultLocale")
    private void loadLocalMusic() {
        // The MediaStore query runs on a background thread. Only the list swap and adapter update
        // are posted back to the UI thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                final List<MusicMineBean.ListEntity> scannedList = new ArrayList<>();
                // All columns are requested, and rows are sorted by the title sort key.
                Cursor cursor = getContentResolver().query(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.Media.TITLE_KEY);
                // A null cursor counts as zero rows. An empty list is then still posted, which
                // leaves the adapter empty.
                int num = cursor == null ? 0 : cursor.getCount();
                if (num > 0) {
                    cursor.moveToFirst();// 跳到第一条数据。
                    for (int i = 0; i < num; i++,
                            cursor.moveToNext()) {// 移动到下一条
                        String data = cursor.getString(cursor
                                .getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                        // Only paths containing Constants.FILE_PATH are kept. Rows with a null
                        // path are skipped.
                        boolean white = data != null && data.contains(Constants.FILE_PATH);

                        if (white) {
                            MusicMineBean.ListEntity musicEntity = new MusicMineBean.ListEntity();
                            musicEntity.id = String.valueOf(cursor.getInt(cursor
                                    .getColumnIndex(MediaStore.Audio.Media._ID)));
                            musicEntity.musicName = cursor
                                    .getString(cursor
                                            .getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
                            musicEntity.singer = cursor
                                    .getString(cursor
                                            .getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                            // DURATION is in milliseconds; toTime turns it into the mm:ss text
                            // stored in musicTimeLength.
                            musicEntity.musicTimeLength = toTime(cursor.getInt(cursor
                                    .getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)));
                            musicEntity.musicUrl = cursor
                                    .getString(cursor
                                            .getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                            scannedList.add(musicEntity);
                        }
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The shared list is only swapped here on the UI thread, so the worker
                        // thread never touches the adapter.
                        musicList = scannedList;
                        if (adapter != null)
                            adapter.setNewData(musicList);
                    }
                });
            }
        }.start();
    }

    /**
     * Converts milliseconds to mm:ss, dropping whole hours. For example, 3,725,000 ms is 3725 s,
     * which is 62 min 5 s. The minute becomes 62 % 60 = 2, giving "02:05".
     */
    public String toTime(int time) {
        time /= 1000;
        int minute = time / 60;
        int second = time % 60;
        minute %= 60;
        return String.format("%02d:%02d", minute, second);
    }

    private void sendMediaScanBroadcast() {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + Environment.getExternalStorageDirectory().getAbsolutePath()));
        sendBroadcast(intent);
        Intent intent1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + Environment.getDataDirectory()));
        sendBroadcast(intent1);
    }


    /**
     * 开始或者停止播放 根据当前的状态来决定
     */
    private void togglePlay(MusicMineBean.ListEntity musicEntity, int position) {
        // 1.若当前的地址为空则不处理
        if (TextUtils.isEmpty(musicEntity.musicUrl)) {
            ToastUtils.showNormalShort(MusicMineOperateActivity.this, "该音乐链接不可用");
            return;
        }

        if (null == mediaPlayer) {
            mediaPlayer = new MediaPlayer();
        }
        // Tapping the playing row again pauses or resumes it. Setting the selection to -1 clears
        // the row highlight while playback is paused.
        if (playingPosition == position) {
            // 上次播放的音乐和这次点击的音乐是同一首音乐
            //是否在播放
            if (mediaPlayer.isPlaying()) {
                // 暂停播放
                mediaPlayer.pause();
                adapter.setSelectedPosition(-1);
            } else// 继续播放
            {
                adapter.setSelectedPosition(position);
                mediaPlayer.start();
            }
        } else {
            // 刚开始播放音乐或者点击别的音乐播放
            adapter.setSelectedPosition(position);
            // A different row resets the shared player and starts the new track, replacing
            // whatever was playing before.
            play(musicEntity.musicUrl);
        }
        // The position is kept even after a pause, so the next tap on the same row resumes instead
        // of restarting.
        playingPosition = position;
    }

    /**
     * 播放音乐
     */
    public void play(String url) {
        // reset() must come before setDataSource because the shared player may still hold the
        // previous track. prepare() is synchronous and runs on the calling thread. Playback loops
        // until it is paused or released.
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(this, Uri.parse(url));
            mediaPlayer.prepare();
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The error message "detail is null" is treated as success and removes the row at
     * clickedPosition.
     */
    private void collectMusic(String id) {
        // _onNext ignores its result. The list changes only in the three-argument _onError below.
        RxHelper.toSubscribe(musicService.collectMusic(id), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object object) {
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                if (message.equals("detail is null")) {
                    toast("新增用户音乐收藏成功");
                    adapter.getData().remove(clickedPosition);
                    adapter.notifyDataSetChanged();
                } else {
                    super._onError(message, messageCode, isShow);
                }
            }
        }, true);
    }

    private void initMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
    }

    /**
     * Requests one page of the user's music. mSmartRefresh.finishRefresh() is called on success and on both
     * error paths.
     */
    private void loadMusicList() {
        RxHelper.toSubscribe(musicService.loadMyMusic(pageNum, pageSize), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object object) {
                if (object instanceof MusicMineBean) {
                    mSmartRefresh.finishRefresh();
                    MusicMineBean bean = (MusicMineBean) object;
                    handleMusicList(bean);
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
     * On page 1, a null or empty list leaves the current adapter data unchanged. Any later page is
     * appended as returned.
     */
    private void handleMusicList(MusicMineBean bean) {

        adapter.loadMoreComplete();
        if (bean == null) return;
        if (pageNum == 1) {
            if (bean.list != null && bean.list.size() != 0) {
                adapter.setNewData(bean.list);
            }

        } else {
            adapter.addData(bean.list);
        }

        if (bean.list.size() < pageSize) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(getView()).init();
    }

    /**
     * The generated binding calls this through a debounced click listener for both icons.
     */
    @OnClick({R.id.iv_back,R.id.iv_edit})
    public void click(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_edit:
                showEditPopup();
                break;
        }
    }

    /**
     * Builds a new focusable popup and new listeners on every tap, and shows the popup below the
     * edit icon.
     */
    private void showEditPopup(){
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_music_edit, null);
        TextView tvEdit = contentView.findViewById(R.id.tv_edit);
        TextView tvUpload = contentView.findViewById(R.id.tv_upload);
        TextView tvCollect = contentView.findViewById(R.id.tv_collect);

        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.showAsDropDown(mIvEdit);

        bindPopupClicks(popupWindow, tvEdit, tvUpload, tvCollect);

    }

    /**
     * Each option first dismisses the popup, then acts.
     */
    private void bindPopupClicks(final PopupWindow window, TextView tvEdit, TextView tvUpload, TextView tvCollect) {

        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                // The edit fragment opens only when the scan found at least one file.
                if(musicList!= null && musicList.size()>0){

                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/view/main/music/MusicEditFragment")
                        .withSerializable("list", (Serializable) musicList)
                        .greenChannel()
                        .navigation();
                }
            }
        });

        tvUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                // This uses the same consent check as the upload link in the empty view.
                if (Hawk.contains("dc.framework.utils.IS_READ_MUSIC_UPLOAD_CONTRACT")) {
                    if ((Boolean) Hawk.get("dc.framework.utils.IS_READ_MUSIC_UPLOAD_CONTRACT")) {
                        ARouter.getInstance().build("/core/SingleFragmentActivity")
                                .withString("FRAGMENT_NAME", "/view/main/music/MusicSelectScanFragment")
                                .withBoolean("person", true)
                                .greenChannel()
                                .navigation();
                    } else {
                        showContractDialog();
                    }
                } else {
                    showContractDialog();
                }
            }
        });

        tvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/view/main/music/MusicCollectFragment")
                        .greenChannel()
                        .navigation();
            }

        });
    }


    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_music_mine_operate;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag lets the next onResume scan again, unless a new intent arrives first.
        scanOnResume = false;

        // Pausing here leaves playingPosition unchanged, so tapping the same row after returning
        // resumes the track.
        if (adapter != null)
            adapter.setSelectedPosition(-1);
        if (mediaPlayer != null)
            mediaPlayer.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        scanOnResume = false;
        // Frees the player and resets the selection after the base class has handled destroy.
        release();
    }

    /**
     * 释放资源
     */
    public void release() {
        // With the position reset, the next tap cannot match it. togglePlay then creates a new
        // player and goes through play().
        playingPosition = -1;
        if (null != mediaPlayer) {
            try {
                // The empty catch makes sure release() and the null assignment still run if
                // isPlaying or stop throws.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            } catch (Exception e) {
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (null != adapter)
            adapter.setSelectedPosition(-1);
    }
}

/*
 * Shows the user's collected background-music tracks in a paged list, lets a row be previewed by
 * streaming it through one shared MediaPlayer, and lets a track be removed from the collection or
 * taken into the video recorder. Rows come from VideoMusicLoader one page at a time:
 * pull-to-refresh resets pageIndex to 1 and replaces the rows, while the adapter's load-more
 * appends later pages. Taking a track first looks in the public Downloads folder for a file named
 * "dcAudio" plus the track id. If that file is missing, the track is downloaded while a progress
 * dialog shows, and then the recording screen opens. playingPosition mirrors the adapter's
 * highlighted row, and stopPlayback releases the player and clears both.
 */
package com.calnelia.dcw.view.main.point.music;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api3.VideoMusicLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.main.VideoBgMusicBean;
import com.calnelia.dcw.bean.music.MusicMineBean;
import com.calnelia.dcw.utils.CallBack;
import com.calnelia.dcw.utils.DFUtils;
import com.calnelia.dcw.utils.FileManager;
import com.calnelia.dcw.utils.PermissionChecker;
import com.calnelia.dcw.utils.PermissionHelper;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.http.download.DownInfo;
import com.calnelia.framework.http.download.HttpDownManager;
import com.calnelia.framework.http.download.listener.HttpDownOnNextListener;
import com.calnelia.framework.utils.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;

/**
 * Registered with ARouter under this path, so other screens open it by route rather than by class.
 */
@Route(path = "/view/main/music/MusicCollectFragment")
public class MusicMineCollectFragment extends BaseNoLazyFragment {

    @BindView(R.id.rv_music)
    RecyclerView mRvMusic;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;

    /**
     * Created in initView and used for both the list request and collection cancelling.
     */
    VideoMusicLoader musicService;
    MusicMineAdapter adapter;
    /**
     * Page numbers start at 1. It is incremented before a load-more request and rolled back by
     * revertLoadMore if that request fails.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    /**
     * stopPlayback releases this player and sets it to null, and playMusic creates a new one when
     * needed.
     */
    MediaPlayer mediaPlayer;
    String title = "收藏";
    private Dialog progressDialog;
    /**
     * Row whose collect icon was tapped last; cancelCollect's callback reads it, so only the
     * latest tapped row is tracked.
     */
    int selectedPosition = 0;
    private ProgressBar progressBar;
    private TextView percentText, currentText, totalText;

    /**
     * Row whose track is loaded in the player, or -1. It stays set while the track is paused, so
     * tapping the same row resumes instead of restarting.
     */
    private int playingPosition = -1;



    @Override
    protected void initView() {
        super.initView();
        musicService = new VideoMusicLoader();
        initProgressDialog();
        adapter = new MusicMineAdapter(mActivity, title);
        mRvMusic.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRvMusic.setAdapter(adapter);
        // Each load-more request from the adapter asks for the next page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageIndex++;
                loadCollectList();
            }
        }, mRvMusic);

        // The adapter handles paging, so the refresh layout only does pull-to-refresh.
        mSmartRefresh.setEnableLoadMore(false);
        mSmartRefresh.setEnableRefresh(true);
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                loadCollectList();
            }
        });
        // Tapping the row body previews the track; taps on the collect icon and the take button
        // are handled by the child listener below.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                playMusic((MusicMineBean.ListEntity) adapter.getData().get(position), position);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MusicMineBean.ListEntity listEntity = (MusicMineBean.ListEntity) adapter.getData().get(position);
                if (listEntity == null) return;
                switch (view.getId()) {
                    case R.id.iv_collect:
                        // Stored because cancelCollect sends only the id, and its callback needs
                        // the row index to remove it.
                        selectedPosition = position;
                        cancelCollect(listEntity.id);
                        break;
                    case R.id.tv_take:
                        playOrDownload(listEntity, position);
                        break;
                }
            }
        });
        // The adapter shows this whenever its data is empty, including after page 1 returns no
        // rows.
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.no_data, null);
        adapter.setEmptyView(emptyView);
    }

    /**
     * Builds the download dialog once and keeps references to its bar and labels for the download
     * listener's progress updates.
     */
    private void initProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new Dialog(mActivity, R.style.AlertDialogStyle);
            View progreeView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_file_progress, null);
            progressBar = (ProgressBar) progreeView.findViewById(R.id.progress);
            percentText = progreeView.findViewById(R.id.tv_percent);
            currentText = progreeView.findViewById(R.id.tv_current);
            totalText = progreeView.findViewById(R.id.tv_total);
            LinearLayout.LayoutParams attr = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Both sides come from the screen width: on a 1080 px wide screen the dialog is 918 px
            // wide and 432 px tall.
            attr.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.85);
            attr.height = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.4);
            progressDialog.setContentView(progreeView, attr);
            progressDialog.setCanceledOnTouchOutside(true);
        }
    }

    /**
     * Copies the row into the MusicBean shape the recording screen receives and sets its path to
     * the shared download file. If that file already exists, the download is skipped; otherwise
     * the download runs only after storage permission is granted.
     */
    private void playOrDownload(MusicMineBean.ListEntity listEntity, int position) {
        VideoBgMusicBean.MusicBean musicBean = new VideoBgMusicBean.MusicBean();
        musicBean.id = listEntity.id;
        musicBean.musicImg = listEntity.musicImg;
        musicBean.musicName = listEntity.musicName;
        musicBean.musicTimeLength = listEntity.musicTimeLength;
        musicBean.singer = listEntity.singer;
        musicBean.musicUrl = listEntity.musicUrl;
        File localfile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "dcAudio" + listEntity.id);
        musicBean.path = localfile.getAbsolutePath();
        if (!TextUtils.isEmpty(musicBean.path) && FileManager.isExists(musicBean.path)) {// 之前已经下载, 直接打开视频录制页面
            openVideoRecord(musicBean);
        } else if (checkStoragePermission()) {
            downloadMusic(musicBean);
        }
    }

    /**
     * Asks PermissionHelper for write-storage permission and navigates only on success. The track
     * is passed as a JSON string under "audio", and greenChannel makes ARouter skip its
     * interceptors.
     */
    private void openVideoRecord(VideoBgMusicBean.MusicBean musicBean) {
        // 请求存储权限
        PermissionHelper.requesPermission(mActivity, getFragmentManager(), "permission_type_scan", new CallBack() {
            @Override
            public void onSuccess(Object tag) {
                // 进入视频录制页面
                ARouter.getInstance()
                        .build("/video/edit/VideoRecordActivity")
                        .withSerializable("audio", new Gson().toJson(musicBean))
                        .greenChannel()
                        .navigation();
                // The preview highlight is cleared once the recording screen has been opened.
                if (adapter != null) adapter.setPlayingPosition(-1);
            }

            @Override
            public void onError(String error) {

            }
        }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    /**
     * Runtime permissions start at Android M, so below that it returns true. From M onward it
     * returns PermissionChecker's answer and shows a toast when permission is missing.
     */
    private boolean checkStoragePermission() {
        PermissionChecker checker = new PermissionChecker(mActivity);
        boolean isPermission = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isPermission = checker.checkPermission(this);
        }
        if (!isPermission) {
            ToastUtils.showNormalShort(mActivity, "权限不足，请授权");
        }
        return isPermission;
    }

    /**
     * Hands a DownInfo built from the track to HttpDownManager. The listener shows the dialog on
     * start, updates it with progress, and on completion dismisses it and opens the recording
     * screen.
     */
    private void downloadMusic(VideoBgMusicBean.MusicBean musicBean) {
        // Same location that playOrDownload checks, so the next tap on this track finds the file
        // and skips the download.
        File localfile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "dcAudio" + musicBean.id);
        DownInfo downInfo = new DownInfo();
        downInfo.setId(musicBean.id);
        downInfo.album = musicBean.album;
        downInfo.artist = musicBean.artist;
        downInfo.albumId = musicBean.albumId;
        downInfo.musicName = musicBean.musicName;
        downInfo.musicUrl = musicBean.musicUrl;
        downInfo.duration = musicBean.duration;
        downInfo.singer = musicBean.singer;
        downInfo.musicTimeLength = musicBean.musicTimeLength;
        downInfo.size = musicBean.size;
        downInfo.musicImg = musicBean.musicImg;

        // Turns on updateProgress callbacks, which drive the dialog's bar and labels.
        downInfo.setUpdateProgress(true);
        musicBean.path = localfile.getAbsolutePath();
        downInfo.setPath(musicBean.path);

        downInfo.setListener(new HttpDownOnNextListener() {
            @Override
            public void onNext(Object o) {
                dismissDialog((DownInfo) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Posted to the UI thread because the dialog must be dismissed there.
                mActivity.runOnUiThread(() -> dismissDialogIfShowing());
            }

            private void dismissDialogIfShowing() {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onPuase() {
                super.onPuase();
            }

            public void dismissDialog(DownInfo downInfo) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onStart() {
                progressDialog.show();
            }

            @Override
            public void onComplete() {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                openVideoRecord(musicBean);
            }

            @Override
            public void updateProgress(long readLength, long countLength) {
                // Posted to the UI thread before any views are touched.
                mActivity.runOnUiThread(() -> updateProgressView(readLength, countLength));
            }

            private void updateProgressView(long current, long total) {
                if (progressBar != null) {
                    // Both byte counts are cast to int, so the bar's progress and max use the same
                    // units.
                    progressBar.setProgress((int) current);
                    progressBar.setMax((int) total);
                }
                if (currentText != null && percentText != null && totalText != null) {
                    currentText.setText(FileManager.getHumanReadableSize(current));
                    totalText.setText(FileManager.getHumanReadableSize(total));
                    // Percentage is current divided by total, scaled by 100, and shown as the
                    // double's default text followed by "%".
                    double percent = DFUtils.multiply(DFUtils.divide(current, total), 100.0);
                    percentText.setText(String.format("%s", percent) + "%");
                }
            }
        });
        // Stops any running download first, so only this track is downloaded at a time.
        HttpDownManager.getInstance().stopAllDown();
        HttpDownManager.getInstance().startDown(downInfo);
    }

    /**
     * The server reply with message "detail is null" arrives through the error path and is treated
     * here as a successful cancel. On that reply the row is removed and the playing index is kept
     * in line with the shortened list.
     */
    private void cancelCollect(String musicId) {
        RxHelper.toSubscribe(musicService.cancelMusicCollection(musicId), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object value) {
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                if (message.equals("detail is null")) {
                    toast("取消用户收藏音乐成功");
                    adapter.getData().remove(selectedPosition);
                    // Removing the playing row stops playback. If row 5 is playing and row 2 is
                    // removed, the playing track moves to index 4, so playingPosition drops by
                    // one.
                    if (selectedPosition == playingPosition) {
                        stopPlayback();
                    } else if (selectedPosition < playingPosition) {
                        playingPosition--;
                        // The highlight is set again only while audio is actually playing, so a
                        // paused track stays unhighlighted.
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) adapter.setPlayingPosition(playingPosition);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // Any other message gets the default error handling.
                    super._onError(message, messageCode, isShow);
                }
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
            }
        }, true);
    }

    @Override
    protected void initData() {
        super.initData();
        // The player is created before the first page is requested.
        initMediaPlayer();
        pageIndex = 1;
        loadCollectList();
    }

    private void initMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
    }

    /**
     * Tapping the same row pauses or resumes the existing stream. Tapping a different row records
     * the new index and streams that track from the start. A blank URL returns early with a toast
     * and leaves current playback as it was.
     */
    private void playMusic(MusicMineBean.ListEntity item, int position) {
        if (TextUtils.isEmpty(item.musicUrl)) {
            ToastUtils.showNormalShort(mActivity, "该音乐链接不可用");
            return;
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        if (playingPosition == position) {// 点击的是同一首
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                adapter.setPlayingPosition(-1);
            } else {
                adapter.setPlayingPosition(position);
                mediaPlayer.start();
            }
        } else {
            adapter.setPlayingPosition(position);
            playingPosition = position;
            playUrl(item.musicUrl);
        }
    }

    /**
     * Resets the player so it accepts a new source. Failures from setDataSource and later
     * preparation errors both end in stopPlayback and a toast. playMusic makes sure the player
     * exists before calling this.
     */
    public void playUrl(String audioUrl) {// 播放网络音乐
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(mActivity, Uri.parse(audioUrl));
            // prepareAsync() does not block this thread; playback starts once the stream is ready.
            // Any failure stops playback and clears the stored row.
            mediaPlayer.setLooping(true);
            mediaPlayer.setOnPreparedListener(mp -> mp.start());
            // Returning true marks the error as handled, so MediaPlayer does not also call a
            // completion listener.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                stopPlayback();
                ToastUtils.showNormalShort(mActivity, "该音乐链接不可用");
                return true;
            });
            mediaPlayer.prepareAsync();
        } catch (Exception ex) {
            ex.printStackTrace();
            stopPlayback();
            ToastUtils.showNormalShort(mActivity, "该音乐链接不可用");
        }
    }

    private void loadCollectList() {
        // When the result is a MusicMineBean, the refresh spinner is stopped and the page is
        // shown. Either error path stops the spinner and undoes a load-more page increment.
        RxHelper.toSubscribe(musicService.loadMyMusicCollection(pageIndex, pageSize), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object value) {
                if (value instanceof MusicMineBean) {
                    mSmartRefresh.finishRefresh();
                    showCollectList((MusicMineBean) value);
                }
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                super._onError(message, messageCode, isShow);
                mSmartRefresh.finishRefresh();
                revertLoadMore();
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                mSmartRefresh.finishRefresh();
                revertLoadMore();
            }
        }, true);
    }

    /**
     * If loading page 3 fails, pageIndex goes back to 2, so the next load-more asks for page 3
     * again. A failed page-1 refresh changes nothing here.
     */
    private void revertLoadMore() {
        if (pageIndex > 1) {
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    private void showCollectList(MusicMineBean collectMusicBean) {
        // Runs first, so the loading footer resets even when the response is null.
        adapter.loadMoreComplete();
        if (collectMusicBean == null) return;
        // Page 1 replaces the rows, even when it is empty. Later pages are appended.
        if (pageIndex == 1) {
            // Playback stops before the rows are replaced, since playingPosition would no longer
            // match the new list.
            stopPlayback();
            adapter.setNewData(collectMusicBean.list);
        } else {
            adapter.addData(collectMusicBean.list);
        }
        // A short page means nothing is left: with pageSize 10, a page of 7 rows or a null list
        // ends load-more.
        if (collectMusicBean.list == null || collectMusicBean.list.size() < pageSize) {// 数据拿完了
            adapter.loadMoreEnd();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText("收藏");
        mToolbarTitle.setTextColor(Color.WHITE);
        mToolbar.setBackgroundColor(Color.parseColor("#151618"));
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    /**
     * Releases the player when the view is destroyed, so audio does not continue after the screen
     * is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopPlayback();
        if (mediaPlayer != null) mediaPlayer = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment is no longer the visible page, playback stops and the player is
        // released.
        if (!getUserVisibleHint()) {
            stopPlayback();
        }
    }

    /**
     * Can be called repeatedly: with no player it only clears both indices. stop() is wrapped
     * because it can throw in some player states, and release runs either way.
     */
    public void stopPlayback() {
        playingPosition = -1;
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            } catch (Exception ex) {

            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (adapter != null) adapter.setPlayingPosition(-1);
    }

    /**
     * Pauses without releasing and keeps playingPosition, so tapping the same row after coming
     * back resumes from the paused point.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) adapter.setPlayingPosition(-1);
        if (mediaPlayer != null) mediaPlayer.pause();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return true;
    }

    /**
     * This layout must contain rv_music and smart_refresh for the view binding.
     */
    @Override
    protected int setLayoutId() {
        return R.layout.fm_music_collect;
    }
}

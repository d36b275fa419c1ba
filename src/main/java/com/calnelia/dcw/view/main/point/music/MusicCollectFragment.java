/*
 * Lists the user's collected music in pages and lets the user preview a track, remove it from the
 * collection, or pick it. page is advanced by load-more, reset to 1 by refresh, initData and
 * CollectChangedEvent, and rolled back on failure. One MediaPlayer is shared by togglePlay,
 * playUrl and stopPlayback, with playingPosition and the adapter's playing marker kept in step.
 * Picking a track returns a cached file in Downloads, or downloads it first under a progress
 * dialog, then finishes the activity with the track as the "audio" result.
 */
package com.calnelia.dcw.view.main.point.music;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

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
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.http.download.DownInfo;
import com.calnelia.framework.http.download.HttpDownManager;
import com.calnelia.framework.http.download.listener.HttpDownOnNextListener;
import com.calnelia.framework.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicCollectFragment extends BaseNoLazyFragment {

    @BindView(R.id.rv_music)
    RecyclerView mRvMusic;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;
    /**
     * page is 1-based. pageSize also serves as the threshold showData uses to detect the last
     * page.
     */
    private int page = 1, pageSize = 20;
    VideoMusicLoader musicService;
    MusicMineAdapter adapter;
    String collectTag = "收藏";
    MediaPlayer mediaPlayer;
    /**
     * Row of the last collect-icon tap. cancelCollect's success path removes this row, so it is
     * set before the request is sent.
     */
    int clickedPosition = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessages.CollectChangedEvent event) {
        page = 1;
        loadData();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        // The dialog is built here because the download listener later shows and dismisses
        // progressDialog without a null check.
        initProgressDialog();
        musicService = new VideoMusicLoader();
        adapter = new MusicMineAdapter(mActivity, collectTag);
        mRvMusic.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRvMusic.setAdapter(adapter);
        // Load-more advances page before requesting. If the request fails, revertLoadMore steps it
        // back.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                loadData();
            }
        }, mRvMusic);
        // Paging comes from the adapter's load-more at the list end, so the refresh layout handles
        // only pull-to-refresh.
        mSmartRefresh.setEnableLoadMore(false);
        mSmartRefresh.setEnableRefresh(true);
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadData();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                MusicMineBean.ListEntity musicBean = (MusicMineBean.ListEntity) adapter1.getData().get(position);
                togglePlay(musicBean, position);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                MusicMineBean.ListEntity musicBean = (MusicMineBean.ListEntity) adapter1.getData().get(position);
                if (musicBean == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.iv_collect:
                        clickedPosition = position;
                        cancelCollect(musicBean.id);
                        break;
                    case R.id.tv_take:
                        // Only URLs whose first character is "h", such as "http..." or "https...",
                        // pass. An empty URL or a path like "/storage/a.mp3" shows a toast
                        // instead.
                        if (TextUtils.isEmpty(musicBean.musicUrl) || !musicBean.musicUrl.substring(0, 1).equals("h")) {
                            ToastUtils.showNormalShort(mActivity, "该音乐链接不可用");
                            return;
                        }
                        resolveMusic(musicBean);
                        break;
                    default:
                        break;
                }
            }
        });
        // Shown whenever the adapter holds no rows, for example after page 1 comes back empty.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.no_data, null);
        adapter.setEmptyView(view);
    }

    /**
     * Copies the collected item into the bean type the caller receives. The cache path comes from
     * the id: the public Downloads folder plus "dcAudio" + id, so id "42" gives
     * ".../Download/dcAudio42". An existing file is returned at once; otherwise it is downloaded
     * first.
     */
    private void resolveMusic(MusicMineBean.ListEntity musicBean) {
        VideoBgMusicBean.MusicBean bgMusicBean = new VideoBgMusicBean.MusicBean();
        bgMusicBean.id = musicBean.id;
        bgMusicBean.musicImg = musicBean.musicImg;
        bgMusicBean.musicName = musicBean.musicName;
        bgMusicBean.musicTimeLength = musicBean.musicTimeLength;
        bgMusicBean.singer = musicBean.singer;
        bgMusicBean.musicUrl = musicBean.musicUrl;
        bgMusicBean.path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "dcAudio" + musicBean.id).getAbsolutePath();
        if (!TextUtils.isEmpty(bgMusicBean.path) && FileManager.isExists(bgMusicBean.path)) {
            returnSelectedMusic(bgMusicBean);
        } else {
            downloadMusic(bgMusicBean);
        }
    }

    private void returnSelectedMusic(VideoBgMusicBean.MusicBean musicBean) {
        // The result is sent only after storage permission is granted. On refusal, onError does
        // nothing and the activity stays open.
        PermissionHelper.requesPermission(mActivity, getFragmentManager(), "permission_type_scan", new CallBack() {
            @Override
            public void onSuccess(Object o) {
                Intent intent = new Intent();
                // The caller gets the bean under "audio" with RESULT_OK, and this activity closes.
                intent.putExtra("audio", musicBean);
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
            }

            @Override
            public void onError(String msg) {
            }
        }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    private boolean checkStoragePermission() {
        PermissionChecker mChecker = new PermissionChecker(mActivity);
        boolean isPermisson = true;
        if (Build.VERSION.SDK_INT >= 23 && !mChecker.checkPermission(this)) {
            isPermisson = false;
        }
        if (!isPermisson) {
            ToastUtils.showNormalShort(mActivity, "权限不足，请授权");
        }
        return isPermisson;
    }

    /**
     * Builds a DownInfo from the bean and targets the same Downloads path that resolveMusic
     * checks. The download starts only after permission is granted. onStart shows the dialog,
     * updateProgress posts progress to the UI thread, and onComplete dismisses the dialog and
     * returns the bean.
     */
    private void downloadMusic(VideoBgMusicBean.MusicBean musicBean) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "dcAudio" + musicBean.id);
        DownInfo musicDown = new DownInfo();
        musicDown.setId(musicBean.id);
        musicDown.album = musicBean.album;
        musicDown.artist = musicBean.artist;
        musicDown.albumId = musicBean.albumId;
        musicDown.musicName = musicBean.musicName;
        musicDown.musicUrl = musicBean.musicUrl;
        musicDown.duration = musicBean.duration;
        musicDown.singer = musicBean.singer;
        musicDown.musicTimeLength = musicBean.musicTimeLength;
        musicDown.size = musicBean.size;
        musicDown.musicImg = musicBean.musicImg;
        musicDown.setUpdateProgress(true);
        // The bean carries the target path, so the returned result points at the downloaded file.
        musicBean.path = file.getAbsolutePath();
        musicDown.setPath(musicBean.path);
        musicDown.setListener(new HttpDownOnNextListener() {

            @Override
            public void onNext(Object o) {
                onDownloaded((DownInfo) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Dismissal goes through runOnUiThread, so the dialog is touched on the UI thread
                // whichever thread reports the error.
                mActivity.runOnUiThread(() -> dismissIfShowing());
            }

            private void dismissIfShowing() {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onPuase() {
                super.onPuase();
            }

            public void onDownloaded(DownInfo downInfo) {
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
                // The result is returned only after completion; returnSelectedMusic checks the
                // permission again before finishing.
                returnSelectedMusic(musicBean);
            }

            @Override
            public void updateProgress(long readLength, long countLength) {
                // Progress callbacks are posted to the UI thread because they update views.
                mActivity.runOnUiThread(() -> showProgress(readLength, countLength));
            }

            private void showProgress(long readLength, long countLength) {
                if (progressBar != null) {
                    progressBar.setProgress((int) readLength);
                    progressBar.setMax((int) countLength);
                }
                if (currentSizeText != null && percentText != null && totalSizeText != null) {
                    currentSizeText.setText(FileManager.getHumanReadableSize(readLength));
                    totalSizeText.setText(FileManager.getHumanReadableSize(countLength));
                    // For 512 of 1024 bytes, divide gives 0.5 and multiplying by 100 gives 50
                    // before the "%". The exact digits depend on how DFUtils formats the result.
                    percentText.setText(String.format("%s", DFUtils.multiply(DFUtils.divide(readLength, countLength), 100.0)) + "%");
                }
            }
        });
        PermissionHelper.requesPermission(mActivity, getFragmentManager(), "permission_type_scan", new CallBack() {
            @Override
            public void onSuccess(Object o) {
                // Any running downloads are stopped first, so only this track is downloading.
                HttpDownManager.getInstance().stopAllDown();
                HttpDownManager.getInstance().startDown(musicDown);
            }

            @Override
            public void onError(String msg) {
            }
        }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    private Dialog progressDialog;
    private ProgressBar progressBar;
    private TextView percentText, currentSizeText, totalSizeText;

    /**
     * Built once and reused for every download. The dialog is 85% of the screen width wide and 40%
     * of it high, so a 1080px-wide screen gives 918 by 432.
     */
    private void initProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new Dialog(mActivity, R.style.AlertDialogStyle);
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_file_progress, null);
            progressBar = (ProgressBar) view.findViewById(R.id.progress);
            percentText = (TextView) view.findViewById(R.id.tv_percent);
            currentSizeText = (TextView) view.findViewById(R.id.tv_current);
            totalSizeText = (TextView) view.findViewById(R.id.tv_total);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.FILL_PARENT);
            int width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
            mActivity.getWindowManager().getDefaultDisplay().getHeight();
            lp.width = (int) (width * 0.85);
            lp.height = (int) (width * 0.4);
            progressDialog.setContentView(view, lp);
            // Touching outside hides the dialog; nothing here stops the download when that
            // happens.
            progressDialog.setCanceledOnTouchOutside(true);
        }
    }

    /**
     * On the success path the row at clickedPosition is removed and other screens are notified
     * with MusicRefreshEvent. Any preview is stopped because row indexes have shifted. Every other
     * error message goes to the default handling, and _onNext does nothing.
     */
    private void cancelCollect(String id) {
        RxHelper.toSubscribe(musicService.cancelMusicCollection(id), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                // 接口成功时返回 "detail is null"
                if (message.equals("detail is null")) {
                    toast("取消用户收藏音乐成功");
                    EventBus2.post(new EventMessages.MusicRefreshEvent());
                    adapter.getData().remove(clickedPosition);
                    adapter.notifyDataSetChanged();
                    adapter.setPlayingPosition(-1);
                    stopPlayback();
                } else {
                    super._onError(message, messageCode, isShow);
                }
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
            }

            @Override
            protected void _onNext(Object o) {
            }

        }, true);
    }

    @Override
    protected void initData() {
        super.initData();
        // The player exists before the first page loads, so togglePlay normally finds it ready.
        initMediaPlayer();
        page = 1;
        loadData();
    }

    private void initMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
    }

    private int playingPosition = -1;

    /**
     * 播放/暂停
     */
    private void togglePlay(MusicMineBean.ListEntity item, int index) {
        if (TextUtils.isEmpty(item.musicUrl) || !item.musicUrl.substring(0, 1).equals("h")) {
            ToastUtils.showNormalShort(mActivity, "该音乐链接不可用");
            return;
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        if (playingPosition == index) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                adapter.setPlayingPosition(-1);
            } else {
                adapter.setPlayingPosition(index);
                mediaPlayer.start();
            }
        } else {
            adapter.setPlayingPosition(index);
            playUrl(item.musicUrl);
        }

        // If playUrl failed, stopPlayback has already cleared the player and the position, and
        // this check keeps playingPosition at -1.
        if (mediaPlayer != null) {
            playingPosition = index;
        }

    }

    /**
     * 播放url
     */
    public void playUrl(String videoUrl) {
        try {
            // reset clears the previous data source, so the shared player can accept a new URL.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(mActivity, Uri.parse(videoUrl));
            // prepareAsync() returns at once and playback starts when the source is ready. A
            // failure in this block or while preparing stops playback.
            // The track repeats until it is paused or stopped.
            mediaPlayer.setLooping(true);
            mediaPlayer.setOnPreparedListener(mp -> mp.start());
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                stopPlayback();
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // an OnCompletionListener.
                return true;
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            stopPlayback();
        }
    }

    /**
     * Requests the current page. Success ends the refresh and passes the list to showData. Both
     * error overloads end the refresh and roll the page back.
     */
    private void loadData() {
        RxHelper.toSubscribe(musicService.loadMyMusicCollection(page, pageSize), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                if (o instanceof MusicMineBean) {
                    mSmartRefresh.finishRefresh();
                    showData(((MusicMineBean) o));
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
     * A failed page 3 sets page back to 2 and marks load-more failed so it can be retried. A
     * failed page 1 leaves page at 1.
     */
    private void revertLoadMore() {
        if (page > 1) {
            page--;
            adapter.loadMoreFail();
        }
    }

    private void showData(MusicMineBean musicListBean) {
        // Loading state is cleared first, even when the response is null.
        adapter.loadMoreComplete();
        if (musicListBean == null) {
            return;
        }
        // On page 1, an empty result clears the rows so the empty view shows; a non-empty list
        // replaces them.
        if (page == 1) {
            if (musicListBean.list == null || musicListBean.list.size() == 0) {
                adapter.setNewData(null);
            } else {
                adapter.setNewData(musicListBean.list);
            }

        } else {
            adapter.addData(musicListBean.list);
        }
        // Fewer than pageSize items marks the last page: 13 of 20 ends load-more. Exactly 20
        // allows another request, which may come back empty.
        if (musicListBean.list == null || musicListBean.list.size() < pageSize) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the native player before the view goes away.
        stopPlayback();
        if (mediaPlayer != null) {
            mediaPlayer = null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the pager hides this page, the preview stops so it does not keep playing behind
        // another page.
        if (!getUserVisibleHint()) {
            stopPlayback();
        }
    }

    /**
     * Clears the position and the adapter marker, then releases the player. Exceptions from
     * isPlaying or stop are swallowed because MediaPlayer throws IllegalStateException in some
     * states, and release must still run. The field becomes null, so the next togglePlay creates a
     * new player.
     */
    public void stopPlayback() {
        playingPosition = -1;
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            } catch (Exception e) {
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (adapter != null) {
            adapter.setPlayingPosition(-1);
        }
    }

    @Override
    public void onPause() {
        // Pauses without releasing and keeps playingPosition, so tapping the same row later
        // resumes. Only the adapter's marker is cleared.
        super.onPause();
        if (adapter != null) {
            adapter.setPlayingPosition(-1);
        }
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_music_collect;
    }
}

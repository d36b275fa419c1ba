/*
 * Screen that lists background music from the server in pages, with keyword search and
 * pull-to-refresh, and lets the user preview or download a track. Page requests go through
 * MusicPresenter and MusicModel, and results come back into querySuc or queryFailure. Those two
 * methods read the shared page field to decide whether to replace the list, append to it or step
 * back. Choosing a track that is on disk opens the crop screen when edit is empty; otherwise the
 * track is returned to the caller as the "audio" result. A missing file is downloaded first, with
 * a progress dialog. Every path that returns a result calls releaseResources before finishing.
 */
package com.calnelia.dcw.view.main.video.edit.music;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.main.ChooseMusicBean;
import com.calnelia.dcw.bean.main.VideoBgMusicBean;
import com.calnelia.dcw.utils.ActivityManager;
import com.calnelia.dcw.utils.DFUtils;
import com.calnelia.dcw.utils.FileManager;
import com.calnelia.dcw.utils.MediaMusicHelper;
import com.calnelia.dcw.widget.TipDialog2;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.download.DownInfo;
import com.calnelia.framework.http.download.HttpDownManager;
import com.calnelia.framework.http.download.listener.HttpDownOnNextListener;
import com.calnelia.framework.utils.KeyboardUtils;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择音乐页面
 */
@Route(path = "/video/edit/VideoChooseMusicActivity")
public class VideoChooseMusicActivity extends BaseActivity implements
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        MusicContract.View2,
        OnRefreshListener {
    /**
     * An empty or null value sends a chosen track to the crop screen. Any other value makes the
     * screen return the track directly.
     */
    @Autowired(name = "edit")
    public String edit;
    @BindView(R.id.et_input)
    EditText etInput;
    private MusicContract.Presenter presenter;
    private VideoBgMusicBean bgMusic;
    private ChooseMusicAdapter adapter;
    /**
     * Pages count from 1. Search, refresh and the first load reset page to 1, load-more raises it,
     * and a failed later page lowers it again.
     */
    private int page = 1;
    private int pageSize = 10;
    private com.calnelia.dcw.widget.loading.Loading loading;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    public List<VideoBgMusicBean.MusicBean> dtos = new ArrayList<>();
    public List<VideoBgMusicBean.MusicBean> localAudios = new ArrayList<>();
    private FileManager fileManager;
    private Subscription subscription;
    private MediaMusicHelper mediaHelper;
    /**
     * Set only when onPause itself paused the preview, so onResume restarts playback only in that
     * case.
     */
    private boolean helperPausedOnPause;
    private ProgressBar progressBar;
    private TextView percentText;
    private TextView currentSizeText;
    private TextView totalSizeText;
    String keyword;
    private String inputText;
    private Dialog progressDialog;
    MediaPlayer mediaPlayer = new MediaPlayer();

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.color_music_bg));
        mToolbarTitle.setText("选择音乐");
        mToolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run before anything reads edit, so the Intent extra is already in the field.
        ARouter.getInstance().inject(this);
        initRefresh();
        initPresenter();
        initRecyclerView();
        // initLoading calls adapter.setEmptyView, so it has to come after initRecyclerView has
        // created the adapter.
        initLoading();
        initProgressDialog();
        bindKeyListener();
        initMediaHelper();
    }

    private void bindKeyListener() {
        etInput.setOnKeyListener(this::onInputKey);
    }

    private boolean onInputKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down half of Enter triggers a search, so one press does not search twice.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            search();
            KeyboardUtils.closeInputMethod(getActivity());
        }
        // Returning false leaves the key event for the EditText to handle as well.
        return false;
    }

    private void initMediaHelper() {
        if (mediaHelper == null) {
            mediaHelper = new MediaMusicHelper();
            mediaHelper.init(this);
        }
    }

    /**
     * An empty box only shows a toast. Otherwise the search restarts at page 1, and the keyword is
     * kept for later load-more requests.
     */
    private void search() {
        inputText = etInput.getText().toString();
        if (TextUtils.isEmpty(inputText)) {
            ToastUtils.showNormalShort(getActivity(), "请输入搜索条件");
            return;
        }
        page = 1;
        keyword = inputText;
        presenter.requestPage(page, pageSize, keyword);
    }

    private void initRefresh() {
        // Load-more comes from the adapter's own listener instead, so the refresh layout handles
        // only pull-to-refresh.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(this);
    }

    private void initPresenter() {
        if (presenter == null) {
            presenter = new MusicPresenter(this);
        }
    }

    private void initRecyclerView() {
        if (adapter == null) {
            adapter = new ChooseMusicAdapter();
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(recyclerView);

        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemChildClickListener(this);
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        // Turns off the change cross-fade so rows that are rebound after a selection change redraw
        // without flicker.
        itemAnimator.setSupportsChangeAnimations(false);
    }

    private void initLoading() {
        loading = new Loading(getActivity());
        loading.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onError() {

            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadSuccess() {

            }
        });
        // The loading widget is the adapter's empty view, so it is visible until the first page
        // fills the list and is switched to no-data or fail states by the query callbacks.
        adapter.setEmptyView(loading);
        loading.showLoading();
    }

    private void initProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new Dialog(this, R.style.AlertDialogStyle);
            View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_file_progress, null);
            progressBar = inflate.findViewById(R.id.progress);
            percentText = inflate.findViewById(R.id.tv_percent);
            currentSizeText = inflate.findViewById(R.id.tv_current);
            totalSizeText = inflate.findViewById(R.id.tv_total);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
            );
            int width = getWindowManager().getDefaultDisplay().getWidth();
            int height = getWindowManager().getDefaultDisplay().getHeight();
            // The dialog is sized from the screen width for both sides: on a 1080-pixel-wide
            // display it is 918 wide and 432 tall.
            params.width = (int) (width * 0.85);
            params.height = (int) (width * 0.4);
            progressDialog.setContentView(inflate, params);
            progressDialog.setCanceledOnTouchOutside(true);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The server's first page and the scan for local audio start together. Neither waits for
        // the other.
        loadFirstPage();
        loadLocalMusics();
    }

    private void loadFirstPage() {
        page = 1;
        presenter.requestPage(page, pageSize, keyword);
    }

    private void loadLocalMusics() {
        if (fileManager == null) {
            fileManager = FileManager.getInstance(this);
        }
        // fileManager.getMusics runs on an io thread and the list is delivered on the main thread
        // into localAudios. The subscription is kept so releaseResources and onDestroy can cancel
        // it.
        subscription = Observable.create((Observable.OnSubscribe<Object>) subscriber -> emitLocalAudios(subscriber))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        setLocalAudios((List<VideoBgMusicBean.MusicBean>) o);
                    }

                    public void setLocalAudios(List<VideoBgMusicBean.MusicBean> list) {
                        localAudios = list;
                    }
                });
    }

    private void emitLocalAudios(Subscriber subscriber) {
        List<VideoBgMusicBean.MusicBean> data = fileManager.getMusics();
        // A null result completes without emitting anything, so localAudios keeps its empty list.
        if (data != null) {
            subscriber.onNext(data);
        } else subscriber.onCompleted();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The icon and the row container both lead to selection, while the action button previews
        // or opens the track.
        switch (view.getId()) {
            case R.id.iv_icon:
            case R.id.ll_container:
                onSongSelected(position);
                break;
            case R.id.iv_action:
                onPlayClick(position);
                break;
        }
    }

    private void onSongSelected(int position) {
        VideoBgMusicBean.MusicBean bean = dtos.get(position);
        if (bean == null) return;
        TipDialog2 dialog = new TipDialog2(getActivity(), "请问是否选择这首歌作为背景音乐?");
        dialog.show();
        dialog.setListener(new TipDialog2.TipDialogListener() {
            @Override
            public void clickLeft() {

            }

            @Override
            public void clickRight() {
                // The local copy is looked for at a fixed name in the public Downloads folder: an
                // id of 42 gives dcAudio42. downloadMusic writes to the same path, so a track
                // downloaded once is found here next time.
                bean.path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "dcAudio" + bean.id)
                        .getAbsolutePath();
                if (!TextUtils.isEmpty(bean.path) && FileManager.isExists(bean.path)) {
                    // With no edit value the row is marked selected, the crop screen opens and the
                    // preview pauses. With an edit value the track is returned at once.
                    if (StringUtils.isEmpty(edit)) {
                        VideoChooseMusicActivity.this.adapter.setSelectedPosition(position);
                        ARouter.getInstance().build("/video/edit/CropMusicDialogActivity").withSerializable("audio", bean).navigation();
                        mediaHelper.pause();
                    } else {
                        finishWithMusic(bean);
                    }
                } else { //需要先下载
                    // Any exception thrown while setting up the download is caught and ignored,
                    // and the dialog simply closes.
                    try {
                        downloadMusic(bean);
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    /**
     * Returns the chosen track under "audio" with RESULT_OK, after stopping the player, the local
     * scan and all downloads.
     */
    private void finishWithMusic(VideoBgMusicBean.MusicBean musicBean) {
        Intent intent = new Intent();
        intent.putExtra("audio", musicBean);
        releaseResources();
        setResult(RESULT_OK, intent);
        finish();
    }

    private void downloadMusic(VideoBgMusicBean.MusicBean music) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "dcAudio" + music.id);
        DownInfo downInfo = new DownInfo();
        downInfo.setId(music.id);
        downInfo.album = music.album;
        downInfo.artist = music.artist;
        downInfo.albumId = music.albumId;
        downInfo.musicName = music.musicName;
        downInfo.musicUrl = music.musicUrl;
        downInfo.duration = music.duration;
        downInfo.singer = music.singer;
        downInfo.musicTimeLength = music.musicTimeLength;
        downInfo.size = music.size;
        downInfo.musicImg = music.musicImg;
        downInfo.setUpdateProgress(true);
        // The target path is also written back into music.path, so after completion the bean
        // carries the file location to the crop screen or the caller.
        downInfo.setPath(music.path = file.getAbsolutePath());
        downInfo.setListener(new HttpDownOnNextListener<DownInfo>() {
            @Override
            public void onNext(DownInfo downInfo) {
                onDownloadNext(downInfo);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                runOnUiThread(() -> dismissProgressDialog());
            }

            private void dismissProgressDialog() {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onPuase() {
                super.onPuase();
            }

            public void onDownloadNext(DownInfo subscriber) {
                // The progress dialog is closed whenever an onNext update arrives.
                if (progressDialog.isShowing()) progressDialog.dismiss();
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
                // The crop screen is opened with request code 1024, which onActivityResult matches
                // to forward the cropped result.
                if (StringUtils.isEmpty(edit)) {
                    ARouter.getInstance()
                            .build("/video/edit/CropMusicDialogActivity")
                            .withSerializable("audio", music)
                            .navigation(VideoChooseMusicActivity.this, 1024);
                } else {
                    finishWithMusic(music);
                }
            }

            @Override
            public void updateProgress(long readLength, long countLength) {
                // Progress callbacks are posted to the main thread because the dialog's views can
                // only be changed there.
                runOnUiThread(() -> updateProgressText(readLength, countLength));
            }

            private void updateProgressText(long readLength, long countLength) {
                if (progressBar != null) {
                    progressBar.setProgress((int) readLength);
                    progressBar.setMax((int) countLength);
                }
                if (currentSizeText != null && percentText != null && totalSizeText != null) {
                    String currentSize = FileManager.getHumanReadableSize(readLength);
                    String totalSize = FileManager.getHumanReadableSize(countLength);
                    currentSizeText.setText(currentSize);
                    totalSizeText.setText(totalSize);
                    // For example, 512 of 2048 bytes gives a ratio of 0.25 and a text of 25.0%.
                    double percent = DFUtils.multiply(DFUtils.divide(readLength, countLength), 100.0);

                    percentText.setText(String.format("%s", percent) + "%");
                }
            }
        });
        // All other downloads are stopped before this one starts.
        HttpDownManager.getInstance().stopAllDown();
        HttpDownManager.getInstance().startDown(downInfo);
    }

    /**
     * A file already on disk opens the crop screen. Otherwise the remote URL is previewed: a new
     * URL starts playing it, and tapping the same URL again toggles pause and resume.
     */
    private void onPlayClick(int position) {
        VideoBgMusicBean.MusicBean item = adapter.getData().get(position);
        //先要取本地path，没有考虑异常
        if (!TextUtils.isEmpty(item.path) && FileManager.isExists(item.path)) {
            adapter.setSelectedPosition(position);
            ARouter.getInstance().build("/video/edit/CropMusicDialogActivity").withSerializable("audio", item).navigation();
            mediaHelper.pause();
        } else {
            if (TextUtils.isEmpty(item.musicUrl)) {
                ToastUtils.showNormalShort(this, "该音乐链接不可用");
                return;
            }
            // Switching to a different track, or starting the first one, only loads the new URL
            // and marks the row, then returns.
            if (StringUtils.isEmpty(mediaHelper.getUrl()) || !mediaHelper.getUrl().equals(item.musicUrl)) {
                mediaHelper.changeUrl(item.musicUrl);
                adapter.setSelectedPosition(position);
                return;
            }
            // The same URL is playing, so this tap pauses it and clears the selection. If it was
            // not playing, the URL is loaded again and the row is selected.
            if (mediaHelper.isPlay()) {
                adapter.setSelectedPosition(-1);
                mediaHelper.pause();
            } else {
                adapter.setSelectedPosition(position);
                mediaHelper.changeUrl(item.musicUrl);
            }
        }
    }

    @Override
    public void querySuc(VideoBgMusicBean bean) {
        this.bgMusic = bean;
        // On page 1 an empty or missing list clears the rows and shows the no-data state. A
        // non-empty list replaces the rows.
        if (page == 1) {
            if (bean == null || bean.list == null || bean.list.size() == 0) {
                if (dtos != null) {
                    dtos.clear();
                    adapter.setNewData(dtos);
                }
                loading.showNoData(R.drawable.error_nothing, "暂无记录");
                adapter.loadMoreFail();
            } else {
                dtos = bean.list;
                adapter.setNewData(dtos);
            }
        } else {
            // Later pages are appended to the existing rows, and the whole list is set on the
            // adapter again.
            dtos.addAll(bean.list);
            adapter.setNewData(dtos);
        }

    }

    @Override
    public void queryFailure() {
        // A first-page failure switches the empty view to its error state; a later page steps back
        // and marks load-more failed.
        if (page == 1) {
            loading.showDefaultFail();
            adapter.loadMoreFail();
        } else {
            page--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        dtos.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        // Refresh drops the search keyword and clears the input box, so the list reloads from page
        // 1 with no keyword.
        keyword = null;
        etInput.setText(null);
        presenter.requestPage(page, pageSize, keyword);
        // The refresh spinner is closed after 100 ms without waiting for the server response.
        if (smartRefresh != null) smartRefresh.finishRefresh(100);
    }

    @Override
    public void onLoadMoreRequested() {
        // More is requested only when every loaded page was full and the server reports more
        // pages. With pageSize 10, 20 rows, page 2 and pages 3, page becomes 3 and a request goes
        // out. With 25 rows the remainder is 5, so loading ends.
        if (dtos.size() == 0 || dtos.size() % pageSize != 0 || bgMusic == null || bgMusic.pages <= page) {
            adapter.loadMoreEnd();
        } else {
            page++;
            presenter.requestPage(page, pageSize, keyword);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer from the crop screen opened after a download, request code 1024,
        // is forwarded to the caller as "audio".
        if (resultCode == RESULT_OK && requestCode == 1024 && data.hasExtra("audio")) {
            ChooseMusicBean music = (ChooseMusicBean) data.getSerializableExtra("audio");
            Intent intent = new Intent();
            intent.putExtra("audio", music);
            releaseResources();
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subInvoke(EventMessages.MusicCropEvent event) {
        ChooseMusicBean chooseMusicBean = new ChooseMusicBean();
        chooseMusicBean.duration = event.duration;
        chooseMusicBean.path = event.path;
        chooseMusicBean.position = event.position;
        chooseMusicBean.id = event.id;
        chooseMusicBean.name = event.name;

        Intent intent = new Intent();
        intent.putExtra("audio", chooseMusicBean);
        releaseResources();
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        releaseResources();
    }

    /**
     * Releases the MediaPlayer only when it is playing, then cancels the local-audio scan and
     * stops all downloads.
     */
    private void releaseResources() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (subscription != null) subscription.unsubscribe();
        HttpDownManager.getInstance().stopAllDown();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The MediaPlayer is stopped and the helper's preview is paused while the screen is
        // hidden. The flag records that the helper was paused here.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        if (mediaHelper != null && mediaHelper.isPlay()) {
            mediaHelper.pause();
            helperPausedOnPause = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
        // The helper preview resumes only if onPause paused it, and the flag is cleared after
        // every resume.
        if (helperPausedOnPause && mediaHelper != null && !mediaHelper.isPlay()) {
            mediaHelper.continuePlay();
        }
        helperPausedOnPause = false;
    }

    @Override
    protected void onDestroy() {
        // Player, subscription and preview are shut down before the base class finishes its own
        // teardown.
        if (mediaPlayer != null) {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (mediaHelper != null && mediaHelper.isPlay()) {
            mediaHelper.pause();
        }
        super.onDestroy();
    }

    @Override
    protected void addActivity() {
        // Registers this screen with the app's ActivityManager, passing true.
        ActivityManager.getInstance().addActivity(this, true);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.ac_video_choose_music;
    }
}

/*
 * Searches a music list by keyword, shows the results page by page, plays a preview when a row is
 * tapped, toggles a row's collected state, and hands a chosen track to the video recording screen.
 * Pressing Enter in the search field resets paging and calls loadMusicList. Its result goes to
 * renderList, which either replaces or appends the adapter data. Load-more raises page before
 * requesting, and revertLoadMore lowers it again on failure. Preview uses one shared MediaPlayer
 * plus playingPosition, and togglePlay, playUrl, releasePlayer and the lifecycle callbacks keep
 * both in step with the adapter highlight. Choosing a track goes through prepareMusic, which
 * downloads the file into the public Downloads folder if it is absent, shows progress in a dialog,
 * and then opens the recorder.
 */
package com.calnelia.dcw.view.main.point.music;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.http.download.DownInfo;
import com.calnelia.framework.http.download.HttpDownManager;
import com.calnelia.framework.http.download.listener.HttpDownOnNextListener;
import com.calnelia.framework.utils.ToastUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

@Route(path = "/view/main/music/MusicSearchFragment")
public class MusicSearchFragment extends BaseNoLazyFragment {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.edt_search)
    EditText mEdtSearch;
    MusicListAdapter adapter;
    VideoMusicLoader videoApi;
    /**
     * One-based index of the last requested page; raised before a load-more request and lowered
     * again by revertLoadMore if that request fails.
     */
    private int page = 1;
    /**
     * Sent to the server as the page size, and also used by renderList as the threshold for
     * deciding that no further pages exist.
     */
    private int pageSize = 20;
    /**
     * Last submitted keyword, reused by load-more so that later pages query the same term.
     */
    String keyword;
    /**
     * Single preview player; releasePlayer sets it to null, so initView and togglePlay create a
     * new one on demand.
     */
    MediaPlayer mediaPlayer;
    @BindView(R.id.rv_content)
    RecyclerView mRvContent;
    /**
     * Views inside the download dialog, set once by initProgressDialog and updated by
     * updateProgressView; they stay null until that runs.
     */
    private ProgressBar progressBar;
    private TextView percentText;
    private TextView currentSizeText;
    private TextView totalSizeText;

    private Dialog progressDialog;
    /**
     * Adapter position of the track loaded into mediaPlayer, or -1 when none; togglePlay compares
     * it with the tapped row to choose between pause/resume and loading a new URL.
     */
    private int playingPosition = -1;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_music_search;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();

        // Created only when absent, so a view rebuilt after onDestroyView released the player gets
        // a fresh one.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        initProgressDialog();

        //设置初始焦点，功能同requestFocus()
        mEdtSearch.setFocusable(true);
        mEdtSearch.requestFocus();

        // The keyboard request runs 300 ms after focus is requested, on the Timer's own background
        // thread rather than the main thread.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mEdtSearch, InputMethodManager.SHOW_FORCED);
            }
        }, 300);

        videoApi = new VideoMusicLoader();
        adapter = new MusicListAdapter(mActivity);
        mRvContent.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,
                false));
        mRvContent.setAdapter(adapter);

        // The page number is raised before the request; renderList appends when page is above 1,
        // and revertLoadMore steps back on failure, so a failed request for page 3 leaves page at
        // 2.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;

                loadMusicList(keyword);
            }
        }, mRvContent);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //播放音乐
                MusicMineBean.ListEntity listEntity = (MusicMineBean.ListEntity) adapter.getData().get(position);
                // Tapping a new row starts its preview; tapping the same row again pauses or
                // resumes it.
                togglePlay(listEntity, position);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MusicMineBean.ListEntity listEntity = (MusicMineBean.ListEntity) adapter.getData().get
                        (position);
                if (listEntity == null)
                    return;

                switch (view.getId()) {

                    // Only the exact string "TRUE" counts as collected; null or any other value
                    // makes the tap collect the track.
                    case R.id.iv_collect:
                        if (listEntity.isCollection != null && listEntity.isCollection.equals
                                ("TRUE")) {
                            uncollectMusic(listEntity.id);
                        } else {
                            collectMusic(listEntity.id);
                        }
                        break;
                    case R.id.tv_take://使用
                        if (TextUtils.isEmpty(listEntity.musicUrl) || !listEntity.musicUrl.substring
                                (0, 1).equals("h")) {

                            ToastUtils.showNormalShort(mActivity, "该音乐链接不可用");
                            return;
                        }

                        prepareMusic(listEntity);

                        break;
                    default:

                        break;
                }

            }
        });


        // The adapter shows this view whenever its data is empty, including right after a new
        // search clears the list.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.no_data, null);
        adapter.setEmptyView(view);

        mEdtSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Focus is dropped on press; returning false leaves the field's own touch handling
                // in place.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mEdtSearch.clearFocus();
                }
                return false;
            }
        });
    }

    /**
     * Builds the download dialog once; the null check turns later calls into no-ops.
     */
    private void initProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new Dialog(mActivity, R.style.AlertDialogStyle);
            View progressView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_file_progress, null);
            progressBar = progressView.findViewById(R.id.progress);
            percentText = progressView.findViewById(R.id.tv_percent);
            currentSizeText = progressView.findViewById(R.id.tv_current);
            totalSizeText = progressView.findViewById(R.id.tv_total);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout
                    .LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

            // Both sides derive from screen width only: on a 1080-pixel-wide display the dialog is
            // 918 wide (0.85) and 432 high (0.40).
            double width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
            mActivity.getWindowManager().getDefaultDisplay().getHeight();
            params.width = (int) (width * 0.85);
            params.height = (int) (width * 0.40);

            progressDialog.setContentView(progressView, params);
            progressDialog.setCanceledOnTouchOutside(true);
        }
    }

    /**
     * Copies the list entry into the bean type the recorder takes, then downloads the track or
     * opens the recorder, depending on whether a file already exists at the cache path.
     */
    private void prepareMusic(final MusicMineBean.ListEntity listEntity) {
        final VideoBgMusicBean.MusicBean musicBean = new VideoBgMusicBean.MusicBean();
        musicBean.id = listEntity.id;
        musicBean.musicImg = listEntity.musicImg;
        musicBean.musicName = listEntity.musicName;
        musicBean.musicTimeLength = listEntity.musicTimeLength;
        musicBean.singer = listEntity.singer;
        musicBean.musicUrl = listEntity.musicUrl;


        File dir = Environment.getExternalStoragePublicDirectory(Environment
                .DIRECTORY_DOWNLOADS);

        // The file name is "dcAudio" plus the track id with no extension, so id 42 maps to
        // Downloads/dcAudio42; downloadMusic builds the same path, which lets a finished download
        // be found here next time.
        musicBean.path = new File(dir, "dcAudio" +
                listEntity.id).getAbsolutePath();

        // Any existing file at that path counts as ready; this method does not check its size or
        // whether it is complete.
        if (TextUtils.isEmpty(musicBean.path) || !FileManager.isExists(musicBean.path)) {
            //download
            downloadMusic(musicBean);
        } else {
            //open
            openRecorder(musicBean);
        }
    }

    /**
     * 打开录音页
     */
    private void openRecorder(final VideoBgMusicBean.MusicBean musicBean) {

        // The recorder opens only after the storage permission request succeeds; onError is empty,
        // so on denial nothing further happens.
        PermissionHelper.requesPermission(mActivity, getFragmentManager(), "permission_type_scan", new CallBack() {
            @Override
            public void onSuccess(Object o) {

                //传入录音参数
                ARouter.getInstance().build("/video/edit/VideoRecordActivity")
                        .withSerializable("audio", new Gson().toJson(musicBean))
                        .greenChannel().navigation();
                // Leaves this screen right after navigation, having passed the bean to the
                // recorder as a Gson JSON string under the "audio" key.
                onBackPressed();
            }

            @Override
            public void onError(String s) {

            }
        }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }


    /**
     * Returns false, with a toast, only on API 23 and above when the checker reports the
     * permission missing; below API 23 it always returns true.
     */
    private boolean checkStoragePermission() {
        PermissionChecker checker = new PermissionChecker(mActivity);

        boolean granted = true;
        if (Build.VERSION.SDK_INT >= 23) {
            //判断是否有存储卡的权限
            if (!checker.checkPermission(this)) {
                granted = false;
            }
        }

        if (!granted) {
            ToastUtils.showNormalShort(mActivity, "权限不足，请授权");
        }

        return granted;
    }

    private void downloadMusic(final VideoBgMusicBean.MusicBean musicBean) {
        // Without permission the download is skipped, and the user sees only the toast from
        // checkStoragePermission.
        if (!checkStoragePermission())
            return;
        File dir = Environment.getExternalStoragePublicDirectory(Environment
                .DIRECTORY_DOWNLOADS);
        final File targetFile = new File(dir, "dcAudio" + musicBean.id);


        // The download record carries the bean's metadata alongside the id, URL and target path.
        final DownInfo info = new DownInfo();
        info.setId(musicBean.id);
        info.album = musicBean.album;
        info.artist = musicBean.artist;
        info.albumId = musicBean.albumId;
        info.musicName = musicBean.musicName;
        info.musicUrl = musicBean.musicUrl;
        info.duration = musicBean.duration;
        info.singer = musicBean.singer;
        info.musicTimeLength = musicBean.musicTimeLength;
        info.size = musicBean.size;
        info.musicImg = musicBean.musicImg;

        // Asks for progress callbacks, so updateProgress below can feed the dialog.
        info.setUpdateProgress(true);
        // The bean's path is set to the target file so that the recorder, opened from onComplete,
        // receives the local file location.
        musicBean.path = targetFile.getAbsolutePath();
        info.setPath(musicBean.path);
        HttpDownOnNextListener httpOnNextListener = new HttpDownOnNextListener() {


            /**
             * 成功后回调方法
             */
            @Override
            public void onNext(Object o) {
                handleDownloaded((DownInfo) o);
            }


            /**
             * 开始下载
             */
            @Override
            public void onStart() {
                // The dialog is shown when the download starts and is closed again by onNext,
                // onError or onComplete.
                progressDialog.show();
            }

            @Override
            public void onPuase() {
                super.onPuase();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mActivity.runOnUiThread(() -> {
                    dismissDialog();
                });
            }

            /**
             * 完成下载
             */
            @Override
            public void onComplete() {

                // After the dialog closes, the recorder opens with the same bean, whose path now
                // points at the downloaded file.
                dismissDialog();

                //open record
                openRecorder(musicBean);
            }

            /**
             * 下载进度
             */
            @Override
            public void updateProgress(final long readLength, final long countLength) {
                // Progress values are handed to the UI thread before any dialog view is touched.
                mActivity.runOnUiThread(() -> {
                    updateProgressView(readLength, countLength);
                });
            }
        };

        info.setListener(httpOnNextListener);
        HttpDownManager.getInstance().stopAllDown();
        HttpDownManager.getInstance().startDown(info);

    }

    /**
     * The bar takes raw byte counts cast to int, and the label shows the ratio times 100 via
     * DFUtils; for example, 512000 of 2048000 bytes gives 0.25, shown as about 25%.
     */
    private void updateProgressView(long readLength, long countLength) {
        if (progressBar != null) {
            progressBar.setProgress((int) readLength);
            progressBar.setMax((int) countLength);
        }

        if (currentSizeText != null && percentText != null && totalSizeText != null) {
            currentSizeText.setText(FileManager.getHumanReadableSize(readLength));
            totalSizeText.setText(FileManager.getHumanReadableSize(countLength));
            percentText.setText(String.format("%s", DFUtils.multiply(DFUtils.divide(readLength,
                    countLength), 100.0)) + "%");
        }
    }

    private void dismissDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Receives the finished DownInfo from onNext and only closes the dialog; the recorder is
     * opened from onComplete instead.
     */
    public void handleDownloaded(DownInfo info) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }


    }

    /**
     * Chooses between three cases: a different row loads its URL; the same row while playing
     * pauses and clears the highlight; the same row while paused highlights it and resumes.
     */
    private void togglePlay(MusicMineBean.ListEntity listEntity, int position) {
        if (TextUtils.isEmpty(listEntity.musicUrl) || !listEntity.musicUrl.substring(0, 1).equals
                ("h")) {
            ToastUtils.showNormalShort(mActivity, "该音乐链接不可用");
            return;
        }

        // Needed because releasePlayer sets the player to null when the screen is hidden, when a
        // new search is submitted, or when the view is destroyed.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }

        if (playingPosition == position) {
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
            playUrl(listEntity.musicUrl);
        }
    }

    /**
     * The stream is prepared asynchronously and starts once it is ready. On failure the playing
     * position and the adapter highlight are cleared.
     */
    public void playUrl(String url) {
        try {
            // reset returns the player to the idle state, which lets setDataSource be called even
            // when a previous track was loaded or playing.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(mActivity, Uri.parse(url));
            // Looping keeps the preview repeating until it is paused, replaced or released.
            mediaPlayer.setLooping(true);
            mediaPlayer.setOnPreparedListener(mp -> mp.start());//开始或恢复播放
            // Returning true marks the error as handled, so MediaPlayer does not go on to call a
            // completion listener.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                clearPlayingPosition();
                return true;
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            clearPlayingPosition();
        }
    }

    private void clearPlayingPosition() {
        playingPosition = -1;
        adapter.setPlayingPosition(-1);
    }

    @Override
    protected void initData() {
        super.initData();

        // Only the Enter key-down submits, so the matching key-up does not search again.
        // Submitting hides the keyboard, clears the list, stops the preview and, for a non-empty
        // keyword, resets paging.
        mEdtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                /*   判断event.KEYCODE_ENTER是否是回车键    */
                if (KeyEvent.KEYCODE_ENTER == keyCode && KeyEvent.ACTION_DOWN == event.getAction()) {

                    /*  隐藏软键盘    */
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService
                            (Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive(v)) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    hideKeyboard();

                    keyword = mEdtSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword))
                        keyword = "";
                    // Old results are cleared and the player released before the new request, so a
                    // stale playingPosition cannot point into the new list.
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    releasePlayer();

                    if (TextUtils.isEmpty(keyword)) {
                        Toast.makeText(getActivity(), "请输入内容", Toast.LENGTH_SHORT).show();
                    } else {
                        page = 1;
                        loadMusicList(keyword);
                    }

                    // Consuming Enter stops the field from applying its default key handling to
                    // it.
                    return true;
                }
                return false;
            }
        });


    }


    private void collectMusic(String musicId) {

        // Success arrives through the error path as the message "detail is null". Only that
        // message marks the row collected and notifies other screens. Any other message falls
        // through to the default error handling.
        RxHelper.toSubscribe(videoApi.collectMusic(musicId), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                if (message.equals("detail is null")) {
                    toast("新增用户音乐收藏成功");
                    EventBus2.post(new EventMessages.CollectChangedEvent());
                    // Updates the local row so the collect icon flips without reloading the list.
                    markCollection(musicId, "TRUE");
                } else {
                    super._onError(message, messageCode, isShow);
                }
            }

            @Override
            protected void _onError(String toastMessage) {
                super._onError(toastMessage);
            }

        }, true);
    }

    /**
     * Follows the same success-through-error convention as collectMusic, but with the flag "FALSE"
     * and the cancel message.
     */
    private void uncollectMusic(String musicId) {
        RxHelper.toSubscribe(videoApi.cancelMusicCollection(musicId), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                if (message.equals("detail is null")) {
                    toast("取消用户收藏音乐成功");
                    EventBus2.post(new EventMessages.CollectChangedEvent());
                    markCollection(musicId, "FALSE");
                } else {
                    super._onError(message, messageCode, isShow);
                }
            }

            @Override
            protected void _onError(String toastMessage) {
                super._onError(toastMessage);
            }

        }, true);
    }


    /**
     * Updates every row that has this id, not only the first, and passes the "cancel" payload so
     * the adapter can rebind just part of each changed item.
     */
    private void markCollection(String musicId, String flag) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            MusicMineBean.ListEntity entity = adapter.getData().get(i);
            if (entity != null && TextUtils.equals(entity.id, musicId)) {
                entity.isCollection = flag;
                adapter.notifyItemChanged(i, "cancel");
            }
        }
    }

    /**
     * Requests the current page with the fixed arguments "SYSTEM_UPLOAD" and an empty string; only
     * a result of type MusicMineBean reaches renderList, and any other type is ignored.
     */
    private void loadMusicList(String searchName) {
        RxHelper.toSubscribe(videoApi.loadMusicList(page, pageSize, "SYSTEM_UPLOAD", "", searchName)
                , new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object o) {
                        if (o instanceof MusicMineBean) {
                            renderList((MusicMineBean) o);
                        }
                    }

                    @Override
                    protected void _onError(String message, String messageCode, boolean isShow) {
                        super._onError(message, messageCode, isShow);
                        // Both error overloads roll the page counter back.
                        revertLoadMore();
                    }

                    @Override
                    protected void _onError(String toastMessage) {
                        super._onError(toastMessage);
                        revertLoadMore();
                    }

                }, true);


    }

    /**
     * Only load-more failures, where page is above 1, are undone; a failed first page leaves page
     * at 1 and does not mark load-more as failed.
     */
    private void revertLoadMore() {
        if (page > 1) {
            page--;
            adapter.loadMoreFail();
        }
    }

    private void renderList(MusicMineBean musicMineBean) {
        // Runs before the null check, so the load-more footer is reset even when the result is
        // null.
        adapter.loadMoreComplete();

        if (musicMineBean == null)
            return;

        // On page 1 an empty or missing list leaves the adapter unchanged; because submitting a
        // search already cleared the data, the empty view shows.
        if (page == 1) {
            //first page
            if (musicMineBean.list != null && musicMineBean.list.size() != 0) {
                adapter.setNewData(musicMineBean.list);
            }
        } else if (musicMineBean.list != null) {
            adapter.addData(musicMineBean.list);
        }

        // Any short page, including zero or missing items, ends load-more.
        if (musicMineBean.list == null || musicMineBean.list.size() < pageSize) {
            // With pageSize 20, a reply of 13 items (or 0) stops further load-more requests, while
            // exactly 20 lets another page be requested.
            adapter.loadMoreEnd();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        mImmersionBar.titleBar(getView()).init();
    }

    @OnClick({R.id.iv_back, R.id.edt_search})
    public void click(View view) {
        // edt_search is bound to this method too, but it falls to default, so clicking the field
        // does nothing here.
        switch (view.getId()) {
            case R.id.iv_back:
                hideKeyboard();
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard() {
        // The token comes from whichever view currently holds focus, or the search field if none.
        View v = mActivity.getCurrentFocus();
        if (v == null)
            v = mEdtSearch;
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context
                .INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * 显示软键盘
     */
    public void showKeyboard() {
        // Works like the delayed request in initView, but only asks for the keyboard when the
        // input method is not already active for the field; it also runs on a Timer thread.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {

                InputMethodManager imm = (InputMethodManager) mEdtSearch.getContext()
                        .getSystemService
                                (Context.INPUT_METHOD_SERVICE);
                if (!imm.isActive(mEdtSearch)) {
                    imm.showSoftInput(mEdtSearch, InputMethodManager.SHOW_FORCED);
                }
            }
        }, 300);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Frees the native player with the view; initView creates a new one if the view is
        // rebuilt.
        releasePlayer();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        //fragment可见性改变的时候,会调用该方法
        if (!getUserVisibleHint()) {

            releasePlayer();
        }
    }

    public void releasePlayer() {
        playingPosition = -1;

        if (mediaPlayer != null) {
            // isPlaying and stop can throw IllegalStateException in some player states; catching
            // it here means release still runs.
            try {
                if (mediaPlayer.isPlaying())
                    mediaPlayer.stop();
            } catch (Exception e) {

            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // adapter can still be null when this runs before initView, for example from
        // setUserVisibleHint.
        if (adapter != null)
            adapter.setPlayingPosition(-1);
    }

    @Override
    public void onPause() {
        super.onPause();

        // playingPosition is kept, so tapping the same row after returning takes togglePlay's
        // paused branch and resumes the preview.
        if (adapter != null)
            adapter.setPlayingPosition(-1);

        if (mediaPlayer != null)
            mediaPlayer.pause();

    }
}

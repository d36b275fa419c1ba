/*
 * Shows one music track, identified by musicId from the launch intent. The user can preview it on
 * a looping MediaPlayer, collect or uncollect it, share it, and browse a paged three-column grid
 * of videos that use it. initView injects musicId, sets up the player, the grid and the click
 * handlers, then requests the track detail. bindMusicDetail stores that detail in musicDetail and
 * only then asks for the first video page. Load-more raises pageNum, and a failed load-more rolls
 * it back. The record button reuses a copy of the track in the public Downloads folder, or
 * downloads it behind a progress dialog, and then opens the recording screen if the permission
 * check passes.
 */
package com.calnelia.dcw.view.main.point.music;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.minovik.module_compliance.ComplianceHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.main.VideoBgMusicBean;
import com.calnelia.dcw.bean.music.MusicDetailBean;
import com.calnelia.dcw.bean.music.MusicVideoListBean;
import com.calnelia.dcw.api3.VideoMusicLoader;
import com.calnelia.dcw.utils.DFUtils;
import com.calnelia.dcw.utils.FileManager;
import com.calnelia.dcw.utils.PermissionChecker;
import com.calnelia.dcw.utils.ShareUtil;
import com.calnelia.dcw.view.main.video.ListSpacingDecoration;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.http.download.DownInfo;
import com.calnelia.framework.http.download.HttpDownManager;
import com.calnelia.framework.http.download.listener.HttpDownOnNextListener;
import com.calnelia.framework.utils.CleanLeakUtils;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.KeyboardUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.google.gson.Gson;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.List;

/**
 * 跟拍界面
 */

@Route(path = "/view/main/music/MusicFollowAct")
public class MusicFollowAct extends BaseActivity {

    /**
     * Starts as an empty string and is overwritten by ARouter injection in initView, so it holds
     * null if the intent carries no "musicId" extra.
     */
    @Autowired(name = "musicId")
    String musicId = "";

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.toolbar_container)
    Toolbar mToolbarContainer;
    @BindView(R.id.bg_avatar)
    ImageView mBgAvatar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.coordinator)
    CoordinatorLayout mCoordinator;
    @BindView(R.id.rl_play)
    RelativeLayout mRlPlay;
    @BindView(R.id.iv_pic)
    ImageView mIvPic;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    @BindView(R.id.tv_num_use)
    TextView mTvNumUse;
    @BindView(R.id.tv_music_name)
    TextView mTvMusicName;
    @BindView(R.id.iv_collect)
    ImageView mIvCollect;
    @BindView(R.id.ll_collction)
    LinearLayout mLlCollction;
    @BindView(R.id.collapsing_toolbarlayout)
    CollapsingToolbarLayout mCollapsingToolbarlayout;
    @BindView(R.id.iv_record)
    ImageView mIvRecord;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.nestedscrollview)
    NestedScrollView mNestedscrollview;

    MusicFollowAdapter adapter;

    /**
     * Can be null after onPause or onBackPressed release it; the play-area click handler creates a
     * new one when needed.
     */
    MediaPlayer mediaPlayer;//播放

    VideoMusicLoader musicService;

    /**
     * A 1-based page index that load-more raises before each request, so it names the page now in
     * flight or last shown; onVideoPageFailed lowers it again after a failed load-more.
     */
    private int pageNum = 1;
    /**
     * A page with fewer than 9 videos marks the end of the list; 9 also fills exactly three rows
     * of the three-column grid.
     */
    private int pageSize = 9;

    /**
     * Time of the last accepted grid tap, used for the 700 ms debounce in the item click handler.
     */
    long lastClickTime = 0;
    /**
     * Set only from the first page of results and passed to the adapter as its head flag.
     */
    String haveFirstVideo;

    /**
     * The play state the user asked for, flipped on every tap; it differs from
     * mediaPlayer.isPlaying() because sound starts only after asynchronous preparation, so it can
     * be true while the player is still preparing.
     */
    boolean isPlaying = false;

    @Override
    protected void onPause() {
        super.onPause();
        // Only a playing (or still preparing) player is released here. A paused one stays
        // allocated and is reused on the next tap.
        if (mediaPlayer != null && (isPlaying || mediaPlayer.isPlaying())) {
            mIvPlay.setImageResource(R.mipmap.ic_pause);
            isPlaying = false;
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Releases whatever player is still held, whether it is playing, paused or preparing, before
     * the base class tears the activity down.
     */
    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run before loadMusicDetail and the listeners below read musicId; until it runs the
        // field still holds "".
        ARouter.getInstance().inject(this);

        // The progress dialog is built up front because the download listener shows and dismisses
        // it without a null check.
        initProgressDialog();

        mediaPlayer = new MediaPlayer();

        musicService = new VideoMusicLoader();

        // Stretches the scroll content to the viewport height, so a short grid or the no-data view
        // still fills the screen.
        mNestedscrollview.setFillViewport(true);

        adapter = new MusicFollowAdapter(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.addItemDecoration(new ListSpacingDecoration(3, 10, false));
        mRecyclerView.setAdapter(adapter);

        // Only the detail is requested here; the first video page is requested from
        // bindMusicDetail once the detail arrives.
        loadMusicDetail();

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is raised before the request, because loadMusicVideos reads
                // pageNum and captures it as the requested page.
                pageNum++;
                loadMusicVideos(musicId);
            }
        }, mRecyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps less than 700 ms after the last accepted tap are dropped, so a quick double
                // tap opens the player screen only once.
                if ((System.currentTimeMillis() - lastClickTime) < 700) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                // The player screen receives the whole loaded list and the tapped position, plus
                // the current pageNum and musicId.
                List list = adapter.getData();
                ARouter.getInstance().build("/video/person/player/ShortVideoPlayActivity")
                        .withSerializable("list", (Serializable) list)
                        .withInt("position", position)
                        .withString("type", "跟拍页")
                        .withInt("pageNum", pageNum)
                        .withString("musicId", musicId)
                        .greenChannel()
                        .navigation();
            }
        });

        mRlPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing until a detail with a non-empty musicUrl has been bound.
                if (musicDetail == null || TextUtils.isEmpty(musicDetail.musicUrl))
                    return;
                // The flag is flipped first, and the branch below acts on the new value: true
                // means start playback, false means pause.
                isPlaying = !isPlaying;
                // Replaces the player released by onPause or onBackPressed.
                if (mediaPlayer == null) {
                    mediaPlayer = (new MediaPlayer());
                }
                if (isPlaying) {
                    mIvPlay.setImageResource(R.mipmap.ic_play);
                    try {
                        // reset returns the player to the idle state, so setDataSource is allowed
                        // on every tap, paused player included; as a result, playing again after a
                        // pause starts the track from the beginning.
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(MusicFollowAct.this, Uri.parse(musicDetail.musicUrl));
                        // prepareAsync() returns at once; start() runs from the prepared callback.
                        mediaPlayer.setLooping(true);
                        // start is skipped if the user tapped pause while preparation was still
                        // running, because isPlaying is false by then.
                        mediaPlayer.setOnPreparedListener(mp -> {
                            if (isPlaying)
                                mp.start();
                        });
                        // Returning true tells MediaPlayer the error is handled, so no completion
                        // callback follows; the flag and the icon go back to the stopped state.
                        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                            isPlaying = false;
                            mIvPlay.setImageResource(R.mipmap.ic_pause);
                            return true;
                        });
                        mediaPlayer.prepareAsync();
                    } catch (IOException e) {
                        // setDataSource failed, so the toggle is undone and the stopped icon comes
                        // back.
                        e.printStackTrace();
                        isPlaying = false;
                        mIvPlay.setImageResource(R.mipmap.ic_pause);
                    }

                } else {
                    // Pausing keeps the player allocated; the next tap resets it and prepares the
                    // same URL again.
                    mIvPlay.setImageResource(R.mipmap.ic_pause);
                    mediaPlayer.pause();
                }
            }
        });

        mIvRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record button does nothing until the detail has loaded.
                if (musicDetail != null)
                    prepareMusicForRecord(musicDetail);
            }
        });
    }

    /**
     * Copies the detail into the bean the recorder expects and decides between downloading the
     * track and opening the recorder right away.
     */
    private void prepareMusicForRecord(MusicDetailBean bean) {
        VideoBgMusicBean.MusicBean musicBean = new VideoBgMusicBean.MusicBean();
        musicBean.id = bean.id;
        musicBean.musicImg = bean.musicImg;
        musicBean.musicName = bean.musicName;
        musicBean.musicTimeLength = bean.musicTimeLength;
        musicBean.singer = bean.singer;
        musicBean.musicUrl = bean.musicUrl;
        // The local path is fixed per track: id 42 maps to the file dcAudio42 in the public
        // Downloads directory, the same path that downloadMusic writes to.
        musicBean.path = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS), "dcAudio" + bean.id).getAbsolutePath();

        // An existing file at that path counts as already downloaded, and it is used as is.
        if (TextUtils.isEmpty(musicBean.path) || !FileManager.isExists(musicBean.path))
            downloadMusic(musicBean);
        else
            openRecordPage(musicBean);
    }

    /**
     * Stays null until the first detail loads; the play and record handlers check for that.
     * collectMusic and cancelCollect change its isCollection flag in place.
     */
    MusicDetailBean musicDetail;

    private void loadMusicDetail() {
        RxHelper.toSubscribe(musicService.loadMusicDetail(musicId), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object entity) {
                // Any other entity type is ignored, so the header stays unbound and no video page
                // is requested.
                if (entity instanceof MusicDetailBean) {
                    bindMusicDetail((MusicDetailBean) entity);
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
        }, true);
    }

    /**
     * The collection flag is matched against the exact strings "TRUE" and "FALSE". Any other
     * value, including null, keeps the icon from the layout and makes the collect button do
     * nothing.
     */
    private void bindMusicDetail(final MusicDetailBean detail) {
        if (detail == null)
            return;
        musicDetail = detail;

        if (!TextUtils.isEmpty(detail.musicImg)) {
            GlideHelper.getInstance().loadImage(this, detail.musicImg, mIvPic);
            GlideHelper.getInstance().loadImageBlur(this, detail.musicImg, mBgAvatar);
        }

        if (!TextUtils.isEmpty(detail.musicName)) {
            mTvMusicName.setText(detail.musicName);
        }

        // The use count is joined with a fixed Chinese suffix that means "people use this music".
        mTvNumUse.setText(detail.useNum + "人使用此音乐");
        //isCollection  是否收藏 TRUE 是	FALSE	否
        if (detail.isCollection != null && detail.isCollection.equals("TRUE")) {
            //已收藏
            mIvCollect.setBackground(getResources().getDrawable(R.mipmap.ic_collect_select));
        } else if (detail.isCollection != null && detail.isCollection.equals("FALSE")) {
            //未收藏
            mIvCollect.setBackground(getResources().getDrawable(R.mipmap.ic_collect_default));
        }

        // The listener reads detail.isCollection at tap time. detail is the same object held in
        // musicDetail, so the flag that collectMusic or cancelCollect writes decides what the next
        // tap does.
        mLlCollction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //收藏/取消
                if (detail.isCollection != null && detail.isCollection.equals("TRUE")) {
                    //已收藏--取消收藏
                    cancelCollect(musicId);

                } else if (detail.isCollection != null && detail.isCollection.equals("FALSE")) {
                    //未收藏-- 收藏
                    collectMusic(musicId);

                }
            }
        });


        // The first page is requested only after musicDetail is set, using pageNum 1 on a fresh
        // screen.
        loadMusicVideos(musicId);
    }

    private void loadMusicVideos(String musicId) {
        // Captured at request time, so the failure handlers can tell whether pageNum has moved on
        // since this request started.
        final int requestedPage = pageNum;
        RxHelper.toSubscribe(musicService.loadMusicVideos(pageNum, pageSize, musicId), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object entity) {
                if (entity instanceof MusicVideoListBean) {
                    showVideoList((MusicVideoListBean) entity);
                }
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                onVideoPageFailed(requestedPage);
                super._onError(message, messageCode, isShow);
            }

            @Override
            protected void _onError(String message) {
                onVideoPageFailed(requestedPage);
                super._onError(message);
            }
        }, false);
    }

    /**
     * Undoes the page increment only for a failed load-more, and only if no newer request has
     * changed pageNum since.
     */
    private void onVideoPageFailed(int requestedPage) {
        // Example: load-more raises pageNum to 3 and that request fails, so pageNum goes back to 2
        // and the adapter shows its load-more failure, which lets a retry ask for page 3 again; a
        // failed page 1 changes nothing.
        if (requestedPage > 1 && pageNum == requestedPage) {
            pageNum = requestedPage - 1;
            adapter.loadMoreFail();
        }
    }

    /**
     * Uses the current pageNum, not the page that was requested, to choose between replacing the
     * grid and appending to it.
     */
    private void showVideoList(MusicVideoListBean bean) {
        if (bean == null)
            return;
        // Ends the adapter's loading state before the data is placed.
        adapter.loadMoreComplete();
        if (pageNum == 1) {
            // The head flag is taken only from the first page.
            if (!TextUtils.isEmpty(bean.isHaveFirstVideo)) {
                haveFirstVideo = bean.getIsHaveFirstVideo();
                adapter.setHeadFlag(haveFirstVideo);
            }

            // An empty first page shows the no-data layout instead of grid items.
            if (bean.getShortVideoDTOList() == null || bean.getShortVideoDTOList().size() == 0) {
                View view = LayoutInflater.from(this).inflate(R.layout.no_data, null);
                adapter.setEmptyView(view);
            } else {
                adapter.setNewData(bean.shortVideoDTOList);

                if (bean.shortVideoDTOList.size() < pageSize)
                    adapter.loadMoreEnd();
            }
        } else {
            // Later pages are appended; a missing list or one shorter than 9 ends paging. For
            // example, 20 videos arrive as 9, 9 and 2, and the third page ends it.
            if (bean.shortVideoDTOList != null)
                adapter.addData(bean.shortVideoDTOList);
            if (bean.shortVideoDTOList == null || bean.shortVideoDTOList.size() < pageSize)
                adapter.loadMoreEnd();
        }
    }

    private void collectMusic(String musicId) {
        RxHelper.toSubscribe(musicService.collectMusic(musicId), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object entity) {
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                // Collecting succeeds only when the error path reports the message "detail is null";
                // _onNext does nothing. Only then is the flag set to "TRUE" and the icon swapped.
                // Any other message goes to the default error handling and leaves the state as it
                // was.
                if (message.equals("detail is null")) {
                    toast("收藏成功");
                    // musicDetail is the object that the collect button listener reads, so the
                    // next tap on that button cancels the collection.
                    musicDetail.isCollection = "TRUE";
                    mIvCollect.setBackground(getResources().getDrawable(R.mipmap.ic_collect_select));
                } else {
                    super._onError(message, messageCode, isShow);
                }
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
            }
        }, true);
    }

    private void cancelCollect(String musicId) {
        RxHelper.toSubscribe(musicService.cancelMusicCollection(musicId), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                // Same convention as collectMusic: "detail is null" means the cancel succeeded, so
                // the flag goes back to "FALSE". Other messages leave it unchanged.
                if (message.equals("detail is null")) {
                    toast("取消收藏成功");
                    // Setting the flag back to "FALSE" makes the next tap on the collect button
                    // collect the track again.
                    musicDetail.isCollection = "FALSE";
                    mIvCollect.setBackground(getResources().getDrawable(R.mipmap.ic_collect_default));
                } else {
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
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Tells the status bar helper inherited from BaseActivity to treat mToolbarContainer as
        // the title bar.
        mImmersionBar.titleBar(mToolbarContainer).init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.act_music_follow;
    }

    /**
     * Handles the back and share icons that ButterKnife binds.
     */
    @OnClick({R.id.iv_back, R.id.iv_share})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            // Shares this track by musicId under a fixed page key; every share callback is empty,
            // so the result is ignored.
            case R.id.iv_share:
                //友盟分享
                ShareUtil.getInstance().getInformation(this, "cloud_flooring_page_share", musicId,
                        ComplianceHelper.getInstance().getDefaultShareKeys(),new ShareUtil.OnShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                });

                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The base back handling runs first, then the player is stopped and released.
        super.onBackPressed();

        // Only a player that reports it is playing is released here; a paused or still-preparing
        // one is left for onPause or onDestroy.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mIvPlay.setImageResource(R.mipmap.ic_pause);
            isPlaying = false;
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // Hides the soft keyboard and runs the input-method leak cleanup helper before the
        // activity goes away.
        KeyboardUtils.closeInputMethod(this);
        CleanLeakUtils.fixInputMethodManagerLeak(this);

    }

    /**
     * Navigates only if the permission check passes; the bean, including its local path, travels
     * to the recorder as a JSON string under "audio".
     */
    private void openRecordPage(VideoBgMusicBean.MusicBean music) {
        if (checkRecordPermission()) {
            ARouter.getInstance().build("/video/edit/VideoRecordActivity")
                    .withString("audio", new Gson().toJson(music))
                    .greenChannel()
                    .navigation();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Below Android M the check always passes; on M and above it asks PermissionChecker and shows
     * a toast asking for authorization when that fails.
     */
    private boolean checkRecordPermission() {
        PermissionChecker mPermissionChecker = new PermissionChecker(this);
        boolean hasPermission = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !mPermissionChecker.checkPermission(this))
            hasPermission = false;
        if (!hasPermission)
            ToastUtils.showNormalShort(this, "权限不足，请授权");
        return hasPermission;
    }

    /**
     * Downloads the track to the same Downloads path that prepareMusicForRecord looks for, then
     * opens the recorder when the download completes.
     */
    private void downloadMusic(final VideoBgMusicBean.MusicBean music) {
        final File downloadDirectory =
                new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "dcAudio" + music.id);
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
        // The path is written back into music, so openRecordPage receives the local file path
        // after onComplete.
        music.path = downloadDirectory.getAbsolutePath();
        downInfo.setPath(music.path);
        downInfo.setListener(new HttpDownOnNextListener() {
            @Override
            public void onNext(Object o) {
                handleNext((DownInfo) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Dismissal is posted to the UI thread, whatever thread reports the error.
                runOnUiThread(() -> dismissDialog());
            }

            private void dismissDialog() {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }

            @Override
            public void onPuase() {
                super.onPuase();
            }

            // Every onNext dismisses the dialog if it is showing.
            public void handleNext(DownInfo entity) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }

            @Override
            public void onStart() {
                progressDialog.show();
            }

            // Completion dismisses the dialog and then goes through the same permission check as a
            // track that is already downloaded.
            @Override
            public void onComplete() {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                openRecordPage(music);
            }

            @Override
            public void updateProgress(long readLength, long countLength) {
                // Progress is posted to the UI thread before any view is touched.
                runOnUiThread(() -> updateProgressView(readLength, countLength));
            }

            // Each view is updated only if initProgressDialog has bound it.
            private void updateProgressView(long readLength, long countLength) {
                if (progressBar != null) {
                    progressBar.setProgress((int) readLength);
                    progressBar.setMax((int) countLength);
                }
                if (currentSizeText != null && percentText != null && totalSizeText != null) {
                    currentSizeText.setText(FileManager.getHumanReadableSize(readLength));
                    totalSizeText.setText(FileManager.getHumanReadableSize(countLength));
                    // Percent is readLength divided by countLength, times 100; for example, 512 of
                    // 2048 bytes gives 25 before it is formatted with a percent sign.
                    double v = DFUtils.multiply(DFUtils.divide(readLength, countLength), 100.0);
                    percentText.setText(String.format("%s", v) + "%");
                }
            }
        });
        // stopAllDown is called on the shared manager before this download starts.
        HttpDownManager.getInstance().stopAllDown();
        HttpDownManager.getInstance().startDown(downInfo);
    }

    /**
     * These views are built once by initProgressDialog, and the download listener reads them.
     */
    private Dialog progressDialog;
    private ProgressBar progressBar;
    private TextView percentText;
    private TextView currentSizeText;
    private TextView totalSizeText;

    /**
     * The null check makes repeated calls reuse the first dialog.
     */
    private void initProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new Dialog(this, R.style.AlertDialogStyle);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_file_progress, null);
            progressBar = view.findViewById(R.id.progress);
            percentText = view.findViewById(R.id.tv_percent);
            currentSizeText = view.findViewById(R.id.tv_current);
            totalSizeText = view.findViewById(R.id.tv_total);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
            double width = getWindowManager().getDefaultDisplay().getWidth();
            getWindowManager().getDefaultDisplay().getHeight();
            // Both sides come from the screen width: a 1080 px wide screen gives a dialog of 918
            // by 432 px.
            params.width = (int) (width * 0.85);
            params.height = (int) (width * 0.4);
            progressDialog.setContentView(view, params);
            // Tapping outside hides the dialog, but nothing here cancels the download, so
            // onComplete still opens the recorder.
            progressDialog.setCanceledOnTouchOutside(true);
        }
    }
}

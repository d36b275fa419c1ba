/*
 * Shows a browsable catalogue of background music: a grid of categories on top and a paged list of
 * tracks for the selected category below, both fetched through VideoMusicLoader. initData fetches
 * the categories, showClassifies loads the first category, and loadMusicList fills the list page
 * by page as the scroll view reaches its bottom, with page and currentClassifyId as the shared
 * paging state. Tapping a row previews the track in a single MediaPlayer. The row's take button
 * downloads the file to the public Downloads folder when it is not there yet, then returns it to
 * the host activity as a result and finishes that activity. Collect toggles redraw one row in
 * place, and a refresh event reloads the first page.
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
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api3.VideoMusicLoader;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.bean.main.VideoBgMusicBean;
import com.calnelia.dcw.bean.music.MusicClassifyBean;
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

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicListFragment extends BaseLazyFragment {

    MusicClassifyAdapter classifyAdapter;
    @BindView(R.id.edt_search)
    TextView mEdtSearch;
    @BindView(R.id.rv_classify)
    RecyclerView mRvClassify;
    @BindView(R.id.rv_content)
    RecyclerView mRvContent;
    @BindView(R.id.iv_contraction)
    ImageView mIvContraction;
    Unbinder unbinder;
    @BindView(R.id.rl_nodata)
    RelativeLayout mRlNodata;
    /**
     * Full category list from the server; the grid shows either all of it or only its first eight
     * entries.
     */
    List<MusicClassifyBean> classifies;
    VideoMusicLoader api;
    /**
     * Real name of the eighth category, saved before showClassifies relabels that same bean, so
     * expanding the grid can restore it.
     */
    String originalTypeName;
    MusicListAdapter listAdapter;
    @BindView(R.id.nestedscrollview)
    NestedScrollView mNestedscrollview;
    /**
     * 1-based page of the next request; reset to 1 on every category change or refresh and
     * incremented by the scroll listener.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Row whose collect button was tapped last; the asynchronous collect and uncollect responses
     * update the row at this index, so it has to still point at that row when they arrive.
     */
    int clickedPosition;
    /**
     * Category id the scroll listener and the refresh event use to request further pages.
     */
    String currentClassifyId = "";
    MediaPlayer mediaPlayer;
    /**
     * Row the player was last loaded for, or -1 after releasePlayer; togglePlay compares against
     * it to choose between pause/resume and loading a new track.
     */
    private int playingPosition = -1;
    private ProgressBar progressBar;
    private TextView percentText;
    private TextView currentSizeText;
    private TextView totalSizeText;
    /**
     * Download progress dialog built once by initProgressDialog; the four views above are its
     * children and stay null until then.
     */
    private Dialog progressDialog;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessages.MusicRefreshEvent event) {
        // Page 1 makes onMusicListLoaded replace the rows instead of appending.
        page = 1;
        loadMusicList(currentClassifyId);
    }

    @Override
    protected void initView() {
        super.initView();
        initMediaPlayer();
        initProgressDialog();
        api = new VideoMusicLoader();
        mEdtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the search screen inside a generic single-fragment activity through
                // ARouter; greenChannel skips ARouter interceptors for this navigation.
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/view/main/music/MusicSearchFragment").greenChannel()
                        .navigation();
            }
        });
        classifyAdapter = new MusicClassifyAdapter(mActivity);
        // Four columns, so the collapsed eight-item grid fills two rows.
        mRvClassify.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRvClassify.setAdapter(classifyAdapter);
        classifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every category tap hides the empty view, moves the selection and stops preview
                // playback before the branches below decide what to load.
                mRlNodata.setVisibility(View.GONE);
                mRvContent.setVisibility(View.VISIBLE);
                    classifyAdapter.setSelectedPosition(position);
                    if (listAdapter != null) {
                        listAdapter.setPlayingPosition(-1);
                }
                releasePlayer();
                List<MusicClassifyBean> classifyBeans = adapter.getData();
                MusicClassifyBean classifyBean = classifyBeans.get(position);
                // More than eight items means the full list is on screen, so the tap simply
                // selects a category: clear the rows and load page 1 of it.
                if (classifyBeans.size() > 8) {
                    mIvContraction.setVisibility(View.VISIBLE);
                    listAdapter.getData().clear();
                    listAdapter.notifyDataSetChanged();
                    page = 1;
                    currentClassifyId = classifyBean.id;
                    loadMusicList(classifyBean.id);
                } else if (classifyBeans.size() == 8 && classifyBean.getTypeName().equals("更多")) {
                    classifyAdapter.setSelectedPosition(-1);
                    classifyBean.setTypeName(originalTypeName);
                    mIvContraction.setVisibility(View.VISIBLE);
                    classifyAdapter.setNewData(classifies);
                } else {
                    listAdapter.getData().clear();
                    listAdapter.notifyDataSetChanged();
                    page = 1;
                    currentClassifyId = classifyBean.id;
                    loadMusicList(classifyBean.id);
                }
            }
        });
        if (mIvContraction != null) {
            mIvContraction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collapses the grid back to eight. subList is a view over classifies and
                    // setTypeName changes the shared bean, which is why originalTypeName is kept.
                    // Needs classifies to hold at least eight items, which is the case whenever
                    // the category handler above has shown this button.
                    List<MusicClassifyBean> beans = classifies.subList(0, 8);
                    beans.get(7).setTypeName("更多");
                    classifyAdapter.setNewData(beans);
                    mIvContraction.setVisibility(View.GONE);
                }
            });
        }


        listAdapter = new MusicListAdapter(mActivity);
        mRvContent.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRvContent.setAdapter(listAdapter);
        // Nested scrolling is off so the outer NestedScrollView scrolls the list together with the
        // grid, and its scroll position drives paging.
        mRvContent.setNestedScrollingEnabled(false);
        mNestedscrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires when the scroll view reaches its bottom: with content 3000 px tall in a
                // 1200 px viewport, scrollY 1800 requests the next page of the current category.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    page++;
                    loadMusicList(currentClassifyId);
                }
            }
        });
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MusicMineBean.ListEntity item = (MusicMineBean.ListEntity) adapter.getData().get(position);
                // A row tap previews, pauses or resumes that row's track.
                togglePlay(item, position);
            }
        });

        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MusicMineBean.ListEntity listEntity = (MusicMineBean.ListEntity) adapter.getData().get(position);
                if (listEntity == null) return;
                // Stored for the collect response handlers, which run later.
                clickedPosition = position;
                switch (view.getId()) {
                    case R.id.iv_collect:
                        // Collection state is a string; anything other than "TRUE" counts as not
                        // collected, so the tap collects.
                        if (listEntity.isCollection.equals("TRUE")) {
                            uncollectMusic(listEntity.id);
                        } else {
                            collectMusic(listEntity.id);
                        }
                        break;
                    case R.id.tv_take:
                        // Only URLs whose first character is 'h' are accepted, the same test
                        // togglePlay uses; others only show a toast.
                        if (!TextUtils.isEmpty(listEntity.musicUrl) && listEntity.musicUrl.substring(0,
                                1).equals("h")) {
                            chooseMusic(listEntity);
                        } else {
                            ToastUtils.showNormalShort(mActivity, "该音乐链接不可用");
                        }
                        break;
                }
            }
        });

    }

    /**
     * Builds the dialog once; later calls do nothing. Both sides derive from the screen width: on
     * a 1080 px wide display the content is 918 by 432 px.
     */
    private void initProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new Dialog(mActivity, R.style.AlertDialogStyle);
            View customView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_file_progress, null);
            progressBar = (ProgressBar) customView.findViewById(R.id.progress);
            percentText = (TextView) customView.findViewById(R.id.tv_percent);
            currentSizeText = (TextView) customView.findViewById(R.id.tv_current);
            totalSizeText = (TextView) customView.findViewById(R.id.tv_total);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout
                            .LayoutParams.MATCH_PARENT);
            double width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
            double height = mActivity.getWindowManager().getDefaultDisplay().getHeight();
            params.width = (int) (width * 0.85);
            params.height = (int) (width * 0.4);
            progressDialog.setContentView(customView, params);
            progressDialog.setCanceledOnTouchOutside(true);
        }
    }

    /**
     * Three outcomes: a bad URL only shows a toast; the row equal to playingPosition pauses or
     * resumes the loaded player; any other row becomes playingPosition and starts streaming. After
     * onPause the highlight is cleared but playingPosition is kept, so tapping that row again
     * resumes the paused track.
     */
    private void togglePlay(MusicMineBean.ListEntity listEntity, int position) {

        if (TextUtils.isEmpty(listEntity.musicUrl) || !listEntity.musicUrl.substring(0,
                1).equals("h")) {
            ToastUtils.showNormalShort(mActivity, "该音乐链接不可用");
            return;
        }
        // releasePlayer nulls the player, so it is recreated here on demand.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        if (playingPosition == position) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                listAdapter.setPlayingPosition(-1);
            } else {
                listAdapter.setPlayingPosition(position);
                mediaPlayer.start();
            }
        } else {
            listAdapter.setPlayingPosition(position);
            playingPosition = position;
            playUrl(listEntity.musicUrl);
        }
    }

    /**
     * The stream is prepared asynchronously and starts once ready. On failure the player is
     * released, which clears the row highlight set by togglePlay.
     */
    public void playUrl(String url) {
        try {
            // reset returns a player that already held a track to the idle state that
            // setDataSource requires. Callers must ensure mediaPlayer is non-null, as togglePlay
            // does.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(mActivity, Uri.parse(url));
            // Looping keeps the preview playing until it is paused or released.
            mediaPlayer.setLooping(true);
            mediaPlayer.setOnPreparedListener(mp -> mp.start());
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                // Returning true marks the error as handled, so the player does not go on to
                // report completion.
                releasePlayer();
                return true;
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            releasePlayer();
        }
    }

    private void collectMusic(String musicId) {
        RxHelper.toSubscribe(api.collectMusic(musicId), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object data) {

            }

            @Override
            protected void _onError(String errorCode, String
                    message, boolean requireAuth) {
                // The API reports a successful collect through the error path with the code
                // "detail is null"; only then is the row at clickedPosition marked "TRUE", redrawn
                // with the payload "cancel", and a CollectChangedEvent posted. Any other code gets
                // the default error handling.
                if (errorCode.equals("detail is null")) {
                    toast("新增用户音乐收藏成功");
                    EventBus2.post(new EventMessages.CollectChangedEvent());
                    listAdapter.getData().get(clickedPosition).isCollection = "TRUE";
                    listAdapter.notifyItemChanged(clickedPosition, "cancel");
                } else {
                    super._onError(errorCode, message, requireAuth);
                }
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
            }

        }, true);
    }

    /**
     * Copies the row into the bean returned to the caller. The path is fixed per track id under
     * the public Downloads folder, so id 42 always maps to dcAudio42 there and a track downloaded
     * earlier is reused.
     */
    private void chooseMusic(MusicMineBean.ListEntity listEntity) {
        VideoBgMusicBean.MusicBean audio = new VideoBgMusicBean.MusicBean();
        audio.id = listEntity.id;
        audio.musicImg = listEntity.musicImg;
        audio.musicName = listEntity.musicName;
        audio.musicTimeLength = listEntity.musicTimeLength;
        audio.singer = listEntity.singer;
        audio.musicUrl = listEntity.musicUrl;
        audio.path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "dcAudio" + listEntity.id).getAbsolutePath();

        PermissionHelper.requesPermission(mActivity, getFragmentManager(), "permission_type_scan",
                new CallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        if (TextUtils.isEmpty(audio.path) || !FileManager.isExists(audio.path)) {//文件不存在，先下载再返回结果
                            downloadMusic(audio);
                        } else {
                            returnMusicResult(audio);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    /**
     * Asks for the storage permission again, then returns the bean under the "audio" extra with
     * RESULT_OK and finishes the host activity, which ends this screen.
     */
    private void returnMusicResult(final VideoBgMusicBean.MusicBean musicBean) {
        PermissionHelper.requesPermission(mActivity, getFragmentManager(), "permission_type_scan",
                new CallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("audio", musicBean);
                        mActivity.setResult(Activity.RESULT_OK, returnIntent);
                        mActivity.finish();

                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    /**
     * Below API 23 the result is always true, since permissions are granted at install; from API
     * 23 on it is the PermissionChecker answer. A refusal also shows a toast.
     */
    private boolean checkStoragePermission() {
        boolean flag = false;
        PermissionChecker mChecker = new PermissionChecker(mActivity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mChecker.checkPermission(this)) {
                flag = true;
            } else {
                flag = false;
            }
        } else {
            flag = true;
        }
        if (!flag) {
            ToastUtils.showNormalShort(mActivity, "权限不足，请授权");
        }

        return flag;
    }

    /**
     * Streams the track to the same Downloads path chooseMusic computed, writing that path back
     * into musicBean. The listener drives the progress dialog: onStart shows it, updateProgress
     * refreshes it, and onComplete closes it and returns the result.
     */
    private void downloadMusic(VideoBgMusicBean.MusicBean musicBean) {
        File saveFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "dcAudio" + musicBean.id);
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
        downInfo.setUpdateProgress(true);

        musicBean.path = saveFile.getAbsolutePath();
        downInfo.setPath(musicBean.path);
        HttpDownOnNextListener mHttpDownOnNextListener = new HttpDownOnNextListener() {

            @Override
            public void onNext(Object o) {
                DownInfo downInfo = (DownInfo) o;
                handleDownloadNext(downInfo);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Dialog calls have to run on the main thread and this callback may not, so the
                // dismissal is posted through runOnUiThread.
                mActivity.runOnUiThread(() -> dismissProgressDialog());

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

            public void handleDownloadNext(DownInfo downInfo) {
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
                if (progressDialog.isShowing()) progressDialog.dismiss();
                returnMusicResult(musicBean);
            }

            @Override
            public void updateProgress(long readLength, long countLength) {
                //更新进度
                mActivity.runOnUiThread(() -> {
                    // Progress arrives from the download and is applied on the UI thread.
                    updateProgressText(readLength, countLength);
                });
            }

            private void updateProgressText(long readLength, long countLength) {
                if (progressBar != null) {
                    // Byte counts are cast to int for the bar's progress and maximum.
                    progressBar.setProgress((int) readLength);
                    progressBar.setMax((int) countLength);

                }
                if (currentSizeText != null && percentText != null && totalSizeText != null) {
                    currentSizeText.setText(FileManager.getHumanReadableSize(readLength));
                    totalSizeText.setText(FileManager.getHumanReadableSize(countLength));
                    // For example, 512000 of 1024000 bytes gives 0.5 times 100, shown as "50.0%".
                    double percentValue = DFUtils.multiply(DFUtils.divide(readLength, countLength), 100);
                    String percent = String.format("%s", percentValue);
                    percentText.setText(percent + "%");
                }

            }


        };
        downInfo.setListener(mHttpDownOnNextListener);
        // Every running download is stopped first, so only this track downloads at a time.
        HttpDownManager.getInstance().stopAllDown();
        HttpDownManager.getInstance().startDown(downInfo);

    }

    /**
     * Works like collectMusic: the "detail is null" code means the collection was removed, and the
     * row at clickedPosition is set to "FALSE" and redrawn.
     */
    private void uncollectMusic(String musicId) {
        RxHelper.toSubscribe(api.cancelMusicCollection(musicId), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object data) {

            }

            @Override
            protected void _onError(String errorCode,
                                    String errorMsg, boolean requireAuth) {
                if (errorCode.equals("detail is null")) {
                    toast("取消用户收藏音乐成功");
                    EventBus2.post(new EventMessages.CollectChangedEvent());
                    listAdapter.getData().get(clickedPosition).isCollection = "FALSE";
                    listAdapter.notifyItemChanged(clickedPosition, "cancel");
                } else {
                    super._onError(errorCode, errorMsg, requireAuth);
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
        // Loads the category list when the lazy fragment fetches its data; a null result leaves
        // the grid empty and loads no tracks.
        RxHelper.toSubscribe(api.loadMusicClassifies(), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object data) {
                if (data != null) {
                    List<MusicClassifyBean> beans = (List<MusicClassifyBean>) data;
                    if (beans.size() > 8) {
                        originalTypeName = beans.get(7).getTypeName();  //保存第8项原名称，显示时会替换为更多
                    }
                    showClassifies(beans);
                }

            }

            @Override
            protected void _onError(String errorCode,
                                    String
                                            message, boolean requireAuth) {
                super._onError(errorCode, message, requireAuth);
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
            }

        }, true);
    }

    private void initMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
    }

    /**
     * Keeps the full list in classifies and shows at most eight. With twelve categories the grid
     * shows items 0 to 7 and item 7 is relabelled "更多"; with five it shows all five. Page 1 of the
     * first category's tracks is then loaded.
     */
    private void showClassifies(List<MusicClassifyBean> beans) {
        if (beans == null) return;
        classifies = beans;
        List<MusicClassifyBean> classifyBeans;
        if (beans.size() > 8) {
            classifyBeans = beans.subList(0, 8);
            classifyBeans.get(7).setTypeName("更多");
        } else {
            classifyBeans = beans;
        }
        classifyAdapter.setNewData(classifyBeans);
        if (beans.get(0) != null) {
            currentClassifyId = beans.get(0).id;
            page = 1;
            loadMusicList(beans.get(0).id);
        }

    }

    /**
     * Sends page and pageSize as they are at call time, with the "SYSTEM_UPLOAD" source and the
     * given category; a reply that is not a MusicMineBean is ignored.
     */
    private void loadMusicList(String tagsId) {
        RxHelper.toSubscribe(api.loadMusicList(page, pageSize, "SYSTEM_UPLOAD", tagsId, ""), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object data) {
                if (data instanceof MusicMineBean)
                    onMusicListLoaded((MusicMineBean) data);
            }

            @Override
            protected void _onError(String errorCode,
                                    String
                                            message, boolean requireAuth) {
                super._onError(errorCode, message, requireAuth);
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
            }

        }, false);
    }

    /**
     * Page 1 replaces the rows, or shows the empty view when none come back; later pages append. A
     * page shorter than pageSize ends loading: with pageSize 20, a reply of 13 tracks calls
     * loadMoreEnd.
     */
    private void onMusicListLoaded(MusicMineBean data) {
        listAdapter.loadMoreComplete();
        if (data == null) return;
        if (page == 1) {
            if (data.list == null || data.list.size() == 0) {
                mRvContent.setVisibility(View.GONE);
                mRlNodata.setVisibility(View.VISIBLE);
            } else {
                listAdapter.setNewData(data.list);
            }
        } else if (data.list != null) {
            listAdapter.addData(data.list);
        }
        if (data.list == null || data.list.size() < pageSize) {
            listAdapter.loadMoreEnd();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_music_list;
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
    public void onDestroyView() {
        // Frees the player when the view goes away; togglePlay creates a new one on the next tap.
        super.onDestroyView();
        releasePlayer();
        if (mediaPlayer != null) {
            mediaPlayer = null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment is no longer visible to the user, playback is fully released rather
        // than paused.
        if (getUserVisibleHint() == false) {
            releasePlayer();
        }
    }

    public void releasePlayer() {
        // Can be called any number of times. playingPosition drops to -1 so the next tap always
        // loads a track anew, and errors from stopping a player in the wrong state are swallowed.
        // The player is then released and nulled, so togglePlay builds a new one.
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
        if (listAdapter != null) {
            listAdapter.setPlayingPosition(-1);
        }
    }

    @Override
    public void onPause() {
        // Only pauses and clears the highlight; the player and playingPosition survive, so tapping
        // the same row resumes it.
        super.onPause();
        if (listAdapter != null) {
            listAdapter.setPlayingPosition(-1);
        }
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }
}

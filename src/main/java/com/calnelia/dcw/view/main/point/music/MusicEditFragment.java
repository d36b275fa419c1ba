/*
 * Shows a list of music entries passed in through the fragment arguments, lets the user tick
 * single rows or all rows and delete their local files, and plays a tapped row's musicUrl on a
 * looping MediaPlayer. The row selection lives in three places that the click handlers keep in
 * step: each entity's isChecked flag, selectedIds (adapter position to row id), and allSelected,
 * which mirrors the select-all checkbox. playingPosition records which row the player holds.
 * releasePlayer releases the player and sets mediaPlayer to null when the view is destroyed, when
 * the page stops being visible and before a delete, so togglePlay creates a new one when it finds
 * none. When every row is ticked, a delete empties the whole music directory; otherwise only the
 * ticked rows' own files are removed.
 */
package com.calnelia.dcw.view.main.point.music;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api3.VideoMusicLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.music.MusicMineBean;
import com.calnelia.dcw.utils.FileUtils;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.Constants;
import com.calnelia.framework.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/view/main/music/MusicEditFragment")
public class MusicEditFragment extends BaseNoLazyFragment {

    @BindView(R.id.rv_music)
    RecyclerView mRvMusic;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.cb_all)
    CheckBox mCbAll;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    Unbinder unbinder;
    /**
     * Set to null by releasePlayer, so code that touches it checks for null first or, as
     * togglePlay does, creates a new player.
     */
    MediaPlayer mediaPlayer;
    VideoMusicLoader musicApi;
    MusicEditAdapter adapter;
    List<MusicMineBean.ListEntity> musicList;
    /**
     * loadList requests page number page with pageSize rows; showMusicPage treats page 1 as a
     * replacement and any shorter page as the last one.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Key is the adapter position when the row was ticked, value is the row id. LinkedHashMap
     * keeps tick order, and the delete loops match rows by the id value rather than the key.
     */
    Map<Integer, String> selectedIds = new LinkedHashMap<>();
    /**
     * Mirrors mCbAll: the cb_all click reads it to choose between ticking and clearing every row,
     * then flips it.
     */
    boolean allSelected = false;

    @Override
    protected void initView() {
        super.initView();
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        // The arguments must carry a serializable list under "list"; the cast is unchecked.
        musicList = (List<MusicMineBean.ListEntity>) getArguments().getSerializable("list");
        musicApi = new VideoMusicLoader();
        mCbAll.setChecked(false);
        adapter = new MusicEditAdapter(mActivity);
        mRvMusic.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRvMusic.setAdapter(adapter);
        // Refresh and load-more are both off, so the list shows only the entries passed in.
        mSmartRefresh.setEnableLoadMore(false);
        mSmartRefresh.setEnableRefresh(false);
        adapter.setEnableLoadMore(false);

        adapter.setNewData(musicList);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.checkbox:
                        // Flips the row's flag and adds or drops its position. For example, with 3
                        // rows, ticking the third makes the map size 3, which equals the row count
                        // and checks the select-all box; unticking any row drops the size to 2 and
                        // unchecks it.
                        MusicMineBean.ListEntity listEntity = (MusicMineBean.ListEntity) adapter.getData().get(position);
                        listEntity.isChecked = !listEntity.isChecked;
                        if (listEntity.isChecked) {
                            selectedIds.put(position, listEntity.id);
                        } else {
                            selectedIds.remove(position);
                        }
                        if (selectedIds.size() == adapter.getData().size()) {
                            allSelected = true;
                            mCbAll.setChecked(true);
                        } else {
                            allSelected = false;
                            mCbAll.setChecked(false);
                        }
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MusicMineBean.ListEntity entity = (MusicMineBean.ListEntity) adapter.getData().get(position);
                // A tap on a row, outside its checkbox, plays, pauses or resumes that row's track.
                togglePlay(entity, position);
            }
        });
    }

    /**
     * -1 means no row is loaded in the player; togglePlay compares against it to choose between
     * pause/resume and loading a new track.
     */
    int playingPosition = -1;

    /**
     * Same row: pauses if playing and clears the highlight, otherwise resumes from the paused
     * point. Another row: highlights it and loads its URL through playMusic.
     */
    private void togglePlay(MusicMineBean.ListEntity entity, int position) {
        if (TextUtils.isEmpty(entity.musicUrl)) {
            ToastUtils.showNormalShort(mActivity, "该音乐链接不可用");
            return;
        }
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
            playMusic(entity.musicUrl);

        }
        // If playMusic failed, releasePlayer has already set mediaPlayer to null, so -1 is stored
        // and the next tap on that row reloads it.
        playingPosition = mediaPlayer != null ? position : -1;

    }

    /**
     * reset returns the player to idle so a new source can be set even while another track plays.
     * prepare is synchronous and blocks the calling thread until the source is ready. Any
     * exception releases the player and leaves mediaPlayer null.
     */
    public void playMusic(String path) {
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(mActivity, Uri.parse(path));
            mediaPlayer.prepare();

            mediaPlayer.setLooping(true);
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            releasePlayer();
        }

    }

    @OnClick({R.id.tv_delete, R.id.cb_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:
                // Playback is stopped and the player released before any file is removed.
                playingPosition = -1;
                releasePlayer();
                // The directory is created if it is absent; listFiles can still return null, which
                // the check below handles.
                File currentMusicDir = new File(Constants.FILE_PATH);
                if (!currentMusicDir.exists()) {
                    currentMusicDir.mkdirs();
                }
                File[] files = currentMusicDir.listFiles();
                // When every row is ticked, every regular file directly inside Constants.FILE_PATH
                // is deleted, not only the listed rows' files; subdirectories are left alone.
                if (selectedIds.size() == adapter.getData().size()) {
                    //全删
                    boolean allDeleted = true;
                    if (files != null && files.length > 0) {
                        for (int j = 0; j < files.length; j++) {
                            if (files[j].isFile()) {
                                boolean deleted = FileUtils.deleteFile(files[j].getAbsolutePath());
                                //删除文件后通知系统刷新媒体库
                                scanMediaFile(files[j].getAbsolutePath());
                                // A file that cannot be deleted is noted, and the remaining files
                                // are still deleted.
                                if (!deleted) {
                                    allDeleted = false;
                                }
                            }
                        }
                    }
                    // Full success hides the bottom bar, empties the list and shows the no_data
                    // layout.
                    if (allDeleted) {
                        mLlBottom.setVisibility(View.GONE);
                        adapter.getData().clear();
                        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.no_data, null);
                        adapter.setEmptyView(emptyView);
                    } else {
                        // After a partial failure the selection is reset and only rows whose
                        // musicUrl still exists as a file are kept.
                        selectedIds.clear();
                        allSelected = false;
                        mCbAll.setChecked(false);
                        for (Iterator<MusicMineBean.ListEntity> it = adapter.getData().iterator(); it.hasNext(); ) {
                            MusicMineBean.ListEntity t = it.next();
                            t.isChecked = false;
                            if (!new File(t.musicUrl).exists()) {
                                it.remove();
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }

                } else {
                    //这里是删除选中的歌曲
                    for (Map.Entry<Integer, String> entry : selectedIds.entrySet()) {
                        // Rows are matched by id; with duplicate ids the last matching row's file
                        // is the one used.
                        String id = entry.getValue();
                        // The checked row's own file (its path is the row's musicUrl).
                        File file = null;
                        for (MusicMineBean.ListEntity t : adapter.getData()) {
                            if (t.id.equals(id)) {
                                file = new File(t.musicUrl);
                            }
                        }
                        // A failed delete unticks the row and skips its removal. If no row
                        // matched, or the path is not a regular file, nothing is deleted but the
                        // row is still dropped from the list below.
                        if (file != null) {
                            if (file.isFile()) {
                                boolean deleted = FileUtils.deleteFile(file.getAbsolutePath());
                                //删除文件后通知系统刷新媒体库
                                scanMediaFile(file.getAbsolutePath());
                                if (!deleted) {
                                    for (MusicMineBean.ListEntity t : adapter.getData()) {
                                        if (t.id.equals(id)) {
                                            t.isChecked = false;
                                        }
                                    }
                                    continue;
                                }
                            }
                        }

                        for (Iterator<MusicMineBean.ListEntity> it = adapter.getData().iterator(); it.hasNext(); ) {
                            MusicMineBean.ListEntity t = it.next();
                            if (t.id.equals(id)) {
                                it.remove();
                                break;
                            }
                        }

                    }
                    // Also asks for a rescan of the whole external storage root, in addition to
                    // the per-file scans.
                    notifyMediaScan();
                    adapter.notifyDataSetChanged();
                    // Cleared here; the delete-all path clears it only when a file could not be
                    // deleted.
                    selectedIds.clear();
                }
                break;
            case R.id.cb_all:
                // Clearing empties the map and unticks every row. Ticking rebuilds the map from
                // scratch, so 4 rows give keys 0 to 3 mapped to their ids, and the map size then
                // equals the row count that the delete branch tests.
                if (allSelected) {
                    if (selectedIds != null) {
                        selectedIds.clear();
                    }
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        MusicMineBean.ListEntity listEntity = adapter.getData().get(i);
                        listEntity.isChecked = false;
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    if (selectedIds != null) {
                        selectedIds.clear();
                    }
                    for (int j = 0; j < adapter.getData().size(); j++) {
                        MusicMineBean.ListEntity listEntity = adapter.getData().get(j);
                        listEntity.isChecked = true;
                        selectedIds.put(j, listEntity.id);
                    }
                    adapter.notifyDataSetChanged();
                }
                allSelected = !allSelected;
                break;
        }
    }

    /**
     * 刷新相册
     */
    private void scanMediaFile(String path) {
        // No MIME types are passed, and the completion callback does nothing, so the scan result
        // is ignored.
        MediaScannerConnection.scanFile(mActivity,
                new String[]{path},
                null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
    }

    private void notifyMediaScan() {
        File root = Environment.getExternalStorageDirectory();
        mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + root.getAbsolutePath())));
    }

    /**
     * Asks the server to delete the given ids. _onNext does nothing; success is detected only when
     * _onError receives the message "detail is null", after which rows are removed as in a local
     * delete and the selection is cleared. Any other error goes to the base handler.
     */
    private void deleteMusic(String ids) {
        RxHelper.toSubscribe(musicApi.deleteUploadedMusic(
                ids), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object data) {
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                if (message.equals("detail is null")) {
                    toast("删除用户上传音乐成功");
                    // All rows selected: the list is emptied and the no_data view shown; otherwise
                    // each selected id's first matching row is removed.
                    if (selectedIds.size() == adapter.getData().size()) {
                        adapter.getData().clear();
                        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.no_data, null);
                        adapter.setEmptyView(emptyView);
                    } else {
                        for (Map.Entry<Integer, String> entry : selectedIds.entrySet()) {
                            String id = entry.getValue();
                            for (Iterator<MusicMineBean.ListEntity> it = adapter.getData().iterator(); it.hasNext(); ) {
                                MusicMineBean.ListEntity t = it.next();
                                if (t.id.equals(id)) {
                                    it.remove();
                                    break;
                                }
                            }
                        }

                    }
                    adapter.notifyDataSetChanged();
                    MusicEditFragment.this.selectedIds.clear();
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
    protected void initData() {
        super.initData();
        // Page numbering restarts at 1, so the next showMusicPage replaces the list rather than
        // appending.
        page = 1;
    }

    /**
     * Both error overloads call finishRefresh too, so the refresh indicator stops on failure as
     * well as success.
     */
    private void loadList() {
        RxHelper.toSubscribe(musicApi.loadMyMusic(
                page, pageSize), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object data) {
                if (data instanceof MusicMineBean) {
                    mSmartRefresh.finishRefresh();
                    showMusicPage((MusicMineBean) data);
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
     * loadMoreComplete runs before the null check, so the load-more state is settled even when
     * nothing arrives. An empty or null first page leaves the current rows in place. With pageSize
     * 10, a page of 10 keeps load-more open, while 4 rows or a null list ends it.
     */
    private void showMusicPage(MusicMineBean object) {
        adapter.loadMoreComplete();
        if (object == null) return;

        if (page == 1) {
            if (object.list != null && object.list.size() != 0) {
                adapter.setNewData(object.list);
            }
        } else {
            adapter.addData(object.list);
        }
        if (object.list == null || object.list.size() < pageSize) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_music_edit_mine;
    }


    @Override
    protected boolean isToolBarEnabled() {
        return true;
    }


    /**
     * The immersion bar offsets mToolbar below the status bar.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        // Sets the title and a dark toolbar with a white back arrow that forwards to the
        // activity's back handling.
        mToolbarTitle.setText("我的音乐");
        mToolbarTitle.setTextColor(Color.WHITE);
        mToolbar.setBackgroundColor(Color.parseColor("#151618"));
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The player is released when the view goes, so no audio continues after the list is gone.
        releasePlayer();
        if (mediaPlayer != null) {
            mediaPlayer = null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before initView runs; releasePlayer checks both the player and the
        // adapter for null.
        if (!getUserVisibleHint()) {
            releasePlayer();
        }
    }

    /**
     * Can be called repeatedly: once mediaPlayer is null, a later call only resets playingPosition
     * and the row highlight.
     */
    public void releasePlayer() {
        playingPosition = -1;
        if (mediaPlayer != null) {
            try {
                // isPlaying and stop can throw when the player is in an error or uninitialized
                // state; the exception is swallowed so that release still runs.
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
        super.onPause();
        if (adapter != null) {
            adapter.setPlayingPosition(-1);
        }
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }

    }
}

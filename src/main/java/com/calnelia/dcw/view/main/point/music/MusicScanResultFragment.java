/*
 * Lists the music entries handed over in the host activity's "list" intent extra and lets the user
 * preview, pick or trim one of them into Constants.FILE_PATH. Tapping a row starts or pauses a
 * looping preview in this fragment's MediaPlayer, with playingPosition recording which row is
 * loaded. The check icon stores one position in selectedIds, which the upload button then copies.
 * The cut button opens MusicCutPopupWindow; a CutEvent previews the chosen range through
 * MusicPlayer, and the popup's confirm button trims the audio with AudioTrimmer. After a file is
 * saved, the media scanner is notified and ARouter opens one of two activities, chosen by the
 * "person" extra.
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
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.music.MusicMineBean;
import com.calnelia.dcw.utils.FileUtils;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.utils.Constants;
import com.calnelia.framework.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 扫描音乐
 */
@Route(path = "/view/main/music/MusicScanResultFragment")
public class MusicScanResultFragment extends BaseNoLazyFragment {
    /**
     * Views assigned by MusicScanResultFragment_ViewBinding and set back to null when it unbinds.
     */
    @BindView(R.id.rv_music)
    RecyclerView mRvMusic;
    @BindView(R.id.tv_upload)
    TextView mTvUpload;
    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;
    List<MusicMineBean.ListEntity> musicList;
    MusicScanResultAdapter adapter;
    /**
     * Read from the "person" extra; after a save it picks MusicMineOperateActivity (true) or
     * MusicSelectActivity (false).
     */
    boolean fromPerson = false;

    /**
     * Set on every child-view click, not only on cut; both the CutEvent handler and the cut
     * confirm button read it.
     */
    MusicMineBean.ListEntity selectedEntity;

    String selectedUrl;

    /**
     * Maps adapter position to entity id; the check handler clears it before each put, so it holds
     * at most one entry.
     */
    Map<Integer, String> selectedIds = new LinkedHashMap<>();


    /**
     * Null after releasePlayer; initView and togglePlay create a new one when needed.
     */
    MediaPlayer mediaPlayer;


    @Override
    protected void initView() {
        super.initView();
            if(mediaPlayer == null){
                mediaPlayer = new MediaPlayer();
        }
        musicList = (List<MusicMineBean.ListEntity>) getActivity().getIntent().getSerializableExtra("list");
        fromPerson = getActivity().getIntent().getBooleanExtra("person", false);
        adapter = new MusicScanResultAdapter(mActivity);
        mRvMusic.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRvMusic.setAdapter(adapter);
        adapter.setNewData(musicList);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                MusicMineBean.ListEntity clickEntity = (MusicMineBean.ListEntity) adapter1.getData().get(position);
                selectedEntity = clickEntity;
                switch (view.getId()) {
                    case R.id.iv_check:
                        // Clearing first makes the check icon single-select: checking a second row
                        // replaces the first.
                        selectedIds.clear();
                        adapter.setCheckedPosition(position);
                        MusicMineBean.ListEntity entity =  (MusicMineBean.ListEntity) adapter1.getData().get(position);
                        selectedIds.put(position, entity.id);
                        break;
                    case R.id.tv_cut:
                        // Frees the preview player and clears its highlight before the popup
                        // opens.
                        releasePlayer();
                        cutPopup = new MusicCutPopupWindow(mActivity, cutConfirmListener);
                        // Converts the "m:ss" length to milliseconds, e.g. "3:25" gives 3*60+25 =
                        // 205 s, then 205000 ms; a part that is not a number makes Integer.valueOf
                        // throw NumberFormatException.
                        long min = 0;
                        if(clickEntity.musicTimeLength.contains(":")){
                            int index = clickEntity.musicTimeLength.indexOf(":");
                            min = Integer.valueOf(clickEntity.musicTimeLength.substring(0, index)) * 60
                                    + Integer.valueOf(clickEntity.musicTimeLength.substring(index + 1, clickEntity.musicTimeLength.length()));
                            min = min * 1000;
                        }else {
                            // Without a colon the whole value is read as minutes, e.g. "4" gives
                            // 4*60*1000 = 240000 ms.
                            min = Integer.valueOf(clickEntity.musicTimeLength) * 60 * 1000;
                        }
                        cutPopup.setMusicInfo(clickEntity.musicName, clickEntity.singer, min);
                        cutPopup.showAtLocation(mRlTop, Gravity.BOTTOM, 0, 0);
                        if(cutPopup != null){
                            cutPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    // Closing the popup by any route, including after a successful
                                    // save, releases MusicPlayer's range preview.
                                    MusicPlayer.release();
                                }
                            });
                        }
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                togglePlay((MusicMineBean.ListEntity) adapter1.getData().get(position), position);
            }
        });

        if(cutPopup != null){
            if(!cutPopup.isShowing()){
                MusicPlayer.release();
            }
        }
    }

    /**
     * -1 means no row is loaded; togglePlay compares it with the tapped position to choose
     * pause/resume or loading a new track.
     */
    int playingPosition = -1;

    /**
     * 播放或暂停所点击的音乐
     */
    private void togglePlay(MusicMineBean.ListEntity listEntity, int position){
        // An empty or null URL only shows a toast and leaves the player and the highlight
        // unchanged.
        if(TextUtils.isEmpty(listEntity.musicUrl)){
            ToastUtils.showNormalShort(mActivity, "该音乐链接不可用");
            return;
        }
        if(mediaPlayer == null){
            mediaPlayer = new MediaPlayer();
        }
        // Same row again: pausing clears the highlight and resuming restores it, so the highlight
        // follows the play state.
        if(playingPosition == position){
            if(mediaPlayer.isPlaying()){
                mediaPlayer.pause();
                adapter.setSelectedPosition(-1);
            }else {
                adapter.setSelectedPosition(position);
                mediaPlayer.start();
            }
        }else {
            //播放下一首
            adapter.setSelectedPosition(position);
            // Set before playUrl, which puts it back to -1 if loading fails.
            playingPosition = position;
            playUrl(listEntity.musicUrl);
        }
    }

    public void playUrl(String url){
        try {
            // Reset is needed before setDataSource on a player that has already played. On any
            // failure the error is printed, the player is reset and the position and the
            // selection highlight are cleared.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(mActivity, Uri.parse(url));
            mediaPlayer.prepare();
            // prepare() runs synchronously before start(), and looping keeps the preview repeating
            // until it is paused or released.
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            mediaPlayer.reset();
            playingPosition = -1;
            adapter.setSelectedPosition(-1);
        }
    }

    /**
     * Range last previewed from the cut popup, in milliseconds.
     */
    long cutStartMs;
    long cutEndMs;

    int pendingPosition = 0;

    /**
     * Reads the popup's start and end (in seconds), previews that range through MusicPlayer and
     * posts positionChecker on MusicPlayer.handler; it needs cutPopup and selectedEntity, which
     * the cut button sets before the popup is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessages.CutEvent event){
        cutStartMs = (int) cutPopup.getStartValue() * 1000;
        cutEndMs = (int) cutPopup.getEndValue() * 1000;
        selectedUrl = selectedEntity.musicUrl;
        MusicPlayer.play(mActivity, selectedUrl, (int) cutStartMs, (int) cutEndMs);

        MusicPlayer.handler.post(MusicPlayer.positionChecker);
    }

    /**
     * A new instance is created on each cut click; the previous one is only replaced.
     */
    MusicCutPopupWindow cutPopup;

    /**
     * Acts only on the popup's confirm button; other ids that reach this listener do nothing.
     */
    private View.OnClickListener cutConfirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.popupWindow_music_cut_btn_sure) {
                float startValue = cutPopup.getStartValue();
                float endValue = cutPopup.getEndValue();

                // Nothing has been picked yet, so nothing is written.
                if(selectedEntity == null){
                    return;
                }
                String pathStr = selectedEntity.musicUrl;
                String outPath = "";
                //检查sd卡状态
                String sdState = Environment.getExternalStorageState();
                // Writing needs mounted external storage; the output is FILE_PATH + musicName +
                // ".mp3", so a song with the same name overwrites the older file, which is deleted
                // and recreated empty first.
                if(sdState.equals(Environment.MEDIA_MOUNTED)){
                    FileUtils.createDirFile(Constants.FILE_PATH);
                    outPath = Constants.FILE_PATH + selectedEntity.musicName + ".mp3";
                   File file = new File(outPath);
                   if(file.exists()){
                       try {
                           file.delete();
                           file.createNewFile();
                       } catch (IOException e) {
                           e.printStackTrace();
                       }
                   }
                }else {
                    Toast.makeText(mActivity, "SD卡不存在，保存失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Here the multiply runs before the cast, so the trimmed file keeps fractional
                // seconds.
                boolean result = AudioTrimmer.trimAudio(pathStr, outPath, (int) (startValue * 1000), (int) (endValue * 1000));
                // On success the new file is scanned, the next screen is opened, and dismissing
                // the popup also releases MusicPlayer; on failure the popup stays open.
                if (result) {
                    scanFile(outPath);
                    if(fromPerson){
                        ARouter.getInstance().build("/view/main/music/MusicMineOperateActivity").greenChannel().navigation();
                    }else {
                        ARouter.getInstance().build("/view/main/music/MusicSelectActivity").greenChannel().navigation();
                    }
                    Toast.makeText(mActivity,"剪辑成功,保存路径：" + outPath, Toast.LENGTH_SHORT).show();
                    cutPopup.dismiss();
                }
                else {
                    Toast.makeText(mActivity,"剪辑失败", Toast.LENGTH_SHORT).show();
                }
            }
        } };

    @OnClick({R.id.tv_upload})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_upload:
                FileUtils.createDirFile(Constants.FILE_PATH);
                // An empty selection only prompts the user to choose a song.
                if (selectedIds.size() > 0) {
                    Iterator itu = selectedIds.entrySet().iterator();
                    while(itu.hasNext()) {
                        Map.Entry entry = (Map.Entry) itu.next();
                        // The key is the position recorded when the row was checked, used to read
                        // the entity from the adapter's current data.
                        int position = (int) entry.getKey();
                        MusicMineBean.ListEntity copyEntity = adapter.getData().get(position);
                        // Copies to the same FILE_PATH + musicName + ".mp3" name that the trim
                        // path uses, then scans that single file.
                        FileUtils.copyFile(copyEntity.musicUrl, Constants.FILE_PATH + copyEntity.musicName + ".mp3");
                        scanFile(Constants.FILE_PATH + copyEntity.musicName + ".mp3");
                    }
                    toast("上传成功");
                    // Besides the per-file scans, asks for a scan of the whole external storage
                    // root.
                    scanStorage();
                    if(fromPerson){
                        ARouter.getInstance().build("/view/main/music/MusicMineOperateActivity").greenChannel().navigation();
                    }else {
                        ARouter.getInstance().build("/view/main/music/MusicSelectActivity").greenChannel().navigation();
                    }
                }else {
                    toast("请选择一首歌曲上传");
                }
                break;
        }
    }

    private void scanStorage(){
        mActivity. sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.parse("file://" + Environment.getExternalStorageDirectory().getAbsolutePath())));
    }

    private void scanFile(String path){
        // A null MIME type array lets the scanner infer the type from the file extension; the
        // completion callback does nothing.
        MediaScannerConnection.scanFile(mActivity, new String[]{path},null,new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();

        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarTitle.setText("选择音乐");

        mToolbar.setBackgroundColor(Color.parseColor("#151618"));
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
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
     * Pauses without releasing, so playingPosition survives and tapping the same row resumes; only
     * the highlight is cleared.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.setSelectedPosition(-1);
        }
        if(mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releasePlayer();
    }

    /**
     * Can be called repeatedly: once mediaPlayer is null, later calls only reset the position and
     * the highlight.
     */
    public void releasePlayer(){
        playingPosition = -1;
        if(mediaPlayer != null){
            // stop() runs only while playing, and release() runs in every case.
            if(mediaPlayer.isPlaying()){
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if(adapter != null){
            adapter.setSelectedPosition(-1);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_music_scan_result;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding the fragment, for example when a pager moves away from it, releases the player
        // completely.
        if(!getUserVisibleHint()){
            releasePlayer();
        }
    }
}

/*
 * Lets the user pick a start offset in a track and returns it together with the track's length.
 * initView reads the track from the "audio" extra, wires the seek bar, cancel and confirm, then
 * preparePlayer loads the file and loops it from the start. The seek bar counts milliseconds:
 * moving it updates startMs and the label, and releasing it seeks the player there to preview.
 * confirm packs path, name, id, startMs and durationMs into a ChooseMusicBean, sets it as the
 * result and posts the same values as an event; onDestroy releases the player.
 */
package com.calnelia.dcw.view.main.video.edit.music;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.main.ChooseMusicBean;
import com.calnelia.dcw.bean.main.VideoBgMusicBean;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;

import java.io.IOException;
import java.util.Locale;

/**
 * 截取背景音乐: 拖动选择开始位置并试听, 确定后把所选音乐 (开始位置、总时长, 毫秒) 交回
 * (结果 "audio" 为 ChooseMusicBean, 同时发出 MusicCropEvent)
 */
@Route(path = "/video/edit/CropMusicDialogActivity")
public class CropMusicDialogActivity extends BaseActivity {
    private VideoBgMusicBean.MusicBean audio;
    private MediaPlayer mediaPlayer;
    private int startMs = 0;
    private int durationMs = 0;
    private TextView startText;

    @Override
    protected int setLayoutId() {
        return R.layout.ac_crop_music_dialog;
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
        audio = (VideoBgMusicBean.MusicBean) getIntent().getSerializableExtra("audio");
        ((TextView) getView(R.id.tv_name)).setText(audio == null ? "" : audio.musicName);
        startText = getView(R.id.tv_start);
        SeekBar seekBar = getView(R.id.sb_start);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // progress is in milliseconds because the bar's max is set to the duration in ms.
                startMs = progress;
                startText.setText(formatTime(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The player is null when there is no track or path; the slider then only updates
                // the label.
                if (mediaPlayer != null) {
                    mediaPlayer.seekTo(startMs);
                    mediaPlayer.start();
                }
            }
        });
        getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        preparePlayer(seekBar);
    }

    private void preparePlayer(SeekBar seekBar) {
        if (audio == null || audio.path == null) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(audio.path);
            mediaPlayer.setLooping(true);
            // prepare is synchronous and blocks the UI thread until the file is ready; the
            // duration is read only after it.
            mediaPlayer.prepare();
            durationMs = mediaPlayer.getDuration();
            seekBar.setMax(durationMs);
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
            // If the file cannot be loaded, the bean's own duration sizes the slider instead.
            durationMs = audio.duration;
            seekBar.setMax(durationMs);
        }
        startText.setText(formatTime(0));
    }

    private void confirm() {
        // With no track the screen closes without setting a result.
        if (audio == null) {
            finish();
            return;
        }
        ChooseMusicBean music = new ChooseMusicBean();
        music.path = audio.path;
        music.name = audio.musicName;
        music.id = audio.id;
        music.position = startMs;
        // This is the whole track length, not the length left after startMs.
        music.duration = durationMs;
        Intent intent = new Intent();
        intent.putExtra("audio", music);
        setResult(RESULT_OK, intent);
        // The event carries the same values as the result, so both the calling screen and event
        // subscribers receive the choice.
        EventBus2.post(new EventMessages.MusicCropEvent(music.duration, music.path, music.position, music.id, music.name));
        finish();
    }

    private static String formatTime(int ms) {
        int seconds = ms / 1000;
        // Example: 125000 ms is 125 s, shown as "02:05"; minutes do not wrap, so 3600000 ms shows
        // "60:00".
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            // Frees the native player; clearing the field makes the seek-bar handler skip it
            // afterwards.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public Activity getActivity() {
        // The activity is its own activity.
        return this;
    }
}

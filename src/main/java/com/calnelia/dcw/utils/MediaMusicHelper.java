/*
 * Plays one audio URL at a time through a single MediaPlayer that is set to loop, with the helper
 * itself registered as every MediaPlayer callback. init must run first, since it creates the
 * player and stores the Activity. After that, changeUrl resets the player and calls start, which
 * sets the data source and prepares; onPrepared then begins playback. Errors and failed
 * preparation end in onCompletion, which resets the player and notifies the OnMediaListener.
 * isPlay can swap in a new player if the current one is in an illegal state.
 */
package com.calnelia.dcw.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.net.Uri;

import java.util.Timer;

public class MediaMusicHelper implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener {
    /**
     * Replaced by isPlay when the current player throws IllegalStateException, so other references
     * to the old instance go stale.
     */
    MediaPlayer mediaPlayer;
    private String url;
    /**
     * Set to true in onPrepared, and cleared by changeUrl and onCompletion.
     */
    private boolean isPrepare;
    private Activity activity;
    private ProgressDialog dialog;
    /**
     * The skip step for next and previous, in milliseconds: 15000.
     */
    private final int MOVE_TIME = 15 * 1000;
    private Timer mTimer;


    public void init(Activity context) {
        activity = context;
        dialog = new ProgressDialog(context);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnCompletionListener(this);
    }

    /**
     * 改变播放url
     */
    public void changeUrl(String url) {
        // Reset comes before start because setDataSource only works on a freshly reset (idle)
        // player. Looping is set after the reset because reset clears it.
        isPrepare = false;
        setUrl(url);
        try {
            mediaPlayer.reset();
            mediaPlayer.setLooping(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        start();
    }

    /**
     * 开始播放音乐
     */
    public void start() {
        try {
            if(mediaPlayer!=null&&activity!=null) {
                if(!activity.isFinishing()) {
                    // If the Activity is finishing, no source is set and the prepare call below
                    // fails. That failure is routed into onCompletion.
                    mediaPlayer.setDataSource(activity, Uri.parse(url));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // prepare blocks until the source is ready, or throws.
            mediaPlayer.prepare();// 准备
        } catch (Exception e) {
            e.printStackTrace();
            // Same path as an asynchronous error: completion follows, so the listener is told.
            if (mediaPlayer != null) {
                onCompletion(mediaPlayer);
            }
        }
    }

    /**
     * 快进15秒
     */
    public void next(){
        // Does nothing if the jump would pass the end. For example, at 100000 ms of a 110000 ms
        // track, 115000 is past the end, so playback stays where it is.
        int start = mediaPlayer.getCurrentPosition() + MOVE_TIME;
        if (start > mediaPlayer.getDuration()) {
            return;
        }
        mediaPlayer.seekTo(start);
    }

    /**
     * 后退15秒
     */
    public void previous(){
        // Does nothing when fewer than 15 seconds have played, with no clamp to 0. For example, at
        // 10000 ms the target would be -5000, so nothing happens.
        int start = mediaPlayer.getCurrentPosition() - MOVE_TIME;
        if (start < 0) {
            return;
        }
        mediaPlayer.seekTo(start);
    }
    /**
     * 暂停播放音乐
     */
    public void pause() {
        if (isPlay()) {
            mediaPlayer.pause();
        }
    }

    /**
     * 停止播放音乐
     */
    public void stop() {
        if (isPlay()) {
            mediaPlayer.stop();
        }
    }

    /**
     * 释放播放文件 (释放后立刻播放无效)
     */
    public void release() {
        mediaPlayer.release();
    }

    /**
     * 继续播放
     */
    public void continuePlay() {
        if (!isPlay()) {
            mediaPlayer.start();
        }
    }

    /**
     * 定位播放
     *
     * @param Msec
     */
    public void seekTo(int Msec) {
        // Positions outside 0 to the duration are ignored, not clamped.
        if (Msec >= 0 && Msec <= mediaPlayer.getDuration()) {
            mediaPlayer.seekTo(Msec);
        }
    }



    /**
     * 获取播放状态
     *
     * @return boolean 返回播放状态
     */
    public boolean isPlay() {
        boolean flag = false;
        try {
            flag = mediaPlayer.isPlaying();//播放状态;
        } catch (IllegalStateException e) {
            // On an illegal state the player is rebuilt with the same four listeners and false is
            // returned. The new player has no source until changeUrl is called again.
            mediaPlayer.release();
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnSeekCompleteListener(this);
            mediaPlayer.setOnCompletionListener(this);

        }
        return flag;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        dialog.dismiss();
        // Returning false makes MediaPlayer call onCompletion next, which resets the player and
        // notifies the listener.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        dialog.dismiss();
        isPrepare = true;
        mp.start();// 播放
    }


    @Override
    public void onCompletion(MediaPlayer mp) {
        isPrepare = false;
        // Resetting here leaves the player idle, so a later changeUrl or start can set a new
        // source.
        mp.reset();
        if (mOnMediaListener != null) {
            mOnMediaListener.OnComplete();
        }
    }
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    private OnMediaListener mOnMediaListener;


    public interface OnMediaListener {
        /**
         * 播放中的监听
         *
         * @param currentSec 当前进度ms
         * @param totalSec   总进度ms
         */
        void onSeek(int currentSec, int totalSec);

        /**
         * 播放完成的监听
         */
        void OnComplete();

    }

    /**
     * 设置播放监听
     *
     * @param onSeekListner
     */
    public void setmOnSeekListener(OnMediaListener onSeekListner) {
        this.mOnMediaListener = onSeekListner;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
    }
}

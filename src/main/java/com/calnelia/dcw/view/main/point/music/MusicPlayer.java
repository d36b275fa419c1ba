/*
 * Plays one audio file at a time through a single static MediaPlayer, optionally looping a
 * segment. play stores the start and stop positions and starts looped playback once preparation
 * ends. positionChecker, once posted to handler, checks each second and jumps back when the stop
 * point is passed; release removes it and frees the player.
 */
package com.calnelia.dcw.view.main.point.music;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;

public class MusicPlayer {
    private static MediaPlayer player;
    public static int startPosition;
    /**
     * Stop position in milliseconds; 0 turns off segment looping and stops the checker
     * rescheduling.
     */
    public static long stopPosition;
    public static Handler handler = new Handler();
    public static Runnable positionChecker = new Runnable() {
        @Override
        public void run() {
            if (stopPosition != 0) {
                if (MusicPlayer.getPlayer().isPlaying()) {
                    if (MusicPlayer.getPlayer().getCurrentPosition() >= stopPosition) {
                        // With start 0 the player is reset; otherwise, for example with start
                        // 10000 and stop 40000, playback jumps back to 10000 once it reaches
                        // 40000, up to about a second late.
                        if (startPosition == 0) {
                            MusicPlayer.resetPlayer();
                        } else {
                            player.seekTo(startPosition);
                        }
                    }
                }
                // Reposts itself, so the check keeps running until stopPosition is 0 or release
                // removes it.
                handler.postDelayed(positionChecker, 1000);
            }
        }
    };

    /**
     * 获取音乐播放器
     */
    public static MediaPlayer getPlayer() {
        return player;
    }

    /**
     * 设置音乐播放器
     */
    public static void setPlayer(MediaPlayer player) {
        MusicPlayer.player = player;
    }

    /**
     * 播放音频
     */
    public static void play(final Context context, String sdcardPath, final int start, int stop) {
        startPosition = start;
        stopPosition = stop;

        //实例化MediaPlayer对象
        if (player == null) {
            player = new MediaPlayer();
        }

        //重置播放器，以便设置新的音频
        player.reset();
        //设置播放的音频文件，并做好准备
        try {
            player.setDataSource(sdcardPath);
            player.prepareAsync();
            //当准备好后，执行下面的方法，开始播放
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Plays from the given start; setLooping below makes the whole file repeat at
                    // its end.
                    if (start != 0) {
                        player.seekTo(start);
                    }

                    player.start();
                    player.setLooping(true);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 继续播放
     */
    public static void start() {
        if (player != null) {
            player.start();
        }
    }

    /**
     * 暂停播放
     */
    public static void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    /**
     * 释放资源
     */
    public static void release() {
        if (handler != null) {
            handler.removeCallbacks(positionChecker);
        }

        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            // Cleared so the next play creates a new player.
            player = null;
        }
    }

    /**
     * 重置音乐播放器
     */
    public static void resetPlayer() {
        // Only a playing player is reset; a paused one is left as it is.
        if (player != null && player.isPlaying()) {
            player.reset();
        }
    }
}

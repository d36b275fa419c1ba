/*
 * Decodes a raw GIF resource into a Movie and sizes the view to it. Each draw picks a frame by
 * time and scales it to fit, centred. While playing, the position is held in startTime; otherwise
 * it is held in pausedTime. play, pause and stop move between these two, and onDraw keeps
 * scheduling frames only while playing is true.
 */
package com.calnelia.dcw.widget.gif;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * 播放gif资源的View（用Movie逐帧绘制）：setGifResource后play开始，stop停止并回到第一帧，
 * pause停在当前帧
 */
public class GifView extends View {
    private Movie movie;
    private long startTime;
    private int pausedTime;
    private boolean playing;
    /**
     * 剩余播放次数，-1为无限循环
     */
    private int loopCount = -1;

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifResource(int resId) {
        InputStream is = getResources().openRawResource(resId);
        try {
            movie = Movie.decodeStream(is);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
        // The view is switched to a software layer before drawing the Movie. requestLayout follows
        // because onMeasure takes its size from the movie.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        requestLayout();
        invalidate();
    }

    /**
     * 无限循环播放
     */
    public void play() {
        play(-1);
    }

    /**
     * @param times 播放次数，-1为无限循环
     */
    public void play(int times) {
        loopCount = times;
        // Back-dates the start by the paused offset so playback resumes on the same frame. For
        // example, paused at 300 ms with the clock at 10000 gives startTime 9700.
        startTime = SystemClock.uptimeMillis() - pausedTime;
        playing = true;
        invalidate();
    }

    public void pause() {
        if (playing && movie != null && movie.duration() > 0) {
            // The modulo keeps the saved offset within one loop: duration 1000 with 2350 ms
            // elapsed saves 350. Nothing is saved when not playing or when the movie has zero
            // length.
            pausedTime = (int) ((SystemClock.uptimeMillis() - startTime) % movie.duration());
        }
        playing = false;
    }

    public void stop() {
        playing = false;
        pausedTime = 0;
        invalidate();
    }

    public boolean isPlaying() {
        return playing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec), resolveSize(movie.height(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            return;
        }
        int duration = movie.duration() > 0 ? movie.duration() : 1000;
        int time = pausedTime;
        if (playing) {
            long elapsed = SystemClock.uptimeMillis() - startTime;
            // Counts of zero or less never enter this branch, so play(0) loops like -1. With
            // duration 800, play(2) ends after 1600 ms on frame time 799. The long cast keeps the
            // product from overflowing an int.
            if (loopCount > 0 && elapsed >= (long) duration * loopCount) {
                // 播完指定次数停在最后一帧
                playing = false;
                pausedTime = duration - 1;
                time = pausedTime;
            } else {
                time = (int) (elapsed % duration);
            }
        }
        movie.setTime(time);
        // Uses one scale for both axes so the frame fits the view. A 300×200 view and a 100×100
        // movie give scale 2, drawn 200×200 and shifted 50 px right. Math.max(1, …) avoids
        // dividing by a zero size.
        float scale = Math.min(getWidth() / (float) Math.max(1, movie.width()), getHeight() / (float) Math.max(1, movie.height()));
        canvas.save();
        canvas.translate((getWidth() - movie.width() * scale) / 2, (getHeight() - movie.height() * scale) / 2);
        canvas.scale(scale, scale);
        movie.draw(canvas, 0, 0);
        canvas.restore();
        if (playing) {
            // Schedules the next frame for the next animation tick. Once playing turns false, the
            // chain of redraws stops.
            postInvalidateOnAnimation();
        }
    }
}

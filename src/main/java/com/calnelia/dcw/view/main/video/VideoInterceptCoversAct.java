/*
 * Lets the user pick a cover for the video at mVideoPath, with one static MediaMetadataRetriever
 * serving every decode. After the first layout, a strip of frameCount thumbnails fills in the
 * background. A slider dragged over the strip turns its left edge into a time in milliseconds,
 * stored in slidePosition. That time feeds either a single still frame or, with the switch on, a
 * looping animation of three mirrored frames. Confirm returns either a saved still image or a GIF
 * composed from the same frames, and mVideoPath must be injected before the retriever gets its
 * data source.
 */
package com.calnelia.dcw.view.main.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.utils.Config;
import com.calnelia.dcw.utils.ImageUtil;
import com.qiniu.pili.droid.shortvideo.PLShortVideoComposer;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/video/VideoInterceptCoversAct")
public class VideoInterceptCoversAct extends BaseActivity implements CompoundButton.OnCheckedChangeListener {


    @BindView(R.id.iv_video)
    ImageView mIvVideo;
    /**
     * Static, so it is shared by every instance. Each initView replaces it, and onDestroy releases
     * whichever one it then holds, while any pending AsyncTask still reads it.
     */
    static  MediaMetadataRetriever retriever ;
    @BindView(R.id.tv_cacel)
    TextView mTvCacel;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.ll_video_Frame)
    LinearLayout mLlVideoFrame;
    @BindView(R.id.slideview)
    ImageView mSlideview;
    @BindView(R.id.rl_slideview)
    RelativeLayout mRlSlideview;
    @BindView(R.id.switch_btn)
    Switch mSwitchBtn;
    /**
     * Stays null until ARouter's inject runs in initView.
     */
    @Autowired(name = "path")
    public String mVideoPath;


    @Override
    protected void initView() {
        super.initView();
        mSwitchBtn.setOnCheckedChangeListener(this);
        // Must run before setDataSource below, because mVideoPath is filled only here.
        ARouter.getInstance().inject(this);
        retriever = new MediaMetadataRetriever();
        composer = new PLShortVideoComposer(this);
        retriever.setDataSource(mVideoPath);
        // The strip's width is known only after layout. The listener removes itself, so this setup
        // runs once.
        mLlVideoFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // For example, a width of 800 gives frameWidth 100. slideRange is then 700, the
                // largest left edge that keeps the slider inside the strip.
                frameWidth = mLlVideoFrame.getWidth() / frameCount;
                slideRange = mLlVideoFrame.getWidth() - mLlVideoFrame.getWidth() / frameCount;
                mLlVideoFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Reads the duration in milliseconds. Integer.valueOf throws if the metadata is
                // null or not a number.
                Integer duration = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                // Milliseconds per pixel of slide, truncated by integer division. For example,
                // duration 10300 and slideRange 700 give 10000 / 700 = 14.
                timeScale = (duration - 300) / slideRange;
                // For example, a duration of 10300 gives a slice of 1287 ms. Thumbnail i is taken
                // at i * 1287 ms, multiplied by 1000L because getFrameAtTime takes microseconds.
                final long slice = duration / frameCount;
                new AsyncTask<Void, Bitmap, Void>() {
                    @Override
                    protected Void doInBackground(Void... voids) {
                        try {
                            // An exception ends the loop early, so the strip keeps only the
                            // thumbnails already published.
                            for (int i = 0; i < frameCount; i++) {
                                Bitmap bitmap = retriever.getFrameAtTime(i * slice * 1000L, MediaMetadataRetriever.OPTION_CLOSEST);
                                publishProgress(bitmap);
                            }
                        } catch (Exception e) {
                            // 取帧失败时停止继续取帧
                        }
                        return null;
                    }

                    @Override
                    protected void onProgressUpdate(Bitmap... values) {
                        // Runs on the UI thread. Each thumbnail is frameWidth wide and as tall as
                        // the strip, and null frames are skipped.
                        addFrame(values);
                    }

                    protected void addFrame(Bitmap... bitmaps) {
                        super.onProgressUpdate(bitmaps);
                        Bitmap bitmap = bitmaps[0];
                        if (bitmap == null) {
                            return;
                        }
                        View view = LayoutInflater.from(VideoInterceptCoversAct.this).inflate(R.layout.frame_item, null);
                        ((ImageView) view.findViewById(R.id.view)).setImageBitmap(bitmap);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(frameWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                        // The field is null once the view binding has been unbound, so late
                        // updates are dropped.
                        if (null != mLlVideoFrame) {
                            mLlVideoFrame.addView(view, lp);
                        }

                    }
                }.execute();
            }
        });
        // gifMode starts false, so the frame at 0 ms fills both the slider and the main image.
        if (!gifMode) {
            extractOneFrame(0, true);
        }

        // On a move, the touch x, relative to the slider itself, is added to its current left and
        // clamped to 0..slideRange. For example, left 300 plus x 50 gives 350, and left 680 plus x
        // 40 is clamped to 700.
        mRlSlideview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                int x = (int) event.getX();
                int y = (int) event.getY();
                switch (action) {
                    case MotionEvent.ACTION_MOVE:
                        int dx = x;
                        int left = 0;
                        if (mRlSlideview.getLeft() + dx > 0) {
                            if ((mRlSlideview.getLeft() + dx) >= slideRange) {
                                left = slideRange;
                            } else left = mRlSlideview.getLeft() + dx;
                        }
                        int right = left + frameWidth;
                        mRlSlideview.layout(left, mRlSlideview.getTop(), right, mRlSlideview.getBottom());
                        Log.e("width", mSlideview.getLeft() + "," + slideRange + ",l=" + left + ",viewWidth=" + frameWidth);
                        int progress = (mRlSlideview.getLeft()) * timeScale;
                        break;
                    case MotionEvent.ACTION_UP:
                        // For example, left 350 with timeScale 14 gives 4900 ms. In GIF mode,
                        // releasing only stores the time, and the animation is rebuilt only when
                        // the switch changes.
                        slidePosition = (mRlSlideview.getLeft()) * timeScale;
                        if (!gifMode) {
                            extractOneFrame(slidePosition, true);
                        }

                        break;

                }
                // Returning true consumes the gesture, so the move and up events keep arriving.
                return true;
            }
        });

    }

    // 刷帧所需的图片集合
    List<Bitmap> frames = new ArrayList<>();
    // 帧图片的个数
    int frameCount = 8;
    // 滑块位置截取到的帧图片
    Bitmap selectedFrame;

    /**
     * Decodes one frame at position ms on a background thread and shows it on the UI thread. It
     * sets selectedFrame, which confirm saves, and a null decode leaves the previous frame in
     * place.
     */
    public void extractOneFrame(final int position, final boolean showMain) {
        final int slice = position;
        new AsyncTask<Void, Bitmap, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // slice * 1000 is int arithmetic, so positions above 2147483 ms overflow before
                // widening to long.
                Bitmap bitmap = retriever.getFrameAtTime(slice * 1000, MediaMetadataRetriever.OPTION_CLOSEST);
                publishProgress(bitmap);
                return null;
            }

            @Override
            protected void onProgressUpdate(Bitmap... values) {
                showFrame(values);
            }


            protected void showFrame(Bitmap... bitmaps) {
                super.onProgressUpdate(bitmaps);
                Bitmap bitmap = bitmaps[0];
                if (bitmap == null) {
                    return;
                }
                selectedFrame = bitmap;
                if (mSlideview != null) {
                    mSlideview.setImageBitmap(selectedFrame);
                }
                if (showMain) {

                    mIvVideo.setImageBitmap(selectedFrame);
                }
            }
        }.execute();

    }

    /**
     * Runs on the calling thread. It takes three frames 100, 200 and 300 ms after position. It
     * mirrors them into a back-and-forth loop of five 100 ms frames (or loops those that decode,
     * when fewer do), and the same list feeds the GIF on confirm.
     */
    public void extractFrame(int position) {
        int interval = 100;
        if (frames != null) {
            frames.clear();
        }
        long start = position;
        // Takes the frames at position + 100, +200 and +300 ms. start is a long, so the
        // microsecond product does not overflow here.
        for (int i = 0; i < 3; i++) {
            start += interval;
            Bitmap bitmap = retriever.getFrameAtTime(start * 1000, MediaMetadataRetriever.OPTION_CLOSEST);
            if (bitmap != null) {
                bitmap = ImageUtil.comp(bitmap, VideoInterceptCoversAct.this);
                frames.add(bitmap);
            }
        }
        if (frames != null && frames.size() >= 3) {
            // For a list [A, B, C], i runs 1 then 0 and appends B then A, giving [A, B, C, B, A].
            for (int i = frames.size() - 2; i >= 0; i--) {
                Bitmap addBitmap = frames.get(i);
                frames.add(addBitmap);
            }
        }

        // Each frame lasts interval (100 ms), and setOneShot(false) makes the animation loop.
        frameAnimation = new AnimationDrawable();
        for (int i = 0; i < frames.size(); i++) {
            BitmapDrawable bitmapDrawable = new BitmapDrawable(frames.get(i));
            frameAnimation.addFrame(bitmapDrawable, interval);
        }
        frameAnimation.setOneShot(false);
        mIvVideo.setImageDrawable(frameAnimation);
        if (frameAnimation != null) {
            frameAnimation.start();
        }

    }

    AnimationDrawable frameAnimation;
    int frameWidth;
    /**
     * slideRange and frameWidth are in pixels, timeScale is in milliseconds per pixel, and
     * slidePosition is the time of the last release, 0 until the first drag.
     */
    int slideRange;
    int timeScale;
    int slidePosition;
    Bitmap coverBitmap;
    boolean gifMode = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (retriever != null) {
            // A failure in release is swallowed so that it does not interrupt destruction.
            try { retriever.release(); } catch (Exception e) { }
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(getView()).init();
    }


    /**
     * Confirm returns the output path, and gifMode as "isSwitch": a still frame at once, a GIF once
     * saveListener reports it written.
     */
    @OnClick({R.id.tv_cacel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cacel:
                onBackPressed();
                break;
            case R.id.tv_confirm:
                String path = "";
                if (gifMode) {
                    // The file name is the current time in milliseconds. Composing runs
                    // asynchronously, and break skips setResult here, because saveListener sends
                    // the result.
                    path = Config.VIDEO_STORAGE_DIR + System.currentTimeMillis() + ".gif";
                    // 100 ms per frame matches the preview animation's interval.
                    composer.composeToGIF(frames, 100, true, path, saveListener);
                    break;
                } else {
                    // The still path compresses selectedFrame and saves it, returning the path
                    // ImageUtil.saveImg gives back.
                    Bitmap bitmap = ImageUtil.comp(selectedFrame, VideoInterceptCoversAct.this);
                    path = ImageUtil.saveImg(bitmap, VideoInterceptCoversAct.this);
                }
                Intent data = new Intent();
                data.putExtra("path", path);
                data.putExtra("isSwitch", gifMode);
                setResult(RESULT_OK, data);
                onBackPressed();
                break;

        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.act_video_intercept_covers;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Turning the switch on decodes the three frames on the UI thread at slidePosition.
        // Turning it off returns to a single still frame at the same time.
        if (isChecked) {
            gifMode = true;
            extractFrame(slidePosition);
        } else {
            gifMode = false;
            extractOneFrame(slidePosition, true);
        }
    }

    PLShortVideoComposer composer;
    /**
     * On success this loads the file at Config.COMPOSE_GIF_PATH, not the path it is handed, and
     * returns the path it is handed as the GIF cover.
     */
    public PLVideoSaveListener saveListener = new PLVideoSaveListener() {
        @Override
        public void onSaveVideoSuccess(String path) {
            Log.e("PLVideoSaveListener", path);
            // The save callback is not assumed to run on the UI thread, so view work and finishing
            // are posted there.
            runOnUiThread(() -> {
                Glide.with(VideoInterceptCoversAct.this)
                        .asGif()
                        .load("file:///" + Config.COMPOSE_GIF_PATH)
                        .into(mIvVideo);
                Intent data = new Intent();
                data.putExtra("path", path);
                data.putExtra("isSwitch", true);
                setResult(RESULT_OK, data);
                onBackPressed();
            });
        }

        @Override
        public void onSaveVideoFailed(int errorCode) {
            // A failure is only logged, so the activity stays open and sets no result.
            Log.e("PLVideoSaveListener", errorCode + "");
        }

        @Override
        public void onSaveVideoCanceled() {

        }

        @Override
        public void onProgressUpdate(float percentage) {

        }
    };
}

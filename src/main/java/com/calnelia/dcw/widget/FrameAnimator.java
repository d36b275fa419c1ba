/*
 * Plays a frame animation on an ImageView from an XML resource whose item tags each name a
 * drawable and a duration. Loading reads every frame's encoded image bytes, then posts the list
 * through a main-looper Handler to startAnimation's listener, which runs onStart and shows frame
 * 0. Each showFrame displays its frame, recycles the previous frame's bitmap, starts a timer for
 * the current frame's duration and decodes the next frame; Frame.ready lets whichever of timer and
 * decode finishes second advance. Playback stops once the ImageView shows another drawable, and
 * onFinish runs after the last frame's time.
 */
package com.calnelia.dcw.widget;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 使用说明：
 * 1. 在XML中定义一个动画list，设置每帧的图片和时长
 * 2. 在调用此类执行动画的时候，传入资源资源xml ID
 */

public class FrameAnimator {
    
    /**
     * data holds the undecoded image bytes, drawable the decoded bitmap while the frame is current
     * or next, and duration its display time in milliseconds; ready is set by the first of the
     * timer and the decode to finish and reset when the bitmap is recycled.
     */
    public static class Frame{
        byte[] data;
        Drawable drawable;
        int duration;
        //是否已经加载好
        boolean ready = false;
    }
    
    public interface FramesLoadListener{
        void onFramesLoaded(List<Frame> frames);
    }
    
    /**
     * onStart runs after all frames are read and just before frame 0 appears, onFinish after the
     * last frame's duration; either may be null.
     */
    public static void startAnimation(final int resid, final ImageView view, final Runnable onStart, final Runnable onFinish){
        loadFrames(resid, view.getContext(), new FramesLoadListener() {
            @Override
            public void onFramesLoaded(List<Frame> frames) {
                if(onStart!=null){
                    onStart.run();
                }
                showFrames(frames, view, onFinish);
            }
        });
    }

    /**
     * 读取所有帧动画图片 生成帧
     *
     */
    private static void loadFrames(int resid, Context context, FramesLoadListener listener){
        parseFrames(resid, context, listener);
    }

    /**
     * XML -> Frames
     */
    private static void parseFrames(final int resid, final Context context, final FramesLoadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Frame> frames = new ArrayList<>();
                XmlResourceParser xmlResourceParser = null;
                try {
                    xmlResourceParser = context.getResources().getXml(resid);
                    int type = xmlResourceParser.getEventType();
                    while (type != XmlResourceParser.END_DOCUMENT) {

                        switch (type) {
                            case XmlResourceParser.START_DOCUMENT:
                                break;
                            case XmlResourceParser.START_TAG:
                                // Only item tags become frames; the enclosing list tag and any
                                // other tag are passed over.
                                if (xmlResourceParser.getName().equals("item")) {
                                    //读取每帧的图片和时长
                                    byte[] data = null;
                                    // An item without a duration attribute, or with one that is
                                    // not an integer, shows for 100 ms.
                                    int duration = 100;
                                    for (int i = 0; i < xmlResourceParser.getAttributeCount(); i++) {
                                        if (xmlResourceParser.getAttributeName(i).equals("drawable")) {
                                            // Drops the value's first character and parses the
                                            // rest as the resource id, then reads that resource's
                                            // raw bytes whole without decoding them.
                                            int res_id = Integer.parseInt(xmlResourceParser.getAttributeValue(i).substring(1));
                                            InputStream raw = context.getResources().openRawResource(res_id);
                                            try {
                                                data = readBytes(raw);
                                            } finally {
                                                raw.close();
                                            }
                                        } else if (xmlResourceParser.getAttributeName(i).equals("duration")) {
                                            duration = xmlResourceParser.getAttributeIntValue(i, 100);
                                        }
                                    }
                                    Frame frame = new Frame();
                                    frame.data = data;
                                    frame.duration = duration;
                                    frames.add(frame);
                                }
                                break;
                            case XmlResourceParser.END_TAG:
                                break;
                        }
                        type = xmlResourceParser.next();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                } finally {
                    if (xmlResourceParser != null) {
                        xmlResourceParser.close();
                    }
                }
                // Frames read before an IOException or XmlPullParserException are still delivered,
                // possibly none; posting to the main looper puts the listener, onStart and frame 0
                // on the UI thread.
                new Handler(context.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if(listener!=null){
                            listener.onFramesLoaded(frames);
                        }
                    }
                });
            }
        }).run();
    }

    /**
     * Show Each Frame On ImageView
     */
    private static void showFrames(final List<Frame> frames, final ImageView view, final Runnable onFinish){
        showFrame(frames, view, onFinish, 0);
    }

    /**
     * Show Each Frame On ImageView
     * @param frames 所有帧
     * @param view 显示帧动画的ImageView
     * @param index 当前帧
     * @param onFinish 播放结束
     */
    private static void showFrame(final List<Frame> frames, final ImageView view, final Runnable onFinish, final int index){
        final Frame current_frame = frames.get(index);
        //如果是第一帧，就直接开启动画，解码第一帧。
        if(index == 0){
            //将byte[]图片解码成drawable显示在imageview上
            current_frame.drawable = new BitmapDrawable(view.getContext().getResources(), decodeBitmapSafe(current_frame.data));
        }else{
            //如果不是第一帧，在显示当前帧的时候销毁上一帧的图片，防止内存溢出
            Frame previous_frame = frames.get(index -1);
            //销毁上一帧图片
            Bitmap previous_frame_bitmap = ((BitmapDrawable)previous_frame.drawable).getBitmap();
            // getBitmap is null when that frame failed to decode, because decodeBitmapSafe then
            // returned null.
            if (previous_frame_bitmap != null) {
                previous_frame_bitmap.recycle();
            }
            // Dropping the drawable reference and clearing ready leave the frame as it was before
            // its decode.
            previous_frame.drawable = null;
            previous_frame.ready = false;
        }
        //播放当前帧
        view.setImageDrawable(current_frame.drawable);
        //设置延时，在当前帧动画显示结束之后
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //播放当前帧的延时回调执行时,会判断此时控件显示上的图片和当前帧图片是不是同一张,如果不是,
                //此时动画可能已经停止或者放生异常,控件显示图片异常.此时终止该帧动画,防止资源继续被占用/资源被回收的异常
                if(view.getDrawable()!= current_frame.drawable){
                    return;
                }
                // With three frames, the timer for index 2 finds 3 not below the size 3 and runs
                // onFinish.
                if(index+1<frames.size()){
                    Frame next_frame = frames.get(index+1);
                    //判断是否已经加载好下一帧图片数据,如果加载好了就直接显示下一帧。如果没有加载好 则给标记为ready的状态，由老的动画执行完毕后显示下一帧
                    if(next_frame.ready){
                        showFrame(frames, view, onFinish, index+1);
                    }else{
                        next_frame.ready = true;
                    }
                }else if(onFinish!=null){
                    onFinish.run();
                }
            }
        }, current_frame.duration);
        //如果当前帧不是最后一帧才预先解码下一帧的图片数据
        if(index+1<frames.size()){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Frame next_frame = frames.get(index+1);
                    next_frame.drawable = new BitmapDrawable(view.getContext().getResources(), decodeBitmapSafe(next_frame.data));
                    //如果当前帧已经显示结束，就直接显示next_frame；否则把帧设为ready状态，当前帧显示结束之后再显示next_frame。
                    if(next_frame.ready){
                        showFrame(frames, view, onFinish, index+1);
                    }else{
                        next_frame.ready = true;
                    }
                }
            }).run();
        }
    }
    
    /**
     * Reads the whole stream into memory without closing it; parseFrames closes it in its finally
     * block.
     */
    public static byte[] readBytes(InputStream inStream) throws IOException {
        ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
        FrameAnimator.copy(inStream, outSteam);
        return outSteam.toByteArray();
    }

    public static int copy(InputStream in, OutputStream out) throws IOException {
        long count = copyLong(in, out);
        // -1 signals a count above Integer.MAX_VALUE instead of a truncated int.
        return count>Integer.MAX_VALUE?-1:(int)count;
    }
    public static long copyLong(InputStream in, OutputStream out) throws IOException {
        // Copies 1024-byte chunks until read returns -1, writing only the n bytes each read
        // filled; the caller closes both streams.
        byte[] buffer = new byte[1024];
        long count = 0;
        int n = 0;
        while (-1 != (n = in.read(buffer))) {
            out.write(buffer, 0, n);
            count += n;
        }
        return count;
    }
    
    /**
     * Any exception, including one from null bytes, becomes a null result; decodeByteArray itself
     * also returns null for data it cannot decode.
     */
    public static Bitmap decodeBitmapSafe(byte[] bytes){
        Bitmap result = null;
        try {
            result = decodeBitmap(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    
    public static Bitmap decodeBitmap(byte[] bytes) throws Exception {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // This pass fills only the image size in opt and returns no bitmap; the second decodes the
        // full image, as sample size 1 means no downscaling.
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opt);
        opt.inSampleSize = 1;
        opt.inJustDecodeBounds = false;

        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opt);
    }
    
    /**
     * Unlike readBytes, it closes the input stream and the buffer once the last read returns -1.
     */
    public static byte[] readAllAndClose(InputStream inputStream) throws Exception{
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int len;
        while ((len=inputStream.read(buf)) != -1){
            bos.write(buf, 0, len);
        }
        bos.close();
        inputStream.close();
        return bos.toByteArray();
    }

}

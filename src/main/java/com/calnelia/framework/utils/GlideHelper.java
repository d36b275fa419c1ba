/*
 * Wraps Glide image requests behind one shared instance, so a caller can load a URL, resource id
 * or File into an ImageView with a single call. Each method starts a request from the GlideHelper2
 * entry point that matches the host passed in (Activity, Context or support Fragment). It then
 * chains a fixed set of Glide options, such as placeholder, error image, cache policy, size
 * override or a bitmap transformation, and ends with into(), which queues the load and returns at
 * once. Two methods differ: getImagePath blocks until a download finishes and returns its cached
 * file path, and the static getLocalImg decodes a file straight from disk without Glide.
 */
package com.calnelia.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.calnelia.framework.GlideHelper2;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.ExecutionException;

public class GlideHelper {

    /**
     * Holder idiom: INSTANCE is built when SingletonHolder is first initialised, which happens on
     * the first getInstance call. The JVM runs class initialisation once, so concurrent first
     * calls still share one object.
     */
    private static class SingletonHolder {
        private static final GlideHelper INSTANCE = new GlideHelper();
    }

    public static GlideHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * override(480, 800) makes Glide decode to fit within 480 by 800 pixels whatever the
     * ImageView's size, and Priority.HIGH lets this request start ahead of queued lower-priority
     * ones.
     */
    public void loadImageShow(Activity mContext, String url, ImageView imageView) {
        GlideHelper2.withActivity(mContext).load(url).override(480, 800).priority(Priority.HIGH).into(imageView);
    }

    public void loadImage(Activity mContext, String url, ImageView imageView) {
        // DiskCacheStrategy.ALL keeps both the downloaded original and the decoded, transformed
        // result on disk, so a later load of the same URL at another size can skip the network.
        GlideHelper2.withActivity(mContext).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    public void loadImage(Activity mContext, String url, ImageView imageView, int defaultImg) {
        // The same defaultImg serves as the placeholder while loading and as the error image on
        // failure. skipMemoryCache(true) means each call decodes again from the disk cache or
        // network instead of reusing an in-memory bitmap.
        GlideHelper2.withActivity(mContext).asDrawable().load(url).placeholder(defaultImg).skipMemoryCache(true).error(defaultImg).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    public void loadImage(Context mContext, String url, ImageView imageView) {
        GlideHelper2.withContext(mContext).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    public void loadImage(Context mContext, String url, ImageView imageView, int defaultImg) {
        // Unlike the other overloads, DiskCacheStrategy.RESOURCE caches only the decoded result,
        // not the original download, and the memory cache stays on.
        GlideHelper2.withContext(mContext).load(url).placeholder(defaultImg).diskCacheStrategy(DiskCacheStrategy.RESOURCE).error(defaultImg).into(imageView);
    }

    public void loadImage(Context mContext, String url, ImageView imageView, boolean animate, int defaultImg) {
        // The two branches differ only in the extra centerCrop() call. defaultImg and DiskCacheStrategy.ALL
        // are the same in both.
        if (animate) {
            GlideHelper2.withContext(mContext).load(url).placeholder(defaultImg).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().error(defaultImg).into(imageView);
        } else {
            GlideHelper2.withContext(mContext).load(url).placeholder(defaultImg).diskCacheStrategy(DiskCacheStrategy.ALL).error(defaultImg).into(imageView);
        }
    }

    public void loadImage(Fragment mContext, String url, ImageView imageView) {
        GlideHelper2.withSupportFragment(mContext).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    public void loadImage(Fragment mContext, String url, ImageView imageView, int defaultImg) {
        GlideHelper2.withSupportFragment(mContext).load(url).skipMemoryCache(true).placeholder(defaultImg).diskCacheStrategy(DiskCacheStrategy.ALL).error(defaultImg).into(imageView);
    }

    /**
     * centerCrop with override(width, height) scales the image to cover exactly that box and crops
     * the overflow. For example, a 400x300 source with 100x100 is scaled to 133x100, then cropped
     * to its middle 100x100.
     */
    public void loadImage(Fragment mContext, String url, ImageView imageView, int defaultImg, int width, int height) {
        GlideHelper2.withSupportFragment(mContext).load(url).skipMemoryCache(true).centerCrop().placeholder(defaultImg).override(width, height).diskCacheStrategy(DiskCacheStrategy.ALL).error(defaultImg).into(imageView);
    }


    /**
     * 加载图片 宽 高为固定值
     */
    public void loadImage(Activity mContext, String url, ImageView imageView, int defaultImg, int width, int height) {
        GlideHelper2.withActivity(mContext).asDrawable().load(url).skipMemoryCache(true).centerCrop().placeholder(defaultImg).override(width, height).diskCacheStrategy(DiskCacheStrategy.ALL).error(defaultImg).into(imageView);
    }

    /**
     * 加载图片 宽 高为固定值
     */
    public void loadImage2(Activity mContext, String url, ImageView imageView, int defaultImg, int width, int height) {
        // Same as the Activity overload above, except that no disk cache strategy is set, so
        // Glide's default applies. PREFER_RGB_565 also asks for 2 bytes per pixel instead of 4,
        // with no alpha: a 200x200 image then needs about 80,000 bytes rather than 160,000.
        GlideHelper2.withActivity(mContext).asDrawable().load(url).skipMemoryCache(true).centerCrop().placeholder(defaultImg).override(width, height).error(defaultImg).format(DecodeFormat.PREFER_RGB_565).into(imageView);
    }

    public void loadImageNoCache(Context mContext, String url, ImageView imageView) {
        // With DiskCacheStrategy.NONE and skipMemoryCache(true), nothing is read from or written
        // to either cache, so every call fetches and decodes the URL again.
        GlideHelper2.withContext(mContext).load(url).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imageView);
    }

    public void loadImageNoCache(Activity mContext, String url, ImageView imageView) {
        GlideHelper2.withActivity(mContext).load(url).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imageView);
    }

    public void loadImageNoCache(Fragment mContext, String url, ImageView imageView) {
        GlideHelper2.withSupportFragment(mContext).load(url).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imageView);
    }

    public void loadImage(Context mContext, int res, ImageView imageView) {
        // Integer.valueOf picks Glide's load(Integer) overload, which treats the value as an
        // Android resource id; no options are set, so Glide's defaults apply.
        GlideHelper2.withContext(mContext).load(Integer.valueOf(res)).into(imageView);
    }

    public void loadImage(Activity mContext, int res, ImageView imageView) {
        GlideHelper2.withActivity(mContext).load(Integer.valueOf(res)).into(imageView);
    }

    public void loadImage(Fragment mContext, int res, ImageView imageView) {
        GlideHelper2.withSupportFragment(mContext).load(Integer.valueOf(res)).into(imageView);
    }

    public void loadImage(Context mContext, File file, ImageView imageView) {
        GlideHelper2.withContext(mContext).load(file).into(imageView);
    }

    public void loadImage(Activity mContext, File file, ImageView imageView) {
        GlideHelper2.withActivity(mContext).load(file).into(imageView);
    }

    public void loadImage(Fragment mContext, File file, ImageView imageView) {
        GlideHelper2.withSupportFragment(mContext).load(file).into(imageView);
    }

    /**
     * 加载附模糊效果的图片
     */
    public void loadImageBlur(Context mContext, String url, ImageView imageView) {
        // bitmapTransform applies BlurTransformation with radius 14 to the loaded bitmap; the
        // Activity overload below uses radius 10, so the same URL blurs less there.
        GlideHelper2.withContext(mContext).load(url).apply(RequestOptions.bitmapTransform(new BlurTransformation(14))).into(imageView);
    }

    /**
     * 加载附模糊效果的图片
     */
    public void loadImageBlur(Activity mContext, String url, ImageView imageView) {
        GlideHelper2.withActivity(mContext).load(url).apply(RequestOptions.bitmapTransform(new BlurTransformation(10))).into(imageView);
    }

    /**
     * 加载附模糊效果的图片
     */
    public void loadImageBlur(Fragment mContext, String url, ImageView imageView) {
        GlideHelper2.withSupportFragment(mContext).load(url).apply(RequestOptions.bitmapTransform(new BlurTransformation(14))).into(imageView);
    }


    /**
     * 加载圆形图片
     */
    public void loadImageCircle(Context mContext, String url, ImageView imageView) {
        // CropCircleTransformation crops the loaded bitmap to a circle. Glide does not run
        // transformations on placeholder or error drawables, so defaultImg in the overloads below
        // is drawn uncropped.
        GlideHelper2.withContext(mContext).load(url).apply(RequestOptions.bitmapTransform(new CropCircleTransformation())).into(imageView);
    }

    public void loadImageCircle(Context mContext, int res, ImageView imageView) {
        GlideHelper2.withContext(mContext).load(Integer.valueOf(res)).apply(RequestOptions.bitmapTransform(new CropCircleTransformation())).into(imageView);
    }

    public void loadImageCircle(Context mContext, String url, ImageView imageView,int defaultImg) {
        GlideHelper2.withContext(mContext).load(url).error(defaultImg).placeholder(defaultImg).apply(RequestOptions.bitmapTransform(new CropCircleTransformation())).into(imageView);
    }
    /**
     * 加载圆形图片
     *
     * @param mContext  上下文
     * @param url       资源
     * @param imageView 承载图片的imageView
     */
    public void loadImageCircleNew(Context mContext, String url, ImageView imageView,int defaultImg) {
        // Uses Glide's own CircleCrop rather than the CropCircleTransformation used elsewhere and
        // caches everything on disk. dontAnimate makes the result replace the placeholder without
        // a transition.
        GlideHelper2.withContext(mContext).load(url).error(defaultImg).placeholder(defaultImg).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(imageView);
    }


    /**
     * 加载圆形图片
     */
    public void loadImageCircle(Activity mContext, String url, ImageView imageView) {
        GlideHelper2.withActivity(mContext).load(url).apply(RequestOptions.bitmapTransform(new CropCircleTransformation())).into(imageView);
    }

    public void loadImageCircle(Activity mContext, String url, ImageView imageView, int defaultImg) {
        GlideHelper2.withActivity(mContext).load(url).error(defaultImg).placeholder(defaultImg).apply(RequestOptions.bitmapTransform(new CropCircleTransformation())).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * 加载圆形图片
     */
    public void loadImageCircle(Fragment mContext, String url, ImageView imageView) {
        GlideHelper2.withSupportFragment(mContext).load(url).apply(RequestOptions.bitmapTransform(new CropCircleTransformation())).into(imageView);
    }

    public void loadImageCircle(Fragment mContext, String url, ImageView imageView, int defaultImg) {
        GlideHelper2.withSupportFragment(mContext).load(url).error(defaultImg).placeholder(defaultImg).apply(RequestOptions.bitmapTransform(new CropCircleTransformation())).into(imageView);
    }

    /**
     * 加载带圆角效果形状的图片
     *
     * @param radius    圆角半径
     */
    public void loadRoundImage(Fragment mContext, String url, ImageView imageView, int radius) {
        // radius goes through SysUtils.dip2px, with the fragment's host activity as context,
        // before use; getActivity() is null while the fragment is detached. The 0 is the margin
        // argument of RoundedCornersTransformation.
        GlideHelper2.withSupportFragment(mContext).load(url).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(SysUtils.dip2px(mContext.getActivity(), radius), 0))).into(imageView);
    }

    /**
     * 加载带圆角效果形状的图片
     *
     * @param radius    圆角半径
     */
    public void loadRoundImage(Context mContext, String url, ImageView imageView, int radius) {
        GlideHelper2.withContext(mContext).load(url).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(SysUtils.dip2px(mContext, radius), 0))).into(imageView);
    }

    public void loadRoundImage(Fragment mContext, String url, ImageView imageView, int radius, int defaultImg) {
        GlideHelper2.withSupportFragment(mContext).load(url).skipMemoryCache(true).error(defaultImg).placeholder(defaultImg).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(SysUtils.dip2px(mContext.getActivity(), radius), 0))).into(imageView);
    }


    public void loadRoundTopImage(Context mContext, String url, ImageView imageView, int radius, int defaultImg) {
        // CornerType.TOP_RIGHT rounds only the top-right corner; the other three corners stay
        // square.
        GlideHelper2.withContext(mContext).load(url).skipMemoryCache(true).error(defaultImg).placeholder(defaultImg).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(SysUtils.dip2px(mContext, radius), 0, RoundedCornersTransformation.CornerType.TOP_RIGHT))).into(imageView);
    }

    public void loadRoundImage(Fragment mContext, String url, ImageView imageView, int radius, int defaultImg, int width, int height) {
        // override(width, height) fixes the decode size, and the rounded corners are then cut on
        // that sized bitmap.
        GlideHelper2.withSupportFragment(mContext).load(url).skipMemoryCache(true).error(defaultImg).placeholder(defaultImg).override(width, height).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(SysUtils.dip2px(mContext.getActivity(), radius), 0))).into(imageView);
    }

    public void loadRoundImage(Context mContext, String url, ImageView imageView, int radius, int defaultImg) {
        GlideHelper2.withContext(mContext).load(url).error(defaultImg).skipMemoryCache(true).placeholder(defaultImg).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(SysUtils.dip2px(mContext, radius), 0))).into(imageView);
    }

    public void loadRoundImage(Fragment mContext, int resId, ImageView imageView, int radius, int defaultImg) {
        // Loads a resource id through the same rounding chain as the URL overloads; unlike the URL
        // overloads that take defaultImg, the memory cache stays on here.
        GlideHelper2.withSupportFragment(mContext).load(Integer.valueOf(resId)).error(defaultImg).placeholder(defaultImg).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(SysUtils.dip2px(mContext.getActivity(), radius), 0))).into(imageView);
    }


    public void loadRoundImage(Context mContext, int resId, ImageView imageView, int radius, int defaultImg) {
        GlideHelper2.withContext(mContext).load(Integer.valueOf(resId)).error(defaultImg).placeholder(defaultImg).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(SysUtils.dip2px(mContext, radius), 0))).into(imageView);
    }

    /**
     * Downloads url at original size into Glide's disk cache and returns that file's absolute
     * path. future.get() blocks the calling thread until the download ends, so call this off the
     * main thread. On interruption or a failed download, the stack trace is printed and null is
     * returned.
     */
    public String getImagePath(Context mContext, String url) {
        String path = null;
        FutureTarget<File> future = GlideHelper2
                .withContext(mContext)
                .load(url)
                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        try {
            File cacheFile = future.get();
            path = cacheFile.getAbsolutePath();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * Decodes the file at path at full size, without Glide and without sampling. Returns null when
     * the file can't be opened, and also whenever BitmapFactory cannot decode the bytes; a failure
     * to close the stream is logged, but the bitmap is still returned.
     */
    public static Bitmap getLocalImg(String path) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(path);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeStream(fis);
        try {
            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

}

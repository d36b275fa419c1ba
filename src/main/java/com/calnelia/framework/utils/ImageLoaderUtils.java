/*
 * Static shortcuts over Universal Image Loader's shared ImageLoader. Each builds the source URI
 * for a URL, local file path, drawable id or asset name and hands it to displayImage, with one of
 * three option sets or the loader's defaults. The ImageLoader singleton must have been initialised
 * with a configuration before any of these calls, and each display runs asynchronously into the
 * given ImageView.
 */
package com.calnelia.framework.utils;

import android.widget.ImageView;

import com.calnelia.framework.utils.circle.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageLoaderUtils {
    /**
     * Used by the circle helpers: neither memory nor disk caching, and a CircleBitmapDisplayer
     * draws the result.
     */
    private static DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(false)
            .cacheOnDisc(false)
            .displayer(new CircleBitmapDisplayer())
            .build();
    /**
     * Same no-caching rule as options but with the default displayer, so the image is shown
     * unshaped.
     */
    private static DisplayImageOptions notCacheoptions = new DisplayImageOptions.Builder()
            .cacheInMemory(false)
            .cacheOnDisc(false)
            .build();
    /**
     * Caches both in memory and on disk; no placeholder or error image is set.
     */
    private static DisplayImageOptions noDefaultOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .build();


    public static void disPlayImage(String url, ImageView imageView, DisplayImageOptions otpion) {
        ImageLoader.getInstance().displayImage(url, imageView, otpion);
    }

    //清除内存缓存
    public static void clearMemory() {
        ImageLoader.getInstance().clearMemoryCache();
    }

    //清除磁盘缓存
    public static void clearDisc() {
        ImageLoader.getInstance().clearDiscCache();
    }

    /**
     * 加载文件圆形图片
     */
    public static void loadFileCircleImage(String uri, ImageView imageView) {
        ImageLoader.getInstance().displayImage("file://" + uri, imageView, options);
    }

    /**
     * 加载drawable图片
     */
    public static void loadDrawableCircleImage(int drawable, ImageView imageView) {
        ImageLoader.getInstance().displayImage("drawable://" + drawable, imageView, options);
    }

    /**
     * 加载Url圆形图片
     */
    public static void loadUrlCircleImage(String uri, ImageView imageView) {
        ImageLoader.getInstance().displayImage(uri, imageView, options);
    }

    /**
     * 加载Url图片，使用传入的配置
     */
    public static void loadUrlCircleImageCache(String uri, ImageView imageView, DisplayImageOptions option) {
        // Despite the name, the shape depends only on the passed option; the circle displayer is
        // used only if that option carries it.
        ImageLoader.getInstance().displayImage(uri, imageView, option);
    }

    /**
     * 加载文件图片
     */
    public static void loadFileImage(String uri, ImageView imageView) {
        ImageLoader.getInstance().displayImage("file://" + uri, imageView);
    }

    /**
     * 加载文件图片
     */
    public static void loadFileImageNoCache(String uri, ImageView imageView) {
        ImageLoader.getInstance().displayImage("file://" + uri, imageView, notCacheoptions);
    }

    /**
     * 加载Url图片
     */
    public static void loadUrlImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    public static void loadUrlImageNoDefault(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, noDefaultOptions);
    }

    /**
     * 加载Url图片
     */
    public static void loadUrlImageForListener(String url, ImageLoadingListener loadingListener) {
        // Loads without a view; the decoded bitmap or the failure arrives only through
        // loadingListener's callbacks.
        ImageLoader.getInstance().loadImage(url, loadingListener);
    }

    /**
     * 加载Drawable图片
     */
    public static void disPlayDrawable(int drawable, ImageView imageView) {
        ImageLoader.getInstance().displayImage("drawable://" + drawable, imageView);
    }

    /**
     * 获取assets 资源文件的图片
     */
    public static void displayAsset(ImageView targetView, String drawableName) {
        ImageLoader.getInstance().displayImage("assets://" + drawableName, targetView);
    }
}

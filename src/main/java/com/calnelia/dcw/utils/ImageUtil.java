/*
 * Groups bitmap and drawable helpers: rounded GradientDrawable backgrounds, drawing a View into a
 * bitmap, JPEG compression by quality or by downscaling, saving to files, and resource id lookup.
 * comp scales an image to the screen size and then hands off to compressImage. saveImg builds a
 * cache file name and relies on saveImage deleting a half-written file, so a missing or empty file
 * signals failure. Each quality or scale loop stops at a floor, so every loop ends.
 */
package com.calnelia.dcw.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具：圆角/渐变背景、View截图、图片读写与压缩
 */
public class ImageUtil {

    /**
     * 纯色圆角背景
     */
    public static Drawable getGradientDrawable(int radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    /**
     * 渐变色圆角背景
     */
    public static Drawable getGradientDrawable(int radius, int[] colors, GradientDrawable.Orientation orientation) {
        // The colors run in array order along the given orientation.
        GradientDrawable drawable = new GradientDrawable(orientation, colors);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * 只有描边的圆角背景
     */
    public static Drawable getGradientDrawable(int radius, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    /**
     * 把（可能未显示的）View按其布局参数测量、布局后画成Bitmap
     */
    public static Bitmap convertViewToBitmap(View view) {
        // A view that has not been laid out has zero size. It is measured with UNSPECIFIED in both
        // directions, so it takes the size its content wants, and is then laid out at the origin.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        return getScreenshotsBitmap(view);
    }

    /**
     * 已显示的View当前内容的截图
     */
    public static Bitmap getScreenshotsBitmap(View view) {
        // createBitmap rejects a zero width or height, so each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Draws the view's background and children at its current size.
        view.draw(canvas);
        return bitmap;
    }

    public static Bitmap openImage(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * 逐步降低JPEG质量直到不超过maxSizeKb（最低质量10）
     */
    public static Bitmap compressImage(Bitmap image, int maxSizeKb) {
        if (image == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Uses the same steps as ImageConpressUtils: quality falls by 10 down to a floor of 10.
        // Size is measured in whole KB by integer division.
        while (baos.toByteArray().length / 1024 > maxSizeKb && quality > 10) {
            baos.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        // Returns a new bitmap decoded from the compressed JPEG bytes, so it shows the quality
        // loss and has no alpha. The input bitmap is not modified.
        return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()));
    }

    /**
     * 把图片以JPEG写到path（覆盖原文件）
     */
    public static void saveImage(String path, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            // A false result from compress is turned into an exception so that the catch block
            // removes the file.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                throw new IOException("compress failed");
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The stream is already closed here by try-with-resources, so the partial file can be
            // deleted.
            new File(path).delete();
        }
    }

    /**
     * 按比例缩小到不超过屏幕大小，再压缩到100KB以内
     */
    public static Bitmap comp(Bitmap image, Context context) {
        if (image == null) {
            return null;
        }
        int maxWidth = context.getResources().getDisplayMetrics().widthPixels;
        int maxHeight = context.getResources().getDisplayMetrics().heightPixels;
        // Takes the smaller of the two ratios, capped at 1. For example, a 4000x3000 image on a
        // 1080x1920 screen gives 0.27 and 0.64, so it scales by 0.27 to 1080x810. Smaller images
        // keep a scale of 1 and are not copied.
        float scale = Math.min(1f, Math.min(maxWidth / (float) image.getWidth(), maxHeight / (float) image.getHeight()));
        Bitmap scaled = scale < 1f
                ? Bitmap.createScaledBitmap(image, Math.max(1, (int) (image.getWidth() * scale)), Math.max(1, (int) (image.getHeight() * scale)), true)
                : image;
        // The target size is 100 KB.
        return compressImage(scaled, 100);
    }

    /**
     * 存到应用的图片缓存目录，返回文件路径（写入失败返回null）
     */
    public static String saveImg(Bitmap bitmap, Context context) {
        // Uses the external cache when it is available and the internal cache otherwise, inside an
        // "images" subfolder.
        File dir = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "images");
        dir.mkdirs();
        // The name is the current time in milliseconds, so two saves in the same millisecond share
        // a name and the later one overwrites the earlier.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        saveImage(file.getAbsolutePath(), bitmap);
        // A null bitmap creates no file, and a failed write deletes it, so both cases return null.
        return file.isFile() && file.length() > 0 ? file.getAbsolutePath() : null;
    }

    /**
     * 缩小图片直到JPEG不超过maxSizeKb（用作分享缩略图），返回缩小后的图
     */
    public static Bitmap createBitmapThumbnail(Bitmap bitmap, int maxSizeKb) {
        // The bitmap must not be null. If it already fits, the same object is returned.
        Bitmap result = bitmap;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        result.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Each pass shrinks both sides to 3/4 and re-encodes at full quality, e.g. 1000x800 ->
        // 750x600 -> 562x450. It stops when the JPEG fits or a side reaches 1 pixel, so no side
        // ever becomes 0.
        while (baos.toByteArray().length / 1024 > maxSizeKb && result.getWidth() > 1 && result.getHeight() > 1) {
            result = Bitmap.createScaledBitmap(result, result.getWidth() * 3 / 4, result.getHeight() * 3 / 4, true);
            baos.reset();
            result.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        }
        return result;
    }

    /**
     * 按名字取drawable（或mipmap）资源id，找不到为0
     */
    public static int getDrawableId(Context context, String name) {
        // Looks in drawable first, then in mipmap. Returns 0 when neither has the name.
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (id == 0) {
            id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        }
        return id;
    }
}

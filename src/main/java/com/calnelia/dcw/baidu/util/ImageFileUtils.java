/*
 * Writes bitmaps as JPEG files for photo recognition. saveBitmap stores a cropped bitmap in the
 * JVM temp directory under a name derived from its pixels. resolveImagePath decodes an image at
 * reduced resolution and writes it to one fixed cache file. Both go through save, which compresses
 * at quality 90 and returns null on an IO failure.
 */
package com.calnelia.dcw.baidu.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * 拍照识别的图片文件: 保存裁剪图, 把原图压缩成用于识别的图片
 */
public class ImageFileUtils {
    private static final int MAX_SIZE = 1280;

    /**
     * 保存裁剪图. 文件名取自图片内容, 同一张图片得到同一路径
     *
     * @return 文件路径, 图片为空或保存失败时为 null
     */
    public static String saveBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // Reading every pixel makes the name depend on content, so saving an identical image again
        // writes to the same file.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        File file = new File(System.getProperty("java.io.tmpdir"), "crop_" + Integer.toHexString(Arrays.hashCode(pixels)) + ".jpg");
        return save(bitmap, file);
    }

    /**
     * 把图片缩小到最长边不超过 1280 后另存, 用于识别
     *
     * @return 新图片路径, 图片不存在或无法读取时为 null
     */
    public static String resolveImagePath(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode reads the size without allocating pixels; a missing or unreadable
        // file leaves the size non-positive, so the method returns null.
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        // The sample size doubles until the longest side fits: 4000x3000 gives 4000/2=2000, then
        // 4000/4=1000 ≤ 1280, so sampleSize is 4 and the decoded bitmap is about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        // Every call overwrites ocr_scan.jpg, so a path returned earlier then points at the newest
        // image.
        return save(bitmap, new File(context.getCacheDir(), "ocr_scan.jpg"));
    }

    private static String save(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}

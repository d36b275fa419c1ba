/*
 * Re-encodes an image file as JPEG at decreasing quality until it fits a size limit, then saves it
 * under a new path. When decoding or writing fails, it returns the source path instead of the
 * destination.
 */
package com.calnelia.dcw.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩后另存
 */
public class ImageConpressUtils {

    /**
     * 把srcPath的图片以JPEG逐步降低质量压到不超过maxSizeKb，写到destPath并返回destPath；
     * 读不到图片或写失败时返回srcPath
     */
    public static String compressImage(String srcPath, String destPath, int maxSizeKb) {
        // Decodes at full resolution; only the JPEG quality is lowered below, never the pixel
        // size.
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        if (bitmap == null) {
            return srcPath;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Quality steps through 100, 90, … down to 10 at most; if the image is still too big, the
        // quality-10 bytes are written anyway. The size uses integer division, so 103,000 bytes
        // counts as 100 KB and passes a 100 KB limit.
        while (baos.toByteArray().length / 1024 > maxSizeKb && quality > 10) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        try (FileOutputStream out = new FileOutputStream(destPath)) {
            baos.writeTo(out);
        } catch (IOException e) {
            e.printStackTrace();
            return srcPath;
        }
        return destPath;
    }
}

/*
 * Blurs a bitmap cheaply by shrinking it to a quarter of its size and averaging neighbouring
 * pixels.
 */
package com.calnelia.framework.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 描述:图片处理
 */
public class BitmapUtils {

    /**
     * 高斯模糊的近似: 对缩小后的图做三遍半径为 radius 的均值模糊, 返回新图
     */
    public static Bitmap blurBitmap(Context context, Bitmap source, float radius) {
        // Working at a quarter size cuts both the pixel count and the radius. For example,
        // 1080x1920 with radius 20 becomes 270x480 with r = 5, an 11-pixel window. The bitmap
        // returned stays at this small size.
        int width = Math.max(1, source.getWidth() / 4);
        int height = Math.max(1, source.getHeight() / 4);
        // copy makes a mutable ARGB_8888 bitmap, which setPixels needs.
        Bitmap bitmap = Bitmap.createScaledBitmap(source, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        int r = Math.max(1, (int) (radius / 4));
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Three box passes in each direction approximate a Gaussian blur.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, width, height, r, true);
            boxBlur(pixels, width, height, r, false);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * 一个方向上的均值模糊
     */
    private static void boxBlur(int[] pixels, int width, int height, int r, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        // Results go into out and are copied back only after the whole line, so each average reads
        // unblurred values.
        int[] out = new int[length];
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, red = 0, g = 0, b = 0, count = 0;
                // The window is clipped at the image edges and count shrinks with it, so edge
                // pixels average fewer neighbours.
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++) {
                    int c = pixels[horizontal ? line * width + k : k * width + line];
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    count++;
                }
                out[i] = (a / count) << 24 | (red / count) << 16 | (g / count) << 8 | (b / count);
            }
            for (int i = 0; i < length; i++) {
                pixels[horizontal ? line * width + i : i * width + line] = out[i];
            }
        }
    }
}

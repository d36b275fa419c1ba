/*
 * Renders text as a QR code bitmap with ZXing, saves a bitmap to the device gallery as a JPEG, and
 * crops a region out of a drawn view. The QR path turns encode hints into a BitMatrix, then into a
 * row-major color array, then into an ARGB_8888 bitmap, and returns null on bad input or an
 * encoding error. Saving writes a file straight into DCIM below Android Q and inserts through
 * MediaStore from Q on, then shows the outcome as a toast through the application context. The
 * view crop stores its result in a static field that a layout callback may fill later.
 */
package com.calnelia.dcw.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import com.calnelia.dcw.application.DcjrApplication;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Hashtable;

public class QRCodeUtils {
    /**
     * 根据内容生成指定宽高的二维码（纯黑无彩色版）
     *
     * @param content 二维码内容
     * @param width   宽
     * @param height  高
     * @return 二维码位图
     */
    @Nullable
    public static Bitmap createQRCodeBitmap(String content, int width, int height) {
        // Defaults: UTF-8 content, error correction level "H", zero quiet-zone margin, black
        // modules on white.
        return createQRCodeBitmap(content, width, height, "UTF-8", "H", "0", Color.BLACK, Color.WHITE);
    }

    /**
     * 根据内容生成指定宽高的二维码
     *
     * @param content             二维码内容
     * @param width               二维码宽度（二维码必须是有宽高的，否则创建出来的也不是二维码）
     * @param height              二维码高度（二维码必须是有宽高的，否则创建出来的也不是二维码）
     * @param character_set       二维码内容的编码
     * @param error_correction    二维码的纠错级别
     * @param margin              二维码的边距
     * @param color_black         二维码黑色的渲染
     * @param color_white         二维码白色的渲染
     * @return 二维码位图
     */
    @Nullable
    public static Bitmap createQRCodeBitmap(String content, int width, int height, @Nullable String character_set, @Nullable String error_correction, @Nullable String margin, @ColorInt int color_black, @ColorInt int color_white) {
        // 字符串内容判空
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        // 宽和高度 需要 >=0
        if (width < 0 || height < 0) {
            return null;
        }

        try {
            /** 1.设置二维码相关配置 */
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();

            // 字符转码格式设置
            if (!TextUtils.isEmpty(character_set)) {
                // Each hint is added only when non-empty, so a null or empty argument leaves the
                // encoder's own default in place.
                hints.put(EncodeHintType.CHARACTER_SET, character_set);
            }

            // 容错级别设置
            if (!TextUtils.isEmpty(error_correction)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, error_correction);
            }

            // 空白边距设置
            if (!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, margin);
            }

            /** 2.将配置参数传入到 com.google.zxing.qrcode.QRCodeWriter 的 encode方法生成 BitMatrix(位矩阵)对象 */
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);

            /** 3.创建像素数组,并根据 BitMatrix(位矩阵)对象为数组元素赋颜色值 */
            int[] pixels = new int[width * height];
            // Pixels are stored row-major: (x, y) sits at y * width + x, so in a 200-wide code (3,
            // 2) is index 403. The loops read only width by height cells, the size passed to
            // encode.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {

                    // bitMatrix.get(x,y)方法返回true的时候控制黑色
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = color_black;
                    } else { // 显示白色
                        pixels[y * width + x] = color_white;
                    }
                }
            }

            /** 4.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值,之后返回Bitmap对象 */
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Stride equals width because pixels holds rows back to back with no padding.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;

        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Reached only after a WriterException.
        return null;
    }


    /**
     *   保存bitmap到相册，兼容android Q。
     *
     * @param imageName    图片名称
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap, String imageName) {
        // Delegates unchanged to saveImgToPhotoAlbum.
        return saveImgToPhotoAlbum(context,bitmap,imageName );
    }


    public static boolean saveImgToPhotoAlbum(Context context, Bitmap bitmap, String imageName) {
        // Below Q the file goes straight into the public DCIM folder by name, which needs storage
        // write access; from Q on, the MediaStore insert takes no file path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + imageName);
            try {
                // Writes a quality-80 JPEG whatever extension imageName carries.
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                //PNG，JPEG图片压缩。 传0-100 ，100为最高质量。
                boolean isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
                Uri uri = Uri.fromFile(file);
                // Asks the media scanner to index the new file so the gallery lists it; this is
                // sent even when compress reported failure.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                if (isSuccess) {
                    Toast.makeText(DcjrApplication.getContext(), "图片已保存到图库", Toast.LENGTH_SHORT).show();
                    return true;
                } else {
                    Toast.makeText(DcjrApplication.getContext(), "图片保存失败,请重试!", Toast.LENGTH_SHORT).show();
                    return false;
                }
            } catch (IOException e) {
                // A FileNotFoundException from the stream constructor is an IOException, so it
                // also ends here with false.
                e.printStackTrace();
                return false;
            }
        } else {
            ContentResolver contentResolver = DcjrApplication.getContext().getContentResolver();
            ContentValues contentValues = new ContentValues();
            // Stored under Pictures/dcw with the given display name and a JPEG MIME type.
            contentValues.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "dcw");
            contentValues.put(MediaStore.Files.FileColumns.DISPLAY_NAME, imageName);
            contentValues.put(MediaStore.Files.FileColumns.MIME_TYPE, "image/jpeg");
            contentValues.put(MediaStore.Files.FileColumns.IS_PENDING, false);
            //首先创建空白文件
            Uri imageUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            // A null Uri from the insert, made through the passed context's resolver, skips
            // writing and returns false; the stream below comes from the application's resolver.
            if (imageUri != null) {
                OutputStream fos = null;
                try {
                    fos = contentResolver.openOutputStream(imageUri);
                    //利用bitmap流写入，第一个参数是Bitmap的压缩类型，第二个参数是压缩质量
                    boolean isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                    if (fos != null) {
                        fos.flush();
                        fos.close();
                    }
                    if (isSuccess) {
                        Toast.makeText(DcjrApplication.getContext(), "图片已保存到图库", Toast.LENGTH_SHORT).show();
                        return true;
                    } else {
                        Toast.makeText(DcjrApplication.getContext(), "图片保存失败,请重试!", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return false;
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
            }
            return false;
        }
    }


    /**
     * Shared by all calls, and holds the most recent crop.
     */
    static Bitmap bitmap;

    /**
     * Draws the whole view into a fresh bitmap, then copies the rectangle at (x, y) of size width
     * by height. That rectangle must lie inside the view's bounds, or Bitmap.createBitmap throws
     * IllegalArgumentException. Example: a 300×400 view with x 50, y 100, width 200, height 200
     * yields a 200×200 crop.
     */
    public static Bitmap convertViewToBitmap(View view, int x, int y, int width, int height) {
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            Bitmap viewBmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(viewBmp));
            bitmap = Bitmap.createBitmap(viewBmp, x, y, width, height);
            return bitmap;
        }
        // Not laid out yet: nothing to draw now, so no earlier crop is returned.
        bitmap = null;
        // Until the first layout pass the caller gets null. The listener then fills the static
        // field once and removes itself, so later layouts do not overwrite it.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //按view的宽高创建bitmap
                Bitmap viewBmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                //参数中的canvas是一个画布
                Canvas canvas = new Canvas(viewBmp);
                 view.draw(canvas);
                //从中截取指定区域的bitmap
                bitmap = Bitmap.createBitmap(viewBmp, x, y, width, height);
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // Always null on this path, since the listener has not run yet.
        return bitmap;
    }

}

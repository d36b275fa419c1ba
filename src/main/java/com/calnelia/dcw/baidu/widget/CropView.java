/*
 * Shows an image file downsampled so its longest side is at most 1920, scaled uniformly to fit the
 * view and centered through a matrix. crop maps a rectangle in view coordinates back through the
 * inverse of that matrix into bitmap pixels. The matrix is rebuilt whenever the bitmap or the view
 * size changes.
 */
package com.calnelia.dcw.baidu.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 显示待裁剪的图片 (居中等比缩放), 按视图中的选框裁出原图对应区域
 */
public class CropView extends View {
    private static final int MAX_SIZE = 1920;

    private Bitmap bitmap;
    private Matrix matrix = new Matrix();

    public CropView(Context context) {
        super(context);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFilePath(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sampleSize = 1;
        // For example, a 3000 px longest side gives sampleSize 2 (1500 ≤ 1920). If the file cannot
        // be read the loop stops at 1, decoding returns null and nothing is drawn.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        bitmap = BitmapFactory.decodeFile(filePath, options);
        updateMatrix();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    private void updateMatrix() {
        matrix.reset();
        // Before layout the size is 0; onSizeChanged calls this again once the view has a size.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // CENTER scales by one factor so the whole bitmap fits, then centers it, leaving empty
        // bands along one axis.
        matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, matrix, null);
        }
    }

    /**
     * @param frame 视图坐标中的选框
     * @return 原图中对应区域, 没有图片或区域为空时为 null
     */
    public Bitmap crop(Rect frame) {
        if (bitmap == null) {
            return null;
        }
        Matrix inverse = new Matrix();
        // Example: with scale 0.5 and a 20 px x offset, a frame edge at view x 120 maps to bitmap
        // x (120-20)/0.5=200.
        matrix.invert(inverse);
        RectF src = new RectF(frame);
        inverse.mapRect(src);
        Rect region = new Rect();
        src.round(region);
        // intersect clips the region to the bitmap and returns false when they do not overlap.
        // That keeps createBitmap from getting an out-of-range region.
        if (!region.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, region.left, region.top, region.width(), region.height());
    }
}

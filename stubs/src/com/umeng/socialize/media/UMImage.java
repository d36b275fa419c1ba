// Stand-in for Umeng U-Share's UMImage (com.umeng.socialize, not served).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

/** An image to share, or a thumbnail, from an address, a bitmap, a resource or a file. */
public class UMImage extends BaseMediaObject {

    /** How an image too large for the platform is made smaller: SCALE shrinks its size. */
    public enum CompressStyle {
        SCALE
    }

    public CompressStyle compressStyle = CompressStyle.SCALE;

    final Context context;
    final Object source;

    public UMImage(Context context, String url) {
        this.context = context;
        this.source = url;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.context = context;
        this.source = bitmap;
    }

    public UMImage(Context context, int resId) {
        this.context = context;
        this.source = resId;
    }

    public UMImage(Context context, File file) {
        this.context = context;
        this.source = file;
    }
}

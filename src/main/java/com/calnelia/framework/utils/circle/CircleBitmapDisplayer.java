/*
 * Universal Image Loader display step that wraps each loaded bitmap in a RoundedBitmapDrawable set
 * to circular and hands it to the target, instead of setting the raw bitmap.
 */
package com.calnelia.framework.utils.circle;

import android.graphics.Bitmap;
import android.view.View;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * 描述:把图片显示成圆形
 */
public class CircleBitmapDisplayer implements BitmapDisplayer {

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        View view = imageAware.getWrappedView();
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(
                view != null ? view.getResources() : null, bitmap);
        // Circular mode sets the corner radius to half the bitmap's shorter side and overrides any
        // earlier corner radius.
        drawable.setCircular(true);
        imageAware.setImageDrawable(drawable);
    }
}

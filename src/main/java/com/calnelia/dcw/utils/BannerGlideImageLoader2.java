/*
 * A banner ImageLoader that hands the page's path to Glide, with bg_banner as placeholder and
 * error image and full disk caching, leaving scaling to the ImageView's own scaleType.
 */
package com.calnelia.dcw.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.calnelia.dcw.R;
import com.youth.banner.loader.ImageLoader;

/**
 * Same as BannerGlideImageLoader except the centerCrop() call is not applied.
 */
public class BannerGlideImageLoader2 extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        //Glide 加载图片简单用法
        RequestOptions options = new RequestOptions()
                .error(R.drawable.bg_banner)
                .placeholder(R.drawable.bg_banner)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Glide is bound to the ImageView's own context, so the context argument goes unused.
        Glide.with(imageView.getContext()).load(path).apply(options).into(imageView);
    }
}

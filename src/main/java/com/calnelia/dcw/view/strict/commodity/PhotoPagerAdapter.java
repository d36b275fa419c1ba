/*
 * Pages a list of image URLs as zoomable, rotatable PhotoView pages, each filled through
 * GlideHelper. ViewPager drives the adapter: instantiateItem builds a page and adds it to the
 * container, destroyItem removes that same view, and setPrimaryItem records the page currently
 * shown. Only the page at the initial position, the first time it is built, animates from the Info
 * passed in. Taps on any page go to the registered listener.
 */
package com.calnelia.dcw.view.strict.commodity;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calnelia.framework.photo.Info;
import com.calnelia.framework.photo.PhotoView;
import com.calnelia.framework.utils.GlideHelper;

import java.util.ArrayList;

public class PhotoPagerAdapter extends PagerAdapter {

    private Activity activity;
    /**
     * The constructor replaces this empty list with its argument, so the list passed in must be
     * non-null for getCount to work.
     */
    private ArrayList<String> photos = new ArrayList<>();
    private Info info;
    /**
     * Cleared after the first build of the initial page. If the pager later destroys that page and
     * builds it again, it will not animate a second time.
     */
    private boolean needsInitialInfo = true;
    private PhotoClickListener listener;
    private View primaryView;
    private int initialPosition;

    /**
     * 点击了图片的回调
     */
    public interface PhotoClickListener {
        /**
         * The Info given here is always the one passed to the constructor, not one for the tapped
         * page. Only position tells pages apart.
         */
        void onPhotoClick(Info info, int position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the PhotoView itself as the page key.
        return view == object;
    }

    public PhotoPagerAdapter(Activity activity, ArrayList<String> photos, Info info, int initialPosition) {
        this.photos = photos;
        this.activity = activity;
        this.info = info;
        this.initialPosition = initialPosition;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        PhotoView photoView = new PhotoView(activity);
        photoView.enable();
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        photoView.enableRotate();
        photoView.setAnimaDuring(300);

        // 只有首次打开的初始位置才从传入的位置信息做动画
        if (position == initialPosition && needsInitialInfo) {
            if (null != info)
                photoView.animaFrom(info);
            // The flag is cleared even when info is null, so a null Info means no page ever
            // animates.
            needsInitialInfo = false;
        }

        photoView.setOnClickListener((v) -> {
            // position is captured per page, so each page reports its own index, for example 2 for
            // the third URL.
            notifyPhotoClick(position, v);
        });
        GlideHelper.getInstance().loadImageShow(activity, photos.get(position), photoView);
        container.addView(photoView);
        return photoView;
    }

    /**
     * 点击图片了
     */
    private void notifyPhotoClick(int position, View v) {
        // Taps before setListener, or after it is given null, are dropped.
        if (null != listener)
            listener.onPhotoClick(info, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the PhotoView returned by instantiateItem, so the cast holds.
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // ViewPager calls this for the page now in front, so after each call primaryView holds
        // that page's PhotoView. It stays null until the first call.
        primaryView = ((View) object);
    }

    public View getPrimaryView() {
        return primaryView;
    }

    public void setListener(PhotoClickListener listener) {
        this.listener = listener;
    }
}

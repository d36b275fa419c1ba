/*
 * Shows five full-screen guide images in a ViewPager and moves on from the last one.
 * GuidePagerAdapter builds each page on demand as an ImageView from guideImages, and only the last
 * page gets a tap listener, which starts AdvertisingActivity and finishes this activity.
 */
package com.calnelia.dcw.view.core;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：首次启动引导界面<br>
 */
@Route(path = "/core/GuideActivity")
public class GuideActivity extends BaseActivity {

    /**
     * 图片资源id
     */
    private static final int[] guideImages = new int[]{
            R.mipmap.bg_guide_first,
            R.mipmap.bg_guide_second,
            R.mipmap.bg_guide_three,
            R.mipmap.bg_guide_four,
            R.mipmap.bg_guide_five
    };

    @BindView(R.id.container)
    ViewPager mViewPager;

    private GuidePagerAdapter guideAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.ac_guide;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ButterKnife.bind(this);
        // The adapter reads guideImages directly, so the pager has all its pages as soon as it is
        // set.
        guideAdapter = new GuidePagerAdapter();
        mViewPager.setAdapter(guideAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    public class GuidePagerAdapter extends PagerAdapter {

        private List<ImageView> pageViews = new ArrayList<>();

        @Override
        public int getCount() {
            // The page count follows the array, so adding an image adds a page and moves the tap
            // listener to the new last page.
            return guideImages.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new ImageView on every call; the pager calls this again when a removed page comes
            // back into range.
            ImageView pageView = new ImageView(GuideActivity.this);
            pageView.setImageResource(guideImages[position]);
            // FIT_XY stretches each image to fill the page, ignoring its aspect ratio.
            pageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // With five images, only position 4 gets the listener.
            if (position == guideImages.length - 1)
                pageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts AdvertisingActivity by class rather than through its route path;
                        // finish keeps the guide out of the back stack.
                        startActivity(new Intent(GuideActivity.this, AdvertisingActivity.class));
                        finish();
                    }
                });
            pageViews.add(pageView);
            container.addView(pageView);
            return pageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem returned as this item's key.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Holds because instantiateItem returns the page view itself as the key.
            return view == object;
        }
    }
}

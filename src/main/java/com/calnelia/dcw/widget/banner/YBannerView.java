/*
 * Shows a ViewPager of images loaded from URLs through GlideHelper and moves to the next page on a
 * timer while the view is attached. setBannerData copies the URLs into the view's own list,
 * rebuilds the pages and restarts the timer. Attaching and detaching start and stop the same
 * self-reposting runnable, and taps report the tapped page's position.
 */
package com.calnelia.dcw.widget.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calnelia.framework.utils.GlideHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel: one page per image URL, moving to the next page every 3 seconds (wrapping to
 * the first) while attached; a tap reports the page index.
 */
public class YBannerView extends FrameLayout {
    private static final long INTERVAL = 3000;

    private final ViewPager viewPager;
    private final List<String> urls = new ArrayList<>();
    private OnBannerClickListener onBannerClickListener;
    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            if (urls.size() > 1) {
                // Moves only when there are two or more pages, and wraps at the end: with 3 pages,
                // page 2 moves to (2 + 1) % 3 = 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % urls.size());
            }
            // Reposts itself every interval even with one page or none.
            postDelayed(this, INTERVAL);
        }
    };

    public YBannerView(Context context) {
        this(context, null);
    }

    public YBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Read live from urls, so any change to that list must be followed by
                // notifyDataSetChanged, as setBannerData does.
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                GlideHelper.getInstance().loadImage(container.getContext(), urls.get(position), imageView);
                imageView.setOnClickListener(v -> {
                    if (onBannerClickListener != null) {
                        // The listener field is read at tap time; position is the page index
                        // captured when this page was built.
                        onBannerClickListener.onItemClick(position);
                    }
                });
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // Every existing page counts as changed, so notifyDataSetChanged discards and
                // rebuilds all pages, and new URLs replace the old images.
                return POSITION_NONE;
            }
        });
    }

    public void setBannerData(List<String> bannerUrls) {
        // Null clears the banner. The elements are copied into urls, so later edits to the
        // caller's list do not reach the pager.
        urls.clear();
        if (bannerUrls != null) {
            urls.addAll(bannerUrls);
        }
        viewPager.getAdapter().notifyDataSetChanged();
        restartAutoPlay();
    }

    public void setOnItemClickListener(OnBannerClickListener onBannerClickListener) {
        this.onBannerClickListener = onBannerClickListener;
    }

    private void restartAutoPlay() {
        // Removing first keeps a single pending chain, so repeated calls do not speed up the
        // rotation.
        removeCallbacks(autoPlay);
        // A detached view only clears the timer; onAttachedToWindow starts it later.
        if (isAttachedToWindow()) {
            postDelayed(autoPlay, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the chain so the runnable stays not posted after the view leaves the window.
        removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    public interface OnBannerClickListener {
        void onItemClick(int position);
    }
}

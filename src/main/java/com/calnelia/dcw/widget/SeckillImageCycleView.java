/*
 * Shows a banner of image URLs in a CycleViewPager with a round "current/total" text badge and
 * advances it every 3 seconds. setData builds the badge and the adapter and arms the timer. Each
 * timer run posts one page step, and the pager's return to idle re-arms the timer. Touches stop
 * the timer until the finger lifts, and image loading and clicks are left to the caller's
 * BannerListener.
 */
package com.calnelia.dcw.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnelia.dcw.R;
import com.calnelia.framework.utils.ScreenUtils;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

public class SeckillImageCycleView extends LinearLayout {

    private Context context;
    private float screenScale;
    private CycleViewPager viewPager = null;
    private ViewGroup indicatorContainer;
    private TextView pageIndicator = null;
    private BannerPagerAdapter adapter;

    private int pageCount = 0;
    /**
     * 1-based number of the shown banner, kept between 1 and pageCount by the timer and by
     * onPageSelected.
     */
    private int currentPage = 1;

    public SeckillImageCycleView(Context context) {
        this(context, null);
    }

    public SeckillImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        screenScale = ScreenUtils.getScreenScale(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_banner_content, this);
        viewPager = (CycleViewPager) findViewById(R.id.pager_banner);
        viewPager.setOnPageChangeListener(new PageChangeListener());
        viewPager.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch except ACTION_UP or ACTION_CANCEL stops auto scroll. Returning false
                // leaves the gesture to the pager.
                if (event.getAction() != MotionEvent.ACTION_UP
                        && event.getAction() != MotionEvent.ACTION_CANCEL) {
                    //stop auto scrolling
                    stopAutoScroll();
                } else {
                    //restart auto scrolling
                    restartAutoScroll();
                }
                return false;
            }

        });
        indicatorContainer = (ViewGroup) findViewById(R.id.viewGroup);
    }

    public void setData(List<String> list, BannerListener listener) {
        indicatorContainer.removeAllViews();

        // pageCount drives the badge text and the wrap in autoScrollTask, and it equals the
        // adapter's item count.
        pageCount = list.size();

        // The badge is recreated on every call because the container was cleared above.
        pageIndicator = new TextView(context);
        pageIndicator.setBackgroundResource(R.drawable.seckill_point_bg);
        pageIndicator.setText("1/" + pageCount);
        LayoutParams params = new LayoutParams(SysUtils.dip2px(context, 35), SysUtils.dip2px(context, 35));

        pageIndicator.setGravity(Gravity.CENTER);
        pageIndicator.setLayoutParams(params);
        pageIndicator.setTextColor(context.getResources().getColor(R.color.text_white));
        indicatorContainer.addView(pageIndicator);

        adapter = new BannerPagerAdapter(context, list, listener);
        viewPager.setAdapter(adapter);

        // Starting the timer here means each new data set waits 3 s before its first advance.
        restartAutoScroll();
    }

    private Handler handler = new Handler();

    /**
     * Steps currentPage forward and wraps after the last page, e.g. with 3 pages, 3 becomes 4 and
     * then 1. It posts nothing itself, so the next step depends on restartAutoScroll being called
     * again. With no data it does nothing.
     */
    private Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            if (pageCount == 0) return;
            currentPage++;
            if (currentPage == pageCount + 1) {
                currentPage = 1;
            }
            viewPager.setCurrentItem(currentPage);
        }
    };

    public void startAutoScroll() {
        restartAutoScroll();
    }

    public void pauseAutoScroll() {
        stopAutoScroll();
    }

    /**
     * Removing first keeps at most one pending step, so repeated calls just push the next advance
     * 3000 ms further out.
     */
    private void restartAutoScroll() {
        stopAutoScroll();
        handler.postDelayed(autoScrollTask, 3000);
    }

    private void stopAutoScroll() {
        handler.removeCallbacks(autoScrollTask);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    private final class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
            // A finished scroll arms the next step.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                //finish scroll, restart it
                restartAutoScroll();
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Positions 0 and pageCount + 1 lie outside the 1-based range the badge shows, so they
            // leave currentPage and the text unchanged.
            if (position == 0 || position == pageCount + 1) {
                return;
            }
            currentPage = position;
            pageIndicator.setText(currentPage + "/" + pageCount);
        }

    }

    public interface BannerListener {
        void loadImage(String url, ImageView ivRoll);

        void onItemClick(String url, int position, View v);
    }

    /**
     * Creates one ImageView per URL and reuses the views the pager discards.
     */
    private class BannerPagerAdapter extends PagerAdapter {

        private Context context;
        private List<String> items = new ArrayList<String>();
        private BannerListener listener;
        private ArrayList<ImageView> recycledViews;

        public BannerPagerAdapter(Context context, List<String> items, BannerListener listener) {
            this.context = context;
            this.items = items;
            this.listener = listener;
            recycledViews = new ArrayList<ImageView>();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            final String url = items.get(position);

            ImageView iv = null;
            // Reused views keep their layout params and scale type, while the click listener, tag
            // and image are replaced below for the new position.
            if (recycledViews.isEmpty()) {
                iv = new ImageView(context);
                iv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT));
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                iv = recycledViews.remove(0);
            }
            // The position is copied into a final local so the click handler reports the item this
            // view was bound to.
            final int pos = position;
            iv.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    listener.onItemClick(items.get(pos), pos, v);

                }
            });
            iv.setTag(url);
            container.addView(iv);
            listener.loadImage(url, iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ImageView iv = (ImageView) object;
            container.removeView(iv);
            // Discarded views go to the reuse list, which instantiateItem drains from the front.
            recycledViews.add(iv);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView, so an identity comparison is enough.
            return view == object;
        }
    }
}

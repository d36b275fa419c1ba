/*
 * Combines a ViewPager of gallery pages with a horizontally scrolling strip of thumbnails and
 * keeps the two in step. The constructor inflates the layout and sizes the strip. setData must
 * come next, because it wires up the pager and its adapter, and setOnPageChangeListener,
 * setCurrentPage and thumbnail clicks all use that pager. Thumbnails are matched to pages only by
 * index: page n centers the strip on the nth thumbnail, and tapping a thumbnail moves the pager to
 * the page number in its tag. Sizes are fractions of the screen width.
 */
package com.calnelia.dcw.widget.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calnelia.dcw.R;
import com.calnelia.framework.utils.SysUtils;

import java.util.List;

public class GalleryImgView <T> extends LinearLayout {

    private Context context;
    private List<T> datas;
    private FragmentManager fragmentManager;
    private PagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private CardView pagerCard;
    private int screenWidth;

    private HorizontalScrollView thumbnailScrollView;
    private LinearLayout thumbnailContainer;
    private boolean scrollEnabled;
    private Point displaySize;

    private int pageGap;

    private int thumbnailSize;

    public GalleryImgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Without a context the layout is never inflated, so every view field stays null.
        if(context==null) {
            return;
        }
        screenWidth = SysUtils.getScreenSize(context)[0];
        // Starting thumbnail size. addThumbnail overwrites it with 13% of the screen width each
        // time it adds a thumbnail.
        thumbnailSize = (int) (screenWidth * 0.1444);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        displaySize = getDisplaySize();
        // With attachToRoot true, the inflated views become children of this LinearLayout, so
        // findViewById on this view finds them.
        LayoutInflater.from(context).inflate(R.layout.view_scroll_gallery, this, true);

        thumbnailScrollView = (HorizontalScrollView) findViewById(R.id.thumbnails_scroll_view);
        // The strip is as wide as the screen and half as tall, for example 1080 by 540 pixels on a
        // screen 1080 pixels wide.
        ViewGroup.LayoutParams linearParams = new LinearLayout.LayoutParams(screenWidth, (int) (screenWidth * 0.5));
        ((LayoutParams) linearParams).gravity = Gravity.CENTER;
        thumbnailScrollView.setLayoutParams(linearParams);

        thumbnailContainer = (LinearLayout) findViewById(R.id.thumbnails_container);
        // Padding of half the display width on each side lets even the first and last thumbnails
        // scroll to the center of the screen.
        thumbnailContainer.setPadding(displaySize.x/2, 0, displaySize.x/2, 0);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public int getCurrentItem() {
        // Returns 0 before setData has created the pager.
        return viewPager == null ? 0 : viewPager.getCurrentItem();
    }

    /**
     * Each call installs a new adapter and adds one more scroll listener to the same pager.
     */
    public GalleryImgView<T> setData(FragmentManager fragmentManager, List<T> datas) {
        this.fragmentManager = fragmentManager;
        this.datas = datas;
        initPager();
        return this;
    }

    private void initPager() {
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        pagerCard = findViewById(R.id.card_container);
        // The page card is 91.467% of the screen width and 40% of it in height.
        ViewGroup.LayoutParams layoutParams = new LayoutParams((int) (screenWidth * 0.91467), (int) (screenWidth * 0.4));
        ((LayoutParams) layoutParams).gravity = Gravity.CENTER;
        pagerCard.setLayoutParams(layoutParams);

        pagerAdapter = new GalleryPagerAdapter<>(fragmentManager, datas);
        viewPager.setAdapter(pagerAdapter);

        // onPageScrolled fires on every frame of a swipe, so the strip keeps centering on the
        // current page while the pager moves. A position with no thumbnail gives null, which
        // scrollToThumbnail ignores.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                scrollToThumbnail(thumbnailContainer.getChildAt(position));
            }
        });
    }

    /**
     * Clears every page listener on the pager, including the one from setData. Instead it centers
     * the strip once per page selection, not during scrolling, and forwards all three callbacks.
     * The pager must exist already, so call this after setData.
     */
    public GalleryImgView setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                scrollToThumbnail(thumbnailContainer.getChildAt(position));
                listener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        });
        return this;
    }

    public GalleryImgView setThumbnails(List<Bitmap> bitmapList) {

        if (bitmapList == null) {
            throw new NullPointerException("bitmapList may not be null!");
        }

        // Rebuilds the strip from scratch, giving each thumbnail its list index as a tag.
        thumbnailContainer.removeAllViews();

        for (int i = 0; i < bitmapList.size(); i++) {
            addThumbnail(bitmapList, i);
        }
        return this;
    }

    /**
     * 单个缩略图以及容器
     * @param bitmapList 实际bitmap
     * @param i 所在list的位置
     */
    private ImageView addThumbnail(List<Bitmap> bitmapList, int i) {

        // Example: a 1080-pixel screen gives (int) 140.4 = 140. This overwrites any value given to
        // setThumbnailSize.
        thumbnailSize = (int) (screenWidth * 0.13);
        CardView cardView = new CardView(context);
        cardView.setRadius(15);
        cardView.setCardBackgroundColor(context.getResources().getColor(R.color.white));
        ViewGroup.LayoutParams layoutParams = new LayoutParams(thumbnailSize, thumbnailSize);
        // 2% of the screen width, for example 21 pixels. There is no left margin, so the gaps
        // between thumbnails come from the right margins.
        int margin = (int) (screenWidth * 0.02);
        ((LayoutParams) layoutParams).setMargins(0, margin, margin, margin);
        ((LayoutParams) layoutParams).gravity = Gravity.TOP;
        cardView.setLayoutParams(layoutParams);

        // extractThumbnail crops the center of the bitmap to a square of thumbnailSize pixels.
        ImageView thumbnailImageView = createThumbnailImage((LayoutParams) layoutParams,
                ThumbnailUtils.extractThumbnail(bitmapList.get(i), thumbnailSize, thumbnailSize), i);
        cardView.addView(thumbnailImageView);
        thumbnailContainer.addView(cardView);
        return thumbnailImageView;
    }

    private ImageView createThumbnailImage(LayoutParams layoutParams, Bitmap bitmap, int index) {
        ImageView imageView = new ImageView(context);
        imageView.setImageBitmap(bitmap);
        // The tag holds the list index, which onThumbnailClick reads back as the page number.
        imageView.setTag(index);
        imageView.setOnClickListener(v -> onThumbnailClick(v));
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        return imageView;
    }

    private void onThumbnailClick(View v) {
        scrollToThumbnail(v);
        // Changing the page also fires the pager's page listeners, so the strip may be centered a
        // second time.
        viewPager.setCurrentItem((int) v.getTag(), true);
    }

    /**
     * Scrolls view to make it located at the viewport's center.
     */
    private void scrollToThumbnail(View v) {

        // v is null when a page has no matching thumbnail.
        if (v == null) {
            return;
        }

        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // Example: display 1080 wide, thumbnail 140 at screen x 100. The center is 170, the
        // difference is 540-170=370, and the strip scrolls by -370, which moves the thumbnail
        // right to the screen center.
        int centerX = location[0] + thumbnailSize / 2;
        int differenceX = displaySize.x / 2 - centerX;
        thumbnailScrollView.smoothScrollBy(-differenceX, 0);
    }

    private Point getDisplaySize() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        // Without a window manager the size stays (0,0), so the strip gets no padding and
        // centering aims at the left edge.
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            // Older platforms use the deprecated getWidth and getHeight instead of getSize.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                display.getSize(size);
            } else {
                size.set(display.getWidth(), display.getHeight());
            }
        }
        return size;
    }

    public GalleryImgView setThumbnailSize(int size) {
        // Used for centering only until the next addThumbnail call overwrites it.
        thumbnailSize = size;
        return this;
    }

    public GalleryImgView setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
        return this;
    }

    public GalleryImgView setPageGap(int pageGap) {
        this.pageGap = pageGap;
        return this;
    }

    public GalleryImgView setThumbnailsHidden(boolean isHidden) {
        if (isHidden) {
            thumbnailScrollView.setVisibility(GONE);
        } else {
            thumbnailScrollView.setVisibility(VISIBLE);
        }
        return this;
    }

    public GalleryImgView setCurrentPage(int num) {
        // Jumps without animation; the pager must already exist from setData.
        viewPager.setCurrentItem(num, false);
        return this;
    }

    public List<T> getDatas() {
        return datas;
    }
}

/*
 * Supplies a vlayout section with a single row, an image carousel sized from the screen width and
 * filled with the banners marked as on page. setBanners filters the incoming list into two
 * parallel lists, images for display and banners for click handling, and then asks the list to
 * rebind. Each bind resizes the card, reloads the images and restarts the carousel. A tap on a
 * slide looks up the banner at the same index and passes it, with the adapter's context, to
 * BannerClick.
 */
package com.calnelia.dcw.view.strict.home_update;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.utils.BannerClick;
import com.calnelia.dcw.utils.BannerGlideImageLoader;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc:bannerAdapter
 */
public class HomeBannerAdapter extends DelegateAdapter.Adapter {

    private Context context;
    private LayoutHelper layoutHelper;

    /**
     * Screen width in pixels, read once at construction and used for all later sizing.
     */
    private int screenWidth;
    /**
     * Parallel to images: entry i of each describes the same slide, so the two lists are filled
     * and cleared together.
     */
    private List<Banner> banners = new ArrayList<>();
    private List<String> images = new ArrayList<>();

    public HomeBannerAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        screenWidth = SysUtils.getScreenSize(context)[0];
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public HomeBannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeBannerViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_strict_home_banner, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((HomeBannerViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // The whole carousel is one item, so the section always shows exactly one row, even when
        // there are no banners.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    public void bindViewHolder(HomeBannerViewHolder holder, int position) {
        // The card size keeps a fixed ratio to the screen. On a 1080px-wide screen the width is
        // (int) 987.84 = 987 and the height is (int) 374.44 = 374.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (screenWidth * 0.91467), (int) (screenWidth * 0.3467));
        holder.container.setLayoutParams(layoutParams);
        // Images are set and the carousel restarted on every bind, which is how a list from
        // setBanners appears after notifyDataSetChanged.
        holder.banner.setImages(images);
        holder.banner.setImageLoader(new BannerGlideImageLoader());
        holder.banner.start();
        holder.banner.setOnBannerListener((com.youth.banner.listener.OnBannerListener) index -> onBannerClick(index));
    }

    private void onBannerClick(int index) {
        // Clicks resolve against the banners shown, whose index is the image's.
        BannerClick.getInstance().click(context, banners.get(index));
    }

    /**
     * Keeps the banners shown, in the order of their images.
     */
    public void setBanners(List<Banner> banners) {
        images.clear();
        this.banners.clear();
        for (Banner banner : banners) {
            // Only banners whose onPage is exactly "1" are kept. A null or any other value drops
            // the banner from both lists.
            if ("1".equals(banner.onPage)) {
                images.add(banner.img);
                this.banners.add(banner);
            }
        }
        notifyDataSetChanged();
    }

    public static class HomeBannerViewHolder extends RecyclerView.ViewHolder {
        com.youth.banner.Banner banner;
        CardView container;

        public HomeBannerViewHolder(View itemView) {
            super(itemView);
            this.banner = (com.youth.banner.Banner) itemView.findViewById(R.id.banner);
            this.container = (CardView) itemView.findViewById(R.id.banner_container);
            this.banner.setBannerAnimation(com.youth.banner.Transformer.Default);
            this.banner.setImageLoader(new BannerGlideImageLoader());
            this.banner.setDelayTime(3000);
            this.banner.start();
        }
    }

}

/*
 * Renders a single full-width square image carousel as one vlayout section of the group-buy detail
 * page. Callers feed it either raw image URLs through setImageUrls or banner records through
 * setBanners, which keeps only those whose onPage is "1"; both replace imageUrls and request a
 * rebind. bindBanner then hands the current list to the carousel and restarts it. The section
 * always reports exactly one item, and its view holder is created once and reused.
 */
package com.calnelia.dcw.fresh.renovation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.utils.BannerGlideImageLoader;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼团详情 banner
 */

public class SpellDetailBannerAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private LayoutHelper layoutHelper;
    BannerViewHolder bannerHolder;
    private List<Banner> banners = new ArrayList<>();
    private List<String> imageUrls = new ArrayList<>();

    private Context context;

    public SpellDetailBannerAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public BannerViewHolder createBannerHolder(ViewGroup parent, int viewType) {

        // Only one holder is ever inflated; later calls return the same instance even for a
        // different parent, which works because the section shows a single item.
        if (bannerHolder == null) {
            bannerHolder = new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fresh_spell_detail_banner, parent, false));
        }
        return bannerHolder;
    }

    public void bindBanner(BannerViewHolder helper, int position) {

        helper.banner.setImages(imageUrls);
        helper.banner.setImageLoader(new BannerGlideImageLoader());
        helper.banner.start();
    }

    /**
     * Copies the given entries into the adapter's own list; passing null throws
     * NullPointerException from addAll.
     */
    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls.clear();
        this.imageUrls.addAll(imageUrls);
        notifyDataSetChanged();
    }

    public void setBanners(List<Banner> banners) {
        this.banners.clear();
        imageUrls.clear();

        // A null or empty input leaves both lists empty, so the carousel is bound with no images.
        // Example: three banners with onPage "1", "0", "1" yield two URLs, in input order.
        if (banners != null && banners.size() > 0) {
            this.banners.addAll(banners);
            for (int i = 0; i < banners.size(); i++) {
                if ("1".equals(banners.get(i).onPage)) {
                    imageUrls.add(banners.get(i).img);
                }
            }

        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBannerHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBanner((BannerViewHolder) holder, position);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {

        com.youth.banner.Banner banner;

        public BannerViewHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
            // Width and height both come from the screen width, so the carousel is a square as
            // wide as the screen.
            int screenWidth = SysUtils.getScreenSize(context)[0];
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, screenWidth);
            banner.setLayoutParams(params);
            banner.setBannerAnimation(com.youth.banner.Transformer.Default);
            banner.setImageLoader(new BannerGlideImageLoader());
            banner.setBannerStyle(2);
            banner.setDelayTime(3000);
            banner.start();
        }
    }
}

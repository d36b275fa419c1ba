/*
 * Shows a single full-width banner carousel as one vlayout row. setBanners keeps only banners
 * whose onPage is "1", stores them and their img URLs in two index-aligned lists, and triggers a
 * rebind. bindItemViewHolder resizes the carousel to the screen width, feeds it the URLs and maps
 * a tapped position back to its Banner for BannerClick.
 */
package com.calnelia.dcw.view.crowd;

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
import com.calnelia.dcw.utils.BannerClick;
import com.calnelia.dcw.widget.banner.YBannerView;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeProjectAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutHelper layoutHelper;
    /**
     * Filtered banners; entry i is the source of entry i in imageUrls.
     */
    private List<Banner> banners = new ArrayList<>();
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Cached holder for the only row.
     */
    BannerViewHolder bannerHolder;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((BannerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public HomeProjectAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        // One constant type, matching the single BannerViewHolder kind.
        return 1;
    }

    public BannerViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // getItemCount is always 1, so one inflated holder is enough, and later create calls
        // return that same instance.
        if (bannerHolder == null) {
            bannerHolder = new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fm_crowd_sub_top, parent, false));
        }
        return bannerHolder;
    }

    public void bindItemViewHolder(BannerViewHolder holder, int position) {
        // The size is recomputed on each bind from the current screen width.
        resizeBanner(holder);
        holder.banner.setBannerData(imageUrls);
        holder.banner.setOnItemClickListener(new YBannerView.OnBannerClickListener() {
            @Override
            public void onItemClick(int position) {
                // Ignores taps when no onPage "1" banner was kept.
                if (banners == null || banners.size() <= 0)
                    return;
                // position indexes the carousel images; banners keeps the same onPage "1"
                // entries in the same order.
                BannerClick.getInstance().click(context, banners.get(position));
            }
        });
    }

    private void resizeBanner(BannerViewHolder holder) {
        // Index 0 of getScreenSize is taken as the width. The cast below requires banner_view's
        // parent in fm_crowd_sub_top to be a LinearLayout.
        int screenWidth = SysUtils.getScreenSize(context)[0];
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.banner.getLayoutParams();
        lp.width = screenWidth;
        // Height keeps a fixed ratio to width: a width of 1080 gives (int) 373.4, which is 373.
        lp.height = (int) (screenWidth * 0.34574468085106386);
        holder.banner.setLayoutParams(lp);
    }

    public void setBanners(List<Banner> banners) {
        this.banners.clear();
        this.imageUrls.clear();

        // A null or empty list leaves both lists empty, so the carousel gets no images and taps
        // are ignored.
        if (banners != null && banners.size() > 0) {
            for ( int i = 0; i < banners.size(); i++) {
                if ("1".equals(banners.get(i).onPage)) {
                    this.banners.add(banners.get(i));
                    this.imageUrls.add(banners.get(i).img);
                }
            }
        }
        // Called even when nothing was kept, so the banner row rebinds with the cleared data.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The banner row is always present, even when there are no banners.
        return 1;
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        YBannerView banner;

        public BannerViewHolder(View view) {
            super(view);
            banner = (YBannerView) view.findViewById(R.id.banner_view);
        }
    }
}

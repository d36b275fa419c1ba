/*
 * Supplies a single carousel row to a vlayout DelegateAdapter. setBanners keeps only the banners
 * whose onPage is "1", builds a matching list of their image URLs and asks for a rebind. Binding
 * hands the URLs to the carousel widget, and a click on page i opens the banner at index i. Clicks
 * land on the right banner only because both lists are filled together and stay index-aligned.
 */
package com.calnelia.dcw.view.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.utils.BannerClick;
import com.calnelia.dcw.utils.BannerGlideImageLoader;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends DelegateAdapter.Adapter {
    private Context context;
    private LayoutHelper layoutHelper;
    private List<Banner> banners = new ArrayList<>();
    private List<String> imageUrls = new ArrayList<>();

    public BannerAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // The count is fixed at one, because the whole carousel is a single row. The row is still
        // created when no banners are held.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBannerHolder(parent, viewType);
    }

    public BannerViewHolder createBannerHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.main_banner, parent, false));
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        com.youth.banner.Banner banner;

        public BannerViewHolder(View itemView) {
            super(itemView);
            banner = (com.youth.banner.Banner) itemView.findViewById(R.id.banner);
            // Animation, loader and delay are set once, when the holder is created. Each bind then
            // re-sets the images and calls start again.
            banner.setBannerAnimation(Transformer.Default);
            banner.setImageLoader(new BannerGlideImageLoader());
            banner.setDelayTime(3000);
            banner.start();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBannerHolder((BannerViewHolder) holder, position);
    }

    public void bindBannerHolder(BannerViewHolder holder, int position) {
        // setBanners ends with notifyDataSetChanged, so a new image list reaches the widget
        // through this bind.
        holder.banner.setImages(imageUrls);
        holder.banner.setImageLoader(new BannerGlideImageLoader());
        holder.banner.start();
        holder.banner.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position is the carousel page index. It matches banners because setBanners adds
                // each kept banner and its image in the same step.
                BannerClick.getInstance().click(context, banners.get(position));
            }
        });
    }


    /**
     * Keeps, in a list of its own, only banners whose onPage is "1", each with its image. Three
     * banners with onPage "1", "0", "1" give two images.
     */
    public void setBanners(List<Banner> banners) {
        // imageUrls is cleared in place while banners is replaced by a new list. After the loop,
        // both hold only the entries kept by this call.
        this.imageUrls.clear();
        this.banners = new ArrayList<>();
        for (Banner banner : banners) {
            // Writing the constant first means a null onPage is excluded rather than throwing.
            if ("1".equals(banner.onPage)) {
                this.banners.add(banner);
                imageUrls.add(banner.img);
            }
        }
        notifyDataSetChanged();
    }
}

/*
 * Supplies a vlayout section with one row that holds an image carousel for the banners marked as
 * on page, with a spacer view above it. It uses the host fragment's context for sizing, its
 * activity for taps, and its parent fragment for the spacer height. setBanners fills parallel
 * image and banner lists and triggers a rebind. The bind then sizes the card from the screen
 * width, matches the spacer to the parent's containerHeight when that is known, and reloads and
 * restarts the carousel.
 */
package com.calnelia.dcw.view.strict.home_update;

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
import com.calnelia.dcw.view.main.doings.DodingsMainRecommendFragment3;
import com.calnelia.dcw.view.main.doings.DoingsMainFragment2;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc:bannerAdapter
 */
public class StrictBannerAdapter extends DelegateAdapter.Adapter {

    /**
     * Host fragment; its context is read at construction, its parent at bind time and its activity
     * at click time.
     */
    private DodingsMainRecommendFragment3 fragment;
    private LayoutHelper layoutHelper;

    private int screenWidth;
    private List<Banner> banners = new ArrayList<>();
    private List<String> images = new ArrayList<>();

    public StrictBannerAdapter(DodingsMainRecommendFragment3 fragment, LayoutHelper layoutHelper) {
        this.fragment = fragment;
        this.layoutHelper = layoutHelper;
        // The width is taken once, from the fragment's context at construction.
        screenWidth = SysUtils.getScreenSize(fragment.getContext())[0];
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public StrictBannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StrictBannerViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_strict_banner, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((StrictBannerViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // One row holds the whole carousel, however many banners there are.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    public void bindViewHolder(StrictBannerViewHolder holder, int position) {
        // The card size is ratio based. A 720px-wide screen gives (int) 658.56 = 658 wide and
        // (int) 249.62 = 249 high.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (screenWidth * 0.91467), (int) (screenWidth * 0.3467));
        holder.container.setLayoutParams(layoutParams);
        // The spacer follows containerHeight only under a DoingsMainFragment2 whose value is
        // positive. Otherwise it keeps the size from the layout or from an earlier bind.
        if(fragment.getParentFragment() != null && fragment.getParentFragment() instanceof DoingsMainFragment2){
            DoingsMainFragment2 parentFragment = (DoingsMainFragment2) fragment.getParentFragment();
            if(parentFragment.containerHeight > 0){
                // This cast needs topView to sit directly in a LinearLayout, because a view's
                // layout params match its parent's type.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams ) holder.topView.getLayoutParams();
                lp.width = screenWidth;
                lp.height = parentFragment.containerHeight;
                holder.topView.setLayoutParams(lp);
            }
        }
        // Reloading on every bind is what makes data from setBanners appear after
        // notifyDataSetChanged.
        holder.banner.setImages(images);
        holder.banner.setImageLoader(new BannerGlideImageLoader());
        holder.banner.start();
        holder.banner.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
            @Override
            public void OnBannerClick(int index) {
                // The index is that of the shown banners (those on the page).
                BannerClick.getInstance().click(fragment.getActivity(), banners.get(index));
            }
        });
    }

    /**
     * Keeps the banners on the page, in the caller's order, with their images.
     */
    public void setBanners(List<Banner> banners) {
        images.clear();
        this.banners.clear();
        for (Banner banner : banners) {
            // Anything other than the exact string "1", including null, leaves the banner out of
            // both parallel lists.
            if ("1".equals(banner.onPage)) {
                images.add(banner.img);
                this.banners.add(banner);
            }
        }
        notifyDataSetChanged();
    }

    public static class StrictBannerViewHolder extends RecyclerView.ViewHolder {
        com.youth.banner.Banner banner;
        CardView container;
        View topView;

        public StrictBannerViewHolder(View itemView) {
            super(itemView);
            this.banner = (com.youth.banner.Banner ) itemView.findViewById(R.id.banner);
            this.container = (CardView) itemView.findViewById(R.id.banner_container);
            this.topView = itemView.findViewById(R.id.view_top);
            this.banner.setBannerAnimation(com.youth.banner.Transformer.Default);
            this.banner.setImageLoader(new BannerGlideImageLoader());
            this.banner.setDelayTime(3000);
            this.banner.start();
        }
    }
}

/*
 * Supplies a one-row banner carousel to a vlayout DelegateAdapter, using the layout helper passed
 * to the constructor. setBanners fills two parallel lists, banners and imageUrls, and then calls
 * notifyDataSetChanged. Binding inflates item_banner, sizes the carousel from the screen width and
 * feeds it imageUrls. Tapping a carousel page looks up the banner at the same index in banners and
 * hands it to BannerClick, so the two lists must keep the same order and length.
 */
package com.calnelia.dcw.view.crowd.prebuy2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.utils.BannerClick;
import com.calnelia.dcw.utils.BannerGlideImageLoader;
import com.calnelia.framework.utils.SysUtils;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends DelegateAdapter.Adapter {


    private Context context;
    private LayoutHelper layoutHelper = null;

    /**
     * Kept parallel to imageUrls: index i in both lists refers to the same banner, which
     * onBannerClick relies on.
     */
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
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindBanner((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBannerHolder(parent, viewType);
    }


    @Override
    public int getItemCount() {
        // Always one row, because the carousel itself pages through imageUrls, so an empty image
        // list still produces one row.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    public BaseViewHolder createBannerHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_banner, parent, false));
    }

    public void bindBanner(BaseViewHolder holder,int position){
        int w = SysUtils.getScreenSize(context)[0];
        com.youth.banner.Banner banner = holder.getView(R.id.banner);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)banner.getLayoutParams();
        // Height is 37.3% of the screen width; on a 1080-pixel-wide screen, 1080 * 0.373 = 402.84,
        // cast down to 402.
        layoutParams.height = (int) (w*0.373);
        banner.setLayoutParams(layoutParams);
        banner.setBannerStyle(1);
        banner.setImageLoader(new BannerGlideImageLoader());
        // Passes the adapter's own list, so the carousel shows whatever setBanners last stored.
        banner.setImages(imageUrls);
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(7);
        banner.start();
        // The listener's index is the page index within imageUrls; position is the adapter row,
        // which is always 0 because there is one row, and it takes no part in the lookup.
        banner.setOnBannerListener((bannerIndex) -> {
            onBannerClick(position, bannerIndex);
        });
    }

    private void onBannerClick(int position, int bannerIndex) {

        // bannerIndex maps into banners because setBanners adds to banners and imageUrls in the
        // same step.
        BannerClick.getInstance().click(context,banners.get(bannerIndex));
    }

    /**
     * Null or empty input clears both lists. Only banners with onPage "1" are kept, each with its
     * image URL, so the tapped index finds its banner.
     */
    public void setBanners(List<Banner> banners){
        this.banners.clear();
        this.imageUrls.clear();
        if (banners != null && banners.size()>0){

            for (int i = 0; i < banners.size(); i++){
                if ("1".equals(banners.get(i).onPage)){
                    this.banners.add(banners.get(i));
                    imageUrls.add(banners.get(i).img);
                }
            }
        }
        notifyDataSetChanged();
    }

}

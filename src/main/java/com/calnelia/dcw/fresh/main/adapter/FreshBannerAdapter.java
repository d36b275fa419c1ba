/*
 * Supplies one carousel row to a vlayout DelegateAdapter, laid out by the LayoutHelper given at
 * construction. setBanners stores the banner list, keeps the image URLs of entries whose onPage is
 * "1" and triggers a rebind. bindBanner then sizes the carousel to the screen width, gives it
 * those URLs with a Glide-based loader and starts it. A click reports a position among the shown
 * images, and onBannerClicked maps it back to a banner by counting the same onPage "1" entries.
 */
package com.calnelia.dcw.fresh.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.utils.BannerClick;
import com.calnelia.dcw.utils.BannerGlideImageLoader;
import com.calnelia.framework.utils.SysUtils;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @PackageName: com.calnelia.dcw.fresh.main.adapter
 * @ClassName: FreshBannerAdapter
 * @Description: Banner 轮播
 */

public class FreshBannerAdapter extends DelegateAdapter.Adapter {

    private LayoutHelper layoutHelper;

    private Context context;
    private List<Banner> banners = new ArrayList<>();

    /**
     * Image URLs of shown banners only, in list order, so index i here belongs to the i-th banner
     * whose onPage is "1".
     */
    private List<String> imageUrls = new ArrayList<>();

    public FreshBannerAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBannerViewHolder(parent, viewType);
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.banner)
        com.youth.banner.Banner mBanner;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public BaseViewHolder createBannerViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.short_video_main_banner, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindBanner((BaseViewHolder) holder, position);
    }

    public void bindBanner(BaseViewHolder helper, int position) {
        com.youth.banner.Banner mBanner = (com.youth.banner.Banner) helper.getView(R.id.banner);
        // Width is the full screen width and height keeps a 345:131 ratio; on a 1080 px wide
        // screen that is 1080 × 131 / 345 = 410 px after integer division.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(SysUtils.getScreenSize(context)[0], SysUtils.getScreenSize(context)[0] * 131 / 345);
        layoutParams.rightMargin = SysUtils.dip2px(context, 10f);
        mBanner.setLayoutParams(layoutParams);
        // Switches slides every 4000 ms.
        mBanner.setDelayTime(4000);
        mBanner.setImages(imageUrls);
        mBanner.setImageLoader(new BannerGlideImageLoader());
        mBanner.start();
        mBanner.setOnBannerListener((OnBannerListener) this::onBannerClicked);
    }


    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public int getItemCount() {
        return 1;
    }


    /**
     * Example: with onPage values "0", "1", "1" and position 1, index reaches 1 at the third
     * banner, so that one is clicked; if nothing matches, the click does nothing.
     */
    private void onBannerClicked(int position) {
        int index = -1;
        for (Banner banner : banners) {
            if ("1".equals(banner.onPage) && ++index == position) {
                BannerClick.getInstance().click(context, banner);
                return;
            }
        }
    }


    /**
     * The given list is kept by reference, and a null list throws at the loop below.
     */
    public void setBanners(List<Banner> bannerList) {
        imageUrls.clear();
        banners.clear();
        banners = bannerList;
        for (Banner banner : bannerList) {
            if ("1".equals(banner.onPage)) {
                imageUrls.add(banner.img);
            }
        }
        notifyDataSetChanged();
    }
}

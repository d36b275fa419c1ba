/*
 * Shows a single auto-scrolling image carousel as one section of a vlayout DelegateAdapter page.
 * setBanners fills two parallel lists, one of banners and one of their image URLs, and then asks
 * for a rebind. bindBanner sizes the carousel from the screen width, hands it the URL list and
 * starts it. A tap on slide pos is forwarded with banners.get(pos). The section always reports one
 * item, so it is laid out even before any banners arrive.
 */
package com.calnelia.dcw.view.crowd.smalllandlords.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.utils.BannerClick;
import com.calnelia.dcw.utils.BannerGlideImageLoader;
import com.calnelia.framework.utils.SysUtils;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class BannerSectionAdapter extends DelegateAdapter.Adapter {
    private Context context;

    /**
     * Parallel to imageUrls: the slide at index i shows imageUrls[i], and a tap on it opens
     * banners[i].
     */
    private List<Banner> banners = new ArrayList<>();
    private List<String> imageUrls = new ArrayList<>();

    public BannerSectionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBannerHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBanner((BaseViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // This one item holds the whole carousel; the slides live inside the Banner view, not as
        // adapter rows.
        return 1;
    }

    public BaseViewHolder createBannerHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_presale_goods_banner, parent, false);
        return new BaseViewHolder(view);
    }

    public void bindBanner(BaseViewHolder holder,int position){
        com.youth.banner.Banner bannerView = holder.getView(R.id.banner);

            // The width is 720/750 of the screen width, truncated: a 1080 px screen gives
            // 1080*720/750 = 1036.8, so 1036 px.
            int width = (int) ((SysUtils.getScreenSize(context)[0] * 720) / 750f);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bannerView.getLayoutParams();
            layoutParams.width = width;
            // Keeps a 720:280 aspect ratio; a 1036 px width gives 1036*280/720 = 402.9, so 402 px.
            layoutParams.height = (int) (width * 280 / 720f);
            // Each slide stays for 4000 ms before the carousel advances.
            bannerView.setDelayTime(4000);
            // The same list object is passed on every bind, so it is the one that setBanners
            // clears and refills.
            bannerView.setImages(imageUrls);
            bannerView.setImageLoader(new BannerGlideImageLoader());
            bannerView.start();
        bannerView.setOnBannerListener((OnBannerListener) pos -> onBannerClick(pos));

    }

    private void onBannerClick(int pos) {
        // Throws IndexOutOfBoundsException unless pos is below banners.size(). This holds while
        // imageUrls and banners are rebuilt together.
        BannerClick.getInstance().click(context, banners.get(pos));
    }

    /**
     * imageUrls is rebuilt from newBanners in order, so a clicked position maps to the matching
     * Banner. newBanners must not be null, and its contents are copied rather than the list object kept.
     */
    public void setBanners(List<Banner> newBanners) {
        imageUrls.clear();
        banners.clear();
        this.banners = new ArrayList<>(newBanners);
        for (Banner banner : newBanners) {
            imageUrls.add(banner.img);
        }
        // Rebinds the single item, so bindBanner reapplies the images and restarts the carousel.
        notifyDataSetChanged();
    }
}

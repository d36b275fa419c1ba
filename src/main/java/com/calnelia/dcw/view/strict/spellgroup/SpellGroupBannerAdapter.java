/*
 * Shows one carousel row inside a vlayout DelegateAdapter list. setBanners filters the incoming
 * entries into two parallel lists, banners and image URLs, and asks for a rebind. bindBanner then
 * sizes the carousel to the screen, hands it the URLs and starts it. A click at carousel index i
 * is dispatched with the banner at the same index, which matches because both lists are filled
 * together in one loop.
 */
package com.calnelia.dcw.view.strict.spellgroup;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.utils.BannerClick;
import com.calnelia.dcw.utils.BannerGlideImageLoader;
import com.calnelia.framework.utils.SysUtils;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class SpellGroupBannerAdapter extends DelegateAdapter.Adapter {

    /**
     * Kept in step with imageUrls: entry i here is the banner whose image is URL i, and setBanners
     * is the only writer of both lists.
     */
    private List<Banner> banners = new ArrayList<>();
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Cached single holder; createBannerHolder returns this same instance on every call after the
     * first.
     */
    BannerViewHolder bannerHolder;
    private Context context;
    private LayoutHelper layoutHelper;

    public SpellGroupBannerAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public int getItemCount() {
        // The adapter contributes exactly one row, the carousel, however many banners are held.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBannerHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBanner((BannerViewHolder) holder, position);
    }

    public BannerViewHolder createBannerHolder(ViewGroup parent, int viewType) {

        if (bannerHolder == null) {
            bannerHolder = new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_spell_group_main, parent, false));
        }

        return bannerHolder;
    }

    public void bindBanner(BannerViewHolder bannerHolder, int position) {
        // Width is the screen width less 38dp converted to pixels, and the height is that width
        // times a fixed ratio; for example a reduced width of 1000 px gives a height of 534 px
        // after the int cast.
        int screenWidth = SysUtils.getScreenSize(context)[0] - SysUtils.dip2px(context, 38.0F);
        double bannerHeight = 0.5341246290801187 * screenWidth;
        // The cast assumes the carousel's parent in the inflated layout is a FrameLayout; any
        // other parent type throws ClassCastException.
        FrameLayout.LayoutParams bannerParams = (FrameLayout.LayoutParams) bannerHolder.banner.getLayoutParams();
        bannerParams.width = screenWidth;
        bannerParams.height = (int) bannerHeight;

        bannerHolder.banner.setLayoutParams(bannerParams);
        // Images, loader and start run on every bind, so a rebind after setBanners restarts the
        // carousel with the new URL list.
        bannerHolder.banner.setImages(imageUrls);
        bannerHolder.banner.setImageLoader(new BannerGlideImageLoader());
        bannerHolder.banner.start();
        bannerHolder.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {
                // With no banners held the click is ignored; otherwise index i comes from the
                // carousel, which was given imageUrls of the same length as banners.
                if (banners != null && banners.size() > 0) {
                    BannerClick.getInstance().click(context, banners.get(i));
                }
            }
        });
    }

    /**
     * Replaces both lists, and null or empty input leaves both empty. Only entries whose onPage is
     * "1" are kept, each with its image URL. For example, onPage values "1", "0", "1" give two
     * banners and two URLs.
     */
    public void setBanners(List<Banner> banners) {
        this.banners.clear();
        this.imageUrls.clear();

        if (banners != null && banners.size() > 0) {
            for (int i = 0; i < banners.size(); i++) {
                if ("1".equals(banners.get(i).onPage)) {
                    this.banners.add(banners.get(i));
                    imageUrls.add(banners.get(i).img);
                }
            }
        }

        notifyDataSetChanged();
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {

        com.youth.banner.Banner banner;

        public BannerViewHolder(View itemView) {
            super(itemView);

            // Style, animation, loader and a 3000 ms delay are set once here; bindBanner supplies
            // the images and starts the carousel again.
            banner = (com.youth.banner.Banner) itemView.findViewById(R.id.banner);
            //设置样式
            banner.setBannerStyle(2);
            banner.setBannerAnimation(com.youth.banner.Transformer.Default);
            //设置图片加载器
            banner.setImageLoader(new BannerGlideImageLoader());
            //设置图片播放间隔时间
            banner.setDelayTime(3000);
            banner.start();
        }
    }
}

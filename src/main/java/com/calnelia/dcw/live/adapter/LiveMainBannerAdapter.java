/*
 * Supplies a single carousel row for a vlayout list. setLiveMainBannerBean keeps the banners whose
 * onPage is "1", splits them into parallel lists of image URLs and banner objects, and refreshes.
 * Each bind sizes the carousel from the screen width, loads those images and hands a click on
 * index i to BannerClick with the banner at the same index. The row exists only after a non-null
 * list has been set.
 */
package com.calnelia.dcw.live.adapter;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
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
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置轮播图
 */

public class LiveMainBannerAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {
    /**
     * Reassigned on every bind to the carousel inside the current holder.
     */
    private com.youth.banner.Banner mBanner;
    private Activity mContext;
    /**
     * imgUrl and shownBanners are always rebuilt together, so index i in one matches index i in
     * the other.
     */
    private List<String> imgUrl = new ArrayList<>();
    private int bannerWidth = 0;
    private int bannerHeight = 0;
    private List<com.calnelia.dcw.bean.banner.Banner> banners;
    private List<com.calnelia.dcw.bean.banner.Banner> shownBanners = new ArrayList<>();
    private FragmentManager mFragmentManager;


    public LiveMainBannerAdapter(Activity context, FragmentManager mFragmentManager) {
        this.mContext = context;
        // Both sizes depend only on screen width: on a 1080 px wide screen the width is (int)
        // 987.84 = 987 and the height (int) 374.44 = 374.
        bannerWidth = (int) (SysUtils.getScreenSize(mContext)[0] * 0.91467);
        bannerHeight = (int) (SysUtils.getScreenSize(mContext)[0] * 0.3467);
        this.mFragmentManager = mFragmentManager;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fm_live_main_banner, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        mBanner = holder.getView(R.id.live_banner);
        // These params replace the layout's size with the computed width and height plus a 10 dp
        // right margin.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bannerWidth, bannerHeight);
        params.rightMargin = SysUtils.dip2px(mContext, 10);
        mBanner.setLayoutParams(params);
        //设置样式
        mBanner.setBannerAnimation(Transformer.Default);
        //设置图片加载
        mBanner.setImageLoader(new BannerGlideImageLoader());
        //设置轮播时间
        mBanner.setDelayTime(3000);
        //设置图片集合
        mBanner.setImages(imgUrl);
        //banner设置方法全部调用完毕时，最后调用
        mBanner.start();
        // Click index i is looked up in shownBanners, which matches imgUrl.
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                /** banner点击*/
                BannerClick.getInstance().click(mContext, shownBanners.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row whenever a list has been set, even an empty one or one with no banner on page,
        // in which case the carousel gets no images.
        return banners == null ? 0 : 1;
    }

    /**
     * 设置轮播图数据
     */
    public void setLiveMainBannerBean(List<com.calnelia.dcw.bean.banner.Banner> banners) {
        // Both derived lists are emptied first so entries from earlier data never mix with the new
        // ones.
        imgUrl.clear();
        shownBanners.clear();
        // The previously held list is emptied only when a different list arrives; passing the same
        // list again keeps it, since clearing it would also empty the input read below.
        if (this.banners != null && this.banners != banners){
            this.banners.clear();
        }
        //保存banner
        this.banners = banners;
        if (banners != null){
            for (com.calnelia.dcw.bean.banner.Banner banner : banners) {
                // Comparing from the literal side means a null onPage is simply skipped; any value
                // other than "1" is left out.
                if ("1".equals(banner.onPage)){
                    imgUrl.add(banner.img);
                    shownBanners.add(banner);
                }
            }
        }
        // Refreshes so getItemCount and the next bind see the new lists.
        notifyDataSetChanged();
    }


}

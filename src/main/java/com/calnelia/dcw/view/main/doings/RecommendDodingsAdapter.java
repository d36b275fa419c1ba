/*
 * Feeds one row to a vlayout DelegateAdapter: a background image, a banner and a horizontal strip
 * of tool buttons, all sized from the screen width. Callers set the activity, and optionally the
 * fragment, first, because inflation and sizing read the activity. Data then arrives through the
 * setters, each of which stores it and calls notifyDataSetChanged. Binding draws nothing until
 * setActivityDict has supplied a non-null dict. From then on, every bind reloads the background,
 * rebuilds the banner when there are images and hands the current tool-button list to one shared
 * RecommendFuncItemAdapter.
 */
package com.calnelia.dcw.view.main.doings;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.main.NewHomeRecommendDetailBean;
import com.calnelia.dcw.utils.BannerClick;
import com.calnelia.dcw.utils.BannerGlideImageLoader;
import com.calnelia.dcw.widget.recyler.decoration.HorizontalSpaceDecoration;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendDodingsAdapter extends DelegateAdapter.Adapter {

    private Activity activity;
    private Fragment fragment;
    /**
     * Never reassigned in the shown code, so the adapter always shows a single row.
     */
    private int itemCount = 1;
    /**
     * Kept index-aligned with bannerImages, because setBanners adds to both in the same pass; a
     * banner click uses its page index to look up the bean here.
     */
    private List<com.calnelia.dcw.bean.banner.Banner> banners = new ArrayList<>();
    private List<String> bannerImages = new ArrayList<>();
    private List<NewHomeRecommendDetailBean.ToolButtonDictBean.ToolButtonDTOListBean> toolButtons = new ArrayList<>();
    private List<NewHomeRecommendDetailBean.ImageTextDictBean.ImageTextDTOListBean> imageTexts = new ArrayList<>();
    private ArrayList<String> imageTextTitles = new ArrayList<String>();
    private ArrayList<String> imageTextUrls = new ArrayList<String>();
    private NewHomeRecommendDetailBean.ActivityDict activityDict;
    private int viewType;

    public RecommendDodingsAdapter(int viewType) {
        this.viewType = viewType;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public int getViewType() {
        return viewType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    public ViewHolder createHolder(ViewGroup group, int viewType) {
        // Inflates with the activity as context, so setActivity must run before the first view is
        // created.
        LayoutInflater inflater = LayoutInflater.from(activity);
        return new RecommendDodingsAdapter.ViewHolder(inflater.inflate(R.layout.item_recommend_doings, group, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    /**
     * funcAdapter is created on the first bind that gets past the activityDict check, then reused by
     * every later bind. layoutManager is created for each holder whose list has none yet.
     */
    RecommendFuncItemAdapter funcAdapter;
    LinearLayoutManager layoutManager;

    public void bindViewHolder(RecommendDodingsAdapter.ViewHolder holder, int position) {
        // With no dict yet, the holder is left as inflated; setActivityDict stores one and
        // triggers a rebind.
        if (activityDict == null) {
            return;
        }
        if (holder instanceof ViewHolder) {

            // The first element of the screen size is used as the width for every size below.
            int width = SysUtils.getScreenSize(activity)[0];
            GlideHelper.getInstance().loadImage(activity, activityDict.backgroundImg, holder.ivBg, R.mipmap.icon_doings_bg);
            // The background keeps a 37:42 width-to-height ratio; a width of 1080 px gives (int)
            // (1080 * 42 / 37.0) = 1225 px.
            holder.ivBg.setLayoutParams( new RelativeLayout.LayoutParams(width, (int) (width * 42d / 37d)));

            List<NewHomeRecommendDetailBean.ActivityDict.ActivityItemBean> activityList = activityDict.activityList;
            // With no images, the banner view keeps whatever it already had; nothing here hides
            // it.
            if (bannerImages != null && bannerImages.size() != 0) {
                com.youth.banner.Banner banner = holder.getView(R.id.banner);
                banner.isAutoPlay(false);
                // 10 dp converted to px sets the side margins and, multiplied by 4.5, the top
                // margin. At 3 px per dp that gives 30 px on each side, a 1020 px wide banner and
                // a 135 px top margin.
                int bannerPadding = SysUtils.dip2px(activity, 10);
                int height;
                // Integer maths with the multiplication first, so 1080 * 95 / 365 = 281 px.
                height = SysUtils.getScreenSize(activity)[0] * 95 / 365;
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(width - bannerPadding * 2, height);
                params2.rightMargin = bannerPadding;
                params2.leftMargin = bannerPadding;
                params2.topMargin = (int) (bannerPadding * 4.5);
                banner.setLayoutParams(params2);
                banner.setImages(bannerImages);
                banner.setImageLoader(new BannerGlideImageLoader());  //设置图片加载器
                banner.start();
                // The listener receives a page index, which matches banners because setBanners
                // fills both lists together.
                banner.setOnBannerListener((com.youth.banner.listener.OnBannerListener) position1 -> onBannerClick(position1));
            }

            if (funcAdapter == null) {
                funcAdapter = new RecommendFuncItemAdapter();
            }
            // Only a list with no layout manager yet gets one, along with a spacing decoration, so
            // rebinding the same holder does not stack decorations. A width of 720 px gives items
            // of (int) 90.24 = 90 px and gaps of (720 - 450) / 6 = 45 px.
            if (holder.rvFunc.getLayoutManager() == null) {
                layoutManager = new LinearLayoutManager(activity);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.rvFunc.setLayoutManager(layoutManager);
                // spread the space left by five items over six gaps
                holder.rvFunc.addItemDecoration(new HorizontalSpaceDecoration(
                        (width - (int) (width * 0.12533333333333332) * 5) / 6, 0));
            }
            // The fragment is passed on every bind, before the adapter is attached and given the
            // current buttons.
            funcAdapter.setFragment(fragment);
            holder.rvFunc.setAdapter(funcAdapter);
            funcAdapter.setNewData(toolButtons);

        }
    }

    private void onBannerClick(int position) {
        // A position outside the kept banners throws IndexOutOfBoundsException.
        BannerClick.getInstance().click(activity, banners.get(position));
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * Only banners whose onPage is "1" are kept, each with its image, in a list of their own. A
     * null list throws in the loop.
     */
    public void setBanners(List<com.calnelia.dcw.bean.banner.Banner> banners) {
        bannerImages.clear();
        this.banners = new ArrayList<>();
        for (com.calnelia.dcw.bean.banner.Banner banner : banners) {
            if ("1".equals(banner.onPage)) {
                this.banners.add(banner);
                bannerImages.add(banner.img);
            }
        }
        notifyDataSetChanged();
    }

    public void setToolButtons(NewHomeRecommendDetailBean.ToolButtonDictBean moduleList) {
        // A null dict or a null list keeps the previous buttons.
        if (moduleList == null || moduleList.toolButtonDTOList == null) {
            return;
        }
        toolButtons.clear();
        // The field now refers to the dict's own list rather than a copy, so the next call's
        // clear() empties that list.
        toolButtons = moduleList.toolButtonDTOList;
        notifyDataSetChanged();
    }


    public void setImageTextDict(NewHomeRecommendDetailBean.ImageTextDictBean imageTextDict) {
        if (imageTextDict == null) {
            return;
        }
        imageTexts.clear();
        imageTextUrls.clear();
        imageTextTitles.clear();
        // A null imageTextDTOList throws here. Otherwise the URLs and titles are rebuilt so that
        // entry i of each comes from entry i of imageTexts.
        imageTexts.addAll(imageTextDict.imageTextDTOList);
        for (NewHomeRecommendDetailBean.ImageTextDictBean.ImageTextDTOListBean item : imageTexts) {
            imageTextUrls.add(item.headImgUrl);
            imageTextTitles.add(item.title);
        }
        notifyDataSetChanged();
    }

    public void setActivityDict(NewHomeRecommendDetailBean.ActivityDict activityDict) {
        this.activityDict = activityDict;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 9, whatever viewType the constructor received; only
        // getViewType returns that value.
        return 9;
    }

    static public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_bg)
        ImageView ivBg;

        @BindView(R.id.banner)
        com.youth.banner.Banner banner;

        @BindView(R.id.rv_func)
        RecyclerView rvFunc;

        @BindView(R.id.rl_func)
        RelativeLayout rlFunc;

        @BindView(R.id.iv_gift)
        ImageView ivGift;

        @BindView(R.id.container)
        RelativeLayout container;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}

/*
 * Feeds one row to a vlayout DelegateAdapter: a background image that opens the first activity
 * item's link, that item's gift image, a banner and a horizontal tool-button strip, all sized from
 * the screen width. The activity must be set before views are created or bound, because inflation
 * and sizing read it. The setters store data and call notifyDataSetChanged. Bind shows nothing
 * until an ActivityDict is set; after that it redraws every part from the stored state and hands
 * the tool buttons to one shared RecommendFuncItemAdapter.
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
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendDodingsAdapter2 extends DelegateAdapter.Adapter {

    private Activity activity;
    private Fragment fragment;
    /**
     * Never reassigned in the shown code, so the adapter has exactly one row.
     */
    private int itemCount = 1;
    /**
     * Kept index-aligned with bannerImages by setBanners, so a banner page index also indexes this
     * list.
     */
    private List<com.calnelia.dcw.bean.banner.Banner> banners = new ArrayList<>();
    private List<String> bannerImages = new ArrayList<>();
    private List<NewHomeRecommendDetailBean.ToolButtonDictBean.ToolButtonDTOListBean> toolButtons = new ArrayList<>();
    private List<NewHomeRecommendDetailBean.ImageTextDictBean.ImageTextDTOListBean> imageTexts = new ArrayList<>();
    private ArrayList<String> imageTextTitles = new ArrayList<String>();
    private ArrayList<String> imageTextUrls = new ArrayList<String>();
    private NewHomeRecommendDetailBean.ActivityDict activityDict;
    private int viewType;

    public RecommendDodingsAdapter2(int viewType) {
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
        // Uses the activity as context, so setActivity must come first.
        LayoutInflater inflater = LayoutInflater.from(activity);
        return new ViewHolder(inflater.inflate(R.layout.item_recommend_doings2, group, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    /**
     * Created once and then shared by every holder this adapter binds.
     */
    RecommendFuncItemAdapter funcAdapter;
    LinearLayoutManager layoutManager;

    public void bindViewHolder(ViewHolder holder, int position) {
        // Without a dict nothing is drawn; setActivityDict stores one and triggers a rebind.
        if (activityDict == null) {
            return;
        }
        if (holder instanceof ViewHolder) {
            int width = SysUtils.getScreenSize(activity)[0];
            GlideHelper.getInstance().loadImage(activity, activityDict.backgroundImg, holder.ivBg);

            // The height is width * 246 / 375 in integer maths, so a width of 1080 px gives 708
            // px.
            holder.ivBg.setLayoutParams(new RelativeLayout.LayoutParams(width, width * 246 / 375));

            List<NewHomeRecommendDetailBean.ActivityDict.ActivityItemBean> activityList = activityDict.activityList;
            // Only the first activity item is used. With no items, the gift image is not loaded
            // and the background keeps any click listener from an earlier bind.
            if (activityList != null && activityList.size() != 0) {
                NewHomeRecommendDetailBean.ActivityDict.ActivityItemBean itemBean = activityList.get(0);
                GlideHelper.getInstance().loadImage(activity, itemBean.img, holder.ivGift);
                // The listener captures this item, so a new dict takes effect only when the row is
                // bound again.
                holder.ivBg.setOnClickListener(v -> openActivityUrl(itemBean, v));
            }

            if (bannerImages != null && bannerImages.size() != 0) {
                com.youth.banner.Banner banner = holder.getView(R.id.banner);
                // Pages do not advance on their own.
                banner.isAutoPlay(false);
                // Margins and sizes are fractions of the width. At 1080 px: padding is (int) 34.56
                // = 34, the banner is 1012 wide and 1012 * 94 / 351 = 271 high, and the top margin
                // is (int) 143.96 = 143.
                int bannerPadding = (int) (width * 0.032);
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams
                        (width - bannerPadding * 2, (width - bannerPadding * 2) * 94 / 351);
                params2.rightMargin = bannerPadding;
                params2.leftMargin = bannerPadding;
                params2.topMargin = (int) (width * 0.1333);
                banner.setLayoutParams(params2);
                banner.setImages(bannerImages);
                banner.setImageLoader(new BannerGlideImageLoader());  //设置图片加载器
                banner.start();
                // The page index matches banners because setBanners fills both lists together.
                banner.setOnBannerListener((com.youth.banner.listener.OnBannerListener) position1 -> onBannerClick(position1));
            }

            // The decoration is added once per RecyclerView. For example, width 1080 gives (1080 - 135 * 5) / 6 =
            // 67 px per gap.
            if (funcAdapter == null) {
                funcAdapter = new RecommendFuncItemAdapter();
            }
            if (holder.rvFunc.getLayoutManager() == null) {
                layoutManager = new LinearLayoutManager(activity);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.rvFunc.setLayoutManager(layoutManager);
                // spread the space left by five items over six gaps
                holder.rvFunc.addItemDecoration(new HorizontalSpaceDecoration(
                        (width - (int) (width * 0.12533333333333332) * 5) / 6, 0));
            }
            // The fragment is set on every bind, before the adapter is attached and refreshed with
            // the current buttons.
            funcAdapter.setFragment(fragment);
            holder.rvFunc.setAdapter(funcAdapter);
            funcAdapter.setNewData(toolButtons);

        }
    }

    /**
     * Static and reads only the item, so it does not depend on the adapter's activity.
     */
    private static void openActivityUrl(NewHomeRecommendDetailBean.ActivityDict.ActivityItemBean itemBean, View v) {
        // When StringUtils.isEmpty reports the url as empty, the click does nothing.
        if (!StringUtils.isEmpty(itemBean.url)) {
            // Opens the web screen through ARouter with the url as an extra; greenChannel skips
            // ARouter interceptors.
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/core/WebActivity")
                    .withString("url", itemBean.url)
                    .greenChannel().navigation();
        }
    }

    private void onBannerClick(int position) {
        // A page index beyond the kept banners throws IndexOutOfBoundsException.
        BannerClick.getInstance().click(activity, banners.get(position));
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * Keeps only banners whose onPage is "1", each with its image, in a list of their own. A null
     * list throws in the loop.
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

    /**
     * A null dict or null list keeps the previous buttons. The new list is copied.
     */
    public void setToolButtons(NewHomeRecommendDetailBean.ToolButtonDictBean moduleList) {
        if (moduleList == null || moduleList.toolButtonDTOList == null) {
            return;
        }
        toolButtons.clear();
        toolButtons = new ArrayList<>(moduleList.toolButtonDTOList);
        notifyDataSetChanged();
    }


    public void setImageTextDict(NewHomeRecommendDetailBean.ImageTextDictBean imageTextDict) {
        if (imageTextDict == null) {
            return;
        }
        imageTexts.clear();
        imageTextUrls.clear();
        imageTextTitles.clear();
        // A null imageTextDTOList throws here. Otherwise the URLs and titles are rebuilt
        // index-aligned with imageTexts.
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
        // Type 9 for every position, regardless of the constructor's viewType, which only
        // getViewType returns.
        return 9;
    }

    /**
     * Row views, filled by ButterKnife.bind through the matching binding class.
     */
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

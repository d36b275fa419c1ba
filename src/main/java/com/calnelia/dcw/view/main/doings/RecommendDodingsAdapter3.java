/*
 * Supplies one full-width header cell to a vlayout DelegateAdapter: a background activity image, a
 * paged image banner and a horizontal row of tool buttons. Callers hand in data through
 * setActivityDict, setBanners and setToolButtonData, which store it and call notifyDataSetChanged.
 * bindHolder then draws the cell from those fields and draws nothing until activityDict is set.
 * setActivity must come before views are created or bound, because inflation, screen size, Glide
 * and banner clicks all use that activity. setFragment supplies the fragment that the tool-button
 * adapter needs for navigation.
 */
package com.calnelia.dcw.view.main.doings;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.bean.main.NewHomeRecommendDetailBean;
import com.calnelia.dcw.utils.BannerClick;
import com.calnelia.dcw.utils.BannerGlideImageLoader;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class RecommendDodingsAdapter3 extends DelegateAdapter.Adapter{


    /**
     * Colour of the background image's top-left pixel. The Glide callback in bindHolder writes it
     * only when there is no header image, and getBgColor returns it; until then it stays 0.
     */
    public int bgColor;
    /**
     * Fixed at 1 and never changed here, so the section takes one row even before any data
     * arrives.
     */
    private int itemCount = 1;
    /**
     * setBanners fills banners and bannerImgs together, so index i of one matches index i of the
     * other. onBannerClick relies on this to map a banner page back to its data.
     */
    private List<Banner> banners = new ArrayList<>();
    private List<String> bannerImgs = new ArrayList<>();
    private List<NewHomeRecommendDetailBean.ToolButtonDictBean.ToolButtonDTOListBean> toolButtons = new ArrayList<>();

    private List<NewHomeRecommendDetailBean.ImageTextDictBean.ImageTextDTOListBean> imageTexts = new ArrayList<>();

    private NewHomeRecommendDetailBean.ActivityDict activityDict;
    RecommendFuncItemAdapter funcAdapter;
    LinearLayoutManager layoutManager;
    private ArrayList<String> pendingStrings =new ArrayList<String>();
    private ArrayList<String> tags =new ArrayList<String>();
    private Activity activity;
    /**
     * Stored by the constructor and only read back through getLayoutKind.
     */
    private int layoutKind;
    private Fragment fragment;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public int getLayoutKind() {
        return layoutKind;
    }

    public RecommendDodingsAdapter3(int layoutKind) {
        this.layoutKind = layoutKind;
    }

    public int getBgColor() {
        return bgColor;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public ViewHolder inflateHolder(ViewGroup layout, int viewType) {
        // Inflates with the activity from setActivity, which therefore must already be set.
        // attachToRoot is false because the RecyclerView attaches the item itself.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_recommend_doings3, layout, false);
        return new ViewHolder(itemView);
    }

    public void bindHolder(final ViewHolder holder, int position) {
        // Until setActivityDict has supplied data, the holder is left as it is.
        if (activityDict ==null || !(holder instanceof ViewHolder)) {
            return;
        }
        // Element 0 of getScreenSize is taken as the width, and every size below scales from it.
        final int screenWidth = SysUtils.getScreenSize(activity)[0];

        // The background loads asynchronously, and the callback fills ivBg and the top view only
        // when Glide delivers the image, after this method has returned.
        Glide.with(activity)
                .load(activityDict.backgroundImg).into(new SimpleTarget() {
            @Override
            public void onResourceReady(Object resource, Transition transition) {
                   Drawable drawble = (Drawable)resource;
                   setDrawable(drawble,transition);

            }
            public void setDrawable(Drawable drawable, Transition<? super Drawable> transition){
                holder.ivBg.setImageDrawable(drawable);
                // A non-empty header image takes priority: the pixel sampling below runs only when
                // there is none.
                if(!TextUtils.isEmpty(activityDict.headerImg))
                {
                    GlideHelper.getInstance().loadImage(activity,activityDict.headerImg,holder.mViewTop);
                }
                else
                {
                    // no header image: tint the top view with the background's first pixel
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    // The sampled colour is also kept in bgColor for getBgColor. The cast requires
                    // the loaded drawable to be a BitmapDrawable.
                    bgColor  = bitmap.getPixel(0, 0);
                    holder.mViewTop.setBackgroundColor(bgColor);
                }

            }});

        // Sets a fixed 375:267 width-to-height ratio. On a 1080-pixel-wide screen the height is
        // 1080 × 267 / 375 = 768.96, which truncates to 768.
        holder.ivBg.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, (int) ((double) screenWidth * 267 / 375)));
        List<NewHomeRecommendDetailBean.ActivityDict.ActivityItemBean> activityItemBeans = activityDict.activityList;
        // Only the first activity item gets a click target. With a null or empty list, ivBg keeps
        // any listener set by an earlier bind.
        if (activityItemBeans != null && activityItemBeans.size() != 0) {
            NewHomeRecommendDetailBean.ActivityDict.ActivityItemBean bean = activityItemBeans.get(0);
            holder.ivBg.setOnClickListener(v -> openActivityLink(bean, v));
        }
        // With no banner images the banner view is left untouched.
        if(bannerImgs == null || bannerImgs.size() ==0){
        }
        else{
            com.youth.banner.Banner banner = (com.youth.banner.Banner) holder.getView(R.id.banner);
            banner.isAutoPlay(false);
            // Margins, height and top offset are fractions of the screen width. At 1080 pixels,
            // marginH is 46 and the height 374, so the width is 1080 − 2 × 46 = 988, and topMargin
            // is 167.
            int marginH = (int)((double)screenWidth * 0.0427);
            int bannerHeight = (int)((double)screenWidth * 0.3467);
            RelativeLayout.LayoutParams  params = new RelativeLayout.LayoutParams(screenWidth - marginH * 2, bannerHeight);
            params.rightMargin = marginH;
            params.leftMargin = marginH;
            params.topMargin = (int)((double)screenWidth * 0.1547);
            banner.setLayoutParams(params);
            banner.setImages(bannerImgs);
            banner.setImageLoader(new BannerGlideImageLoader());
            banner.start();
            // The banner reports the tapped page index, and onBannerClick turns it into the
            // matching Banner.
            banner.setOnBannerListener((OnBannerListener) position1 -> onBannerClick(position1));
        }

        // A recycled holder keeps its inner adapter, so the layout manager and adapter are created
        // only on first bind. Later binds just refresh them, and in both cases toolButtons then
        // becomes the inner adapter's data.
        if (holder.rvFunc.getAdapter() == null) {
            holder.rvFunc.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            RecommendFuncItemAdapter adapter = new RecommendFuncItemAdapter();
            adapter.setFragment(fragment);
            holder.rvFunc.setAdapter(adapter);

        } else {
            holder.rvFunc.getAdapter().notifyDataSetChanged();
        }
        ((RecommendFuncItemAdapter)holder.rvFunc.getAdapter()).setNewData(toolButtons);

    }

    /**
     * Opens the item's url through the web activity route. An empty url makes the tap do nothing.
     */
    private static void openActivityLink(NewHomeRecommendDetailBean.ActivityDict.ActivityItemBean bean, View v) {
        if (!StringUtils.isEmpty(bean.url)) {
            ARouter.getInstance().build("/core/WebActivity").withString("url", bean.url).greenChannel().navigation();
        }
    }

    /**
     * The position comes from the banner and indexes banners, which setBanners keeps parallel to
     * the image list being shown.
     */
    private void onBannerClick(int position) {
        BannerClick.getInstance().click(activity, banners.get(position));
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * banners must be non-null, because the loop dereferences it. Only entries whose onPage equals
     * "1" add an image, and the banners field keeps those entries in the order of their images.
     */
    public void setBanners(List<Banner> banners) {
        bannerImgs.clear();
        this.banners = new ArrayList<>();
        for (Banner banner : banners) {
            if ("1".equals(banner.onPage)) {
                bannerImgs.add(banner.img);
                this.banners.add(banner);
            }
        }
        // Notifies only after both lists are complete, so a bind sees matching sizes.
        notifyDataSetChanged();
    }

    /**
     * A null dict or a null list leaves the current buttons unchanged. Otherwise the field points
     * at the caller's own list, not a copy.
     */
    public void setToolButtonData(NewHomeRecommendDetailBean.ToolButtonDictBean toolButtonDictBean) {
        if (toolButtonDictBean == null || toolButtonDictBean.toolButtonDTOList == null) {
            return;
        }
        // clear empties the previous list in place before the field is repointed, and that
        // previous list can be one a caller passed in an earlier call.
        toolButtons.clear();
        toolButtons = toolButtonDictBean.toolButtonDTOList;
        notifyDataSetChanged();
    }

    /**
     * A null dict is stored as well, and it makes bindHolder draw nothing.
     */
    public void setActivityDict(NewHomeRecommendDetailBean.ActivityDict activityDict) {
        this.activityDict = activityDict;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The single cell reports view type 9 whatever the position.
        return 9;
    }

    /**
     * Holds the cell's views. ButterKnife.bind in the constructor fills the annotated fields, and
     * the banner is also reached through BaseViewHolder's getView.
     */
    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_bg)
        public ImageView ivBg;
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
        @BindView(R.id.view_top)
        public ImageView mViewTop;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

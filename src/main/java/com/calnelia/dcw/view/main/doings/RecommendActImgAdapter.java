/*
 * Supplies the activity-image carousel section of the recommend home page to a vlayout
 * DelegateAdapter. Callers fill it through setActivityItems or setBanners, and each of these
 * rebuilds the shared imageUrls list and then refreshes the section. Binding sizes the carousel
 * from the screen width and starts it with those URLs, or shrinks it to zero size when both source
 * lists are empty. A tap on a slide goes to openItem, which looks up that index in both lists and
 * navigates with ARouter to a native screen or a web page.
 */
package com.calnelia.dcw.view.main.doings;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.bean.main.NewHomeRecommendDetailBean;
import com.calnelia.dcw.utils.BannerGlideImageLoader;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐首页活动图
 */

public class RecommendActImgAdapter extends DelegateAdapter.Adapter {

  private Context context;

  /**
   * The section reports a single row, and nothing in this class changes that.
   */
  private int itemCount = 1;
  /**
   * Supplied by the caller and returned unchanged from onCreateLayoutHelper.
   */
  private LayoutHelper layoutHelper;

  public List<NewHomeRecommendDetailBean.ActivityDict.ActivityItemBean> activityItems = new ArrayList<>();
  public List<Banner> banners = new ArrayList<>();

  /**
   * Shared by both setters, so whichever setter ran last decides the carousel images.
   */
  private List<String> imageUrls = new ArrayList<>();

  public RecommendActImgAdapter(Context context, LayoutHelper layoutHelper) {
    this.context = context;
    this.layoutHelper = layoutHelper;
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindActImgViewHolder((ViewHolder) holder, position);
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
    return createActImgViewHolder(parent, type);
  }

  @Override public LayoutHelper onCreateLayoutHelper() {
    return layoutHelper;
  }

  public ViewHolder createActImgViewHolder(ViewGroup parent, int type) {
    return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recommend_act_img,
        parent, false));
  }

  @Override public int getItemCount() {
    return itemCount;
  }

  public void bindActImgViewHolder(ViewHolder holder, int position) {
    com.youth.banner.Banner mBanner = (com.youth.banner.Banner) holder.getView(R.id.banner);
    // 设置活动图轮播图数据

    if (activityItems.size() == 0 && banners.size() == 0) {
      // With no data the banner is shrunk to 0 by 0 rather than hidden, so the row stays but takes
      // up no space.
      mBanner.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
    } else {
      int[] screenSize = SysUtils.getScreenSize(context);
      // The cast requires the banner's parent to be a LinearLayout; any other parent type throws a
      // ClassCastException.
      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBanner.getLayoutParams();
      // Keeps a 343:69 shape scaled from a 375-wide reference. On a 1080-pixel-wide screen the
      // width is 1080 * 343 / 375 = 987.84, cast to 987, and the height is 1080 * 69 / 375 =
      // 198.72, cast to 198.
      layoutParams.width = (int) (screenSize[0] * 343.0 / 375.0);
      layoutParams.height = (int) (screenSize[0] * 69.0 / 375.0);
      mBanner.setLayoutParams(layoutParams);

      //轮播图的停留时间
      mBanner.setDelayTime(4000);
      //轮播图片的集合
      mBanner.setImages(imageUrls);
      //自定义的图片加载器
      mBanner.setImageLoader(new BannerGlideImageLoader());
      // The click listener is attached right after start and replaced on every bind; it receives
      // the slide index, which openItem then looks up.
      mBanner.start();
      //轮播图的监听
      mBanner.setOnBannerListener((com.youth.banner.listener.OnBannerListener) position1 -> openItem(position1));
    }
  }

  private void openItem(int pos) {
    // The activity list and the banner list are each looked up with the same slide index; an index
    // past a list's end or a null entry skips that list.
    if (activityItems.size() != 0) {
      if (pos < activityItems.size() && activityItems.get(pos) != null) {
        NewHomeRecommendDetailBean.ActivityDict.ActivityItemBean activityItemBean =
            activityItems.get(pos);
        // Only the exact type NEW_USER opens the native new-user zone; any other item opens its
        // url in the web screen, or does nothing if the url is empty.
        if (!TextUtils.isEmpty(activityItemBean.type) && activityItemBean.type.equals("NEW_USER")) {//如果是新人的类型，跳转到新生专区，否则调用协议跳转活动

          //新人专区原生
          ARouter.getInstance()
              .build("/me/sign/NewbornZoneMainActivity")
              .greenChannel()
              .navigation();
        } else {
          if (!StringUtils.isEmpty(activityItemBean.url)) {
            // The web screen gets the url, a hidden title bar and the type active;
            // FLAG_ACTIVITY_NEW_TASK lets the start work from a context that is not an activity.
            ARouter.getInstance()
                .build("/core/WebActivity")
                .withString("url", activityItemBean.url)
                .withBoolean("isShowBar", false)
                .withString("type","active")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
          }
        }
      }
    }

    if (banners.size() != 0) {
      if (pos < banners.size() && banners.get(pos) != null) {
        Banner mBanner = banners.get(pos);
        // Banners carry no type, so only a non-empty link leads anywhere, and it always goes to
        // the web screen.
        if (!StringUtils.isEmpty(mBanner.link)) {
          ARouter.getInstance()
              .build("/core/WebActivity")
              .withString("url", mBanner.link)
              .withBoolean("isShowBar", false)
              .withString("type","active")
              .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
              .navigation();
        }
      }
    }
  }

  public static class ViewHolder extends BaseViewHolder {
    @BindView(R.id.banner)
    com.youth.banner.Banner mBanner;

    public ViewHolder(View itemView) {
      super(itemView);
      // The holder binds its own fields here, yet bindActImgViewHolder still fetches the banner
      // through getView.
      ButterKnife.bind(this, itemView);
    }
  }

  public void setActivityItems(List<NewHomeRecommendDetailBean.ActivityDict.ActivityItemBean> activityItems) {
    imageUrls.clear();
    // The caller's list is stored by reference rather than copied. A null list throws in the loop
    // below after imageUrls has already been cleared.
    this.activityItems = activityItems;
    for (NewHomeRecommendDetailBean.ActivityDict.ActivityItemBean activityItemBean : activityItems) {
      imageUrls.add(activityItemBean.img);
    }
    notifyDataSetChanged();
  }

  public void setBanners(List<Banner> banners) {
    imageUrls.clear();
    // activityItems is left unchanged here, so openItem still consults it for a tapped index.
    this.banners = banners;
    for (Banner banner : this.banners) {
      imageUrls.add(banner.img);
    }
    notifyDataSetChanged();
  }
}

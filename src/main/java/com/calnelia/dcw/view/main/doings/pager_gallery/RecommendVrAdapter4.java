/*
 * Shows the home-page VR gallery as a single row of a vlayout DelegateAdapter. setData loads the
 * entries and triggers a rebind. bindItem then sets up the ClipViewPager strip of scaled
 * thumbnails and a large card showing the selected entry. On the first bind the pager gets its
 * size, adapter, start page and a listener that rebinds the card whenever the page changes. Later
 * binds only refresh the existing adapter and card. A tap on the card opens the VR detail page
 * through ARouter.
 */
package com.calnelia.dcw.view.main.doings.pager_gallery;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.main.NewHomeRecommendDetailBean;
import com.calnelia.dcw.widget.BaseViewHolder2;
import com.calnelia.framework.http.AppConfig;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 首页推荐
 */
public class RecommendVrAdapter4 extends DelegateAdapter.Adapter<RecommendVrAdapter4.ViewHolder> {

    private Context context;
    private LayoutHelper layoutHelper;
    private List<NewHomeRecommendDetailBean.VrVideoDictBean.VrDTOListBean> items = new ArrayList<>();
    /**
     * The adapter always shows exactly one row, the whole gallery, because items is never null.
     */
    private int itemCount = 1;
    private int screenWidth;

    public RecommendVrAdapter4(Context ctx, LayoutHelper layoutHelper) {
        this.context = ctx;
        this.layoutHelper = layoutHelper;
        screenWidth = SysUtils.getScreenSize(context)[0];
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return 8;
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recommend_vr4, parent, false));
    }

    public void bindItem(ViewHolder holder, int position) {
        // With no entries the row stays empty, because there is nothing to bind a card to.
        if (items == null || items.size() == 0) {
            return;
        }
        setupViewPager(holder);
    }

    private void layoutContainer(ViewHolder holder) {
        // The card takes 91.33% of the screen width and 40% as height. For example, a 1080 px wide
        // screen gives 986 x 432 px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (screenWidth * 0.9133), (int) (screenWidth * 0.4));
        layoutParams.gravity = Gravity.CENTER;
        holder.rlContainer.setLayoutParams(layoutParams);
    }

    /**
     * 设置VR画廊
     *
     * @param holder
     */
    private void setupViewPager(ViewHolder holder) {
        if (holder.vpVR == null) {
            return;
        }
        // Touches anywhere in rlMovies are forwarded to the pager. The pager is only 15% of the
        // screen wide, so this lets taps and swipes beside it reach ClipViewPager's screen-based
        // hit test.
        holder.rlMovies.setOnTouchListener((v, event) -> {
            //分发到viewpager上
            return holder.vpVR.dispatchTouchEvent(event);
        });
        holder.vpVR.setPageTransformer(false, new ScalePageTransformer());
        // The page listener, sizing and adapter setup run only on the first bind. Later binds hand
        // the current items to the existing adapter.
        if (holder.vpVR.getAdapter() == null) {
            holder.vpVR.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Each page change shows the selected entry in the large card.
                    bindCard(holder, items.get(position));
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            //设置布局
            ViewGroup.LayoutParams viewPagerParams = holder.vpVR.getLayoutParams();
            int screenWidth = SysUtils.getScreenSize(context)[0];
            viewPagerParams.width = (int) (screenWidth * 0.15);
            holder.vpVR.setLayoutParams(viewPagerParams);

            ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(context);
            imagePagerAdapter.setImages(items);
            holder.vpVR.setAdapter(imagePagerAdapter);
            // Keeps up to five pages on each side attached, so neighbouring thumbnails stay laid
            // out and can be hit by a tap.
            holder.vpVR.setOffscreenPageLimit(5);
            holder.vpVR.setCurrentItem(0);
            layoutContainer(holder);

            // Lists of six or more start on the fourth entry, so some thumbnails show on both
            // sides. For example, 8 entries start at index 3, while 5 entries start at index 0.
            // The card is bound directly with the same entry.
            if (items.size() >= 6) {
                bindCard(holder, items.get(3));
                holder.vpVR.setCurrentItem(3);
            } else {
                bindCard(holder, items.get(0));
                holder.vpVR.setCurrentItem(0);
            }
        } else {
            ((ImagePagerAdapter) holder.vpVR.getAdapter()).setImages(items);
            // The index is clamped to the new list. For example, current page 4 with 3 new entries
            // shows entry 2.
            bindCard(holder, items.get(Math.min(holder.vpVR.getCurrentItem(), items.size() - 1)));
        }
    }

    /**
     * 绑定数据
     *
     * @param holder
     * @param data
     */
    private void bindCard(ViewHolder holder, NewHomeRecommendDetailBean.VrVideoDictBean.VrDTOListBean data) {
        //设置图片
        GlideHelper.getInstance().loadImage(context, data.vrImgPath, holder.ivImg);
        //标题
        holder.tvTitle.setText(data.firstVRTitle);
        //绑定点击事件
        holder.rlContainer.setOnClickListener(v -> openVrDetail(data, v));
    }

    /**
     * Builds the detail URL from the configured server address, the detail path and "?id=" plus
     * vrId. It passes the URL, type and id to the web activity route. greenChannel skips ARouter
     * interceptors.
     */
    private static void openVrDetail(NewHomeRecommendDetailBean.VrVideoDictBean.VrDTOListBean data, View v) {
        //打开VR详情页
        ARouter.getInstance().build("/core/WebActivity")
                .withString("url", String.format("%s%s", AppConfig.HttpUrlConfig.server_url, AppConfig.HttpUrlConfig.queryVrDetail) + "?id=" + data.vrId)
                .withString("type", "share_vrDetail")
                .withInt("id", data.vrId)
                .greenChannel().navigation();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : itemCount;
    }

    public class ViewHolder extends BaseViewHolder2 {
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.cart_container)
        CardView cartContainer;
        @BindView(R.id.iv_play)
        ImageView ivPlay;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.rl_container)
        RelativeLayout rlContainer;
        @BindView(R.id.iv_blur_bg)
        ImageView ivBlurBg;
        @BindView(R.id.vp_movie)
        ClipViewPager vpVR;
        @BindView(R.id.rl_movies)
        RelativeLayout rlMovies;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * A null argument keeps the current entries. Otherwise the list is replaced in place, which
     * keeps the reference seen by the page listener.
     */
    public void setData(NewHomeRecommendDetailBean.VrVideoDictBean data) {
        if (data == null) {
            return;
        }
        items.clear();
        items.addAll(data.vrDTOList);
        notifyDataSetChanged();
    }
}

/*
 * Shows banner images as one section of a vlayout DelegateAdapter page, and the caller's layout
 * helper decides how wide each card is. setBanners replaces the held list and refreshes the
 * section. On each bind the card is sized from the screen width and the helper's class, and the
 * banner image is loaded with a placeholder. A tap on the card passes that row's banner to
 * BannerClick.
 */
package com.calnelia.dcw.view.strict.home_update;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.utils.BannerClick;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

public class StrictPublicizeAdapter extends DelegateAdapter.Adapter{

    private Context context;

    private LayoutHelper layoutHelper;

    /**
     * Owned copy of the caller's banners. It is never reassigned; setBanners only clears and
     * refills it.
     */
    private List<Banner> banners = new ArrayList<>();

    /**
     * 屏幕宽度
     */
    private int screenWidth;

    public StrictPublicizeAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        // Width in pixels, read once here from the application context. Every size in
        // bindItemViewHolder is a fraction of it.
        this.screenWidth = SysUtils.getScreenSize(DcjrApplication.getContext())[0];
    }

    @Override
    @NonNull
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same view type, so all rows are built by createItemViewHolder
        // from one layout.
        return 8;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ViewHolder) holder, position);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_strict_publicize, parent, false));
    }

    public void bindItemViewHolder(ViewHolder holder, int position){
        // With no banners the row collapses to zero size and nothing else is bound.
        if(banners == null || banners.size() == 0){
            holder.itemView.setLayoutParams(new FrameLayout.LayoutParams(0,0));
            return;
        }
        if(layoutHelper == null){
            return;
        }
        // Sizes start at zero, so a helper that is neither single nor grid leaves the card 0 by 0.
        // On a 1080-pixel-wide screen a single card is 988 by 247 and a grid card is 487 by 247.
        // Both get 21-pixel top and bottom margins.
        int width = 0,height = 0;
        //单排
        if(layoutHelper instanceof SingleLayoutHelper){
            width = (int) (screenWidth * 0.915);
            height = (int) (screenWidth * 0.229);
        }
        //双排
        else if(layoutHelper instanceof GridLayoutHelper){
            width = (int)(screenWidth * 0.451);
            height = (int)(screenWidth * 0.229);
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.bottomMargin = (int) (screenWidth * 0.02);
        params.topMargin = (int) (screenWidth * 0.02);
        params.gravity = Gravity.CENTER;
        holder.cardContainer.setLayoutParams(params);

        // position indexes banners directly, so it must be below getItemCount.
        Banner banner = banners.get(position);
        if (banner != null) {
            GlideHelper.getInstance().loadImage(context,banner.img,holder.ivPublicize,R.drawable.bg_crowd);
        }
        // The listener is set even when banner is null. The lambda captures this row's banner, so
        // the tap forwards whatever was bound last.
        holder.cardContainer.setOnClickListener(view -> onBannerClick(banner,view));
    }

    private void onBannerClick(Banner banner,View view){
        BannerClick.getInstance().click(context,banner);
    }

    @Override
    public int getItemCount() {
        return banners == null ? 0 : banners.size();
    }

    /**
     * Copies the given items into the held list and redraws every row. A null argument throws
     * NullPointerException from addAll.
     */
    public void setBanners(List<Banner> banners){
        this.banners.clear();
        this.banners.addAll(banners);
        notifyDataSetChanged();
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_publicize)
        ImageView ivPublicize;
        @BindView(R.id.card_container)
        CardView cardContainer;
        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills ivPublicize and cardContainer from itemView, so both are
            // usable once the constructor returns.
            ButterKnife.bind(this,itemView);
        }
    }
}

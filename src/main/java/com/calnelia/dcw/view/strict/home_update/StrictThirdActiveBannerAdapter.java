/*
 * Shows one promotional block of up to three banners in a vlayout section, in one of two styles
 * chosen by the bannerType given at construction. setBanners copies the list in and refreshes.
 * Each bind restores the item's original layout params and then hands off to a style method. That
 * method sizes its container from the cached screen width, loads each banner image through
 * GlideHelper, and sets a click handler that passes the banner to BannerClick. getItemCount is
 * fixed at one, so the block is always bound; with no banners it collapses to zero size.
 */
package com.calnelia.dcw.view.strict.home_update;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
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
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.utils.BannerClick;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

public class StrictThirdActiveBannerAdapter extends DelegateAdapter.Adapter<StrictThirdActiveBannerAdapter.ViewHolder> {

    private Context context;
    /**
     * The adapter owns this list; setBanners clears and refills it, and click handlers read it at
     * click time.
     */
    private List<Banner> banners = new ArrayList<>();
    private LayoutHelper layoutHelper;
    private int screenWidth;
    /**
     * The constructor always overwrites this default. A null or empty value passed in still leads
     * to style 1 in bindBanner.
     */
    private String bannerType = "ACROSS";

    public StrictThirdActiveBannerAdapter(Context context, LayoutHelper layoutHelper, String bannerType) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        screenWidth = SysUtils.getScreenSize(DcjrApplication.getContext())[0];
        this.bannerType = bannerType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context rather than the parent's.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_strict_third_active, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 9, so only this layout may use that number within the
        // DelegateAdapter.
        return 9;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindBanner(holder, position);
    }

    public void bindBanner(ViewHolder holder, int position) {

        if (banners == null || banners.size() == 0) {
            // With no banners the single item is shrunk to zero size through FrameLayout params,
            // so the empty block takes no space.
            holder.itemView.setLayoutParams(new FrameLayout.LayoutParams(0, 0));
            return;
        }

        // This is a reference comparison: after a collapse the item holds the zero-size params, so
        // the params captured at construction are put back.
        if (holder.itemView.getLayoutParams() != holder.mOriginalParams) {
            holder.itemView.setLayoutParams(holder.mOriginalParams);
        }

        // A null layoutHelper stops the bind after the size is restored, leaving images and
        // handlers from any earlier bind.
        if (layoutHelper == null) {
            return;
        }
        // type = ACROSS 一型 ，其他为二型
        if (!TextUtils.isEmpty(bannerType)) {
            // The comparison is exact and case-sensitive: only "ACROSS" selects style 1, and any
            // other non-empty value selects style 2.
            if (bannerType.equals("ACROSS")) {
                bindStyle1Layout(holder, null);
            } else {

                bindStyle2Layout(holder, null);
            }
        } else {

            bindStyle1Layout(holder, null);
        }
    }


    /**
     * 一边一个高、一边两个
     */
    private void bindStyle2Layout(ViewHolder holder, ImageView imageView) {
        holder.mLl1.setVisibility(View.GONE);
        holder.mLl2.setVisibility(View.VISIBLE);
        // mLl2 is sized from the screen width: with 1080 it becomes (int) 493.56 = 493 wide and
        // (int) 777.6 = 777 high.
        double style2Total = 0.72 * screenWidth;
        double zoomWidthRate = 0.457;
        double styleContentWidth = zoomWidthRate * screenWidth;
        // The cast requires mLl2's parent to be a LinearLayout; any other parent type throws
        // ClassCastException.
        LinearLayout.LayoutParams ll2 = (LinearLayout.LayoutParams) holder.mLl2.getLayoutParams();
        ll2.height = (int) style2Total;
        ll2.width = (int) styleContentWidth;
        holder.mLl2.setLayoutParams(ll2);
        // Banner i fills slot i: 0 big, 1 top, 2 bottom. Slots past the end of the list get no
        // click handler.
        for (int i = 0; i < 3; i++) {
            // The listener looks up banners.get(index) when tapped, not when bound, so it opens
            // whichever banner sits at that index at click time.
            final int index = i;
            if (i == 0) {
                imageView = holder.mIvStyle2Big;
            } else if (i == 1) {
                imageView = holder.mIvStyle2Top;
            } else if (i == 2) {
                imageView = holder.mIvStyle2Bottom;
            }
            if (index >= banners.size()) {
                imageView.setOnClickListener(null);
                continue;
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BannerClick.getInstance().click(context, banners.get(index));
                }
            });
            // A null entry or an empty img keeps the click handler set above but loads no image;
            // the image from the previous bind stays.
            if (banners.get(i)!=null){
                if (!TextUtils.isEmpty(banners.get(i).img)) {
                    String url = banners.get(i).img;
                    GlideHelper.getInstance().loadImage(context, url, imageView, R.drawable.bg_crowd);
                }
            }
        }

    }

    /**
     * 一型
     * 上边大， 下边两个
     */
    private void bindStyle1Layout(ViewHolder holder, ImageView imageView) {
        holder.mLl1.setVisibility(View.VISIBLE);
        holder.mLl2.setVisibility(View.GONE);

        // banner 宽适配screenWidth
        double totalWidth = 0.915 * screenWidth;
        double totalHeight = 0.229 * screenWidth;
        // 下边两个图片宽度
        double bottomWidth = 0.451 * screenWidth;
        LinearLayout.LayoutParams ll1 = (LinearLayout.LayoutParams) holder.mCardviewStyle1Top.getLayoutParams();
        ll1.height = (int) totalHeight;
        ll1.width = (int) totalWidth;
        holder.mCardviewStyle1Top.setLayoutParams(ll1);
        LinearLayout.LayoutParams ll2 = (LinearLayout.LayoutParams) holder.mLlStyle1Bottom.getLayoutParams();
        ll2.height = (int) totalHeight;
        ll2.width = (int) bottomWidth;
        holder.mLlStyle1Bottom.setLayoutParams(ll2);

        // Banner 0 goes to the big image, 1 to the left and 2 to the right; banners beyond the
        // third are never shown.
        for (int i = 0; i < 3; i++) {
            final int index = i;
            if (i == 0) {
                imageView = holder.mIvStyle1Big;
            } else if (i == 1) {
                imageView = holder.mIvStyle1Left;
            } else if (i == 2) {
                imageView = holder.mIvStyle1Right;
            }
            if (index >= banners.size()) {
                imageView.setOnClickListener(null);
                continue;
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BannerClick.getInstance().click(context, banners.get(index));
                }
            });
            if (banners.get(i) != null) {
                if (!TextUtils.isEmpty(banners.get(i).img)) {
                    String url = banners.get(i).img;
                    GlideHelper.getInstance().loadImage(context, url, imageView, R.drawable.bg_crowd);
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        // Always one item, whatever the banner count; the empty case is handled in bindBanner by
        // collapsing.
        return 1;
    }

    /**
     * banners must be non-null because addAll is called on it directly.
     */
    public void setBanners(List<Banner> banners) {
        this.banners.clear();
        this.banners.addAll(banners);
        notifyDataSetChanged();

    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_style1_big)
        ImageView mIvStyle1Big;
        @BindView(R.id.cardview_style1_top)
        CardView mCardviewStyle1Top;
        @BindView(R.id.iv_style1_left)
        ImageView mIvStyle1Left;
        @BindView(R.id.cardview_style1_left)
        CardView mCardviewStyle1Left;
        @BindView(R.id.iv_style1_right)
        ImageView mIvStyle1Right;
        @BindView(R.id.cardview_style1_right)
        CardView mCardviewStyle1Right;
        @BindView(R.id.ll_style1_bottom)
        LinearLayout mLlStyle1Bottom;
        @BindView(R.id.iv_style2_big)
        ImageView mIvStyle2Big;
        @BindView(R.id.cardview_style2_left)
        CardView mCardviewStyle2Left;
        @BindView(R.id.iv_style2_top)
        ImageView mIvStyle2Top;
        @BindView(R.id.cardview_style2_top)
        CardView mCardviewStyle2Top;
        @BindView(R.id.iv_style2_bottom)
        ImageView mIvStyle2Bottom;
        @BindView(R.id.cardview_style2_bottom)
        CardView mCardviewStyle2Bottom;
        @BindView(R.id.ll_style2_right)
        LinearLayout mLlStyle2Right;
        @BindView(R.id.linearLayout1)
        LinearLayout mLl1;
        @BindView(R.id.linearLayout2)
        LinearLayout mLl2;

        /**
         * Layout params the item view had when it was inflated; bindBanner restores them after an
         * empty-list collapse.
         */
        ViewGroup.LayoutParams mOriginalParams;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Read after Butter Knife binding; the params come from the inflate call that was
            // given the parent, so they are not null here.
            mOriginalParams = itemView.getLayoutParams();
        }
    }


}

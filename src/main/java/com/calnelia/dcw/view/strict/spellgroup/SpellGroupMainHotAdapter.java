/*
 * Shows one zone of the main group page as a single vlayout item: a banner with title and slogan,
 * a "more" link and a horizontal strip of product cards. setZone stores the zone and notifies, and
 * onBindViewHolder then rebuilds every card view from zone.contents. Clicks and the scroll-to-end
 * event go to an OnZoneClickListener. A card click opens the product detail route. The hosting
 * Fragment supplies the Context, the Glide lifecycle and, when it is a SpellGroupMainFragment, a
 * newcomer flag that switches the displayed price.
 */
package com.calnelia.dcw.view.strict.spellgroup;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.spell.SpellGroupBean;
import com.calnelia.dcw.bean.spell.SpellGroupMainBean;
import com.calnelia.dcw.widget.CustomRoundAngleImageView;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

public class SpellGroupMainHotAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    //今日推荐 扶持新品
    private int style = 1;
    /**
     * Starts as an empty entity rather than null. setZone can still store null, which
     * onBindViewHolder skips.
     */
    SpellGroupMainBean.ZonesEntity zone = new SpellGroupMainBean.ZonesEntity();
    SpellGroupSubAdapter subAdapter;
    HotViewHolder hotHolder;
    private Fragment fragment;
    private LayoutHelper layoutHelper;
    OnZoneClickListener listener;

    public SpellGroupMainHotAdapter(Fragment fragment, LayoutHelper layoutHelper, int style) {
        this.layoutHelper = layoutHelper;
        this.fragment = fragment;
        this.style = style;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return this.layoutHelper;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates once and returns the same holder afterwards; this works because getItemCount is
        // 1.
        if (hotHolder == null) {
            View view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.item_spell_group_main_hot, parent, false);
            hotHolder = new HotViewHolder(view);
        }
        return hotHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HotViewHolder viewHolder = (HotViewHolder) holder;
        if (zone == null) {
            return;
        }
        //控制图片
        int[] size = SysUtils.getScreenSize(fragment.getContext());
        int imgWidth = size[0];
        // Example: a width of 1000 gives a banner height of (int)541.67 = 541.
        double imgHeight = imgWidth * 0.5416666666666666;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewHolder.bgImage.getLayoutParams();
        if (params != null) {
            params.width = imgWidth;
            params.height = (int) imgHeight;
        }
        viewHolder.bgImage.setLayoutParams(params);

        int icon;
        // Example: style 2 gives ic_spell_hot and style 1 or 3 gives ic_spell_new. The icon is the
        // placeholder passed to Glide for zone.img.
        if (style % 2 == 0) {
            icon = R.mipmap.ic_spell_hot;
        } else {
            icon = R.mipmap.ic_spell_new;
        }

        GlideHelper.getInstance().loadImage(fragment, zone.img, viewHolder.bgImage, icon);

        viewHolder.titleView.setText(zone.title);
        viewHolder.subTitleView.setText(zone.slogan1);

        if (zone.more) {
            viewHolder.moreView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.moreView.setVisibility(View.GONE);
        }
        // The click listener is attached even when moreView is hidden. It reads the zone field
        // when clicked, so it reports the zone current at that moment.
        viewHolder.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onZoneClick(zone);
                }
            }
        });

        // A new list of card views is built on every bind, so each rebind inflates all cards again
        // rather than reusing the old ones.
        List<View> listViews = new ArrayList<>();
        listViews.clear();
        if (zone != null) {
            if (zone.contents.size() > 0) {
                List<SpellGroupBean> list = zone.contents;
                for (int i = 0; i < list.size(); i++) {
                    final SpellGroupBean bean = list.get(i);
                    if (bean != null) {
                        // Inflated with no parent. The card's size and margins are set explicitly
                        // in bindSubItem instead of being taken from a container.
                        View itemView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.item_spellgroup_main_hot_sub, null);
                        // Passes the index in the full list, including null entries that are
                        // skipped, so that bindSubItem can tell which bean is at the last index.
                        bindSubItem(itemView, bean, i, list.size());
                        listViews.add(itemView);
                    }

                }
            }

        }

        viewHolder.scrollView.setContentViews(listViews);

        // Reaching the end of the strip counts as asking for more, but only for zones whose more
        // flag is set.
        viewHolder.scrollView.setOnSlideBottomListener(new HorizontalScrollSlideView.OnSlideBottomListener() {
            @Override
            public void onSlideBottom() {
                if (zone.more) {
                    if (listener != null) {
                        listener.onZoneMoreClick(zone);
                    }
                }
            }
        });
    }

    public void setListener(OnZoneClickListener listener) {
        this.listener = listener;
    }

    /**
     * Fills one card for a bean. Cards are a third of the screen width after 32dp is subtracted.
     * Each card gets a 5dp left margin, and the bean at the last index also gets a 5dp right
     * margin so the strip ends with a gap.
     */
    private void bindSubItem(View view, final SpellGroupBean bean, int pos, int size) {
        LinearLayout contentView = (LinearLayout) view.findViewById(R.id.ll_item);
        TextView titleView = (TextView) view.findViewById(R.id.tv_name);
        titleView.setText(bean.commodityName);

        TextView priceView = view.findViewById(R.id.tv_price);
        TextView subPriceView = view.findViewById(R.id.tv_sub_price);

        // A price that fails Double.valueOf leaves the price views with the text they had, because
        // the exception is caught and only logged.
        try {
            if (!TextUtils.isEmpty(bean.price)) {
                // The listed price is run through SysUtils.calculateProfit before display.
                priceView.setText("¥" + SysUtils.calculateProfit(Double.valueOf(bean.price)));
            }
            if (!TextUtils.isEmpty(bean.specPrice)) {
                subPriceView.setText("¥" + SysUtils.calculateProfit(Double.valueOf(bean.specPrice)));
                // The special price is shown struck through by adding the strike-through flag to
                // the paint's existing flags.
                subPriceView.getPaint().setFlags(subPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        } catch (Exception e) {
            Log.w("SpellGroupMainHotAdapter", "Invalid price for buyMainId " + bean.buyMainId, e);
        }




        //处理新手逻辑
        ImageView newcomerView = view.findViewById(R.id.iv_newcomer);
        // This block runs after the try, so for newcomers it replaces whatever price text was set
        // above. For other hosts, or when hasNewGroupRole is false, the badge is hidden and the
        // price is left as set above.
        if (fragment != null) {
            if (fragment instanceof SpellGroupMainFragment) {
                SpellGroupMainFragment f = (SpellGroupMainFragment) fragment;
                if (f.hasNewGroupRole) {
                    newcomerView.setVisibility(View.VISIBLE);
                    priceView.setText("¥" + SysUtils.getFinalPrice(bean.price, bean.discountPrice));
                } else {
                    newcomerView.setVisibility(View.GONE);
                }
            }
        }

        Context context = fragment.getContext();
        int[] sizes = SysUtils.getScreenSize(context);
        // Example: with a screen width of 1080 and dip2px(32) returning 96, width is (1080 − 96) /
        // 3 = 328.
        int width = (sizes[0] - SysUtils.dip2px(context, 32)) / 3;
        int margin = SysUtils.dip2px(context, 5);

        TextView tospellView = (TextView) view.findViewById(R.id.tv_tospell_group);

        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/strict/group/detail/SpellGroupDetailFragment")
                        .withString("buyMainId", String.valueOf(bean.buyMainId))
                        .greenChannel()
                        .navigation();
            }
        });

        CardView cardView = (CardView) view.findViewById(R.id.card_view);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cardView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.leftMargin = margin;
        if (pos == size - 1) {
            layoutParams.rightMargin = margin;
        }
        cardView.setLayoutParams(layoutParams);

        ImageView iconView = (ImageView) view.findViewById(R.id.iv_pic);
        RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
        // The product image is square, with both sides equal to the card width.
        iconParams.width = width;
        iconParams.height = width;
        iconView.setLayoutParams(iconParams);

        GlideHelper.getInstance().loadImage(fragment, bean.commodityImg, iconView, R.drawable.bg_crowd);

        TextView numView = (TextView) view.findViewById(R.id.tv_num_group);
        RelativeLayout.LayoutParams numParams = (RelativeLayout.LayoutParams) numView.getLayoutParams();
        // Places the group-size label at a fixed fraction of the card width from the top. Example:
        // width 328 gives (int)258.95 = 258.
        numParams.topMargin = (int) (width * 0.7894736842105263);
        numView.setLayoutParams(numParams);
        numView.setText(bean.peopleNo + "人团");

    }


    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every item of this adapter uses the same constant view type.
        return 3;
    }

    public void setZone(SpellGroupMainBean.ZonesEntity zone) {
        // Triggers a rebind of the single item, which rebuilds the banner, texts and all card
        // views from the new zone.
        this.zone = zone;
        notifyDataSetChanged();
    }

    class HotViewHolder extends RecyclerView.ViewHolder {
        HorizontalScrollSlideView scrollView;
        TextView titleView;
        TextView subTitleView;
        TextView moreView;
        CustomRoundAngleImageView bgImage;

        public HotViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            subTitleView = (TextView) itemView.findViewById(R.id.tv_sub_title);
            moreView = (TextView) itemView.findViewById(R.id.tv_more);
            bgImage = (CustomRoundAngleImageView) itemView.findViewById(R.id.iv_bg);
            scrollView = (HorizontalScrollSlideView) itemView.findViewById(R.id.horScrollView);
        }
    }


    /**
     * onZoneClick comes from the "more" text, and onZoneMoreClick comes from scrolling the strip
     * to its end.
     */
    interface OnZoneClickListener {
        void onZoneClick(SpellGroupMainBean.ZonesEntity zone);

        void onZoneMoreClick(SpellGroupMainBean.ZonesEntity zone);
    }


}

/*
 * Renders one zone card in a vlayout list: a background image sized to the screen, a title, a
 * slogan, an optional more link and a nested vertical list of goods. setZone stores the zone and
 * two flags and requests a rebind. bindBuy then fills the card and pushes the zone's contents and
 * the flags into a sub-adapter that is created once and kept. Clicks on the more link are
 * forwarded to the listener set through setMoreListener.
 */
package com.calnelia.dcw.view.strict.spellgroup;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.spell.SpellGroupMainBean;
import com.calnelia.dcw.widget.BaseViewHolder2;
import com.calnelia.dcw.widget.CustomRoundAngleImageView;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

import java.util.List;

public class SpellGroupBuyAdapter extends DelegateAdapter.Adapter {

    /**
     * Single cached holder, returned by every create call after the first.
     */
    BuyViewHolder buyHolder;
    SpellGroupMainGroupBuySubAdapter buyAdapter;

    private Context context;
    private LayoutHelper layoutHelper;

    private List<String> contents;
    /**
     * Selects the placeholder image: even values use the super drawable, odd values the excellent
     * one.
     */
    private int imageType = 1;
    /**
     * Starts as an empty entity rather than null, so a bind before setZone still draws a blank
     * card; setZone may later store null, which makes bindBuy return at once.
     */
    SpellGroupMainBean.ZonesEntity zone = new SpellGroupMainBean.ZonesEntity();

    boolean highlighted = false;
    boolean selected = false;

    SpellGroupMainHotAdapter.OnZoneClickListener moreListener;

    public SpellGroupBuyAdapter(Context context, LayoutHelper layoutHelper, int imagetype) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.imageType = imagetype;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 4;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBuyHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBuy((BuyViewHolder) holder, position);
    }

    public BuyViewHolder createBuyHolder(ViewGroup parent, int viewType) {

        if (buyHolder == null) {
            buyHolder = new BuyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_spell_group_main_group_buy, parent, false));
        }

        return buyHolder;
    }

    public void bindBuy(BuyViewHolder buyHolder, int position) {
        if (zone == null) {
            return;
        }

        int screenWidth = SysUtils.getScreenSize(context)[0];
        // Height is a fixed fraction of the full screen width; on a 1080 px wide screen it is 585
        // px.
        double imageHeight = screenWidth * 0.5416666666666666;
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) buyHolder.bgImage.getLayoutParams();
        imageParams.width = screenWidth;
        imageParams.height = (int) imageHeight;
        buyHolder.bgImage.setLayoutParams(imageParams);

        // For example imageType 1 gives ic_spell_excellent and imageType 2 gives ic_spell_super,
        // shown while zone.img loads.
        int drawableRes = imageType % 2 == 0 ? R.mipmap.ic_spell_super : R.mipmap.ic_spell_excellent;
        GlideHelper.getInstance().loadImage(context, zone.img, buyHolder.bgImage, drawableRes);
        buyHolder.titleView.setText(zone.title);
        buyHolder.subTitleView.setText(zone.slogan1);

        if (zone.more) {
            buyHolder.moreView.setVisibility(View.VISIBLE);
        } else {
            buyHolder.moreView.setVisibility(View.GONE);
        }

        // The listener field is read at click time, so setMoreListener works whether it is called
        // before or after this bind.
        buyHolder.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreListener != null) {
                    moreListener.onZoneClick(zone);
                }
            }
        });

        // The sub-adapter and its vertical layout manager are installed only on the first bind;
        // later binds just feed it new data.
        if (buyAdapter == null) {
            buyAdapter = new SpellGroupMainGroupBuySubAdapter(context);
            buyHolder.goodsList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            buyHolder.goodsList.setAdapter(buyAdapter);
        }

        // Missing contents return before any update, so the goods list keeps the previous
        // zone's items and flags.
        if (zone == null || zone.contents == null) {
            return;
        }

        // Data and flags are pushed on every bind that gets this far, so the sub-adapter reflects
        // the latest setZone call.
        buyAdapter.setNewData(zone.contents);
        buyAdapter.updateFlags(highlighted, selected);
    }

    public void setMoreListener(SpellGroupMainHotAdapter.OnZoneClickListener listener) {
        this.moreListener = listener;
    }

    /**
     * The flags are stored here and reach the sub-adapter only on the next bind with a non-null contents list.
     */
    public void setZone(SpellGroupMainBean.ZonesEntity zone, boolean highlighted, boolean selected) {
        this.zone = zone;
        this.highlighted = highlighted;
        this.selected = selected;

        notifyDataSetChanged();
    }

    public static class BuyViewHolder extends BaseViewHolder2 {

        TextView titleView;
        TextView subTitleView;
        TextView moreView;
        CustomRoundAngleImageView bgImage;
        RecyclerView goodsList;

        public BuyViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv_title);
            subTitleView = itemView.findViewById(R.id.tv_sub_title);
            moreView = itemView.findViewById(R.id.tv_more);
            bgImage = itemView.findViewById(R.id.iv_bg);
            goodsList = itemView.findViewById(R.id.recyclerView);
        }
    }

    interface ZoneActionListener {
        void onMoreClick(SpellGroupMainBean.ZonesEntity data);

        void onZoneClick(SpellGroupMainBean.ZonesEntity data);
    }
}

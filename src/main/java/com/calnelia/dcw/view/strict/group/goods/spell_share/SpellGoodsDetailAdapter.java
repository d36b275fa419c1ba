/*
 * Shows the spell-group goods detail as a single block inside a vlayout DelegateAdapter page, by
 * default one row. The host supplies the LayoutHelper at construction, then the AppSpellGroupDTO
 * and the Fragment through setters. Each setter calls notifyDataSetChanged, which rebinds the row.
 * Binding loads the commodity's H5 detail page into a WebView. Binding also wires the rules area
 * to open a GroupGoodsSpellRulesDialog, which needs both the group's businessType and a fragment
 * to host it.
 */
package com.calnelia.dcw.view.strict.group.goods.spell_share;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.goods.AppSpellGroupDTO;
import com.calnelia.dcw.view.strict.group.goods.dialog.GroupGoodsSpellRulesDialog;
import com.calnelia.framework.http.AppConfig;

public class SpellGoodsDetailAdapter extends DelegateAdapter.Adapter<SpellGoodsDetailAdapter.ViewHolder> {

    private Context context;
    private LayoutHelper layoutHelper;
    /**
     * Number of rows the page reserves for this block. It stays 1 unless setItemCount changes it,
     * and every row shows the same spellGroup.
     */
    private int itemCount = 1;
    private Fragment fragment;
    private AppSpellGroupDTO spellGroup;

    public SpellGoodsDetailAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_spell_share_goods_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Until setSpellGroup supplies data, rows are left as inflated, with no listener and no
        // page loaded.
        if (spellGroup == null) {
            return;
        }
        holder.llSpellRule.setOnClickListener(this::showSpellRules);
        // The holder's own list is always hidden in this block; only the web detail shows the
        // goods.
        holder.recyclerView.setVisibility(View.GONE);

        // JavaScript and network image loading are turned on before loadUrl so the H5 page can
        // script and show its pictures.
        holder.webDetail.getSettings().setJavaScriptEnabled(true);
        holder.webDetail.getSettings().setBlockNetworkImage(false);
        // The URL is the configured commodity-detail base with the commodity id appended directly,
        // so the base must end where the id begins.
        holder.webDetail.loadUrl(AppConfig.H5BaseUrl.COMMODITYDETAIL + spellGroup.getCommodityId());


    }

    /**
     * 玩法说明
     */
    private void showSpellRules(View view) {
        // With no businessType the dialog would have nothing to show the rules for, so the click
        // does nothing.
        if (TextUtils.isEmpty(spellGroup.businessType)) {
            return;
        }
        GroupGoodsSpellRulesDialog dialog = new GroupGoodsSpellRulesDialog();
        Bundle bundle = new Bundle();
        bundle.putString("businesstype", spellGroup.businessType);
        dialog.setArguments(bundle);
        // The dialog is shown through the fragment's child manager, so the click has no effect
        // until setFragment has been called.
        if (fragment != null) {
            dialog.show(fragment.getChildFragmentManager(), "spellRulesDialog");
        }

    }


    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * A null group is ignored, so once set, spellGroup stays non-null for the click handler above.
     */
    public void setSpellGroup(AppSpellGroupDTO spellGroup) {
        if (spellGroup == null) {
            return;
        }
        this.spellGroup = spellGroup;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.ll_spell_rule)
        LinearLayout llSpellRule;
        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;
        @BindView(R.id.iv_header)
        ImageView ivHeader;
        @BindView(R.id.tv_farmer_name)
        TextView tvFarmerName;
        @BindView(R.id.tv_look_more)
        TextView tvLookMore;
        @BindView(R.id.rating_bar)
        RatingBar ratingBar;
        @BindView(R.id.web_detail)
        WebView webDetail;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Rebinding here is only needed so rows bound before the fragment arrived keep working through
     * the same listener.
     */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
        notifyDataSetChanged();
    }
}

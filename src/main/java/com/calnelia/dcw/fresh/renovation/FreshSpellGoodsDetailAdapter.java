/*
 * Supplies a single goods-detail item to a vlayout DelegateAdapter, using the LayoutHelper passed
 * in at construction. The host feeds in the group detail and the parent fragment through setters,
 * and each setter triggers a full refresh. Binding does nothing until a group detail has been set.
 * After that, tapping the rule row opens a rules dialog in the parent fragment, and the embedded
 * WebView loads the commodity's detail page when a commodity id is present.
 */
package com.calnelia.dcw.fresh.renovation;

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
import com.calnelia.dcw.bean.fresh.goods.FreshJoinGroupDetailBean;
import com.calnelia.dcw.view.strict.group.goods.dialog.GroupGoodsSpellRulesDialog;
import com.calnelia.framework.http.AppConfig;

public class FreshSpellGoodsDetailAdapter extends DelegateAdapter.Adapter {

    /**
     * Starts at 1 so the section lays out one item; setItemCount can change it, for example to 0
     * to show nothing.
     */
    private int itemCount = 1;
    private LayoutHelper layoutHelper;
    private Context context;
    /**
     * Needed to show the rules dialog. While it is null, taps on the rule row have no visible
     * effect.
     */
    private Fragment parentFragment;

    /**
     * Only setGroupDetail assigns this, and it ignores null, so once set the field stays non-null.
     */
    private FreshJoinGroupDetailBean groupDetail;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public FreshSpellGoodsDetailAdapter(Context context, LayoutHelper layoutHelper) {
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

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the item view itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_spell_share_goods_detail, parent, false));
    }

    public void bindItem(final ViewHolder holder, int position) {

        // Until setGroupDetail has run, the holder stays as inflated: no click listener is set and
        // the WebView is untouched.
        if (groupDetail == null) return;

        // The lambda reads the groupDetail field at click time. A later setGroupDetail therefore
        // changes the business type the dialog receives, even before a rebind.
        holder.llSpellRule.setOnClickListener(v -> onSpellRuleClick(v));

        if (groupDetail == null || TextUtils.isEmpty(groupDetail.commodityId)) {
            holder.webDetail.setVisibility(View.GONE);
        } else {
            holder.webDetail.setVisibility(View.VISIBLE);
            // JavaScript and network images are enabled before loading. The URL is the configured
            // detail base URL with the commodity id appended directly to it.
            holder.webDetail.getSettings().setJavaScriptEnabled(true);
            holder.webDetail.getSettings().setBlockNetworkImage(false);
            holder.webDetail.loadUrl(AppConfig.H5BaseUrl.FRESHCOMMODITYDETAIL + groupDetail.commodityId);
        }
    }

    private void onSpellRuleClick(View v) {
        // groupDetail is non-null here, because the listener is only attached after bindItem's
        // null check passes. An empty business type opens no dialog.
        if (!TextUtils.isEmpty(groupDetail.businessType)) {
            GroupGoodsSpellRulesDialog rulesDialog = new GroupGoodsSpellRulesDialog();
            Bundle bundle = new Bundle();
            bundle.putString("businesstype", groupDetail.businessType);
            rulesDialog.setArguments(bundle);
            if (parentFragment != null) {
                // The dialog goes into the parent fragment's child fragment manager, so it belongs
                // to that fragment.
                rulesDialog.show(parentFragment.getChildFragmentManager(), "spellRulesDialog");
            }
        }
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public void setGroupDetail(FreshJoinGroupDetailBean groupDetail) {
        if (groupDetail == null) return;
        this.groupDetail = groupDetail;
        notifyDataSetChanged();
    }

    public void setParentFragment(Fragment parentFragment) {
        this.parentFragment = parentFragment;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends BaseViewHolder {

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
        @BindView(R.id.ll_spell_rule)
        LinearLayout llSpellRule;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}

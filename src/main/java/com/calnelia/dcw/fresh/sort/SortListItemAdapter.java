/*
 * Binds product rows for the fruit category list. Each row shows an image, the commodity name
 * joined directly with the spec name, a slogan and an optional special-offer label. It also shows
 * a struck-through original price and a sale price, both built from the money format string. The
 * add-cart button reports through the base adapter's child click handling. A tap anywhere else on
 * the row goes to the same child click listener, as if the image had been tapped.
 */
package com.calnelia.dcw.fresh.sort;

import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.fresh.search.FreshSearchList;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

/**
 * 新鲜水果 - 分类
 */

public class SortListItemAdapter extends BaseQuickAdapter<FreshSearchList.RecordListBean, BaseViewHolder> {

  private Fragment fragment;

  public SortListItemAdapter(Fragment fragment) {
    super(R.layout.item_fresh_sort_three_list);
    this.fragment = fragment;
  }

  @Override
  protected void convert(BaseViewHolder helper, FreshSearchList.RecordListBean item) {
    bindItem(helper, item);
  }

  protected void bindItem(BaseViewHolder holder, FreshSearchList.RecordListBean item) {
    GlideHelper.getInstance().loadImage(fragment, item.headImg,
        holder.getView(R.id.image), R.drawable.bg_crowd);
    holder.setText(R.id.name, item.commodityName + item.specName);
    holder.setText(R.id.desc, item.slogan);

    // The label shows only when isSpecialOffer equals "1". Empty, null or any other value keeps it
    // INVISIBLE, so it still holds its space in the row.
    if (TextUtils.isEmpty(item.isSpecialOffer)) {
      holder.getView(R.id.spec).setVisibility(View.INVISIBLE);
    } else {
      // 1 限时特价商品
      if ("1".equals(item.isSpecialOffer)) {
        holder.getView(R.id.spec).setVisibility(View.VISIBLE);
        holder.setText(R.id.spec, "限时特价");
      } else {
        holder.getView(R.id.spec).setVisibility(View.INVISIBLE);
      }
    }

    TextView oldPrice = holder.getView(R.id.old_price);
    oldPrice.setText(String.format(fragment.getResources().getString(R.string.money),
        SysUtils.calculateProfit(item.originalPrice)));
    // OR-ing in the strike-through flag keeps the paint's existing flags. Because it is set on
    // every bind, recycled views always show the old price struck through.
    oldPrice.getPaint().setFlags(oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    holder.setText(R.id.price, String.format(fragment.getResources().getString(R.string.money),
        SysUtils.calculateProfit(item.salePrice)));
    holder.addOnClickListener(R.id.add_cart);
    // This replaces any row click handling from the base adapter with the forwarding below.
    holder.itemView.setOnClickListener(v -> onItemClick(holder, v));
  }

  /**
   * Passes the image view and the holder's current layout position. The child click listener must
   * already be set, because it is called without a null check.
   */
  private void onItemClick(BaseViewHolder holder, View v) {
    // 点击事件回调
    getOnItemChildClickListener().onItemChildClick(SortListItemAdapter.this,
        holder.getView(R.id.image), holder.getLayoutPosition());
  }
}

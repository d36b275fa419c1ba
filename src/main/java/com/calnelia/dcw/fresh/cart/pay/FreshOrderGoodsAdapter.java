/*
 * Shows the goods of a fresh order as read-only list rows built from the item_fresh_order_goods
 * layout. For each item, convert hands the row to bindGoods. bindGoods hides the count editor,
 * shows a fixed "x" count, loads the picture, and fills in name, spec, price and count. A
 * goods-type label is shown only when the item's isShow string is non-empty. The nested ViewHolder
 * binds the same ids through ButterKnife.
 */
package com.calnelia.dcw.fresh.cart.pay;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.fresh.FreshConfirmOrderDto;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

public class FreshOrderGoodsAdapter extends BaseQuickAdapter<FreshConfirmOrderDto.FreshOrderShopDTOListBean.FreshOrderGoodsDTOListBean, BaseViewHolder> {

  public FreshOrderGoodsAdapter() {
    super(R.layout.item_fresh_order_goods);
  }

  protected void bindGoods(BaseViewHolder holder, FreshConfirmOrderDto.FreshOrderShopDTOListBean.FreshOrderGoodsDTOListBean data) {
    // A null item leaves the row untouched, so a recycled row keeps whatever the previous item put
    // there.
    if (data == null)
      return;

    // The quantity cannot be edited in this list: the stepper is hidden and the plain count is
    // shown instead. For example, counts 3 gives "x3" in tv_count, while et_num still receives
    // "3".
    holder.getView(R.id.ll_edit_count).setVisibility(View.GONE);
    holder.getView(R.id.tv_count).setVisibility(View.VISIBLE);

    // bg_crowd is passed as the fallback image for the row's picture.
    GlideHelper.getInstance().loadImage(mContext, data.getGoodsImg(), (ImageView) holder.getView(R.id.img), R.drawable.bg_crowd);
    holder.setText(R.id.tv_name, data.getGoodsName())
      .setText(R.id.tv_spec, data.getSpecName())
      .setText(R.id.tv_sale_price, "¥" + SysUtils.calculateProfit(data.getPrice()))
      .setText(R.id.tv_count, "x" + data.getCounts())
      .setText(R.id.et_num, String.valueOf(data.getCounts()));

    // Visibility is set in both branches because rows are recycled and would otherwise keep the
    // previous item's label state.
    if (!TextUtils.isEmpty(data.isShow)) {
      String goodsType = data.isShow;
      // Only the exact string "1" selects the first label; any other non-empty value, such as "0",
      // shows the second.
      holder.setText(R.id.tv_goods_type, goodsType.equals("1") ? "月卡商品" : "普通商品");
      holder.getView(R.id.tv_goods_type).setVisibility(View.VISIBLE);
    } else {
      holder.getView(R.id.tv_goods_type).setVisibility(View.GONE);
    }
  }

  @Override
  protected void convert(BaseViewHolder helper, FreshConfirmOrderDto.FreshOrderShopDTOListBean.FreshOrderGoodsDTOListBean item) {
    bindGoods(helper, item);
  }

  public static class ViewHolder extends BaseViewHolder {
    @BindView(R.id.tv_goods_type)
    TextView tvGoodsType;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_spec)
    TextView tvSpec;
    @BindView(R.id.tv_sale_price)
    TextView tvSalePrice;
    @BindView(R.id.fl_reduce)
    FrameLayout flReduce;
    @BindView(R.id.et_num)
    TextView etNum;
    @BindView(R.id.tv_increase)
    TextView tvIncrease;
    @BindView(R.id.ll_edit_count)
    LinearLayout llEditCount;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;

    public ViewHolder(View view) {
      super(view);
      // Fills the annotated fields through FreshOrderGoodsAdapter$ViewHolder_ViewBinding, so the
      // view must contain every bound id.
      ButterKnife.bind(this, view);
    }
  }
}

/*
 * Shows recommended commodities as cards with an image, a name, a price and a self-operated badge.
 * The adapter creates its own holder type and binds each item's fields to it. It wires two taps:
 * the image opens that commodity's detail page through the router, and the "same" label opens a
 * list of commodities of the same type. When the item has no type, it shows a toast instead.
 */
package com.calnelia.dcw.view.strict.commodity.detail;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.goods.AppRecommendCommodityDTO;
import com.calnelia.dcw.utils.DFUtils;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.ToastUtils;

import java.util.List;

public class CommodityDetailFarmerAdapter extends BaseQuickAdapter<AppRecommendCommodityDTO.RecordListBean, BaseViewHolder> {


  public CommodityDetailFarmerAdapter(@Nullable List<AppRecommendCommodityDTO.RecordListBean> data) {
    super(R.layout.item_strict_goods_detail_farmer, data);
  }

  /**
   * Making every row a FarmerViewHolder is what lets convert cast the base holder without a type
   * check.
   */
  @Override
  protected BaseViewHolder createBaseViewHolder(View view) {
    return new FarmerViewHolder(view);
  }

  @Override
  protected void convert(BaseViewHolder helper, AppRecommendCommodityDTO.RecordListBean item) {
    FarmerViewHolder viewHolder = (FarmerViewHolder) helper;
    bindFarmer(viewHolder, item);
  }

  protected void bindFarmer(FarmerViewHolder viewHolder, AppRecommendCommodityDTO.RecordListBean data) {
    // A null image URL is replaced by an empty string, and the default banner drawable serves as
    // the placeholder.
    GlideHelper.getInstance().loadImage(mContext,
        TextUtils.isEmpty(data.getCommodityImg()) ? "" : data.getCommodityImg(),
        viewHolder.ivFarmerImg,
        R.drawable.bg_default_banner);

    viewHolder.ivFarmerImg.setOnClickListener(view -> openGoodsDetail(data, view));

    // The badge shows only when saleType is non-empty and equals NORMAL and sellerType equals
    // official. Once saleType is NORMAL, sellerType must be non-null, since equals is called on it
    // directly.
    viewHolder.ivSelfSupport.setVisibility(
        (!TextUtils.isEmpty(data.saleType) && data.saleType.equals("NORMAL") && data.sellerType.equals("official"))
            ? View.VISIBLE : View.GONE);
    viewHolder.tvFarmerName.setText(data.getCommodityName());
    // The price is formatted by DFUtils and prefixed with the yuan sign.
    viewHolder.tvFarmerPrice.setText("¥" + DFUtils.decimalFormat(data.getPrice()));
    viewHolder.tvFarmerSame.setOnClickListener(view -> openSimilarGoods(data, view));
  }

  /**
   * 打开商品详情
   *
   * @param recordListBean
   */
  private static void openGoodsDetail(AppRecommendCommodityDTO.RecordListBean recordListBean, View view) {
    // The id is passed as a string, and greenChannel skips the router's interceptors for this
    // jump.
    ARouter.getInstance()
        .build("/strict/commodity/detail/CommodityDetailFragment")
        .withString("buyMainId", String.valueOf(recordListBean.getBuyMainId()))
        .greenChannel()
        .navigation();
  }

  /**
   * 打开相似商品
   */
  private void openSimilarGoods(AppRecommendCommodityDTO.RecordListBean recordListBean, View view) {
    // With no commodity type there is nothing to search by, so only a short toast is shown.
    if (TextUtils.isEmpty(recordListBean.getCommodityType())) {
      ToastUtils.showNormalShort(mContext, "暂无相似商品");
    } else {
      // Opens the generic single-fragment host and names the commodity list fragment to load,
      // filtered by this item's type.
      ARouter.getInstance()
          .build("/core/SingleFragmentActivity")
          .withString("typeId", String.valueOf(recordListBean.getCommodityType()))
          .withString("FRAGMENT_NAME", "/strict/commodity/list/CommodityListFragment")
          .greenChannel()
          .navigation();
    }
  }

  /**
   * All views are optional, so a layout lacking one leaves that field null instead of failing;
   * bindFarmer still dereferences each of them.
   */
  public class FarmerViewHolder extends BaseViewHolder {
    @Nullable
    @BindView(R.id.iv_farmer_img)
    ImageView ivFarmerImg;
    @Nullable
    @BindView(R.id.iv_self_support)
    ImageView ivSelfSupport;
    @Nullable
    @BindView(R.id.tv_farmer_name)
    TextView tvFarmerName;
    @Nullable
    @BindView(R.id.tv_farmer_price)
    TextView tvFarmerPrice;
    @Nullable
    @BindView(R.id.tv_farmer_same)
    TextView tvFarmerSame;

    public FarmerViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

}

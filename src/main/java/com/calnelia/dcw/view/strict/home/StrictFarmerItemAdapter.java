/*
 * Renders farmers as rows in a vlayout DelegateAdapter, one row for each entry of the list given
 * to setFarmers. Each row shows the farmer's top commodity (image, name, sales count, price and
 * spec) above the shop avatar, introduction and farmer name. It sets up two taps: the commodity
 * block opens the commodity detail route with its buyMainId, and the whole row layout opens the
 * farmer detail screen with the farmer id. The row count follows the list size, so no rows appear
 * until setFarmers supplies a non-empty list.
 */
package com.calnelia.dcw.view.strict.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.goods.StrictMainHomeDTO;
import com.calnelia.dcw.widget.CircleImageView;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

import java.util.List;

/**
 * 农场主列表
 */
public class StrictFarmerItemAdapter extends DelegateAdapter.Adapter {

  private Context context;
  private LayoutHelper layoutHelper;


  /**
   * This is null until setFarmers is called, and getItemCount then reports zero, so no row is
   * bound before data arrives.
   */
  private List<StrictMainHomeDTO.AppFarmerDTOListBean> farmers;

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindFarmerViewHolder((BaseViewHolder) holder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createFarmerViewHolder(parent, viewType);
  }

  public StrictFarmerItemAdapter(Context context, LayoutHelper layoutHelper) {
    this.layoutHelper = layoutHelper;
    this.context = context;
  }

  @Override
  public LayoutHelper onCreateLayoutHelper() {
    return layoutHelper;
  }

  public BaseViewHolder createFarmerViewHolder(ViewGroup parent, int viewType) {


    return new HotFarmerListViewHolder(
        LayoutInflater.from(context).inflate(R.layout.item_select_farmer, parent, false));
  }

  public void bindFarmerViewHolder(BaseViewHolder baseViewHolder, int position) {
    if (baseViewHolder instanceof HotFarmerListViewHolder) {
      HotFarmerListViewHolder hotFarmerListViewHolder = (HotFarmerListViewHolder) baseViewHolder;
      // This only guards against an empty list; position must still be below the list size, which
      // getItemCount keeps true.
      if (farmers != null && farmers.size() != 0) {
        final StrictMainHomeDTO.AppFarmerDTOListBean bean = farmers.get(position);
        if (bean != null) {
          final StrictMainHomeDTO.AppFarmerDTOListBean.TopCommodityDTOBean topCommodity = bean.getTopCommodityDTO();

          GlideHelper.getInstance()
              .loadImage(context, topCommodity.getCommodityImg(), hotFarmerListViewHolder.farmerSaleOneImage, R.drawable.bg_default_banner);

          hotFarmerListViewHolder.hotSaleOneName.setText(topCommodity.getCommodityName());

          // The sale_count string resource is used as a format pattern, with the sales figure as
          // its one argument.
          hotFarmerListViewHolder.saleCount.setText(String.format(context.getString(R.string.sale_count), topCommodity.getSales()));

          // The price text is the yen sign followed by whatever SysUtils.calculateProfit returns
          // for the commodity price.
          hotFarmerListViewHolder.price.setText("¥" + SysUtils.calculateProfit(topCommodity.getPrice()));

          hotFarmerListViewHolder.weight.setText("/" + topCommodity.getSpecName());

          hotFarmerListViewHolder.sign.setText(bean.getShopIntroduction());

          // Unlike the commodity image, the avatar load passes no placeholder drawable.
          GlideHelper.getInstance().loadImage(context, bean.getShopHeadImg(),
              hotFarmerListViewHolder.selectFarmerAvt);

          hotFarmerListViewHolder.nickName.setText("农场主：" + bean.getFarmerName());

          // 农场主商品详情
          hotFarmerListViewHolder.commodityInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              ARouter.getInstance().build("/strict/commodity/detail/CommodityDetailFragment")
                  .withString("buyMainId", String.valueOf(topCommodity.getBuyMainId()))
                  .greenChannel()
                  .navigation();
            }
          });

          // 农场主详情
          hotFarmerListViewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Opens the farmer detail screen through the single-fragment host route, passing the
              // fragment route and the farmer id as extras.
              ARouter.getInstance().build("/core/SingleFragmentActivity")
                  .withString("FRAGMENT_NAME", "/strict/farmer/detail/FarmerDetailFragment")
                  .withString("id", bean.getFarmerId())
                  .greenChannel()
                  .navigation();
            }
          });
        }
      }
    }
  }

  public void setFarmers(List<StrictMainHomeDTO.AppFarmerDTOListBean> farmers) {
    this.farmers = farmers;
    // Replacing the reference and calling notifyDataSetChanged rebinds every row. The list is
    // stored as given, so if it is changed from outside without calling this again, the rows go
    // stale.
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return farmers == null ? 0 : farmers.size();
  }

  @Override
  public int getItemViewType(int position) {
    // Every row reports the same constant view type, so all rows are of one kind and use one
    // holder class.
    return 815;
  }

  public class HotFarmerListViewHolder extends BaseViewHolder {
    @BindView(R.id.farmer_sale_one_image)
    ImageView farmerSaleOneImage;

    @BindView(R.id.hot_sale_one_name)
    TextView hotSaleOneName;

    @BindView(R.id.hot_sale_one_remark)
    TextView hotSaleOneRemark;

    // 商品价格
    @BindView(R.id.price)
    TextView price;

    // 商品规格
    @BindView(R.id.weight)
    TextView weight;

    // 成交数量
    @BindView(R.id.sale_count)
    TextView saleCount;

    // 商品详情
    @BindView(R.id.commodity_info)
    LinearLayout commodityInfo;

    // 农场主头像
    @BindView(R.id.select_farmer_avt)
    CircleImageView selectFarmerAvt;

    // 农场主签名
    @BindView(R.id.sign)
    TextView sign;

    // 农场主
    @BindView(R.id.nick_name)
    TextView nickName;

    @BindView(R.id.layout)
    LinearLayout layout;


    public HotFarmerListViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

}

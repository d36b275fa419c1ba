/*
 * Supplies a vlayout section of group-buy goods cards, one per ContentBean in goodsList. Each bind
 * sizes a square image from the screen width, loads it through GlideHelper, and fills the name,
 * struck-through spec price, current price, spec and group size. A StrictHomeItemFragment host
 * decides, through isVisitor and hasNewGroup, whether a newcomer badge and discounted price are
 * shown. Tapping the image opens the group detail screen through ARouter. setGoodsList copies the
 * given items into the adapter's own list.
 */
package com.calnelia.dcw.view.strict.home_update;

import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.strict.StrictFeatureBean;
import com.calnelia.dcw.widget.BaseViewHolder2;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

public class StrictGroupAdapter extends DelegateAdapter.Adapter {

    private Fragment fragment;
    private LayoutHelper layoutHelper;

    private int screenWidth;
    /**
     * Owned by the adapter; setGoodsList refills it rather than replacing it.
     */
    List<StrictFeatureBean.ZonesBean.ContentBean> goodsList = new ArrayList<>();

    public StrictGroupAdapter(Fragment fragment, LayoutHelper layoutHelper) {
        this.fragment = fragment;
        this.layoutHelper = layoutHelper;
        screenWidth = SysUtils.getScreenSize(this.fragment.getContext())[0];      // 获取屏幕宽度
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return this.layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public VrViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new VrViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_strict_group, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((VrViewHolder) holder, position);
    }

    public void bindItemViewHolder(final VrViewHolder holder, int position) {
        // The image side is 46% of screenWidth, so 1080 gives a 496px square.
        holder.ivGoods.setLayoutParams(new RelativeLayout.LayoutParams((int) (screenWidth * 0.46), (int) (screenWidth * 0.46)));
        if (goodsList == null || goodsList.size() == 0) {
            // No data collapses the row to 0 by 0 pixels.
            holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        } else {
            final StrictFeatureBean.ZonesBean.ContentBean bean = goodsList.get(position);
            // A null bean skips every setter, leaving the recycled holder's previous content.
            if (bean != null) {

                if (!StringUtils.isEmpty(bean.commodityImg)) {
                    GlideHelper.getInstance().loadImage(fragment, bean.commodityImg, holder.ivGoods);
                }

                holder.ivGoods.setOnClickListener((v) -> onGoodsClick(bean, v));

                holder.tvGoodsName.setText(bean.commodityName);

                // A null or non-numeric specPrice throws here, and the outer catch skips every
                // field below. Spec is then shown, and prices and group size are blanked.
                try {
                    Double specPrice = Double.valueOf(bean.specPrice);
                    // Shown with two decimals, so "59.9" becomes ¥59.90.
                    holder.tvPldPrice.setText(String.format("¥%.2f", specPrice));
                    // Strike-through is added to the paint's existing flags.
                    holder.tvPldPrice.getPaint().setFlags(holder.tvPldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                    // An empty price falls back to 0 and is shown as ¥0.00; a non-numeric price
                    // throws to the outer catch.
                    Double currentPrice = 0D;
                    if (!TextUtils.isEmpty(bean.price)) {
                        currentPrice = Double.valueOf(bean.price);
                    }
                    holder.tvCurrentPrice.setText(String.format("¥%.2f", currentPrice));
                    // Failures in this block, such as a non-numeric discountPrice, only reset the
                    // current price to ¥0 and leave the badge as it was.
                    try {
                        // With a host that is not a StrictHomeItemFragment, this whole check is
                        // skipped: the badge is not changed and the plain current price stays.
                        if (fragment != null && fragment instanceof StrictHomeItemFragment) {
                            StrictHomeItemFragment f1 = (StrictHomeItemFragment) fragment;
                            if ((f1.isVisitor || f1.hasNewGroup) && !TextUtils.isEmpty(bean.discountPrice) && Double.valueOf(bean.discountPrice) > 0) {
                                holder.ivNewComer.setVisibility(View.VISIBLE);
                                try {
                                    // The discounted value comes from
                                    // SysUtils.getFinalPrice(price, discountPrice) and is parsed
                                    // again so it prints with two decimals.
                                    holder.tvCurrentPrice.setText(String.format("¥%.2f", Double.valueOf(SysUtils.getFinalPrice(bean.price, bean.discountPrice))));
                                } catch (Exception e) {
                                    holder.tvCurrentPrice.setText("¥0");
                                }
                            } else {
                                holder.ivNewComer.setVisibility(View.GONE);
                                holder.tvCurrentPrice.setText(String.format("¥%.2f", currentPrice));
                            }
                        }
                    } catch (Exception e) {
                        holder.tvCurrentPrice.setText("¥0");
                    }

                    holder.tvSpec.setText(bean.specName);
                    // peopleNo is formatted with %d, so it must be an integer type; otherwise this
                    // throws to the outer catch.
                    holder.tvPeopleNum.setText(String.format("%d人团", bean.peopleNo));
                } catch (Exception e) {
                    holder.tvPldPrice.setText("");
                    holder.tvCurrentPrice.setText("");
                    holder.tvSpec.setText(bean.specName);
                    holder.tvPeopleNum.setText("");
                }
            }
        }
    }

    /**
     * Every card opens the group detail screen, whatever its saleType.
     */
    private void onGoodsClick(final StrictFeatureBean.ZonesBean.ContentBean bean, View v) {
        openGroupDetail(String.valueOf(bean.buyMainId));
    }

    // 开团详情
    private void openGroupDetail(String buyMainId) {
        // greenChannel makes ARouter skip its interceptors; buyMainId is passed as a string extra.
        ARouter.getInstance()
                .build("/strict/group/detail/SpellGroupDetailFragment")
                .withString("buyMainId", buyMainId)
                .greenChannel()
                .navigation();
    }

    @Override
    public int getItemCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 6, so all cards share one holder type.
        return 6;
    }

    public void setGoodsList(List<StrictFeatureBean.ZonesBean.ContentBean> goodsList) {
        this.goodsList.clear();
        // Copies the elements, so later changes to the caller's list do not show until the next
        // call. A null argument throws NullPointerException from addAll.
        this.goodsList.addAll(goodsList);
        notifyDataSetChanged();
    }

    /**
     * Fields are filled by StrictGroupAdapter$VrViewHolder_ViewBinding; the constructor here only
     * passes the view to BaseViewHolder2.
     */
    public class VrViewHolder extends BaseViewHolder2 {

        @BindView(R.id.iv_goods)
        ImageView ivGoods;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_people_num)
        TextView tvPeopleNum;
        @BindView(R.id.tv_spec)
        TextView tvSpec;
        @BindView(R.id.tv_current_price)
        TextView tvCurrentPrice;
        @BindView(R.id.tv_pld_price)
        TextView tvPldPrice;
        @BindView(R.id.iv_newcomer)
        ImageView ivNewComer;

        public VrViewHolder(View itemView) {
            super(itemView);
        }
    }

}

/*
 * Shows product cards in a vlayout section. Each row sizes a square image from the screen width,
 * fills in name, spec, price and sales, and decides whether the cart icon and a newcomer badge
 * appear. The badge and its replacement price depend on the sale type and on flags read from the
 * host fragment when it is a StrictHomeItemFragment. Tapping the image opens a detail page through
 * ARouter for normal or group items. Tapping the cart hands the image view and spec id to the
 * registered ImageLoadCallback. replaceCommodities, addCommodities and setCartVisible change state
 * and redraw all rows.
 */
package com.calnelia.dcw.view.strict.home_update;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.bean.goods.AppCommodityDTO;
import com.calnelia.dcw.widget.BaseViewHolder2;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

public class StrictRecommendGoodsAdapter extends DelegateAdapter.Adapter {

    /**
     * Fragment引用
     */
    private Fragment fragment;

    /**
     * 布局帮助类
     */
    private LayoutHelper layoutHelper;

    /**
     * 屏幕宽度
     */
    private int screenWidth;

    /**
     * 商品列表
     */
    public List<AppCommodityDTO> commodities = new ArrayList<>();

    /**
     * 购物车是否可见
     */
    private boolean cartVisible = true;

    /**
     * Log tag used when the price or sales text cannot be built.
     */
    private String tag = StrictRecommendGoodsAdapter.class.getSimpleName();

    /**
     * Receives cart taps; while it is unset, taps on the cart icon do nothing.
     */
    private ImageLoadCallback callback;

    public StrictRecommendGoodsAdapter(Fragment fragment, LayoutHelper layoutHelper) {
        this.fragment = fragment;
        this.layoutHelper = layoutHelper;
        this.screenWidth = SysUtils.getScreenSize(DcjrApplication.getContext())[0];
    }

    public void setCallback(ImageLoadCallback callback){
        this.callback = callback;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports view type 2, so one holder layout serves the whole section.
        return 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((VrViewHolder) holder, position);
    }

    public VrViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context and without attaching, so the RecyclerView adds the
        // view itself.
        return new VrViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_strict_recommend_goods, parent, false));
    }

    /**
     * The image is sized before any data check, so even an empty list or a null entry leaves a
     * square of 0.46 times the screen width. On a 1080-pixel screen that is 496 by 496.
     */
    public void bindItemViewHolder(VrViewHolder holder, int position) {
        //图片宽高为屏幕宽度的0.46倍
        holder.ivGoods.setLayoutParams(new RelativeLayout.LayoutParams(
                (int) (screenWidth * 0.46),
                (int) (screenWidth * 0.46)
        ));
        if (commodities == null || commodities.size() == 0) {
            holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
            return;
        }
        // A null entry stops here, leaving whatever the holder showed before.
        AppCommodityDTO commodity = commodities.get(position);
        if(commodity == null){
            return;
        }

        //商品图片
        if (!StringUtils.isEmpty(commodity.commodityImg)) {
            GlideHelper.getInstance().loadImage(fragment,commodity.commodityImg, holder.ivGoods);
        } else {
            // Clearing the drawable keeps a recycled holder from showing another item's picture.
            holder.ivGoods.setImageDrawable(null);
        }
        //商品名称
        holder.tvGoodsName.setText(commodity.commodityName);

        //商品规格
        holder.tvGoodsSpec.setVisibility(StringUtils.isEmpty(commodity.specName) ? View.GONE : View.VISIBLE);
        // Text is set only when present; the visibility line above hides the view otherwise, so
        // stale text there is never seen.
        if (!StringUtils.isEmpty(commodity.specName)) {
            holder.tvGoodsSpec.setText(commodity.specName);
        }

        //根据类型设置购物车按钮的点击事件
        String saleType = commodity.saleType;

        //商品价格
        holder.tvGoodsPrice.setText("");
        // Both texts are blanked before the try, so a parse failure leaves them empty instead of
        // showing a recycled row's values.
        holder.tvSales.setText("");
        try {
            // An empty price shows ¥0.00, and "12.5" shows ¥12.50. If a value fails to parse,
            // control jumps to the catch and the sales text after it stays blank.
            double price = !TextUtils.isEmpty(commodity.price) ? Double.valueOf(commodity.price) : 0.00d;
            holder.tvGoodsPrice.setText(String.format("¥%.2f",price));
            //销售量
            holder.tvSales.setText(String.format("销售%d件",Integer.valueOf(commodity.sales)));
        }catch (Exception e){
            Log.e(tag,"clazzCaseEx");
        }
        //购物车图标
        holder.ivCart.setVisibility(cartVisible ? View.VISIBLE : View.GONE);

        //点击事件
        holder.ivGoods.setOnClickListener(v -> onGoodsClick(saleType, commodity,v));

        //购物车只有普通商品显示
        holder.ivCart.setVisibility(!cartVisible || StringUtils.isEmpty(saleType) || !saleType.equals("NORMAL") ? View.GONE : View.VISIBLE);
        // The visibility set just above overrides the earlier one, so the cart icon shows only
        // when cartVisible is true and saleType is exactly NORMAL. A tap passes this holder's
        // image view and the item's spec id to the callback.
        holder.ivCart.setOnClickListener(v -> onCartClick(holder,commodity,v));

        // The badge is reset first so the early returns below never leave a recycled row's badge
        // showing.
        holder.ivNewComer.setVisibility(View.GONE);
        // Badge logic only runs when saleType is set and the host is a StrictHomeItemFragment.
        // Otherwise ivNewComer stays hidden.
        if (TextUtils.isEmpty(commodity.saleType) || fragment == null) {
            return;
        }
        if(!(fragment instanceof StrictHomeItemFragment)){
            return;
        }
        StrictHomeItemFragment strictHomeItemFragment = (StrictHomeItemFragment) fragment;
        String type = commodity.saleType;

        // Sale types other than these three leave the badge hidden and price text untouched.
        switch (type) {
            // For NORMAL and ALL, the badge needs isVisitor or hasNewItem on the fragment and a
            // discountRate above zero. The price then shows discountRate as written, so "9.9"
            // gives ¥9.9 without the two-decimal format. A non-numeric discountRate throws
            // NumberFormatException, which the try above does not cover.
            case "NORMAL"://普通商品
            case "ALL"://全款商品
                if(strictHomeItemFragment == null){
                    break;
                }
                //页面标志开启且折扣有效时显示新人标识
                if (!(strictHomeItemFragment.isVisitor || strictHomeItemFragment.hasNewItem)
                        || TextUtils.isEmpty(commodity.discountRate)
                        || (!(Double.valueOf(commodity.discountRate) > 0))) {
                    holder.ivNewComer.setVisibility(View.GONE);
                    break;
                }
                holder.ivNewComer.setVisibility(View.VISIBLE);
                holder.tvGoodsPrice.setText("¥" + commodity.discountRate);
                break;
            // GROUP uses hasNewGroup and discountPrice instead. It shows the value that
            // SysUtils.getFinalPrice builds from price and discountPrice.
            case "GROUP"://团购
                if(strictHomeItemFragment == null){
                    break;
                }
                //页面标志开启且优惠价有效时显示新人标识
                if (!(strictHomeItemFragment.isVisitor || strictHomeItemFragment.hasNewGroup)
                        || TextUtils.isEmpty(commodity.discountPrice)
                        || (!(Double.valueOf(commodity.discountPrice) > 0))) {
                    holder.ivNewComer.setVisibility(View.GONE);
                    break;
                }
                holder.ivNewComer.setVisibility(View.VISIBLE);
                holder.tvGoodsPrice.setText("¥"+ SysUtils.getFinalPrice(commodity.price,commodity.discountPrice));
                break;
        }

    }

    /**
     * 商品点击事件
     */
    private void onGoodsClick(String saleType, AppCommodityDTO commodity, View v) {
        // Only NORMAL and GROUP navigate. ALL, other types and an empty saleType ignore the tap.
        // Both navigating cases pass buyMainId as a string.
        if (StringUtils.isEmpty(saleType)) {
            return;
        }
        switch (saleType) {
            case "NORMAL": //普通商品
                openCommodityDetail(String.valueOf(commodity.buyMainId));
                break;
            case "GROUP": //拼团
                openGroupDetail(String.valueOf(commodity.buyMainId));
                break;
        }
    }

    private void onCartClick(VrViewHolder vh, AppCommodityDTO commodity, View v){
        if(callback != null){
            //加入购物车
            callback.setImgCallBack(vh.ivGoods,commodity.specId);
        }
    }

    /**
     * 跳转到商品详情界面
     */
    private void openCommodityDetail(String buyMainId) {
        // greenChannel makes ARouter skip its interceptors for this jump. The id travels under the
        // key buyMainId.
        ARouter.getInstance()
                .build("/strict/commodity/detail/CommodityDetailFragment")
                .withString("buyMainId", buyMainId)
                .greenChannel()
                .navigation();
    }

    /**
     * 跳转到拼团详情界面
     */
    private void openGroupDetail(String miscBuyId) {
        // The group id is sent under the same buyMainId key the commodity page uses.
        ARouter.getInstance()
                .build("/strict/group/detail/SpellGroupDetailFragment")
                .withString("buyMainId", miscBuyId)
                .greenChannel()
                .navigation();
    }

    @Override
    public int getItemCount() {
        return commodities == null ? 0 : commodities.size();
    }

    /**
     * Clears, then refills the held list and redraws all rows. A null argument throws
     * NullPointerException.
     */
    public void replaceCommodities(List<AppCommodityDTO> commodities) {
        this.commodities.clear();
        this.commodities.addAll(commodities);
        notifyDataSetChanged();
    }

    /**
     * Appends to the end but still notifies a full data change rather than an inserted range.
     */
    public void addCommodities(List<AppCommodityDTO> commodities) {
        this.commodities.addAll(commodities);
        notifyDataSetChanged();
    }

    /**
     * Redraws every row so the new flag reaches the cart icons already on screen.
     */
    public void setCartVisible(boolean visible) {
        this.cartVisible = visible;
        notifyDataSetChanged();
    }

    /**
     * Fields are package-visible so the ViewBinding class can assign and clear them.
     */
    public class VrViewHolder extends BaseViewHolder2 {
        @BindView(R.id.iv_cart)
        ImageView ivCart;
        @BindView(R.id.iv_goods)
        ImageView ivGoods;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_goods_spec)
        TextView tvGoodsSpec;
        @BindView(R.id.tv_goods_price)
        TextView tvGoodsPrice;
        @BindView(R.id.tv_sales)
        TextView tvSales;
        @BindView(R.id.iv_newcomer)
        ImageView ivNewComer;

        public VrViewHolder(View itemView) {
            super(itemView);
        }
    }
}

/*
 * Renders goods cards in one vlayout DelegateAdapter section, one card per ContentBean held in the
 * adapter's own list. setItems replaces that list and refreshes. Each bind sizes the goods image
 * from the screen width, applies a visual state chosen by the bean's status, fills name, spec and
 * prices, and attaches a click handler. A click routes through ARouter by the bean's businessType,
 * passing buyMainId either as text or parsed to an int. The screen width is read once, in the
 * constructor, and reused on every bind.
 */
package com.calnelia.dcw.view.strict.home_update;

import android.content.Context;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.bean.strict.StrictFeatureBean;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

public class StrictSpikeAdapter extends DelegateAdapter.Adapter<StrictSpikeAdapter.VrViewHolder> {

    /**
     * Used for Glide image loads and for the color lookup in the upcoming state.
     */
    private Context context;
    private LayoutHelper layoutHelper;

    /**
     * The adapter owns this list: setItems clears it and copies elements in, so later changes to
     * the caller's list do not show until setItems is called again.
     */
    List<StrictFeatureBean.ZonesBean.ContentBean> items = new ArrayList<>();

    /**
     * First element of SysUtils.getScreenSize, cached at construction; every size in bindItem
     * scales from it.
     */
    private int screenWidth;

    public StrictSpikeAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        // Reads the size through the application context, not the context passed in.
        screenWidth = SysUtils.getScreenSize(DcjrApplication.getContext())[0];
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public VrViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself; the parent is
        // still used to build the item's layout params.
        return new VrViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_strict_spike, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 7, so any other section in the same DelegateAdapter that
        // also returned 7 would share this section's recycled holders.
        return 7;
    }

    @Override
    public void onBindViewHolder(VrViewHolder holder, int position) {

        bindItem(holder, position);

    }

    /**
     * Applies the image size first, then the empty-list and null-bean early exits, then status
     * styling, the click handler and the texts.
     */
    public void bindItem(VrViewHolder holder, int position) {

        // The image is a square 0.45 of the screen width; with a width of 1080 it becomes 486 by
        // 486, and the top margin (int) 6.048 becomes 6.
        FrameLayout.LayoutParams accountLayoutParams = new FrameLayout.LayoutParams(
                (int) (screenWidth * 0.45),
                (int) (screenWidth * (0.45))
            );
            accountLayoutParams.topMargin = (int) (screenWidth * 0.0056);
        holder.ivGoods.setLayoutParams(accountLayoutParams);


        // With no items the whole card collapses to zero size through LinearLayout params; the
        // image size set above is already applied.
        if (items == null || items.size() == 0) {
            holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
            return;
        }

        // position indexes straight into items, so it must be below getItemCount.
        StrictFeatureBean.ZonesBean.ContentBean bean = items.get(position);
        // A null entry returns here, leaving the name, prices and image from the holder's previous
        // use in place.
        if (bean == null) {
            return;
        }

        // Status 1 shows the flag, 2 shows the 即将/开抢 overlay with a tinted background, and 3 shows
        // the 秒杀/结束 overlay. Any other value skips state styling and loads no image.
        switch (bean.status) {
            case 1:
                // on sale
                bindOnSaleState(holder, bean);
                break;
            case 2:
                // upcoming
                bindUpcomingState(holder, bean);
                break;
            case 3:
                // ended
                bindOngoingState(holder, bean);
                break;
            default:
                break;
        }

        // The listener captures this bean and is replaced on every bind, so a recycled holder
        // never opens its earlier item.
        holder.ivGoods.setOnClickListener((View view) -> {
            onGoodsClick(bean, view);
        });

        // 商品底部状态
        holder.tvGoodsName.setText(bean.commodityName);
        // Prices are parsed as doubles and shown with two decimals, e.g. "12.5" becomes "¥12.50".
        // A null or non-numeric price clears both price fields and shows only the spec name.
        try {
            Double previousPrice = Double.valueOf(bean.specPrice);

            holder.tvPldPrice.setText(String.format("¥%.2f", previousPrice));
            // The strike-through flag is OR-ed into the existing paint flags and never removed, so
            // it stays on this text view across rebinds.
            holder.tvPldPrice.getPaint().setFlags(holder.tvPldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // If specPrice parses but price does not, for example "10" and null, the old price is
            // first shown as ¥10.00 and then cleared by the catch below.
            Double currentPrice = Double.valueOf(bean.price);
            holder.tvCurrentPrice.setText(String.format("¥%.2f", currentPrice));
            holder.tvSpec.setText(bean.specName);
        } catch (Exception e) {
            holder.tvPldPrice.setText("");
            holder.tvCurrentPrice.setText("");
            holder.tvSpec.setText(bean.specName);
        }

    }

    /**
     * 商品点击事件
     * @param contentBean 点击商品数据
     * @param view 点击的view
     */
    private void onGoodsClick(StrictFeatureBean.ZonesBean.ContentBean contentBean, View view) {
        // The id travels as text; the seckill and poverty routes parse it back to an int.
        String id = String.valueOf(contentBean.buyMainId);
        String type = contentBean.businessType;
        // A null or empty businessType makes the click do nothing.
        if (StringUtils.isEmpty(type)) {
            return;
        }
        // Types "1" and "7" open commodity detail, "2" opens seckill detail, "4", "5", "12" and
        // "13" open spell-group detail, and "6" opens poverty detail. "0", "3", "8", "9", "11" and
        // any other value do nothing.
        switch (type) {
            case "0":
                break;
            case "1":
                // 商品单买
                openProductDetail(id);
                break;
            case "2":
                // 限时抢购
                openSeckillDetail(id);
                break;
            case "3":
                break;
            case "4":
                openSpellGroupDetail(id);
                break;
            case "5":
                openSpellGroupDetail(id);
                break;
            case "6":
                // 帮扶金
                openPovertyDetail(id);
                break;
            case "7":
                openCommodityDetail(id);
                break;
            case "8":
                break;
            case "9":
                break;
            case "11":
                break;
            case "12":
                openSpellGroupDetail(id);
                break;
            case "13":
                openSpellGroupDetail(id);
                break;
            default:
                break;
        }
    }

    /**
     * Status 1: the image loads only when commodityImg is non-empty; the flag is shown and the
     * overlay hidden.
     */
    private void bindOnSaleState(VrViewHolder holder, StrictFeatureBean.ZonesBean.ContentBean contentBean) {
        if (!StringUtils.isEmpty(contentBean.commodityImg)) {
            GlideHelper.getInstance().loadImage(context, contentBean.commodityImg, holder.ivGoods);
        }
        holder.ivFlag.setVisibility(View.VISIBLE);
        holder.llPrevious.setVisibility(View.GONE);
    }

    /**
     * Goes to the same route as businessType "7".
     */
    private void openProductDetail(String id) {
        openCommodityDetail(id);
    }

    private void bindUpcomingState(VrViewHolder holder, StrictFeatureBean.ZonesBean.ContentBean contentBean) {
        // Only this state sets a background; the other two leave whatever background the view
        // already has.
        holder.ivGoods.setBackgroundColor(context.getResources().getColor(R.color.color_f1f8ff));
        if (!StringUtils.isEmpty(contentBean.commodityImg)) {
            GlideHelper.getInstance().loadImage(context, contentBean.commodityImg, holder.ivGoods);
        }

        holder.llPrevious.setVisibility(View.VISIBLE);
        // The overlay's two text lines are set on each bind, because the holder may come from a
        // card in the other overlay state.
        holder.tvFirst.setText("即将");
        holder.tvSec.setText("开抢");
        holder.ivFlag.setVisibility(View.GONE);
    }

    /**
     * Called for status 3; it differs from the upcoming state only in its overlay texts and in
     * setting no background.
     */
    private void bindOngoingState(VrViewHolder holder, StrictFeatureBean.ZonesBean.ContentBean contentBean) {
        if (!StringUtils.isEmpty(contentBean.commodityImg)) {
            GlideHelper.getInstance().loadImage(context, contentBean.commodityImg, holder.ivGoods);
        }

        holder.llPrevious.setVisibility(View.VISIBLE);
        holder.tvFirst.setText("秒杀");
        holder.tvSec.setText("结束");
        holder.ivFlag.setVisibility(View.GONE);
    }

    private void openCommodityDetail(String id) {
        // greenChannel skips ARouter's interceptors for this jump; buyMainId is sent as a string
        // extra.
        ARouter.getInstance()
            .build("/strict/commodity/detail/CommodityDetailFragment")
            .withString("buyMainId", id)
            .greenChannel()
            .navigation();
    }

    /**
     * Shared by businessTypes "4", "5", "12" and "13", always with buyMainId as a string extra.
     */
    private void openSpellGroupDetail(String id) {
        ARouter.getInstance()
            .build("/strict/group/detail/SpellGroupDetailFragment")
            .withString("buyMainId", id)
            .greenChannel()
            .navigation();
    }

    private void openPovertyDetail(String id) {

        // Opens a generic host activity and names the fragment in the FRAGMENT_NAME extra. A
        // non-numeric id makes Integer.valueOf throw, and the catch drops it, so the click does
        // nothing.
        try {
            ARouter.getInstance()
                    .build("/core/SingleFragmentActivity")
                    .withString("FRAGMENT_NAME", "/strict/poverty/PovertyDetailFragment")
                    .withInt("buyMainId", Integer.valueOf(id))
                    .greenChannel()
                    .navigation();
        } catch (Exception e) {

        }
    }

    /**
     * Unlike the commodity route, this one sends buyMainId as an int; parse failures are
     * swallowed, so nothing opens.
     */
    private void openSeckillDetail(String id) {
        try {
            int buyMainId = Integer.valueOf(id);
            ARouter.getInstance()
                    .build("/strict/seckill/SeckillDetailActivity")
                    .withInt("buyMainId", buyMainId)
                    .greenChannel()
                    .navigation();
        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is empty.
        return items == null ? 0 : items.size();
    }

    /**
     * items must be non-null, since addAll is called on it directly. notifyDataSetChanged rebinds
     * the whole section.
     */
    public void setItems(List<StrictFeatureBean.ZonesBean.ContentBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Extends BaseViewHolder but gets its view fields from Butter Knife, not from getView lookups.
     */
    public class VrViewHolder extends BaseViewHolder {

        public CountDownTimer countDownTimer;
        public CountDownTimer secondCountDownTimer;

        @BindView(R.id.iv_goods)
        ImageView ivGoods;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_spec)
        TextView tvSpec;
        @BindView(R.id.tv_current_price)
        TextView tvCurrentPrice;
        @BindView(R.id.tv_pld_price)
        TextView tvPldPrice;
        @BindView(R.id.ll_previous)
        RelativeLayout llPrevious;
        @BindView(R.id.iv_flag)
        ImageView ivFlag;
        @BindView(R.id.tv_first)
        TextView tvFirst;
        @BindView(R.id.tv_sec)
        TextView tvSec;

        public VrViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated VrViewHolder binding; the returned
            // Unbinder is not kept.
            ButterKnife.bind(this, itemView);
        }
    }
}

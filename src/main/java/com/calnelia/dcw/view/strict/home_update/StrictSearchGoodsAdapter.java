/*
 * Renders a list of goods records as rows inside a vlayout DelegateAdapter, each row showing an
 * image, a name and a formatted price, and sends taps to a detail screen chosen by the record's
 * business type. The layout helper passed to the constructor is handed back to the delegate
 * adapter, so it decides how this section is arranged. setItems copies records into an internal
 * list and refreshes, and binding reads that list by position. On a tap, the code switches on the
 * business type and navigates through ARouter, passing the record's buy-main id either as a string
 * or parsed to an int.
 */
package com.calnelia.dcw.view.strict.home_update;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.goods.AppCommodityListDetailDTO;
import com.calnelia.framework.utils.GlideHelper;

import java.util.ArrayList;
import java.util.List;

public class StrictSearchGoodsAdapter extends DelegateAdapter.Adapter {
    private Context context;

    /**
     * The adapter owns this list and it starts empty, so getItemCount is 0 before setItems.
     * setItems copies into it rather than keeping the caller's list, so later changes to that list
     * are not seen.
     */
    private List<AppCommodityListDetailDTO.RecordListBean> items = new ArrayList<>();

    private LayoutHelper layoutHelper;

    public StrictSearchGoodsAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ViewHolder)holder, position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * A null list makes addAll throw NullPointerException after the old items were already
     * cleared.
     */
    public void setItems(List<AppCommodityListDetailDTO.RecordListBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself, while the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_strict_search_goods, parent, false);
        return new ViewHolder(view);
    }

    public void bindItemViewHolder(ViewHolder holder, int position) {
        // When the list is empty, the row gets 0×0 RelativeLayout params so it takes no space;
        // otherwise the record at position is bound.
        if (items == null || items.size() == 0) {
            holder.itemView.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
        } else {
            AppCommodityListDetailDTO.RecordListBean item = items.get(position);
            // TextUtils.isEmpty treats null and "" alike, so the head image is used whenever the
            // commodity image is missing or blank.
            GlideHelper.getInstance().loadImage(context, TextUtils.isEmpty(item.getCommodityImg()) ? item.getHeadImg() : item.getCommodityImg(),
                    holder.ivGoods, R.drawable.bg_default_banner);
            holder.tvTitle.setText(item.getCommodityName());
            // An empty price leaves the text view blank. For example, "12.5" shows as
            // "¥12.50"; the format uses the default locale, so the decimal separator follows
            // device settings. A non-numeric price is caught and the text stays blank.
            holder.tvPrice.setText("");
            if (!TextUtils.isEmpty(item.getPrice())) {
                try {
                    double priceD = Double.valueOf(item.getPrice());
                    holder.tvPrice.setText(String.format("¥%.2f", priceD));
                } catch (Exception e) {

                }
            }
            // The listener captures this row's record; rebinding the holder to another position
            // replaces it with a listener for the new record.
            holder.itemView.setOnClickListener(v -> {
                openByBusinessType(item, v);
            });
        }
    }

    /**
     * Types 1 and 7 open the commodity detail, 2 the seckill activity, 4, 5, 12 and 13 the
     * spell-group detail, and 6 the poverty detail. A null business type makes the string switch
     * throw NullPointerException.
     */
    private void openByBusinessType(AppCommodityListDetailDTO.RecordListBean item, View v) {
        String businessType = item.getBusinessType();
        // opens the detail page that matches the item's business type; other types do nothing
        switch (businessType) {
            case "7":
                openCommodityDetail(item.getBuyMainId());
                break;
            case "1":
                openDefaultDetail(item.getBuyMainId());
                break;
            case "2":
                openSeckillDetail(item.getBuyMainId());
                break;
            case "3":
                break;
            case "4":
                openSpellGroupDetail(item.getBuyMainId());
                break;
            case "5":
                openSpellGroupDetail(item.getBuyMainId());
                break;
            case "6":
                openPovertyDetail(item.getBuyMainId());
                break;
            case "11":
                break;
            case "12":
                openSpellGroupDetail(item.getBuyMainId());
                break;
            case "13":
                openSpellGroupDetail(item.getBuyMainId());
                break;
            case "8":
                break;
            case "9":
                break;
        }
    }

    /**
     * Opens the poverty detail as a fragment inside SingleFragmentActivity, naming its route in
     * FRAGMENT_NAME. A null or non-numeric id makes Integer.valueOf throw NumberFormatException;
     * the catch swallows it, so the tap does nothing.
     */
    private void openPovertyDetail(String mainId) {
        try {
            ARouter.getInstance()
                    .build("/core/SingleFragmentActivity")
                    .withString("FRAGMENT_NAME", "/strict/poverty/PovertyDetailFragment")
                    .withInt("buyMainId", Integer.valueOf(mainId))
                    .greenChannel()
                    .navigation();
        } catch (Exception e) {

        }
    }

    /**
     * The id goes through as a string without parsing, unlike the seckill and poverty routes,
     * which send an int extra; greenChannel makes ARouter skip its interceptors.
     */
    private void openSpellGroupDetail(String mainId) {
        ARouter.getInstance()
                .build("/strict/group/detail/SpellGroupDetailFragment")
                .withString("buyMainId", mainId)
                .greenChannel()
                .navigation();
    }

    private void openCommodityDetail(String mainId) {
        ARouter.getInstance()
                .build("/strict/commodity/detail/CommodityDetailFragment")
                .withString("buyMainId", mainId)
                .greenChannel()
                .navigation();
    }

    /**
     * Business type 1 shares the commodity detail screen with type 7.
     */
    private void openDefaultDetail(String mainId) {
        openCommodityDetail(mainId);
    }

    /**
     * The id is parsed before the route is built, so an unparsable id throws inside the try and no
     * navigation happens.
     */
    private void openSeckillDetail(String mainId) {
        try {
            int mId = Integer.valueOf(mainId);
            ARouter.getInstance()
                    .build("/strict/seckill/SeckillDetailActivity")
                    .withInt("buyMainId", mId)
                    .greenChannel()
                    .navigation();
        } catch (Exception e) {

        }
    }

    /**
     * The fields are package-private so the binding class in this package can assign them;
     * ButterKnife.bind fills them from the row view during construction.
     */
    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_goods)
        ImageView ivGoods;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

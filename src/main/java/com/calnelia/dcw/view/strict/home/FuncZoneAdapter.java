/*
 * Shows a fixed row of shortcut tiles inside a vlayout DelegateAdapter section, where each
 * position from 0 to 4 gets a hard-coded icon, a label and a click target. The RecyclerView
 * callbacks forward to inflateViewHolder and bindItemHolder. bindItemHolder installs a listener
 * that sends the bound position into handleItemClick, which either opens a screen through ARouter
 * or hands a key to H5SwitchHelper. The number of tiles comes only from the count passed to the
 * constructor, and positions above 4 get no icon, label or target here.
 */
package com.calnelia.dcw.view.strict.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.utils.H5SwitchHelper;

public class FuncZoneAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutHelper layoutHelper;
    /**
     * The default of 1 is always replaced, because the single constructor assigns the caller's
     * count.
     */
    private int itemCount = 1;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns what inflateViewHolder builds,
        // which is a BaseViewHolder.
        bindItemHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public FuncZoneAdapter(LayoutHelper layoutHelper, Context context, int itemCount){
        this.layoutHelper = layoutHelper;
        this.context = context;
        this.itemCount = itemCount;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // vlayout asks for this helper to place this section's items, and it gets back the same
        // instance given to the constructor.
        return layoutHelper;
    }

    public BaseViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the RecyclerView attaches the item itself, and takes
        // the inflater from the stored context rather than from parent.
        return new FuncZoneViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recommend_func_zone, parent, false));
    }

    public void bindItemHolder(BaseViewHolder holder, final int position) {
        if(holder instanceof FuncZoneViewHolder){
            FuncZoneViewHolder itemHolder = (FuncZoneViewHolder) holder;
            // Only positions 0 to 4 set an icon and label, so any other position keeps the views
            // as inflated or as last bound.
            switch (position) {
                case 0:
                    itemHolder.ivItem.setImageResource(R.drawable.icon_commodity_classification);
                    itemHolder.tvItemName.setText("商品分类");
                    break;
                case 1:
                    itemHolder.ivItem.setImageResource(R.drawable.icon_strict_discount);
                    itemHolder.tvItemName.setText("折扣日");
                    break;
                case 2:
                    itemHolder.ivItem.setImageResource(R.drawable.icon_strict_spell_group);
                    itemHolder.tvItemName.setText("好货拼团");
                    break;
                case 3:
                    itemHolder.ivItem.setImageResource(R.drawable.icon_strict_spike);
                    itemHolder.tvItemName.setText("秒杀专区");
                    break;
                case 4:
                    itemHolder.ivItem.setImageResource(R.drawable.icon_strict_open_shop);
                    itemHolder.tvItemName.setText("合伙人");
                    break;
            }

            FuncZoneAdapter self = FuncZoneAdapter.this;
            // A new listener replaces the old one on every bind, so a recycled view opens the
            // target of the position it was last bound to. For example, a view rebound from
            // position 1 to 3 opens the seckill route.
            itemHolder.itemView.setOnClickListener(view -> self.handleItemClick(position, view));
        }
    }

    private void handleItemClick(int position, View v) {
        // greenChannel makes ARouter skip its interceptors for these jumps, and navigation() with
        // no argument starts from ARouter's own context.
        switch (position) {
            case 0:
                // 严选商品分类
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/strict/commodity/CommoditySortFragment").greenChannel()
                        .navigation();
                break;
            case 1:
                // Like case 0, this opens the shared host activity and picks the page by the route
                // string in FRAGMENT_NAME, while cases 2 and 3 route straight to their own
                // activities.
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/strict/discount/DiscountZoneFragment").greenChannel()
                        .navigation();
                break;
            case 2:
                ARouter.getInstance().build("/strict/group/GroupBookActivity").greenChannel()
                        .navigation();
                break;
            case 3:
                ARouter.getInstance().build("/strict/seckill/SeckillActivity").greenChannel()
                        .navigation();
                break;
            case 4:
                // This tile does not go through ARouter and only passes the context and the key
                // "partner" to H5SwitchHelper.
                H5SwitchHelper.getInstance().getShowUrl(context, "partner");
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Returns the constructor value, which nothing in this class changes afterwards.
        return itemCount;
    }

}

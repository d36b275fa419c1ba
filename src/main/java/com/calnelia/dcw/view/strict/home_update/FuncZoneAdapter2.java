/*
 * Feeds a list of feature bars into one section of a vlayout DelegateAdapter, showing each bar as
 * an icon with a name. A tap on the icon becomes navigation chosen by the bar's type string.
 * setItems replaces the list and refreshes the section. The constructor reads the screen size
 * once, and bindItem uses it to size every icon. The LayoutHelper passed at construction decides
 * how the section is laid out.
 */
package com.calnelia.dcw.view.strict.home_update;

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
import com.calnelia.dcw.bean.strict.StrictFeatureBean;
import com.calnelia.dcw.utils.H5SwitchHelper;
import com.calnelia.dcw.utils.JumpUtils;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

//功能区实现
public class FuncZoneAdapter2 extends DelegateAdapter.Adapter {

    private Context context;
    private LayoutHelper layoutHelper;
    List<StrictFeatureBean.BarsBean> items = new ArrayList<>();
    private int screenWidth;

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same view type, so the RecyclerView can reuse any Holder from
        // this adapter for any row.
        return 2;
    }

    public FuncZoneAdapter2(Context context, LayoutHelper linearLayoutHelper) {
        super();
        this.layoutHelper = linearLayoutHelper;
        this.context = context;
        // Only element 0 of the screen size is kept, and it is read only here, so icon sizes stay
        // tied to the value read at construction.
        screenWidth = SysUtils.getScreenSize(this.context)[0];
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_recommend_func_zone, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindItem((Holder) holder, position);

    }

    public void bindItem(Holder holder, final int position) {

        // An empty list collapses the row to a 0 by 0 box so that it takes no space.
        if( null == items || items.size() == 0 ){
            holder.itemView.setLayoutParams( new LinearLayout.LayoutParams( 0, 0 ) );
            return;
        }

        final StrictFeatureBean.BarsBean bean = items.get(position);
        if( null == bean ){
            // A null entry returns before any view is touched or a click listener is set.
            return;
        }

        if (!StringUtils.isEmpty(bean.icon)) {
            // Only a non-empty icon URL is handed to the image loader.
            GlideHelper.getInstance().loadImage(context, bean.icon, holder.ivItem,
                    R.drawable.commodity_classification);
        }

        // Icons are square at 13.2% of the screen size value; with 1080 that is 1080 * 0.132 =
        // 142.56, truncated to 142 px per side.
        holder.ivItem.setLayoutParams(new LinearLayout.LayoutParams((int) (screenWidth * 0.132), (int) (screenWidth * 0.132)));
        holder.tvItemName.setText(bean.name);

        // Only the icon reacts to taps. The lambda captures this position's bean, so rebinding a
        // recycled holder replaces the listener with one for the new bean.
        holder.ivItem.setOnClickListener(view -> handleItemClick(bean, view));
    }

    private void handleItemClick(StrictFeatureBean.BarsBean bean, View view) {
        // A null or empty type does nothing. The switch compares exact, case-sensitive strings,
        // and any type not listed is ignored.
        if (!StringUtils.isEmpty(bean.type)) {

            switch (bean.type) {
                case "fast_buy":// 抢购
                    ARouter.getInstance()
                            .build("/strict/seckill/SeckillActivity")
                            .greenChannel()
                            .navigation();

                    break;
                case "help_poor":// 帮扶
                    // Opens a generic single-fragment host and passes the route of the fragment to
                    // show under FRAGMENT_NAME.
                    ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/strict/poverty/PovertyZoneFragment")
                            .greenChannel()
                            .navigation();
                    break;
                case "discount":// 折扣专区

                    ARouter.getInstance()
                            .build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/strict/discount/DiscountZoneFragment")
                            .greenChannel()
                            .navigation();
                    break;

                case "shop_leisure":// 店铺闲置
                    JumpUtils.jumpPresaleGoods();
                    break;

                case "open_shop":// 开店特权
                // Both types fall through to the same H5 lookup under the partner key.
                case "partner":// 合作伙伴
                    H5SwitchHelper.getInstance().getShowUrl(context, "partner");

                    break;

                case "group_buy":// 拼团
                    ARouter.getInstance()
                            .build("/strict/group/GroupBookActivity")
                            .greenChannel()
                            .navigation();
                    break;

                case "receive_coupon_area":// 领券专区
                    H5SwitchHelper.getInstance().getShowUrl(context, "receive_coupon_area");

                    break;
                case "H5":
                    // Unlike the other cases, this opens the bar's own h5Link, tagged with the
                    // coupon-area type.
                    ARouter.getInstance().build("/core/WebActivity")
                            .withString("url", bean.h5Link)
                            .withString("type", "receive_coupon_area")
                            .greenChannel()
                            .navigation();

                    break;

            }

        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Copies the given elements into the existing list rather than keeping the caller's list; a
     * null argument makes addAll throw.
     */
    public void setItems(List<StrictFeatureBean.BarsBean> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Row holder whose ivItem and tvItemName fields ButterKnife fills in its constructor.
     */
    public static class Holder extends BaseViewHolder {

        @BindView(R.id.iv_item)
        ImageView ivItem;
        @BindView(R.id.tv_item_name)
        TextView tvItemName;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}

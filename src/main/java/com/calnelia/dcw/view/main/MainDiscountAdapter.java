/*
 * Feeds a list of zone commodities into one vlayout section whose layout comes from the helper
 * passed in. setCommodities replaces the adapter's own list and notifies, and getItemCount reports
 * that list's size. Each bind loads the commodity image and writes the current and struck-through
 * prices as styled spans. The holder finds its views through ButterKnife when it is created.
 * Tapping any item opens the same discount-zone page whatever its position.
 */
package com.calnelia.dcw.view.main;

import android.app.Activity;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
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
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.main.AppMain;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.TvSpannable;

import java.util.ArrayList;
import java.util.List;

public class MainDiscountAdapter extends DelegateAdapter.Adapter<MainDiscountAdapter.MainDiscountHolder> {
    private Activity activity;
    private LayoutHelper layoutHelper;
    /**
     * The adapter's own list: setCommodities copies into it instead of keeping the caller's list,
     * so later changes to that list do not reach the rows.
     */
    private List<AppMain.AppShopZoneListBean.AppCommodityDTOListBean> commodities;

    public MainDiscountAdapter(Activity activity, LayoutHelper layoutHelper) {
        this.commodities = new ArrayList<>();
        this.activity = activity;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper given to the constructor, so the caller decides the columns and
        // weights of this section.
        return layoutHelper;
    }

    @Override
    public MainDiscountHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MainDiscountHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_main_discount, parent, false));
    }

    @Override
    public void onBindViewHolder(MainDiscountHolder holder, final int position) {
        //根据位置绑定数据
        AppMain.AppShopZoneListBean.AppCommodityDTOListBean commodityDTOListBean=commodities.get(position);
        GlideHelper.getInstance().loadImage(activity,commodityDTOListBean.commodityImg, holder.first, R.drawable.bg_crowd);
        double now=commodityDTOListBean.price;
        String nowText="¥"+ SysUtils.getTwoPoint(now);
        TvSpannable tvSpannable = new TvSpannable(nowText);
        // Splits the price at the first dot, and the spans rely on the text containing one. If the
        // text is "¥12.50", the dot index is 3: the sign gets [0,1), the large style gets [1,4)
        // ("12."), and the small style gets [4,6) ("50").
        int nowDotIndex = nowText.indexOf(".");
        tvSpannable.setTextSub(0,1);
        tvSpannable.setText(activity, R.style.home_now_price_max,1, nowDotIndex+1);
        tvSpannable.setText(activity,R.style.home_now_price_min,nowDotIndex + 1, nowText.length());
        holder.firstNow.setText(tvSpannable);
        holder.firstNow.setMovementMethod(LinkMovementMethod.getInstance());

        // Built like the current price, except that the sign shares the large style with the
        // integer part, which covers [0, dot+1).
        double after=commodityDTOListBean.specPrice;
        String afterText="¥"+ SysUtils.getTwoPoint(after);
        TvSpannable tv = new TvSpannable(afterText);
        int afterDotIndex = afterText.indexOf(".");
        tv.setText(activity,R.style.home_before_price_max,0, afterDotIndex+1);
        tv.setText(activity,R.style.home_before_price_min,afterDotIndex + 1, afterText.length());
        holder.firstAfter.setText(tv);
        // ORs the strike-through flag into the existing paint flags so the other flags are kept;
        // it is set again on every bind of a recycled view.
        holder.firstAfter.getPaint().setFlags(holder.firstAfter.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        holder.firstAfter.setMovementMethod(LinkMovementMethod.getInstance());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The route and fragment name are fixed, so every item opens the same page and
                // position plays no part.
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/strict/discount/DiscountZoneFragment")
                        .greenChannel()
                        .navigation();
            }
        });

    }

    @Override
    public int getItemCount() {
        return commodities.size();
    }

    public void setCommodities(List<AppMain.AppShopZoneListBean.AppCommodityDTOListBean> commodities) {
        // Clears and then adds everything, so an empty list leaves zero rows and
        // notifyDataSetChanged redraws the whole section.
        this.commodities.clear();
        this.commodities.addAll(commodities);
        notifyDataSetChanged();
    }

    class MainDiscountHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.discount_one)
        LinearLayout discountOne;
        @BindView(R.id.first)
        ImageView first;
        @BindView(R.id.first_now)
        TextView firstNow;
        @BindView(R.id.first_after)
        TextView firstAfter;

        public MainDiscountHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}

/*
 * Renders each farm project card in the horizontal list. The item's kind chooses between
 * land-transfer labels and crowdfunding labels with rate and target amount. After that, image,
 * location, name, funding progress and term are filled for every kind. Views are written through
 * the holder's id-based setters. Tapping a card opens the crowdfunding detail screen for that
 * item's project id.
 */
package com.calnelia.dcw.view.main.video.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.main.NewHomeRecommendDetailBean;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

public class RecommendFarmItemAdapter extends BaseQuickAdapter<NewHomeRecommendDetailBean.AppProjectDictBean.FinancingListBean, BaseViewHolder> {

    public RecommendFarmItemAdapter() {
        super(R.layout.item_recommend_farm_child);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewHomeRecommendDetailBean.AppProjectDictBean.FinancingListBean item) {
        bindItem(holder, item);
    }

    protected void bindItem(BaseViewHolder holder, NewHomeRecommendDetailBean.AppProjectDictBean.FinancingListBean item) {
        // Only the exact value LAND_TRANSFER picks the land-transfer labels; a null, empty or
        // other value falls to the crowdfunding branch.
        if (!TextUtils.isEmpty(item.isLandTurnAround) && item.isLandTurnAround.equals("LAND_TRANSFER")) {
            //土地流转
            holder.setText(R.id.tv_return, "亩/份");
            holder.setText(R.id.tv_money, "元/份");
            // An empty transfer unit shows as 0 rather than blank.
            holder.setText(R.id.tv_rate, TextUtils.isEmpty(item.transferUnit) ? "0" : item.transferUnit);
            // Concatenating with an empty string turns the smallest flow unit into text unchanged.
            holder.setText(R.id.tv_amount, item.smallestFlowUnit + "");
        } else {
            //众筹
            holder.setText(R.id.tv_return, "回报率");
            holder.setText(R.id.tv_money, "目标金额");
            holder.setText(R.id.tv_rate, SysUtils.goToString(Double.valueOf(item.annualRate)) + "%");
            // Division into units of 万 keeps the fraction, e.g. 125000 becomes 12.5 before
            // formatting.
            holder.setText(R.id.tv_amount, SysUtils.getThreePoint(item.borrowAmount / 10000f) + "万");
        }

        GlideHelper.getInstance().loadImage(mContext, item.imgPath
                , (ImageView) holder.getView(R.id.iv_img), R.drawable.bg_crowd);

        // Only cityName is checked. When it is empty the fallback text is shown; otherwise
        // province and city are joined with no separator.
        holder
                .setText(R.id.tv_city_name, TextUtils.isEmpty(item.cityName) ? "暂无" : item.provinceName + item.cityName)
                .setText(R.id.tv_name, item.projectName);
        // Percent funded is computed as nowAmount × 100 / borrowAmount with integer division, so
        // the result is truncated. For example, 29999 raised of 120000 gives 2999900 / 120000 =
        // 24, which shows as 24% and also sets the bar.
        holder.setText(R.id.tv_progress, item.nowAmount * 100 / item.borrowAmount + "%");
        holder.setProgress(R.id.progress, item.nowAmount * 100 / item.borrowAmount);
        holder.setText(R.id.tv_deadline, SysUtils.goToString(Integer.valueOf(item.deadline)) + "个月");

        // The lambda captures this card's item, so each card opens its own project.
        holder.itemView.setOnClickListener(v -> openCrowdDetail(item, v));
    }

    /**
     * Routes to the crowdfunding detail screen with the project id as the int extra id;
     * greenChannel skips ARouter interceptors.
     */
    private static void openCrowdDetail(NewHomeRecommendDetailBean.AppProjectDictBean.FinancingListBean item, View v) {
        ARouter.getInstance().build("/crowd/CrowdDetailActivity")
                .withInt("id", item.projectId)
                .greenChannel()
                .navigation();
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_city_name)
        TextView tvCityName;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_rate)
        TextView tvRate;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_deadline)
        TextView tvDeadline;
        @BindView(R.id.progress)
        ProgressBar progress;
        @BindView(R.id.tv_progress)
        TextView tvProgress;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

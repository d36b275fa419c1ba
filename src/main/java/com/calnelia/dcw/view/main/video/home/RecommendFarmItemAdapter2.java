/*
 * Renders one financing project card for each row of a BaseQuickAdapter list, using the
 * item_recommend_farm_child2 layout. BaseQuickAdapter calls convert for each item, and convert
 * hands off to fillItem. fillItem fills the text, image and progress views and attaches a click
 * that opens the project's detail screen through ARouter. Land-transfer projects and all other
 * projects share the layout but show different captions and figures in the rate and amount slots.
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

public class RecommendFarmItemAdapter2 extends BaseQuickAdapter<NewHomeRecommendDetailBean.AppProjectDictBean.FinancingListBean, BaseViewHolder> {

    public RecommendFarmItemAdapter2() {
        super(R.layout.item_recommend_farm_child2);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewHomeRecommendDetailBean.AppProjectDictBean.FinancingListBean item) {
        fillItem(helper, item);
    }

    protected void fillItem(BaseViewHolder viewHolder, final NewHomeRecommendDetailBean.AppProjectDictBean.FinancingListBean item) {
        // The empty check keeps a null value from reaching equals. Only the exact value
        // LAND_TRANSFER selects this branch; anything else, null included, falls to the rate and
        // target-amount branch.
        if (!TextUtils.isEmpty(item.isLandTurnAround) && item.isLandTurnAround.equals("LAND_TRANSFER")) {
            viewHolder.setText(R.id.tv_return, "亩/份");
            viewHolder.setText(R.id.tv_money, "元/份");
            // An empty transferUnit shows "0". smallestFlowUnit becomes text through string
            // concatenation.
            viewHolder.setText(R.id.tv_rate, TextUtils.isEmpty(item.transferUnit) ? "0" : item.transferUnit);
            viewHolder.setText(R.id.tv_amount, item.smallestFlowUnit + "");
        } else {
            viewHolder.setText(R.id.tv_return, "回报率");
            viewHolder.setText(R.id.tv_money, "目标金额");
            viewHolder.setText(R.id.tv_rate, SysUtils.goToString(Double.valueOf(item.annualRate)) + "%");
            // The target amount is shown in units of ten thousand, e.g. a borrowAmount of 125000
            // becomes 12.5 before formatting and the 万 suffix.
            viewHolder.setText(R.id.tv_amount, SysUtils.getThreePoint(item.borrowAmount / 10000f) + "万");
        }
        GlideHelper.getInstance().loadImage(mContext, item.imgPath, viewHolder.getView(R.id.iv_img), R.drawable.bg_crowd);
        // Only cityName decides whether the placeholder text is shown. When cityName is present,
        // the province name is prefixed with no separator.
        viewHolder.setText(R.id.tv_city_name, TextUtils.isEmpty(item.cityName) ? "暂无" : item.provinceName + item.cityName)
                .setText(R.id.tv_name, item.projectName);
        // Percent funded, e.g. a nowAmount of 30000 against a borrowAmount of 120000 gives 25. It
        // is shown as text here and as the bar value on the next line.
        viewHolder.setText(R.id.tv_progress, item.nowAmount * 100 / item.borrowAmount + "%");
        viewHolder.setProgress(R.id.progress, item.nowAmount * 100 / item.borrowAmount);
        viewHolder.setText(R.id.tv_deadline, SysUtils.goToString(Integer.valueOf(item.deadline)) + "个月");
        // The listener is set on every bind, so a recycled row always opens the project it
        // currently shows.
        viewHolder.itemView.setOnClickListener(view -> openCrowdDetail(item, view));
    }

    /**
     * greenChannel skips the ARouter interceptors for this route. The project's projectId travels
     * as the int extra "id".
     */
    private static void openCrowdDetail(NewHomeRecommendDetailBean.AppProjectDictBean.FinancingListBean item, View view) {
        ARouter.getInstance()
                .build("/crowd/CrowdDetailActivity")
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
